/*
 * Adds creator, updater, work principal and licensor names to a cross-day run time record for
 * display. With @Data alone, the generated equals and hashCode compare only these four names, not
 * the inherited entity fields.
 */
package com.galladex.hzims.ticket.workTicket.vo;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketOperateTimeEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 *  视图实体类
 *  职责：与前端直接相关的数据模型，包括请求参数和响应数据
 */

@Data
public class WorkTicketOperateTimeVO extends WorkTicketOperateTimeEntity implements Serializable {

	private static final long serialVersionUID = 2953854856557841295L;

	@ApiModelProperty(value = "创建人名称")
	private String createUserName;

	@ApiModelProperty(value = "更新人名称")
	private String updateUserName;

	@ApiModelProperty(value = "工作负责人名称")
	private String principalName;

	@ApiModelProperty(value = "工作许可人名称")
	private String licensorName;

}
