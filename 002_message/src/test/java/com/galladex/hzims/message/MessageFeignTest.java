/*
 * Drives the endpoints that other services call. These cover push by user id, by tag and to all
 * users, plain SMS with its send record, and the month-report mail. They also cover fetching an
 * app config by business key and pushing it. Results are checked in resource_push and resource_sms
 * rows, the mail directory, websocket clients and record lists. The businessClassify dictionary is
 * seeded through MessageConfigTest before the tests run.
 */
package com.galladex.hzims.message;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 供其他服务调用的推送/短信 Feign 接口，及 IPushMsgClient、IMessageConfigClient 的实现
 */
class MessageFeignTest extends MessageTestSupport {

	@BeforeAll
	static void feedBusinessClassify() {
		// Delegating here means the dictionary entries exist even when this class runs on its own.
		MessageConfigTest.feedBusinessClassify();
	}

	@Test
	void sendByUserIdPushesAppAndWebsocketOnce() throws Exception {
		String online = String.valueOf(System.nanoTime());
		// Two distinct ids: online holds an open websocket during the push, while offline never
		// connects.
		String offline = String.valueOf(System.nanoTime() + 1);
		String code = "feign-" + online;
		try (WsClient ws = new WsClient(online)) {
			// The online id is listed twice. The TAG audience must still hold exactly 2 ids, and
			// only one websocket message may arrive.
			CLIENT.postJson("/feign/sms/send-message-by-user-id?userIds=" + online + "," + online + "," + offline
					+ "&tenantId=000000&createDept=1&createUser=1",
				Map.of("code", code, "title", "title " + code, "pushAlert", "alert " + code, "businessClassify", "dailyRemind"));
			JsonNode push = stubRows("resource_push", "code", code);
			assertThat(push).hasSize(1);
			// The audience column holds JSON text, so it is parsed a second time to reach
			// audience.TAG.
			JsonNode tags = MAPPER.readTree(push.get(0).get("audience").asText()).get("audience").get("TAG");
			assertThat(tags).hasSize(2);
			assertThat(tags.toString()).contains(online, offline);
			JsonNode message = ws.next();
			assertThat(message.get("title").asText()).isEqualTo("title " + code);
			assertThat(message.get("pushAlert").asText()).isEqualTo("alert " + code);
			// This waits up to the full 15 seconds and must get null, showing that the duplicated
			// id produced no second websocket message.
			assertThat(ws.next()).isNull();
		}
	}

	@Test
	void sendByTagAndToAll() throws Exception {
		String code = "feign-" + System.nanoTime();
		// station-a is listed twice, yet the TAG array below must hold only 2 entries.
		CLIENT.postJson("/feign/sms/send-message-by-tag?tags=station-a,station-a,station-b", Map.of("code", code, "title", "by tag"));
		JsonNode tags = MAPPER.readTree(stubRows("resource_push", "code", code).get(0).get("audience").asText()).get("audience").get("TAG");
		assertThat(tags).hasSize(2);
		assertThat(tags.toString()).contains("station-a", "station-b");

		// A client with a fresh id is connected so that it can receive the send-to-all broadcast.
		try (WsClient ws = new WsClient(String.valueOf(System.nanoTime()))) {
			CLIENT.postJson("/feign/sms/send-message-all", Map.of("code", code + "-all", "title", "to all", "pushAlert", "all " + code));
			assertThat(stubRows("resource_push", "code", code + "-all").get(0).get("audience").asText()).contains("\"all\":true");
			assertThat(ws.next().get("pushAlert").asText()).isEqualTo("all " + code);
		}
	}

	@Test
	void sendSmsIsSentAndLogged() {
		String phone = "137" + (System.nanoTime() % 100000000L);
		CLIENT.postJson("/feign/sms/send-message", Map.of("phones", List.of(phone), "code", "feign-sms", "params", Map.of("day", "1")));
		// The params map day=1 is stored as the JSON text {"day":"1"}.
		assertThat(stubRows("resource_sms", "phones", phone).get(0).get("params").asText()).isEqualTo("{\"day\":\"1\"}");
		JsonNode records = CLIENT.get("/msg/sms/record/list", Map.of("size", 50)).get("data").get("records");
		// The contains check on the list of strings needs an exact element, so the record must
		// store the phone wrapped in commas, such as ,13712345678,.
		assertThat(records.findValuesAsText("phones")).contains("," + phone + ",");
	}

	@Test
	void pushMsgClientSendsMonthReportMailAndChecksPhones() throws Exception {
		String subject = "mail-" + System.nanoTime();
		// extras carries the template path and its data. The rendered HTML must hold table cells
		// for areaName and for planPower 120.
		JsonNode result = CLIENT.postJson("/feign/message/sendMail", Map.of("toAccount", List.of("area@example.com"),
			"subject", subject, "html", true, "businessKey", "Month_Report", "extras", Map.of(
				"templatePath", "/data/hzims/message/mail/template/stationRunMonthReport.html",
				"parameters", Map.of("data", List.of(Map.of("areaName", "Area-" + subject, "planPower", 120))))));
		assertThat(result.get("success").asBoolean()).as(result.toString()).isTrue();
		MimeMessage mail = mail(subject);
		assertThat(mail.getContent().toString()).contains("<td>Area-" + subject + "</td>", "<td>120</td>");

		// A request with only a code and no phones must fail with the empty-phone message.
		JsonNode noPhone = CLIENT.postJson("/feign/message/sendSms", Map.of("code", "x"));
		assertThat(noPhone.get("success").asBoolean()).isFalse();
		assertThat(noPhone.get("msg").asText()).contains("手机号不能为空");
	}

	@Test
	void messageConfigClientFindsConfigAndPushesIt() {
		String businessKey = "config-" + System.nanoTime();
		CLIENT.postJson("/push/config/save", Map.of("businessKey", businessKey, "businessClassify", "business",
			"subject", "作废通知", "content", "原内容", "pushers", "1"));
		// This endpoint returns the config as a bare object, not wrapped in a data field.
		JsonNode config = CLIENT.get("/feign/message/config/getAppConfigByBusinessKey", Map.of("businessKey", businessKey));
		assertThat(config.get("subject").asText()).isEqualTo("作废通知");

		((com.fasterxml.jackson.databind.node.ObjectNode) config).put("content", "工作票被作废 " + businessKey).put("pushers", "2");
		// content and pushers were changed on the fetched object just above, so the push must use
		// pushers 2 rather than the saved 1, as the TAG check shows.
		JsonNode result = CLIENT.postJson("/feign/message/config/pushAppMessageByConfig", config);
		assertThat(result.get("success").asBoolean()).as(result.toString()).isTrue();
		JsonNode push = stubRows("resource_push", "content", "工作票被作废 " + businessKey);
		assertThat(push).hasSize(1);
		assertThat(push.get(0).get("audience").asText()).contains("\"TAG\":[\"2\"]");
		// An unknown business key gives an empty response body.
		assertThat(CLIENT.get("/feign/message/config/getAppConfigByBusinessKey", Map.of("businessKey", "unknown-" + businessKey))).isEmpty();
	}

}
