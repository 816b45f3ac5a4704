/*
 * Exercises the plan-generation endpoints against a running service. The first test saves a batch
 * of monthly plans for a fresh station and lists them. It then reads the same rows back through
 * the feign statistics endpoints, which answer per month, per year, grouped by station, or as a
 * list. The second test shows that saving an existing station-month twice is refused by both the
 * batch endpoint and submit, each with its own message. The third test seeds data-platform
 * readings for a registered device, then checks that the scheduled job and the manual endpoint
 * each fill actual generation into one month's plan.
 */
package com.galladex.hzims.equipment;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.time.YearMonth;
import java.util.List;
import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static com.galladex.hzims.equipment.EquipmentTests.text;
import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

/**
 * 计划发电量：批量保存 -> 列表 -> 其他服务的月/年计划统计；由数据平台填实际发电量（XXL 与手动）；重复的站点月份被拒绝
 */
class PlanGenerationTest {

	@Test
	void batchSaveListAndFeignCounts() {
		// The nanoTime suffix gives each run its own station, so the totals asserted below count
		// only this test's rows.
		String station = "ST" + System.nanoTime();
		// YearMonth prints as yyyy-MM, so the first four characters are the year, for example
		// "2025-07" gives "2025".
		String month = YearMonth.now().toString(), year = month.substring(0, 4);
		// Two rows go into the previous year and one into the current month, so current-year
		// totals must see only the 300 and last-year queries only the 100 and 200.
		String lastYear = String.valueOf(Integer.parseInt(year) - 1);
		JsonNode saved = CLIENT.postJson("/plan/generation/saveOrUpdateBatch", List.of(
			plan(station, lastYear + "-03", 100), plan(station, lastYear + "-04", 200), plan(station, month, 300)));
		assertThat(saved.get("success").asBoolean()).isTrue();
		assertThat(CLIENT.get("/plan/generation/list", Map.of("stationId", station)).get("data").get("total").asInt()).isEqualTo(3);

		String feign = "/feign/plan/generation/";
		assertThat(CLIENT.get(feign + "planGenerationMonthCount", Map.of("stationId", station, "dateTime", lastYear + "-04")).get("data").asDouble()).isEqualTo(200);
		// With no date passed, the expected total is 300 and not 600, so the two previous-year
		// rows are left out.
		assertThat(CLIENT.get(feign + "planGenerationYearCount", Map.of("stationId", station)).get("data").asDouble()).isEqualTo(300);
		// The response is keyed by station id, and the current month's row is the only one in the
		// year, so the year and month figures are both 300.
		JsonNode count = CLIENT.get(feign + "getYAndMGenerationGroupCount", Map.of("stationIds", station, "date", year)).get(station);
		assertThat(count.get("year").asDouble()).isEqualTo(300);
		assertThat(count.get("month").asDouble()).isEqualTo(300);
		// containsExactly also checks order, so March must come before April.
		assertThat(CLIENT.get(feign + "getPlanGenerationByParam", Map.of("stationIds", station, "date", lastYear)).findValuesAsText("dateTime"))
			.containsExactly(lastYear + "-03", lastYear + "-04");
		assertThat(CLIENT.get(feign + "getPlanPowerByYear", Map.of("code", station, "year", lastYear)).findValuesAsText("mon"))
			.containsExactly(lastYear + "-03", lastYear + "-04");
		// This endpoint answers with plain text, and the expected form is two figures joined by a
		// pipe.
		assertThat(text(feign + "getPowerYear", Map.of("stationIds", station, "date", month))).isEqualTo("300|300");
	}

