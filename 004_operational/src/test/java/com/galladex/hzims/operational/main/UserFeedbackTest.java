/*
 * Runs one feedback entry through submit, both list variants, reply, detail and delete. The list
 * calls filter on content made unique with nanoTime, and the status filter shows the reply moving
 * the entry from status 1 to 2. A separate test checks that detail is refused without an id.
 */
package com.galladex.hzims.operational.main;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 意见反馈：提交 -> 列表 / 无数据权限列表 -> 详情 -> 回复 -> 删除
 */
class UserFeedbackTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void saveListReplyAndRemove() {
		String content = "反馈" + System.nanoTime();
		assertThat(client.postJson("/feedback/save", Map.of("content", content, "status", 1)).get("success").asBoolean()).isTrue();
		JsonNode page = client.get("/feedback/list", Map.of("content", content)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
		String id = page.get("records").get(0).get("id").asText();
		JsonNode notScoped = client.get("/feedback/listNotDataScope", Map.of("content", content, "status", 1)).get("data");
		// The list without data scope, filtered on status 1, must return exactly this entry.
		assertThat(notScoped.get("records").findValuesAsText("id")).containsExactly(id);

		assertThat(client.postJson("/feedback/reply", Map.of("id", id)).get("success").asBoolean()).isTrue();
		JsonNode detail = client.get("/feedback/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("content").asText()).isEqualTo(content);
		// The reply sets status to 2 and records the replying user id, expected here to be "1".
		assertThat(detail.get("status").asInt()).isEqualTo(2);
		assertThat(detail.get("replyUser").asText()).isEqualTo("1");
		// Once replied, the entry no longer matches the status 1 filter.
		assertThat(client.get("/feedback/listNotDataScope", Map.of("content", content, "status", 1)).get("data").get("total").asInt()).isZero();

		assertThat(client.post("/feedback/remove", Map.of("ids", id)).get("success").asBoolean()).isTrue();
		// The entry is removed through a POST with an ids parameter, and afterwards the content
		// filter finds nothing.
		assertThat(client.get("/feedback/list", Map.of("content", content)).get("data").get("total").asInt()).isZero();
	}

	@Test
	void detailWithoutIdIsRefused() {
		assertThat(client.get("/feedback/detail", Map.of()).get("success").asBoolean()).isFalse();
	}
}
