/*
 * Builds an area department with three stations under it and checks the water-conservancy summary
 * for that area, and that an unrelated department id returns no data. It then adds a pump unit to
 * the first station, writes a current active-power value, and uses AppHomeTest.afterCaching to run
 * the real-time and target caching handlers until the pump list shows power data. The hourly curve
 * is checked against the hour captured when the value was written.
 */
package com.galladex.hzims.operational.main;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.operational.station.StationTest;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 水利首页：区域下新建两座泵站、一座闸门站 -> GET /waterHome/waterConservancy 按当前用户权限统计泵站、闸门数及所属单位；
 * 未授权的机构无数据；泵站机组经缓存任务（实时、指标对象存入 Redis）后进入泵组列表，带当日有功功率曲线
 */
class WaterHomeTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void conservancyCountsPumpsAndGatesOfArea() throws InterruptedException {
		// The area id is offset into its own range, for example a remainder of 123 gives
		// 72_000_000_123, so it does not collide with ids used by other tests.
		long nano = System.nanoTime(), area = nano % 1_000_000_000L + 72_000_000_000L;
		HzimsClient.feed("blade_dept", Map.of("id", area, "parentId", 1, "deptName", "水利区域" + nano, "deptCategory", 3, "tenantId", "000000"));
		// The two stations of type 8 and the one of type 9 are expected to produce counts of 2 and
		// 1 below.
		int[] types = {8, 8, 9};
		for (int i = 0; i < types.length; i++) {
			Map<String, Object> station = StationTest.station("WH" + nano + i, "水利站" + nano + i);
			station.put("higherDept", area);
			station.put("type", types[i]);
			assertThat(client.postJson("/station/save", station).get("success").asBoolean()).isTrue();
		}

		JsonNode data = client.get("/waterHome/waterConservancy", Map.of("deptId", area)).get("data");
		assertThat(data.get("waterStationCount").asInt()).isEqualTo(2);
		assertThat(data.get("sluiceGateCount").asInt()).isEqualTo(1);
		assertThat(data.get("departName").asText()).isEqualTo("水利区域" + nano);

		// area + 1 is a department with no stations, and it returns an empty node.
		assertThat(client.get("/waterHome/waterConservancy", Map.of("deptId", area + 1)).get("data").isEmpty()).isTrue();

		long refDept = client.get("/station/list", Map.of("code", "WH" + nano + 0)).get("data").get("records").get(0).get("refDept").asLong();
		String emCode = "WP" + nano;
		AppHomeTest.unit(refDept, emCode, "泵组" + nano, List.of());
		// 今日有功功率（数据平台按小时统计，时间为数据库时间戳格式）进入当日 24 小时曲线
		LocalDateTime now = LocalDateTime.now();
		// The timestamp uses the current time, so the reading falls into the bucket for
		// now.getHour() checked at the end.
		HzimsClient.feed("hz_point_value", Map.of("realId", emCode + "_p", "ts", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "value", "66"));
		// afterCaching reruns the two handlers until some pump has a usrPowerVoList. Only then are
		// the pump fields asserted.
		JsonNode pumps = AppHomeTest.afterCaching(() -> client.get("/waterHome/getPumpList", Map.of("deptId", refDept)).get("data"),
			list -> !list.findValues("usrPowerVoList").isEmpty(), "loadWaterPumpReal", "loadWaterPumpTarget");
		assertThat(pumps.findValuesAsText("deviceCode")).contains(emCode);
		assertThat(pumps.get(0).get("waterPumpTargetVo").get("usrPowerVoList").size()).isPositive();
		JsonNode hour = pumps.get(0).get("waterPumpTargetVo").get("activePowerVoList").get(0);
		// The first hourly entry is the hour of the fed reading, holding the raw value "66".
		assertThat(hour.get("hour").asInt()).isEqualTo(now.getHour());
		assertThat(hour.get("activePower").asText()).isEqualTo("66");
	}
}
