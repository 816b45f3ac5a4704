/*
 * Serializable request for handover records, filtered by organisation id and String time bounds.
 */
package com.galladex.hzims.operational.duty.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 交接班信息请求实体
 */
@Data
public class ChangeShiftsReqDTO implements Serializable {

    /**
     * Keeping this value stable keeps serialised forms compatible.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "机构ID")
    private Long createDept;

    @ApiModelProperty(value = "开始时间")
    private String startTime;

    @ApiModelProperty(value = "结束时间")
    private String endTime;
}
