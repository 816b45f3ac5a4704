/*
 * Drives the run monthly report end to end over HTTP. It creates a station, registers a unit under
 * the station's department through the client on port 8101, and feeds instance, point, point-value
 * and SOE rows for the current month. It then calls save and getByStation and checks the computed
 * power figures and run info. Finally it adds a pump station and downloads both reports as one
 * zip, opening each entry as an xlsx workbook. Every code carries System.nanoTime(), so each run
 * works on fresh stations and units.
 */
package com.galladex.hzims.operational.main;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.operational.station.StationTest;
import com.galladex.hzims.test.HzimsClient;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 运行月报：站点 + 站点机构下的机组（数据平台实例、有功功率点位、两条历史值）-> GET /run/Month/Report/save
 * -> GET /run/Month/Report/new/getByStation 得到本月有功最大值、平均值；未生成月报的站点无数据；
 * GET /run/Month/Report/download 导出压缩包，站点工作簿按模板填入站名、机组运行数据；泵站工作簿带泵站的曲线标题
 */
class RunMonthReportTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void monthReportOfStationUnit() throws Exception {
		long nano = System.nanoTime();
		// month is YearMonth.now() in yyyy-MM form, so timestamps built as month + "-02 12:00:00"
		// always fall inside the month being reported.
		String code = "RM" + nano, emCode = "RE" + nano, month = YearMonth.now().toString();
		assertThat(client.postJson("/station/save", StationTest.station(code, "月报站" + nano)).get("success").asBoolean()).isTrue();
		// The station save also creates a station department; its refDept is read back and passed
		// as createDept so that the unit belongs to that department.
		long refDept = client.get("/station/list", Map.of("code", code)).get("data").get("records").get(0).get("refDept").asLong();
		assertThat(new HzimsClient(8101).postJson("/em/info/save", Map.of("info", Map.of("name", "月报机组" + nano, "number", emCode, "gpid", 0, "createDept", refDept),
			"params", List.of(), "isModel", "0")).get("success").asBoolean()).isTrue();
		HzimsClient.feed("hz_analyse_instance", Map.of("code", emCode, "name", "月报机组" + nano));
		HzimsClient.feed("hz_point", Map.of("realId", emCode + "_p", "deviceCode", emCode, "signage", "active_power", "name", "有功功率"));
		// Two values in the current month, 30 and 12.5, give an expected max of 30 and an average
		// of (30 + 12.5) / 2 = 21.25.
		HzimsClient.feed("hz_point_value", List.of(Map.of("realId", emCode + "_p", "ts", month + "-02 12:00:00", "value", "30"),
			Map.of("realId", emCode + "_p", "ts", month + "-03 00:00:00", "value", "12.5")));
		// 本月有 SOE 事件的点位，其名称即机组运行情况
		HzimsClient.feed("hz_point", Map.of("realId", emCode + "_soe", "deviceCode", emCode, "signage", "soe_trip", "name", "事故停机"));
		HzimsClient.feed("hz_soe", Map.of("realId", emCode + "_soe", "station", code, "ts", month + "-02 12:00:00"));

		// The report is saved first; getByStation then reads the figures for the same station and
		// month.
		assertThat(client.get("/run/Month/Report/save", Map.of("stationId", code, "date", month)).get("success").asBoolean()).isTrue();
		JsonNode report = client.get("/run/Month/Report/new/getByStation", Map.of("stationId", code, "date", month)).get("data");
		JsonNode power = report.get("avgList").get(0);
		// The series name is the unit name followed directly by the point name, with no separator.
		assertThat(power.get("name").asText()).isEqualTo("月报机组" + nano + "有功功率");
		assertThat(power.get("dataMap").get(month).get("maxVal").asText()).isEqualTo("30");
		assertThat(power.get("dataMap").get(month).get("avgVal").asText()).isEqualTo("21.25");
		assertThat(report.get("runDataList").get(0).get("emCode").asText()).isEqualTo(emCode);
		assertThat(report.get("runDataList").get(0).get("runInfo").asText()).isEqualTo("事故停机");
		// 不带月份时生成本月月报
		assertThat(client.get("/run/Month/Report/save", Map.of("stationId", code)).get("success").asBoolean()).isTrue();

		// A station code with no report, here the code plus X, yields an empty data node.
		assertThat(client.get("/run/Month/Report/new/getByStation", Map.of("stationId", code + "X", "date", month)).get("data").isEmpty()).isTrue();

		// 泵站（类型 2，本月未生成月报）与水电站一并导出：泵站工作簿按泵站模板，带泵站的曲线标题
		Map<String, Object> pump = StationTest.station("RP" + nano, "月报泵站" + nano);
		pump.put("type", 2);
		assertThat(client.postJson("/station/save", pump).get("success").asBoolean()).isTrue();
		// The download is fetched raw with HttpClient because the body is zip bytes, not JSON. The
		// token header is therefore set by hand, and stationIds lists both codes separated by a
		// comma.
		HttpResponse<byte[]> zip = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:8103/run/Month/Report/download?date="
			+ month + "&stationIds=" + code + ",RP" + nano)).header("Blade-Auth", HzimsClient.token()).GET().build(), HttpResponse.BodyHandlers.ofByteArray());
		Map<String, String> sheets = new HashMap<>();
		// Each zip entry is read fully and parsed as a workbook. Only its first sheet is
		// flattened, with cells joined by | and rows by newline, and stored under the entry name,
		// such as the station name + .xlsx.
		try (ZipInputStream entries = new ZipInputStream(new ByteArrayInputStream(zip.body()))) {
			for (ZipEntry entry = entries.getNextEntry(); entry != null; entry = entries.getNextEntry()) {
				try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(entries.readAllBytes()))) {
					DataFormatter fmt = new DataFormatter();
					sheets.put(entry.getName(), StreamSupport.stream(wb.getSheetAt(0).spliterator(), false)
						.map(row -> StreamSupport.stream(row.spliterator(), false).map(fmt::formatCellValue).collect(Collectors.joining("|")))
						.collect(Collectors.joining("\n")));
				}
			}
		}
		// The trailing | checks that the unit name fills a cell of its own with more cells after
		// it, and no {{ marker may be left unfilled.
		assertThat(sheets.get("月报站" + nano + ".xlsx")).contains("月报站" + nano + "电站运行月报（" + month + "）", "月报机组" + nano + "|", "3、机组负荷、温度曲线")
			.doesNotContain("{{");
		assertThat(sheets.get("月报泵站" + nano + ".xlsx")).contains("3、内河水位、外河水位、负荷、温度曲线");
	}
}
