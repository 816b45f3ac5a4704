package com.galladex.hzims.operational.screen;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * J44 大屏首页配置：保存 -> 同机构同页面再保存被拒 -> 列表 / 分页 -> 删除
 */
class MainPageConfTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void saveListAndRemove() {
		String dept = String.valueOf(System.nanoTime());
		Map<String, Object> conf = Map.of("refDept", dept, "path", "/screen/" + dept);
		int before = client.get("/screen/mainPage/listPage", Map.of()).get("data").get("total").asInt();
		assertThat(client.postJson("/screen/mainPage/save", conf).get("success").asBoolean()).isTrue();
		assertThat(client.postJson("/screen/mainPage/save", conf).get("success").asBoolean()).isFalse();

		JsonNode list = client.get("/screen/mainPage/list", Map.of("refDept", dept)).get("data");
		assertThat(list.findValuesAsText("path")).containsExactly("/screen/" + dept);
		assertThat(client.get("/screen/mainPage/listPage", Map.of()).get("data").get("total").asInt()).isEqualTo(before + 1);

		assertThat(client.get("/screen/mainPage/remove", Map.of("ids", list.get(0).get("id").asText())).get("success").asBoolean()).isTrue();
		assertThat(client.get("/screen/mainPage/list", Map.of("refDept", dept)).get("data").size()).isZero();
	}
}
