package com.galladex.hzims.operational.defect;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * J35 缺陷处理：现象甄别为缺陷(启动处理流程) -> 缺陷列表 -> 详情 -> 执行处理流程 -> 详情
 */
class OperDefectTest {

	private final HzimsClient client = new HzimsClient(8103);

	private final HzimsClient stubs = new HzimsClient(8100);

	@Test
	void defectFromPhenomenonIsHandled() {
		long nano = System.nanoTime();
		long discriminator = nano % 1_000_000_000L + 7_000_000_000L;
		OperPhenomenonTest.discriminator(discriminator, "disc" + nano, "甄别员" + nano);
		HzimsClient.feed("blade_dict", List.of(Map.of("code", "defectHandleStatus", "dictKey", "0", "dictValue", "处理中"),
			Map.of("code", "defectHandleStatus", "dictKey", "1", "dictValue", "已处理")));

		JsonNode phenomenon = client.postJson("/phenomenon/save", Map.of("name", "现象" + nano, "sourceCode", "ZB", "emCode", "EM" + nano, "descripiton", "漏水" + nano)).get("data");
		String checkProcess = phenomenon.get("checkProcessInstanceId").asText();
		Map<String, Object> discriminate = new HashMap<>(Map.of("pass", true, "discriminateStatus", "1", "isDefect", 1, "discriminateDesc", "需处理",
			"safeInfos", "", "workStandards", "规范", "problemUser", "taskUser_1", "planHours", 2, "defectLevel", "1"));
		discriminate.put("planStartTime", "2026-12-11 08:00:00");
		discriminate.put("planEndTime", "2026-12-11 10:00:00");
		assertThat(client.postJson("/phenomenon/handleCheckProcess", flow(task(checkProcess), checkProcess, discriminate)).get("success").asBoolean()).isTrue();

		String defectCode = phenomenon.get("defectCode").asText();
		JsonNode page = client.get("/defect/list", Map.of("defectCode", defectCode)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
		JsonNode defect = page.get("records").get(0);
		assertThat(defect.get("handleStatus").asText()).isEqualTo("0");
		String id = defect.get("id").asText(), process = defect.get("processInstanceId").asText();
		assertThat(client.get("/defect/detail", Map.of("id", id)).get("data").get("operPhenomenon").get("id").asText()).isEqualTo(phenomenon.get("id").asText());

		Map<String, Object> handle = new HashMap<>(Map.of("pass", true, "handleStatus", "1", "disposeDesc", "更换密封" + nano, "actHours", 1));
		handle.put("actStartTime", "2026-12-11 08:00:00");
		handle.put("actEndTime", "2026-12-11 09:00:00");
		Map<String, Object> missing = new HashMap<>(handle);
		missing.remove("disposeDesc");
		JsonNode refused = client.postJson("/defect/handleProcess", flow(task(process), process, missing));
		assertThat(refused.get("success").asBoolean()).isFalse();

		assertThat(client.postJson("/defect/handleProcess", flow(task(process), process, handle)).get("success").asBoolean()).isTrue();
		JsonNode detail = client.get("/defect/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("disposeDesc").asText()).isEqualTo("更换密封" + nano);
		assertThat(detail.get("actHours").asText()).isEqualTo("1");
		assertThat(detail.get("handleStatus").asText()).isEqualTo("1");
	}

	private String task(String processInstanceId) {
		return stubs.get("/stub/data/flow_task", Map.of("process_instance_id", processInstanceId, "status", "open")).get("data").get(0).get("id").asText();
	}

	static Map<String, Object> flow(String taskId, String processInstanceId, Map<String, Object> variables) {
		return Map.of("taskId", taskId, "processInstanceId", processInstanceId, "comment", "意见", "flag", "ok", "variables", variables);
	}
}
