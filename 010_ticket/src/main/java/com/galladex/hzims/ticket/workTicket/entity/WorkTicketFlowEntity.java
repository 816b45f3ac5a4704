/*
 * Maps one processing step of a work ticket's flow to the hzims_work_ticket_flow table, recording
 * the ticket, flow code, process task, executor, time, signature path, step values and grounding
 * counts. Lombok generates the accessors, and the tenant base class supplies the shared entity
 * columns.
 */
package com.galladex.hzims.ticket.workTicket.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * With callSuper false, equals and hashCode compare only the fields declared here, so two rows
 * differing only in inherited columns count as equal.
 */
@Data
@TableName("hzims_work_ticket_flow")
@ApiModel(value = "工作票流程处理信息", description = "工作票流程处理信息对象")
@EqualsAndHashCode(callSuper = false)
public class WorkTicketFlowEntity  extends TenantEntity implements Serializable {


	/**
	 * Fixes the serialization version so the serialized form stays compatible while this value is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * Fields tagged with this condition template are matched by equality when used as query
     * filters.
     */
    @ApiModelProperty("工作票ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @QueryField(condition = "%s=#{%s}")
    private Long ticketId;

    @ApiModelProperty("流程code")
    @QueryField(condition = "%s=#{%s}")
    private String flowCode;

    @ApiModelProperty("流程任务ID")
    @QueryField(condition = "%s=#{%s}")
    private String procTaskId;

    @ApiModelProperty("执行人")
    @QueryField(condition = "%s=#{%s}")
    private String executor;

    /**
     * Form binding and JSON share one pattern, so both read and write whole seconds.
     */
    @ApiModelProperty("执行时间")
    @DateTimeFormat(
            pattern = "yyyy-MM-dd HH:mm:ss"
    )
    @JsonFormat(
            pattern = "yyyy-MM-dd HH:mm:ss"
    )
    private LocalDateTime executeTime;

    @ApiModelProperty("签名路径")
    private String signImgPath;

    /**
     * The four value columns are generic slots whose meaning depends on the flow step.
     */
    @ApiModelProperty("各流程填入值")
    private String firstValue;

    @ApiModelProperty("各流程填入值")
    private String secondValue;

    @ApiModelProperty("各流程填入值")
    private String thirdValue;

    @ApiModelProperty("各流程填入值")
    private String fourthValue;

    @ApiModelProperty("接地线编号")
    private String groundWireCode;

    /**
     * Null counts are written as an explicit JSON null through Jackson's NullSerializer.
     */
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @ApiModelProperty("接地线数量")
    private Integer groundWireCount;

    @JsonSerialize(nullsUsing = NullSerializer.class)
    @ApiModelProperty("接地刀闸数量")
    private Integer groundSwitchCount;

    @ApiModelProperty("remark")
    private String remark;

}
