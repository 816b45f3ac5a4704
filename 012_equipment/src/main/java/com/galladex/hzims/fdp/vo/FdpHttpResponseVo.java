/*
 * Models FDP's reply to an HTTP call as a status code, a message and an integer success flag.
 */
package com.galladex.hzims.fdp.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * FDP接口应答
 */
@Data
@ApiModel(value = "FDP接口应答")
public class FdpHttpResponseVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "状态码")
    private Integer code;
    @ApiModelProperty(value = "消息")
    private String message;
    /**
     * Success is signalled by the value 1, so compare against 1 instead of treating the field as a
     * boolean.
     */
    @ApiModelProperty(value = "是否成功：1成功")
    private Integer success;

}
