/*
 * Exercises the large-screen endpoints. Main-page configs are saved, duplicates refused, listed
 * and removed. Station and unit data created under a fresh area reach the screens only after the
 * XXL preloading handlers have cached them, so those tests rerun the handlers and poll until the
 * data appears. The platform test takes station count and key-index totals before adding one
 * station with one unit and one alarm, then checks each figure moved by exactly that amount. These
 * before-and-after checks assume nothing else changes the same totals while the test runs.
 */
package com.galladex.hzims.operational.screen;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.operational.access.OperAccessTaskTest;
import com.galladex.hzims.operational.duty.DutyGroupTest;
import com.galladex.hzims.operational.duty.DutyRecTest;
import com.galladex.hzims.operational.main.AppHomeTest;
import com.galladex.hzims.operational.station.StationTest;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 大屏首页配置：保存 -> 同机构同页面再保存被拒 -> 列表 / 分页 -> 删除；
 * 区域下水电站机组（装机容量）-> XXL crucialTargetPreloading 缓存关键指标 -> GET /homePage/powerStation 水电装机容量；
 * 区域当前值班 -> XXL regionalDutyInfo 缓存区域值班信息 -> GET /region/areaDutyInfoCount 班组、班次、值班长 -> GET /target/ticket-group；
 * 物联运维平台：站点类型统计、关键指标（机组数、装机容量）、当日告警、运行数据排名，区域地图坐标
 */
class MainPageConfTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void saveListAndRemove() {
		// The nanoTime string serves as a department id that no other config uses.
		String dept = String.valueOf(System.nanoTime());
		Map<String, Object> conf = Map.of("refDept", dept, "path", "/screen/" + dept);
		int before = client.get("/screen/mainPage/listPage", Map.of()).get("data").get("total").asInt();
		assertThat(client.postJson("/screen/mainPage/save", conf).get("success").asBoolean()).isTrue();
		// Saving the same department and path a second time is refused.
		assertThat(client.postJson("/screen/mainPage/save", conf).get("success").asBoolean()).isFalse();

		JsonNode list = client.get("/screen/mainPage/list", Map.of("refDept", dept)).get("data");
		assertThat(list.findValuesAsText("path")).containsExactly("/screen/" + dept);
		// The paged total grows by exactly one from the count taken before the save.
		assertThat(client.get("/screen/mainPage/listPage", Map.of()).get("data").get("total").asInt()).isEqualTo(before + 1);

