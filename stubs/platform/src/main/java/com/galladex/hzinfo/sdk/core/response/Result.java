/*
 * Stand-in for the data platform SDK's com.galladex.hzinfo.sdk.core.response.Result, not served by any registry:
 * the response wrapper of the SDK's Feign endpoints (code, success flag, message, data).
 */
package com.galladex.hzinfo.sdk.core.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 统一响应
 *
 * @param <T> 数据类型
 */
@Data
@ApiModel(value = "Result对象", description = "统一响应")
public class Result<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "状态码")
	private int code;

	@ApiModelProperty(value = "是否成功")
	private boolean success;

	@ApiModelProperty(value = "返回消息")
	private String msg;

	@ApiModelProperty(value = "承载数据")
	private T data;

	/**
	 * 成功响应
	 *
	 * @param data 数据
	 * @return Result
	 */
	public static <T> Result<T> success(T data) {
		Result<T> result = new Result<>();
		result.setCode(ResultCode.SUCCESS.getCode());
		result.setSuccess(true);
		result.setMsg(ResultCode.SUCCESS.getMessage());
		result.setData(data);
		return result;
	}

	/**
	 * 失败响应
	 *
	 * @param msg 失败原因
	 * @return Result
	 */
	public static <T> Result<T> fail(String msg) {
		Result<T> result = new Result<>();
		result.setCode(ResultCode.FAILURE.getCode());
		result.setSuccess(false);
		result.setMsg(msg);
		return result;
	}

}
