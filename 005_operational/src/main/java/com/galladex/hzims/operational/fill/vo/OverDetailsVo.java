/*
 * Extends the handover detail entity with two name strings and an owning-user id. Lombok @Data
 * generates accessors for these three fields, and the rest are inherited.
 */
package com.galladex.hzims.operational.fill.vo;

import com.galladex.hzims.operational.fill.entity.OverDetailsEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @name: OverDetailsVo
 * @description: 交接班填写明细VO
 */
@Data
public class OverDetailsVo extends OverDetailsEntity {

	@ApiModelProperty(value = "用户名称")
	private String userName;

	@ApiModelProperty(value = "用户名称")
	private String overName;

	@ApiModelProperty(value = "归属用户")
	private Long ascriptionUser;
}
