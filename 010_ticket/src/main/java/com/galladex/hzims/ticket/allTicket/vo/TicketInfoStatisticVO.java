/*
 * Carries one row of ticket statistics: a date label, the ticket type, the issued, completed,
 * unfinished, delayed and qualified counts, and a pass rate. Lombok supplies accessors, a no-arg
 * constructor, an all-args constructor taking the fields in declaration order, and a builder, so a
 * row can be filled any of these ways.
 */
package com.galladex.hzims.ticket.allTicket.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 票据统计展示
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class TicketInfoStatisticVO implements Serializable {

	private static final long serialVersionUID = -8870464581684939369L;
	/**
	 * Kept as text, so its format is whatever the code filling the row puts in.
	 */
	@ApiModelProperty(value = "日期")
	private String dateTime;

    /**
     * The nullsUsing setting sends a null value through NullSerializer, which writes JSON null;
     * every field annotated the same way below behaves alike.
     */
    @ApiModelProperty(value = "本月票据合格率")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double ticketInfoProportion;
    @ApiModelProperty(value = "票据种类")
    private String ticketInfoType;
    @ApiModelProperty(value = "开票数量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer ticketInfoNumber;
    @ApiModelProperty(value = "本月完成开票数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer ticketInfoCompleteNum;
    @ApiModelProperty(value = "本月未完成开票数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer ticketInfoStartNum;
    @ApiModelProperty(value = "本月延期开票数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer ticketInfoDelayNum;
    @ApiModelProperty(value = "工作票合格数量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer ticketInfoQualifiedNum;

}
