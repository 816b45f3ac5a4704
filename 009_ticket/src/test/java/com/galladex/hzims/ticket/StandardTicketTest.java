/*
 * Tests an operation ticket from save to statistics. Saving starts a process with ADMIN as
 * candidate. All measures are executed in one batch. A guardian completeTask with status 2 leads
 * to principalConfirm, and a ticket completeTask with status 3 ends the process. The detail, the
 * xlsx export and the Feign check statistics for the ticket's department are then verified. The
 * ticket builder is shared with TicketInfoClientTest; saving without measures must be refused.
 */
package com.galladex.hzims.ticket;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import static com.galladex.hzims.ticket.TicketSupport.*;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 操作票：新增（开启流程） -> 执行操作项 -> 监护人确认 -> 值班负责人确认 -> 分页 -> 导出；Feign 操作票统计
 */
class StandardTicketTest {

	@BeforeAll
	static void prepareStubs() {
		prepare();
	}

	@Test
	void operationTicketIsExecutedConfirmedAndCounted() throws Exception {
		// Department id is 77,000,000 plus nanoTime mod 1,000,000. For example, a nanoTime ending
		// in 123456 gives 77,123,456. The statistics filtered by this dept therefore expect
		// exactly this one ticket.
		long dept = 77_000_000L + System.nanoTime() % 1_000_000L;
		String title = "operate-" + System.nanoTime();
		assertThat(ok(CLIENT.postJson("/standard/ticket/save", ticket(title, dept)))).isTrue();

		JsonNode row = CLIENT.post("/standard/ticket/queryList", Map.of("title", title)).get("data").get("records").get(0);
		String id = row.get("id").asText(), pid = row.get("processInstanceId").asText();
		assertThat(row.get("code").asText()).startsWith("YX-DQ-");
		assertThat(row.get("status").asInt()).isEqualTo(1);
		assertThat(openTask(pid).get("candidates").asText()).isEqualTo("taskUser_" + ADMIN);

		JsonNode measures = CLIENT.get("/standard/measure/queryList", Map.of("ticketId", id)).get("data").get("records");
		// Every listed measure becomes a fresh map with its id, the ticket id and status 2, so the
		// whole batch is marked executed in one call.
		List<Map<String, Object>> executed = StreamSupport.stream(measures.spliterator(), false).map(m -> {
			Map<String, Object> item = new HashMap<>();
			item.put("id", m.get("id").asText());
			item.put("ticketId", id);
			item.put("status", 2);
			return item;
		}).collect(Collectors.toList());
		assertThat(ok(CLIENT.postJson("/standard/measure/updateMeasureBatch", executed))).isTrue();

		// The body pairs the ticket info (id and new status) with the flow task for the process.
		assertThat(ok(CLIENT.postJson("/standard/measure/completeTask", Map.of("info", Map.of("id", id, "status", 2), "flow", task(pid, Map.of()))))).isTrue();
		assertThat(openTask(pid).get("task_key").asText()).isEqualTo("principalConfirm");
		// The principal confirmation goes through getJson rather than postJson, with status 3.
		assertThat(ok(getJson("/standard/ticket/completeTask", Map.of("info", Map.of("id", id, "status", 3), "flow", task(pid, Map.of()))))).isTrue();
		assertThat(processStatus(pid)).isEqualTo("over");

		JsonNode detail = CLIENT.get("/standard/ticket/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("status").asInt()).isEqualTo(3);
		assertThat(detail.get("principalTime").asText()).isNotEmpty();
		// containsOnly makes every measure's executor, compared as text, equal ADMIN.
		assertThat(detail.get("standardTicketMeasureVOList").findValuesAsText("executor")).containsOnly(String.valueOf(ADMIN));
		assertThat(CLIENT.post("/standard/ticket/queryList", Map.of("title", title, "status", 3)).get("data").get("total").asInt()).isEqualTo(1);

		raw("/standard/ticket/exportTicketPdf?id=" + id);
		Path xlsx = output("target/hzims/ticket/xlsx", title + ".xlsx");
		// The export must contain the title and both measures, each with its sort number and a
		// tick.
		assertThat(cells(xlsx)).contains("倒闸操作票", detail.get("code").asText(), title, "1|拉开101开关|√", "2|合上1011接地刀闸|√");

		// The date range is wide, so only the dept narrows the check. One qualified ticket out of
		// a total of 1 gives a qualifiedRate of 100.0.
		JsonNode check = CLIENT.get("/feign/operateTicket/info/getOperateTicketCheck", Map.of("startDate", "2000-01-01 00:00:00",
			"endDate", "2099-12-31 23:59:59", "dept", dept)).get("data");
		assertThat(check.get("total").asInt()).isEqualTo(1);
		assertThat(check.get("qualified").asInt()).isEqualTo(1);
		assertThat(check.get("qualifiedRate").asDouble()).isEqualTo(100.0);
		assertThat(check.get("projectTypeName").asText()).isNotEmpty();
	}

	@Test
	void operationTicketWithoutMeasuresIsRefused() {
		Map<String, Object> body = ticket("empty-" + System.nanoTime(), DEPT);
		body.remove("workTicketSafetyMeasureDtoList");
		JsonNode result = CLIENT.postJson("/standard/ticket/save", body);
		assertThat(ok(result)).isFalse();
		assertThat(msg(result)).isEqualTo("请选择对应的安全措施");
	}

	static Map<String, Object> ticket(String title, long dept) {
		Map<String, Object> body = new HashMap<>();
		body.put("title", title);
		// The builder stores its measures under workTicketSafetyMeasureDtoList, the key the
		// refusal test removes.
		body.put("ticketType", "3");
		body.put("company", "大隆水电站");
		body.put("createDept", dept);
		body.put("issueOrderPerson", ADMIN);
		body.put("accessOrderPerson", SIGNER);
		body.put("guardian", ADMIN);
		body.put("principal", ADMIN);
		body.put("startTime", "2026-08-01 09:00:00");
		body.put("endTime", "2026-08-01 10:00:00");
		body.put("workTicketSafetyMeasureDtoList", List.of(Map.of("measure", "拉开101开关", "sort", 1, "status", 1),
			Map.of("measure", "合上1011接地刀闸", "sort", 2, "status", 1)));
		return body;
	}

}
