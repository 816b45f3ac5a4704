package com.galladex.hzims.equipment;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static com.galladex.hzims.equipment.EquipmentTests.delete;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * J4 设备关联绑定：关联 -> 明细 -> 查询 -> 修改 -> 删除
 */
class EmAssociationTest {

	@Test
	void associationAndDetails() {
		String pointId = "P" + System.nanoTime();
		assertThat(CLIENT.postJson("/em/association/sava", Map.of("status", 1)).get("success").asBoolean()).isTrue();
		assertThat(CLIENT.postJson("/em/association/detail/sava",
			Map.of("fdpEmPointId", pointId, "fdpEmPointName", "上导温度", "fdpEmPointOrd", "01", "proType", "yc")).get("success").asBoolean()).isTrue();

		JsonNode details = CLIENT.get("/em/association/detail/list", Map.of("fdpEmPointId", pointId)).get("data");
		assertThat(details).hasSize(1);
		String id = details.get(0).get("id").asText();
		CLIENT.postJson("/em/association/detail/update", Map.of("id", id, "proType", "yx"));
		JsonNode detail = CLIENT.get("/em/association/detail/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("proType").asText()).isEqualTo("yx");
		assertThat(CLIENT.get("/em/association/detail/pageList", Map.of("fdpEmPointId", pointId)).get("data").get("total").asInt()).isEqualTo(1);

		assertThat(delete("/em/association/detail", Map.of("ids", id)).get("success").asBoolean()).isTrue();
		assertThat(CLIENT.get("/em/association/detail/list", Map.of("fdpEmPointId", pointId)).get("data")).isEmpty();
		JsonNode page = CLIENT.get("/em/association/pageList", Map.of("size", 1, "descs", "id")).get("data");
		String associationId = page.get("records").get(0).get("id").asText();
		assertThat(delete("/em/association", Map.of("ids", associationId)).get("success").asBoolean()).isTrue();
		assertThat(CLIENT.get("/em/association/detail", Map.of("id", associationId)).get("data").isEmpty()).isTrue();
	}

	@Test
	void deleteWithoutIdsIsRefused() {
		assertThat(delete("/em/association", Map.of()).get("success").asBoolean()).isFalse();
	}

}
