/*
 * Holds one work order of another kind as a flat bean, with Lombok generating the accessors and
 * Swagger describing the fields.
 */
package com.galladex.hzims.operational.workOrder.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "OtherOrderDTO对象", description = "OtherOrderDTO对象")
public class OtherOrderDTO {

    /**
     * The order type is a String, and this class does not check it against the documented codes 5
     * to 8.
     */
    @ApiModelProperty("工单类型 5防腐工单6大修工单7重置工单8临时通用工单")
    private String orderType;
    @ApiModelProperty("发布人租户id")
    private String tenantId;
    @ApiModelProperty("工单编号")
    private String workCode;
    @ApiModelProperty("工单内容")
    private String workContent;
    @ApiModelProperty("工单工时")
    private Integer workHour;
    @ApiModelProperty("工单名称")
    private String workName;
    @ApiModelProperty("工单位置")
    private String workPos;
    /**
     * Hours and unit price are separate Integers, and this class derives no total from them.
     */
    @ApiModelProperty("工时单价")
    private Integer workPrice;
    @ApiModelProperty("工单时间")
    private String workTime;
}
