/*
 * Checks the push and SMS log endpoints and the daily push statistic. Records produced by sends
 * are found in a list, opened, removed, and then no longer listed. The statistic for today must
 * rise by exact push, success and fail counts after one app push and two SMS requests.
 */
package com.galladex.hzims.message;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 推送日志与推送统计
 */
class MessageLogTest extends MessageTestSupport {

	/**
	 * 日志列表中内容含 text 的记录
	 */
	private static JsonNode findRecord(String path, String field, String text) {
		// Only the first 100 records are scanned, so a match beyond that page is reported as null.
		JsonNode records = CLIENT.get(path + "/list", Map.of("size", 100)).get("data").get("records");
		return StreamSupport.stream(records.spliterator(), false)
			.filter(record -> record.get(field).asText().contains(text)).findFirst().orElse(null);
	}

	private static void browseAndRemove(String path, String field, String text) {
		JsonNode record = findRecord(path, field, text);
		assertThat(record).isNotNull();
		// A status of 1 is required for both the push and the SMS record created here.
		assertThat(record.get("status").asInt()).isEqualTo(1);
		String id = record.get("id").asText();
		assertThat(CLIENT.get(path + "/detail", Map.of("id", id)).get("data").get(field).asText()).contains(text);
		assertThat(CLIENT.post(path + "/remove", Map.of("ids", id)).get("success").asBoolean()).isTrue();
		// After removal the same search must find nothing.
		assertThat(findRecord(path, field, text)).isNull();
	}

	@Test
	void pushAndSmsRecordsAreListedAndRemoved() {
		String code = "log-" + System.nanoTime();
		CLIENT.postJson("/feign/sms/send-message-by-tag?tags=" + code, Map.of("code", code, "title", "log " + code));
		browseAndRemove("/msg/push/record", "parameters", code);

		String phone = "134" + (System.nanoTime() % 100000000L);
		CLIENT.postJson("/feign/sms/send-message", Map.of("phones", List.of(phone), "code", code));
		browseAndRemove("/msg/sms/record", "phones", phone);
	}

	/**
	 * 当日的app推送、短信推送统计：[推送次数, 成功次数, 失败次数]
	 */
	private static int[][] todayStatistic() {
		JsonNode data = CLIENT.get("/message/statistic/getMsgPushStatistic", Map.of("dateType", "day", "date", LocalDate.now().toString())).get("data");
		// Row 0 holds appPush and row 1 any other type; a type missing from the response leaves
		// its row null.
		int[][] counts = new int[2][];
		for (JsonNode item : data) {
			int[] count = {item.get("pushCount").asInt(), item.get("successCount").asInt(), item.get("failCount").asInt()};
			counts["appPush".equals(item.get("type").asText()) ? 0 : 1] = count;
		}
		return counts;
	}

	@Test
	void statisticCountsTodaysPushes() throws Exception {
		int[][] before = todayStatistic();
		String code = "stat-" + System.nanoTime();
		CLIENT.postJson("/message/sendPush", Map.of("isAll", true, "code", code, "title", "stat"));
		CLIENT.postJson("/message/sendSms", Map.of("phones", List.of("13300000000"), "code", code));
		// This second SMS has no phones, so it is expected to count as one failure.
		CLIENT.postJson("/message/sendSms", Map.of("code", code));
		// Polls until the SMS count has risen by at least 2 and the app count by at least 1, then
		// compares exact differences against the earlier snapshot.
		int[][] after = await(MessageLogTest::todayStatistic, counts -> counts[1][0] >= before[1][0] + 2 && counts[0][0] >= before[0][0] + 1);
		assertThat(new int[]{after[0][0] - before[0][0], after[0][1] - before[0][1], after[0][2] - before[0][2]}).containsExactly(1, 1, 0);
		// SMS differences: 2 sends, 1 success and 1 failure from the request without phones.
		assertThat(new int[]{after[1][0] - before[1][0], after[1][1] - before[1][1], after[1][2] - before[1][2]}).containsExactly(2, 1, 1);
	}

	@Test
	void statisticWithoutDateTypeIsRejected() {
		// The request has a date but no dateType, so it is refused with a message naming
		// dateType&date.
		JsonNode result = CLIENT.get("/message/statistic/getMsgPushStatistic", Map.of("date", "2026"));
		assertThat(result.get("success").asBoolean()).isFalse();
		assertThat(result.get("msg").asText()).contains("dateType&date");
	}

}
