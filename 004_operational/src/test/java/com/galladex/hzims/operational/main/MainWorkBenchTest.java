/*
 * Drives two end-to-end flows against the operational service on port 8103, checking each response
 * as JSON. The workbench flow saves station departments and workbench entries with the shared
 * HzimsClient, then logs in as a freshly fed user and reads that user's home-page workbench. The
 * monitoring flow makes a station, feeds a role and a user bound to its department, runs two XXL
 * handlers, and polls that user's monitoring endpoints. token and send carry the per-user bearer
 * token that HzimsClient does not send. Every code, name and id comes from System.nanoTime, so
 * repeated runs do not clash.
 */
package com.galladex.hzims.operational.main;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galladex.hzims.operational.access.OperAccessTaskTest;
import com.galladex.hzims.operational.station.StationTest;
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
 * 工作台：配置工作台 -> 附属两个行业站点机构的用户取首页工作台（系统数据总览，按行业、终端、站点类型筛选）；
 * 系统监控：XXL 生成水电站历史、当日数据 -> 附属站点机构的用户取权限下站点、站点数据、当日曲线
 */
class MainWorkBenchTest {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * One HttpClient shared by token and send, which talk to the auth endpoint and to port 8103
	 * directly so they can attach a chosen user's token.
	 */
	private static final HttpClient HTTP = HttpClient.newHttpClient();

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void homePageWorkBenchOfUserStations() throws Exception {
		long nano = System.nanoTime();
		String terminal = "T" + nano;
		// The cast applies to nano % 100_000_000 before the multiply, so the largest result,
		// 99_999_999 * 3 + 1000, still fits in an int. For example, a remainder of 5 gives station
		// types 1015, 1016 and 1017 for this run.
		int type = (int) (nano % 100_000_000L) * 3 + 1000;
		// Two stations are created, domain 1 with type and domain 2 with type + 1. Their
		// department ids later become the test user's deptIds.
		String hydro = refDept("WBH" + nano, 1, type), water = refDept("WBW" + nano, 2, type + 1);
		// Four entries use the same terminal. Three have workbench type 1, with station types
		// type, type + 1 and type + 2 and ord 2, 1 and 3. The fourth has type 2 and ord 4.
		save("水电" + nano, terminal, 1, 1, type, 2);
		save("水利" + nano, terminal, 1, 2, type + 1, 1);
		save("其他类型" + nano, terminal, 1, 1, type + 2, 3);
		save("行业" + nano, terminal, 2, 1, type, 4);
		// The filter type=2, refDomain=1, stationType=type matches only the "行业" entry. The type-1
		// entry with the same domain and station type must not show up.
		assertThat(client.get("/main/workBench/list", Map.of("type", 2, "refDomain", 1, "stationType", type)).get("data").get("records")
			.findValuesAsText("name")).containsExactly("行业" + nano);
		// A second entry with the same type, refDomain and stationType as "行业" is expected to be
		// refused as a duplicate.
		assertThat(client.postJson("/main/workBench/save", Map.of("name", "重复", "type", 2, "refDomain", 1, "stationType", type))
			.get("success").asBoolean()).isFalse();

		String account = "wb" + nano;
		// The user belongs to both station departments with data scope "3". The password "x" must
		// match the one token() sends.
		HzimsClient.feed("blade_user", Map.of("id", nano % 1_000_000_000L + 9_000_000_000L, "tenantId", "000000", "account", account,
			"password", "x", "name", "工作台" + nano, "deptId", hydro, "deptIds", hydro + "," + water, "dataScopeType", "3", "isDeleted", 0));
		JsonNode data = send(token(account), "/main/workBench/getHomePageWorkBench", "{\"refTerminal\":\"" + terminal + "\"}").get("data");
		assertThat(data.get("type").asText()).isEqualTo("1");
		// "其他类型" is left out because its station type (type + 2) is neither of the user's
		// stations' types. The expected order follows ord, 1 before 2.
		assertThat(data.get("mainWorkBenchExtendVo").get("mainWorkBenchEntityList").findValuesAsText("name")).containsExactly("水利" + nano, "水电" + nano);

		// A request with no refTerminal is expected to fail.
		assertThat(client.post("/main/workBench/getHomePageWorkBench", Map.of()).get("success").asBoolean()).isFalse();
	}

