package com.galladex.hzims.operational.station;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * J58 站点用户：绑定 -> 分页 -> 列表 -> 修改 -> 删除
 */
class StationUserTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void bindListUpdateAndRemove() {
		long nano = System.nanoTime();
		String station = "ST" + nano;
		assertThat(client.postJson("/station/user/save", Map.of("stationId", station, "userId", nano)).get("success").asBoolean()).isTrue();
		assertThat(client.postJson("/station/user/save", Map.of("stationId", station, "userId", nano + 1)).get("success").asBoolean()).isTrue();
		JsonNode page = client.get("/station/user/listPage", Map.of("stationId", station)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(2);

		JsonNode one = client.get("/station/user/list", Map.of("stationId", station, "userId", nano)).get("data");
		assertThat(one.size()).isEqualTo(1);
		String id = one.get(0).get("id").asText();
		assertThat(client.postJson("/station/user/update", Map.of("id", id, "stationId", station + "B", "userId", nano)).get("success").asBoolean()).isTrue();
		assertThat(client.get("/station/user/list", Map.of("stationId", station + "B")).get("data").findValuesAsText("id")).containsExactly(id);
		assertThat(client.get("/station/user/list", Map.of("stationId", station)).get("data").size()).isEqualTo(1);

		assertThat(client.get("/station/user/remove", Map.of("ids", id)).get("success").asBoolean()).isTrue();
		assertThat(client.get("/station/user/list", Map.of("stationId", station + "B")).get("data").size()).isZero();
	}

	@Test
	void removeWithoutIdsIsRefused() {
		assertThat(client.get("/station/user/remove", Map.of()).get("success").asBoolean()).isFalse();
	}
}
