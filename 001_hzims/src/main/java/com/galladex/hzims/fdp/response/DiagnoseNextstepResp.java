/*
 * Carries one step of a diagnosis task by ID: the faults still to check, the faults already
 * checked, the possible reasons and the reasons already checked.
 */
package com.galladex.hzims.fdp.response;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * 诊断下一步
 */
@Data
public class DiagnoseNextstepResp {

    @ApiModelProperty("智能诊断任务ID")
    private Long taskId;

    @ApiModelProperty("待排查的故障列表数据")
    private List<FaultResp> faults;

    /**
     * Fastjson reads and writes this list under faults_checked, not the field name.
     */
    @ApiModelProperty(value = "已排查故障")
    @JSONField(name = "faults_checked")
    private List<FaultsCheckedResp> faultsCheckedList;

    @ApiModelProperty(value = "可能原因")
    private List<ReasonResp> reasons;

    @ApiModelProperty(value = "已排查原因")
    @JSONField(name = "reasons_checked")
    private List<ReasonCheckedResp> reasonCheckedList;
}