	@Test
	void systemMonitoringOfUserStations() throws Exception {
		long nano = System.nanoTime();
		String code = "SM" + nano, name = "监控站" + nano;
		assertThat(client.postJson("/station/save", StationTest.station(code, name)).get("success").asBoolean()).isTrue();
		String refDept = client.get("/station/list", Map.of("code", code)).get("data").get("records").get(0).get("refDept").asText();
		// The user is tied to role 9047 through roleId. Feeding the role row again on each run
		// reuses the same fixed id.
		HzimsClient.feed("blade_role", Map.of("id", 9047, "tenantId", "000000", "roleName", "运行人员", "roleAlias", "operator"));
		String account = "sm" + nano;
		HzimsClient.feed("blade_user", Map.of("id", nano % 1_000_000_000L + 9_100_000_000L, "tenantId", "000000", "account", account,
			"password", "x", "name", "监控" + nano, "deptId", refDept, "deptIds", refDept, "roleId", "9047", "dataScopeType", "3", "isDeleted", 0));
		String token = token(account);
		// listByAuth, called with the user's own token, must return exactly the one station in the
		// user's department.
		assertThat(send(token, "/main/system/monitoring/listByAuth", null).get("data").findValuesAsText("code")).containsExactly(code);

		// The history-data handler runs before the day-line-chart handler. Both feed the two
		// endpoints read below.
		OperAccessTaskTest.xxl("systemMonitoringHisDataCreateHandlerNew");
		OperAccessTaskTest.xxl("systemMonitoringDayLineChartCreateHandlerNew");
		// Retries until the stationId list of the history view renders as "[code]". send wraps
		// checked exceptions, which is what lets it be called inside this lambda.
		String station = OperAccessTaskTest.poll(() -> send(token, "/main/system/monitoring/getHisDataByDeptNew", "{\"cycle\":0}").get("data")
			.path("stationBodyVoList").findValuesAsText("stationId").toString(), "[" + code + "]");
		assertThat(station).isEqualTo("[" + code + "]");
		// The day hydrograph is keyed by station name, not code.
		assertThat(send(token, "/main/system/monitoring/getTheDayHydrographNew", "{}").get("data").has(name)).isTrue();
	}

	/**
	 * 替身登录服务为用户签发的令牌
	 */
	private static String token(String account) throws Exception {
		// The account must already exist as a fed blade_user with password "x". The access_token
		// field of the response is returned as the raw token, and send adds the "bearer " prefix.
		return MAPPER.readTree(HTTP.send(HttpRequest.newBuilder(URI.create(HzimsClient.STUBS + "/blade-auth/oauth/token?tenantId=000000&username="
			+ account + "&password=x")).POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString()).body()).get("access_token").asText();
	}

	/**
	 * 以该用户调用 hzims-operational：有请求体时 POST（JSON），否则 GET
	 */
	private static JsonNode send(String token, String path, String json) {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:8103" + path)).header("Blade-Auth", "bearer " + token);
		try {
			// A null json picks GET. Any other value, even "{}", is sent as a JSON POST body.
			return MAPPER.readTree(HTTP.send(json == null ? request.GET().build() : request.header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.ofString()).body());
		} catch (Exception e) {
			// Wrapping I/O and parse failures as an unchecked exception lets send be used inside
			// poll suppliers.
			throw new IllegalStateException(e);
		}
	}

	private String refDept(String code, int refDomain, int type) {
		Map<String, Object> station = new HashMap<>(Map.of("code", code, "name", code, "type", type, "serveType", 2, "higherDept", 1, "dataSource", "5"));
		station.put("refDomain", refDomain);
		assertThat(client.postJson("/station/save", station).get("success").asBoolean()).isTrue();
		// The station code is unique per run, so the first record of the list is the station just
		// saved. Its refDept is the department the service created for it.
		return client.get("/station/list", Map.of("code", code)).get("data").get("records").get(0).get("refDept").asText();
	}

	private void save(String name, String terminal, int type, int refDomain, int stationType, int ord) {
		Map<String, Object> bench = new HashMap<>(Map.of("name", name, "refTerminal", terminal, "type", type, "refDomain", refDomain,
			"stationType", stationType, "ord", ord, "router", "/" + ord));
		assertThat(client.postJson("/main/workBench/save", bench).get("success").asBoolean()).isTrue();
	}
}
