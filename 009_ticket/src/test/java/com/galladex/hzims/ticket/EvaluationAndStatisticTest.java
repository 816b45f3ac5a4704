/*
 * Checks ticket evaluation and the statistics built from tickets by calling the ticket service
 * through CLIENT. The statistics test seeds its own dictionary codes, department, and work and
 * operate tickets, then triggers the TicketInfoMonthStatistic job through its executor. It then
 * compares the paged monthly statistics with the Feign report, pass-rate and quantity endpoints.
 * prepare() runs once before all tests, and the dictionary rows are removed in finally.
 */
package com.galladex.hzims.ticket;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.List;
import java.util.Map;

import static com.galladex.hzims.ticket.TicketSupport.*;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 两票评价与统计：评价 -> 评价列表；XXL TicketInfoMonthStatistic -> 统计分页；Feign 两票统计、月报统计、双票合格率与数量
 */
class EvaluationAndStatisticTest {

	@BeforeAll
	static void prepareStubs() {
		prepare();
	}

	@Test
	void ticketIsEvaluated() {
		String id = ticket("eval-" + System.nanoTime(), "6", DEPT);
		// Saving an evaluation is expected to set isEvaluate to 1 on the ticket's detail view, and
		// the list and page queries filtered by ticketId should each find just this one record.
		assertThat(ok(CLIENT.postJson("/allTicket/ticketEvaluate/save", Map.of("ticketId", id, "ticketType", 2, "evaluate", "执行规范", "status", 1)))).isTrue();
		assertThat(CLIENT.get("/workTicketInfo/detail", Map.of("id", id)).get("data").get("isEvaluate").asInt()).isEqualTo(1);
		JsonNode list = CLIENT.post("/allTicket/ticketEvaluate/list", Map.of("ticketId", id)).get("data");
		assertThat(list.findValuesAsText("evaluate")).containsExactly("执行规范");
		JsonNode page = CLIENT.post("/allTicket/ticketEvaluate/queryList", Map.of("ticketId", id)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
	}

	@Test
	void monthlyStatisticJobAndFeignStatistics() throws Exception {
		long nano = System.nanoTime();
		// Operator precedence makes this 1_000_000 + (nano % 1_000_000) * 2, an even code from
		// 1,000,000 to 2,999,998, and operateType is the next odd code, so the two never collide.
		// For example, nano 123456789 gives workType 1913578, operateType 1913579 and dept
		// 80456789.
		String workType = String.valueOf(1_000_000 + nano % 1_000_000 * 2), operateType = String.valueOf(Long.parseLong(workType) + 1);
		long dept = 80_000_000L + nano % 1_000_000L;
		String month = YearMonth.now().toString();
		// The statistic rows are later queried by these dictionary names, so the entries are fed
		// before the tickets and the job run.
		HzimsClient.feed("blade_dict", List.of(Map.of("code", "workTicketType", "dictKey", workType, "dictValue", "统计工作票" + workType),
			Map.of("code", "operateTicketType", "dictKey", operateType, "dictValue", "统计操作票" + operateType)));
		try {
			// Two work tickets share one type and dept: finished moves to status 11 and is
			// evaluated, while open gets a delay. From this set the assertions expect 2 tickets, 1
			// completed, 1 started and 1 delayed.
			String open = ticket("open-" + nano, workType, dept), finished = ticket("finished-" + nano, workType, dept);
			assertThat(ok(CLIENT.postJson("/workTicketInfo/update", Map.of("id", finished, "status", 11)))).isTrue();
			assertThat(ok(CLIENT.postJson("/workTicket/delay/save", Map.of("ticketId", open, "changeTime", "2026-05-04 08:00:00")))).isTrue();
			assertThat(ok(CLIENT.postJson("/allTicket/ticketEvaluate/save", Map.of("ticketId", finished, "ticketType", 2, "status", 1)))).isTrue();
			Map<String, Object> operate = StandardTicketTest.ticket("operate-" + nano, dept);
			operate.put("ticketType", operateType);
			assertThat(ok(CLIENT.postJson("/standard/ticket/save", operate))).isTrue();

			assertThat(runJob("TicketInfoMonthStatistic", month)).contains("\"code\":200");
			JsonNode work = null;
			// The job's result is polled up to 50 times, 200 ms apart, so about ten seconds pass
			// before a still-null work makes the next assertion fail.
			for (int i = 0; i < 50 && work == null; i++) {
				JsonNode records = CLIENT.post("/allTicket/ticketStatistic/queryList", Map.of("dateTime", month, "ticketInfoType", "统计工作票" + workType)).get("data").get("records");
				work = records.size() > 0 ? records.get(0) : null;
				Thread.sleep(200);
			}
			assertThat(work).isNotNull();
			assertThat(work.get("ticketInfoNumber").asInt()).isEqualTo(2);
			assertThat(work.get("ticketInfoCompleteNum").asInt()).isEqualTo(1);
			assertThat(work.get("ticketInfoStartNum").asInt()).isEqualTo(1);
			assertThat(work.get("ticketInfoDelayNum").asInt()).isEqualTo(1);
			// The monthly row expects 100.0 here, while the report below expects 50.0 for the same
			// two tickets, one of them evaluated, so the two endpoints compute the proportion
			// differently.
			assertThat(work.get("ticketInfoProportion").asDouble()).isEqualTo(100.0);
			JsonNode operateRow = CLIENT.post("/allTicket/ticketStatistic/queryList", Map.of("dateTime", month, "ticketInfoType", "统计操作票" + operateType)).get("data").get("records").get(0);
			assertThat(operateRow.get("ticketInfoNumber").asInt()).isEqualTo(1);

			JsonNode monthly = CLIENT.get("/feign/allTicket/info/getTicketStatistic", Map.of("dateTime", month));
			JsonNode feignWork = null;
			for (JsonNode row : monthly) {
				// Keeps the last matching row; if no row matches, feignWork stays null and the
				// next assertion fails.
				feignWork = ("统计工作票" + workType).equals(row.get("ticketInfoType").asText()) ? row : feignWork;
			}
			assertThat(feignWork.get("ticketInfoProportion").asDouble()).isEqualTo(100.0);

			// The wide date window leaves dept as the real filter, and the rows are expected in
			// order: work tickets first, then 操作票.
			JsonNode report = CLIENT.get("/feign/allTicket/info/getTicketReportStatistic", Map.of("startDate", "2000-01-01 00:00:00",
				"endDate", "2099-12-31 23:59:59", "deptIds", String.valueOf(dept)));
			assertThat(report.get(0).get("ticketInfoNumber").asInt()).isEqualTo(2);
			assertThat(report.get(0).get("ticketInfoDelayNum").asInt()).isEqualTo(1);
			assertThat(report.get(0).get("ticketInfoQualifiedNum").asInt()).isEqualTo(1);
			assertThat(report.get(0).get("ticketInfoProportion").asDouble()).isEqualTo(50.0);
			assertThat(report.get(1).get("ticketInfoType").asText()).isEqualTo("操作票");
			assertThat(report.get(1).get("ticketInfoNumber").asInt()).isEqualTo(1);

			// Feign 以默认（本地化短格式）传递 LocalDateTime
			DateTimeFormatter feignFormat = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT);
			// The window runs from one day before now to one day after, which covers the tickets
			// made in this run; the localized text depends on the JVM's default locale.
			String from = feignFormat.format(LocalDateTime.now().minusDays(1)), to = feignFormat.format(LocalDateTime.now().plusDays(1));
			JsonNode rate = CLIENT.get("/feign/allTicket/info/getDoublePassRate", Map.of("depatList", dept, "firstDateTime", from, "now", to));
			// Three tickets are counted, two work and one operate, and one of them passes: 1 / 3 =
			// 33.333…, rendered as "33.33".
			assertThat(rate.get("doubleTicketCount").asInt()).isEqualTo(3);
			assertThat(rate.get("doubleTicketPassCount").asInt()).isEqualTo(1);
			assertThat(rate.get("doublePassRate").asText()).isEqualTo("33.33");
			// The query parameter named 8001 carries dept, and the single returned row reports
			// station 8001 with the same counts of 3 and 1.
			JsonNode quantity = CLIENT.get("/feign/allTicket/info/getDoublePassQuantity", Map.of("8001", dept, "firstDateTime", from, "now", to));
			assertThat(quantity.size()).isEqualTo(1);
			assertThat(quantity.get(0).get("stationId").asLong()).isEqualTo(8001L);
			assertThat(quantity.get(0).get("doubleTicketCount").asInt()).isEqualTo(3);
			assertThat(quantity.get(0).get("qualifiedCount").asInt()).isEqualTo(1);
		} finally {
			stubDelete("blade_dict", Map.of("code", "workTicketType", "dict_key", workType));
			stubDelete("blade_dict", Map.of("code", "operateTicketType", "dict_key", operateType));
		}
	}

