/*
 * Drives two test endpoints that send a maintenance task as a package order and a defect as a grab
 * order to the work-order platform. It then reads the outbound record from water_out_order through
 * the service on port 8100 and checks the JSON body stored there. Both calls go through
 * getWithBody, and the distributed records must also show up in the matching list endpoint.
 */
package com.galladex.hzims.operational.workOrder;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 工单派发：检修任务打包（orderCrtPackage）、消缺单抢单包（orderCrtGrabPackage）发往工单平台（替身记入 water_out_order），派发记录可列出
 */
class DistributeWorkOrderTest {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void accessOrderIsDistributed() throws Exception {
		long nano = System.nanoTime();
		// The id nano is also the project_code used to find the outbound order row.
		JsonNode access = getWithBody("/token/distribute/workOrder/testDistributeWorkOrder", Map.of("id", nano, "name", "派发检修" + nano, "code", "TASK" + nano,
			"createUser", 1, "createDept", 1, "emCode", "EM" + nano, "planStartTime", "2026-12-20 08:00:00", "planEndTime", "2026-12-20 14:00:00"));
		assertThat(access.get("success").asBoolean()).isTrue();
		JsonNode order = new HzimsClient(8100).get("/stub/data/water_out_order", Map.of("project_code", nano)).get("data").get(0);
		// A maintenance task is sent as kind "package". The defect case filters on kind "grab".
		assertThat(order.get("kind").asText()).isEqualTo("package");
		// The body column holds JSON as text, so it is parsed a second time.
		JsonNode body = MAPPER.readTree(order.get("body").asText());
		// The planned start and end times are six hours apart, which yields workHours 6 on the
		// first tender.
		assertThat(body.get("tenderList").get(0).get("workHours").asInt()).isEqualTo(6);
		assertThat(body.get("publisher").get("publisher").asText()).isEqualTo("admin");
		assertThat(client.get("/token/distribute/workOrder/getAccessWorkOrderList", Map.of()).get("data").findValuesAsText("name")).contains("派发检修" + nano);
	}

	@Test
	void defectOrderIsDistributed() throws Exception {
		long nano = System.nanoTime();
		assertThat(getWithBody("/token/distribute/workOrder/testDistributeDefect", Map.of("id", nano, "createUser", 1, "createDept", 1,
			"actStartTime", "2026-12-20 08:00:00")).get("success").asBoolean()).isTrue();
		JsonNode grab = MAPPER.readTree(new HzimsClient(8100).get("/stub/data/water_out_order", Map.of("project_code", nano, "kind", "grab")).get("data").get(0).get("body").asText());
		assertThat(grab.get("repairOrderAcptDtos").get(0).get("orgName").asText()).isEqualTo("HZIMS");
		// The list returns ids as text, so nano is compared as a string.
		assertThat(client.get("/token/distribute/workOrder/getDefectWorkOrderList", Map.of()).get("data").findValuesAsText("id")).contains(String.valueOf(nano));
	}

	/**
	 * Sends a GET that carries a JSON body, using method("GET", ...) because the builder's GET()
	 * takes no body. It adds the Blade-Auth token and parses the reply as JSON without checking
	 * the status code.
	 */
	private static JsonNode getWithBody(String path, Object body) throws Exception {
		HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:8103" + path))
			.header("Content-Type", "application/json").header("Blade-Auth", HzimsClient.token())
			.method("GET", HttpRequest.BodyPublishers.ofString(MAPPER.writeValueAsString(body))).build(), HttpResponse.BodyHandlers.ofString());
		return MAPPER.readTree(response.body());
	}
}
