/*
 * Stand-in for the inspection platform's com.galladex.hzinfo.inspect.task.vo.DutyInspectTaskVO, not served by any
 * registry: the inspection task counts of some departments in a period (total, finished, not executed) with the
 * task ids.
 */
package com.galladex.hzinfo.inspect.task.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 值班巡检任务统计
 */
@Data
@ApiModel(value = "DutyInspectTaskVO对象", description = "值班巡检任务统计")
public class DutyInspectTaskVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "巡检任务总数")
	private int inspectTaskSum;

	@ApiModelProperty(value = "巡检任务完成数")
	private int inspectTaskFinish;

	@ApiModelProperty(value = "未执行巡检任务数")
	private Integer notExecuteTaskCount;

	@ApiModelProperty(value = "巡检任务id，逗号分隔")
	private String inspectTaskIds;

}
