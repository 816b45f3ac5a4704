/*
 * Tests batch saving and execution of work-ticket safety measures. licensedTicket saves an offline
 * ticket without measures and with a chosen licenseTime, then returns its id found by unique
 * content. A past time lets execution run; a far-future time makes it be refused. The first test
 * also checks that a measure in progress under ADMIN cannot be taken over by the licensor account,
 * and that offline execution sets status 3 directly.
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
 * 工作票安全措施：批量保存 -> 列表 -> 批量执行 -> 线下执行；许可时间与他人执行的校验
 */
class SafetyMeasureTest {

	@BeforeAll
	static void prepareStubs() {
		prepare();
	}

	@Test
	void measuresAreSavedListedAndExecuted() {
		// A license time in the past, so the time check passes.
		String ticketId = licensedTicket("2020-01-01 08:00:00");
		assertThat(ok(CLIENT.postJson("/workTicket/safetyMeasure/saveOrUpdateBatch", List.of(
			Map.of("ticketId", ticketId, "measure", "拉开3号机出口刀闸", "type", "1", "status", 1, "sort", 1),
			Map.of("ticketId", ticketId, "measure", "装设3号机接地线", "type", "2", "status", 1, "sort", 1))))).isTrue();
		JsonNode measures = list(ticketId);
		assertThat(measures.findValuesAsText("measure")).containsExactly("拉开3号机出口刀闸", "装设3号机接地线");
		String first = measures.get(0).get("id").asText(), second = measures.get(1).get("id").asText();

		// ADMIN moves the first measure to status 2, which records ADMIN as its executor.
		assertThat(ok(CLIENT.postJson("/workTicket/safetyMeasure/executeMeasureBatch", List.of(
			Map.of("id", first, "ticketId", ticketId, "status", 2, "executeImgUrl", "a.png", "executeRemark", "已拉开"))))).isTrue();
		// 执行中的措施只能由执行人继续操作
		JsonNode taken = postJsonAs("ticket_licensor", "/workTicket/safetyMeasure/executeMeasureBatch", List.of(
			Map.of("id", first, "ticketId", ticketId, "status", 3)));
		// The refusal message carries the measure text in brackets.
		assertThat(msg(taken)).isEqualTo("[拉开3号机出口刀闸]措施已被他人执行");

		// Offline execution posts the full measure fields and goes straight to status 3.
		assertThat(ok(CLIENT.postJson("/workTicket/safetyMeasure/executeOfflineMeasure", List.of(
			Map.of("id", second, "ticketId", ticketId, "measure", "装设3号机接地线", "type", "2", "status", 3, "sort", 1))))).isTrue();
		measures = list(ticketId);
		// The first measure is still at status 2, because the licensor's attempt was refused.
		assertThat(measures.get(0).get("status").asInt()).isEqualTo(2);
		assertThat(measures.get(0).get("executor").asLong()).isEqualTo(ADMIN);
		assertThat(measures.get(0).get("executeRemark").asText()).isEqualTo("已拉开");
		assertThat(measures.get(1).get("status").asInt()).isEqualTo(3);
		// Offline execution also records the caller, ADMIN, as executor and stamps an executeTime.
		assertThat(measures.get(1).get("executor").asLong()).isEqualTo(ADMIN);
		assertThat(measures.get(1).get("executeTime").asText()).isNotEmpty();
	}

	@Test
	void measuresOfATicketNotYetLicensedCannotBeExecuted() {
		// A far-future license time, so the execution below must fail the time check.
		String ticketId = licensedTicket("2099-01-01 08:00:00");
		CLIENT.postJson("/workTicket/safetyMeasure/saveOrUpdateBatch", List.of(Map.of("ticketId", ticketId, "measure", "拉开刀闸", "type", "1", "status", 1, "sort", 1)));
		String id = list(ticketId).get(0).get("id").asText();
		JsonNode result = CLIENT.postJson("/workTicket/safetyMeasure/executeMeasureBatch", List.of(Map.of("id", id, "ticketId", ticketId, "status", 2)));
		assertThat(msg(result)).isEqualTo("该任务还未到工作票许可时间，无法执行");
		// Status is still 1 after the refusal, so the refused batch changed nothing.
		assertThat(list(ticketId).get(0).get("status").asInt()).isEqualTo(1);
	}

	private static JsonNode list(String ticketId) {
		// Returns the records array of the paged measure list.
		return CLIENT.get("/workTicket/safetyMeasure/list", Map.of("ticketId", ticketId)).get("data").get("records");
	}

	/**
	 * 线下工作票，许可时间为给定时间
	 */
	private static String licensedTicket(String licenseTime) {
		String content = "measure-" + System.nanoTime();
		Map<String, Object> body = FirstWorkTicketTest.ticket(content, null, null);
		// The builder's default measure is removed, so the ticket's list holds only the measures
		// each test saves itself.
		body.remove("workTicketSafetyMeasureDtoList");
		body.put("licenseTime", licenseTime);
		CLIENT.postJson("/workTicketInfo/save", body);
		// The unique content lets the first queryList record be taken as this ticket.
		return CLIENT.post("/workTicketInfo/queryList", Map.of("workContent", content)).get("data").get("records").get(0).get("id").asText();
	}

}
