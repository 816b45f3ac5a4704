/*
 * Checks that the department copy job turns a tenant department row into an operational department
 * carrying the linked station's attributes. The test saves a station with type 1 and feeds a
 * blade_dept row whose stationId is that station code. It then fires the imsDeptCreate handler
 * through the executor's HTTP run endpoint and polls the detail endpoint until the copied
 * department appears. A separate test expects remove with no ids to be refused.
 */
package com.galladex.hzims.operational.station;

import com.galladex.hzims.test.HzimsClient;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 运维机构：站点 + 租户200000机构 -> XXL imsDeptCreate -> 机构列表 / 详情(带站点类型、服务类型)
 */
class ImsDeptTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void deptsAreCopiedWithStationTypes() throws Exception {
		long nano = System.nanoTime();
		String code = "SD" + nano;
		// Keeps the id in a band clear of normal ids: nano % 1,000,000,000 is below one billion,
		// plus 11,000,000,000. For example, nano 123,456,789,012 gives 456,789,012 +
		// 11,000,000,000 = 11,456,789,012.
		long deptId = nano % 1_000_000_000L + 11_000_000_000L;
		Map<String, Object> station = StationTest.station(code, "机构站" + nano);
		station.put("type", 1);
		assertThat(client.postJson("/station/save", station).get("success").asBoolean()).isTrue();
		HzimsClient.feed("blade_dept", Map.of("id", deptId, "tenantId", "200000", "parentId", 0, "deptName", "机构站" + nano,
			"fullName", "机构站" + nano, "deptCategory", 4, "stationId", code, "sort", 1, "isDeleted", 0));

		// The run request is built by hand. jobId falls in 1..100000 and logId is derived from
		// nano, so repeated runs send different values.
		String run = "{\"jobId\":" + (nano % 100000 + 1) + ",\"executorHandler\":\"imsDeptCreate\",\"executorParams\":\"\",\"glueType\":\"BEAN\","
			+ "\"executorBlockStrategy\":\"SERIAL_EXECUTION\",\"executorTimeout\":0,\"logId\":" + nano % 1_000_000_000L + ",\"logDateTime\":"
			+ System.currentTimeMillis() + ",\"glueUpdatetime\":0,\"broadcastIndex\":0,\"broadcastTotal\":1}";
		HttpResponse<String> trigger = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:9103/run"))
			.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(run)).build(), HttpResponse.BodyHandlers.ofString());
		// Only a loose check that the reply text contains 200. The copy itself happens
		// asynchronously and is verified by the polling below.
		assertThat(trigger.body()).contains("200");

		JsonNode dept = null;
		// Polls up to 50 times at 200 ms, about 10 seconds, while data is null, missing or still
		// lacks deptType. If the job never finishes, the assertions after the loop fail on the
		// last response read.
		for (int i = 0; i < 50 && (dept == null || dept.isNull() || dept.isMissingNode() || !dept.has("deptType")); i++) {
			Thread.sleep(200);
			dept = client.get("/ims/dept/detail", Map.of("id", deptId)).path("data");
		}
		assertThat(dept.get("stationId").asText()).isEqualTo(code);
		// deptType 1 mirrors the station type set before saving. serveType "2" comes from the
		// serveType default in StationTest.station.
		assertThat(dept.get("deptType").asInt()).isEqualTo(1);
		assertThat(dept.get("serveType").asText()).isEqualTo("2");
		assertThat(client.get("/ims/dept/list", Map.of("id", deptId)).get("data").get("total").asInt()).isEqualTo(1);
	}

	@Test
	void removeWithoutIdsIsRefused() {
		assertThat(client.post("/ims/dept/remove", Map.of()).get("success").asBoolean()).isFalse();
	}
}
