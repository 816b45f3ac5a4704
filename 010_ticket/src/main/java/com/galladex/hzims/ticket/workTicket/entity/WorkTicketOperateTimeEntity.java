/*
 * Maps one row of hzims_work_ticket_operate_time, which pairs a ticket's work start with its end.
 * Each side holds a timestamp plus the IDs of the responsible person and the licensor who
 * confirmed it. Lombok supplies the accessors, and equality covers only these fields, not the
 * inherited TenantEntity ones. The start and end halves are separate nullable fields, so an object
 * can carry a start with no end yet.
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
 * 工作票工作时间 实体类
 */
@EqualsAndHashCode(callSuper = false)
@TableName("hzims_work_ticket_operate_time")
@ApiModel(value = "工作票工作时间", description = "工作票工作时间对象")
@Data
public class WorkTicketOperateTimeEntity extends TenantEntity implements Serializable {
    /**
     * Both timestamps use the pattern yyyy-MM-dd HH:mm:ss twice. DateTimeFormat governs Spring
     * binding of request parameters, and JsonFormat governs how Jackson reads and writes JSON, so
     * values carry whole seconds with no fraction or zone. The times have no QueryField, while the
     * four person IDs are matched by exact equality.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 工作票ID
     */
    @ApiModelProperty(value = "工作票ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @QueryField(condition = "%s=#{%s}")
    private Long ticketId;

    /**
     * 开始时间
     */
    @ApiModelProperty("开始时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;
    /**
     * 工作开始负责人
     */
    @ApiModelProperty("工作开始负责人")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long startPrincipal;

    /**
     * 工作开始许可人
     */
    @ApiModelProperty("工作开始许可人")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long startLicensor;
    /**
     * 结束时间
     */
    @ApiModelProperty("结束时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;
    /**
     * 工作结束负责人
     */
    @ApiModelProperty("工作结束负责人")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long endPrincipal;

    /**
     * 工作结束许可人
     */
    @ApiModelProperty("工作结束许可人")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long endLicensor;
}
