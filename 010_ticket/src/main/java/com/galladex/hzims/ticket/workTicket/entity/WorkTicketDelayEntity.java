/*
 * Maps one row of hzims_work_ticket_delay, which records a delay on a work ticket. Each row holds
 * the ticket and flow ids, the original and changed times, the confirming licensor's id and
 * confirmation time, the work principal's confirmation time, and a remark. ticketId and flowId
 * carry exact-match QueryField conditions, so delay records can be filtered by ticket or by flow.
 * Every LocalDateTime field uses the pattern yyyy-MM-dd HH:mm:ss for both JSON output (JsonFormat)
 * and request binding (DateTimeFormat), so the two stay consistent to the second. Because
 * callSuper is false, equals and hashCode ignore the inherited TenantEntity fields.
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
 * 工作票延期实体类
 *
 **/
@Data
@ApiModel(value = "工作票延期", description = "工作票延期对象")
@TableName("hzims_work_ticket_delay")
@EqualsAndHashCode(callSuper = false)
public class WorkTicketDelayEntity extends TenantEntity implements Serializable {

    /**
     * Explicit serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 工作票ID
     */
    @ApiModelProperty(value = "工作票ID")
    @QueryField(condition = "%s=#{%s}")
    private Long ticketId;

    /**
     * 工作票流程ID
     */
    @ApiModelProperty(value = "工作票流程ID")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long flowId;

    /**
     * 原始时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "原始时间")
    private LocalDateTime initialTime;

    /**
     * 变更时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("变更时间")
    private LocalDateTime changeTime;

    /**
     * 延期许可人确认
     */
    @ApiModelProperty(value = "延期许可人确认")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long licensor;

    /**
     * 许可人确认时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "许可人确认时间")
    private LocalDateTime licenseTime;

    /**
     * 工作负责人确认时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "工作负责人确认时间")
    private LocalDateTime principalTime;

    /**
     * 延期说明
     */
    @ApiModelProperty(value = "延期说明")
    private String remark;
}
