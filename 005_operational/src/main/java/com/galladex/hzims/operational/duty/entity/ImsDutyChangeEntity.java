/*
 * Maps a row of table hz_ims_duty_change, a request to swap shifts between an applicant and an
 * accepting person within one shift class, and inherits its tenant columns from TenantEntity. Each
 * side keeps a person ID, a duty date and a duty ID. The process definition key and the process
 * instance ID link the request to a workflow, and manager holds the approving supervisor.
 */
package com.galladex.hzims.operational.duty.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 调班流程实体类
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hz_ims_duty_change")
@ApiModel(value = "ImsDutyChange对象", description = "调班")
public class ImsDutyChangeEntity extends TenantEntity {

    private static final long serialVersionUID = 510101758137L;

    @ApiModelProperty(value = "班次ID")
    private Long classId;

    @ApiModelProperty(value = "调班申请人")
    private Long applyPersonId;

    /**
     * Both duty dates bind from request parameters and from JSON as plain yyyy-MM-dd strings, so
     * no time of day is carried.
     */
    @ApiModelProperty(value = "申请人值班日期")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date applyDate;

    @ApiModelProperty(value = "申请人值班ID")
    private Long applyDutyId;

    @ApiModelProperty(value = "调班人")
    private Long acceptPersonId;

    @ApiModelProperty(value = "调班人值班日期")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date acceptDate;

    @ApiModelProperty(value = "调班人值班ID")
    private Long acceptDutyId;

    @ApiModelProperty(value = "流程定义Key")
    private String processDefinitionKey;

    @ApiModelProperty(value = "流程实例id")
    private String processInstanceId;

    @ApiModelProperty(value = "审批主管")
    private Long manager;

    @ApiModelProperty(value = "调班原因")
    private String reason;

}
