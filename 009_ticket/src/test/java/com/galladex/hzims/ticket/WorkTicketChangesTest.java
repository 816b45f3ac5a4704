/*
 * Tests changes to an online work ticket. A delay request is moved through one start and two
 * confirm calls, a flow step is recorded, and members, principal and working times are changed; a
 * delay sent without flow data is refused. onlineTicket saves a ticket that opens a process and
 * returns its id and process instance id, which the later calls use to reach the ticket's open
 * task. prepare runs once before any test.
 */
package com.galladex.hzims.ticket;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static com.galladex.hzims.ticket.TicketSupport.*;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 工作票变更：延期（发起 -> 许可人确认 -> 负责人确认）、流程节点记录、工作班成员变更、负责人变更、工作时间
 */
class WorkTicketChangesTest {

	@BeforeAll
	static void prepareStubs() {
		prepare();
	}

	@Test
	void delayIsRequestedLicensedAndConfirmedThenAFlowStepIsRecorded() {
		String[] ticket = onlineTicket("delay-");
		String id = ticket[0], pid = ticket[1];
		Map<String, Object> delay = Map.of("ticketId", id, "initialTime", "2026-05-02 08:00:00", "changeTime", "2026-05-04 08:00:00", "status", 1);
		// Starting the delay sets the ticket status to 12 and passes taskUser_ + LICENSOR as
		// licenseUserIds in the flow variables.
		assertThat(ok(CLIENT.postJson("/workTicket/delay/saveAndStartFlow", Map.of("info", Map.of("id", id, "status", 12), "delay", delay,
			"flow", task(pid, Map.of("licenseUserIds", "taskUser_" + LICENSOR)))))).isTrue();
		JsonNode saved = CLIENT.get("/workTicket/delay/list", Map.of("ticketId", id)).get("data").get("records");
		assertThat(saved.size()).isEqualTo(1);
		// Exactly one delay row exists. Its id is kept because the confirm calls send it to update
		// that row.
		String delayId = saved.get(0).get("id").asText();

		// Two confirmations run in order: first delay status 2 with ticket status 13, then delay
		// status 3 with ticket status 1. Each call passes the process's current open task.
		assertThat(ok(CLIENT.postJson("/workTicket/delay/updateAndConfirmFlow", Map.of("info", Map.of("id", id, "status", 13),
			"delay", Map.of("id", delayId, "status", 2), "flow", task(pid, Map.of()))))).isTrue();
		assertThat(ok(CLIENT.postJson("/workTicket/delay/updateAndConfirmFlow", Map.of("info", Map.of("id", id, "status", 1),
			"delay", Map.of("id", delayId, "status", 3, "changeTime", "2026-05-04 08:00:00"), "flow", task(pid, Map.of()))))).isTrue();
		JsonNode confirmed = CLIENT.get("/workTicket/delay/list", Map.of("ticketId", id)).get("data").get("records").get(0);
		assertThat(confirmed.get("status").asInt()).isEqualTo(3);
		// The stored licensor is ADMIN, the caller, and not the LICENSOR named as candidate.
		assertThat(confirmed.get("licensor").asLong()).isEqualTo(ADMIN);
		assertThat(confirmed.get("licenseTime").asText()).isNotEmpty();
		assertThat(confirmed.get("principalTime").asText()).isNotEmpty();
		assertThat(confirmed.get("changeTime").asText()).isEqualTo("2026-05-04 08:00:00");
		// Once the delay is confirmed, the process's open task is principalConfirm.
		assertThat(openTask(pid).get("task_key").asText()).isEqualTo("principalConfirm");

		// flowCode 5 with ticket status 5 records one flow row with the remark, sets the ticket
		// status to 5 and moves the open task to membersConfirm.
		assertThat(ok(CLIENT.postJson("/workTicket/flow/saveAndCompleteFlow", Map.of("info", Map.of("id", id, "status", 5),
			"dto", Map.of("ticketId", id, "flowCode", "5", "remark", "负责人确认安全措施"), "complete", task(pid, Map.of()))))).isTrue();
		JsonNode flows = CLIENT.get("/workTicket/flow/list", Map.of("ticketId", id)).get("data").get("records");
		assertThat(flows.findValuesAsText("remark")).containsExactly("负责人确认安全措施");
		assertThat(CLIENT.get("/workTicketInfo/detail", Map.of("id", id)).get("data").get("status").asInt()).isEqualTo(5);
		assertThat(openTask(pid).get("task_key").asText()).isEqualTo("membersConfirm");
	}

