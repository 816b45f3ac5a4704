/*
 * Checks rules of the device register. Sibling organisation names must be unique. A node moved
 * under another parent goes after that parent's existing children. A device saved as a model
 * copies its parameters into the new model, and a duplicate model name stops the device from being
 * saved too. Device codes are unique on update. Generation plans can be filtered by an inclusive
 * month range, newest first.
 */
package com.galladex.hzims.equipment;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static com.galladex.hzims.equipment.EmInfoRegisterTest.device;
import static com.galladex.hzims.equipment.EmInfoRegisterTest.param;
import static com.galladex.hzims.equipment.EmInfoRegisterTest.save;
import static com.galladex.hzims.equipment.EmOreanizationTest.node;
import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

/**
 * 设备台账的规则：同级组织重名、改挂上级后排到末尾、保存为母版、设备编号唯一、计划按月份区间查询
 */
class EquipmentRulesTest {

	@Test
	void organisationNamesAndMovedNodeGoesLast() {
		long nano = System.nanoTime();
		String a = "甲" + nano, b = "乙" + nano;
		CLIENT.postJson("/em/oreanization/save", Map.of("pid", 0, "name", a));
		CLIENT.postJson("/em/oreanization/save", Map.of("pid", 0, "name", b));
		String aId = node(a).get("id").asText(), bId = node(b).get("id").asText();
		CLIENT.postJson("/em/oreanization/save", Map.of("pid", aId, "name", "一"));
		CLIENT.postJson("/em/oreanization/save", Map.of("pid", bId, "name", "二"));
		// The same name under the same parent is refused. Under the other root, 二 was accepted
		// alongside 一 only because the parents differ.
		assertThat(CLIENT.postJson("/em/oreanization/save", Map.of("pid", aId, "name", "一")).get("msg").asText()).isEqualTo("同级名称已存在！");

		String moved = node(b).get("children").get(0).get("id").asText();
		// Moves 二 from parent b to parent a by updating its pid.
		assertThat(CLIENT.postJson("/em/oreanization/update", Map.of("id", moved, "pid", aId, "name", "二")).get("success").asBoolean()).isTrue();
		assertThat(node(a).get("children").findValuesAsText("title")).containsExactly("一", "二");
		// a already had one child, so the moved node gets sort 2 and is listed last.
		assertThat(CLIENT.get("/em/oreanization/detail", Map.of("id", moved)).get("data").get("sort").asInt()).isEqualTo(2);
	}

	@Test
	void deviceSavedAsModelCopiesItsParams() {
		assumeTrue(EquipmentTests.operationalUp(), "hzims-operational 未启动");
		long nano = System.nanoTime();
		String modelName = "母版" + nano;
		// An isModel of "1" with a model name and type also creates a model of type 2 that holds
		// copies of the device's parameters ct 10 and pt 20.
		CLIENT.postJson("/em/info/save", Map.of("info", device("机组" + nano, "EM" + nano, 0L, 1L),
			"params", List.of(param("ct", "10"), param("pt", "20")), "isModel", "1", "modelName", modelName, "modelType", 2));
		JsonNode model = CLIENT.get("/em/model/list", Map.of("modelName", modelName)).get("data").get("records").get(0);
		assertThat(model.get("type").asText()).isEqualTo("2");
		assertThat(CLIENT.get("/em/model/param/list/all", Map.of("modelId", model.get("id").asText())).get("data").findValuesAsText("paramValue"))
			.containsExactlyInAnyOrder("10", "20");
		// 母版名重复时设备本身也不保存
		assertThat(CLIENT.postJson("/em/info/save", Map.of("info", device("重名" + nano, "EM" + nano + "C", 0L, 1L), "params", List.of(),
			"isModel", "1", "modelName", modelName, "modelType", 2)).get("msg").asText()).isEqualTo("母版名已存在");
		// path() returns a missing node instead of null, so this check holds whether the data is
		// null, empty or an object without an id.
		assertThat(CLIENT.get("/em/info/getEmInfoByCode", Map.of("emCode", "EM" + nano + "C")).path("data").path("id").isMissingNode()).isTrue();

		save(device("另一" + nano, "EM" + nano + "B", 0L, 1L), List.of());
		String id = CLIENT.get("/em/info/getEmInfoByCode", Map.of("emCode", "EM" + nano + "B")).get("data").get("id").asText();
		Map<String, Object> info = device("另一" + nano, "EM" + nano, 0L, 1L);
		info.put("id", id);
		// Updating device B with device A's code is refused because codes must be unique.
		assertThat(CLIENT.postJson("/em/info/update", Map.of("info", info, "isModel", "0")).get("msg").asText()).isEqualTo("设备编号已存在");
	}

	@Test
	void planListFiltersByMonthRange() {
		String station = "ST" + System.nanoTime();
		CLIENT.postJson("/plan/generation/saveOrUpdateBatch", List.of(PlanGenerationTest.plan(station, "2021-01", 1),
			PlanGenerationTest.plan(station, "2021-02", 2), PlanGenerationTest.plan(station, "2021-03", 3)));
		JsonNode page = CLIENT.get("/plan/generation/list", Map.of("stationId", station, "startDate", "2021-02", "endDate", "2021-03")).get("data");
		// Months 2021-02 and 2021-03 are both kept, so the range is inclusive at both ends.
		// 2021-01 is dropped, and the results come back newest first.
		assertThat(page.get("records").findValuesAsText("dateTime")).containsExactly("2021-03", "2021-02");
	}

}
