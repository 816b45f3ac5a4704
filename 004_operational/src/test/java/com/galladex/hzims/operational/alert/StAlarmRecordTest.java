package com.galladex.hzims.operational.alert;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * J28 运维告警记录：记录告警 -> 分页（站点名称、状态名称）-> 处理 -> 已处理带处理时间
 */
class StAlarmRecordTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void recordIsListedAndProcessed() {
		long nano = System.nanoTime();
		String code = "SA" + nano;
		Map<String, Object> station = new HashMap<>(Map.of("code", code, "name", "告警站" + nano, "type", 0, "serveType", 2, "higherDept", 1, "dataSource", "5"));
		station.put("refDomain", 1);
		assertThat(client.postJson("/station/save", station).get("success").asBoolean()).isTrue();
		assertThat(client.postJson("/stAlamRecord/updateAlarmRecord", Map.of("stationId", code, "realId", "R" + nano, "status", 0, "phoneRecord", "已电话通知"))
			.get("success").asBoolean()).isTrue();

		JsonNode record = client.get("/stAlamRecord/listPage", Map.of("stationId", code)).get("data").get("records").get(0);
		assertThat(record.get("stationName").asText()).isEqualTo("告警站" + nano);
		assertThat(record.get("statusd").asText()).isEqualTo("未处理");

		assertThat(client.postJson("/stAlamRecord/updateAlarmRecord", Map.of("id", record.get("id").asText(), "stationId", code, "status", 1, "processDesc", "复位"))
			.get("success").asBoolean()).isTrue();
		assertThat(client.get("/stAlamRecord/listPage", Map.of("stationId", code, "status", 0)).get("data").get("total").asInt()).isZero();
		JsonNode processed = client.get("/stAlamRecord/listPage", Map.of("stationId", code, "status", 1)).get("data").get("records").get(0);
		assertThat(processed.get("statusd").asText()).isEqualTo("已处理");
		assertThat(processed.get("processDesc").asText()).isEqualTo("复位");
		assertThat(processed.get("processTime").asText()).isNotEmpty();
	}
}
