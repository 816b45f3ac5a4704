/*
 * Covers FDP steps that need a station from the operational service: fault lookup and alarm
 * auto-diagnosis, station registration, and the scheduled device initialise and update jobs. Each
 * test is skipped when that service is down. Otherwise a station is fetched before each test, and
 * its code and owning department tie the fed rows to it. Rows are fed in with HzimsClient.feed and
 * jobs are started with EquipmentTests.xxl. Results that appear asynchronously are polled with
 * await.
 */
package com.galladex.hzims.fdp;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.equipment.EquipmentTests;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static com.galladex.hzims.equipment.EquipmentTests.await;
import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

/**
 * 需要运行管理服务站点的诊断步骤（故障判定与告警自动诊断、站点登记、FDP 设备初始化与更新）：
 * 取 hzims-operational 的第一个站点，诊断数据挂在其所属机构下
 */
class FdpWithStationTest {

	/**
	 * Station node fetched before each test; the tests read its refDept, code and name.
	 */
	private JsonNode station;

	@BeforeEach
	void station() {
		assumeTrue(EquipmentTests.operationalUp(), "hzims-operational 未启动");
		station = EquipmentTests.station();
	}

	@Test
	void monitorFaultAndAlarmDiagnosis() {
		// The scenario is created under the station's department, so its diagnosis data belongs to
		// that organisation.
		FdpScenario s = new FdpScenario(station.get("refDept").asLong()).engine(75).bound();
		// 诊断引擎对该故障答出多个原因，整份答复存入诊断任务
		HzimsClient.feed("fdp_fault", List.of(
			Map.of("id", s.reason + "A", "station", s.station, "name", "冷却水中断", "ord", "3", "kind", "reason", "parentId", s.fault, "info", "冷却水压力低于下限，瓦温随负荷升高"),
			Map.of("id", s.reason + "B", "station", s.station, "name", "测温元件故障", "ord", "4", "kind", "reason", "parentId", s.fault, "info", "测温电阻接线松动或损坏")));
		JsonNode fault = CLIENT.post("/fdp/monitor/getMonitorFault", Map.of("realId", s.realId, "stationId", s.station)).get("data");
		assertThat(fault.get("id").asText()).isEqualTo(s.fault);
		assertThat(fault.get("rate").asText()).isEqualTo("1");

		JsonNode next = CLIENT.get("/ims_monitor/alertAutoDiagnosis", Map.of("realId", s.realId, "stationId", s.station));
		assertThat(next.get("success").asBoolean()).isTrue();
		// The auto-diagnosis answer must name the scenario's reason and both reasons fed just
		// above, A and B.
		assertThat(next.get("data").toString()).contains(s.reason, s.reason + "A", s.reason + "B");
		assertThat(CLIENT.postJson("/fdp/diagnose/nextstep", Map.of("exist", s.fault)).get("data").toString()).contains(s.reason);
		JsonNode task = CLIENT.post("/fdp/task/getHistoryDiagnosis", Map.of("realId", s.realId)).get("data").get("records").get(0);
		assertThat(task.get("faultId").asText()).isEqualTo(s.fault);
		// The manual next step stores the engine's answer on a task. Its taskId is used to read
		// that task back and find reason B in reasonObject.
		JsonNode manual = CLIENT.postJson("/fdp/monitor/diagnosisNextStep", Map.of("fdpTaskDTO", Map.of("faultId", s.fault, "realId", s.realId),
			"diagnosisNextStep", Map.of("exist", s.fault))).get("data");
		assertThat(CLIENT.get("/fdp/task/detail", Map.of("id", manual.get("taskId").asText())).get("data").get("reasonObject").asText())
			.contains(s.reason + "B");

		// 监测点（float[]）绑定两个实时点：由其中任一点都能告警自动诊断
		String second = s.realId + "B";
		HzimsClient.feed("hz_point", Map.of("realId", second, "deviceCode", s.code, "signage", "temp2", "name", "温度2", "fieldName", "temp2"));
		HzimsClient.feed("hz_point_value", Map.of("realId", second, "ts", LocalDateTime.now().format(FdpScenario.TIME), "value", "70"));
		// The first binding sets the float[] callback type with one real id. The second, with two
		// signages and two comma-joined real ids, must succeed. After that, an alarm on the second
		// point alone still diagnoses.
		CLIENT.postJson("/fdp/monitor/binding", Map.of("fdpId", s.monitor, "callbackType", "float[]", "imsRealIds", s.realId));
		assertThat(CLIENT.postJson("/fdp/monitor/binding", Map.of("fdpId", s.monitor, "imsSignages", "temp,temp2", "imsRealIds", s.realId + "," + second))
			.get("success").asBoolean()).isTrue();
		JsonNode pair = CLIENT.get("/ims_monitor/alertAutoDiagnosis", Map.of("realId", second, "stationId", s.station));
		assertThat(pair.get("success").asBoolean()).as(pair.toString()).isTrue();
		assertThat(pair.get("data").toString()).contains(s.reason);
	}

