/*
 * Checks one round trip of an alarm handling record. A delayed handling (handleWay 2) yields
 * exactly one record for a fresh station code, a filter on another handleWay finds none, and
 * handleWay 9 is rejected.
 */
package com.galladex.hzims.operational.alert;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 告警处理：处理告警（延后处理，带原因）-> 处理记录列表（含处理明细）；无效处理方式被拒
 */
class AlarmHandleTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void executeAndList() {
		// A per-run station code keeps the total at exactly one.
		String station = "AH" + System.nanoTime();
		Map<String, Object> handle = Map.of("stationCode", station, "alarmType", 3, "alarmTime", "2026-12-10 10:00:00",
			"alarmContent", "水位越限", "handleWay", 2, "delayCause", "等待停机", "delayTime", "2026-12-12 10:00:00");
		assertThat(client.postJson("/alarm/handle/execute", handle).get("success").asBoolean()).isTrue();

		JsonNode page = client.get("/alarm/handle/list", Map.of("stationCode", station, "handleWay", 2)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
		JsonNode record = page.get("records").get(0);
		assertThat(record.get("alarmContent").asText()).isEqualTo("水位越限");
		assertThat(record.get("delayCause").asText()).isEqualTo("等待停机");
		assertThat(record.get("userName").asText()).isEqualTo("admin");
		assertThat(client.get("/alarm/handle/list", Map.of("stationCode", station, "handleWay", 1)).get("data").get("total").asInt()).isZero();

		// A request with handleWay 9 and no alarm details must fail.
		assertThat(client.postJson("/alarm/handle/execute", Map.of("stationCode", station, "handleWay", 9)).get("success").asBoolean()).isFalse();
	}
}
