/*
 * Covers the maintenance alarm record lifecycle and the SOE alarm views, with a fresh station per
 * test. The first test records an unprocessed alarm, checks its page with station and status
 * names, then processes it by id. The second seeds an SOE event and fault data in the platform
 * feeds and reads them through the day list, the monthly smart-alarm data and the fault list. It
 * then triggers alarmDataHandle and polls until the event appears in the historic alarm page.
 * Timestamps are generated at run time so the date windows include them.
 */
package com.galladex.hzims.operational.alert;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.operational.access.OperAccessTaskTest;
import com.galladex.hzims.operational.station.StationTest;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 运维告警记录：记录告警 -> 分页（站点名称、状态名称）-> 处理 -> 已处理带处理时间；
 * 数据平台的站点 SOE -> 告警列表（用户权限下的站点）、诊断故障列表 -> XXL alarmDataHandle 记入历史告警 -> 历史告警分页、告警站点名称
 */
class StAlarmRecordTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void recordIsListedAndProcessed() {
		long nano = System.nanoTime();
		String code = "SA" + nano;
		// A mutable map, so refDomain can be added after the literal.
		Map<String, Object> station = new HashMap<>(Map.of("code", code, "name", "告警站" + nano, "type", 0, "serveType", 2, "higherDept", 1, "dataSource", "5"));
		station.put("refDomain", 1);
		assertThat(client.postJson("/station/save", station).get("success").asBoolean()).isTrue();
		// Without an id the call creates a record; status 0 shows as 未处理 in the page below.
		assertThat(client.postJson("/stAlamRecord/updateAlarmRecord", Map.of("stationId", code, "realId", "R" + nano, "status", 0, "phoneRecord", "已电话通知"))
			.get("success").asBoolean()).isTrue();

		JsonNode record = client.get("/stAlamRecord/listPage", Map.of("stationId", code)).get("data").get("records").get(0);
		assertThat(record.get("stationName").asText()).isEqualTo("告警站" + nano);
		assertThat(record.get("statusd").asText()).isEqualTo("未处理");

		// Passing the stored id updates that record, and status 1 is expected to stamp
		// processTime.
		assertThat(client.postJson("/stAlamRecord/updateAlarmRecord", Map.of("id", record.get("id").asText(), "stationId", code, "status", 1, "processDesc", "复位"))
			.get("success").asBoolean()).isTrue();
		// After processing, the record no longer matches status 0.
		assertThat(client.get("/stAlamRecord/listPage", Map.of("stationId", code, "status", 0)).get("data").get("total").asInt()).isZero();
		JsonNode processed = client.get("/stAlamRecord/listPage", Map.of("stationId", code, "status", 1)).get("data").get("records").get(0);
		assertThat(processed.get("statusd").asText()).isEqualTo("已处理");
		assertThat(processed.get("processDesc").asText()).isEqualTo("复位");
		assertThat(processed.get("processTime").asText()).isNotEmpty();
	}

	@Test
	void soeAlarmsOfStationAreListedAndKept() throws Exception {
		long nano = System.nanoTime();
		String code = "SE" + nano, realId = "SR" + nano, fault = "SF" + nano;
		assertThat(client.postJson("/station/save", StationTest.station(code, "遥信站" + nano)).get("success").asBoolean()).isTrue();
		// 告警列表按当天、告警任务按近两分钟查询数据平台的 SOE
		HzimsClient.feed("hz_soe", Map.of("station", code, "realId", realId, "ts", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "soeExplain", "1号机过速" + nano,
			"soeType", "3", "soeAlarmType", "0"));
		// type 3 matches the seeded soeType; the page reports total 1 and the station name
		// resolved from the code.
		JsonNode soe = client.get("/stAlamRecord/getDaySoeList", Map.of("type", "3", "current", 1, "size", 10, "code", code)).get("data");
		assertThat(soe.get("total").asInt()).isEqualTo(1);
		assertThat(soe.get("soeList").get(0).get("stationName").asText()).isEqualTo("遥信站" + nano);
		assertThat(soe.get("soeList").get(0).get("content").asText()).isEqualTo("1号机过速" + nano);
		// 智能告警数据按本月查询
		assertThat(client.get("/abnormal/alarm/data", Map.of("code", code, "type", "3")).get("data").get("records").findValuesAsText("content"))
			.containsExactly("1号机过速" + nano);

		// 站点的诊断监测点（hzims-equipment）与诊断引擎中的故障
		HzimsClient equipment = new HzimsClient(8101);
		// The monitor point and its binding tie realId to the station in the equipment service on
		// 8101; their responses are not checked.
		equipment.postJson("/fdp/monitor/save", Map.of("fdpId", "SM" + nano, "name", "转速", "ord", "M1", "stationId", code, "callbackType", "float", "createDept", 1));
		equipment.postJson("/fdp/monitor/binding", Map.of("fdpId", "SM" + nano, "emCode", "SC" + nano, "instanceDeviceCode", "SC" + nano,
			"imsSignages", "speed", "imsRealIds", realId));
		// A fault with state status 1 for the station, which getFaultList must list once under the
		// station's name.
		HzimsClient.feed("fdp_fault", Map.of("id", fault, "station", code, "name", "过速" + nano, "ord", "1", "kind", "fault"));
		HzimsClient.feed("fdp_fault_state", Map.of("station", code, "faultId", fault, "status", 1, "createTime", "2026-12-01 08:00:00"));
		JsonNode faults = client.get("/stAlamRecord/getFaultList", Map.of("code", code)).get("data");
		assertThat(faults.findValuesAsText("stationName")).containsExactly("遥信站" + nano);

		// After the trigger, poll with null waits until a historic record for this station shows a
		// non-empty explanation.
		OperAccessTaskTest.xxl("alarmDataHandle");
		// Only the first 1000 type 3 records are scanned, filtered to this station's code; an
		// empty string keeps the poll going.
		String explain = OperAccessTaskTest.poll(() -> client.post("/abnormalAlarm/list", Map.of("type", "3", "size", 1000)).get("data").get("records")
			.findParents("stationId").stream().filter(r -> code.equals(r.get("stationId").asText())).map(r -> r.get("soeExplain").asText()).findFirst().orElse(""), null);
		assertThat(explain).isEqualTo("1号机过速" + nano);
		// The station-name lookup must now include this station.
		assertThat(client.get("/abnormal/alarm/queryStationName", Map.of()).get("data").toString()).contains("遥信站" + nano);
	}
}
