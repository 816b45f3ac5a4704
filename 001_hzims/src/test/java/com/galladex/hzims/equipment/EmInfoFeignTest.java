/*
 * Calls the device Feign endpoints directly. It saves two devices under a fresh department and
 * checks the device codes, unit count, summed capacity and per-device ride count for that
 * department. It then changes run states one device at a time and in a batch, and reads the cached
 * devices back. Saving devices needs the operational service, so the main test is skipped when
 * that service is down.
 */
package com.galladex.hzims.equipment;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.galladex.hzims.equipment.EmInfoRegisterTest.device;
import static com.galladex.hzims.equipment.EmInfoRegisterTest.param;
import static com.galladex.hzims.equipment.EmInfoRegisterTest.save;
import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

/**
 * 设备 Feign 接口：按编码/机构查设备、切换运行状态、机组台数与装机容量（设备保存需要 hzims-operational）
 */
class EmInfoFeignTest {

	private static final String FEIGN = "/feign/em/info/";

	@Test
	void devicesOfDeptStateAndCapacity() {
		assumeTrue(EquipmentTests.operationalUp(), "hzims-operational 未启动");
		// nano modulo 1,000,000,000 gives a department id in 0 to 999,999,999 that no other test
		// run is likely to use. That way the department's totals count only these two devices.
		long nano = System.nanoTime(), dept = nano % 1_000_000_000L;
		String a = "EA" + nano, b = "EB" + nano;
		// Device a gets capacity 3000 with ct 2 and pt 5; device b gets only capacity 2000.
		save(device("甲" + nano, a, 0L, dept), List.of(param("installedCapacity", "3000"), param("ct", "2"), param("pt", "5")));
		save(device("乙" + nano, b, 0L, dept), List.of(param("installedCapacity", "2000")));
		HzimsClient.feed("hz_point", Map.of("realId", a + "_p", "deviceCode", a, "signage", "active_power"));

		assertThat(texts(CLIENT.get(FEIGN + "getEmCodeByDeptId", Map.of("deptId", dept)).get("data"))).containsExactlyInAnyOrder(a, b);
		assertThat(CLIENT.postJson(FEIGN + "getEmInfoUnitCountByDept", List.of(dept)).get("data").asInt()).isEqualTo(2);
		// The capacity is summed over the department's devices: 3000 + 2000 = 5000.
		assertThat(CLIENT.postJson("/feign/em/param/getInstalledCapacityCountByDepts", List.of(dept)).get("data").asInt()).isEqualTo(5000);
		JsonNode ride = CLIENT.get("/feign/em/param/getRideCountGroupEmIdByDepts", Map.of("depts", dept));
		String aId = CLIENT.get(FEIGN + "getEmInfoByEmCode", Map.of("emCode", a)).get("data").get("id").asText();
		// The ride count is keyed by device id and is expected to be ct × pt for device a, that is
		// 2 × 5 = 10.
		assertThat(ride.get(aId).get("rideCount").asDouble()).isEqualTo(10);

		CLIENT.postJson(FEIGN + "updateByEmCode", Map.of("number", a, "runStatus", "3"));
		assertThat(CLIENT.get(FEIGN + "getEmInfoByEmCode", Map.of("emCode", a)).get("data").get("runStatus").asText()).isEqualTo("3");
		// Boots a and shuts down b in one call. The status values 1 and 2 are checked as an
		// unordered pair, and the cache check below pins boot to "1".
		CLIENT.post(FEIGN + "updateBachEmState", Map.of("boot", a, "shutdown", b));
		JsonNode both = CLIENT.get(FEIGN + "getEmInfoByEmCodes", Map.of("emCodes", a + "," + b)).get("data");
		assertThat(both.findValuesAsText("runStatus")).containsExactlyInAnyOrder("1", "2");
		// 状态变化后设备缓存已刷新
		JsonNode cached = CLIENT.get("/em/info/getEmInfoAndParamRedis", Map.of()).get("data").findParents("emCode").stream()
			.filter(n -> a.equals(n.get("emCode").asText())).findFirst().orElseThrow();
		assertThat(cached.get("runStatus").asText()).isEqualTo("1");
	}

	@Test
	void unknownCodeGivesNoDevice() {
		// An unknown code returns empty data rather than an error.
		assertThat(CLIENT.get(FEIGN + "getEmInfoByEmCode", Map.of("emCode", "NONE" + System.nanoTime())).get("data").isEmpty()).isTrue();
	}

	/**
	 * Collects the text of each element of a JSON array, in order.
	 */
	private static List<String> texts(JsonNode array) {
		List<String> out = new ArrayList<>();
		array.forEach(n -> out.add(n.asText()));
		return out;
	}

}
