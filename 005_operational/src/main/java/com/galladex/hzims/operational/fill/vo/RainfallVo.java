/*
 * Rainfall fill extended with the user's name for display; equality includes the inherited
 * rainfall fields.
 */
package com.galladex.hzims.operational.fill.vo;

import com.galladex.hzims.operational.fill.entity.RainfallEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 降雨量填报VO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RainfallVo extends RainfallEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "用户名称")
	private String userName;
}
