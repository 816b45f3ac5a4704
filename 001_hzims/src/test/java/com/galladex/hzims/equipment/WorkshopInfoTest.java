/*
 * Walks a workshop record through its whole life over HTTP. It is saved with one parameter, found
 * through the paged list, and read in detail. It is then updated by id, which renames it and
 * changes the parameter, and finally removed. The feign endpoint must include it among all
 * workshops. Removing an id that was never saved must report failure.
 */
package com.galladex.hzims.equipment;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static com.galladex.hzims.equipment.EquipmentTests.delete;
import static com.galladex.hzims.equipment.EquipmentTests.putJson;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 厂房管理：新增（含参数） -> 分页 -> 详情 -> 修改 -> 删除；其他服务取全部厂房
 */
class WorkshopInfoTest {

	@Test
	void saveListDetailUpdateRemove() {
		// The unique number is the only key used to find the record again.
		String number = "WS" + System.nanoTime();
		CLIENT.postJson("/workshopInfo/save", Map.of("number", number, "params", List.of(Map.of("paramName", "area", "paramValue", "120"))));
		JsonNode page = CLIENT.get("/workshopInfo/listPage", Map.of("number", number)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
		// The id from the paged list drives detail, update and remove.
		String id = page.get("records").get(0).get("id").asText();

		JsonNode detail = CLIENT.get("/workshopInfo/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("params").get(0).get("paramValue").asText()).isEqualTo("120");
		String paramId = detail.get("params").get(0).get("id").asText();
		assertThat(CLIENT.get("/feign/workshopInfo/getAllWorkshop", Map.of()).get("data").findValuesAsText("number")).contains(number);

		// The parameter is sent with its existing id, so the update changes that row instead of
		// adding a second one, and params.get(0) then reads 150.
		putJson("/workshopInfo/update", Map.of("id", id, "number", number + "B", "params", List.of(Map.of("id", paramId, "paramValue", "150"))));
		detail = CLIENT.get("/workshopInfo/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("number").asText()).isEqualTo(number + "B");
		assertThat(detail.get("params").get(0).get("paramValue").asText()).isEqualTo("150");

		assertThat(delete("/workshopInfo/remove/" + id, Map.of()).get("success").asBoolean()).isTrue();
		// After removal, the renamed number must return an empty list.
		assertThat(CLIENT.get("/workshopInfo/list", Map.of("number", number + "B")).get("data")).isEmpty();
	}

	@Test
	void removeOfUnknownIdFails() {
		// A fresh nanoTime is not expected to match any saved id, so remove must answer with
		// success false.
		assertThat(delete("/workshopInfo/remove/" + System.nanoTime(), Map.of()).get("success").asBoolean()).isFalse();
	}

}
