/*
 * Extends the maintenance task entity with extra request fields for filtering lists and updating
 * tickets. Lombok generates the accessors, and equality also compares the inherited entity fields.
 */
package com.galladex.hzims.operational.maintenance.dto;

import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class OperMaintenanceTaskDTO extends OperMaintenanceTaskEntity {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("为1时排除票据ID为空的数据")
    private Long excludeNullTicket;

    @ApiModelProperty("票据是否作废，仅当工作票作废时更新ticketId使用")
    private Boolean invalid;

    /**
     * Task IDs arrive as one comma-separated string, unlike deptIds, which is already a list.
     */
    @ApiModelProperty("任务Id 多个按逗号分隔")
    private String taskIds;

    @ApiModelProperty("任务Id 多个按逗号分隔")
    private List<Long> deptIds;

    /**
     * The start and end times are plain strings, and no date format is enforced on them here.
     */
    @ApiModelProperty("开始时间")
    private String startTime;

    @ApiModelProperty("结束时间")
    private String endTime;

}
