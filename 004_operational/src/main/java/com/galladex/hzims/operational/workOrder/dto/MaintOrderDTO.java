package com.galladex.hzims.operational.workOrder.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * MaintOrderDTO对象
 */
@ApiModel(value = "MaintOrderDTO对象", description = "MaintOrderDTO对象")
@Data
public class MaintOrderDTO {

	/**
	 * 所属大区
	 */
	@ApiModelProperty(value = "所属大区")
	private String belongArea;
	/**
	 * 所属水厂
	 */
	@ApiModelProperty(value = "所属水厂")
	private String belongFactory;
	/**
	 * 周期
	 */
	@ApiModelProperty(value = "周期")
	private String cycleNum;
	/**
	 * 设备编码
	 */
	@ApiModelProperty(value = "设备编码")
	private String equCode;
	/**
	 * 设备名称
	 */
	@ApiModelProperty(value = "设备名称")
	private String equName;
	/**
	 * 安装位置
	 */
	@ApiModelProperty(value = "安装位置")
	private String installPos;
	/**
	 * 是否需要安全票 0-不需要 1-需要
	 */
	@ApiModelProperty(value = "是否需要安全票 0-不需要 1-需要")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer isBallot;
	/**
	 * 工单类型 0-维保 1-润滑
	 */
	@ApiModelProperty(value = "工单类型 0-维保 1-润滑")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer orderType;
	/**
	 * 机构名称
	 */
	@ApiModelProperty(value = "机构名称")
	private String orgName;
	/**
	 * 绩效工时
	 */
	@ApiModelProperty(value = "绩效工时")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer perfHour;
	/**
	 * 发布人租户id
	 */
	@ApiModelProperty(value = "发布人租户id")
	private String tenantId;
	/**
	 * 工单编号
	 */
	@ApiModelProperty(value = "工单编号")
	private String workCode;
	/**
	 * 工单工时
	 */
	@ApiModelProperty(value = "工单工时")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer workHour;
	/**
	 * 工时单价
	 */
	@ApiModelProperty(value = "工时单价")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer workPrice;
	/**
	 * 工时系数
	 */
	@ApiModelProperty(value = "工时系数")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer workRatio;
	/**
	 * 工单时间
	 */
	@ApiModelProperty(value = "工单时间")
	private String workTime;

	/**
	 * 维保工单内容
	 */
	@ApiModelProperty(value = "维保工单内容")
	private List<MaintOrderContentDTO> contentList;

}
