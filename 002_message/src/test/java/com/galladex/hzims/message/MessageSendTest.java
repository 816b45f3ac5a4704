/*
 * Calls the direct send endpoints for mail, SMS, app push and websocket and checks each delivery.
 * Mail is read from the mail directory, SMS and push from resource_sms and resource_push rows, and
 * websocket messages from a connected client. Mail is tried both as plain text and as an HTML
 * template filled with parameters. A mail without recipients must fail.
 */
package com.galladex.hzims.message;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 发送消息：邮件、短信、App推送、websocket推送
 */
class MessageSendTest extends MessageTestSupport {

	@Test
	void sendMailPlainAndFromTemplate() throws Exception {
		// The token doubles as the subject, so mail(token) finds exactly this message.
		String token = "send-" + System.nanoTime();
		JsonNode plain = CLIENT.postJson("/message/sendMail", Map.of("toAccount", List.of(token + "@example.com"),
			"subject", token, "text", "plain body " + token));
		assertThat(plain.get("success").asBoolean()).as(plain.toString()).isTrue();
		MimeMessage mail = mail(token);
		assertThat(mail).isNotNull();
		assertThat(mail.getAllRecipients()[0].toString()).isEqualTo(token + "@example.com");
		assertThat(mail.getContent().toString()).contains("plain body " + token);

		Path template = Files.createTempFile("mail", ".html");
		// The template has one ${name} placeholder. Its local path is passed as is, so the service
		// must be able to read this file.
		Files.writeString(template, "<p>Hello ${name}</p>");
		JsonNode html = CLIENT.postJson("/message/sendMail", Map.of("toAccount", List.of("a@example.com"), "subject", token + "-html",
			"html", true, "extras", Map.of("templatePath", template.toString(), "parameters", Map.of("name", token))));
		assertThat(html.get("success").asBoolean()).as(html.toString()).isTrue();
		// Rendering replaces ${name} with the token, and the whole body must equal the filled
		// template after trimming.
		assertThat(mail(token + "-html").getContent().toString().trim()).isEqualTo("<p>Hello " + token + "</p>");
	}

	@Test
	void sendMailWithoutRecipientFails() {
		// toAccount is left out entirely.
		JsonNode result = CLIENT.postJson("/message/sendMail", Map.of("subject", "no recipient", "text", "x"));
		assertThat(result.get("success").asBoolean()).isFalse();
		assertThat(result.get("msg").asText()).contains("收件人邮箱不能为空");
	}

	@Test
	void sendSmsAndPushToStandIn() {
		String phone = "139" + (System.nanoTime() % 100000000L);
		String code = "send-" + System.nanoTime();
		// The params map name=alpha must be stored as the JSON text {"name":"alpha"}.
		assertThat(CLIENT.postJson("/message/sendSms", Map.of("phones", List.of(phone), "code", code,
			"params", Map.of("name", "alpha"))).get("success").asBoolean()).isTrue();
		JsonNode sms = stubRows("resource_sms", "phones", phone);
		assertThat(sms).hasSize(1);
		assertThat(sms.get(0).get("code").asText()).isEqualTo(code);
		assertThat(sms.get(0).get("params").asText()).isEqualTo("{\"name\":\"alpha\"}");

		assertThat(CLIENT.postJson("/feign/message/send-sms-message", Map.of("phones", List.of(phone), "code", code + "-feign"))
			.get("success").asBoolean()).isTrue();
		// A single phone is stored as the bare number, since joining one element adds no commas.
		assertThat(stubRows("resource_sms", "code", code + "-feign").get(0).get("phones").asText()).isEqualTo(phone);

		assertThat(CLIENT.postJson("/message/sendPush", Map.of("tags", List.of("1", "2"), "code", code,
			"title", "title " + code, "pushAlert", "alert " + code)).get("success").asBoolean()).isTrue();
		JsonNode push = stubRows("resource_push", "code", code);
		assertThat(push).hasSize(1);
		assertThat(push.get(0).get("title").asText()).isEqualTo("title " + code);
		// The pushAlert text is stored as the push row's content.
		assertThat(push.get(0).get("content").asText()).isEqualTo("alert " + code);
		// The tags keep the order in which they were sent.
		assertThat(push.get(0).get("audience").asText()).contains("\"TAG\":[\"1\",\"2\"]");
	}

	@Test
	void sendWebsocketToConnectedUser() throws Exception {
		String uid = String.valueOf(System.nanoTime());
		try (WsClient ws = new WsClient(uid)) {
			// userIdList holds only the connected uid, so the message must reach this client.
			JsonNode result = CLIENT.postJson("/message/sendWebsocket", Map.of("userIdList", List.of(uid),
				"businessClassify", "inspect", "businessKey", "key-" + uid, "subject", "subject " + uid, "text", "text " + uid));
			assertThat(result.get("success").asBoolean()).isTrue();
			JsonNode message = ws.next();
			assertThat(message.get("subject").asText()).isEqualTo("subject " + uid);
			assertThat(message.get("content").asText()).isEqualTo("text " + uid);
			// The message carries a display name for the inspect classify, which must be 巡检管理.
			assertThat(message.get("businessClassifyName").asText()).isEqualTo("巡检管理");
		}
	}

}
