/*
 * Stand-in for the exchange result of BladeX org.springblade.core.http.HttpRequest (blade-starter-http, not served
 * by any registry): holds the response body, or the failure of the call.
 */
package org.springblade.core.http;

import okhttp3.Request;
import org.springblade.core.tool.jackson.JsonUtil;
import org.springblade.core.tool.utils.StringUtil;

import java.io.IOException;
import java.util.function.BiConsumer;

/**
 * Http 请求结果
 */
public class Exchange {

	private final Request request;
	private final String body;
	private final IOException exception;

	Exchange(Request request, String body, IOException exception) {
		this.request = request;
		this.body = body;
		this.exception = exception;
	}

	/**
	 * 请求失败时的处理
	 *
	 * @param consumer 请求与异常
	 * @return Exchange
	 */
	public Exchange onFailed(BiConsumer<Request, IOException> consumer) {
		if (exception != null) {
			consumer.accept(request, exception);
		}
		return this;
	}

	/**
	 * 将 json 响应体转为对象，请求失败或响应体为空时返回 null
	 *
	 * @param valueType 类型
	 * @param <T>       泛型
	 * @return 对象
	 */
	public <T> T asValue(Class<T> valueType) {
		if (exception != null || StringUtil.isBlank(body)) {
			return null;
		}
		return JsonUtil.readValue(body, valueType);
	}

}
