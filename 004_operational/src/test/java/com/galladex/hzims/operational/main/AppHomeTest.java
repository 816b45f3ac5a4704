/*
 * Checks the home-page endpoints of the service on port 8103 against data created in each test.
 * Departments and users are fed directly, stations are saved under a fresh area id, and plans or
 * equipment are registered with the equipment service on port 8101. Ids are nanoTime modulo one
 * billion plus an offset per test, so tests do not collide with one another or with earlier runs.
 * The public helpers areaStation, unit and afterCaching are static; afterCaching fires cache
 * handlers through OperAccessTaskTest.xxl until a reading is ready.
 */
package com.galladex.hzims.operational.main;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.operational.access.OperAccessTaskTest;
import com.galladex.hzims.operational.duty.DutyRecTest;
import com.galladex.hzims.operational.station.StationTest;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * app 首页：区域下新建水电站 -> GET /appHome/appStation 取当前用户机构（令牌经 Feign 传给 blade-system）、站点、天气预报、安全运行天数；
 * 未授权的机构无数据；区域电站列表、web 电站（计划发电量）与机组列表（机组缓存任务后）、当班与接班信息、光伏电站运行天数
 */
public class AppHomeTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void areaStationWithWeatherAndDays() {
		// For nano 123_456_789_012 the area id is 456_789_012 + 71_000_000_000 = 71_456_789_012.
		long nano = System.nanoTime(), area = nano % 1_000_000_000L + 71_000_000_000L;
		String code = "AH" + nano;
		HzimsClient.feed("blade_dept", Map.of("id", area, "parentId", 1, "deptName", "区域" + nano, "deptCategory", 3, "tenantId", "000000"));
		Map<String, Object> station = StationTest.station(code, "水电站" + nano);
		station.put("higherDept", area);
		// Commissioned ten days and one hour ago; the extra hour keeps the elapsed time clear of
		// the day boundary, so day is expected to be 10.
		station.put("commissionTime", LocalDateTime.now().minusDays(10).minusHours(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		assertThat(client.postJson("/station/save", station).get("success").asBoolean()).isTrue();
		// The weather row is keyed by the station code and today's date, which is how tempMax and
		// tempMin reach the station entry.
		HzimsClient.feed("weather_daily", Map.of("location", code, "fxDate", LocalDate.now().toString(), "tempMax", "31", "tempMin", "19"));

		JsonNode stations = client.get("/appHome/appStation", Map.of("deptId", area)).get("data");
		assertThat(stations.size()).isEqualTo(1);
		assertThat(stations.get(0).get("deptName").asText()).isEqualTo("水电站" + nano);
		assertThat(stations.get(0).get("day").asLong()).isEqualTo(10);
		assertThat(stations.get(0).get("tempMax").asText()).isEqualTo("31");
		assertThat(stations.get(0).get("tempMin").asText()).isEqualTo("19");

		// The next id was not fed as a department in this test, so it is expected to yield no
		// stations.
		assertThat(client.get("/appHome/appStation", Map.of("deptId", area + 1)).get("data").isEmpty()).isTrue();
	}

	@Test
	void areaStationListAndWebStationWithUnits() throws InterruptedException {
		long nano = System.nanoTime(), area = nano % 1_000_000_000L + 72_000_000_000L;
		String code = "WH" + nano, emCode = "WE" + nano;
		long refDept = areaStation(area, "区域" + nano, code, "首页站" + nano);
		// A plan of 1200 for the current month is expected both as planPowerYear in the area list
		// and as planPowerMon for the station.
		assertThat(new HzimsClient(8101).postJson("/plan/generation/submit", Map.of("stationId", code, "dateTime", YearMonth.now().toString(),
			"planGeneration", 1200)).get("success").asBoolean()).isTrue();

		JsonNode areaList = client.get("/appHome/appStationList", Map.of("deptId", area)).get("data");
		assertThat(areaList.findValuesAsText("deptName")).contains("首页站" + nano);
		assertThat(areaList.get(0).get("list").get(0).get("planPowerYear").asDouble()).isEqualTo(1200);
		JsonNode web = client.get("/webHome/webStation", Map.of("deptId", refDept)).get("data");
		assertThat(web.get("stationCode").asText()).isEqualTo(code);
		assertThat(web.get("planPowerMon").asDouble()).isEqualTo(1200);
		// 没有月计划的电站（hzims-equipment 应答 data 为空）计划发电量为 0，也在全部水电站列表中
		String bare = "WB" + nano;
		Map<String, Object> other = StationTest.station(bare, "无计划站" + nano);
		other.put("higherDept", area);
		assertThat(client.postJson("/station/save", other).get("success").asBoolean()).isTrue();
		long bareDept = client.get("/station/list", Map.of("code", bare)).get("data").get("records").get(0).get("refDept").asLong();
		assertThat(client.get("/webHome/webStation", Map.of("deptId", bareDept)).get("data").get("planPowerMon").asDouble()).isZero();
		assertThat(client.get("/webHome/webStationList", Map.of()).get("data").findValuesAsText("stationCode")).contains(code, bare);

		// 机组（带测点）缓存后进入机组列表
		unit(refDept, emCode, "首页机组" + nano, List.of());
		// The unit appears in the pump list only after caching. afterCaching retries until the
		// list is non-empty and also fires the two local caching handlers.
		JsonNode pumps = afterCaching(() -> client.get("/webHome/getPumpList", Map.of("deptId", refDept)).get("data"), data -> !data.isEmpty(),
			"loadHydropowerUnitReal", "loadHydropowerUnitTarget");
		assertThat(pumps.findValuesAsText("deivceName")).containsExactly("首页机组" + nano);
	}

	@Test
	void dutyDataOfCurrentAndNextShift() throws Exception {
		// dept, hand and carry are consecutive ids: the duty department, the current shift leader
		// and the next shift leader.
		long nano = System.nanoTime(), dept = nano % 1_000_000_000L + 73_000_000_000L, hand = dept + 1, carry = dept + 2;
		HzimsClient.feed("blade_user", List.of(Map.of("id", hand, "tenantId", "000000", "account", "ah" + hand, "name", "当班长" + nano, "realName", "当班长", "deptId", "1", "isDeleted", 0),
			Map.of("id", carry, "tenantId", "000000", "account", "ah" + carry, "name", "接班长" + nano, "realName", "接班长", "deptId", "1", "isDeleted", 0)));
		String[] duties = DutyRecTest.schedule(client, nano, dept, hand, carry);
		// Moves the first duty to today and makes it the predecessor of the second, matching the
		// assertions that treat the first as the current shift and the second as the next one.
		HzimsClient.sql("update hz_ims_duty_main set duty_date = ? where id = ?", LocalDate.now().toString(), duties[0]);
		HzimsClient.sql("update hz_ims_duty_main set pre_duty_id = ? where id = ?", duties[0], duties[1]);
		// 别的机构的缺陷不计入本班
		HzimsClient.sql("insert into hzims_oper_phenomenon (id, create_dept, create_time, is_defect, discriminate_status) values (?, 1, ?, 1, '1')",
			nano, LocalDateTime.now().plusDays(1).withNano(0).toString().replace('T', ' '));

		JsonNode duty = client.get("/appHome/getDutyData", Map.of("deptId", dept)).get("data").get(0);
		assertThat(duty.get("shift").asText()).isEqualTo("交接型" + nano + "全");
		assertThat(duty.get("team").asText()).isEqualTo("交班组" + nano);
		assertThat(duty.get("teamLeader").asText()).isEqualTo("当班长" + nano);
		assertThat(duty.get("nextTeam").asText()).isEqualTo("接班组" + nano);
		assertThat(duty.get("nextTeamLeader").asText()).isEqualTo("接班长" + nano);
		assertThat(duty.get("defectSum").asInt()).isZero();
	}

	@Test
	void pvStationsOfUser() {
		long nano = System.nanoTime();
		Map<String, Object> station = StationTest.station("PV" + nano, "光伏站" + nano);
		// Saved with type 5 and commissioned five days and one hour ago, so runDays is expected to
		// be 5.
		station.put("type", 5);
		station.put("commissionTime", LocalDateTime.now().minusDays(5).minusHours(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		assertThat(client.postJson("/station/save", station).get("success").asBoolean()).isTrue();
		JsonNode pv = client.get("/pvAppMainPage/getDeptDataByUser", Map.of()).get("data");
		JsonNode mine = null;
		// Keeps the last entry whose stationName matches this run's station.
		for (JsonNode item : pv) {
			mine = ("光伏站" + nano).equals(item.get("stationName").asText()) ? item : mine;
		}
		assertThat(mine.get("runDays").asInt()).isEqualTo(5);
	}

	/**
	 * 区域机构（blade-system）下新建水电站，返回站点机构
	 */
	public static long areaStation(long area, String areaName, String code, String name) {
		// Feeds the area department, saves the station under it, then reads the station back by
		// code to return its refDept.
		HzimsClient client = new HzimsClient(8103);
		HzimsClient.feed("blade_dept", Map.of("id", area, "parentId", 1, "deptName", areaName, "deptCategory", 3, "tenantId", "000000"));
		Map<String, Object> station = StationTest.station(code, name);
		station.put("higherDept", area);
		assertThat(client.postJson("/station/save", station).get("success").asBoolean()).isTrue();
		return client.get("/station/list", Map.of("code", code)).get("data").get("records").get(0).get("refDept").asLong();
	}

	/**
	 * 站点机构下的机组（hzims-equipment，可带参数）及其有功功率测点（数据平台）
	 */
	public static void unit(long refDept, String emCode, String name, List<Map<String, String>> params) {
		// The unit is registered with createDept set to the station department. A point with
		// realId emCode_p and signage active_power is fed for the same device code.
		assertThat(new HzimsClient(8101).postJson("/em/info/save", Map.of("info", Map.of("name", name, "number", emCode, "gpid", 0, "createDept", refDept),
			"params", params, "isModel", "0")).get("success").asBoolean()).isTrue();
		HzimsClient.feed("hz_point", Map.of("realId", emCode + "_p", "deviceCode", emCode, "signage", "active_power", "name", "有功功率"));
	}

	/**
	 * 触发 hzims-equipment 的机组缓存任务与本服务的缓存任务，直到读到的数据齐备
	 */
	public static JsonNode afterCaching(Supplier<JsonNode> read, Predicate<JsonNode> ready, String... handlers) throws InterruptedException {
		// Reads once, then retries up to 40 times at 500 ms intervals. On rounds 0, 10, 20 and 30
		// it fires loadEmInfo on port 9101, waits 2 s, then fires each given handler on the
		// default port. The worst case is about 40 × 0.5 + 4 × 2 = 28 s of sleep, and the last
		// reading is returned even if it is still not ready.
		JsonNode data = read.get();
		for (int i = 0; i < 40 && !ready.test(data); i++) {
			if (i % 10 == 0) {
				OperAccessTaskTest.xxl(9101, "loadEmInfo");
				Thread.sleep(2000);
				for (String handler : handlers) {
					OperAccessTaskTest.xxl(handler);
				}
			}
			Thread.sleep(500);
			data = read.get();
		}
		return data;
	}
}
