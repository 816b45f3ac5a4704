/*
 * Checks the station monthly report built from maintenance data. A station, its department and a
 * user in that department are set up, and a maintenance plan for that user is saved and turned
 * into a task. The current month's report must then count one incomplete task and state a 0.0%
 * completion rate, both in JSON and in the exported internal workbook. A second test inserts a
 * defect row by SQL on the last day of the month and expects it in the personal report's
 * conclusion.
 */
package com.galladex.hzims.operational.report;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.operational.station.StationTest;
import com.galladex.hzims.test.HzimsClient;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 站点月报：站点机构下的日常维护计划生成任务 -> GET /monthReport/getStationMonthReportByStationCode（本月实时计算）
 * 按处理人统计未完成任务并写入小结；未知机构的月报请求失败；配置了监测属性的站点机构可选作月报机构
 */
class MonthReportTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void stationReportCountsMaintenanceTasksOfDept() throws Exception {
		// user lands between 76,000,000,000 and 76,999,999,999. For example, nano 123456789012345
		// gives 789012345 + 76,000,000,000 = 76789012345, so each run feeds its own blade_user id.
		long nano = System.nanoTime(), user = nano % 1_000_000_000L + 76_000_000_000L;
		String code = "MR" + nano, month = YearMonth.now().toString();
		assertThat(client.postJson("/station/save", StationTest.station(code, "月报管理站" + nano)).get("success").asBoolean()).isTrue();
		long dept = client.get("/station/list", Map.of("code", code)).get("data").get("records").get(0).get("refDept").asLong();
		// Before any monitoring attribute exists, the department is not offered by name. After
		// saveOrUpdateBatch, the same lookup with type 2 returns exactly this department, so these
		// three calls must stay in this order.
		assertThat(client.get("/dept/getCurrentUserDept", Map.of("name", "月报管理站" + nano)).get("data").isEmpty()).isTrue();
		assertThat(client.postJson("/station/attribute/saveOrUpdateBatch", List.of(Map.of("stationId", code, "emCode", "ME" + nano, "emName", "月报机组",
			"monitorId", "MA" + nano, "groupId", nano, "domainId", 2, "attributes", "有功", "attributeType", 2, "unit", "MW", "sort", 1))).get("success").asBoolean()).isTrue();
		assertThat(client.get("/dept/getCurrentUserDept", Map.of("name", "月报管理站" + nano, "type", 2)).get("data").findValuesAsText("id"))
			.containsExactly(String.valueOf(dept));
		HzimsClient.feed("blade_user", Map.of("id", user, "account", "mr" + user, "name", "维护人" + nano, "realName", "维护人", "deptId", String.valueOf(dept)));
		// The plan starts 30 minutes from now so that its task falls in the report month. If that
		// pushes past month end (23:45 on the last day becomes 00:15 of the next month), the start
		// is reset to now with seconds zeroed.
		String start = LocalDateTime.now().plusMinutes(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		if (!start.startsWith(month)) {
			start = LocalDateTime.now().withSecond(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		}
		assertThat(client.postJson("/maintenance/plan/save", Map.of("refLibraryId", nano, "title", "巡视" + nano, "disposer", user, "disposeTime", start,
			"hours", 2, "procDefId", "maintenance_" + nano, "content", "巡视", "typeCode", "01", "maintenanceModel", 1, "createDept", dept)).get("success").asBoolean()).isTrue();
		String planId = client.get("/maintenance/plan/list", Map.of("refLibraryId", nano)).get("data").get("records").get(0).get("id").asText();
		// generateTask turns the plan found by refLibraryId into a task for the disposer, and that
		// task is what the report counts.
		assertThat(client.get("/maintenance/plan/generateTask", Map.of("ids", planId)).get("success").asBoolean()).isTrue();

		JsonNode report = client.get("/monthReport/getStationMonthReportByStationCode", Map.of("deptId", dept, "month", month)).get("data");
		assertThat(report.get("stationName").asText()).isEqualTo("月报管理站" + nano);
		JsonNode maintenance = report.get("maintenanceReportVOList").get(0);
		assertThat(maintenance.get("userName").asText()).isEqualTo("维护人" + nano);
		// One generated task and none done gives 0 of 1, which the conclusion writes as 0.0%.
		assertThat(maintenance.get("incompleteNum").asInt()).isEqualTo(1);
		assertThat(maintenance.get("completeNum").asInt()).isZero();
		assertThat(report.get("stationInsideConclusion").asText()).contains("2、1个日常维护任务，已执行0个任务，完成率0.0%");

		// deptId set to nano names an unknown department, so the report request reports failure
		// rather than an empty report.
		assertThat(client.get("/monthReport/getStationMonthReportByStationCode", Map.of("deptId", nano, "month", month)).get("success").asBoolean()).isFalse();

		// GET /monthReport/exportStationMonthReport?type=2（对内）：模板 files/运维月度报表内容设计0708.xlsx 填充后导出
		HttpResponse<byte[]> export = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:8103/monthReport/exportStationMonthReport?month="
			+ month + "&stationCode=" + dept + "&type=2")).header("Blade-Auth", HzimsClient.token()).GET().build(), HttpResponse.BodyHandlers.ofByteArray());
		// The export passes the department id as stationCode. The reply is read raw as bytes and
		// must be 200 before it is parsed as xlsx.
		assertThat(export.statusCode()).isEqualTo(200);
		try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(export.body()))) {
			XSSFSheet sheet = wb.getSheet("站长月度报告-对内");
			// The internal sheet must be visible, and its first cell must name the station and the
			// month formatted as yyyy年MM月.
			assertThat(wb.isSheetHidden(wb.getSheetIndex(sheet))).isFalse();
			assertThat(sheet.getRow(0).getCell(0).getStringCellValue()).contains("月报管理站" + nano, YearMonth.now().format(DateTimeFormatter.ofPattern("yyyy年MM月")));
			DataFormatter fmt = new DataFormatter();
			String cells = StreamSupport.stream(sheet.spliterator(), false)
				.map(row -> StreamSupport.stream(row.spliterator(), false).map(fmt::formatCellValue).collect(Collectors.joining("|")))
				.collect(Collectors.joining("\n"));
			// 1|维护人… checks the numbered row for the maintainer, and the conclusion text must
			// appear in the sheet as well.
			assertThat(cells).contains("1|维护人" + nano, "2、1个日常维护任务，已执行0个任务，完成率0.0%");
		}
	}

	@Test
	void personalReportCountsTheLastDayOfMonth() {
		long nano = System.nanoTime();
		YearMonth month = YearMonth.now();
		// 月末最后一天白天发现的轻度缺陷也写入本月小结
		HzimsClient.sql("insert into hzims_oper_phenomenon (id, finder, find_time, is_defect, defect_level, fault_name) values (?, 1, ?, 1, '3', ?)",
			nano, month.atEndOfMonth() + " 10:00:00", "月末缺陷" + nano);
		// atEndOfMonth gives the month's last day, so a defect found at 10:00 that day checks that
		// the conclusion covers the whole last day, not just its first instant.
		assertThat(client.get("/monthReport/getPersonalMonthReport", Map.of("month", month.toString())).get("data").get("personConclusion").asText())
			.contains("月末缺陷" + nano);
	}
}
