/*
 * Checks that each data platform Feign call adds one to a Redis counter, by reading the counter
 * before and after two calls made through different endpoints.
 */
package com.galladex.hzims.monitor;

import io.lettuce.core.RedisClient;
import io.lettuce.core.api.StatefulRedisConnection;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 数据平台 Feign 调用计数：每次调用 com.galladex.hzinfo.datasearch 下的客户端，Redis 计数加一
 */
class FeignCounterTest {

	private static final String KEY = "hzims:equipment:feign:statisticsgetRealDataByAnalyzeCode";

	@Test
	void realTimeDataCallsAreCounted() {
		long before = count();
		CLIENT.get("/equipment/ledger/real/time/data", Map.of("analyzeCode", "C" + System.nanoTime()));
		CLIENT.get("/ims_monitor/realTimeData", Map.of("emCode", "C" + System.nanoTime()));
		assertThat(count()).isEqualTo(before + 2);
	}

	/**
	 * Opens a fresh Redis connection for each read and shuts the client down in finally; a missing
	 * key counts as 0.
	 */
	private static long count() {
		RedisClient redis = RedisClient.create("redis://127.0.0.1:6379");
		try (StatefulRedisConnection<String, String> connection = redis.connect()) {
			String value = connection.sync().get(KEY);
			return value == null ? 0 : Long.parseLong(value);
		} finally {
			redis.shutdown();
		}
	}

}
