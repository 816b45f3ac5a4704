/*
 * Verifies two indicator aggregations for a station. Examination cards are summed by quantity and
 * unit price, and other-equipment reports are averaged or summed by queryType. Each test creates a
 * new station, files reports under its refDept, then queries by station name; a request without
 * the required type or queryType must fail.
 */
package com.galladex.hzims.operational.census;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 指标关联数据：水电站机构填报的检修卡、其他设备 -> 检修卡指标（站点、卡数、总价）、其他设备指标（平均在线率或 FA 数量）
 */
class TargetExamineCardTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void examineCardSumsTheStationCards() {
		long nano = System.nanoTime();
		String name = "检修卡站" + nano;
		String refDept = station("EC" + nano, name);
		String card = "指标卡" + nano;
		// A unit price of 2.5 per card, used for the total below.
		assertThat(client.postJson("/overConfig/save", Map.of("overName", card, "unitPrice", 2.5)).get("success").asBoolean()).isTrue();
		String configId = client.get("/overConfig/list", Map.of("overName", card)).get("data").get("records").get(0).get("id").asText();
		// Two reports of 4 and 2 cards give count 6 and total 6 × 2.5 = 15.0.
		for (int quantity : new int[]{4, 2}) {
			assertThat(client.postJson("/over/save", Map.of("createDept", refDept, "details", List.of(Map.of("overConfigId", configId, "quantity", quantity))))
				.get("success").asBoolean()).isTrue();
		}

		JsonNode cards = client.get("/target/examineCard", Map.of("stationName", name, "type", 0)).get("data");
		assertThat(cards.size()).isEqualTo(1);
		assertThat(cards.get(0).get("stationName").asText()).isEqualTo(name);
		assertThat(cards.get(0).get("cardCount").asInt()).isEqualTo(6);
		assertThat(cards.get(0).get("cardTotal").asDouble()).isEqualTo(15.0);

		// Without type the request must fail.
		assertThat(client.get("/target/examineCard", Map.of("stationName", name)).get("success").asBoolean()).isFalse();
	}

	@Test
	void completeOtherByQueryType() {
		long nano = System.nanoTime();
		String name = "其他设备站" + nano;
		String refDept = station("OT" + nano, name);
		assertThat(client.postJson("/other/save", Map.of("createDept", refDept, "onlineRate", "90", "faQuantity", 5)).get("success").asBoolean()).isTrue();
		assertThat(client.postJson("/other/save", Map.of("createDept", refDept, "onlineRate", "80", "faQuantity", 3)).get("success").asBoolean()).isTrue();

		// queryType 0 averages the online rates: (90 + 80) / 2 = 85.0.
		JsonNode rate = client.get("/target/complete-other", Map.of("stationName", name, "type", 0, "queryType", 0)).get("data");
		assertThat(rate.findValuesAsText("stationName")).containsExactly(name);
		assertThat(rate.get(0).get("onlineRate").asDouble()).isEqualTo(85.0);
		// queryType 1 sums the FA quantities: 5 + 3 = 8.
		JsonNode fa = client.get("/target/complete-other", Map.of("stationName", name, "type", 0, "queryType", 1)).get("data");
		assertThat(fa.get(0).get("faCount").asDouble()).isEqualTo(8.0);

		assertThat(client.get("/target/complete-other", Map.of("stationName", name, "type", 0)).get("success").asBoolean()).isFalse();
	}

	private String station(String code, String name) {
		Map<String, Object> station = new HashMap<>(Map.of("code", code, "name", name, "type", 0, "serveType", 2, "higherDept", 1, "dataSource", "5"));
		station.put("refDomain", 1);
		assertThat(client.postJson("/station/save", station).get("success").asBoolean()).isTrue();
		// The saved station exposes refDept, which is returned so reports can be filed under it as
		// createDept.
		return client.get("/station/list", Map.of("code", code)).get("data").get("records").get(0).get("refDept").asText();
	}
}
