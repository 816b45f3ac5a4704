/*
 * Covers rule and error paths of pushing. An app push needs a target and keeps the requested
 * platforms and extras. A config push with an unknown id fails on every channel. A Feign SMS
 * config push with a future pushTime sends nothing yet. An HTML mail config renders the template
 * file it names. A websocket config for all users reaches every connected client. The statistic
 * query follows year and month ranges.
 */
package com.galladex.hzims.message;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 推送规则与出错路径：推送目标、推送平台、按配置推送的分支、统计的时间范围
 */
class MessageRulesTest extends MessageTestSupport {

	@BeforeAll
	static void feedBusinessClassify() {
		MessageConfigTest.feedBusinessClassify();
	}

	@Test
	void appPushNeedsTargetAndHonoursPlatforms() {
		// With neither tags nor isAll given, the push is refused.
		JsonNode noTarget = CLIENT.postJson("/message/sendPush", Map.of("code", "rules", "title", "t"));
		assertThat(noTarget.get("success").asBoolean()).isFalse();
		assertThat(noTarget.get("msg").asText()).contains("推送目标不能为空");

		String code = "rules-" + System.nanoTime();
		// The numeric extra ticketId 12 is expected as the string "12" in the body.
		CLIENT.postJson("/message/sendPush", Map.of("code", code, "tags", List.of("7"), "platformTypes", List.of("IOS"),
			"extras", Map.of("ticketId", 12)));
		JsonNode body = stubRows("resource_push", "code", code).get(0).get("body");
		assertThat(body.asText()).contains("\"platformTypes\":[\"IOS\"]", "\"TAG\":[\"7\"]", "\"ticketId\":\"12\"");
	}

	@Test
	void configPushOfUnknownConfigFails() {
		// Id 1 is not expected to exist; each channel reports its own not-found message.
		assertThat(CLIENT.get("/sms/config/push/1/0/now", null).get("msg").asText()).contains("短信推送配置不存在");
		assertThat(CLIENT.get("/mail/config/push/1", null).get("msg").asText()).contains("邮件推送配置不存在");
		assertThat(CLIENT.get("/push/config/push/1", null).get("msg").asText()).contains("app推送配置不存在");
		assertThat(CLIENT.get("/ws/config/push/1", null).get("msg").asText()).contains("web推送配置不存在");
	}

	@Test
	void smsByConfigClientIsDelayedOnlyWithPushTime() {
		String phone = "132" + (System.nanoTime() % 100000000L);
		Map<String, Object> config = MessageConfigTest.smsConfig("rules-" + phone, phone);
		// pushTime is set to 08:00 tomorrow as an ISO local date-time string. The call succeeds,
		// but no SMS row may appear yet.
		config.put("pushTime", LocalDate.now().plusDays(1) + "T08:00:00");
		assertThat(CLIENT.postJson("/feign/message/config/pushSmsMessageByConfig", config).get("success").asBoolean()).isTrue();
		assertThat(stubRows("resource_sms", "phones", phone)).isEmpty();

		config.remove("pushTime");
		// Without pushTime the same config is sent at once, giving exactly one row.
		assertThat(CLIENT.postJson("/feign/message/config/pushSmsMessageByConfig", config).get("success").asBoolean()).isTrue();
		assertThat(stubRows("resource_sms", "phones", phone)).hasSize(1);
	}

	@Test
	void htmlMailConfigFallsBackToShippedTemplate() throws Exception {
		String businessKey = "rules-mail-" + System.nanoTime();
		// templateUrl and templateFileName name the template file, and jsonObject holds the data
		// array whose areaName must appear as a table cell.
		CLIENT.postJson("/mail/config/save", Map.of("businessKey", businessKey, "businessClassify", "system", "subject", businessKey,
			"content", "月报", "mails", "report@example.com", "html", true, "templateUrl", "/data/hzims/message/mail/template",
			"templateFileName", "stationRunMonthReport.html", "jsonObject", "{\"data\":[{\"areaName\":\"" + businessKey + "\"}]}"));
		// The id is found through the Feign lookup by business key rather than through queryPage.
		String id = CLIENT.get("/feign/message/config/getMailConfigByBusinessKey", Map.of("businessKey", businessKey)).get("id").asText();
		assertThat(CLIENT.get("/mail/config/push/" + id, null).get("success").asBoolean()).isTrue();
		assertThat(mail(businessKey).getContent().toString()).contains("<td>" + businessKey + "</td>");
	}

	@Test
	void wsConfigForAllReachesEveryOnlineUser() throws Exception {
		String businessKey = "rules-ws-" + System.nanoTime();
		// Both clients connect before the save, so both are online when the isAll config is
		// pushed.
		try (WsClient first = new WsClient(businessKey + "-1"); WsClient second = new WsClient(businessKey + "-2")) {
			CLIENT.postJson("/ws/config/save", Map.of("businessKey", businessKey, "businessClassify", "system",
				"subject", businessKey, "content", "全员通知", "isAll", true));
			String id = MessageConfigTest.findConfig("/ws/config", businessKey).get("id").asText();
			// The push response is not checked; what counts is that both sockets receive the
			// message.
			CLIENT.get("/ws/config/push/" + id, null);
			assertThat(first.next().get("subject").asText()).isEqualTo(businessKey);
			assertThat(second.next().get("subject").asText()).isEqualTo(businessKey);
		}
	}

	@Test
	void statisticRangeFollowsDateType() {
		String year = String.valueOf(LocalDate.now().getYear());
		CLIENT.postJson("/message/sendPush", Map.of("isAll", true, "code", "rules-stat", "title", "stat"));
		// The month number is zero-padded to two digits, so month 3 becomes 03 after the year and
		// a hyphen.
		for (String[] range : new String[][]{{"year", year}, {"month", year + "-" + String.format("%02d", LocalDate.now().getMonthValue())}}) {
			// Takes the first data entry and expects a positive pushCount after the push above.
			JsonNode app = CLIENT.get("/message/statistic/getMsgPushStatistic", Map.of("dateType", range[0], "date", range[1])).get("data").get(0);
			assertThat(app.get("pushCount").asInt()).as(range[0]).isPositive();
		}
		JsonNode old = CLIENT.get("/message/statistic/getMsgPushStatistic", Map.of("dateType", "year", "date", "2000")).get("data");
		// A year with no pushes still returns both entries, each with a pushCount of 0.
		assertThat(old.findValuesAsText("pushCount")).containsExactly("0", "0");
	}

}
