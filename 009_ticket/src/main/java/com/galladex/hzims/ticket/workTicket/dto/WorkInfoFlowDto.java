/*
 * Carries a work ticket together with its BladeFlow workflow object, so one request holds both;
 * @Data supplies the accessors.
 */
package com.galladex.hzims.ticket.workTicket.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.springblade.flow.core.entity.BladeFlow;

@Data
public class WorkInfoFlowDto {
	@ApiModelProperty(value = "工作票DTO")
	private WorkTicketInfoDto req;
	@ApiModelProperty(value = "工作流对象")
	private BladeFlow flow;
}
