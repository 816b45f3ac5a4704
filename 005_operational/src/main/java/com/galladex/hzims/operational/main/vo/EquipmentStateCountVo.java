/*
 * Groups one organisation's device statistics: a total, a count per state (running, overhaul,
 * fault, maintenance, backup) and the devices themselves, with Lombok generating accessors,
 * equals, hashCode and toString.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @Description: 站点设备统计
 */
@Data
@ApiModel("站点设备统计对象")
public class EquipmentStateCountVo {


    @ApiModelProperty("机构Id")
    private Long deptId;

    @ApiModelProperty("机构名称")
    private String deptName;

    /**
     * The total is an Integer while each state count is a Long.
     */
    @ApiModelProperty("设备总数")
    private Integer equipmentCount;

    @ApiModelProperty("运行数量")
    private Long runCount;

    @ApiModelProperty("检修数量")
    private Long overhaulCount;

    @ApiModelProperty("故障数量")
    private Long faultCount;

    @ApiModelProperty("保养数量")
    private Long maintainanceCount;

    @ApiModelProperty("备用数量")
    private Long backupCount;

    @ApiModelProperty("设备")
    private List<DeviceVo> deviceVoList;

}
