/*
 * Holds the data of a repair work order for acceptance: the reporter, equipment identity and
 * location, the fault, the bidding window, time-limit, pricing and work-hour figures, plus nested
 * repair-content and prognosis lists. Swagger annotations document each field for the API. Times
 * are plain strings, so this class never parses or checks their format.
 */
package com.galladex.hzims.operational.workOrder.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel(value = "RepairOrderAcptDto对象", description = "RepairOrderAcptDto对象")
public class RepairOrderAcptDto {
	@ApiModelProperty("报修人")
	private String createUser;
	@ApiModelProperty("设备编码")
	private String equCode;
	@ApiModelProperty("设备名称")
	private String equName;
	@ApiModelProperty("设备类型")
	private String equType;
	@ApiModelProperty("故障现象")
	private String faultDisp;
	@ApiModelProperty("故障图片")
	private String faultImages;
	@ApiModelProperty("招标截止时间")
	private String finishTime;
	@ApiModelProperty("安装位置")
	private String installPos;
	/**
	 * nullsUsing routes a null value through NullSerializer, which writes JSON null; a present
	 * value is serialized as usual.
	 */
	@ApiModelProperty("是否需要安全票0-不需要 1-需要")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer isBallot;
	@ApiModelProperty("小修/中修")
	private String isMajorRepairs;
	@ApiModelProperty("机构名称")
	private String orgName;
	@ApiModelProperty("绩效工时")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer perfHour;
	@ApiModelProperty("备注")
	private String remark;
	@ApiModelProperty("维修类型")
	private String repairType;
	@ApiModelProperty("严重程度")
	private String severity;
	@ApiModelProperty("规格型号")
	private String specModel;
	@ApiModelProperty("招标开始时间")
	private String startTime;
	@ApiModelProperty("发布人租户id")
	private String tenantId;
	@ApiModelProperty("处理时限")
	private String timeLimit;
	@ApiModelProperty("发布人姓名")
	private String userName;
	@ApiModelProperty("工单编号")
	private String workCode;
	/**
	 * Unlike perfHour, workPrice and workRatio, this count has no nullsUsing serializer.
	 */
	@ApiModelProperty("工单工时")
	private Integer workHour;
	@ApiModelProperty("工单名称")
	private String workOrderName;
	@ApiModelProperty("工时单价")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer workPrice;
	@ApiModelProperty("工时系数")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer workRatio;
	@ApiModelProperty("报修时间")
	private String workTime;
	/**
	 * Equality compares these lists element by element, so it relies on the element DTOs' own
	 * equals.
	 */
	@ApiModelProperty("维修内容")
	private List<RepairOrderContentDTO> contentList;
	@ApiModelProperty("设备管理员预判信息")
	private List<RepairOrderPrognosisDTO> prognosisList;
}
