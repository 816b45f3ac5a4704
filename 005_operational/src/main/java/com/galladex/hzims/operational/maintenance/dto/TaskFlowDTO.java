/*
 * Bundles a maintenance task, the workflow completion parameters and a handler ID into one
 * serializable payload. The builder and both constructors let callers fill it in whichever way
 * suits them.
 */
package com.galladex.hzims.operational.maintenance.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springblade.flow.core.vo.ComleteTask;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class TaskFlowDTO implements Serializable {

    @ApiModelProperty("日常维护任务")
    private OperMaintenanceTaskDTO taskDTO;

    @ApiModelProperty("工作流传参")
    private ComleteTask comleteTask;

    @ApiModelProperty("处理人")
    private Long handler;
}
