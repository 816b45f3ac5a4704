/*
 * Exercises the ticket service's rule checks over HTTP. It covers argument checks on
 * /firstWorkTicket/nextStep, a billed ticket moved to status 11 with its comment stored on the
 * closed flow task, a save from a department without a signer that leaves no row, removal of an
 * online ticket together with its workflow, and role checks per department. Each test finds its
 * own ticket through a content string ending in System.nanoTime(), so rows from earlier runs are
 * never matched.
 */
package com.galladex.hzims.ticket;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static com.galladex.hzims.ticket.TicketSupport.*;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 两票规则：推进流程的参数校验、无签发人时开票回滚（@AroundFlow）、删除（终止）工作票、机构角色人员校验
 */
class TicketRulesTest {

	/**
	 * Department 9053 gets only ticket_clerk, whose roleId "1" is none of the signer, licensor or
	 * repair-permit role ids that prepare feeds, so later checks can treat 9053 as lacking those
	 * roles.
	 */
	@BeforeAll
	static void prepareStubs() {
		// prepare must run before the extra feed so the shared roles and users exist; its
		// once-only guard makes the call cheap when other classes already ran it.
		prepare();
		// 没有签发人的机构及其用户
		HzimsClient.feed("blade_dept", Map.of("id", 9053, "tenantId", "000000", "parentId", 0, "deptName", "无签发人班组", "deptCategory", 5));
		HzimsClient.feed("blade_user", Map.of("id", 9053001L, "tenantId", "000000", "account", "ticket_clerk", "password", "ticket",
			"name", "值班员", "realName", "值班员", "deptId", "9053", "roleId", "1"));
	}

	@Test
	void nextStepNeedsTicketAndAKnownStatus() {
		// variables carries ticketId but no ticketStatus, and the expected message names both as
		// required.
		JsonNode missing = CLIENT.postJson("/firstWorkTicket/nextStep", Map.of("taskId", "1", "variables", Map.of("ticketId", 1)));
		assertThat(msg(missing)).isEqualTo("完成当前流程必须要传入ticketId&ticketStatus");
		// 99 stands for a ticketStatus that is not among the first-kind ticket's states.
		JsonNode unknown = CLIENT.postJson("/firstWorkTicket/nextStep", Map.of("taskId", "1", "variables", Map.of("ticketId", 1, "ticketStatus", 99)));
		assertThat(msg(unknown)).isEqualTo("传入的ticketStatus不符合第一种工作票定义的状态");
	}

	@Test
	void billedTicketIsInvalidated() {
		String content = "rules-invalid-" + System.nanoTime();
		// The billing response is ignored; the ticket is found next by status 2 and emCode equal
		// to the unique content.
		CLIENT.postJson("/firstWorkTicket/billing", FirstWorkTicketTest.ticket(content, ADMIN, String.valueOf(SIGNER)));
		JsonNode row = CLIENT.get("/firstWorkTicket/pageList", Map.of("status", 2, "emCode", content)).get("data").get("records").get(0);
		String id = row.get("id").asText(), pid = row.get("processInstanceId").asText();
		// The open task id is captured before the transition so its comment can be read back after
		// that task closes.
		String receive = openTask(pid).get("id").asText();
		// task fills in "同意" as comment; it is replaced so the stored text can be told apart from
		// the default.
		Map<String, Object> invalid = task(pid, FirstWorkTicketTest.vars(id, 11, Map.of()));
		invalid.put("comment", "票面填写错误");
		assertThat(ok(CLIENT.postJson("/firstWorkTicket/nextStep", invalid))).isTrue();
		assertThat(CLIENT.get("/firstWorkTicket/detail", Map.of("id", id)).get("data").get("status").asInt()).isEqualTo(11);
		assertThat(STUBS.get("/stub/data/flow_task", Map.of("id", receive)).get("data").get(0).get("comment").asText()).isEqualTo("票面填写错误");
	}

	@Test
	void ticketOfADeptWithoutSignerIsRolledBack() {
		String content = "rules-nosigner-" + System.nanoTime();
		Map<String, Object> body = FirstWorkTicketTest.ticket(content, ADMIN, String.valueOf(SIGNER));
		body.put("createDept", 9053);
		// Posted with ticket_clerk's token, a user of department 9053, matching createDept above.
		JsonNode result = postJsonAs("ticket_clerk", "/workTicketInfo/save", body);
		assertThat(ok(result)).isFalse();
		assertThat(msg(result)).isEqualTo("传入参数无法转换为工作流对象");
		// A zero total shows the failed save was rolled back rather than leaving a ticket without
		// a workflow.
		assertThat(CLIENT.post("/workTicketInfo/queryList", Map.of("workContent", content)).get("data").get("total").asInt()).isZero();
	}

	@Test
	void removeTerminatesTheTicketAndItsWorkflow() {
		String[] online = WorkTicketChangesTest.onlineTicket("rules-remove-");
		assertThat(msg(CLIENT.get("/workTicketInfo/remove", Map.of("id", online[0], "comment", "计划取消")))).isEqualTo("删除成功！");
		// Removal must change the ticket status to 16, mark the process "over" and leave no open
		// task.
		assertThat(CLIENT.get("/workTicketInfo/detail", Map.of("id", online[0])).get("data").get("status").asInt()).isEqualTo(16);
		assertThat(processStatus(online[1])).isEqualTo("over");
		assertThat(openTask(online[1])).isNull();

		// A nanoTime value serves as an id with no ticket row.
		JsonNode unknown = CLIENT.get("/workTicketInfo/remove", Map.of("id", System.nanoTime(), "comment", "x"));
		assertThat(msg(unknown)).isEqualTo("删除失败！未查询到相关记录");
	}

	@Test
	void rolesOfADeptAreVerified() {
		// DEPT holds ticket_signer and ticket_licensor through prepare, so both aliases are
		// satisfied; for 9053 the message must name both missing aliases.
		JsonNode both = CLIENT.get("/workTicketInfo/verificationRole", Map.of("deptId", DEPT, "roleAliasArray", "signer,licensor")).get("data");
		assertThat(both.get("flag").asBoolean()).isTrue();
		JsonNode none = CLIENT.get("/workTicketInfo/verificationRole", Map.of("deptId", 9053, "roleAliasArray", "signer,licensor")).get("data");
		assertThat(none.get("flag").asBoolean()).isFalse();
		assertThat(none.get("message").asText()).contains("signer", "licensor");
		assertThat(CLIENT.get("/workTicketInfo/userListByRoleAlias", Map.of("roleAlias", "licensor")).get("data")
			.findValuesAsText("account")).contains("ticket_licensor");
	}

}
