package com.galladex.hzims.operational.workOrder.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * RepairOrderContentDTO对象
 *
 * @className: RepairOrderContentDTO
 */


@Data
@ApiModel(value = "RepairOrderContentDTO对象", description = "RepairOrderContentDTO对象")
public class RepairOrderContentDTO {

    /**
     * 报修人
     */
    @ApiModelProperty(value = "报修人")
    private String createUser;

    /**
     * 设备编码
     */
    @ApiModelProperty(value = "设备编码")
    private String equCode;

    /**
     * 设备名称
     */
    @ApiModelProperty(value = "设备名称")
    private String equName;

    /**
     * 故障代码
     */
    @ApiModelProperty(value = "故障代码")
    private String faultCode;

    /**
     * 故障名称
     */
    @ApiModelProperty(value = "故障名称")
    private String faultName;

    /**
     * 设备类型
     */
    @ApiModelProperty(value = "设备类型")
    private String equType;

    /**
     * 故障现象
     */
    @ApiModelProperty(value = "故障现象")
    private String faultDisp;

    /**
     * 故障图片
     */
    @ApiModelProperty(value = "故障图片")
    private String faultImages;

    /**
     * 招标截止时间
     */
    @ApiModelProperty(value = "招标截止时间")
    private String finishTime;

    /**
     * 安装位置
     */
    @ApiModelProperty(value = "安装位置")
    private String installPos;
    /**
     * 是否需要安全票0-不需要 1-需要
     */
    @ApiModelProperty(value = "是否需要安全票0-不需要 1-需要")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer isBallot;

    /**
     * 小修/中修
     */
    @ApiModelProperty(value = "小修/中修")
    private String isMajorRepairs;
    /**
     * 机构名称
     */
    @ApiModelProperty(value = "机构名称")
    private String orgName;

    /**
     * 绩效工时
     */
    @ApiModelProperty(value = "绩效工时")
    private String perfHour;

}
