/*
 * Consumption fill for not-connected pump stations, extended with the user's name for display;
 * equality also covers inherited fields.
 */
package com.galladex.hzims.operational.fill.vo;

import com.galladex.hzims.operational.fill.entity.NotInsertUseEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 未接入泵站用电量填报VO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class NotInsertUseVo extends NotInsertUseEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "用户名称")
	private String userName;
}
