/*
 * Reads a Redis counter before and after two alarm endpoints and expects it to rise by exactly
 * two. A second test checks that /demo/name still replies.
 */
package com.galladex.hzims.operational.aspect;

import com.galladex.hzims.test.HzimsClient;
import io.lettuce.core.RedisClient;
import io.lettuce.core.api.StatefulRedisConnection;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 数据平台 Feign 调用计数：hzims-operational 每次调用 com.galladex.hzinfo.datasearch 下的客户端，Redis 计数加一；
 * /demo/name 仍然应答
 */
class FeignCounterTest {

	/**
	 * Other runs may already have raised this counter, so only the difference is asserted.
	 */
	private static final String KEY = "hzims:operational:feign:statisticsgetByStationsAndTime";

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void alarmCountCallsAreCounted() {
		long before = count();
		assertThat(client.get("/abnormal/alarm/count", Map.of()).get("success").asBoolean()).isTrue();
		assertThat(client.get("/abnormal/alarm/data", Map.of()).get("success").asBoolean()).isTrue();
		// before + 2 assumes nothing else calls the counted client between the two reads.
		assertThat(count()).isEqualTo(before + 2);
	}

	@Test
	void demoNameStillAnswers() {
		assertThat(client.get("/demo/name", Map.of()).isMissingNode()).isTrue();
	}

	private static long count() {
		// A fresh client for each read, shut down in finally; a missing key counts as 0.
		RedisClient redis = RedisClient.create("redis://127.0.0.1:6379");
		try (StatefulRedisConnection<String, String> connection = redis.connect()) {
			String value = connection.sync().get(KEY);
			return value == null ? 0 : Long.parseLong(value);
		} finally {
			redis.shutdown();
		}
	}

}
