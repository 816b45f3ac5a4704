/*
 * Runs the scheduled XXL jobs that sync with the diagnosis engine and checks their results in the
 * stub's tables and in Redis. One job pushes monitor bindings, another pushes device data, and a
 * third caches fault rates. After feeding a predict model and its monitor link, a fourth job
 * trains the model for the station. Each job runs asynchronously, so each result is polled with
 * await. Calling the training endpoint with no station must fail.
 */
package com.galladex.hzims.fdp;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.equipment.EquipmentTests;
import com.galladex.hzims.fdp.vo.FdpFaultStatusVo;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static com.galladex.hzims.equipment.EquipmentTests.await;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 与诊断引擎的同步任务（XXL）：绑定关系推送、开机设备数据推送、故障概率缓存、预测模型训练
 */
class FdpSyncJobsTest {

	/**
	 * The stub server on port 8100 exposes the engine's tables for reading.
	 */
	private static final HzimsClient STUBS = new HzimsClient(8100);

	@Test
	void bindingsDataFaultRatesAndModelsReachTheEngine() {
		FdpScenario s = new FdpScenario().engine(75).bound();
		// A joint_relay point with value 1 is fed for the same device before the device-data job
		// runs.
		HzimsClient.feed("hz_point", Map.of("realId", s.realId + "_jr", "deviceCode", s.code, "signage", "joint_relay"));
		HzimsClient.feed("hz_point_value", Map.of("realId", s.realId + "_jr", "ts", LocalDateTime.now().format(FdpScenario.TIME), "value", "1"));

		EquipmentTests.xxl("monitorBandingPush", "");
		// The wait lasts until the engine's monitor row lists this scenario's realId in plt_ids.
		JsonNode link = await(() -> row("fdp_monitor", "id", s.monitor), r -> r != null && r.path("plt_ids").asText().equals(s.realId));
		assertThat(link.get("station").asText()).isEqualTo(s.station);

		EquipmentTests.xxl("emDeviceTimeDateAndHisDatePush", "");
		// row returns null while the table has no match, so the wait checks for null.
		JsonNode realtime = await(() -> row("fdp_realtime", "monitor_id", s.monitor), r -> r != null);
		assertThat(realtime.get("value").asDouble()).isEqualTo(75);

		EquipmentTests.xxl("fdpFaultDataAddRedis", "");
		// The cached rate is found by realId in the Redis list; 75 is above the threshold of 60,
		// so the expected value is 1.0.
		FdpFaultStatusVo rate = await(() -> cachedRate(s.realId), r -> r != null);
		assertThat(rate.getFaultId()).isEqualTo(s.fault);
		assertThat(rate.getValue()).isEqualTo(1.0);

		String model = "PM" + s.nano;
		HzimsClient.feed("fdp_predict_model", Map.of("id", model, "station", s.station, "info", "瓦温预测"));
		HzimsClient.feed("fdp_predict_model_monitor", Map.of("modelId", model, "monitorId", s.monitor, "num", 3, "intervalSec", 1,
			"unit", "hr", "mode", "avg", "type", "float[]"));
		// The job parameter is the station id, so only this station's model is trained.
		EquipmentTests.xxl("trainPredictModel", s.station);
		// The wait lasts until at least one point is trained, and exactly one is expected.
		JsonNode trained = await(() -> row("fdp_predict_model", "id", model), r -> r.path("trained_points").asInt() > 0);
		assertThat(trained.get("trained_points").asInt()).isEqualTo(1);
	}

	@Test
	void manualTrainingNeedsStation() {
		assertThat(CLIENT.get("/diagnose/trainPredictModel", Map.of()).get("success").asBoolean()).isFalse();
	}

	private static JsonNode row(String table, String column, String value) {
		JsonNode rows = STUBS.get("/stub/data/" + table, Map.of(column, value)).get("data");
		// An empty result gives null, so callers can tell no row yet from a row.
		return rows.isEmpty() ? null : rows.get(0);
	}

	@SuppressWarnings("unchecked")
	private static FdpFaultStatusVo cachedRate(String realId) {
		// The key holds the cached list of fault rates, and the cast assumes its elements are
		// FdpFaultStatusVo.
		Object cached = EquipmentTests.redisValue("hzims:equipment:fdp:faultData");
		return cached == null ? null : ((List<FdpFaultStatusVo>) cached).stream().filter(v -> realId.equals(v.getRealId())).findFirst().orElse(null);
	}

}
