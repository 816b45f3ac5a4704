/*
 * Follows one equipment code from a reported phenomenon to a confirmed defect and on to a closed
 * record, checking the scan endpoints at each stage. Flow steps go through flow(), which looks up
 * the currently open task of a process instance on port 8100 and wraps it with the form variables.
 * The order matters: the defect process is handled before the phenomenon's check process is
 * closed, and only then does the business record appear.
 */
package com.galladex.hzims.operational.main;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.operational.defect.OperPhenomenonTest;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 扫一扫：设备上的现象甄别为缺陷 -> 扫码得未处理缺陷 -> 缺陷处理完、现象结束 -> 扫码得业务记录
 */
class ScanTest {

	private final HzimsClient client = new HzimsClient(8103);

	private final HzimsClient stubs = new HzimsClient(8100);

	@Test
	void scanShowsOpenDefectThenRecord() {
		long nano = System.nanoTime();
		String emCode = "SCAN" + nano;
		// A discriminator user must exist before the phenomenon is saved, since saving starts the
		// check process that this user handles.
		OperPhenomenonTest.discriminator(nano % 1_000_000_000L + 8_000_000_000L, "scan" + nano, "甄别员" + nano);
		// The save response carries both the check process instance id and the defectCode that is
		// compared later.
		JsonNode phenomenon = client.postJson("/phenomenon/save", Map.of("name", "现象" + nano, "sourceCode", "ZB", "emCode", emCode, "descripiton", "漏油")).get("data");
		String checkProcess = phenomenon.get("checkProcessInstanceId").asText();
		Map<String, Object> discriminate = new HashMap<>(Map.of("pass", true, "discriminateStatus", "1", "isDefect", 1, "discriminateDesc", "需处理",
			"safeInfos", "", "workStandards", "规范", "problemUser", "taskUser_1", "planHours", 2, "defectLevel", "1"));
		discriminate.put("planStartTime", "2026-12-11 08:00:00");
		discriminate.put("planEndTime", "2026-12-11 10:00:00");
		// Passing discrimination with isDefect 1 turns the phenomenon into an open defect for the
		// same emCode.
		assertThat(client.postJson("/phenomenon/handleCheckProcess", flow(checkProcess, discriminate)).get("success").asBoolean()).isTrue();

		JsonNode open = client.get("/scan/getData", Map.of("emCode", emCode)).get("data");
		assertThat(open.get("operDefectEntityCount").asInt()).isEqualTo(1);
		JsonNode defect = open.get("operDefectEntityList").get(0);
		assertThat(defect.get("defectCode").asText()).isEqualTo(phenomenon.get("defectCode").asText());
		// path() turns a missing count into 0, so this passes whether the field is absent or zero
		// while the defect is still open.
		assertThat(client.get("/scan/getBusinessRecords", Map.of("emCode", emCode)).get("data").get("businessFileDto")
			.path("operPhenomenonEntityCount").asInt()).isZero();

		String process = defect.get("processInstanceId").asText();
		Map<String, Object> handle = new HashMap<>(Map.of("pass", true, "handleStatus", "1", "disposeDesc", "更换", "actHours", 1));
		handle.put("actStartTime", "2026-12-11 08:00:00");
		handle.put("actEndTime", "2026-12-11 09:00:00");
		// Handling the defect's own process (not the check process) is what removes it from the
		// open list.
		assertThat(client.postJson("/defect/handleProcess", flow(process, handle)).get("success").asBoolean()).isTrue();

		assertThat(client.get("/scan/getData", Map.of("emCode", emCode)).get("data").get("operDefectEntityCount").asInt()).isZero();
		// Closing the check process finishes the phenomenon, after which it appears among the
		// business records.
		assertThat(client.postJson("/phenomenon/handleCheckProcess", flow(checkProcess, Map.of("pass", true, "handleStatus", "1"))).get("success").asBoolean()).isTrue();
		JsonNode records = client.get("/scan/getBusinessRecords", Map.of("emCode", emCode)).get("data").get("businessFileDto");
		assertThat(records.get("operPhenomenonEntityCount").asInt()).isEqualTo(1);
		// The business record points at the defect id, not the phenomenon id.
		assertThat(records.get("operPhenomenonEntityList").get(0).get("businessId").asText()).isEqualTo(defect.get("id").asText());
	}

	@Test
	void unknownDeviceHasNothingOpen() {
		JsonNode data = client.get("/scan/getData", Map.of("emCode", "NONE" + System.nanoTime())).get("data");
		// An emCode never used by any phenomenon gives zero counts instead of an error.
		assertThat(data.get("operDefectEntityCount").asInt()).isZero();
		assertThat(data.get("operMaintenanceTaskEntityCount").asInt()).isZero();
	}

	private Map<String, Object> flow(String processInstanceId, Map<String, Object> variables) {
		// Takes the first open task of the instance. This requires at least one open task,
		// otherwise get(0) returns null and the chained call throws.
		String taskId = stubs.get("/stub/data/flow_task", Map.of("process_instance_id", processInstanceId, "status", "open")).get("data").get(0).get("id").asText();
		return Map.of("taskId", taskId, "processInstanceId", processInstanceId, "comment", "意见", "flag", "ok", "variables", variables);
	}
}
