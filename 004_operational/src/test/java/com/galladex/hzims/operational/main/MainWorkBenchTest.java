package com.galladex.hzims.operational.main;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * J47 工作台：配置工作台 -> 附属两个行业站点机构的用户取首页工作台（系统数据总览，按行业、终端、站点类型筛选）
 */
class MainWorkBenchTest {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void homePageWorkBenchOfUserStations() throws Exception {
		long nano = System.nanoTime();
		String terminal = "T" + nano;
		int type = (int) (nano % 100_000_000L) * 3 + 1000;
		String hydro = refDept("WBH" + nano, 1, type), water = refDept("WBW" + nano, 2, type + 1);
		save("水电" + nano, terminal, 1, 1, type, 2);
		save("水利" + nano, terminal, 1, 2, type + 1, 1);
		save("其他类型" + nano, terminal, 1, 1, type + 2, 3);
		save("行业" + nano, terminal, 2, 1, type, 4);
		assertThat(client.get("/main/workBench/list", Map.of("type", 2, "refDomain", 1, "stationType", type)).get("data").get("records")
			.findValuesAsText("name")).containsExactly("行业" + nano);
		assertThat(client.postJson("/main/workBench/save", Map.of("name", "重复", "type", 2, "refDomain", 1, "stationType", type))
			.get("success").asBoolean()).isFalse();

		String account = "wb" + nano;
		HzimsClient.feed("blade_user", Map.of("id", nano % 1_000_000_000L + 9_000_000_000L, "tenantId", "000000", "account", account,
			"password", "x", "name", "工作台" + nano, "deptId", hydro, "deptIds", hydro + "," + water, "dataScopeType", "3", "isDeleted", 0));
		HttpClient http = HttpClient.newHttpClient();
		JsonNode auth = MAPPER.readTree(http.send(HttpRequest.newBuilder(URI.create(HzimsClient.STUBS
			+ "/blade-auth/oauth/token?tenantId=000000&username=" + account + "&password=x")).POST(HttpRequest.BodyPublishers.noBody()).build(),
			HttpResponse.BodyHandlers.ofString()).body());
		JsonNode result = MAPPER.readTree(http.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:8103/main/workBench/getHomePageWorkBench"))
			.header("Blade-Auth", "bearer " + auth.get("access_token").asText()).header("Content-Type", "application/json")
			.POST(HttpRequest.BodyPublishers.ofString("{\"refTerminal\":\"" + terminal + "\"}")).build(), HttpResponse.BodyHandlers.ofString()).body());
		JsonNode data = result.get("data");
		assertThat(data.get("type").asText()).isEqualTo("1");
		assertThat(data.get("mainWorkBenchExtendVo").get("mainWorkBenchEntityList").findValuesAsText("name")).containsExactly("水利" + nano, "水电" + nano);

		assertThat(client.post("/main/workBench/getHomePageWorkBench", Map.of()).get("success").asBoolean()).isFalse();
	}

	private String refDept(String code, int refDomain, int type) {
		Map<String, Object> station = new HashMap<>(Map.of("code", code, "name", code, "type", type, "serveType", 2, "higherDept", 1, "dataSource", "5"));
		station.put("refDomain", refDomain);
		assertThat(client.postJson("/station/save", station).get("success").asBoolean()).isTrue();
		return client.get("/station/list", Map.of("code", code)).get("data").get("records").get(0).get("refDept").asText();
	}

	private void save(String name, String terminal, int type, int refDomain, int stationType, int ord) {
		Map<String, Object> bench = new HashMap<>(Map.of("name", name, "refTerminal", terminal, "type", type, "refDomain", refDomain,
			"stationType", stationType, "ord", ord, "router", "/" + ord));
		assertThat(client.postJson("/main/workBench/save", bench).get("success").asBoolean()).isTrue();
	}
}
