/*
 * Covers station video configuration: saving camera entries, listing them, building live
 * addresses, issuing a preview token and reading camera areas with their monitoring points. The
 * video helper builds each save body, and the tests vary name, point code and sort. One test seeds
 * an area and two monitor rows and checks that monitors come back grouped under their area.
 * Another checks that a repeated name is refused.
 */
package com.galladex.hzims.operational.station;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 站点视频：新增 -> 列表 -> 按排序列表 -> 视频地址 -> 预览token；海康区域 -> 区域检测点
 */
class StationVideoTypeTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void videoConfigAndAddresses() {
		long nano = System.nanoTime();
		String station = "VS" + nano;
		// The entries are saved with sort 2 first and then sort 1. The list returns the sort-1
		// name first, so ordering follows sort, not insertion.
		assertThat(client.postJson("/station/videoType/save", video(station, "大坝" + nano, "P" + nano, 2)).get("success").asBoolean()).isTrue();
		assertThat(client.postJson("/station/videoType/save", video(station, "厂房" + nano, "Q" + nano, 1)).get("success").asBoolean()).isTrue();
		JsonNode page = client.get("/station/videoType/list", Map.of("stationId", station)).get("data");
		assertThat(page.get("records").findValuesAsText("name")).containsExactly("厂房" + nano, "大坝" + nano);
		JsonNode sorted = client.get("/station/videoType/getStationVideoOrderBySort", Map.of("stationId", station)).get("data");
		assertThat(sorted.get("total").asInt()).isEqualTo(2);
		// Each sorted record carries an appKey, expected to be "local" here.
		assertThat(sorted.get("records").get(0).get("appKey").asText()).isEqualTo("local");

		// Index 1 of the sorted records is the sort-2 entry with point "P" + nano.
		String id = sorted.get("records").get(1).get("id").asText();
		JsonNode videos = client.get("/station/videoType/getVideoByIdsAndType", Map.of("ids", id, "type", "1")).get("data");
		assertThat(videos.get(0).get("liveSourceAddress").asText()).isEqualTo("127.0.0.1/P" + nano + "?streamType=1");

		String token = client.get("/station/videoType/getVideoReviewerToken", Map.of()).get("data").asText();
		// The token is Base64 text. Decoded as UTF-8 it must start with "local:".
		assertThat(new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8)).startsWith("local:");
		assertThat(client.post("/station/videoType/remove", Map.of("ids", id)).get("success").asBoolean()).isTrue();
		// After one of the two entries is removed, the station's list total drops to 1.
		assertThat(client.get("/station/videoType/list", Map.of("stationId", station)).get("data").get("total").asInt()).isEqualTo(1);
	}

	@Test
	void hikVisionStationsAndMonitors() {
		long nano = System.nanoTime();
		String hikStation = "H" + nano;
		// The seeded area's stationCode points at a "VS" station code. The two monitors reference
		// the area by its id.
		HzimsClient.feed("video_station", Map.of("id", hikStation, "name", "海康区域" + nano, "stationCode", "VS" + nano));
		HzimsClient.feed("video_monitor", List.of(Map.of("id", "M1" + nano, "stationId", hikStation, "name", "一号" + nano, "pointCode", "C1" + nano),
			Map.of("id", "M2" + nano, "stationId", hikStation, "name", "二号" + nano, "pointCode", "C2" + nano)));
		assertThat(client.get("/station/videoType/getHikVisionStations", Map.of()).get("data").findValuesAsText("name")).contains("海康区域" + nano);
		JsonNode monitors = client.get("/station/videoType/getMonitorsByStation", Map.of("stationId", hikStation)).get("data");
		// data is a JSON object with one key per area, so a single area yields size 1.
		assertThat(monitors.size()).isEqualTo(1);
		String device = monitors.fieldNames().next();
		// The area key embeds both the area id and its name.
		assertThat(device).contains(hikStation).contains("海康区域" + nano);
		// cameraIndexCode carries each monitor's pointCode, in seeding order.
		assertThat(monitors.get(device).findValuesAsText("cameraIndexCode")).containsExactly("C1" + nano, "C2" + nano);
	}

	@Test
	void duplicateNameIsRefused() {
		long nano = System.nanoTime();
		String station = "VS" + nano;
		assertThat(client.postJson("/station/videoType/save", video(station, "重复" + nano, "P" + nano, 1)).get("success").asBoolean()).isTrue();
		// The same station and name as the first save are sent again. The refusal message is
		// matched exactly.
		JsonNode again = client.postJson("/station/videoType/save", video(station, "重复" + nano, "P" + nano, 1));
		assertThat(again.get("success").asBoolean()).isFalse();
		assertThat(again.get("msg").asText()).isEqualTo("该名称已录入数据，请找到相应记录做修改处理");
	}

	/**
	 * Builds a mutable save body: isHikvideo 1, type as the string "1", deptId 1, plus the given
	 * station, name, point code and sort.
	 */
	static Map<String, Object> video(String station, String name, String point, int sort) {
		Map<String, Object> body = new HashMap<>();
		body.put("stationId", station);
		body.put("name", name);
		body.put("isHikvideo", 1);
		body.put("pointCode", point);
		body.put("type", "1");
		body.put("sort", sort);
		body.put("deptId", 1);
		return body;
	}
}
