/*
 * Runs a maintenance library entry through its lifecycle against the service on port 8103: save
 * with two detail rows, find it by a unique emCode, read the header and details, update it keeping
 * one detail, then remove it. Every step reads back through the list or detail endpoints, so each
 * check sees what the server actually stored.
 */
package com.galladex.hzims.operational.access;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 检修库：保存（带明细）-> 列表 -> 详情 -> 修改（去掉一条明细）-> 删除
 */
class OperAccessLibraryTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void libraryWithDetails() {
		String emCode = "LIB" + System.nanoTime();
		assertThat(client.postJson("/access/library/save", Map.of("emCode", emCode, "gradeCode", "A", "period", 3, "stopHours", 2, "safeInfos", "1",
			"libraryDetails", List.of(Map.of("name", "拆检", "content", "拆检导叶"), Map.of("name", "更换", "content", "更换密封")))).get("success").asBoolean()).isTrue();
		JsonNode page = client.get("/access/library/list", Map.of("emCode", emCode)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
		// The list filtered by the unique emCode must hold exactly one record, and its id drives
		// every later call.
		String id = page.get("records").get(0).get("id").asText();
		JsonNode detail = client.get("/access/library/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("period").asInt()).isEqualTo(3);
		JsonNode details = client.get("/access/library/detail/list", Map.of("pid", id)).get("data").get("records");
		assertThat(details.findValuesAsText("name")).containsExactlyInAnyOrder("拆检", "更换");
		// 上级ID按整值匹配：ID 数字含查询值的上级不算
		assertThat(client.get("/access/library/detail/list", Map.of("pid", id.substring(1))).get("data").get("records").findValuesAsText("name")).isEmpty();

		// The update sends only this detail, with its id, so the other detail is expected to be
		// dropped and only the content 改 remains.
		JsonNode kept = details.get(0);
		assertThat(client.postJson("/access/library/update", Map.of("id", id, "emCode", emCode, "gradeCode", "B", "period", 6, "stopHours", 2, "safeInfos", "1",
			"libraryDetails", List.of(Map.of("id", kept.get("id").asText(), "name", kept.get("name").asText(), "content", "改")))).get("success").asBoolean()).isTrue();
		detail = client.get("/access/library/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("gradeCode").asText()).isEqualTo("B");
		assertThat(client.get("/access/library/detail/list", Map.of("pid", id)).get("data").get("records").findValuesAsText("content")).containsExactly("改");

		assertThat(client.post("/access/library/remove", Map.of("ids", id)).get("success").asBoolean()).isTrue();
		assertThat(client.get("/access/library/list", Map.of("emCode", emCode)).get("data").get("total").asInt()).isZero();
		// With no id parameter the detail endpoint reports failure rather than returning an empty
		// record.
		assertThat(client.get("/access/library/detail", Map.of()).get("success").asBoolean()).isFalse();
	}
}
