/*
 * Holds one row of fault statistics: the fault's identity, location, description, average
 * occurrence rate, severity, alarm duration and latest alarm start. Every field carries an
 * upper-case fastjson name, so source keys such as FAULT_ID and NAME bind to these fields
 * directly. Lombok supplies the accessors.
 */
package com.galladex.hzims.fdp.response;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class StatisticStatusResp {


    /**
     * Values are kept as the text the source sends and are not parsed as numbers here.
     */
    @ApiModelProperty(value = "故障ID")
    @JSONField(name = "FAULT_ID")
    private String faultId;

    /**
     * 名称
     */
    @ApiModelProperty(value = "故障名称")
    @JSONField(name = "NAME")
    private String name;


    /**
     * 位置
     */
    @ApiModelProperty(value = "位置")
    @JSONField(name = "ORD")
    private String ord;


    /**
     * 说明信息
     */
    @ApiModelProperty(value = "描述")
    @JSONField(name = "INFO")
    private String info;


    /**
     * 平均发生率
     */
    @ApiModelProperty(value = "该故障期在间内的平均发生概率")
    @JSONField(name = "AVG_RATE")
    private String avgRate;


    /**
     * 风险系数
     */
    @ApiModelProperty(value = "该故障发生的风险")
    @JSONField(name = "SEVERITY")
    private String severity;


    /**
     * 报警持续时间
     */
    @ApiModelProperty(value = "报警持续时间")
    @JSONField(name = "LONGTIME")
    private String longTime;


    /**
     * 开始时间
     */
    @ApiModelProperty(value = "最近出现告警时间")
    @JSONField(name = "LASTBEGINTIME")
    private String lastBeginTime;


}
