/*
 * Runs the SMS, mail, app and websocket push configuration endpoints end to end against the
 * running service. Each test saves a config under a key made unique with System.nanoTime() and
 * reads it back through queryPage. It then triggers the config's push endpoint and checks the
 * delivery in resource rows, the mail directory or a websocket client. The dictionary rows fed
 * before the tests supply the businessClassify keys the configs use. Other test classes reuse that
 * setup and the smsConfig and findConfig helpers.
 */
package com.galladex.hzims.message;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.galladex.hzims.test.HzimsClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 消息推送配置：短信、邮件、app、web四类配置的增删改查及按配置推送
 */
class MessageConfigTest extends MessageTestSupport {

	@BeforeAll
	static void feedBusinessClassify() {
		// Runs once before this class's tests and seeds four businessClassify dictionary entries,
		// so configs saved with system, business, dailyRemind or inspect have matching dictionary
		// rows.
		HzimsClient.feed("blade_dict", List.of(
			Map.of("code", "businessClassify", "dictKey", "system", "dictValue", "系统通知"),
			Map.of("code", "businessClassify", "dictKey", "business", "dictValue", "事务消息"),
			Map.of("code", "businessClassify", "dictKey", "dailyRemind", "dictValue", "日常提醒"),
			Map.of("code", "businessClassify", "dictKey", "inspect", "dictValue", "巡检消息")));
	}

	static Map<String, Object> smsConfig(String businessKey, String phones) {
		// The copy into a HashMap makes the result mutable, so callers can put or remove fields; a
		// bare Map.of would throw on put. The content declares the variable name, and
		// templateParam and contentVariables match it, which makes the save valid. resourceCode
		// reuses the business key, so the sent SMS row can be matched by code.
		Map<String, Object> config = new HashMap<>(Map.of("businessKey", businessKey, "businessClassify", "system",
			"subject", "缺陷提醒", "content", "您有${name}条缺陷待处理", "phones", phones, "resourceCode", businessKey,
			"templateParam", "{\"name\":\"3\"}", "contentVariables", "name"));
		return config;
	}

	static JsonNode findConfig(String prefix, String businessKey) {
		// Takes the first record on the page filtered by businessKey. If nothing matches, get(0)
		// returns null and the caller's next get throws a NullPointerException.
		return CLIENT.get(prefix + "/queryPage", Map.of("businessKey", businessKey)).get("data").get("records").get(0);
	}

	@Test
	void smsConfigLifecycleAndPush() throws Exception {
		String businessKey = "sms-" + System.nanoTime();
		// The remainder of nanoTime is not zero-padded, so the number after 136 can be shorter
		// than eight digits. For example, a remainder of 12345678 gives 13612345678.
		String phone = "136" + (System.nanoTime() % 100000000L);
		assertThat(CLIENT.postJson("/sms/config/save", smsConfig(businessKey, phone)).get("data").asBoolean()).isTrue();
		JsonNode saved = findConfig("/sms/config", businessKey);
		String id = saved.get("id").asText();
		// The page record exposes the phones as customizePhones, while the detail endpoint returns
		// them as phones.
		assertThat(saved.get("customizePhones").asText()).isEqualTo(phone);
		assertThat(CLIENT.get("/sms/config/detail/" + id, null).get("data").get("phones").asText()).isEqualTo(phone);

		ObjectNode update = (ObjectNode) saved;
		// The queryPage record itself is changed and sent as the update body: templateParam
		// becomes 5 and customizePhones is removed.
		update.put("templateParam", "{\"name\":\"5\"}").remove("customizePhones");
		assertThat(send("PUT", "/sms/config/update", update).get("success").asBoolean()).isTrue();
		// The push must use the updated templateParam, which the params check below confirms as
		// {"name":"5"}.
		assertThat(CLIENT.get("/sms/config/push/" + id + "/0/now", null).get("success").asBoolean()).isTrue();
		JsonNode sms = stubRows("resource_sms", "phones", phone);
		assertThat(sms).hasSize(1);
		// The code equals businessKey because smsConfig set resourceCode to the same value.
		assertThat(sms.get(0).get("code").asText()).isEqualTo(businessKey);
		assertThat(sms.get(0).get("params").asText()).isEqualTo("{\"name\":\"5\"}");

		assertThat(send("DELETE", "/sms/config/delete/" + id, null).get("success").asBoolean()).isTrue();
		// After the delete, the same businessKey filter must return a total of zero.
		assertThat(CLIENT.get("/sms/config/queryPage", Map.of("businessKey", businessKey)).get("data").get("total").asInt()).isZero();
	}