	@Test
	void stationRegistrationAndDeviceInitialisation() {
		String code = station.get("code").asText();
		// path yields false when data is absent, so the stub check runs only when registration
		// reports true.
		if (CLIENT.get("/fdp/question/submitStationInfo", Map.of("stationCode", code, "stationDesc", "接站")).path("data").asBoolean()) {
			assertThat(new HzimsClient(8100).get("/stub/data/fdp_station", Map.of("station_id", code)).get("data").get(0).get("station_desc").asText())
				.isEqualTo("接站");
		}
		String device = "ID" + System.nanoTime();
		HzimsClient.feed("fdp_station", Map.of("stationId", code, "stationName", station.path("name").asText(), "type", 1));
		HzimsClient.feed("fdp_device", Map.of("id", device, "station", code, "name", "初始化设备", "ord", "1"));
		EquipmentTests.xxl("fdpDeviceInitializeCreateHandler", "");
		// The job runs asynchronously, so the device list is polled until it is non-empty.
		JsonNode created = await(() -> CLIENT.get("/fdp/device/list/all", Map.of("fdpId", device)).get("data"), d -> d.size() > 0);
		assertThat(created.get(0).get("createDept").asLong()).isEqualTo(station.get("refDept").asLong());
	}

	@Test
	void deviceUpdateRenamesInPlaceAndDropsWhatFdpNoLongerHas() {
		String code = station.get("code").asText(), device = "UD" + System.nanoTime(), monitor = "UM" + device;
		HzimsClient.feed("fdp_station", Map.of("stationId", code, "stationName", station.path("name").asText(), "type", 1));
		HzimsClient.feed("fdp_device", Map.of("id", device, "station", code, "name", "旧名", "ord", "1"));
		HzimsClient.feed("fdp_monitor", List.of(Map.of("id", monitor, "station", code, "name", "温度", "ord", "1", "deviceId", device),
			Map.of("id", "UK" + device, "station", code, "name", "摆度", "ord", "2", "deviceId", device)));
		EquipmentTests.xxl("fdpDeviceInitializeUpdateHandler", "");
		// Waits for the monitor that the first job run creates, then keeps the device row's id so
		// the rename can be shown to reuse it.
		String id = await(() -> CLIENT.get("/fdp/monitor/list/all", Map.of("fdpId", monitor)).get("data"), d -> d.size() > 0).size() > 0
			? CLIENT.get("/fdp/device/list/all", Map.of("fdpId", device)).get("data").get(0).get("id").asText() : null;

		HzimsClient.feed("fdp_device", Map.of("id", device, "station", code, "name", "新名", "ord", "1"));
		// The monitor now names another station code, so after the next job run it no longer
		// belongs to this station and must be removed.
		HzimsClient.feed("fdp_monitor", Map.of("id", monitor, "station", "gone" + code, "name", "温度", "ord", "1", "deviceId", device));
		EquipmentTests.xxl("fdpDeviceInitializeUpdateHandler", "");
		assertThat(await(() -> CLIENT.get("/fdp/monitor/list/all", Map.of("fdpId", monitor)).get("data"), d -> d.size() == 0)).isEmpty();
		JsonNode updated = CLIENT.get("/fdp/device/list/all", Map.of("fdpId", device)).get("data");
		assertThat(updated).hasSize(1);
		// The same id with the new name shows that the device row was updated in place rather than
		// replaced.
		assertThat(updated.get(0).get("id").asText()).isEqualTo(id);
		assertThat(updated.get(0).get("name").asText()).isEqualTo("新名");
	}

}
