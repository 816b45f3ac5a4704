/*
 * Holds the condition for a data trace-back request, naming the FDP fault to trace and the moment
 * to trace back to.
 */
package com.galladex.hzims.fdp.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 数据回溯条件
 */
@Data
@ApiModel(value = "数据回溯条件")
public class DataBackVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "FDP故障ID")
    private String faultId;
    /**
     * Kept as a plain String in the yyyy-MM-dd HH:mm:ss form; this class neither parses nor checks
     * it.
     */
    @ApiModelProperty(value = "回溯时刻，yyyy-MM-dd HH:mm:ss")
    private String date;

}
