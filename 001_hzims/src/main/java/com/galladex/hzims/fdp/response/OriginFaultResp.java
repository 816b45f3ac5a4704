/*
 * The latest check of a fault: the fault id, the state value found, who checked it, and when.
 * Jackson formats the check time.
 */
package com.galladex.hzims.fdp.response;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 最近检查故障记录
 */
@Data
public class OriginFaultResp {

    @ApiModelProperty("故障ID")
    private String id;

    @ApiModelProperty("故障状态值")
    private Double status;

    @ApiModelProperty("检查人")
    private String createUser;

    @ApiModelProperty("检查时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;
}
