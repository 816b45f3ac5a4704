/*
 * Extends the work ticket entity with human-readable names and with lists of the ticket's related
 * records: safety measures, principal and member changes, cross-day run times, flow steps, delays
 * and work tasks. One object can then carry a whole ticket to the front end. Lombok @Data
 * generates the accessors. @EqualsAndHashCode(callSuper = true) makes equals and hashCode include
 * the inherited entity fields as well as the ones added here.
 */
package com.galladex.hzims.ticket.workTicket.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.List;

/**
 *  视图实体类
 *  职责：与前端直接相关的数据模型，包括请求参数和响应数据
 */

@Data
@EqualsAndHashCode(callSuper = true)
public class WorkTicketInfoVO extends WorkTicketInfoEntity implements Serializable {

	/**
	 * A fixed version ID keeps Java serialization compatible as fields are added, and changing it
	 * makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "工作票类型名称")
	private String typeName;

	@ApiModelProperty(value = "关联业务类型名称")
	private String taskTypeName;

	@ApiModelProperty(value = "流程名称")
	private String flowName;

	@ApiModelProperty(value = "创建人名称")
	private String createUserName;

	@ApiModelProperty(value = "修改人名称")
	private String updateUserName;

	@ApiModelProperty(value = "监护人/工作负责人名称")
	private String principalName;

	@ApiModelProperty(value = "许可人名称")
	private String licensorName;

	@ApiModelProperty(value = "班组成员名称")
	private String membersName;

	/**
	 * When this count is null, Jackson serializes it through NullSerializer, which writes a JSON
	 * null value.
	 */
	@ApiModelProperty(value = "班组成员数量")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer membersCount;

	/**
	 * 工作票安全措施
	 */
	@ApiModelProperty(value = "工作票安全措施")
	private List<WorkTicketSafetyMeasureVO> workTicketSafetyMeasureVOList;

	/**
	 * 工作票工作负责人变更列表
	 */
	@ApiModelProperty(value = "工作票工作负责人变更列表")
	private List<WorkTicketPrincipalChangeVO> workTicketPrincipalChangeVOList;

	/**
	 *  工作票组员变更列表
 	 */
	@ApiModelProperty(value = "工作票组员变更列表")
	private List<WorkTicketMembersChangeVO> workTicketMembersChangeVOList;

	/**
	 * 工作票跨日运行时间列表
	 */
	@ApiModelProperty(value = "工作票跨日运行时间列表")
	private List<WorkTicketOperateTimeVO> workTicketOperateTimeVOList;

	/**
	 * 工作票流程信息
	 */
	@ApiModelProperty(value = "工作票流程信息")
	private List<WorkTicketFlowVO> workTicketFlowVOList;

	/**
	 * 工作票延期列表
	 */
	@ApiModelProperty(value = "工作票延期列表")
	private List<WorkTicketDelayVO> workTicketDelayVOList;

	/**
	 * 工作票工作任务列表
	 */
	@ApiModelProperty(value = "工作票工作任务列表")
	private List<WorkTicketContentEntity> workTicketContentDtoList;

}
