/*
 * Carries the data for one tender request: a remark, an order type code, estimated hours, an
 * hourly price and a separate list for each work-order kind. Lombok's @Data generates the
 * accessors, and the Swagger annotations document each field.
 */
package com.galladex.hzims.operational.workOrder.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel(value = "招标信息", description = "招标信息")
public class TenderDto {
    @ApiModelProperty("备注")
    private String orderRemark;
    /**
     * The code is held as a String, and nothing here checks it against the eight listed values.
     */
    @ApiModelProperty("工单类型 1-维保 2-润滑 3-维修 4-巡检 5-防腐工单 6-大修工单 7-重置工单 8-临时通用工单")
    private String orderType;
    /**
     * A null value goes through NullSerializer, so the JSON gets an explicit null.
     */
    @ApiModelProperty("预估工时")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer workHours;
    @ApiModelProperty("工时单价")
    private String workPrice;
    /**
     * The list is raw, so Jackson fills it with maps and plain values, not typed order objects.
     */
    @ApiModelProperty("维保工单列表")
    private List maintOrderList;
    @ApiModelProperty("防腐工单")
    private List<OtherOrderDTO> anticorrosiveOrderList;
    @ApiModelProperty("临时通用工单")
    private List<OtherOrderDTO> commonOrderList;
    @ApiModelProperty("巡检工单列表")
    private List<InspectionOrderDTO> inspectionOrderList;
    /**
     * Lubrication orders reuse MaintOrderDTO.
     */
    @ApiModelProperty("润滑工单列表")
    private List<MaintOrderDTO> lubricationOrderList;
    @ApiModelProperty("大修工单")
    private List<OtherOrderDTO> overhaulOrderList;
    @ApiModelProperty("维修工单列表")
    private List<RepairOrderAcptDto> repairOrderList;
    @ApiModelProperty("重置工单")
    private List<OtherOrderDTO> resetOrderList;

}
