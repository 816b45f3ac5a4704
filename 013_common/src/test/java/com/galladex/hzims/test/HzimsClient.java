package com.galladex.hzims.test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 测试用 HTTP 客户端：向 bin/start 启动的服务发请求，令牌取自替身服务器（8100）的登录接口
 */
public class HzimsClient {

	public static final String STUBS = "http://127.0.0.1:8100";

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private static final HttpClient HTTP = HttpClient.newHttpClient();

	/**
	 * Shared by all instances; token() is synchronized so the login runs once per JVM, and the
	 * cached value is never refreshed.
	 */
	private static String token;

	private final String base;

	public HzimsClient(int port) {
		this.base = "http://127.0.0.1:" + port;
	}

	public static synchronized String token() {
		if (token == null) {
			// Sent with auth=false, because adding the header would call token() again while the
			// token is still null.
			JsonNode auth = send(HttpRequest.newBuilder(URI.create(STUBS + "/blade-auth/oauth/token?tenantId=000000&username=admin&password=admin"))
				.POST(HttpRequest.BodyPublishers.noBody()), false);
			// A response without access_token makes get return null and throws
			// NullPointerException here.
			token = "bearer " + auth.get("access_token").asText();
		}
		return token;
	}

	public JsonNode get(String path, Map<String, ?> params) {
		return send(HttpRequest.newBuilder(URI.create(base + path + query(params))).GET(), true);
	}

	public JsonNode post(String path, Map<String, ?> params) {
		// Parameters travel in the query string with an empty body, unlike postJson.
		return send(HttpRequest.newBuilder(URI.create(base + path + query(params))).POST(HttpRequest.BodyPublishers.noBody()), true);
	}

	public JsonNode postJson(String path, Object body) {
		try {
			// Catching Exception also wraps the JsonProcessingException that writeValueAsString
			// can throw.
			return send(HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString(MAPPER.writeValueAsString(body))), true);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 向替身服务器写入数据（表名见 stubs/server 的 schema.sql）
	 */
	public static JsonNode feed(String table, Object rows) {
		// A client on port 8100, so these rows carry the same cached token header.
		return new HzimsClient(8100).postJson("/stub/data/" + table, rows);
	}

	/**
	 * 直接写服务库 hzims：没有接口写入的数据
	 */
	public static void sql(String sql, Object... args) {
		// Opens a new connection per call; try-with-resources closes the statement, then the
		// connection, even when the update fails.
		try (Connection connection = connection(); PreparedStatement statement = statement(connection, sql, args)) {
			statement.executeUpdate();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 直接读服务库 hzims：第一行第一列，没有行时为 null
	 */
	public static String query(String sql, Object... args) {
		try (Connection connection = connection(); PreparedStatement statement = statement(connection, sql, args);
			 ResultSet rows = statement.executeQuery()) {
			// Reads only the first column of the first row, as text.
			return rows.next() ? rows.getString(1) : null;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Connection connection() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/hzims?useSSL=false&allowPublicKeyRetrieval=true", "hzims", "hzims");
	}

	private static PreparedStatement statement(Connection connection, String sql, Object... args) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		// JDBC parameters are 1-based, so args[0] binds the first "?".
		for (int i = 0; i < args.length; i++) {
			statement.setObject(i + 1, args[i]);
		}
		return statement;
	}

	private static String query(Map<String, ?> params) {
		if (params == null || params.isEmpty()) {
			return "";
		}
		// Only values are encoded, not keys, and a null value becomes the text "null"; e.g. {a: "x
		// y"} gives "?a=x+y".
		return params.entrySet().stream()
			.map(e -> e.getKey() + "=" + URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8))
			.collect(Collectors.joining("&", "?", ""));
	}

	private static JsonNode send(HttpRequest.Builder builder, boolean auth) {
		try {
			if (auth) {
				builder.header("Blade-Auth", token());
			}
			HttpResponse<String> response = HTTP.send(builder.build(), HttpResponse.BodyHandlers.ofString());
			// The status code is ignored; an error body that is not JSON makes readTree throw,
			// which is then wrapped below.
			return MAPPER.readTree(response.body());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

}
