package com.galladex.hzims.ticket;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import static com.galladex.hzims.ticket.TicketSupport.*;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * J79 应急抢修单：Feign 发起 -> 列表 -> 负责人确认 -> 许可 -> 预览
 */
class RepairTest {

	@BeforeAll
	static void prepareStubs() {
		prepare();
	}

	@Test
	void repairIsStartedConfirmedLicensedAndPreviewed() throws Exception {
		String emCode = "J79-" + System.nanoTime();
		Map<String, Object> repair = new HashMap<>();
		repair.put("company", "大隆水电站");
		repair.put("emCode", emCode);
		repair.put("originator", ADMIN);
		repair.put("charge", ADMIN);
		repair.put("createDept", DEPT);
		repair.put("safetyMeasures", "[{\"measure\":\"断开5号机出口开关\"}]");
		JsonNode started = CLIENT.postJson("/feign/repair/info/start_Repair", repair).get("data");
		String id = started.get("id").asText(), pid = started.get("processInstanceId").asText();
		assertThat(started.get("number").asText()).startsWith("YJCL");
		assertThat(openTask(pid).get("candidates").asText()).isEqualTo("taskUser_" + ADMIN);

		JsonNode page = CLIENT.get("/repair/list", Map.of("emCode", emCode)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
		assertThat(page.get("records").get(0).get("handleStatus").asInt()).isZero();

		assertThat(ok(CLIENT.postJson("/repair/confirmRepair", task(pid, new HashMap<>())))).isTrue();
		assertThat(CLIENT.get("/repair/getRepair", Map.of("id", id)).get("data").get("handleStatus").asInt()).isEqualTo(1);
		// 许可任务交给应急抢修许可人角色的人员
		assertThat(openTask(pid).get("candidates").asText()).isEqualTo("taskUser_" + REPAIR_PERMIT);

		Map<String, Object> license = Map.of("licensor", REPAIR_PERMIT, "licensorMeasures", "[{\"measure\":\"加装临时遮栏\"}]");
		assertThat(ok(CLIENT.postJson("/repair/licenseRepair", task(pid, new HashMap<>(license))))).isTrue();
		JsonNode licensed = CLIENT.get("/repair/getRepair", Map.of("processInstanceId", pid)).get("data");
		assertThat(licensed.get("handleStatus").asInt()).isEqualTo(2);
		assertThat(licensed.get("licensor").asLong()).isEqualTo(REPAIR_PERMIT);
		assertThat(licensed.get("licensorTime").asText()).isNotEmpty();
		assertThat(openTask(pid).get("task_key").asText()).isEqualTo("execute");

		raw("/repair/preview?id=" + id);
		Path xlsx = output("target/hzims/ticket/repair/xlsx", started.get("number").asText() + "_应急抢修单.xlsx");
		assertThat(cells(xlsx)).contains("事故应急抢修单", started.get("number").asText(), emCode, "断开5号机出口开关", "加装临时遮栏");
	}

	@Test
	void confirmingAnUnknownRepairFlowFails() {
		JsonNode result = CLIENT.postJson("/repair/confirmRepair", Map.of("processInstanceId", "unknown-" + System.nanoTime(), "taskId", "1"));
		assertThat(ok(result)).isFalse();
		assertThat(msg(result)).isEqualTo("流程已失效,未存在关联抢修单");
	}

}
