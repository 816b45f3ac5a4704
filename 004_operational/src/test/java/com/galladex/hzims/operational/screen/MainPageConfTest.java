package com.galladex.hzims.operational.screen;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.operational.station.StationTest;
import com.galladex.hzims.operational.access.OperAccessTaskTest;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * J44 大屏首页配置：保存 -> 同机构同页面再保存被拒 -> 列表 / 分页 -> 删除；
 * 区域下水电站机组（装机容量）-> XXL crucialTargetPreloading 缓存关键指标 -> GET /homePage/powerStation 水电装机容量
 */
class MainPageConfTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void saveListAndRemove() {
		String dept = String.valueOf(System.nanoTime());
		Map<String, Object> conf = Map.of("refDept", dept, "path", "/screen/" + dept);
		int before = client.get("/screen/mainPage/listPage", Map.of()).get("data").get("total").asInt();
		assertThat(client.postJson("/screen/mainPage/save", conf).get("success").asBoolean()).isTrue();
		assertThat(client.postJson("/screen/mainPage/save", conf).get("success").asBoolean()).isFalse();

		JsonNode list = client.get("/screen/mainPage/list", Map.of("refDept", dept)).get("data");
		assertThat(list.findValuesAsText("path")).containsExactly("/screen/" + dept);
		assertThat(client.get("/screen/mainPage/listPage", Map.of()).get("data").get("total").asInt()).isEqualTo(before + 1);

		assertThat(client.get("/screen/mainPage/remove", Map.of("ids", list.get(0).get("id").asText())).get("success").asBoolean()).isTrue();
		assertThat(client.get("/screen/mainPage/list", Map.of("refDept", dept)).get("data").size()).isZero();
	}

	@Test
	void powerStationFromPreloadedIndicators() throws InterruptedException {
		long nano = System.nanoTime(), area = nano % 1_000_000_000L + 74_000_000_000L;
		String code = "KI" + nano, emCode = "KE" + nano;
		HzimsClient.feed("blade_dept", Map.of("id", area, "parentId", 1, "deptName", "指标区域" + nano, "deptCategory", 3, "tenantId", "000000"));
		Map<String, Object> station = StationTest.station(code, "指标站" + nano);
		station.put("higherDept", area);
		assertThat(client.postJson("/station/save", station).get("success").asBoolean()).isTrue();
		long refDept = client.get("/station/list", Map.of("code", code)).get("data").get("records").get(0).get("refDept").asLong();
		assertThat(new HzimsClient(8101).postJson("/em/info/save", Map.of("info", Map.of("name", "指标机组" + nano, "number", emCode, "gpid", 0, "createDept", refDept),
			"params", List.of(Map.of("paramName", "installedCapacity", "paramValue", "5000")), "isModel", "0")).get("success").asBoolean()).isTrue();
		HzimsClient.feed("hz_point", Map.of("realId", emCode + "_p", "deviceCode", emCode, "signage", "active_power", "name", "有功功率"));

		JsonNode hydropower = null;
		for (int i = 0; i < 40 && (hydropower == null || hydropower.get("installedCapacity").asDouble() == 0); i++) {
			if (i % 10 == 0) {
				OperAccessTaskTest.xxl(9101, "loadEmInfo");
				Thread.sleep(2000);
				OperAccessTaskTest.xxl(9103, "crucialTargetPreloading");
			}
			Thread.sleep(500);
			JsonNode targets = client.get("/homePage/powerStation", Map.of("serveType", 2, "deptId", area)).get("data");
			hydropower = targets.isArray() && targets.size() > 0 ? targets.get(0) : null;
		}
		assertThat(hydropower.get("targetCode").asInt()).isZero();
		assertThat(hydropower.get("installedCapacity").asDouble()).isEqualTo(5000);
	}
}
