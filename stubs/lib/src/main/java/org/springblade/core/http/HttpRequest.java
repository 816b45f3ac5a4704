/*
 * Stand-in for BladeX org.springblade.core.http.HttpRequest (blade-starter-http, not served by any registry):
 * a small fluent HTTP client on okhttp3, with the chain members the project calls:
 * get/post(url).log(level).setHeader(..).query(..).bodyString(..).execute().onFailed(..).asValue(Class).
 */
package org.springblade.core.http;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.springblade.core.cloud.http.HttpLoggingInterceptor;
import org.springblade.core.cloud.http.OkHttpSlf4jLogger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 链式 Http 请求
 */
public class HttpRequest {

	private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
		.connectTimeout(10, TimeUnit.SECONDS)
		.readTimeout(30, TimeUnit.SECONDS)
		.writeTimeout(30, TimeUnit.SECONDS)
		.build();

	private final String method;
	private final HttpUrl.Builder urlBuilder;
	private final Request.Builder requestBuilder = new Request.Builder();
	private RequestBody requestBody;
	private LogLevel logLevel = LogLevel.NONE;

	private HttpRequest(String method, String url) {
		this.method = method;
		this.urlBuilder = HttpUrl.get(url).newBuilder();
	}

	/**
	 * GET 请求
	 *
	 * @param url 地址
	 * @return HttpRequest
	 */
	public static HttpRequest get(String url) {
		return new HttpRequest("GET", url);
	}

	/**
	 * POST 请求
	 *
	 * @param url 地址
	 * @return HttpRequest
	 */
	public static HttpRequest post(String url) {
		return new HttpRequest("POST", url);
	}

	/**
	 * 设置日志级别
	 *
	 * @param logLevel 日志级别
	 * @return HttpRequest
	 */
	public HttpRequest log(LogLevel logLevel) {
		this.logLevel = logLevel == null ? LogLevel.NONE : logLevel;
		return this;
	}

	/**
	 * 设置请求头
	 *
	 * @param name  名称
	 * @param value 值
	 * @return HttpRequest
	 */
	public HttpRequest setHeader(String name, String value) {
		requestBuilder.header(name, value);
		return this;
	}

	/**
	 * 追加 url 查询参数，值为 null 时只带参数名
	 *
	 * @param name  参数名
	 * @param value 参数值
	 * @return HttpRequest
	 */
	public HttpRequest query(String name, Object value) {
		urlBuilder.addQueryParameter(name, value == null ? null : String.valueOf(value));
		return this;
	}

	/**
	 * 设置字符串请求体
	 *
	 * @param contentType 内容类型
	 * @param body        请求体
	 * @return HttpRequest
	 */
	public HttpRequest bodyString(MediaType contentType, String body) {
		this.requestBody = RequestBody.create(body, contentType);
		return this;
	}

	/**
	 * 发送请求；连接失败与非 2xx 响应都记为失败，由 {@link Exchange#onFailed} 处理
	 *
	 * @return Exchange
	 */
	public Exchange execute() {
		RequestBody body = requestBody;
		if (body == null && "POST".equals(method)) {
			body = RequestBody.create(new byte[0], null);
		}
		Request request = requestBuilder.url(urlBuilder.build()).method(method, body).build();
		OkHttpClient client = CLIENT;
		if (logLevel != LogLevel.NONE) {
			client = CLIENT.newBuilder()
				.addInterceptor(new HttpLoggingInterceptor(new OkHttpSlf4jLogger()).setLevel(logLevel.getLevel()))
				.build();
		}
		try (Response response = client.newCall(request).execute()) {
			ResponseBody responseBody = response.body();
			String content = responseBody == null ? null : responseBody.string();
			if (!response.isSuccessful()) {
				return new Exchange(request, null, new IOException("HTTP " + response.code() + " " + response.message() + ": " + content));
			}
			return new Exchange(request, content, null);
		} catch (IOException e) {
			return new Exchange(request, null, e);
		}
	}

}