	@Test
	void reportStatisticWithoutDeptsIsRefused() {
		JsonNode result = CLIENT.get("/feign/allTicket/info/getTicketReportStatistic", Map.of("startDate", "2026-01-01", "endDate", "2026-12-31", "deptIds", ""));
		assertThat(ok(result)).isFalse();
		assertThat(msg(result)).isEqualTo("站点统计月报工作票查询机构ID不能为空");
	}

	/**
	 * 线下工作票（指定类型与机构），返回ID
	 */
	private static String ticket(String content, String type, long dept) {
		// The content must be unique, because the id is found again by querying workContent and
		// taking the first record; the save's own response is not checked.
		Map<String, Object> body = FirstWorkTicketTest.ticket(content, null, null);
		body.put("type", type);
		body.put("createDept", dept);
		CLIENT.postJson("/workTicketInfo/save", body);
		return CLIENT.post("/workTicketInfo/queryList", Map.of("workContent", content)).get("data").get("records").get(0).get("id").asText();
	}

	/**
	 * 经执行器端口触发 XXL-Job 任务（与 bin/xxl-run 相同）
	 */
	private static String runJob(String handler, String param) throws Exception {
		// handler and param are spliced into the JSON unescaped, so they must not contain quotes
		// or backslashes; logId and logDateTime both take the current millisecond.
		String body = "{\"jobId\":1,\"executorHandler\":\"" + handler + "\",\"executorParams\":\"" + param + "\",\"glueType\":\"BEAN\","
			+ "\"executorBlockStrategy\":\"SERIAL_EXECUTION\",\"executorTimeout\":0,\"logId\":" + System.currentTimeMillis()
			+ ",\"logDateTime\":" + System.currentTimeMillis() + ",\"glueUpdatetime\":0,\"broadcastIndex\":0,\"broadcastTotal\":1}";
		// Posts to the executor's local run endpoint and returns the raw response body for the
		// caller to check.
		HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:9105/run")).header("Content-Type", "application/json")
			.POST(HttpRequest.BodyPublishers.ofString(body)).build();
		return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
	}

}
