/*
 * One span of a fault's state: the fault id, the state value, and when the span began and ended.
 * Jackson writes both times as "yyyy-MM-dd HH:mm:ss".
 */
package com.galladex.hzims.fdp.response;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 故障状态记录
 */
@Data
public class FaultStateResp {

    @ApiModelProperty("故障ID")
    private String faultId;

    @ApiModelProperty("故障状态值，为空表示其他状态")
    private Double status;

    @ApiModelProperty("状态开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;

    @ApiModelProperty("状态结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime deleteTime;
}
