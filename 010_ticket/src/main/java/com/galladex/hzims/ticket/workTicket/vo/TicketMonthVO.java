/*
 * Carries one month's work-ticket and operate-ticket totals with their qualified counts, as
 * returned by the operate-work statistic call. Field initialisers default each count to 0, so a
 * newly constructed object serialises as zeros. NullSerializer writes JSON null only if a field is
 * later set to null.
 */
package com.galladex.hzims.ticket.workTicket.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel(value = "当月任务执行票据统计对象")
@NoArgsConstructor
@Data
public class TicketMonthVO implements Serializable {
    /**
     * 工作票总数
     */
    @ApiModelProperty(value = "工作票总数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer work = 0;

    /**
     * 工作票合格票数
     */
    @ApiModelProperty(value = "工作票合格票数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer workQualify = 0;

    /**
     * 操作票总数
     */
    @ApiModelProperty(value = "操作票总数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer operate = 0;

    /**
     * 操作票合格票数
     */
    @ApiModelProperty(value = "操作票合格票数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer operateQualify = 0;

}
