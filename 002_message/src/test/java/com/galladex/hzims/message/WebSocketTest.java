/*
 * Tests the /ws/{uid} endpoint. Messages sent while a user is offline arrive once that user
 * connects and are not sent again on reconnect. The /test/ws/send endpoint relays a JSON body to a
 * connected user.
 */
package com.galladex.hzims.message;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * websocket端点 /ws/{uid}，测试接口 /test/ws/send
 */
class WebSocketTest extends MessageTestSupport {

	@Test
	void messagesQueuedWhileOfflineArriveOnConnect() throws Exception {
		String uid = String.valueOf(System.nanoTime());
		for (String subject : List.of("first " + uid, "second " + uid)) {
			CLIENT.postJson("/message/sendWebsocket", Map.of("userIdList", List.of(uid), "businessClassify", "equipment",
				"subject", subject, "text", "text"));
		}
		try (WsClient ws = new WsClient(uid)) {
			// Only checks that both subjects arrive, not their order.
			assertThat(List.of(ws.next().get("subject").asText(), ws.next().get("subject").asText()))
				.containsExactlyInAnyOrder("first " + uid, "second " + uid);
			// 客户端发来的文本不做处理，连接保持
			ws.sendText("ping");
			// A null from next() means nothing arrived, so the client's text got no reply.
			assertThat(ws.next()).isNull();
		}
		// 已推送的消息不再重复推送
		try (WsClient ws = new WsClient(uid)) {
			assertThat(ws.next()).isNull();
		}
	}

	@Test
	void testSendDeliversBodyToConnectedUser() throws Exception {
		String uid = String.valueOf(System.nanoTime());
		try (WsClient ws = new WsClient(uid)) {
			JsonNode result = CLIENT.postJson("/test/ws/send?to=" + uid, Map.of("hello", uid));
			assertThat(result.get("data").asText()).isEqualTo("OK");
			assertThat(ws.next().get("hello").asText()).isEqualTo(uid);
		}
		// Sending to a uid with no connection still returns OK.
		assertThat(CLIENT.postJson("/test/ws/send?to=offline-" + uid, Map.of("hello", uid)).get("data").asText()).isEqualTo("OK");
	}

}