	@Test
	void smsConfigWithUndefinedVariableIsRejected() {
		Map<String, Object> config = smsConfig("bad-" + System.nanoTime(), "1");
		// The template param now names count, while the content and contentVariables declare only
		// name, so the save must be refused.
		config.put("templateParam", "{\"count\":\"3\"}");
		JsonNode result = CLIENT.postJson("/sms/config/save", config);
		assertThat(result.get("success").asBoolean()).isFalse();
		assertThat(result.get("msg").asText()).contains("短信变量与定义的不符");
	}

	@Test
	void mailAppAndWebConfigsPush() throws Exception {
		String businessKey = "config-" + System.nanoTime();
		String userId = String.valueOf(System.nanoTime());
		HzimsClient.feed("blade_user", Map.of("id", userId, "account", "u" + userId, "name", "pusher", "email", userId + "@example.com"));

		CLIENT.postJson("/mail/config/save", Map.of("businessKey", businessKey, "businessClassify", "system",
			"subject", businessKey, "content", "mail content " + businessKey, "mails", "ops@example.com", "pushers", userId));
		JsonNode mailConfig = findConfig("/mail/config", businessKey);
		assertThat(mailConfig.get("mails").asText()).isEqualTo("ops@example.com");
		assertThat(CLIENT.get("/mail/config/push/" + mailConfig.get("id").asText(), null).get("success").asBoolean()).isTrue();
		// Recipients must include both the configured mails address and the pusher's address from
		// the user row.
		assertThat(List.of(mail(businessKey).getAllRecipients()).toString()).contains("ops@example.com", userId + "@example.com");
		// A second save with the same businessKey adds a record rather than replacing the first,
		// because the page must then hold both subjects.
		CLIENT.postJson("/mail/config/save", Map.of("businessKey", businessKey, "businessClassify", "system", "subject", "html " + businessKey,
			"content", "html content", "mails", "ops@example.com", "html", true));
		assertThat(CLIENT.get("/mail/config/queryPage", Map.of("businessKey", businessKey)).get("data").get("records").findValuesAsText("subject"))
			.containsExactlyInAnyOrder(businessKey, "html " + businessKey);

		CLIENT.postJson("/push/config/save", Map.of("businessKey", businessKey, "businessClassify", "business",
			"subject", "app " + businessKey, "content", "app content", "pushers", userId, "platformType", "android"));
		JsonNode pushConfig = findConfig("/push/config", businessKey);
		assertThat(CLIENT.get("/push/config/push/" + pushConfig.get("id").asText(), null).get("success").asBoolean()).isTrue();
		JsonNode push = stubRows("resource_push", "title", "app " + businessKey).get(0);
		assertThat(push.get("audience").asText()).contains(userId);
		// The config's lower-case android must appear upper-cased as ANDROID in the push body.
		assertThat(push.get("body").asText()).contains("\"platformTypes\":[\"ANDROID\"]");

		try (WsClient ws = new WsClient(userId)) {
			// The websocket is already open here, so the user counts as online when the web config
			// is pushed.
			CLIENT.postJson("/ws/config/save", Map.of("businessKey", businessKey, "businessClassify", "inspect",
				"subject", "web " + businessKey, "content", "web content", "pushers", userId, "isAll", false));
			JsonNode wsConfig = findConfig("/ws/config", businessKey);
			assertThat(CLIENT.get("/ws/config/push/" + wsConfig.get("id").asText(), null).get("success").asBoolean()).isTrue();
			JsonNode message = ws.next();
			assertThat(message.get("subject").asText()).isEqualTo("web " + businessKey);
			assertThat(message.get("content").asText()).isEqualTo("web content");
		}
	}

}
