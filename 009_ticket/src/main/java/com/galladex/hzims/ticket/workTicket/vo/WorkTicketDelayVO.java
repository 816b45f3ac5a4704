/*
 * Work ticket delay record with display names for its creator, its last updater and the person who
 * approves the extension. Lombok equality also compares the inherited delay fields.
 */
package com.galladex.hzims.ticket.workTicket.vo;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketDelayEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 *  工作票延期视图实体类
 *  职责：与前端直接相关的数据模型，包括请求参数和响应数据
 */

@Data
@EqualsAndHashCode(callSuper = true)
public class WorkTicketDelayVO extends WorkTicketDelayEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "创建人名称")
	private String createUserName;

	@ApiModelProperty(value = "更新人名称")
	private String updateUserName;

	@ApiModelProperty(value = "延期许可人名称")
	private String licensorName;

}
