/*
 * Builds a new area department with one child station department, a saved station and a unit of
 * 500.0 capacity in the Redis unit list. It then calls the two push endpoints on port 8103 and
 * reads what the port 8100 service stored under data_push. For the area push it counts records
 * before and after, so that exactly one new push is expected, and then scans every stored body for
 * the item whose deptId is the new area.
 */
package com.galladex.hzims.operational.data;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galladex.hzims.operational.duty.DutyGroupGenerationTest;
import com.galladex.hzims.operational.station.StationTest;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 向外部平台推送：区域（水电站数、水利站数、装机容量）与按类型的站点数量，POST 到 hzims.operation.save.*.url（替身记入 data_push）
 */
class HzimsDataTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void areaAndStationStatisticsArePushed() throws Exception {
		long nano = System.nanoTime();
		// With nano = 12,345,678,901,234 the remainder is 678,901,234, so area is 80,678,901,234
		// and stationDept is 80,678,901,235.
		long area = nano % 1_000_000_000L + 80_000_000_000L, stationDept = area + 1;
		// The area row has parentId 0 and deptCategory 3. The station row below points at it
		// through parentId and uses deptCategory 4.
		HzimsClient.feed("blade_dept", Map.of("id", area, "tenantId", "000000", "parentId", 0, "deptName", "推送区域" + nano, "deptCategory", 3));
		HzimsClient.feed("blade_dept", Map.of("id", stationDept, "tenantId", "000000", "parentId", area, "deptName", "推送站" + nano, "deptCategory", 4));
		Map<String, Object> station = StationTest.station("DP" + nano, "推送站" + nano);
		station.put("refDept", stationDept);
		station.put("higherDept", area);
		assertThat(client.postJson("/station/save", station).get("success").asBoolean()).isTrue();
		// The unit's createDept is the station department, so its 500.0 capacity is expected to
		// appear on the area item.
		DutyGroupGenerationTest.addEmInfo("{\"emCode\":\"DP" + nano + "\",\"createDept\":" + stationDept + ",\"installedCapacity\":500.0}");

		// Area records from earlier runs stay in the store, so the count taken before the call is
		// the baseline.
		int pushed = new HzimsClient(8100).get("/stub/data/data_push", Map.of("kind", "area")).get("data").size();
		assertThat(client.get("/hzims_data/saveArea", Map.of()).get("data").asBoolean()).isTrue();
		JsonNode records = new HzimsClient(8100).get("/stub/data/data_push", Map.of("kind", "area")).get("data");
		assertThat(records.size()).isEqualTo(pushed + 1);
		JsonNode body = null;
		// Each record body is JSON text holding an array of area items, and the last match wins.
		// If nothing matches, body stays null and the deptName assertion throws
		// NullPointerException.
		for (JsonNode record : records) {
			for (JsonNode item : new ObjectMapper().readTree(record.get("body").asText())) {
				if (item.path("deptId").asLong() == area) {
					body = item;
				}
			}
		}
		assertThat(body.get("deptName").asText()).isEqualTo("推送区域" + nano);
		// One station was tied to the area through refDept and higherDept.
		assertThat(body.get("hydropowerStationCount").asInt()).isEqualTo(1);
		assertThat(body.get("installedCapacity").asDouble()).isEqualTo(500.0);

		assertThat(client.get("/hzims_data/saveStation", Map.of()).get("data").asBoolean()).isTrue();
		// Only the body of the first station record returned is parsed.
		JsonNode counts = new ObjectMapper().readTree(new HzimsClient(8100).get("/stub/data/data_push", Map.of("kind", "station")).get("data")
			.get(0).get("body").asText());
		// findValuesAsText gathers stationType values from any depth of that body.
		assertThat(counts.findValuesAsText("stationType")).contains("0");
	}
}
