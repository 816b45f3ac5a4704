/*
 * Defect-solving fill extended with user name, owner and a date range; it uses startDate and
 * endDate where sibling views use startTime and endTime.
 */
package com.galladex.hzims.operational.fill.vo;

import com.galladex.hzims.operational.fill.entity.SolveEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 消缺填报VO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SolveVo extends SolveEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "用户名称")
	private String userName;

	@ApiModelProperty(value = "归属用户")
	private Long ascriptionUser;

	@ApiModelProperty(value = "开始日期")
	private String startDate;

	@ApiModelProperty(value = "结束日期")
	private String endDate;
}
