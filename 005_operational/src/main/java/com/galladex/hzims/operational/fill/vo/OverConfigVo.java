/*
 * Maintenance-card config extended with the user's name and the owning user ID, for display or
 * filtering alongside the config fields.
 */
package com.galladex.hzims.operational.fill.vo;

import com.galladex.hzims.operational.fill.entity.OverConfigEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 检修卡配置VO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OverConfigVo extends OverConfigEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "用户名称")
	private String userName;

	@ApiModelProperty(value = "归属用户")
	private Long ascriptionUser;
}
