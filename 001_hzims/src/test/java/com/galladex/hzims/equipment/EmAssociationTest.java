/*
 * Integration test against the equipment service on port 8101. It takes a device association and
 * one point detail through save, list, page, detail, update and delete. It also checks that the
 * detail resolves the instance properties of the point it is bound to. Two short tests check that
 * an unknown detail id and a delete with no ids are both refused.
 */
package com.galladex.hzims.equipment;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static com.galladex.hzims.equipment.EquipmentTests.delete;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 设备关联绑定：关联 -> 明细 -> 查询 -> 明细测点绑定的实例属性 -> 修改 -> 删除
 */
class EmAssociationTest {

	@Test
	void associationAndDetails() {
		// nanoTime makes the point id and device code unique per run, so leftovers from earlier
		// runs never match the filters below.
		String pointId = "P" + System.nanoTime(), code = "AC" + pointId;
		// Seeds a point row whose deviceCode equals the monitor point's instanceDeviceCode. This
		// link is what the instance property lookup is expected to follow.
		HzimsClient.feed("hz_point", Map.of("realId", code + "_t", "deviceCode", code, "signage", "temp", "name", "上导温度", "fieldName", "temp"));
		CLIENT.postJson("/fdp/monitor/save", Map.of("fdpId", pointId, "name", "上导温度", "instanceDeviceCode", code));
		assertThat(CLIENT.postJson("/em/association/sava", Map.of("status", 1)).get("success").asBoolean()).isTrue();
		assertThat(CLIENT.postJson("/em/association/detail/sava",
			Map.of("fdpEmPointId", pointId, "fdpEmPointName", "上导温度", "fdpEmPointOrd", "01", "proType", "yc")).get("success").asBoolean()).isTrue();

		// Filtering by the fresh point id should return only the detail just saved.
		JsonNode details = CLIENT.get("/em/association/detail/list", Map.of("fdpEmPointId", pointId)).get("data");
		assertThat(details).hasSize(1);
		String id = details.get(0).get("id").asText();
		JsonNode properties = CLIENT.get("/em/association/detail/instance/property/list", Map.of("id", id)).get("data");
		// The property list should come back with the signage "temp" from the seeded point row,
		// and nothing else.
		assertThat(properties.findValuesAsText("signage")).containsExactly("temp");
		CLIENT.postJson("/em/association/detail/update", Map.of("id", id, "proType", "yx"));
		JsonNode detail = CLIENT.get("/em/association/detail/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("proType").asText()).isEqualTo("yx");
		assertThat(CLIENT.get("/em/association/detail/pageList", Map.of("fdpEmPointId", pointId)).get("data").get("total").asInt()).isEqualTo(1);

		assertThat(delete("/em/association/detail", Map.of("ids", id)).get("success").asBoolean()).isTrue();
		assertThat(CLIENT.get("/em/association/detail/list", Map.of("fdpEmPointId", pointId)).get("data")).isEmpty();
		// Takes the association with the highest id, sorted descending with a page size of 1, as
		// the one this test saved.
		JsonNode page = CLIENT.get("/em/association/pageList", Map.of("size", 1, "descs", "id")).get("data");
		String associationId = page.get("records").get(0).get("id").asText();
		assertThat(delete("/em/association", Map.of("ids", associationId)).get("success").asBoolean()).isTrue();
		// Once the association is deleted, its detail endpoint returns empty data.
		assertThat(CLIENT.get("/em/association/detail", Map.of("id", associationId)).get("data").isEmpty()).isTrue();
	}

	@Test
	void unknownDetailHasNoInstanceProperties() {
		// Detail id 1 is not expected to exist, so the lookup should report failure rather than an
		// empty list.
		assertThat(CLIENT.get("/em/association/detail/instance/property/list", Map.of("id", 1)).get("success").asBoolean()).isFalse();
	}

	@Test
	void deleteWithoutIdsIsRefused() {
		// A delete with no ids parameter at all should be refused.
		assertThat(delete("/em/association", Map.of()).get("success").asBoolean()).isFalse();
	}

}
