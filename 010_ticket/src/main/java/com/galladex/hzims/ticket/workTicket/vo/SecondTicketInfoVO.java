package com.galladex.hzims.ticket.workTicket.vo;

import com.galladex.hzims.ticket.workTicket.entity.SecondTicketInfoEntity;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 二次安规扩展类
 */
@NoArgsConstructor
@ToString
@EqualsAndHashCode(callSuper = false)
public class SecondTicketInfoVO extends SecondTicketInfoEntity {

}
