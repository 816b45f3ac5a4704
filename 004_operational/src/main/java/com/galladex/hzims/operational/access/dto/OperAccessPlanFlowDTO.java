/*
 * Pairs a maintenance plan DTO with a workflow task-completion object, so one request carries both
 * the plan data and the workflow step to complete.
 */
package com.galladex.hzims.operational.access.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

import org.springblade.flow.core.vo.ComleteTask;

/**
 * <p> Description : 检修计划流程数据传输对象
 */
@Data
public class OperAccessPlanFlowDTO implements Serializable {
    @ApiModelProperty("检修计划传参对象")
    private OperAccessPlanDTO planDTO;
    @ApiModelProperty("工作流传参对象")
    private ComleteTask comleteTask;
}
