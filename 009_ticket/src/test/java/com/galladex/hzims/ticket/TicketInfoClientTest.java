/*
 * Tests the Feign endpoints of the work-ticket service. It builds one department's data: an online
 * ticket marked undone, an offline ticket set to status 11, a delay, a principal change and an
 * operation ticket, all sharing one plan time. It then checks the by-time queries, the work and
 * operation ticket statistics, the statistics over a one-day-either-side window and the check
 * counts for that department. An unknown ticket id makes updateUndoneStatus fail.
 */
package com.galladex.hzims.ticket;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import static com.galladex.hzims.ticket.TicketSupport.*;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 工作票 Feign 接口：逾期未完成 -> 按时间查询工作票/操作票/移交 -> 工作票与操作票统计 -> 安全检查统计
 */
class TicketInfoClientTest {

	private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	@BeforeAll
	static void prepareStubs() {
		prepare();
	}

	@Test
	void overdueTicketIsUndoneAndTicketsAreCountedForOperational() {
		long nano = System.nanoTime();
		// Department id is 81,000,000 plus nano mod 1,000,000, so the dept-filtered statistics
		// only count this run's records.
		long dept = 81_000_000L + nano % 1_000_000L;
		// The plan time is a far-future base plus nano mod 5,000,000 minutes; for example, 90
		// gives the base plus 90 minutes. Queries below use it as both start and end, so only this
		// run's records fall in range.
		String plan = FORMAT.format(LocalDateTime.of(2090, 1, 1, 0, 0).plusMinutes(nano % 5_000_000L));
		// The first ticket is online, with a principal and a member, so it has a process; the
		// second is offline.
		String overdue = ticket("overdue-" + nano, ADMIN, String.valueOf(SIGNER), dept, plan);
		String finished = ticket("finished-" + nano, null, null, dept, plan);
		String pid = CLIENT.get("/workTicketInfo/detail", Map.of("id", overdue)).get("data").get("processInstanceId").asText();

		// Marking the online ticket undone sets status 17 and also ends its process.
		assertThat(ok(CLIENT.get("/feign/workTicket/info/updateUndoneStatus", Map.of("ticketId", overdue)))).isTrue();
		assertThat(CLIENT.get("/workTicketInfo/detail", Map.of("id", overdue)).get("data").get("status").asInt()).isEqualTo(17);
		assertThat(processStatus(pid)).isEqualTo("over");

		// These writes are not asserted. They supply what the counts below expect: one complete
		// ticket, one delay on the overdue ticket and one principal change, a transfer, on the
		// finished ticket.
		CLIENT.postJson("/workTicketInfo/update", Map.of("id", finished, "status", 11));
		CLIENT.postJson("/workTicket/delay/save", Map.of("ticketId", overdue, "changeTime", "2090-02-01 08:00:00"));
		CLIENT.postJson("/workTicket/principalChange/save", Map.of("ticketId", finished, "initialPrincipal", ADMIN, "changePrincipal", SIGNER));
		Map<String, Object> operate = StandardTicketTest.ticket("operate-" + nano, dept);
		// Giving the operation ticket the same start time puts it inside the by-time range.
		operate.put("startTime", plan);
		CLIENT.postJson("/standard/ticket/save", operate);

		Map<String, Object> range = Map.of("startDate", plan, "endDate", plan);
		// The by-time query must return exactly the two work tickets saved above, in any order.
		assertThat(CLIENT.get("/feign/workTicket/info/getWorkTicketByTime", range).get("data").findValuesAsText("id")).containsExactlyInAnyOrder(overdue, finished);
		assertThat(CLIENT.get("/feign/workTicket/info/getOperateTicketByTime", range).get("data").findValuesAsText("title")).containsExactly("operate-" + nano);
		assertThat(CLIENT.get("/feign/workTicket/info/getWorkTicketTransfer", range).get("data").findValuesAsText("ticketId")).containsExactly(finished);

		Map<String, Object> byDept = Map.of("startDate", plan, "endDate", plan, "deptList", List.of(dept));
		JsonNode statistic = CLIENT.postJson("/feign/workTicket/info/getWorkTicketStatistic", byDept).get("data");
		assertThat(statistic.get("total").asInt()).isEqualTo(2);
		assertThat(statistic.get("complete").asInt()).isEqualTo(1);
		assertThat(statistic.get("invalid").asInt()).isZero();
		assertThat(statistic.get("delay").asInt()).isEqualTo(1);
		assertThat(statistic.get("transfer").asInt()).isEqualTo(1);
		assertThat(CLIENT.postJson("/feign/workTicket/info/getOperateTicketStatistic", byDept).get("data").asInt()).isEqualTo(1);

		// The window runs from one day before now to one day after. Within it, for this dept, 2
		// work tickets and 1 operation ticket are expected.
		String today = FORMAT.format(LocalDateTime.now().minusDays(1)), tomorrow = FORMAT.format(LocalDateTime.now().plusDays(1));
		JsonNode month = CLIENT.postJson("/feign/workTicket/info/getOperateWorkStatistic", Map.of("startDate", today, "endDate", tomorrow, "deptList", List.of(dept))).get("data");
		assertThat(month.get("work").asInt()).isEqualTo(2);
		assertThat(month.get("operate").asInt()).isEqualTo(1);

		JsonNode check = CLIENT.get("/feign/workTicket/info/getWorkTicketCheck", Map.of("startDate", today, "endDate", tomorrow, "dept", dept)).get("data");
		assertThat(check.get("total").asInt()).isEqualTo(2);
		// Neither work ticket counts as qualified, so the qualified count is 0 out of a total of
		// 2.
		assertThat(check.get("qualified").asInt()).isZero();
		assertThat(check.get("projectTypeName").asText()).isNotEmpty();
	}

	@Test
	void undoneStatusOfAnUnknownTicketFails() {
		// A nanoTime value is used as a ticket id that does not exist.
		assertThat(ok(CLIENT.get("/feign/workTicket/info/updateUndoneStatus", Map.of("ticketId", System.nanoTime())))).isFalse();
	}

	private static String ticket(String content, Long principal, String members, long dept, String planStart) {
		// Starts from the shared builder, then overrides the department and plan start. The id is
		// found afterwards through the unique content.
		Map<String, Object> body = FirstWorkTicketTest.ticket(content, principal, members);
		body.put("createDept", dept);
		body.put("planStartTime", planStart);
		CLIENT.postJson("/workTicketInfo/save", body);
		return CLIENT.post("/workTicketInfo/queryList", Map.of("workContent", content)).get("data").get("records").get(0).get("id").asText();
	}

}
