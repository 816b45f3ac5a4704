/*
 * Holds the work-ticket counts shown on the home page: total, transferred, invalidated, delayed,
 * qualified and completed tickets, plus a qualified rate. Lombok generates the accessors. The
 * no-argument constructor leaves each field at its initialiser, 0 or 0.0, and that is what the
 * fallback returns. Nothing here derives qualifiedRate from the counts, so it holds whatever the
 * sender sets.
 */
package com.galladex.hzims.ticket.workTicket.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel(value = "首页工作票统计对象")
@NoArgsConstructor
@Data
public class WorkTicketStatisticVO implements Serializable {
    /**
     * 工作票总数
     */
    @ApiModelProperty(value = "工作票总数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer total = 0;

    /**
     * 工作票转移总数
     */
    @ApiModelProperty(value = "工作票总数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer transfer = 0;

    /**
     * 工作票作废总数
     */
    @ApiModelProperty(value = "工作票作废总数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer invalid = 0;

    /**
     * 工作票延期总数
     */
    @ApiModelProperty(value = "工作票延期总数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer delay = 0;

    /**
     * 工作票合格数
     */
    @ApiModelProperty(value = "工作票合格数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer qualified = 0;

    /**
     * 工作票完成票数
     */
    @ApiModelProperty(value = "工作票完成票数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer complete = 0;

    /**
     * 工作票合格率
     */
    @ApiModelProperty(value = "工作票合格率")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double qualifiedRate = 0.0;

}
