/*
 * Pushes messages to a user with no open websocket and checks the inbox. They must become unread
 * records, counted per business classify, listed, opened and marked read. A message pushed while
 * the user is connected must appear in the history list as the only entry.
 */
package com.galladex.hzims.message;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * web消息收件箱：离线用户的未读消息、按业务分类统计未读、设为已读及历史消息
 */
class MessageInboxTest extends MessageTestSupport {

	private static void pushToUser(String userId, String title, String classify) {
		// Sends by user id through the endpoint used by other services. pushAlert becomes the
		// record content, as the detail check shows.
		CLIENT.postJson("/feign/sms/send-message-by-user-id?userIds=" + userId + "&tenantId=000000&createDept=1&createUser=1",
			Map.of("code", "inbox", "title", title, "pushAlert", "alert " + title, "businessClassify", classify));
	}

	private static Map<String, Integer> unread(String userId) {
		JsonNode data = CLIENT.get("/msg/ws/record/countUnread/" + userId, null).get("data");
		Map<String, Integer> counts = new java.util.HashMap<>();
		// Flattens the countUnread array into a map from classify to count; a repeated classify
		// would keep the last count seen.
		data.forEach(item -> counts.put(item.get("businessClassify").asText(), item.get("count").asInt()));
		return counts;
	}

	@Test
	void unreadMessagesAreCountedReadAndKeptInHistory() throws Exception {
		String userId = String.valueOf(System.nanoTime());
		pushToUser(userId, "巡检 " + userId, "inspect");
		pushToUser(userId, "交接班 " + userId, "dailyRemind");
		pushToUser(userId, "交接班二 " + userId, "dailyRemind");
		// With no websocket open, all three pushes stay unread: 1 under inspect and 2 under
		// dailyRemind.
		assertThat(unread(userId)).containsExactlyInAnyOrderEntriesOf(Map.of("inspect", 1, "dailyRemind", 2));

		// Filtering by classify inspect, with the given status value, must give exactly the one
		// inspect record.
		JsonNode records = CLIENT.get("/msg/ws/record/list", Map.of("userId", userId, "status", 3, "classify", "inspect")).get("data");
		assertThat(records.get("total").asInt()).isEqualTo(1);
		JsonNode record = records.get("records").get(0);
		assertThat(record.get("subject").asText()).isEqualTo("巡检 " + userId);
		assertThat(CLIENT.get("/msg/ws/record/detail", Map.of("id", record.get("id").asText())).get("data").get("content").asText())
			.isEqualTo("alert 巡检 " + userId);

		// Marking the inspect record read removes inspect from the counts entirely instead of
		// leaving it at 0.
		assertThat(CLIENT.postJson("/msg/ws/record/updateStatus", Map.of("ids", record.get("id").asText())).get("success").asBoolean()).isTrue();
		assertThat(unread(userId)).containsExactlyInAnyOrderEntriesOf(Map.of("dailyRemind", 2));

		// 在线时收到的消息记入历史消息
		try (WsClient ws = new WsClient(userId)) {
			// This push arrives while connected. The history below must total 1 even though four
			// messages went to this user.
			pushToUser(userId, "在线 " + userId, "inspect");
			assertThat(ws.next()).isNotNull();
		}
		JsonNode history = CLIENT.get("/msg/ws/record/history/list", Map.of("userId", userId)).get("data");
		assertThat(history.get("total").asInt()).isEqualTo(1);
		assertThat(history.get("records").get(0).get("title").asText()).isEqualTo("在线 " + userId);
		assertThat(history.get("records").get(0).get("classify").asText()).isEqualTo("inspect");
		assertThat(CLIENT.get("/msg/ws/record/history/detail", Map.of("id", history.get("records").get(0).get("id").asText()))
			.get("data").get("reqBody").asText()).contains("在线 " + userId);
	}

	@Test
	void unknownUserHasNoUnreadMessages() {
		// An id that never received a push gives an empty data array.
		assertThat(CLIENT.get("/msg/ws/record/countUnread/" + System.nanoTime(), null).get("data")).isEmpty();
	}

}
