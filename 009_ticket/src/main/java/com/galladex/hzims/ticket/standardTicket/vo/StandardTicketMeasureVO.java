/*
 * Standard ticket measure with the names of its creator, last updater and executor resolved for
 * display. Because callSuper is false, equality ignores the inherited measure fields.
 */
package com.galladex.hzims.ticket.standardTicket.vo;

import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketMeasureEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * 标准票安全措施明细 VO实体类
 *
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class StandardTicketMeasureVO extends StandardTicketMeasureEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "创建人名称")
	private String createUserName;

	@ApiModelProperty(value = "更新人名称")
	private String updateUserName;

	@ApiModelProperty(value = "执行人名称")
	private String executorName;

}
