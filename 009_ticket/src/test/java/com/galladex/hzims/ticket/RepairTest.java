/*
 * Runs an emergency repair across two services. Through the operational client, a defect check is
 * started, screened, and resolved with treatment type 1 carrying a repair payload, which creates a
 * repair in the ticket service. The repair is then confirmed, licensed, executed and ended through
 * the ticket client, with handleStatus going 0, 1, 2 and then 4 and the task candidates checked on
 * the way. The operational side is read back to show the execution written into the phenomenon and
 * defect, with the check process moved on. A confirm on an unknown process id must fail with the
 * not-found message.
 */
package com.galladex.hzims.ticket;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import static com.galladex.hzims.ticket.TicketSupport.*;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 应急抢修单：hzims-operational 缺陷处理（甄别 -> 决策为应急抢修，经 Feign 发起抢修单） -> 列表 -> 负责人确认 -> 许可
 * -> 执行 -> 终结（回写缺陷与现象、推进缺陷流程） -> 预览
 */
class RepairTest {

	/**
	 * A second client aimed at port 8103, used for every defect-check and phenomenon call.
	 */
	private static final HzimsClient OPERATIONAL = new HzimsClient(8103);

	@BeforeAll
	static void prepareStubs() {
		prepare();
		// hzims-operational 发起缺陷处理流程需要机构内的甄别人
		HzimsClient.feed("blade_role", Map.of("id", 9055, "tenantId", "000000", "parentId", 0, "roleName", "缺陷甄别人", "roleAlias", "discriminator"));
		HzimsClient.feed("blade_user", Map.of("id", 9055001L, "tenantId", "000000", "account", "ticket_discriminator", "password", "ticket",
			"name", "甄别人", "realName", "甄别人", "deptId", String.valueOf(DEPT), "roleId", "9055"));
	}

