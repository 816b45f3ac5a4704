/*
 * Carries one answer to one question, with getters, setters and equality generated by Lombok. A
 * list of these makes up a submit-answer request.
 */
package com.galladex.hzims.fdp.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 提交答案格式
 **/
@Data
@ApiModel(value = "提交答案格式")
public class AnswerFormatReq implements Serializable{
	/**
	 * Bean validation checks only questionId for null, so answerId and inputValue may both be
	 * absent.
	 */
	@NotNull
	@ApiModelProperty(value = "问题ID", required = true)
	private String questionId;
	@ApiModelProperty(value = "答案ID，选择题需要传多选题答案ID用逗号分隔")
	private String answerId;
	@ApiModelProperty(value = "答案内容，填空题需要传")
	private String inputValue;
}
