/*
 * Puts a duty of this department on today, registers the department with category 4, adds a unit
 * to the Redis unit list, and feeds two generation_capacity readings. It then triggers
 * dutyGroupGenerationCreateHandler. The run must record 60.0 for the unit against the department
 * and today's date, and a second run must leave a single row. addEmInfo is shared with other tests
 * that need a unit in that list.
 */
package com.galladex.hzims.operational.duty;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.operational.access.OperAccessTaskTest;
import com.galladex.hzims.test.HzimsClient;
import io.lettuce.core.RedisClient;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.codec.ByteArrayCodec;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 班组发电量：今天有值班的电站（机构类别 4），XXL dutyGroupGenerationCreateHandler 按班次时段取机组 generation_capacity 差值，记入值班班组
 */
public class DutyGroupGenerationTest {

	/**
	 * Redis key of the unit list that addEmInfo extends.
	 */
	private static final String EM_LIST = "hzims:equipment:emInfo:list";

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void shiftGenerationIsRecordedForGroup() throws Exception {
		long nano = System.nanoTime();
		long dept = nano % 1_000_000_000L + 50_000_000_000L, hand = dept + 1, carry = dept + 2;
		HzimsClient.feed("blade_user", java.util.List.of(DutyGroupTest.user(hand, "发电甲" + nano), DutyGroupTest.user(carry, "发电乙" + nano)));
		String[] duties = DutyRecTest.schedule(client, nano, dept, hand, carry);
		// The scheduler only books from tomorrow, so the first duty is moved to today by SQL.
		HzimsClient.sql("update hz_ims_duty_main set duty_date = ? where id = ?", LocalDate.now().toString(), duties[0]);
		HzimsClient.sql("insert into hzims_dept (id, dept_name, dept_category, is_deleted) values (?, ?, 4, 0)", dept, "发电站" + nano);
		// 机组清单（hzims-equipment 的任务写入 Redis）与数据平台的发电量点位
		String emCode = "GEN" + nano;
		addEmInfo("{\"emCode\":\"" + emCode + "\",\"createDept\":" + dept + ",\"rideCount\":0}");
		HzimsClient.feed("hz_point", Map.of("realId", "R" + emCode, "deviceCode", emCode, "signage", "generation_capacity"));
		// The class spans 00:00:00 to 23:59:59. The readings are 100 at yesterday 23:00:00 and 160
		// at 00:00:30 today, and 160 - 100 gives the expected 60.0.
		HzimsClient.feed("hz_point_value", Map.of("realId", "R" + emCode, "ts", LocalDate.now().minusDays(1) + " 23:00:00", "value", "100"));
		HzimsClient.feed("hz_point_value", Map.of("realId", "R" + emCode, "ts", LocalDate.now() + " 00:00:30", "value", "160"));

		OperAccessTaskTest.xxl("dutyGroupGenerationCreateHandler");
		// The handler's effect is read through OperAccessTaskTest.poll with the expected text
		// instead of a single read.
		String generation = OperAccessTaskTest.poll(() -> client.get("/generating/capacity/list", Map.of("emCode", emCode)).get("data").get("records")
			.path(0).path("generatingCapacity").asText(), "60.0");
		assertThat(generation).isEqualTo("60.0");
		JsonNode row = client.get("/generating/capacity/list", Map.of("emCode", emCode)).get("data").get("records").get(0);
		assertThat(row.get("dutyDept").asLong()).isEqualTo(dept);
		assertThat(row.get("dateTime").asText()).isEqualTo(LocalDate.now().toString());
		// 再跑一次：同一班组、班次、机组只更新不重复
		OperAccessTaskTest.xxl("dutyGroupGenerationCreateHandler");
		// The second run gets time to finish before the total is checked.
		Thread.sleep(1500);
		assertThat(client.get("/generating/capacity/list", Map.of("emCode", emCode)).get("data").get("total").asInt()).isEqualTo(1);
	}

	/**
	 * 在 Redis 机组清单（JDK 序列化的 JSON 字符串）末尾加一项
	 */
	public static void addEmInfo(String item) throws Exception {
		// Reads the key as raw bytes, because the value is a Java-serialized String. A missing key
		// counts as "[]". The JSON array is extended by text surgery: "[a]" plus b becomes
		// "[a,b]". An existing value must be a serialized String ending in "]". The result is
		// serialized again and written back, and the client is shut down in finally.
		RedisClient redis = RedisClient.create("redis://127.0.0.1:6379");
		try (StatefulRedisConnection<byte[], byte[]> connection = redis.connect(ByteArrayCodec.INSTANCE)) {
			byte[] key = EM_LIST.getBytes(StandardCharsets.UTF_8), old = connection.sync().get(key);
			String list = old == null ? "[]" : (String) new ObjectInputStream(new ByteArrayInputStream(old)).readObject();
			list = list.equals("[]") ? "[" + item + "]" : list.substring(0, list.length() - 1) + "," + item + "]";
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(list);
			}
			connection.sync().set(key, bytes.toByteArray());
		} finally {
			redis.shutdown();
		}
	}
}
