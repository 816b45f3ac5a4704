/*
 * Stand-in for the data platform SDK's com.galladex.hzinfo.sdk.core.response.ResultCode, not served by any
 * registry: the codes a Result carries.
 */
package com.galladex.hzinfo.sdk.core.response;

/**
 * 响应码
 */
public enum ResultCode {

	/**
	 * 成功
	 */
	SUCCESS(200, "操作成功"),

	/**
	 * 失败
	 */
	FAILURE(400, "业务异常");

	private final int code;

	private final String message;

	ResultCode(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

}
