/*
 * Exercises the device register through the HTTP API. A top-level device and a child part are
 * saved, read back through the list, tree and detail views, then updated, given an attachment and
 * shown in the station video list. They are removed child first. Other tests check the device and
 * point cache built by the loadEmInfo XXL job, the station-to-device cache and the duplicate-name
 * rule. The static helpers save, device and param are shared with the other equipment tests. Each
 * test is skipped when the operational service is down, because saving a device refreshes that
 * service's station cache.
 */
package com.galladex.hzims.equipment;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static com.galladex.hzims.equipment.EquipmentTests.await;
import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

/**
 * 设备台账：新增 -> 列表/树 -> 详情 -> 修改 -> 附件 -> 视频 -> 删除；XXL loadEmInfo 缓存设备与测点，站点设备缓存
 * （保存设备时按站点刷新缓存，需要运行管理服务 hzims-operational）
 */
class EmInfoRegisterTest {

	@BeforeEach
	void operational() {
		// Runs before every test, so the whole class is skipped rather than failed when port 8103
		// does not answer.
		assumeTrue(EquipmentTests.operationalUp(), "hzims-operational 未启动");
	}

	@Test
	void registerDeviceAndPart() {
		long nano = System.nanoTime(), dept = nano % 1_000_000_000L;
		String code = "EM" + nano, name = "机组" + nano;
		// A gpid of 0 saves a top-level device; ct 10 is its only parameter.
		assertThat(save(device(name, code, 0L, dept), List.of(param("ct", "10"))).get("success").asBoolean()).isTrue();
		JsonNode info = CLIENT.get("/em/info/list", Map.of("number", code)).get("data").get("records").get(0);
		String id = info.get("id").asText();
		// Using the new device's id as gpid makes this device its child part.
		assertThat(save(device("部件" + nano, code + "-1", Long.parseLong(id), dept), List.of()).get("success").asBoolean()).isTrue();

		JsonNode tree = CLIENT.get("/em/info/list/tree", Map.of()).get("data");
		// Searches the whole tree for the node with this run's device name, because the tree also
		// holds other data.
		JsonNode node = tree.findParents("title").stream().filter(n -> name.equals(n.get("title").asText())).findFirst().orElseThrow();
		assertThat(node.get("children").findValuesAsText("title")).containsExactly("部件" + nano);
		JsonNode detail = CLIENT.get("/em/info/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("children").findValuesAsText("number")).containsExactly(code + "-1");
		assertThat(detail.get("params").findValuesAsText("paramName")).containsExactly("ct");

		// device returns a mutable HashMap, so the id and new run status can be added before the
		// update.
		Map<String, Object> changed = device(name, code, 0L, dept);
		changed.put("id", id);
		changed.put("runStatus", "3");
		assertThat(CLIENT.postJson("/em/info/update", Map.of("info", changed, "isModel", "0")).get("success").asBoolean()).isTrue();
		// An attachment submitted with only the device id still counts, and the detail below
		// expects exactly one.
		assertThat(CLIENT.postJson("/em/attach/submit", Map.of("emId", id)).get("success").asBoolean()).isTrue();
		detail = CLIENT.get("/em/info/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("info").get("runStatus").asText()).isEqualTo("3");
		assertThat(detail.get("attachs")).hasSize(1);
		// Seeds a station-category department whose id is the device's createDept, plus an
		// analysis instance with video set for this device code. The video list is then expected
		// to group the device under that station.
		HzimsClient.feed("blade_dept", Map.of("id", dept, "deptName", "站" + nano, "stationId", "S" + nano, "deptCategory", 4));
		HzimsClient.feed("hz_analyse_instance", Map.of("code", code, "name", name, "video", 1));
		JsonNode station = CLIENT.get("/em/video/getVideoListByEmCode", Map.of()).get("data").findParents("stationId").stream()
			.filter(n -> ("S" + nano).equals(n.get("stationId").asText())).findFirst().orElseThrow();
		assertThat(station.get("stationName").asText()).isEqualTo("站" + nano);
		assertThat(station.get("children").findValuesAsText("number")).containsExactly(code);

		// A device that still has children cannot be removed and reports this message. So the part
		// is removed first, then the parent.
		assertThat(CLIENT.post("/em/info/remove", Map.of("ids", id)).get("msg").asText()).isEqualTo("请先删除子设备信息");
		String partId = detail.get("children").get(0).get("id").asText();
		assertThat(CLIENT.post("/em/info/remove", Map.of("ids", partId)).get("success").asBoolean()).isTrue();
		assertThat(CLIENT.post("/em/info/remove", Map.of("ids", id)).get("success").asBoolean()).isTrue();
		// After removal, a lookup by code returns empty data.
		assertThat(CLIENT.get("/em/info/getEmInfoByCode", Map.of("emCode", code)).get("data").isEmpty()).isTrue();
	}

	@Test
	void loadEmInfoCachesDevicesWithPointsAndCapacity() {
		long nano = System.nanoTime();
		String code = "EM" + nano;
		// Department 1 with ct 10, pt 20 and capacity 5000.
		save(device("机组" + nano, code, 0L, 1L), List.of(param("ct", "10"), param("pt", "20"), param("installedCapacity", "5000")));
		HzimsClient.feed("hz_point", Map.of("realId", code + "_p", "deviceCode", code, "signage", "active_power"));

		// The job runs asynchronously, so the cache is polled until it contains the device.
		EquipmentTests.xxl("loadEmInfo", "");
		JsonNode cached = await(() -> CLIENT.get("/em/info/getEmInfoAndParamRedis", Map.of()).get("data"),
			data -> data.findParents("emCode").stream().anyMatch(n -> code.equals(n.get("emCode").asText())));
		JsonNode item = cached.findParents("emCode").stream().filter(n -> code.equals(n.get("emCode").asText())).findFirst().orElseThrow();
		// The ride count is ct × pt = 10 × 20 = 200.
		assertThat(item.get("rideCount").asInt()).isEqualTo(200);
		assertThat(item.get("installedCapacity").asDouble()).isEqualTo(5000);
		// The cached point map is keyed by signage and holds the realId of the seeded point.
		assertThat(item.get("point").get("active_power").asText()).isEqualTo(code + "_p");
	}

	@Test
	void stationCodeCacheGroupsDevicesByStation() {
		JsonNode station = EquipmentTests.station();
		String code = "EM" + System.nanoTime();
		// Saved under the station's refDept, so the device should appear under that station's code
		// in the cache.
		save(device("机组" + code, code, 0L, station.get("refDept").asLong()), List.of());
		assertThat(CLIENT.get("/em/info/StationCodeStoreRedis", Map.of()).get("success").asBoolean()).isTrue();
		JsonNode devices = CLIENT.get("/em/info/redisStationCode", Map.of()).get("data").get(station.get("code").asText());
		// The device is removed before the assertion, so it is deleted even when the assertion
		// fails.
		CLIENT.post("/em/info/remove", Map.of("ids", CLIENT.get("/em/info/getEmInfoByCode", Map.of("emCode", code)).get("data").get("id").asText()));
		assertThat(devices.findValuesAsText("emCode")).contains(code);
	}

	@Test
	void duplicateNameIsRefused() {
		long nano = System.nanoTime();
		save(device("机组" + nano, "EM" + nano, 0L, 1L), List.of());
		// Same name as the device above but a different code, so the name check alone rejects it.
		assertThat(save(device("机组" + nano, "EM" + nano + "B", 0L, 1L), List.of()).get("msg").asText()).isEqualTo("设备名称已存在");
	}

	/**
	 * An isModel of "0" saves only the device, without creating a model from it.
	 */
	static JsonNode save(Map<String, Object> info, List<Map<String, String>> params) {
		return CLIENT.postJson("/em/info/save", Map.of("info", info, "params", params, "isModel", "0"));
	}

	/**
	 * Map.of rejects null values, so gpid and dept must be non-null. The copy into a HashMap lets
	 * callers add fields afterwards.
	 */
	static Map<String, Object> device(String name, String code, Long gpid, Long dept) {
		return new HashMap<>(Map.of("name", name, "number", code, "gpid", gpid, "createDept", dept));
	}

	static Map<String, String> param(String name, String value) {
		return Map.of("paramName", name, "paramValue", value);
	}

}
