/*
 * Plain data holder for regular-work counts, with the ids of the matching daily maintenance tasks
 * stored as one comma-separated string.
 */
package com.galladex.hzims.operational.maintenance.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @ClassName : RegularWorkVO
 */
@Data
public class RegularWorkVO {

	@ApiModelProperty("定期工作总数")
	private Integer regularWorkSum;
	@ApiModelProperty("修改人名称")
	private Integer regularWork;
	@ApiModelProperty("日常维护任务Id 按逗号分隔")
	private String mainTaskIds;
}
