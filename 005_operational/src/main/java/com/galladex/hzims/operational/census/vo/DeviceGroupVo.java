/*
 * Aggregates device counts for one area, identified by a department id and split into fault,
 * overhaul, running and standby states, with Lombok @Data accessors.
 */
package com.galladex.hzims.operational.census.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 设备分类统计
 */
@Data
public class DeviceGroupVo {

    @ApiModelProperty(value = "区域Id")
    private Long deptId;

    @ApiModelProperty(value = "区域名称")
    private String areaName;

    /**
     * The counts are Long objects rather than primitives, so an area without data can stay null,
     * which NullSerializer writes as JSON null.
     */
    @ApiModelProperty(value = "故障数量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long faultCount;

    @ApiModelProperty(value = "检修数量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long overhaultCount;

    @ApiModelProperty(value = "运行数量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long runCount;

    @ApiModelProperty(value = "备用数量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long reserveCount;





}
