/*
 * Describes one inspection work order for list display: device counts, inspection type,
 * organisation, publisher tenant, work code, pricing, time and content entries. Lombok @Data
 * generates its accessors, equals and toString.
 */
package com.galladex.hzims.operational.workOrder.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel(value = "巡检工单列表", description = "巡检工单列表")
public class InspectionOrderDTO {

    /**
     * The four device counts are independent boxed integers; nothing here ties detected plus
     * missed to the total, and any of them may be null.
     */
    @ApiModelProperty(value = "异常设备数")
    private Integer equAbnormal;

    @ApiModelProperty(value = "已检设备")
    private Integer equDetected;

    @ApiModelProperty(value = "漏检设备")
    private Integer equMissed;

    @ApiModelProperty(value = "总设备数")
    private Integer equTotal;

    @ApiModelProperty(value = "巡检类型")
    private String inspectionType;

    @ApiModelProperty(value = "机构名称")
    private String orgName;

    @ApiModelProperty(value = "发布人租户id")
    private String tenantId;

    @ApiModelProperty(value = "工单编号")
    private String workCode;

    @ApiModelProperty(value = "工时单价")
    private Integer workPrice;

    @ApiModelProperty(value = "工作定额（小时）")
    private Integer workQuota;

    @ApiModelProperty(value = "巡检时间")
    private String workTime;

    @ApiModelProperty(value = "巡检工单内容")
    private List<InspectionOrderContentDTO> contentList;
}
