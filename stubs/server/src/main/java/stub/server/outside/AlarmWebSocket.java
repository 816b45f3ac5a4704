/*
 * Stand-in for the outside alarm WebSocket server that hzims-operational's AlertWebSocketClient connects to
 * (hzims.alert.ws-url = ws://127.0.0.1:8100/ws/alarm). Connected clients receive, as text, every alarm POSTed
 * to /ws/alarm/send (a JSON object or array, e.g. {"station":"..","realid":"..","soe_explain":".."});
 * each alarm is recorded in alarm_message with the number of clients it reached. Keep-alive messages
 * ({"type":"soe"}) from clients are only counted.
 */
package stub.server.outside;

import org.springblade.core.tool.api.R;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.config.annotation.EnableWebSocket;
import org.springframework.web.socket.config.annotation.WebSocketConfigurer;
import org.springframework.web.socket.config.annotation.WebSocketHandlerRegistry;
import org.springframework.web.socket.handler.TextWebSocketHandler;
import stub.server.support.Db;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One bean registers itself as the handler for /ws/alarm, so the sessions set is shared between
 * the socket callbacks and the send endpoint. Sends are synchronized per session, and a session
 * whose send throws is dropped before the alarm row is written.
 */
@RestController
@Configuration
@EnableWebSocket
public class AlarmWebSocket extends TextWebSocketHandler implements WebSocketConfigurer {

	private final Set<WebSocketSession> sessions = new CopyOnWriteArraySet<>();
	private final AtomicLong keepAlives = new AtomicLong();
	private final Db db;

	public AlarmWebSocket(Db db) {
		this.db = db;
	}

	@Override
	public void registerWebSocketHandlers(WebSocketHandlerRegistry registry) {
		registry.addHandler(this, "/ws/alarm").setAllowedOrigins("*");
	}

	@Override
	public void afterConnectionEstablished(WebSocketSession session) {
		sessions.add(session);
	}

	@Override
	public void afterConnectionClosed(WebSocketSession session, CloseStatus status) {
		sessions.remove(session);
	}

	@Override
	protected void handleTextMessage(WebSocketSession session, TextMessage message) {
		keepAlives.incrementAndGet();
	}

	@PostMapping("/ws/alarm/send")
	@SuppressWarnings("unchecked")
	public R<Map<String, Object>> send(@RequestBody Object body) {
		List<Object> alarms = body instanceof List ? (List<Object>) body : Collections.singletonList(body);
		int delivered = 0;
		for (Object alarm : alarms) {
			String text = Db.toJson(alarm);
			int receivers = 0;
			for (WebSocketSession s : sessions) {
				try {
					synchronized (s) {
						s.sendMessage(new TextMessage(text));
					}
					receivers++;
				} catch (IOException | IllegalStateException e) {
					sessions.remove(s);
				}
			}
			db.update("INSERT INTO alarm_message (body, receivers) VALUES (?, ?)", text, receivers);
			delivered += receivers;
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("alarms", alarms.size());
		out.put("clients", sessions.size());
		out.put("delivered", delivered);
		out.put("keepAlives", keepAlives.get());
		return R.data(out);
	}

}
