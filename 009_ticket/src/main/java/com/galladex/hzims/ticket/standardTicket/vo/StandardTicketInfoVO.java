/*
 * Adds display names and safety measure details to the standard ticket entity for responses;
 * StandardTicketInfoWrapper copies the entity into this type and fills the name fields from the
 * user and dictionary caches.
 */
package com.galladex.hzims.ticket.standardTicket.vo;

import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketInfoEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.List;

/**
 * 标准票 VO实体类
 *
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class StandardTicketInfoVO extends StandardTicketInfoEntity implements Serializable {
	private static final long serialVersionUID = -8870464581684939369L;

	/**
	 * The name fields below are filled by StandardTicketInfoWrapper; each user name stays null
	 * when the user cache returns no user for the matching id.
	 */
	@ApiModelProperty(value = "创建人名称")
	private String createUserName;

	@ApiModelProperty(value = "更新人名称")
	private String updateUserName;

	@ApiModelProperty(value = "来源类型名称")
	private String taskTypeName;

	@ApiModelProperty(value = "发令人名称")
	private String issueOrderPersonName;

	@ApiModelProperty(value = "受令人名称")
	private String accessOrderPersonName;

	@ApiModelProperty(value = "负责人名称")
	private String principalName;

	@ApiModelProperty(value = "许可人名称")
	private String guardianName;

	/**
	 * StandardTicketInfoWrapper does not set this list; it holds measure views of the kind
	 * StandardTicketMeasureWrapper produces.
	 */
	@ApiModelProperty(value = "安全措施完成明细")
	private List<StandardTicketMeasureVO> standardTicketMeasureVOList;



}
