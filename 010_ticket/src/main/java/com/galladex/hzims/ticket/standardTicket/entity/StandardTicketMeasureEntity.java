/*
 * Maps one safety measure line of a standard ticket to the hzims_standard_ticket_measure table,
 * with tenant fields inherited from TenantEntity. Rows are tied to a ticket by ticketId, grouped
 * by matterGroup and ordered by sort. QueryField conditions turn filled-in fields into SQL
 * filters: exact matches for the ids and executor, and a substring match for the measure text.
 */
package com.galladex.hzims.ticket.standardTicket.entity;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 标准票安全措施明细
 */
@Data
@ApiModel(value = "标准票安全措施明细", description = "标准票安全措施明细")
@TableName("hzims_standard_ticket_measure")
public class StandardTicketMeasureEntity extends TenantEntity implements Serializable {

    private static final long serialVersionUID = 8503146008417850183L;

    @ApiModelProperty(value = "标准票ID")
    @QueryField(condition = "%s=#{%s}")
    private Long ticketId;

    @ApiModelProperty(value = "分组")
    private Long matterGroup;

    @ApiModelProperty(value = "安全措施ID")
    @QueryField(condition = "%s=#{%s}")
    private Long measureId;

    /**
     * Once the %s slots are filled, each %% becomes a single %, so searching for "valve" matches
     * any measure that contains valve.
     */
    @ApiModelProperty(value = "安全措施")
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    private String measure;

    /**
     * IGNORED makes updates write this column even when it is null, so setting executor to null
     * clears an executor already recorded. executeTime below follows the same rule.
     */
    @ApiModelProperty(value = "执行人")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @QueryField(condition = "%s=#{%s}")
    private Long executor;

    @ApiModelProperty(value = "执行时间")
    @DateTimeFormat(
            pattern = "yyyy-MM-dd HH:mm:ss"
    )
    @JsonFormat(
            pattern = "yyyy-MM-dd HH:mm:ss"
    )
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private LocalDateTime executeTime;

    @ApiModelProperty(value = "执行图片")
    private String executeImgUrl;

    @ApiModelProperty(value = "执行备注")
    private String remark;

    @ApiModelProperty(value = "操作事项排序")
    @JsonSerialize(
            nullsUsing = NullSerializer.class
    )
    private Integer sort;

}