	@Test
	void repairStartedFromADefectRunsToTheEndAndIsPreviewed() throws Exception {
		String emCode = "repair-" + System.nanoTime();
		// The unique emCode lets the repair list below be filtered to this run's repair. The
		// checkProcessInstanceId from the response drives the screening and treatment tasks.
		JsonNode phenomenon = OPERATIONAL.postJson("/defect_check/startCheck", Map.of("name", "现象" + emCode, "sourceCode", "ZB", "emCode", emCode, "descripiton", "漏油")).get("data");
		String checkPid = phenomenon.get("checkProcessInstanceId").asText();
		// Screening passes the plan window, a defect level and a handleProgramme that names the
		// next handler together with the emergency-repair choice.
		assertThat(ok(OPERATIONAL.postJson("/defect_check/screeDefect", task(checkPid, Map.of("invalid", true, "discriminateStatus", "1", "safeInfos", "注意安全",
			"handleProgramme", "taskUser_1:应急抢修", "planHours", "2", "planStartTime", "2026-05-01 08:00:00", "planEndTime", "2026-05-01 10:00:00", "defectLevel", "1"))))).isTrue();
		// Safety measures travel as a JSON string; the measure text inside it reappears in the
		// preview.
		Map<String, Object> repair = Map.of("company", "大隆水电站", "emCode", emCode, "originator", ADMIN, "charge", ADMIN, "createDept", DEPT,
			"safetyMeasures", "[{\"measure\":\"断开5号机出口开关\"}]");
		// Treatment type "1" together with the repair map is what creates the repair in the ticket
		// service.
		assertThat(ok(OPERATIONAL.postJson("/defect_check/treatmentMethod", task(checkPid, Map.of("type", "1", "repair", repair))))).isTrue();

		JsonNode page = CLIENT.get("/repair/list", Map.of("emCode", emCode)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
		JsonNode started = page.get("records").get(0);
		String id = started.get("id").asText(), pid = started.get("processInstanceId").asText(), number = started.get("number").asText();
		assertThat(number).startsWith("YJCL");
		assertThat(started.get("handleStatus").asInt()).isZero();
		// The first task's candidate is ADMIN, the account given as charge in the repair payload.
		assertThat(openTask(pid).get("candidates").asText()).isEqualTo("taskUser_" + ADMIN);

		assertThat(ok(CLIENT.postJson("/repair/confirmRepair", task(pid, new HashMap<>())))).isTrue();
		assertThat(CLIENT.get("/repair/getRepair", Map.of("id", id)).get("data").get("handleStatus").asInt()).isEqualTo(1);
		// 许可任务交给应急抢修许可人角色的人员
		assertThat(openTask(pid).get("candidates").asText()).isEqualTo("taskUser_" + REPAIR_PERMIT);

		Map<String, Object> license = Map.of("licensor", REPAIR_PERMIT, "licensorMeasures", "[{\"measure\":\"加装临时遮栏\"}]");
		assertThat(ok(CLIENT.postJson("/repair/licenseRepair", task(pid, new HashMap<>(license))))).isTrue();
		// Here the repair is looked up by processInstanceId instead of id; both lookups return the
		// same record.
		JsonNode licensed = CLIENT.get("/repair/getRepair", Map.of("processInstanceId", pid)).get("data");
		assertThat(licensed.get("handleStatus").asInt()).isEqualTo(2);
		assertThat(licensed.get("licensor").asLong()).isEqualTo(REPAIR_PERMIT);
		assertThat(licensed.get("licensorTime").asText()).isNotEmpty();
		assertThat(openTask(pid).get("task_key").asText()).isEqualTo("execute");

		assertThat(ok(CLIENT.postJson("/repair/executeRepair", task(pid, new HashMap<>(Map.of("implementHours", "2",
			"implementStartTime", "2026-05-01 08:00:00", "implementEndTime", "2026-05-01 10:00:00", "implementDesc", "更换5号机密封")))))).isTrue();
		assertThat(ok(CLIENT.postJson("/repair/repairEnd", task(pid, new HashMap<>(Map.of("licensorMemo", "已恢复", "licensorCompleteTime", "2026-05-01 11:00:00")))))).isTrue();
		JsonNode ended = CLIENT.get("/repair/getRepair", Map.of("id", id)).get("data");
		// Only the state after the end step, handleStatus 4, is checked; the state right after
		// execution is not asserted.
		assertThat(ended.get("handleStatus").asInt()).isEqualTo(4);
		assertThat(ended.get("implementDesc").asText()).isEqualTo("更换5号机密封");
		assertThat(processStatus(pid)).isEqualTo("over");
		// 执行情况回写缺陷，终结后缺陷与现象为已处理，缺陷流程进入定论
		JsonNode defect = OPERATIONAL.get("/phenomenon/detail", Map.of("id", phenomenon.get("id").asText())).get("data");
		assertThat(defect.get("handleStatus").asText()).isEqualTo("5");
		assertThat(defect.get("defectEntity").get("handleStatus").asText()).isEqualTo("5");
		// disposeDesc must equal the implementDesc posted at execution.
		assertThat(defect.get("defectEntity").get("disposeDesc").asText()).isEqualTo("更换5号机密封");
		assertThat(openTask(checkPid).get("task_key").asText()).isEqualTo("conclusion");

		raw("/repair/preview?id=" + id);
		// The preview file name is built from the repair number, which starts with YJCL.
		Path xlsx = output("target/hzims/ticket/repair/xlsx", number + "_应急抢修单.xlsx");
		assertThat(cells(xlsx)).contains("事故应急抢修单", number, emCode, "断开5号机出口开关", "加装临时遮栏");
	}

	@Test
	void confirmingAnUnknownRepairFlowFails() {
		// A nanoTime-suffixed process id matches no repair, so the confirm is refused before any
		// task is touched.
		JsonNode result = CLIENT.postJson("/repair/confirmRepair", Map.of("processInstanceId", "unknown-" + System.nanoTime(), "taskId", "1"));
		assertThat(ok(result)).isFalse();
		assertThat(msg(result)).isEqualTo("流程已失效,未存在关联抢修单");
	}

}
