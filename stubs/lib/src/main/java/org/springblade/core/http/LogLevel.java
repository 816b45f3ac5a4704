/*
 * Stand-in for BladeX org.springblade.core.http.LogLevel (blade-starter-http, not served by any registry):
 * how much of an HttpRequest exchange is logged; maps onto blade-core-cloud's okhttp HttpLoggingInterceptor levels.
 */
package org.springblade.core.http;

import lombok.AllArgsConstructor;
import lombok.Getter;
import org.springblade.core.cloud.http.HttpLoggingInterceptor;

/**
 * 请求日志级别
 */
@Getter
@AllArgsConstructor
public enum LogLevel {

	/**
	 * 不记录
	 */
	NONE(HttpLoggingInterceptor.Level.NONE),
	/**
	 * 请求行与响应行
	 */
	BASIC(HttpLoggingInterceptor.Level.BASIC),
	/**
	 * 另含请求头与响应头
	 */
	HEADERS(HttpLoggingInterceptor.Level.HEADERS),
	/**
	 * 另含请求体与响应体
	 */
	BODY(HttpLoggingInterceptor.Level.BODY);

	private final HttpLoggingInterceptor.Level level;

}