		assertThat(client.get("/screen/mainPage/remove", Map.of("ids", list.get(0).get("id").asText())).get("success").asBoolean()).isTrue();
		assertThat(client.get("/screen/mainPage/list", Map.of("refDept", dept)).get("data").size()).isZero();
	}

	@Test
	void powerStationFromPreloadedIndicators() throws InterruptedException {
		long nano = System.nanoTime(), area = nano % 1_000_000_000L + 74_000_000_000L;
		String code = "KI" + nano, emCode = "KE" + nano;
		long refDept = AppHomeTest.areaStation(area, "指标区域" + nano, code, "指标站" + nano);
		AppHomeTest.unit(refDept, emCode, "指标机组" + nano, List.of(Map.of("paramName", "installedCapacity", "paramValue", "5000")));

		// path(0) gives a missing node whose installedCapacity reads as 0, so polling continues
		// until the preloaded value appears.
		JsonNode hydropower = AppHomeTest.afterCaching(() -> client.get("/homePage/powerStation", Map.of("serveType", 2, "deptId", area)).get("data").path(0),
			data -> data.path("installedCapacity").asDouble() > 0, "crucialTargetPreloading");
		assertThat(hydropower.get("targetCode").asInt()).isZero();
		// The capacity equals the single unit's installedCapacity parameter of 5000.
		assertThat(hydropower.get("installedCapacity").asDouble()).isEqualTo(5000);
	}

	@Test
	void regionDutyInfoFromPreloading() throws InterruptedException {
		// hand and carry are the handing-over and taking-over leaders, given ids right after the
		// area id.
		long nano = System.nanoTime(), area = nano % 1_000_000_000L + 75_000_000_000L, hand = area + 1, carry = area + 2;
		HzimsClient.feed("blade_dept", Map.of("id", area, "parentId", 1, "deptName", "值班区域" + nano, "deptCategory", 3, "tenantId", "000000"));
		HzimsClient.feed("blade_user", List.of(DutyGroupTest.user(hand, "区域当班长" + nano), DutyGroupTest.user(carry, "区域接班长" + nano)));
		Map<String, Object> station = StationTest.station("RD" + nano, "值班站" + nano);
		station.put("higherDept", area);
		assertThat(client.postJson("/station/save", station).get("success").asBoolean()).isTrue();
		String[] duties = DutyRecTest.schedule(client, nano, area, hand, carry);
		// The first scheduled duty is moved to today with status 1 so it counts as the area's
		// current duty.
		HzimsClient.sql("update hz_ims_duty_main set duty_date = ?, status = 1 where id = ?", LocalDate.now().toString(), duties[0]);

		JsonNode info = client.get("/region/areaDutyInfoCount", Map.of("deptId", area)).get("data");
		// Up to 30 reads 500 ms apart, about 15 s in all. The caching handler is rerun on the 1st,
		// 11th and 21st attempt.
		for (int i = 0; i < 30 && !info.findValuesAsText("groupName").contains("交班组" + nano); i++) {
			if (i % 10 == 0) {
				OperAccessTaskTest.xxl("regionalDutyInfo");
			}
			Thread.sleep(500);
			info = client.get("/region/areaDutyInfoCount", Map.of("deptId", area)).get("data");
		}
		assertThat(info.get(0).get("departId").asLong()).isEqualTo(area);
		assertThat(info.get(0).get("groupName").asText()).isEqualTo("交班组" + nano);
		assertThat(info.get(0).get("className").asText()).isEqualTo("交接型" + nano + "全");
		// The duty manager shown is the handing-over leader.
		assertThat(info.get(0).get("managerName").asText()).isEqualTo("区域当班长" + nano);

		JsonNode tickets = client.get("/target/ticket-group", Map.of("areaName", "值班区域" + nano, "type", 1)).get("data");
		assertThat(tickets.findValuesAsText("areaName")).containsExactly("值班区域" + nano);
		// The area has no tickets, so its ticket-group entry has count 0.
		assertThat(tickets.get(0).get("count").asInt()).isZero();
	}

	@Test
	void platformFiguresOfAreaStation() {
		long nano = System.nanoTime(), area = nano % 1_000_000_000L + 78_000_000_000L;
		String code = "PF" + nano, emCode = "PE" + nano;
		HzimsClient.feed("blade_dept", Map.of("id", area, "parentId", 1, "deptName", "平台区域" + nano, "deptCategory", 3, "tenantId", "000000"));
		// The baseline is taken before the station is saved, so the later +1 is this station.
		int hydropower = stationCount();
		JsonNode keyIndex = client.get("/platform/cloud-key-index", Map.of("stationType", 0, "serveType", 2)).get("data");
		Map<String, Object> station = StationTest.station(code, "平台站" + nano);
		station.put("higherDept", area);
		station.put("lgtd", 118.5);
		station.put("lttd", 30.25);
		assertThat(client.postJson("/station/save", station).get("success").asBoolean()).isTrue();
		long refDept = client.get("/station/list", Map.of("code", code)).get("data").get("records").get(0).get("refDept").asLong();
		AppHomeTest.unit(refDept, emCode, "平台机组" + nano, List.of(Map.of("paramName", "installedCapacity", "paramValue", "5000")));
		HzimsClient.feed("hz_analyse_instance", Map.of("code", emCode, "name", "平台机组" + nano));
		// The alarm is stamped one minute in the past so it counts among today's alarms.
		HzimsClient.feed("hz_soe", Map.of("station", code, "realId", emCode + "_s", "ts", LocalDateTime.now().minusMinutes(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
			"soeExplain", "平台告警" + nano, "soeType", "3", "soeAlarmType", "0"));

		assertThat(stationCount()).isEqualTo(hydropower + 1);
		JsonNode index = client.get("/platform/cloud-key-index", Map.of("stationType", 0, "serveType", 2)).get("data");
		assertThat(index.get("unitCount").asInt()).isEqualTo(keyIndex.get("unitCount").asInt() + 1);
		// Installed capacity rises by the new unit's 5000 and the unit count by 1.
		assertThat(index.get("installedCapacityCount").asDouble()).isEqualTo(keyIndex.get("installedCapacityCount").asDouble() + 5000);
		JsonNode alarm = client.get("/platform/cloud-alarm-info", Map.of("serveType", 2)).get("data").findParents("content").stream()
			.filter(a -> ("平台告警" + nano).equals(a.get("content").asText())).findFirst().orElseThrow();
		assertThat(alarm.get("stationName").asText()).isEqualTo("平台站" + nano);
		assertThat(client.get("/platform/cloud-alarm-ranking", Map.of("serveType", 2)).get("data").findValuesAsText("stationName")).isNotEmpty();
		assertThat(client.get("/platform/with-operations-alarm-info", Map.of()).get("success").asBoolean()).isTrue();
		// The monthly run-data ranking returns between one and five entries.
		assertThat(client.get("/platform/cloud-run-data-ranking", Map.of("stationType", 0, "serveType", 2, "type", "month")).get("data").size()).isBetween(1, 5);
		JsonNode areaVo = client.get("/homePage/getArea", Map.of()).get("data").findParents("id").stream()
			.filter(a -> a.get("id").asLong() == area).findFirst().orElseThrow();
		// The area reports the longitude of its only station, 118.5.
		assertThat(areaVo.get("lgtd").asDouble()).isEqualTo(118.5);
	}

	private int stationCount() {
		// Returns the count of the first entry whose stationType is "0", or 0 when no such entry
		// exists.
		return client.get("/platform/stationCount", Map.of("serveType", 2)).get("data").findParents("stationType").stream()
			.filter(t -> "0".equals(t.get("stationType").asText())).mapToInt(t -> t.get("count").asInt()).findFirst().orElse(0);
	}
}
