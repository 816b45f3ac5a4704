/*
 * Takes one phenomenon through both workflows on port 8103. The check process classifies it as a
 * defect, which starts a defect process; that process is handled, and then the check process is
 * concluded. The day counters, the monthly total row and the equipment statistics are read before
 * and after, so each is expected to rise by exactly one whatever data already exists. Open flow
 * task ids come from the service on port 8100 through task, and flow wraps them with the variables
 * each step submits.
 */
package com.galladex.hzims.operational.defect;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 缺陷处理：现象甄别为缺陷(启动处理流程) -> 缺陷列表 -> 详情 -> 执行处理流程 -> 详情 -> 定论；
 * 当日现象、缺陷统计，缺陷月报（本月发生、消除数）及其 Excel 导出，设备缺陷统计
 */
class OperDefectTest {

	private final HzimsClient client = new HzimsClient(8103);

	private final HzimsClient stubs = new HzimsClient(8100);

	@Test
	void defectFromPhenomenonIsHandled() throws Exception {
		long nano = System.nanoTime();
		// Keeps the discriminator id in its own range. For example, nano 123_456_789_012 gives
		// 456_789_012 + 7_000_000_000 = 7_456_789_012.
		long discriminator = nano % 1_000_000_000L + 7_000_000_000L;
		OperPhenomenonTest.discriminator(discriminator, "disc" + nano, "甄别员" + nano);
		// Dictionary labels for handleStatus 0 and 1.
		HzimsClient.feed("blade_dict", List.of(Map.of("code", "defectHandleStatus", "dictKey", "0", "dictValue", "处理中"),
			Map.of("code", "defectHandleStatus", "dictKey", "1", "dictValue", "已处理")));

		String today = LocalDate.now().toString(), month = YearMonth.now().toString();
		JsonNode flawsBefore = client.get("/flaw/count/getTheDayFlawCount", Map.of("date", today)).get("data");
		JsonNode defectsBefore = client.get("/flaw/count/getTheDayDefectCount", Map.of("date", today)).get("data");
		// total picks the 合计 row, so the month is compared on the sum over all defect levels.
		JsonNode monthBefore = total(client.get("/defect/getDefectStatistics", Map.of("month", month)).get("data").get("currentMonth"));

		JsonNode phenomenon = client.postJson("/phenomenon/save", Map.of("name", "现象" + nano, "sourceCode", "ZB", "emCode", "EM" + nano, "descripiton", "漏水" + nano)).get("data");
		String checkProcess = phenomenon.get("checkProcessInstanceId").asText();
		// Map.of takes at most ten pairs, so the two planned times are added to a HashMap
		// afterwards.
		Map<String, Object> discriminate = new HashMap<>(Map.of("pass", true, "discriminateStatus", "1", "isDefect", 1, "discriminateDesc", "需处理",
			"safeInfos", "", "workStandards", "规范", "problemUser", "taskUser_1", "planHours", 2, "defectLevel", "1"));
		discriminate.put("planStartTime", today + " 08:00:00");
		discriminate.put("planEndTime", today + " 10:00:00");
		assertThat(client.postJson("/phenomenon/handleCheckProcess", flow(task(checkProcess), checkProcess, discriminate)).get("success").asBoolean()).isTrue();

		// The defect code is already on the saved phenomenon. The defect list filtered by that
		// code must hold only this defect, still at handleStatus 0.
		String defectCode = phenomenon.get("defectCode").asText();
		JsonNode page = client.get("/defect/list", Map.of("defectCode", defectCode)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
		JsonNode defect = page.get("records").get(0);
		assertThat(defect.get("handleStatus").asText()).isEqualTo("0");
		String id = defect.get("id").asText(), process = defect.get("processInstanceId").asText();
		assertThat(client.get("/defect/detail", Map.of("id", id)).get("data").get("operPhenomenon").get("id").asText()).isEqualTo(phenomenon.get("id").asText());

		Map<String, Object> handle = new HashMap<>(Map.of("pass", true, "handleStatus", "1", "disposeDesc", "更换密封" + nano, "actHours", 1));
		handle.put("actStartTime", today + " 08:00:00");
		handle.put("actEndTime", today + " 09:00:00");
		// The copy without disposeDesc must be refused, while handle stays complete for the real
		// submission.
		Map<String, Object> missing = new HashMap<>(handle);
		missing.remove("disposeDesc");
		JsonNode refused = client.postJson("/defect/handleProcess", flow(task(process), process, missing));
		assertThat(refused.get("success").asBoolean()).isFalse();

		// The task id is captured before the task is completed, so the resubmission below targets
		// a task that is no longer open.
		String handled = task(process);
		assertThat(client.postJson("/defect/handleProcess", flow(handled, process, handle)).get("success").asBoolean()).isTrue();
		// 同一任务再次提交：流程办理失败，缺陷不被改写
		Map<String, Object> again = new HashMap<>(handle);
		again.put("disposeDesc", "重复提交" + nano);
		assertThat(client.postJson("/defect/handleProcess", flow(handled, process, again)).get("success").asBoolean()).isFalse();
		JsonNode detail = client.get("/defect/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("disposeDesc").asText()).isEqualTo("更换密封" + nano);
		assertThat(detail.get("actHours").asText()).isEqualTo("1");
		assertThat(detail.get("handleStatus").asText()).isEqualTo("1");
		// checkHours 2 here is the value the equipment statistics report back below.
		Map<String, Object> conclusion = Map.of("pass", true, "conclusionStatus", "1", "conclusion", "已消缺" + nano, "checkHours", 2);
		assertThat(client.postJson("/phenomenon/handleCheckProcess", flow(task(checkProcess), checkProcess, conclusion)).get("success").asBoolean()).isTrue();

		JsonNode flaws = client.get("/flaw/count/getTheDayFlawCount", Map.of("date", today)).get("data");
		// One phenomenon passed through screening, handling and conclusion, so each of the four
		// day counters rises by one.
		assertThat(flaws.get("sunCount").asInt()).isEqualTo(flawsBefore.get("sunCount").asInt() + 1);
		assertThat(flaws.get("screenedCount").asInt()).isEqualTo(flawsBefore.get("screenedCount").asInt() + 1);
		assertThat(flaws.get("hendleCount").asInt()).isEqualTo(flawsBefore.get("hendleCount").asInt() + 1);
		assertThat(flaws.get("conclusionCount").asInt()).isEqualTo(flawsBefore.get("conclusionCount").asInt() + 1);
		JsonNode defects = client.get("/flaw/count/getTheDayDefectCount", Map.of("date", today)).get("data");
		assertThat(defects.get("totalDefectNum").asInt()).isEqualTo(defectsBefore.get("totalDefectNum").asInt() + 1);
		JsonNode monthAfter = total(client.get("/defect/getDefectStatistics", Map.of("month", month)).get("data").get("currentMonth"));
		assertThat(monthAfter.get("happenNum").asInt()).isEqualTo(monthBefore.get("happenNum").asInt() + 1);
		assertThat(monthAfter.get("sovleNum").asInt()).isEqualTo(monthBefore.get("sovleNum").asInt() + 1);
		// EM plus nano belongs only to this run, so the statistics cover just this defect.
		JsonNode em = client.get("/defect_statistic/getEMStaticstic", Map.of("emCode", "EM" + nano)).get("data");
		assertThat(em.findValuesAsText("num")).containsExactly("1");
		assertThat(em.findValuesAsText("checkHours")).containsExactly("2");

		// The body is binary, so it is fetched with a plain HttpClient and the Blade-Auth token.
		// It must parse as an .xls workbook with at least one sheet.
		HttpResponse<byte[]> excel = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:8103/defect/exportFualtMonthExcel?month=" + month))
			.header("Blade-Auth", HzimsClient.token()).GET().build(), HttpResponse.BodyHandlers.ofByteArray());
		try (HSSFWorkbook book = new HSSFWorkbook(new ByteArrayInputStream(excel.body()))) {
			assertThat(book.getNumberOfSheets()).isPositive();
		}
	}

	private static JsonNode total(JsonNode levels) {
		// findParents collects every node that holds defectLevel at any depth. orElseThrow fails
		// the test if there is no 合计 row.
		return levels.findParents("defectLevel").stream().filter(l -> "合计".equals(l.get("defectLevel").asText())).findFirst().orElseThrow();
	}

	private String task(String processInstanceId) {
		// Takes the first open flow task of the process.
		return stubs.get("/stub/data/flow_task", Map.of("process_instance_id", processInstanceId, "status", "open")).get("data").get(0).get("id").asText();
	}

	static Map<String, Object> flow(String taskId, String processInstanceId, Map<String, Object> variables) {
		return Map.of("taskId", taskId, "processInstanceId", processInstanceId, "comment", "意见", "flag", "ok", "variables", variables);
	}
}
