/*
 * Checks that saved recordings and the platform's recordings are kept apart. Two recordings are
 * fed for a fresh company and only one is saved. The list then shows only the saved one, while
 * editList shows both, with the saved one carrying its stored id.
 */
package com.galladex.hzims.topvision;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 鼎视视频历史记录：保存 -> 列表 -> 编辑列表（合并鼎视平台录像） -> 详情
 */
class TopvisionVideoHistoryTest {

	private final HzimsClient client = new HzimsClient(8106);

	@Test
	void saveListEditListAndDetail() {
		long nano = System.nanoTime();
		int companyId = (int) (nano % 1_000_000_000L);
		String saved = "conf-" + nano + "-1", remote = "conf-" + nano + "-2";
		// Both fed recordings belong to companyId; the second one is a day later.
		HzimsClient.feed("topvision_video", List.of(
			Map.of("confid", saved, "companyId", companyId, "status", "2", "starttime", "2026-03-01 09:00:00", "endtime", "2026-03-01 10:00:00", "createtime", "2026-03-01 10:01:00"),
			Map.of("confid", remote, "companyId", companyId, "status", "2", "starttime", "2026-03-02 09:00:00", "endtime", "2026-03-02 10:00:00", "createtime", "2026-03-02 10:01:00")));

		assertThat(client.postJson("/topvisionVideo/save", video(companyId, saved, "2026-03-01")).get("success").asBoolean()).isTrue();

		JsonNode page = client.get("/topvisionVideo/list", Map.of("companyId", companyId)).get("data");
		// Only the locally saved recording appears; the fed-only one is absent.
		assertThat(page.get("total").asInt()).isEqualTo(1);
		assertThat(page.get("records").get(0).get("confid").asText()).isEqualTo(saved);
		// createtime comes back in the yyyy-MM-dd HH:mm:ss layout set by @JsonFormat.
		assertThat(page.get("records").get(0).get("createtime").asText()).isEqualTo("2026-03-01 10:01:00");

		JsonNode edit = client.get("/topvisionVideo/editList", Map.of("companyId", companyId)).get("data");
		// editList puts the unsaved remote recording first, then the saved one.
		assertThat(edit.findValuesAsText("confid")).containsExactly(remote, saved);
		// The saved entry in editList carries the same id as its stored row.
		assertThat(edit.get(1).get("id").asText()).isEqualTo(page.get("records").get(0).get("id").asText());

		JsonNode detail = client.get("/topvisionVideo/detail", Map.of("confid", saved)).get("data");
		assertThat(detail.get("companyId").asInt()).isEqualTo(companyId);
		assertThat(detail.get("starttime").asText()).isEqualTo("2026-03-01 09:00:00");
	}

	@Test
	void removeOfUnknownIdFails() {
		// An id that was never saved makes remove report failure.
		JsonNode result = client.post("/topvisionVideo/remove", Map.of("ids", System.nanoTime()));
		assertThat(result.get("success").asBoolean()).isFalse();
	}

	/**
	 * Map.of gives an immutable body; start, end and creation fall on the given day at 09:00,
	 * 10:00 and 10:01.
	 */
	static Map<String, Object> video(int companyId, String confid, String day) {
		return Map.of("companyId", companyId, "confid", confid, "starttime", day + " 09:00:00",
			"endtime", day + " 10:00:00", "createtime", day + " 10:01:00");
	}

}
