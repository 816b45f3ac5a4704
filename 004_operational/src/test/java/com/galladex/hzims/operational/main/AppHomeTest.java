package com.galladex.hzims.operational.main;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.operational.station.StationTest;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * J46 app 首页：区域下新建水电站 -> GET /appHome/appStation 取当前用户机构（令牌经 Feign 传给 blade-system）、站点、天气预报、安全运行天数；
 * 未授权的机构无数据
 */
class AppHomeTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void areaStationWithWeatherAndDays() {
		long nano = System.nanoTime(), area = nano % 1_000_000_000L + 71_000_000_000L;
		String code = "AH" + nano;
		HzimsClient.feed("blade_dept", Map.of("id", area, "parentId", 1, "deptName", "区域" + nano, "deptCategory", 3, "tenantId", "000000"));
		Map<String, Object> station = StationTest.station(code, "水电站" + nano);
		station.put("higherDept", area);
		station.put("commissionTime", LocalDateTime.now().minusDays(10).minusHours(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		assertThat(client.postJson("/station/save", station).get("success").asBoolean()).isTrue();
		HzimsClient.feed("weather_daily", Map.of("location", code, "fxDate", LocalDate.now().toString(), "tempMax", "31", "tempMin", "19"));

		JsonNode stations = client.get("/appHome/appStation", Map.of("deptId", area)).get("data");
		assertThat(stations.size()).isEqualTo(1);
		assertThat(stations.get(0).get("deptName").asText()).isEqualTo("水电站" + nano);
		assertThat(stations.get(0).get("day").asLong()).isEqualTo(10);
		assertThat(stations.get(0).get("tempMax").asText()).isEqualTo("31");
		assertThat(stations.get(0).get("tempMin").asText()).isEqualTo("19");

		assertThat(client.get("/appHome/appStation", Map.of("deptId", area + 1)).get("data").isEmpty()).isTrue();
	}
}
