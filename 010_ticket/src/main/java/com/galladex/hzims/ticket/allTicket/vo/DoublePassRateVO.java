/*
 * Carries double-ticket totals and their pass rate; Lombok @Data generates accessors, equals,
 * hashCode and toString.
 */
package com.galladex.hzims.ticket.allTicket.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 双票合格率展示
 *
 */
@Data
public class DoublePassRateVO {
	private static final long serialVersionUID = -8870464581684939369L;
	@ApiModelProperty(value = "双票数量")
	private Integer doubleTicketCount;
	@ApiModelProperty(value = "双票合格数量")
	private Integer doubleTicketPassCount;
	/**
	 * Held as text, not a number; nothing here derives it from the two counts.
	 */
	@ApiModelProperty(value = "合格率")
	private String doublePassRate;

}
