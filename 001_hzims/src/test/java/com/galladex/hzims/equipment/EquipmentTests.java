/*
 * Shared helpers for the equipment tests. Most calls go through the HzimsClient on port 8101. This
 * class adds raw HttpClient calls for DELETE, PUT and plain-text GET, each carrying the Blade-Auth
 * token. It can also trigger XXL jobs through the executor port, poll asynchronous results, read
 * Java-serialised values from a local Redis, and check or create a station on the operational
 * service at port 8103.
 */
package com.galladex.hzims.equipment;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galladex.hzims.test.HzimsClient;
import io.lettuce.core.RedisClient;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.codec.ByteArrayCodec;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * 设备服务测试的公共调用：PUT/DELETE 请求、异步结果轮询、Redis 读取、运行管理服务是否在线
 */
public final class EquipmentTests {

	public static final HzimsClient CLIENT = new HzimsClient(8101);

	/**
	 * 运行管理服务 hzims-operational
	 */
	public static final HzimsClient OPERATIONAL = new HzimsClient(8103);

	/**
	 * Must point at the same port as CLIENT, because delete, text and putJson bypass HzimsClient
	 * and build their URLs from this base.
	 */
	private static final String BASE = "http://127.0.0.1:8101";

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private static final HttpClient HTTP = HttpClient.newHttpClient();

	private EquipmentTests() {
	}

	public static JsonNode delete(String path, Map<String, ?> params) {
		// The parameters go in the query string; a DELETE sends no body.
		return send(HttpRequest.newBuilder(URI.create(BASE + path + query(params))).DELETE());
	}

	/**
	 * 返回纯文本（非 JSON）的 GET 请求
	 */
	public static String text(String path, Map<String, ?> params) {
		// The body is returned as raw text without JSON parsing. Any send failure, including
		// interruption, is wrapped in an IllegalStateException.
		try {
			return HTTP.send(HttpRequest.newBuilder(URI.create(BASE + path + query(params))).header("Blade-Auth", HzimsClient.token()).GET().build(),
				HttpResponse.BodyHandlers.ofString()).body();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static JsonNode putJson(String path, Object body) {
		try {
			return send(HttpRequest.newBuilder(URI.create(BASE + path)).header("Content-Type", "application/json")
				.PUT(HttpRequest.BodyPublishers.ofString(MAPPER.writeValueAsString(body))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 像 XXL-Job 调度中心一样经执行器端口（9101）触发任务；每个任务用自己的 jobId，互不顶替
	 */
	public static void xxl(String handler, String param) {
		// The job id comes from the handler name, so repeated triggers of the same handler share
		// an id while different handlers do not. logId is nano modulo 1,000,000,000.
		Map<String, Object> trigger = new HashMap<>(Map.of("jobId", Math.abs(handler.hashCode()), "executorHandler", handler,
			"executorParams", param, "glueType", "BEAN", "executorBlockStrategy", "SERIAL_EXECUTION", "executorTimeout", 0,
			"logId", System.nanoTime() % 1_000_000_000L, "logDateTime", System.currentTimeMillis(), "glueUpdatetime", 0));
		// These two entries are added afterwards because Map.of takes at most 10 pairs and the map
		// above already has 9.
		trigger.put("broadcastIndex", 0);
		trigger.put("broadcastTotal", 1);
		JsonNode result = new HzimsClient(9101).postJson("/run", trigger);
		// A missing code reads as 0, so a reply without a code also throws.
		if (result.path("code").asInt() != 200) {
			throw new IllegalStateException(handler + ": " + result);
		}
	}

	/**
	 * 轮询直到结果满足条件（XXL 任务与诊断线程异步执行），最多 20 秒
	 */
	public static <T> T await(Supplier<T> call, Predicate<T> done) {
		T last = null;
		// 100 tries with 200 ms sleeps give about 20 s of waiting plus the call time. The last
		// result is returned even when the condition never held, so the caller's assertion reports
		// what was seen.
		for (int i = 0; i < 100; i++) {
			last = call.get();
			if (done.test(last)) {
				return last;
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				// Restores the interrupt flag and stops polling early, returning the last result.
				Thread.currentThread().interrupt();
				break;
			}
		}
		return last;
	}

	/**
	 * 运行管理服务（hzims-operational，8103）在线时才能保存设备：保存后按站点刷新设备缓存
	 */
	public static boolean operationalUp() {
		try {
			// Reports false when the reply lacks a success field or the call throws a
			// RuntimeException, so an unreachable service skips tests rather than failing them.
			return OPERATIONAL.get("/feign/station/getListAll", Map.of()).path("success").asBoolean();
		} catch (RuntimeException e) {
			return false;
		}
	}

	/**
	 * 运行管理服务的第一个站点；还没有站点时先建一个
	 */
	public static JsonNode station() {
		JsonNode stations = OPERATIONAL.get("/feign/station/getListAll", Map.of()).get("data");
		// When the operational service has no stations, one is created with a unique code, and the
		// list is fetched again before the first entry is taken.
		if (stations.size() == 0) {
			String code = "S" + System.nanoTime();
			OPERATIONAL.postJson("/station/save", Map.of("code", code, "name", "站点" + code, "type", 0, "serveType", 2,
				"higherDept", 1, "dataSource", "5", "refDomain", 1));
			stations = OPERATIONAL.get("/feign/station/getListAll", Map.of()).get("data");
		}
		return stations.get(0);
	}

	/**
	 * 读取 RedisTemplate（JDK 序列化值）写入的对象
	 */
	public static Object redisValue(String key) {
		RedisClient redis = RedisClient.create("redis://127.0.0.1:6379");
		// The byte-array codec returns the raw stored bytes, which are then read as a
		// Java-serialised object. The value's class must be on the test classpath.
		try (StatefulRedisConnection<byte[], byte[]> connection = redis.connect(ByteArrayCodec.INSTANCE)) {
			byte[] bytes = connection.sync().get(key.getBytes(StandardCharsets.UTF_8));
			// A missing key gives null rather than an error.
			if (bytes == null) {
				return null;
			}
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
				return in.readObject();
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		} finally {
			// The client is shut down whether the read succeeds or throws.
			redis.shutdown();
		}
	}

	private static String query(Map<String, ?> params) {
		// Only the values are URL-encoded, not the keys. An empty map gives an empty string, with
		// no '?'. For example, {ids: "1,2"} gives "?ids=1%2C2".
		return params.entrySet().stream()
			.map(e -> e.getKey() + "=" + URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8))
			.collect(Collectors.joining("&", params.isEmpty() ? "" : "?", ""));
	}

	private static JsonNode send(HttpRequest.Builder builder) {
		try {
			// Adds the auth token and parses the body as JSON whatever the HTTP status, so error
			// replies are returned as JSON too.
			HttpResponse<String> response = HTTP.send(builder.header("Blade-Auth", HzimsClient.token()).build(),
				HttpResponse.BodyHandlers.ofString());
			return MAPPER.readTree(response.body());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

}
