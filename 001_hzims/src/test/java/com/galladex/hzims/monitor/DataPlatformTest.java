/*
 * Walks the data platform from model metadata to device data. A model group, two models and their
 * attributes are fed in and read back. A virtual device is instantiated from them, and a point
 * value is written and then read as real-time and history data. An analysis model is released and
 * instantiated. A second test checks that an unknown device type is refused.
 */
package com.galladex.hzims.monitor;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 数据平台模型与实例：模型分组 -> 模型 -> 属性 -> 实例化并提交问答 -> 在线属性 -> 实时/历史数据 -> 分析模型与实例
 */
class DataPlatformTest {

	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	@Test
	void modelsInstancesAndData() {
		// group keeps the last nine digits of nano, e.g. 12345678901234 gives 678901234. It serves
		// as both the model group id and the analysis model id.
		long nano = System.nanoTime(), group = nano % 1_000_000_000L;
		String signage = "m" + nano, code = "V" + nano;
		HzimsClient.feed("hz_model_group", Map.of("id", group, "parentId", 0, "name", "分组" + nano));
		HzimsClient.feed("hz_model", List.of(Map.of("signage", signage, "name", "机组模型", "groupId", group),
			Map.of("signage", "device", "name", "机组", "groupId", group)));
		HzimsClient.feed("hz_model_attr", List.of(Map.of("modelSignage", signage, "signage", "p", "name", "有功", "type", 1),
			Map.of("modelSignage", "device", "signage", "p", "name", "有功", "type", 1)));

		assertThat(CLIENT.get("/model/getAllModelGroup", Map.of()).get("data").findValuesAsText("name")).contains("分组" + nano);
		assertThat(CLIENT.get("/model/getAllModelGroup/" + group, Map.of()).get("data").findValuesAsText("signage")).contains(signage);
		assertThat(CLIENT.get("/model/getAttr/" + signage, Map.of()).get("data").findValuesAsText("name")).containsExactly("有功");

		assertThat(CLIENT.postJson("/equipment/instance/instanceAndSubmit", Map.of("stationType", 0, "emCode", code, "emName", "虚拟" + nano,
			"stationId", "VS" + nano, "deviceType", "2", "answerFormatList", List.of())).get("success").asBoolean()).isTrue();
		assertThat(CLIENT.get("/equipment/instance/getOnlineAttr/" + code, Map.of()).get("data").findValuesAsText("signage")).containsExactly("p");

		// The real id is the device code joined with the signage p, so the value 88 is read back
		// through the device code below.
		HzimsClient.feed("hz_point_value", Map.of("realId", code + "_p", "ts", LocalDateTime.now().format(TIME), "value", "88"));
		JsonNode real = CLIENT.get("/equipment/ledger/real/time/data", Map.of("analyzeCode", code, "signages", "p")).get("data").get(0);
		assertThat(real.get("value").asText()).isEqualTo("88");
		// The window runs from one hour back to one minute ahead, so the value just written falls
		// inside it.
		JsonNode his = CLIENT.get("/equipment/ledger/his/data/list", Map.of("analyzeCode", code,
			"beginTime", LocalDateTime.now().minusHours(1).format(TIME), "endTime", LocalDateTime.now().plusMinutes(1).format(TIME))).get("data");
		assertThat(his.get("records").get(0).get("list").get(0).get("value").asText()).isEqualTo("88");

		HzimsClient.feed("hz_analyse_model", Map.of("id", group, "name", "分析模型" + nano, "released", 1));
		assertThat(CLIENT.get("/equipment/ledger/getReleasedModel", Map.of("keyword", "分析模型" + nano)).get("data").findValuesAsText("id"))
			.containsExactly(String.valueOf(group));
		assertThat(CLIENT.get("/equipment/ledger/createInstance", Map.of("deviceCode", "AI" + nano, "name", "实例" + nano, "modelId", group))
			.get("success").asBoolean()).isTrue();
		assertThat(CLIENT.get("/equipment/ledger/getDeviceInstanceByModelId", Map.of("modelId", group)).get("data").findValuesAsText("code"))
			.containsExactly("AI" + nano);
	}

	@Test
	void unknownDeviceTypeIsRefused() {
		// deviceType 9 is refused, and the service answers with its parameter error message.
		JsonNode result = CLIENT.postJson("/equipment/instance/instanceAndSubmit", Map.of("stationType", 0, "emCode", "V" + System.nanoTime(),
			"emName", "虚拟", "stationId", "VS", "deviceType", "9"));
		assertThat(result.get("msg").asText()).isEqualTo("设备类型传参错误");
	}

}
