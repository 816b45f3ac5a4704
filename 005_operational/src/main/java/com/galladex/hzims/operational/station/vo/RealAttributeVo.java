/*
 * Serializable snapshot of one device attribute's live reading: value and unit as strings, a
 * quality flag, timestamp text, a status, and three FDP fault-prediction fields.
 */
package com.galladex.hzims.operational.station.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 设备属性实时数据
 */
@Data
public class RealAttributeVo implements Serializable {

    @ApiModelProperty(value = "告警记录ID")
    private Long id;

    @ApiModelProperty(value = "监测点ID")
    private String realId;

    @ApiModelProperty(value = "属性名称")
    private String name;

    /**
     * Per its annotation, the type uses codes 1 and 2 for the two signal kinds; value stays a
     * String so readings of either kind fit the same field.
     */
    @ApiModelProperty(value = "属性类型：1-遥信，2-遥测")
    private Integer type;

    @ApiModelProperty(value = "值")
    private String value;

    @ApiModelProperty(value = "单位")
    private String unit;

    @ApiModelProperty(value = "质量位")
    private Integer quality;

    @ApiModelProperty(value = "时间")
    private String time;

    @ApiModelProperty(value = "状态")
    private Integer status;

    /**
     * This is a Double, so it stays null when no FDP result has been set on the object.
     */
    @ApiModelProperty(value = "FDP故障概率")
    private Double fdpRate;

    @ApiModelProperty(value = "FDP故障ID")
    private String fdpFaultId;

    @ApiModelProperty(value = "FDP监测点ID")
    private String fdpMonitorId;
}
