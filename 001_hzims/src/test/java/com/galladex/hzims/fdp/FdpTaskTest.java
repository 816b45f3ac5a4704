/*
 * Drives the FDP task endpoints end to end. A task saved against a scenario's fault is checked in
 * the diagnosis engine stub. It is then listed, finished and found in history, and finally looked
 * up and finished again through the Feign routes keyed by its defect code. Names and the defect
 * code carry the scenario's nano suffix, so rows from other runs do not match. A second test
 * checks the messages for an unknown id and for a task without a defect code.
 */
package com.galladex.hzims.fdp;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.equipment.EquipmentTests;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 诊断任务：保存（向诊断引擎登记故障状态） -> 列表 -> 完成 -> 历史诊断；缺陷流程经 Feign 查找并完成任务
 */
class FdpTaskTest {

	@Test
	void saveListFinishAndHistory() {
		FdpScenario s = new FdpScenario().engine(50).bound();
		String defect = "QX" + s.nano;
		String id = CLIENT.postJson("/fdp/task/save", Map.of("name", "诊断" + s.nano, "faultId", s.fault, "realId", s.realId,
			"emCode", s.code, "defectCode", defect, "status", 0)).get("data").asText();
		// Reads the stub service on port 8100 directly to prove that saving the task registered
		// its id in the engine's fault state.
		JsonNode engineState = new HzimsClient(8100).get("/stub/data/fdp_fault_state", Map.of("fault_id", s.fault));
		assertThat(engineState.findValuesAsText("task_id")).contains(id);

		JsonNode task = CLIENT.get("/fdp/task/list", Map.of("faultId", s.fault)).get("data").get("records").get(0);
		assertThat(task.get("id").asText()).isEqualTo(id);
		assertThat(task.get("status").asInt()).isZero();
		assertThat(task.get("createUserName").asText()).isEqualTo("admin");
		assertThat(CLIENT.get("/fdp/task/updateTaskStatus", Map.of("id", id)).get("success").asBoolean()).isTrue();
		assertThat(CLIENT.get("/fdp/task/detail", Map.of("id", id)).get("data").get("status").asInt()).isEqualTo(1);
		assertThat(CLIENT.post("/fdp/task/getHistoryDiagnosis", Map.of("realId", s.realId)).get("data").get("records").findValuesAsText("id"))
			.containsExactly(id);

		assertThat(CLIENT.get("/feign/fdp/task/getFdpTaskByDefectCode", Map.of("defectCode", defect)).get("id").asText()).isEqualTo(id);
		// 缺陷现象经 hzims-operational 的 Feign 接口读取
		EquipmentTests.OPERATIONAL.postJson("/feign/phenomenon/saveBatch", List.of(Map.of("defectCode", defect, "name", "现象" + s.nano)));
		assertThat(CLIENT.get("/fdp/task/getOperPhenomenonByTaskId", Map.of("taskId", id)).get("data").get("name").asText()).isEqualTo("现象" + s.nano);
		assertThat(CLIENT.get("/fdp/task/getOperPhenomenon", Map.of("defectCode", defect)).get("data").get("name").asText()).isEqualTo("现象" + s.nano);
		// Status goes back to 0 first, so the Feign finish by defect code below is what turns it
		// to 1 again in the last check.
		CLIENT.postJson("/fdp/task/update", Map.of("id", id, "status", 0));
		assertThat(CLIENT.get("/feign/fdp/task/updateFinishStatusByDefectCode", Map.of("defectCode", defect)).asBoolean()).isTrue();
		assertThat(CLIENT.get("/fdp/task/detail", Map.of("id", id)).get("data").get("status").asInt()).isEqualTo(1);
	}

	@Test
	void unknownTaskAndTaskWithoutDefectAreAnswered() {
		assertThat(CLIENT.get("/fdp/task/updateTaskStatus", Map.of("id", System.nanoTime())).get("msg").asText()).isEqualTo("该id无法获取到智能诊断任务记录！");
		// A task saved with a name alone has no defect code, so no phenomenon can be found for it.
		String id = CLIENT.postJson("/fdp/task/save", Map.of("name", "无缺陷任务")).get("data").asText();
		assertThat(CLIENT.get("/fdp/task/getOperPhenomenonByTaskId", Map.of("taskId", id)).get("msg").asText()).isEqualTo("未获取到相关任务或现象");
	}

}
