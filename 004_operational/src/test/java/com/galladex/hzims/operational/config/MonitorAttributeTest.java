/*
 * Exercises the monitoring attribute endpoints, with ids taken from System.nanoTime(). Focus
 * attributes are saved in one group, replaced by a second save that keeps one, stopped, paged,
 * refused when groups are mixed, and removed. Station attributes are saved, hidden through the
 * show/hide config once a device code is given, kept when removal has no condition, and then
 * removed by id. Focus properties are saved with an upper limit, found by a partial name, and
 * updated so the omitted limit becomes null.
 */
package com.galladex.hzims.operational.config;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 监控属性配置：关注属性（分组批量保存、停用、主界面、删除）；站点属性（批量保存、主界面带隐藏/显示配置、删除）
 */
class MonitorAttributeTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void focusAttributesOfOneGroup() {
		long group = System.nanoTime();
		// The group id doubles as a unique suffix for the attribute names.
		Map<String, Object> power = Map.of("groupId", group, "groupName", "关注" + group, "domainId", 1, "attributes", "有功" + group, "signage", "p", "sort", 1);
		assertThat(client.postJson("/focusAttribute/saveOrUpdateBatch", List.of(power,
			Map.of("groupId", group, "groupName", "关注" + group, "domainId", 1, "attributes", "无功" + group, "signage", "q", "sort", 2))).get("success").asBoolean()).isTrue();
		JsonNode saved = client.postJson("/focusAttribute/list", Map.of("groupId", group)).get("data");
		// Both attributes come back, p then q.
		assertThat(saved.findValuesAsText("signage")).containsExactly("p", "q");
		// 再次保存同组只留下传入的属性
		Map<String, Object> kept = new java.util.HashMap<>(power);
		// Sending the first record's id with the same group makes this save an edit of that group.
		kept.put("id", saved.get(0).get("id").asText());
		assertThat(client.postJson("/focusAttribute/saveOrUpdateBatch", List.of(kept)).get("success").asBoolean()).isTrue();
		// Status 0 stops the group's attributes in domain 1, and the main list then shows one
		// record with status 0.
		assertThat(client.post("/focusAttribute/enableOrStop", Map.of("groupId", group, "domainId", 1, "status", 0)).get("success").asBoolean()).isTrue();
		JsonNode main = client.post("/focusAttribute/getMainList", Map.of("groupId", group)).get("data");
		assertThat(main.get("total").asInt()).isEqualTo(1);
		assertThat(main.get("records").get(0).get("status").asInt()).isZero();

		// A batch holding two different group ids is refused with this message.
		JsonNode refused = client.postJson("/focusAttribute/saveOrUpdateBatch", List.of(power, Map.of("groupId", group + 1, "domainId", 1)));
		assertThat(refused.get("msg").asText()).isEqualTo("编辑保存只能传入一个分组");
		// Removal by group and domain clears the group, so its list comes back empty.
		assertThat(client.get("/focusAttribute/remove", Map.of("groupId", group, "domainId", 1)).get("success").asBoolean()).isTrue();
		assertThat(client.postJson("/focusAttribute/list", Map.of("groupId", group)).get("data")).isEmpty();
	}

	@Test
	void stationAttributesWithHideConfig() {
		long group = System.nanoTime();
		String station = "SA" + group;
		// A single attribute under a per-run station code, so the main list holds only it.
		assertThat(client.postJson("/station/attribute/saveOrUpdateBatch", List.of(
			Map.of("stationId", station, "stationName", "属性站", "emCode", "E" + group, "groupId", group, "groupName", "组", "domainId", 2, "attributes", "水位", "sort", 1))).get("success").asBoolean()).isTrue();
		JsonNode main = client.get("/station/attribute/getMainList", Map.of("stationId", station)).get("data").get("records");
		assertThat(main.findValuesAsText("attributes")).containsExactly("水位");
		// enableShow reads true before any config is saved.
		assertThat(main.get(0).get("enableShow").asBoolean()).isTrue();
		// Without emCode or a device name the config is refused with this message.
		assertThat(client.get("/stationAttribute/config/save", Map.of("stationId", station, "groupId", group, "domainId", 2, "enableShow", false)).get("msg").asText())
			.isEqualTo("站点集中监控属性操作【显示/隐藏】按钮，设备编码或设备名称不能为空");
		// With emCode the config saves and returns true; the main list then reports enableShow
		// false.
		assertThat(client.get("/stationAttribute/config/save", Map.of("stationId", station, "emCode", "E" + group, "groupId", group, "domainId", 2, "enableShow", false))
			.get("data").asBoolean()).isTrue();
		assertThat(client.get("/station/attribute/getMainList", Map.of("stationId", station)).get("data").get("records").get(0).get("enableShow").asBoolean()).isFalse();
		// 主界面移除不带条件时不删除任何属性
		assertThat(client.get("/station/attribute/removeList", Map.of()).get("success").asBoolean()).isFalse();
		assertThat(client.get("/station/attribute/getMainList", Map.of("stationId", station)).get("data").get("total").asInt()).isEqualTo(1);
		// Removal by the attribute's id empties the station's list.
		assertThat(client.get("/station/attribute/removeByIds", Map.of("ids", main.get(0).get("id").asText())).get("success").asBoolean()).isTrue();
		assertThat(client.get("/station/attribute/getMainList", Map.of("stationId", station)).get("data").get("total").asInt()).isZero();
	}

	@Test
	void focusPropertiesSavedPagedAndUpdated() {
		String station = "FP" + System.nanoTime();
		// propertyType 2 with an upper limit of 5.5 under a per-run station id.
		assertThat(client.postJson("/stFocusProperties/saveFocusProperties", Map.of("stationId", station, "propertyType", 2, "propertyName", "水位",
			"realId", "r" + station, "upperLimit", 5.5)).get("success").asBoolean()).isTrue();
		// propertyName 水 must match the saved 水位 as a partial name.
		JsonNode saved = client.get("/stFocusProperties/pageList", Map.of("stationId", station, "propertyName", "水")).get("data").get("records");
		assertThat(saved.size()).isEqualTo(1);
		assertThat(saved.get(0).get("upperLimit").asDouble()).isEqualTo(5.5);
		// 限值按传入更新，未传的限值清空
		assertThat(client.postJson("/stFocusProperties/updateFocusProperties", Map.of("id", saved.get(0).get("id").asText(), "stationId", station,
			"propertyName", "库水位", "lowerLimit", 1.5)).get("data").asBoolean()).isTrue();
		// Filtered by propertyType this time, the query still returns the one updated row.
		JsonNode updated = client.get("/stFocusProperties/pageList", Map.of("stationId", station, "propertyType", 2)).get("data").get("records").get(0);
		assertThat(updated.get("propertyName").asText()).isEqualTo("库水位");
		assertThat(updated.get("lowerLimit").asDouble()).isEqualTo(1.5);
		assertThat(updated.get("upperLimit").isNull()).isTrue();
	}
}