	@Test
	void takenStationMonthIsRefused() {
		String station = "ST" + System.nanoTime();
		CLIENT.postJson("/plan/generation/saveOrUpdateBatch", List.of(plan(station, "2020-05", 100)));
		// The batch endpoint names the duplicate date in its message, while submit, on the next
		// line, uses a fixed message.
		assertThat(CLIENT.postJson("/plan/generation/saveOrUpdateBatch", List.of(plan(station, "2020-05", 120))).get("msg").asText())
			.isEqualTo("该站点中2020-05日期已存在!");
		assertThat(CLIENT.postJson("/plan/generation/submit", plan(station, "2020-05", 130)).get("msg").asText()).isEqualTo("该站点月份已存在!");
	}

	@Test
	void practicalGenerationFromDataPlatform() {
		// The test is skipped, not failed, when the operational service is not reachable.
		assumeTrue(EquipmentTests.operationalUp(), "hzims-operational 未启动");
		// Taking the remainder modulo one billion keeps the dept id to at most nine digits while
		// still tying it to this run.
		long nano = System.nanoTime(), dept = nano % 1_000_000_000L;
		String station = "ST" + nano, code = "EG" + nano;
		YearMonth last = YearMonth.now().minusMonths(1), before = last.minusMonths(1);
		// With ct 10 and pt 2, each unit of meter difference becomes 20 units of generation.
		EmInfoRegisterTest.save(EmInfoRegisterTest.device("机组" + nano, code, 0L, dept),
			List.of(EmInfoRegisterTest.param("ct", "10"), EmInfoRegisterTest.param("pt", "2")));
		HzimsClient.feed("hz_analyse_instance", Map.of("code", code, "name", "机组" + nano));
		// The point's realId must equal the one built in value(), or the readings below are not
		// linked to this device.
		HzimsClient.feed("hz_point", Map.of("realId", code + "_g", "deviceCode", code, "signage", "generation_capacity"));
		// The month before last gets readings 40 and 100, and last month gets 160.
		HzimsClient.feed("hz_point_value", List.of(value(code, before + "-05 10:00:00", "40"), value(code, before + "-15 10:00:00", "100"),
			value(code, last + "-20 10:00:00", "160")));
		// Both plans carry the same dept as the registered device.
		CLIENT.postJson("/plan/generation/saveOrUpdateBatch", List.of(plan(station, dept, before.toString()), plan(station, dept, last.toString())));

		// The job works asynchronously, so practical() polls until the value appears.
		EquipmentTests.xxl("emDeviceLastMonthPracticalGeneration", "");
		// 上月：(160 - 100) * ct * pt
		assertThat(practical(station, last).get("practicalGeneration").asDouble()).isEqualTo(1200);
		assertThat(CLIENT.get("/plan/generation/generate-practical-generation", Map.of()).get("success").asBoolean()).isTrue();
		// 前月（之前无数据）：(100 - 40) * ct * pt
		assertThat(practical(station, before).get("practicalGeneration").asDouble()).isEqualTo(1200);
	}

	/**
	 * The list is filtered to one station and month, its first record is taken, and the call is
	 * repeated until practicalGeneration is positive. A zero or absent value therefore counts as
	 * not filled yet.
	 */
	private static JsonNode practical(String station, YearMonth month) {
		return EquipmentTests.await(() -> CLIENT.get("/plan/generation/list", Map.of("stationId", station, "dateTime", month.toString()))
			.get("data").get("records").get(0), row -> row.get("practicalGeneration").asDouble() > 0);
	}

	private static Map<String, String> value(String code, String ts, String value) {
		return Map.of("realId", code + "_g", "ts", ts, "value", value);
	}

	/**
	 * This overload uses a fixed plan of 5000, since these tests check only the practical figure.
	 */
	private static Map<String, Object> plan(String station, long dept, String month) {
		return Map.of("stationId", station, "stationDeptId", dept, "dateTime", month, "planGeneration", 5000);
	}

	/**
	 * The dept is fixed at 1 here; callers choose the month and the plan value.
	 */
	static Map<String, Object> plan(String station, String month, double plan) {
		return Map.of("stationId", station, "stationDeptId", 1, "dateTime", month, "planGeneration", plan);
	}

}
