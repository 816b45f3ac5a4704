/*
 * Creates a model, adds two model parameters and checks them. It then saves, lists, reads and
 * removes one parameter of a device. A last test checks that removing models with no ids is
 * refused.
 */
package com.galladex.hzims.equipment;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 设备母版与参数：母版 -> 母版参数 -> 列表 -> 设备参数 -> 列表 -> 详情 -> 删除
 */
class EmTemplateTest {

	@Test
	void modelParamsAndDeviceParams() {
		long nano = System.nanoTime();
		String modelName = "母版" + nano;
		assertThat(CLIENT.postJson("/em/model/submit", Map.of("modelName", modelName, "type", "1")).get("success").asBoolean()).isTrue();
		JsonNode models = CLIENT.get("/em/model/list", Map.of("modelName", modelName)).get("data");
		// The model name contains nanoTime, so exactly one model should match it.
		assertThat(models.get("total").asInt()).isEqualTo(1);
		String modelId = models.get("records").get(0).get("id").asText();

		CLIENT.postJson("/em/model/param/submit", Map.of("modelId", modelId, "paramName", "ct", "paramValue", "10"));
		CLIENT.postJson("/em/model/param/submit", Map.of("modelId", modelId, "paramName", "pt", "paramValue", "20"));
		JsonNode modelParams = CLIENT.get("/em/model/param/list/all", Map.of("modelId", modelId)).get("data");
		// The order is not checked, only that both parameters are present.
		assertThat(modelParams.findValuesAsText("paramName")).containsExactlyInAnyOrder("ct", "pt");

		// The nano value also serves as the device id, so the parameter list below should hold
		// only this test's entry.
		long infoId = nano;
		assertThat(CLIENT.postJson("/em/param/submit", Map.of("infoId", infoId, "paramName", "installedCapacity", "paramValue", "5000"))
			.get("success").asBoolean()).isTrue();
		JsonNode params = CLIENT.get("/em/param/list", Map.of("infoId", infoId)).get("data").get("records");
		assertThat(params).hasSize(1);
		String paramId = params.get(0).get("id").asText();
		JsonNode detail = CLIENT.get("/em/param/detail", Map.of("id", paramId)).get("data");
		assertThat(detail.get("paramValue").asText()).isEqualTo("5000");

		assertThat(CLIENT.post("/em/param/remove", Map.of("ids", paramId)).get("success").asBoolean()).isTrue();
		// After removal, the page total for this device id drops to zero.
		assertThat(CLIENT.get("/em/param/list", Map.of("infoId", infoId)).get("data").get("total").asInt()).isZero();
	}

	@Test
	void removeWithoutIdsIsRefused() {
		// A remove call with no ids parameter should be refused.
		assertThat(CLIENT.post("/em/model/remove", Map.of()).get("success").asBoolean()).isFalse();
	}

}
