/*
 * Minimal handover-record row used for time correction, with the manager, the duty date and the
 * shift end time.
 */
package com.galladex.hzims.operational.duty.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 交接班记录时间校正对象
 */
@Data
public class ImsDutyRecTestVo {

    @ApiModelProperty(value = "交接班记录ID")
    private Long id;

    @ApiModelProperty(value = "负责人ID")
    private Long managerId;

    /**
     * Date and end time are plain strings, so their format is not checked here.
     */
    @ApiModelProperty(value = "值班日期")
    private String dutyDate;

    @ApiModelProperty(value = "班次结束时间")
    private String endTime;
}
