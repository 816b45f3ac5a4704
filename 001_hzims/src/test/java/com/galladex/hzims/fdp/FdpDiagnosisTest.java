/*
 * Runs a full diagnosis for one fault. Real-time and historical data are packed and pushed
 * asynchronously, and the test polls with the returned key until the result is ready. It then asks
 * for the next step, traces data back by fault and by month, and pushes data by real id and by
 * partition. Finally it sets the fault state by hand and reads it back in the state list, the
 * feign fault list and the per-station statistics. A second test covers an unknown result key and
 * a missing faultId.
 */
package com.galladex.hzims.fdp;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static com.galladex.hzims.equipment.EquipmentTests.await;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 诊断执行：打包推送实时/历史数据（异步） -> 轮询诊断结果 -> 诊断下步 -> 数据回溯/按点或分区推送 -> 人工设故障状态 -> 故障列表、统计
 */
class FdpDiagnosisTest {

	@Test
	void diagnoseFaultPollResultAndTraceBack() {
		// A value of 75 is above the monitor's threshold of 60.
		FdpScenario s = new FdpScenario().engine(75).bound();

		// The call returns at once with a key, and the diagnosis result is fetched later under
		// that key.
		String key = CLIENT.postJson("/fdp/monitor/updateFaultStateAll/getRealTimeHisDataNew", Map.of("faultId", s.fault, "name", "诊断" + s.nano))
			.get("data").get("id").asText();
		// Polling stops when the outer data reports status 4, and the nested data holds the
		// diagnosed fault tree.
		JsonNode result = await(() -> CLIENT.get("/fdp/monitor/getNextstepData", Map.of("id", key)).get("data"),
			data -> data.path("status").asInt() == 4).get("data");
		assertThat(result.get("id").asText()).isEqualTo(s.fault);
		assertThat(result.get("status").asText()).isEqualTo("1");
		// The reason fed as a child of the fault is the fault's only child.
		assertThat(result.get("children").findValuesAsText("id")).containsExactly(s.reason);

		JsonNode next = CLIENT.postJson("/fdp/monitor/diagnosisNextStepNew", Map.of("fdpTaskDTO", Map.of("faultId", s.fault, "realId", s.realId),
			"diagnosisNextStep", Map.of("exist", s.fault))).get("data");
		assertThat(next.get("children").get(0).get("confidence").asText()).isEqualTo("0");

		JsonNode back = CLIENT.postJson("/fdp/monitor/dataBack", Map.of("faultId", s.fault)).get("data");
		// The data traced back holds the value 75 fed to the data platform.
		assertThat(back.get("realTimeData").get(0).get("data").get("value").asDouble()).isEqualTo(75);
		JsonNode monthly = CLIENT.postJson("/fdp/monitor/monthly/report/dataBack",
			Map.of("faultId", s.fault, "date", LocalDateTime.now().format(FdpScenario.TIME))).get("data");
		assertThat(monthly.get("historyData").get(0).get("data").get(s.fault).toString()).contains("75");
		JsonNode pushed = CLIENT.get("/fdp/monitor/dataPushByRealId", Map.of("realId", s.realId, "stationId", s.station)).get("data");
		assertThat(pushed.get("realTimeData").get(0).get("id").asText()).isEqualTo(s.monitor);
		// The partition and dept must match those saved in bound(), so only this scenario's
		// monitor comes back.
		JsonNode partition = CLIENT.get("/fdp/monitor/dataPushByPartition", Map.of("fdpPartition", s.partition, "dept", s.dept)).get("data");
		assertThat(partition.get("realTimeData").findValuesAsText("id")).containsExactly(s.monitor);

		// Status 0.5 is set by hand, which overrides the engine's result.
		assertThat(CLIENT.postJson("/fdp/diagnose/updateFaultState", Map.of("faultId", s.fault, "status", 0.5)).get("success").asBoolean()).isTrue();
		JsonNode state = CLIENT.get("/fdp/diagnose/searchFaultStateByFault", Map.of("faultId", s.fault, "stationId", s.station)).get("data").get(0);
		assertThat(state.get("status").asDouble()).isEqualTo(0.5);
		assertThat(CLIENT.get("/feign/fdp/monitor/getFaultList", Map.of()).findValuesAsText("faultId")).contains(s.fault);
		// The threshold of 0.1 is below the stored 0.5, so this station's fault is counted and
		// named.
		JsonNode statistic = CLIENT.postJson("/feign/fdp/diagnose/getStatisticStatus", Map.of("stationIds", List.of(s.station), "threshold", 0.1))
			.get("data").get(s.station);
		assertThat(statistic.findValuesAsText("name")).containsExactly("瓦温高" + s.nano);
	}

	@Test
	void unknownResultKeyAndMissingFaultAreAnswered() {
		// A key that never existed answers with -1 rather than an error.
		assertThat(CLIENT.get("/fdp/monitor/getNextstepData", Map.of("id", System.nanoTime())).get("data").asText()).isEqualTo("-1");
		assertThat(CLIENT.postJson("/fdp/monitor/updateFaultStateAll", Map.of()).get("msg").asText()).isEqualTo("未传入faultId参数");
	}

}
