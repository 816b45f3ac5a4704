/*
 * Extends the work ticket entity with request-only data: a start and end time, the pending
 * workflow task ID, nested safety measure and content lists, the image uploads for the permit and
 * finish steps, and a list of department IDs. Lombok @Data generates accessors for these added
 * fields, while the entity's own fields come from the parent.
 */
package com.galladex.hzims.ticket.workTicket.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * The image URL and filename fields come in pairs, one pair for the permit step and one for the
 * finish step.
 */
@Data
public class WorkTicketInfoDto extends WorkTicketInfoEntity implements Serializable {
	/**
	 * A fixed version ID keeps serialized instances compatible across recompiles, and changing it
	 * makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 开始时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "开始时间")
	private String startTime;
	/**
	 * 结束时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "结束时间")
	private String endTime;
	/**
	 * 工作流待办任务ID
	 */
	@ApiModelProperty(value = "工作流待办任务ID")
	private String processTaskId;
	/**
	 * 安全措施
	 */
	@ApiModelProperty(value = "安全措施")
	private List<WorkTicketSafetyMeasureDto> workTicketSafetyMeasureDtoList;
	/**
	 * Holds the ticket's content entries beside the safety measure list, so both nested lists
	 * travel with the ticket in one object.
	 */
	@ApiModelProperty(value = "")
	private List<WorkTicketContentDto> workTicketContentDtoList;
	/**
	 * 许可人许可工作票上传图片地址
	 */
	@ApiModelProperty(value = "许可人许可工作票上传图片地址")
	private String licenseImgUrls;
	/**
	 * 许可人许可工作票上传文件名
	 */
	@ApiModelProperty(value = "许可人许可工作票上传文件名")
	private String licenseImgFilenames;
	/**
	 * 工作票结束上传图片地址
	 */
	@ApiModelProperty(value = "工作票结束上传图片地址")
	private String finishImgUrls;
	/**
	 * 工作票结束上传图片文件名
	 */
	@ApiModelProperty(value = "工作票结束上传图片文件名")
	private String finishImgFilenames;
	/**
	 * 机构编号集合
	 */
	@ApiModelProperty(value = "机构编号集合")
	private List<Long> deptIds;
}
