/*
 * Maps one row of hzims_standard_ticket_info through MyBatis-Plus, with base id and tenant columns
 * inherited from TenantEntity. It also carries Jackson, Spring binding and Swagger annotations for
 * use as a request or response body. Fields tagged @QueryField hold a condition template for list
 * queries: the text fields code, title and company use a contains match, and the type, person and
 * process fields use equality. Every time field is bound and printed with one second-precision
 * pattern.
 */
package com.galladex.hzims.ticket.standardTicket.entity;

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
 * 标准票(操作票)对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "标准票对象", description = "标准票对象")
@TableName("hzims_standard_ticket_info")
public class StandardTicketInfoEntity extends TenantEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Fill the %s slots with column and property and read %% as a literal %, and the template
     * becomes a LIKE with wildcards on both sides, so searching AB matches the codes XAB1 and AB.
     */
    @ApiModelProperty(value = "编号")
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    private String code;

    @ApiModelProperty(value = "操作任务")
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    private String title;

    /**
     * Equality condition: a ticket type must match exactly, with no partial match.
     */
    @ApiModelProperty(value = "票据类型")
    @QueryField(condition = "%s=#{%s}")
    private String ticketType;

    @ApiModelProperty(value = "来源类型")
    @QueryField(condition = "%s=#{%s}")
    private String taskType;

    @ApiModelProperty(value = "单位")
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    private String company;

    /**
     * An unset issuer goes through NullSerializer and is written as JSON null.
     */
    @ApiModelProperty(value = "发令人")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long issueOrderPerson;

    @ApiModelProperty(value = "发令时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime issueOrderTime;

    @ApiModelProperty(value = "受令人")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long accessOrderPerson;

    @ApiModelProperty(value = "监护人")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long guardian;

    @ApiModelProperty(value = "监护人确认时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime guardianshipTime;

    @ApiModelProperty(value = "负责人")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long principal;

    @ApiModelProperty(value = "负责人确认时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime principalTime;

    @ApiModelProperty(value = "操作开始时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;

    @ApiModelProperty(value = "操作结束时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;

    @ApiModelProperty(value = "工作流ID")
    @QueryField(condition = "%s=#{%s}")
    private String processInstanceId;

    /**
     * An Integer, so an unset value stays null instead of 0.
     */
    @ApiModelProperty(value = "是否评价")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer isEvaluate;
}
