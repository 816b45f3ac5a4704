/*
 * Work ticket flow step with the names of its creator and last updater resolved for display; all
 * other data comes from the inherited flow entity.
 */
package com.galladex.hzims.ticket.workTicket.vo;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketFlowEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 *  工作票流程处理信息视图实体类
 *  职责：与前端直接相关的数据模型，包括请求参数和响应数据
 */

@Data
@EqualsAndHashCode(callSuper = true)
public class WorkTicketFlowVO extends WorkTicketFlowEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "创建人名称")
	private String createUserName;

	@ApiModelProperty(value = "更新人名称")
	private String updateUserName;

}
