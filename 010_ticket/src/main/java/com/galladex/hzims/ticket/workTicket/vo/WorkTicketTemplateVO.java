/*
 * Extends the template entity with two child lists, safety-measure templates and work-content
 * templates, so a template and its details travel together.
 */
package com.galladex.hzims.ticket.workTicket.vo;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentTempEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketMeasureTempEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketTemplateEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 工作票模板 对象 Vo 类
 */
@ToString
@EqualsAndHashCode(callSuper = false)
public class WorkTicketTemplateVO extends WorkTicketTemplateEntity implements Serializable {
	/**
	 * Nothing here initialises this list, so it stays null until set.
	 */
	@ApiModelProperty(value = "安全措施模板")
	@Getter
	@Setter
	private List<WorkTicketMeasureTempEntity> measureTempList;

	/**
	 * Like measureTempList, this starts null, so code reading it must handle a template with no
	 * content list.
	 */
	@ApiModelProperty(value = "工作任务模板")
	@Getter
	@Setter
	private List<WorkTicketContentTempEntity> workTicketContentDtoList;
}
