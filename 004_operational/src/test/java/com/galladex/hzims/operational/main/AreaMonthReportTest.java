/*
 * Fires the areaMonthReport handler through OperAccessTaskTest.xxl and checks its outputs for a
 * freshly fed area with one station: the mail in the local Maildir, the report endpoint for the
 * current month, and the Excel export. The report is built asynchronously and can take long.
 * awaitReport therefore repeats poll until a reading is non-empty, and mailTo returns an empty
 * string until a matching mail file exists.
 */
package com.galladex.hzims.operational.main;

import com.galladex.hzims.operational.access.OperAccessTaskTest;
import com.galladex.hzims.operational.station.StationTest;
import com.galladex.hzims.test.HzimsClient;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.YearMonth;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Stream;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 区域月报：区域 + 水电站 -> XXL areaMonthReport 生成各月区域月报并把本月月报发邮件给最高层级机构的用户（经 hzims-message 到本地 SMTP）；
 * GET /areaMonthReport/getAreaMonthReport 没有生成的月份无数据；月报存入缓存，可查看、导出 Excel
 */
class AreaMonthReportTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void areaReportIsBuiltAndMailed() throws Exception {
		// area, top and user are consecutive ids for the area, the top department and its
		// recipient. top's sort is the negated count of seconds since a fixed offset, so each
		// later run's top department sorts first.
		long nano = System.nanoTime(), area = nano % 1_000_000_000L + 74_000_000_000L, top = area + 1, user = area + 2;
		HzimsClient.feed("blade_dept", Map.of("id", area, "parentId", 1, "deptName", "月报区域AR" + nano, "deptCategory", 3, "tenantId", "000000"));
		// 层级最高（类别最小、排序最前）的机构，其用户收月报邮件
		HzimsClient.feed("blade_dept", Map.of("id", top, "parentId", 0, "deptName", "集团" + nano, "deptCategory", 0, "tenantId", "000000",
			"sort", -(int) (System.currentTimeMillis() / 1000 - 1_700_000_000L)));
		String mail = "am" + nano + "@example.com";
		HzimsClient.feed("blade_user", Map.of("id", user, "account", "am" + user, "name", "月报收件" + nano, "realName", "月报收件",
			"deptId", String.valueOf(top), "createDept", top, "email", mail, "tenantId", "000000"));
		Map<String, Object> station = StationTest.station("AM" + nano, "区域月报站" + nano);
		station.put("higherDept", area);
		assertThat(client.postJson("/station/save", station).get("success").asBoolean()).isTrue();

		OperAccessTaskTest.xxl("areaMonthReport");
		// 邮件正文（quoted-printable，去掉软换行）按区域列出本月月报
		String received = awaitReport(() -> mailTo(mail));
		assertThat(received.replaceAll("=\r?\n", "")).contains("AR" + nano);
		String month = YearMonth.now().toString();
		// Polls the report endpoint until this run's area is listed for the current month.
		assertThat(OperAccessTaskTest.poll(() -> client.get("/areaMonthReport/getAreaMonthReport", Map.of("date", month)).get("data")
			.findValuesAsText("areaName").contains("月报区域AR" + nano) ? "ok" : "", "ok")).isEqualTo("ok");

		// A month with no generated report returns an empty list.
		assertThat(client.get("/areaMonthReport/getAreaMonthReport", Map.of("date", "1999-01")).get("data").isEmpty()).isTrue();
	}

	@Test
	void areaReportIsReadAndExported() throws Exception {
		long nano = System.nanoTime(), area = nano % 1_000_000_000L + 76_000_000_000L;
		String month = YearMonth.now().toString();
		HzimsClient.feed("blade_dept", Map.of("id", area, "parentId", 1, "deptName", "导出区域AR" + nano, "deptCategory", 3, "tenantId", "000000"));
		// 层级最高的机构没有用户，不发邮件，月报也存入缓存
		HzimsClient.feed("blade_dept", Map.of("id", area + 1, "parentId", 0, "deptName", "无用户集团" + nano, "deptCategory", 0, "tenantId", "000000",
			"sort", -(int) (System.currentTimeMillis() / 1000 - 1_700_000_000L)));
		Map<String, Object> station = StationTest.station("AE" + nano, "导出月报站" + nano);
		station.put("higherDept", area);
		assertThat(client.postJson("/station/save", station).get("success").asBoolean()).isTrue();
		// 不在当前用户机构下的区域，其月报不给该用户看
		HzimsClient.feed("blade_dept", Map.of("id", area + 2, "parentId", 0, "deptName", "无权区域AR" + nano, "deptCategory", 3, "tenantId", "000000"));
		Map<String, Object> outside = StationTest.station("AO" + nano, "无权月报站" + nano);
		outside.put("higherDept", area + 2);
		assertThat(client.postJson("/station/save", outside).get("success").asBoolean()).isTrue();

		OperAccessTaskTest.xxl("areaMonthReport");
		// Waits on the report endpoint itself, since this run has no recipient to mail.
		String areas = awaitReport(() -> client.get("/areaMonthReport/getAreaMonthReport", Map.of("date", month)).get("data")
			.findValuesAsText("areaName").contains("导出区域AR" + nano) ? "ok" : "");
		assertThat(areas).isEqualTo("ok");
		assertThat(client.get("/areaMonthReport/getAreaMonthReport", Map.of("date", month)).get("data").findValuesAsText("areaName"))
			.doesNotContain("无权区域AR" + nano);

		HttpResponse<byte[]> excel = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:8103/areaMonthReport/exportAreaMonthReport?date=" + month))
			.header("Blade-Auth", HzimsClient.token()).GET().build(), HttpResponse.BodyHandlers.ofByteArray());
		try (HSSFWorkbook book = new HSSFWorkbook(new ByteArrayInputStream(excel.body()))) {
			boolean listed = false;
			// Scans every row of the first sheet for a first cell equal to the area name. Rows
			// without a first cell are skipped.
			for (Row row : book.getSheetAt(0)) {
				listed |= row.getCell(0) != null && ("导出区域AR" + nano).equals(row.getCell(0).toString());
			}
			assertThat(listed).isTrue();
		}
	}

	/**
	 * 月报任务逐个区域汇总，区域多时要等上几十秒：反复等待，直到读到内容
	 */
	private static String awaitReport(Supplier<String> read) throws InterruptedException {
		String value = "";
		// Up to six poll rounds of about ten seconds each, so roughly a minute before an empty
		// string is returned.
		for (int i = 0; i < 6 && value.isEmpty(); i++) {
			value = OperAccessTaskTest.poll(read, null);
		}
		return value;
	}

	/**
	 * 本地 SMTP 的 Maildir 中寄给该地址的邮件
	 */
	private static String mailTo(String address) {
		// A missing directory or an unreadable file yields an empty string, so the caller keeps
		// waiting instead of failing. try-with-resources closes the listing stream.
		try (Stream<Path> files = Files.list(Path.of("/tmp/hzims-mail/new"))) {
			// Returns the first file whose raw text contains the address, in the order the
			// directory lists them.
			return files.map(f -> {
				try {
					return Files.readString(f);
				} catch (IOException e) {
					return "";
				}
			}).filter(m -> m.contains(address)).findFirst().orElse("");
		} catch (IOException e) {
			return "";
		}
	}
}
