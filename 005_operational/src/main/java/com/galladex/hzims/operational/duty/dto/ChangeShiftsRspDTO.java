/*
 * Response carrying the shift-handover count and the rate of normal handovers. Lombok @Data
 * generates the accessors, equals, hashCode and toString, and unset fields stay 0.
 */
package com.galladex.hzims.operational.duty.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * @description: 交接班信息响应实体
 */
@Data
public class ChangeShiftsRspDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 交接班次数
     */
    @ApiModelProperty("交接班次数")
    private int shiftsCount;

    /**
     * 交接班正常率
     */
    @ApiModelProperty("交接班正常率")
    private double shiftsRate;

}
