package com.galladex.hzims.ticket.workTicket.vo;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentEntity;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 工作票内容附属表 对象 Vo 类
 */
@NoArgsConstructor
@ToString
@EqualsAndHashCode(callSuper = false)
public class WorkTicketContentVO extends WorkTicketContentEntity implements Serializable {

}
