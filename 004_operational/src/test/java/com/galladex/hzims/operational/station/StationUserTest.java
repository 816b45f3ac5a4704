/*
 * Exercises station-user bindings and station control-user entries. The first test binds two users
 * to one station, checks paging and a filtered list, moves one binding to another station by
 * update, then removes it with a GET request. The second saves a station, feeds a blade_user row,
 * saves a control-user entry and expects an identical second save to be refused. It then checks
 * that the page resolves the station and user names. The third expects remove without ids to be
 * refused.
 */
package com.galladex.hzims.operational.station;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 站点用户：绑定 -> 分页 -> 列表 -> 修改 -> 删除；站点遥控权限：维护 -> 同站再维护被拒 -> 分页（站点名称、用户名称）
 */
class StationUserTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void bindListUpdateAndRemove() {
		long nano = System.nanoTime();
		String station = "ST" + nano;
		// Users nano and nano + 1 are bound to the same station, so the page total for that
		// station is 2.
		assertThat(client.postJson("/station/user/save", Map.of("stationId", station, "userId", nano)).get("success").asBoolean()).isTrue();
		assertThat(client.postJson("/station/user/save", Map.of("stationId", station, "userId", nano + 1)).get("success").asBoolean()).isTrue();
		JsonNode page = client.get("/station/user/listPage", Map.of("stationId", station)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(2);

		JsonNode one = client.get("/station/user/list", Map.of("stationId", station, "userId", nano)).get("data");
		assertThat(one.size()).isEqualTo(1);
		String id = one.get(0).get("id").asText();
		// The update moves the nano binding to station + "B". Afterwards the original station
		// keeps only the nano + 1 binding, and the B station holds exactly the moved id.
		assertThat(client.postJson("/station/user/update", Map.of("id", id, "stationId", station + "B", "userId", nano)).get("success").asBoolean()).isTrue();
		assertThat(client.get("/station/user/list", Map.of("stationId", station + "B")).get("data").findValuesAsText("id")).containsExactly(id);
		assertThat(client.get("/station/user/list", Map.of("stationId", station)).get("data").size()).isEqualTo(1);

		// Remove is called with GET here, whereas the other services in these tests remove by
		// POST.
		assertThat(client.get("/station/user/remove", Map.of("ids", id)).get("success").asBoolean()).isTrue();
		assertThat(client.get("/station/user/list", Map.of("stationId", station + "B")).get("data").size()).isZero();
	}

	@Test
	void controlUsersOfStationAreListed() {
		// The user id is nano % 1,000,000,000 + 77,000,000,000. For example, 456,789,012 becomes
		// 77,456,789,012, clear of the department ids used by ImsDeptTest.
		long nano = System.nanoTime(), user = nano % 1_000_000_000L + 77_000_000_000L;
		String code = "CU" + nano;
		assertThat(client.postJson("/station/save", StationTest.station(code, "遥控站" + nano)).get("success").asBoolean()).isTrue();
		HzimsClient.feed("blade_user", Map.of("id", user, "account", "cu" + user, "name", "遥控员" + nano, "realName", "遥控员", "deptId", "1"));
		Map<String, Object> control = Map.of("stationId", code, "userIds", String.valueOf(user));
		assertThat(client.postJson("/station/controlUsers/save", control).get("success").asBoolean()).isTrue();
		// Posting the same station and user set a second time must fail, so a station cannot take
		// a second control-user entry this way.
		assertThat(client.postJson("/station/controlUsers/save", control).get("success").asBoolean()).isFalse();

		JsonNode page = client.get("/station/controlUsers/listPage", Map.of("stationId", code)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
		assertThat(page.get("records").get(0).get("stationName").asText()).isEqualTo("遥控站" + nano);
		// userNames is resolved from the fed name field ("遥控员" + nano), not from realName.
		assertThat(page.get("records").get(0).get("userNames").asText()).isEqualTo("遥控员" + nano);
	}

	@Test
	void removeWithoutIdsIsRefused() {
		assertThat(client.get("/station/user/remove", Map.of()).get("success").asBoolean()).isFalse();
	}
}
