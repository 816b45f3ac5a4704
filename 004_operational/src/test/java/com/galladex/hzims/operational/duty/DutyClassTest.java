/*
 * Creates a class type, adds an early class and a late class under it, and checks order and start
 * time. It then shows that a type with classes cannot be removed, renames one class with a partial
 * update, removes all classes of the type, and only then removes the type. find is the shared
 * lookup that other tests use to pick a row by a field value.
 */
package com.galladex.hzims.operational.duty;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 班次：新增班次类型 -> 批量新增班次 -> 班次列表 -> 批量修改 -> 按类型删除班次 -> 删除班次类型
 */
class DutyClassTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void classTypeAndClasses() {
		// The nanoTime suffix keeps the type name unique, so find matches only this run's type.
		String typeName = "班型" + System.nanoTime();
		assertThat(client.postJson("/imsDutyClassType/submit", Map.of("classTypeName", typeName)).get("success").asBoolean()).isTrue();
		JsonNode type = find(client.get("/imsDutyClassType/listClassType", Map.of()).get("data"), "classTypeName", typeName);
		String typeId = type.get("id").asText();

		List<Map<String, Object>> classes = List.of(
			Map.of("classTypeId", typeId, "className", typeName + "早", "startTime", "08:00:00", "endTime", "16:00:00"),
			Map.of("classTypeId", typeId, "className", typeName + "晚", "startTime", "16:00:00", "endTime", "23:59:59"));
		assertThat(client.postJson("/imsDutyClass/saveBatch", classes).get("success").asBoolean()).isTrue();
		JsonNode list = client.get("/imsDutyClass/getlist", Map.of("classTypeId", typeId)).get("data");
		// The classes must come back in the order they were saved.
		assertThat(list.findValuesAsText("className")).containsExactly(typeName + "早", typeName + "晚");
		assertThat(list.get(0).get("startTime").asText()).isEqualTo("08:00:00");

		// 类型下有班次时不可删除类型
		JsonNode refused = client.post("/imsDutyClassType/remove", Map.of("ids", typeId));
		assertThat(refused.get("success").asBoolean()).isFalse();
		// The refusal message is compared exactly.
		assertThat(refused.get("msg").asText()).isEqualTo("所选列表存在绑定班次选项,不可删除!");

		String firstId = list.get(0).get("id").asText();
		// Only id and className are sent, and the next list shows the other class untouched and
		// the order kept.
		assertThat(client.postJson("/imsDutyClass/updateBatch", List.of(Map.of("id", firstId, "className", typeName + "白")))
			.get("success").asBoolean()).isTrue();
		assertThat(client.get("/imsDutyClass/getlist", Map.of("classTypeId", typeId)).get("data").findValuesAsText("className"))
			.containsExactly(typeName + "白", typeName + "晚");

		// typeRemove clears every class of the type, which is the precondition for the type
		// removal that follows.
		assertThat(client.get("/imsDutyClass/typeRemove", Map.of("classTypeId", typeId)).get("success").asBoolean()).isTrue();
		assertThat(client.get("/imsDutyClass/getlist", Map.of("classTypeId", typeId)).get("data").size()).isZero();
		assertThat(client.post("/imsDutyClassType/remove", Map.of("ids", typeId)).get("success").asBoolean()).isTrue();
	}

	@Test
	void classTypeWithoutNameIsRefused() {
		// A body with only deptId lacks classTypeName and must be refused with that message.
		JsonNode result = client.postJson("/imsDutyClassType/submit", Map.of("deptId", 1));
		assertThat(result.get("success").asBoolean()).isFalse();
		assertThat(result.get("msg").asText()).isEqualTo("班次类型名称不能为空");
	}

	/**
	 * Returns the first node whose field, read as text, equals value. path never yields null, so a
	 * node without the field is compared instead of throwing. If nothing matches, an
	 * AssertionError quotes the array.
	 */
	static JsonNode find(JsonNode array, String field, String value) {
		for (JsonNode node : array) {
			if (value.equals(node.path(field).asText())) {
				return node;
			}
		}
		throw new AssertionError(field + "=" + value + " not found in " + array);
	}
}
