/*
 * Tests drive the first-type work ticket over HTTP in three ways. An online ticket is billed,
 * found in the page list, then pushed node by node through nextStep, with a delay round trip,
 * until its process is over and it can be previewed. An offline ticket with no principal or
 * members is licensed and finished without any process. A billing message published on the Redis
 * channel opens a ticket. Each test uses a nanoTime-based string as both workContent and emCode,
 * so every query filters down to that test's own ticket. The step and vars helpers build the task
 * variables for each node, and ticket builds the billing body that other test classes reuse and
 * modify.
 */
package com.galladex.hzims.ticket;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.galladex.hzims.ticket.TicketSupport.*;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 第一种工作票：开票（自动签发） -> 分页 -> 详情 -> 逐节点推进（含延期申请、许可、确认） -> 终结 -> 预览；
 * 线下工作票许可与完成；work::ticket::flow 开票消息
 */
class FirstWorkTicketTest {

	/**
	 * Shared TicketSupport setup, run once before any test of this class.
	 */
	@BeforeAll
	static void prepareStubs() {
		prepare();
	}

	@Test
	void billingRunsTheWorkflowThroughDelayToTheEnd() throws Exception {
		// The nanoTime suffix keeps the content unique across runs, so the emCode filter below can
		// expect a total of exactly 1.
		String content = "first-" + System.nanoTime();
		// Principal ADMIN plus a comma-joined member list of SIGNER and LICENSOR is the
		// combination the ticket builder treats as an online ticket.
		assertThat(ok(CLIENT.postJson("/firstWorkTicket/billing", ticket(content, ADMIN, SIGNER + "," + LICENSOR)))).isTrue();

		// 开票后自动签发：待负责人接收
		JsonNode page = CLIENT.get("/firstWorkTicket/pageList", Map.of("status", 2, "emCode", content)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
		JsonNode row = page.get("records").get(0);
		String id = row.get("id").asText(), pid = row.get("processInstanceId").asText();
		// SIGNER is listed among the members, yet the recorded signer is expected to be ADMIN.
		assertThat(row.get("signer").asLong()).isEqualTo(ADMIN);
		assertThat(row.get("code").asText()).startsWith("S-DQ-");
		assertThat(openTask(pid).get("task_key").asText()).isEqualTo("receive");

		JsonNode detail = CLIENT.get("/firstWorkTicket/detail", Map.of("id", id)).get("data");
		// The first safety measure's id is kept because later steps send it back inside
		// ticketMeasures.
		String measureId = detail.get("workTicketSafetyMeasureVOList").get(0).get("id").asText();
		assertThat(detail.get("workTicketContentDtoList").findValuesAsText("workContent")).containsExactly("更换1号机导叶");

		// Statuses 3, 4 and 5 are posted in order. Step 4 marks the kept measure with status 3,
		// and step 5 sends only its id. After step 5 the open task must be membersConfirm.
		step(id, pid, 3, Map.of());
		step(id, pid, 4, Map.of("ticketMeasures", List.of(Map.of("id", measureId, "status", 3))));
		step(id, pid, 5, Map.of("ticketMeasures", List.of(Map.of("id", measureId))));
		assertThat(openTask(pid).get("task_key").asText()).isEqualTo("membersConfirm");

		// 工作中申请延期 -> 许可人许可 -> 负责人确认，回到工作中
		Map<String, Object> delay = Map.of("initialTime", "2026-05-02 08:00:00", "changeTime", "2026-05-03 08:00:00", "remark", "设备未到货");
		// The delay request is posted with ticketStatus 9 and pass false, and it must move the
		// process to the licensorDelay node.
		assertThat(ok(CLIENT.postJson("/firstWorkTicket/delay", task(pid, vars(id, 9, Map.of("ticketDelay", delay, "pass", false)))))).isTrue();
		assertThat(openTask(pid).get("task_key").asText()).isEqualTo("licensorDelay");
		// The delay record's id is read back from the detail, because both the license and the
		// confirm refer to the saved delay by id.
		String delayId = CLIENT.get("/firstWorkTicket/detail", Map.of("id", id)).get("data").get("workTicketDelayVOList").get(0).get("id").asText();
		assertThat(ok(CLIENT.postJson("/firstWorkTicket/licenseDelay", task(pid, vars(id, 10, Map.of("ticketDelay", Map.of("id", delayId))))))).isTrue();
		// Confirming the delay sends status 5 again, the same status as before the delay, and the
		// process returns to membersConfirm.
		assertThat(ok(CLIENT.postJson("/firstWorkTicket/confirmDelay", task(pid, vars(id, 5, Map.of("ticketDelay", Map.of("id", delayId))))))).isTrue();
		assertThat(openTask(pid).get("task_key").asText()).isEqualTo("membersConfirm");

		// The remaining nodes are 6, 7 and 8. The licenseEndTime from step 7 and the
		// groundWireCode from step 8 are checked later in the detail and in the preview.
		step(id, pid, 6, Map.of("confirmImgUrls", "confirm.png", "confirmImgFilenames", "confirm"));
		step(id, pid, 7, Map.of("licenseEndTime", "2026-05-03 08:00:00", "licenseImgUrls", "end.png"));
		step(id, pid, 8, Map.of("groundWireCode", "GW-01", "groundWireCount", "2", "groundSwitchCount", "1"));
		// After the last step the process status must read "over".
		assertThat(processStatus(pid)).isEqualTo("over");

		detail = CLIENT.get("/firstWorkTicket/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("status").asInt()).isEqualTo(8);
		assertThat(detail.get("licensor").asLong()).isEqualTo(ADMIN);
		assertThat(detail.get("licenseEndTime").asText()).isEqualTo("2026-05-03 08:00:00");
		assertThat(detail.get("workTicketSafetyMeasureVOList").get(0).get("completer").asLong()).isEqualTo(ADMIN);
		JsonNode delayVO = detail.get("workTicketDelayVOList").get(0);
		assertThat(delayVO.get("changeTime").asText()).isEqualTo("2026-05-03 08:00:00");
		assertThat(delayVO.get("licensor").asLong()).isEqualTo(ADMIN);
		assertThat(delayVO.get("principalTime").asText()).isNotEmpty();
		// contains, not containsExactly, so other flow codes may also be recorded.
		assertThat(detail.get("workTicketFlowVOList").findValuesAsText("flowCode")).contains("3", "6", "7");
		// Exactly one evaluation record is expected for the finished ticket.
		assertThat(CLIENT.post("/allTicket/ticketEvaluate/list", Map.of("ticketId", id)).get("data").size()).isEqualTo(1);

		// 预览：按模板生成工作票 xlsx（PDF 由 Spire.XLS 转换）
		raw("/firstWorkTicket/preview?ticketType=6&ticketId=" + id);
		// The preview is written under the content string as its file name, so each run checks its
		// own file.
		Path xlsx = output("target/hzims/ticket/xlsx", content + ".xlsx");
		assertThat(Files.exists(xlsx)).isTrue();
		assertThat(cells(xlsx)).contains("电气第一种工作票", detail.get("code").asText(), "GW-01", "断开1号机出口开关|已执行", "2026年05月03日 08时00分");
	}

	/**
	 * Offline path: without a principal or members the ticket gets no process, so licensing and
	 * finishing go through dedicated endpoints.
	 */
	@Test
	void offlineTicketIsLicensedByALicensorAndFinished() {
		String content = "offline-" + System.nanoTime();
		assertThat(ok(CLIENT.postJson("/firstWorkTicket/billing", ticket(content, null, null)))).isTrue();
		// The offline ticket is looked up under status 14, the status it has right after billing.
		JsonNode row = CLIENT.get("/firstWorkTicket/pageList", Map.of("status", 14, "emCode", content)).get("data").get("records").get(0);
		String id = row.get("id").asText();
		assertThat(row.get("processInstanceId").asText()).isEmpty();

		Map<String, Object> license = Map.of("id", id, "licenseEndTime", "2026-06-01 18:00:00", "licenseImgUrls", "paper.png");
		// The default client account lacks the licensor role, so the first attempt is refused with
		// that message.
		JsonNode refused = CLIENT.postJson("/firstWorkTicket/licenseOfflineTicket", license);
		assertThat(ok(refused)).isFalse();
		assertThat(msg(refused)).isEqualTo("当前操作人没有许可人角色，无法执行该操作");

		// The same body sent as the ticket_licensor account succeeds, and the recorded licensor is
		// LICENSOR.
		assertThat(ok(postJsonAs("ticket_licensor", "/firstWorkTicket/licenseOfflineTicket", license))).isTrue();
		JsonNode detail = CLIENT.get("/firstWorkTicket/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("status").asInt()).isEqualTo(15);
		assertThat(detail.get("licensor").asLong()).isEqualTo(LICENSOR);

		// Unlike the license call, finishing wraps the id and image in a workTicketInfoDto object.
		assertThat(ok(CLIENT.postJson("/firstWorkTicket/finishOfflineTicket",
			Map.of("workTicketInfoDto", Map.of("id", id, "finishImgUrls", "finish.png"))))).isTrue();
		detail = CLIENT.get("/firstWorkTicket/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("status").asInt()).isEqualTo(16);
		// The flow records keep the license image and then the finish image, in that order.
		assertThat(detail.get("workTicketFlowVOList").findValuesAsText("firstValue")).containsExactly("paper.png", "finish.png");
		// 不带状态的分页列出各状态的票
		assertThat(CLIENT.get("/firstWorkTicket/pageList", Map.of("emCode", content)).get("data").get("total").asInt()).isEqualTo(1);
	}

	/**
	 * Two messages share the same emCode, but only one uses the billing node key. Because the page
	 * query filters by emCode, containsExactly on workContent proves the receive-node message
	 * created nothing.
	 */
	@Test
	void billingMessageOnTheFlowChannelOpensATicket() throws Exception {
		String content = "msg-" + System.nanoTime();
		Map<String, Object> other = ticket(content, null, null);
		other.put("workContent", content + "-ignored");
		Map<String, Object> ignored = Map.of("taskDefinitionKey", "receive", "workTicketInfo", other);
		Map<String, Object> billing = Map.of("taskDefinitionKey", "startEvent1", "workTicketInfo", ticket(content, null, null));
		redis(redis -> {
			redis.convertAndSend("work::ticket::flow", json(ignored));
			redis.convertAndSend("work::ticket::flow", json(billing));
		});
		// Message handling is asynchronous, so the page is polled up to 50 times with 200 ms
		// sleeps, about 10 s in all. If no ticket appears, page holds the last empty result and
		// the assertion fails.
		JsonNode page = null;
		for (int i = 0; i < 50; i++) {
			page = CLIENT.get("/firstWorkTicket/pageList", Map.of("status", 14, "emCode", content)).get("data");
			if (page.get("total").asInt() > 0) {
				break;
			}
			Thread.sleep(200);
		}
		// 只有开票节点（startEvent1）的消息开票，其他节点的消息不处理
		assertThat(page.get("records").findValuesAsText("workContent")).containsExactly(content);
		assertThat(page.get("records").get(0).get("code").asText()).startsWith("S-DQ-");
	}

	/**
	 * Posts one nextStep. The assertion label carries the status and the raw response so that a
	 * failing node can be identified.
	 */
	private static void step(String id, String pid, int status, Map<String, Object> extra) {
		JsonNode result = CLIENT.postJson("/firstWorkTicket/nextStep", task(pid, vars(id, status, extra)));
		assertThat(ok(result)).as("status %s: %s", status, result).isTrue();
	}

	/**
	 * Copies extra into a mutable HashMap, since callers pass immutable Map.of values. ticketId
	 * and ticketStatus are put last, so same-named keys in extra are overwritten.
	 */
	static Map<String, Object> vars(String ticketId, int status, Map<String, Object> extra) {
		Map<String, Object> vars = new HashMap<>(extra);
		vars.put("ticketId", ticketId);
		vars.put("ticketStatus", status);
		return vars;
	}

	/**
	 * 开票信息：负责人与工作班成员齐全时走线上流程，否则为线下（备案）工作票
	 */
	static Map<String, Object> ticket(String content, Long principal, String members) {
		// A HashMap is used because principal and members may be null, which Map.of rejects, and
		// because callers later put or remove keys.
		Map<String, Object> body = new HashMap<>();
		// Type "6" is the ticket type that the first-ticket preview is also called with.
		body.put("type", "6");
		body.put("createDept", DEPT);
		body.put("company", "大隆水电站");
		body.put("workContent", content);
		body.put("emCode", content);
		body.put("addressEquName", "1号机");
		body.put("principal", principal);
		body.put("classGroupMembers", members);
		body.put("planStartTime", "2026-05-01 08:00:00");
		body.put("planEndTime", "2026-05-02 08:00:00");
		body.put("workTicketSafetyMeasureDtoList", List.of(Map.of("measure", "断开1号机出口开关", "type", "1", "status", 1, "sort", 1)));
		body.put("workTicketContentDtoList", List.of(Map.of("addressEquName", "1号机", "workContent", "更换1号机导叶")));
		return body;
	}

	/**
	 * A checked Jackson exception is rethrown as IllegalStateException, so json can be called
	 * inside the lambda passed to redis.
	 */
	private static String json(Object value) {
		try {
			return new com.fasterxml.jackson.databind.ObjectMapper().writeValueAsString(value);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

}
