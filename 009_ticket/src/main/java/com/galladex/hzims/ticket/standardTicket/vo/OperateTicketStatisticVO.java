/*
 * Extends the standard ticket entity with a single evaluation value, so statistic results carry a
 * ticket's stored fields plus its rating.
 */
package com.galladex.hzims.ticket.standardTicket.vo;

import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketInfoEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * 标准票 VO实体类
 *
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class OperateTicketStatisticVO extends StandardTicketInfoEntity implements Serializable {

	/**
	 * Boxed Integer, so a ticket with no evaluation stays null rather than zero.
	 */
	@ApiModelProperty(value = "票据评价")
	private Integer evaluation;


}
