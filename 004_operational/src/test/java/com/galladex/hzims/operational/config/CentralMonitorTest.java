/*
 * Runs the centralized monitoring pipeline for one new station. Two attribute points are
 * configured, only one gets a real-time value in Redis, and three scheduled handlers run in order
 * before the monitor endpoint is read. The valued point must show 42.5, the other must show 0 with
 * quality -1, and the valued point must carry the id of the new alarm record. seed writes the
 * value as serialized bytes, and device picks the station's first device from the monitor
 * response.
 */
package com.galladex.hzims.operational.config;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.operational.access.OperAccessTaskTest;
import com.galladex.hzims.operational.station.StationTest;
import com.galladex.hzims.test.HzimsClient;
import io.lettuce.core.RedisClient;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.codec.ByteArrayCodec;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 集中监控：站点属性配置监测点 + 物联平台实时值（iot:real:data:站点:点位）-> XXL realIdData -> realTimeData -> centralizedMonitoring
 * -> POST /centralMonitor/getStationMonitor 得到站点下设备属性的实时值；没有实时值的点位显示 0、质量 -1；
 * 超过上上限的值生成一条运维告警记录，属性带该告警 ID
 */
class CentralMonitorTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void stationMonitorShowsRealValues() throws Exception {
		long nano = System.nanoTime();
		String code = "CM" + nano, realId = "CR" + nano, missing = "CX" + nano;
		assertThat(client.postJson("/station/save", StationTest.station(code, "集控站" + nano)).get("success").asBoolean()).isTrue();
		// Only the first point gets limits; the second has neither limits nor a seeded value.
		assertThat(client.postJson("/station/attribute/saveOrUpdateBatch", List.of(
			limits(Map.of("stationId", code, "emCode", "CE" + nano, "emName", "集控机组", "monitorId", realId, "groupId", nano,
				"domainId", 2, "attributes", "有功", "attributeType", 2, "unit", "MW", "sort", 1)),
			Map.of("stationId", code, "emCode", "CE" + nano, "emName", "集控机组", "monitorId", missing, "groupId", nano,
				"domainId", 2, "attributes", "无功", "attributeType", 2, "unit", "MVar", "sort", 2))).get("success").asBoolean()).isTrue();
		String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		// The key follows iot:real:data:<station>:<point>, and the hash holds 42.5, the current
		// time and q 0.
		seed("iot:real:data:" + code + ":" + realId, new HashMap<>(Map.of("v", "42.5", "t", time, "q", "0")));

		// Triggered in this order with a 2-second pause after each.
		for (String handler : List.of("realIdData", "realTimeData", "centralizedMonitoring")) {
			OperAccessTaskTest.xxl(handler);
			Thread.sleep(2000);
		}
		// Polls until the realId's value reads 42.5; an absent station or attribute yields an
		// empty string, which keeps the poll going.
		String value = OperAccessTaskTest.poll(() -> device(code).path("attbtList").findParents("realId").stream()
			.filter(a -> a.get("realId").asText().equals(realId)).map(a -> a.get("value").asText()).findFirst().orElse(""), "42.5");
		assertThat(value).isEqualTo("42.5");
		// orElseThrow fails the test if the point without a value is missing from the list.
		JsonNode none = device(code).get("attbtList").findParents("realId").stream().filter(a -> a.get("realId").asText().equals(missing)).findFirst().orElseThrow();
		assertThat(none.get("value").asText()).isEqualTo("0");
		assertThat(none.get("quality").asInt()).isEqualTo(-1);

		// 42.5 is above the upper-upper limit of 40, so an alarm record must exist for this
		// station.
		JsonNode alarm = client.get("/stAlamRecord/listPage", Map.of("stationId", code)).get("data").get("records").get(0);
		assertThat(alarm.get("realId").asText()).isEqualTo(realId);
		assertThat(alarm.get("statusd").asText()).isEqualTo("未处理");
		JsonNode power = device(code).get("attbtList").findParents("realId").stream().filter(a -> a.get("realId").asText().equals(realId)).findFirst().orElseThrow();
		// The attribute's id is expected to equal the alarm record's id.
		assertThat(power.get("id").asText()).isEqualTo(alarm.get("id").asText());
	}

	/**
	 * 上限 30、上上限 40、下限 0、下下限 -10
	 */
	private static Map<String, Object> limits(Map<String, Object> attribute) {
		// A HashMap copy is needed because Map.of takes at most ten pairs and the attribute
		// already uses all ten; the four limits are added on top.
		Map<String, Object> limited = new HashMap<>(attribute);
		limited.putAll(Map.of("upLimit", 30, "upUpLimit", 40, "downLimit", 0, "downDownLimit", -10));
		return limited;
	}

	private JsonNode device(String code) {
		// Scans the stations in the response for a matching code and returns that station's first
		// device, or a missing node if it has none.
		for (JsonNode station : client.postJson("/centralMonitor/getStationMonitor", Map.of()).path("data")) {
			if (station.get("stationCode").asText().equals(code)) {
				return station.get("deviceList").path(0);
			}
		}
		// With no matching station it returns a missing node from a second call, so path lookups
		// on it find nothing.
		return client.postJson("/centralMonitor/getStationMonitor", Map.of()).path("none");
	}

	/**
	 * 按服务的 RedisTemplate（JDK 序列化值）写入物联平台实时值
	 */
	private static void seed(String key, HashMap<String, String> value) throws Exception {
		RedisClient redis = RedisClient.create("redis://127.0.0.1:6379");
		// ByteArrayCodec passes the key and value through as raw bytes, so the serialized map is
		// stored unchanged.
		try (StatefulRedisConnection<byte[], byte[]> connection = redis.connect(ByteArrayCodec.INSTANCE)) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				// Serializing the whole HashMap produces bytes that JDK deserialization turns back
				// into the same map.
				out.writeObject(value);
			}
			connection.sync().set(key.getBytes(StandardCharsets.UTF_8), bytes.toByteArray());
		} finally {
			redis.shutdown();
		}
	}
}
