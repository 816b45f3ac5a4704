/*
 * Shared base for the message tests. A static HzimsClient on port 8102 handles GET and POST, and a
 * raw HttpClient handles PUT and DELETE with the same Blade-Auth token. It also provides lookups
 * of rows held by the service on port 8100, a poller for values that change later, and a reader of
 * mail files by subject. A websocket client queues complete text messages. All fields are static
 * and shared by every subclass.
 */
package com.galladex.hzims.message;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galladex.hzims.test.HzimsClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.time.Duration;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

/**
 * 消息服务测试公共部分：服务地址、替身服务器记录、邮件目录、websocket客户端
 */
public abstract class MessageTestSupport {

	/**
	 * Both the HTTP base URL and the websocket URL are built from this port.
	 */
	protected static final int PORT = 8102;

	/**
	 * 本机SMTP服务（bin/infra 启动）收到的邮件所在的 Maildir
	 */
	protected static final File MAIL_DIR = new File("/tmp/hzims-mail/new");

	protected static final HzimsClient CLIENT = new HzimsClient(PORT);

	/**
	 * Used for request bodies in send() and for parsing responses and websocket messages.
	 */
	protected static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * One java.net.http client serves send() and every WsClient.
	 */
	private static final HttpClient HTTP = HttpClient.newHttpClient();

	/**
	 * 替身服务器表中按列值查出的记录
	 */
	protected static JsonNode stubRows(String table, String column, String value) {
		// Passes column=value as a query parameter to /stub/data/{table} on port 8100 and returns
		// the data node, which callers read as an array.
		return new HzimsClient(8100).get("/stub/data/" + table, Map.of(column, value)).get("data");
	}

	/**
	 * 等待异步结果（日志线程池、XXL任务、websocket推送）
	 */
	protected static <T> T await(Supplier<T> supplier, java.util.function.Predicate<T> done) throws InterruptedException {
		T value = supplier.get();
		// Calls the supplier once, then at most 50 more times 200 ms apart, about 10 seconds in
		// all. The last value is returned even if done never holds, so the caller's assertions
		// report the failure.
		for (int i = 0; i < 50 && !done.test(value); i++) {
			Thread.sleep(200);
			value = supplier.get();
		}
		return value;
	}

	/**
	 * PUT/DELETE 请求（HzimsClient 只有 GET/POST）
	 */
	protected static JsonNode send(String method, String path, Object body) throws Exception {
		// A null body sends no body; anything else is sent as its JSON text.
		HttpRequest.BodyPublisher publisher = body == null ? HttpRequest.BodyPublishers.noBody()
			: HttpRequest.BodyPublishers.ofString(MAPPER.writeValueAsString(body));
		HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + PORT + path))
			.header("Blade-Auth", HzimsClient.token()).header("Content-Type", "application/json")
			.method(method, publisher).build();
		// The body is parsed as JSON whatever the status code, so an error body that is not JSON
		// throws here.
		return MAPPER.readTree(HTTP.send(request, HttpResponse.BodyHandlers.ofString()).body());
	}

	/**
	 * 收件目录中主题为 subject 的邮件，未收到时为 null
	 */
	protected static MimeMessage mail(String subject) throws Exception {
		// Scans up to 25 times, 200 ms apart, about 5 seconds. listFiles gives null when the
		// directory is missing, and that case is treated as empty.
		for (int i = 0; i < 25; i++) {
			File[] files = MAIL_DIR.listFiles();
			for (File file : files == null ? new File[0] : files) {
				try (InputStream in = new FileInputStream(file)) {
					MimeMessage message = new MimeMessage(Session.getInstance(new Properties()), in);
					// Matches the subject exactly and returns the first file found. Unique
					// subjects per test keep this unambiguous, since the listing order is
					// unspecified.
					if (subject.equals(message.getSubject())) {
						return message;
					}
				}
			}
			Thread.sleep(200);
		}
		return null;
	}

	/**
	 * 连接 /ws/{uid} 的websocket客户端，收到的消息按序放入队列
	 */
	protected static class WsClient implements WebSocket.Listener, AutoCloseable {

		/**
		 * Filled on the listener's thread and drained by next(); the blocking queue lets next()
		 * wait for a message.
		 */
		private final BlockingQueue<String> messages = new LinkedBlockingQueue<>();

		/**
		 * Collects the fragments of one text message until its last fragment arrives.
		 */
		private final StringBuilder partial = new StringBuilder();

		private final WebSocket socket;

		public WsClient(String uid) {
			// join() blocks until the handshake ends and throws a CompletionException if the
			// connection fails.
			this.socket = HTTP.newWebSocketBuilder().connectTimeout(Duration.ofSeconds(5))
				.buildAsync(URI.create("ws://127.0.0.1:" + PORT + "/ws/" + uid), this).join();
			// 服务端登记会话后才按在线用户推送
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// The interrupt flag is restored rather than thrown, so the constructor needs no
				// throws clause.
				Thread.currentThread().interrupt();
			}
		}

		@Override
		public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
			partial.append(data);
			// For the fragments "ab" and then "c" with last true, one message "abc" is queued and
			// the buffer is reset.
			if (last) {
				messages.add(partial.toString());
				partial.setLength(0);
			}
			// java.net.http WebSocket delivers only requested messages. The default onOpen
			// requests one, so without this call nothing after the first frame would arrive.
			webSocket.request(1);
			return null;
		}

		public void sendText(String text) {
			socket.sendText(text, true).join();
		}

		/**
		 * 下一条消息，15秒内未收到时为 null
		 */
		public JsonNode next() throws Exception {
			String message = messages.poll(15, TimeUnit.SECONDS);
			// A message that arrives is parsed as JSON; an unparseable one throws.
			return message == null ? null : MAPPER.readTree(message);
		}

		@Override
		public void close() {
			// Waits only until the close message is sent, not for the server's reply.
			socket.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
		}
	}

}
