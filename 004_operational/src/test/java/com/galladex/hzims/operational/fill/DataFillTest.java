/*
 * Exercises the data fill endpoints. Monthly station power is saved with derived completion rates,
 * and a repeated month is refused. Rainfall is unique per station and day. Pump-station power use
 * goes through save, update and remove, with each step checked in its table. A repair card config
 * feeds a repair card whose total is unit price times quantity. Each test scopes its rows by the
 * instance's run value.
 */
package com.galladex.hzims.operational.fill;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 数据填报：电站填报（完成率、重复月份）、降雨量（同站同日唯一）、接入泵站用电量（新增、修改、删除）、检修卡配置 -> 检修卡填报（总价）-> 明细
 */
class DataFillTest {

	private final HzimsClient client = new HzimsClient(8103);

	/**
	 * Serves as createDept and as part of station codes and names, so each test finds only the
	 * rows it made; JUnit's default lifecycle gives every test method a new instance and so a new
	 * value.
	 */
	private final long run = System.nanoTime();

	@Test
	void powerRateAndRepeatedMonth() {
		// The rates are actual over planned as a percentage: 50 / 200 reads back as "25.00" and
		// 300 / 400 as "75.00".
		Map<String, Object> power = Map.of("createDept", run, "mon", "2031-05", "powerMon", 50, "plannedPowerMon", 200,
				"powerYear", 300, "plannedPowerYear", 400);
		assertThat(client.postJson("/power/save", power).get("success").asBoolean()).isTrue();
		// The identical second save is refused because the department already has that month.
		assertThat(client.postJson("/power/save", power).get("success").asBoolean()).isFalse();
		JsonNode record = client.get("/power/list", Map.of("createDept", run)).get("data").get("records").get(0);
		assertThat(record.get("powerRateMon").asText()).isEqualTo("25.00");
		assertThat(record.get("powerRateYear").asText()).isEqualTo("75.00");
		// An update carrying only a month and no id is expected to be refused.
		assertThat(client.postJson("/power/update", Map.of("mon", "2031-06")).get("success").asBoolean()).isFalse();
	}

	@Test
	void rainfallOncePerStationAndDay() {
		String station = "R" + run;
		Map<String, Object> rain = Map.of("stationCode", station, "fillDate", "2031-05-01 00:00:00", "rain", 12.5);
		assertThat(client.postJson("/rainfall/saveOrUpdate", rain).get("success").asBoolean()).isTrue();
		// A second save for the same station and date is refused, so the list total stays at 1.
		assertThat(client.postJson("/rainfall/saveOrUpdate", rain).get("success").asBoolean()).isFalse();
		JsonNode page = client.get("/rainfall/list", Map.of("stationCode", station)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
		assertThat(page.get("records").get(0).get("rain").asDouble()).isEqualTo(12.5);
	}

	@Test
	void insertPumpUseSavedUpdatedAndRemoved() {
		String station = "U" + run;
		Map<String, Object> use = Map.of("stationCode", station, "fillDate", "2031-05-01 00:00:00", "usefulness", 55);
		assertThat(client.postJson("/insert/use/save", use).get("success").asBoolean()).isTrue();
		String id = HzimsClient.query("select id from hzims_fill_insert_use where station_code = ? and is_deleted = 0", station);
		assertThat(client.postJson("/insert/use/update", Map.of("id", id, "usefulness", 60)).get("success").asBoolean()).isTrue();
		// The column reads back with four decimals, so the updated 60 appears as "60.0000".
		assertThat(HzimsClient.query("select usefulness from hzims_fill_insert_use where id = ? and is_deleted = 0", id)).isEqualTo("60.0000");
		assertThat(client.post("/insert/use/remove", Map.of("ids", id)).get("success").asBoolean()).isTrue();
		// Counting only rows with is_deleted = 0 shows the removed row is gone from live data.
		assertThat(HzimsClient.query("select count(*) from hzims_fill_insert_use where id = ? and is_deleted = 0", id)).isEqualTo("0");
	}

	@Test
	void overCardTotalAndDetails() {
		String name = "检修卡" + run;
		// checkName is true while the name is unused and turns false once the config is saved.
		assertThat(client.post("/overConfig/checkName", Map.of("overName", name)).get("data").asBoolean()).isTrue();
		// The sort value from getSort is used for the new config; afterwards getSort must return a
		// larger one.
		int sort = client.post("/overConfig/getSort", Map.of()).get("data").asInt();
		assertThat(client.postJson("/overConfig/save", Map.of("overName", name, "unitPrice", 2.5, "sort", sort)).get("success").asBoolean()).isTrue();
		assertThat(client.post("/overConfig/checkName", Map.of("overName", name)).get("data").asBoolean()).isFalse();
		assertThat(client.post("/overConfig/getSort", Map.of()).get("data").asInt()).isGreaterThan(sort);
		String configId = client.get("/overConfig/list", Map.of("overName", name)).get("data").get("records").get(0).get("id").asText();

		assertThat(client.postJson("/over/save", Map.of("createDept", run,
				"details", List.of(Map.of("overConfigId", configId, "quantity", 4)))).get("success").asBoolean()).isTrue();
		JsonNode over = client.get("/over/list", Map.of("createDept", run)).get("data").get("records").get(0);
		// 2.5 × 4 = 10, compared by value so the decimal scale of the response does not matter.
		assertThat(over.get("totalPrice").decimalValue()).isEqualByComparingTo("10");
		JsonNode detail = client.get("/overDetails/list", Map.of("overId", over.get("id").asText())).get("data").get("records").get(0);
		assertThat(detail.get("overName").asText()).isEqualTo(name);
		assertThat(detail.get("quantity").asInt()).isEqualTo(4);

		// The config id is set to the run value, which names no saved config, and there is no
		// createDept, so the save must fail.
		assertThat(client.postJson("/over/save", Map.of("details", List.of(Map.of("overConfigId", run, "quantity", 1))))
				.get("success").asBoolean()).isFalse();
	}
}