	@Test
	void membersPrincipalAndWorkingTimesChange() {
		String id = onlineTicket("change-")[0];
		// Members are comma-separated user ids. The change row keeps the old and new member lists.
		assertThat(ok(CLIENT.postJson("/workTicket/membersChange/changeMembers", Map.of(
			"info", Map.of("id", id, "classGroupMembers", SIGNER + "," + LICENSOR),
			"changeMembers", Map.of("ticketId", id, "initialMembers", String.valueOf(SIGNER), "changeMembers", SIGNER + "," + LICENSOR))))).isTrue();
		assertThat(CLIENT.get("/workTicket/membersChange/list", Map.of("ticketId", id)).get("data").get("records")
			.findValuesAsText("changeMembers")).containsExactly(SIGNER + "," + LICENSOR);

		assertThat(CLIENT.get("/workTicket/principalChange/userListByDeptId", Map.of("deptId", DEPT)).get("data")
			.findValuesAsText("account")).contains("admin", "ticket_signer");
		Map<String, Object> change = Map.of("ticketId", id, "initialPrincipal", ADMIN, "changePrincipal", SIGNER);
		// A principal change with ticket status 3 is refused with a message that only the signer
		// may do it at signing. The same change with status 1 succeeds.
		JsonNode refused = CLIENT.postJson("/workTicket/principalChange/changePrincipal", Map.of("info", Map.of("id", id, "status", 3, "principal", SIGNER), "change", change));
		assertThat(msg(refused)).isEqualTo("该操作目前只支持在签发阶段签发人操作");
		assertThat(ok(CLIENT.postJson("/workTicket/principalChange/changePrincipal", Map.of("info", Map.of("id", id, "status", 1, "principal", SIGNER), "change", change)))).isTrue();
		JsonNode detail = CLIENT.get("/workTicketInfo/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("principal").asLong()).isEqualTo(SIGNER);
		assertThat(detail.get("classGroupMembers").asText()).isEqualTo(SIGNER + "," + LICENSOR);
		// The detail shows the new principal, the members set by the earlier change, and the
		// principal change history.
		assertThat(detail.get("workTicketPrincipalChangeVOList").get(0).get("changePrincipal").asLong()).isEqualTo(SIGNER);

		// Working times are sent as a one-element list. The record is then listed once, with its
		// end time as sent.
		assertThat(ok(getJson("/workTicket/operateTime/saveOrUpdateBatch", List.of(Map.of("ticketId", id,
			"startTime", "2026-05-01 08:00:00", "startPrincipal", SIGNER, "startLicensor", LICENSOR,
			"endTime", "2026-05-01 18:00:00", "endPrincipal", SIGNER, "endLicensor", LICENSOR))))).isTrue();
		JsonNode times = CLIENT.get("/workTicket/operateTime/list", Map.of("ticketId", id)).get("data").get("records");
		assertThat(times.size()).isEqualTo(1);
		assertThat(times.get(0).get("endTime").asText()).isEqualTo("2026-05-01 18:00:00");
	}

	@Test
	void delayWithoutFlowIsRefused() {
		// Without a flow part, the request is refused with a data-format error message.
		JsonNode result = CLIENT.postJson("/workTicket/delay/saveAndStartFlow", Map.of("info", Map.of("id", 1), "delay", Map.of("ticketId", 1)));
		assertThat(ok(result)).isFalse();
		assertThat(msg(result)).isEqualTo("传入数据格式错误");
	}

	/**
	 * 线上工作票（/workTicketInfo/save 开启流程），返回 [工作票ID, 流程实例ID]
	 */
	static String[] onlineTicket(String prefix) {
		// A unique content string lets the query find this ticket among the others.
		String content = prefix + System.nanoTime();
		CLIENT.postJson("/workTicketInfo/save", FirstWorkTicketTest.ticket(content, ADMIN, String.valueOf(SIGNER)));
		// 按单位查也能查到
		JsonNode row = CLIENT.post("/workTicketInfo/queryList", Map.of("workContent", content, "company", "大隆")).get("data").get("records").get(0);
		// The first matching row gives both ids; the save response itself is not checked.
		return new String[]{row.get("id").asText(), row.get("processInstanceId").asText()};
	}

}
