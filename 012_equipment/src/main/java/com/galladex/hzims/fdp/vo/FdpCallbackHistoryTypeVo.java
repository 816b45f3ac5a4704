/*
 * Describes how history for one FDP monitor point should be returned for a fault. It gives the
 * array shape, the aggregation mode, the sampling interval and its unit, and the sample count. It
 * also names the data-platform instance code and the signages the values come from, and carries
 * the signage query conditions in data.
 */
package com.galladex.hzims.fdp.vo;

import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeDataConditionVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 监测点历史数据回传要求
 */
@Data
@ApiModel(value = "监测点历史数据回传要求")
public class FdpCallbackHistoryTypeVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "FDP监测点ID")
    private String monitorFdpIdId;
    @ApiModelProperty(value = "FDP故障ID")
    private String faultId;
    @ApiModelProperty(value = "数据类型：bool[]、bool[][]、float[]、float[][]")
    private String type;
    @ApiModelProperty(value = "计数模式：current、avg、min、max、sum")
    private String mode;
    /**
     * Counted in the unit given by unit. For example, interval 5 with unit min and num 12
     * describes twelve samples five minutes apart.
     */
    @ApiModelProperty(value = "采样间隔")
    private Integer interval;
    @ApiModelProperty(value = "间隔单位：sec、min、hr")
    private String unit;
    @ApiModelProperty(value = "采样个数")
    private Integer num;
    @ApiModelProperty(value = "数据平台设备实例编码")
    private String code;
    /**
     * Held as one comma-separated string, so callers must split it to get the individual signages.
     */
    @ApiModelProperty(value = "绑定的信号牌，逗号分隔")
    private String signages;
    @ApiModelProperty(value = "信号牌数据")
    private List<AnalyzeDataConditionVO> data;

}
