/*
 * Maintenance-card fill header extended with the user's name, owning user ID, and a start and end
 * time as strings for range queries.
 */
package com.galladex.hzims.operational.fill.vo;

import com.galladex.hzims.operational.fill.entity.OverEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 检修卡填报VO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OverVo extends OverEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "用户名称")
	private String userName;

	@ApiModelProperty(value = "归属用户")
	private Long ascriptionUser;

	@ApiModelProperty(value = "开始时间")
	private String startTime;

	@ApiModelProperty(value = "结束时间")
	private String endTime;
}
