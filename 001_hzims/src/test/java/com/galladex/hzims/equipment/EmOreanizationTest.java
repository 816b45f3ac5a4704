/*
 * Creates a uniquely named root organization with two children through the shared client, swaps
 * the children's order, and checks that the root cannot be removed while children remain. The
 * static node helper reloads the whole tree on each call, so every assertion sees the server state
 * left by the previous request.
 */
package com.galladex.hzims.equipment;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 设备组织结构：新增（submit/save） -> 树 -> 上移 -> 删除（有下级时拒绝）
 */
class EmOreanizationTest {

	@Test
	void treeMoveAndRemove() {
		// System.nanoTime in the name keeps the root unique across runs, so node can find it by
		// title alone.
		String root = "组织" + System.nanoTime();
		CLIENT.postJson("/em/oreanization/submit", Map.of("pid", 0, "name", root));
		String rootId = node(root).get("id").asText();
		// 原名提交修改不算同级重名
		assertThat(CLIENT.postJson("/em/oreanization/submit", Map.of("id", rootId, "pid", 0, "name", root)).get("success").asBoolean()).isTrue();
		CLIENT.postJson("/em/oreanization/save", Map.of("pid", rootId, "name", "一号"));
		CLIENT.postJson("/em/oreanization/save", Map.of("pid", rootId, "name", "二号"));
		JsonNode children = node(root).get("children");
		assertThat(children.findValuesAsText("title")).containsExactly("一号", "二号");
		String first = children.get(0).get("id").asText(), second = children.get(1).get("id").asText();

		// Passing the second child as id1 and the first as id2 moves 二号 above 一号, which the next
		// assertion checks.
		assertThat(CLIENT.post("/em/oreanization/up", Map.of("id1", second, "id2", first)).get("success").asBoolean()).isTrue();
		assertThat(node(root).get("children").findValuesAsText("title")).containsExactly("二号", "一号");

		JsonNode refused = CLIENT.post("/em/oreanization/remove", Map.of("ids", rootId));
		assertThat(refused.get("msg").asText()).isEqualTo("请先删除子组织");
		assertThat(CLIENT.post("/em/oreanization/remove", Map.of("ids", first + "," + second)).get("success").asBoolean()).isTrue();
		assertThat(CLIENT.post("/em/oreanization/remove", Map.of("ids", rootId)).get("success").asBoolean()).isTrue();
		assertThat(node(root)).isNull();
	}

	static JsonNode node(String title) {
		// Scans only the top-level entries of the initLoad data. It returns null when no root has
		// the title, and the final assertion relies on that.
		for (JsonNode n : CLIENT.get("/em/oreanization/initLoad", Map.of()).get("data")) {
			if (title.equals(n.get("title").asText())) {
				return n;
			}
		}
		return null;
	}

}
