/*
 * Adds creator, updater, and before-and-after member names to a member change record for display.
 * Because @Data is used without @EqualsAndHashCode(callSuper = true), Lombok's generated equals
 * and hashCode compare only these four name fields and ignore the inherited entity fields.
 */
package com.galladex.hzims.ticket.workTicket.vo;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketMembersChangeEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 *  视图实体类
 *  职责：与前端直接相关的数据模型，包括请求参数和响应数据
 */

@Data
public class WorkTicketMembersChangeVO extends WorkTicketMembersChangeEntity implements Serializable {
	private static final long serialVersionUID = -5607610014702672412L;

	@ApiModelProperty(value = "创建人名称")
	private String createUserName;

	@ApiModelProperty(value = "更新人名称")
	private String updateUserName;

	/**
	 * 初始组员名称
	 */
	@ApiModelProperty(value = "初始组员名称")
	private String initialMembersName;

	/**
	 * 变更后组员
	 */
	@ApiModelProperty(value = "变更后组员")
	private String changeMembersName;

}
