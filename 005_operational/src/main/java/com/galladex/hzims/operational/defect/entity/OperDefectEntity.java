/*
 * Maps the hzims_oper_defect table as a tenant-scoped MyBatis-Plus entity holding a defect's code,
 * workflow ids, handling status and type, and its actual times, hours and final description.
 * startTime, endTime and deptIds are marked as having no column, so they only carry filter input
 * and are never persisted. The QueryField conditions match defectCode as a contains search through
 * LIKE with wildcards on both sides, and match procDefId, handleStatus and handleType exactly.
 * Both dates use one pattern for form binding and for JSON, and equals and hashCode include the
 * superclass fields.
 */
package com.galladex.hzims.operational.defect.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;
import java.util.List;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 缺陷表 实体类
 *
 */
@EqualsAndHashCode(callSuper = true)
@Data
@TableName("hzims_oper_defect")
@ApiModel(value = "缺陷表", description = "缺陷表")
public class OperDefectEntity extends TenantEntity {

	/**
	 * A fixed value keeps the serialization identity stable when fields change, rather than having
	 * it derived from the class structure.
	 */
	private static final long serialVersionUID = -3122149146340663132L;

	/**
	 * 现象编码
	 */
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	@ApiModelProperty("现象/缺陷编码")
	private String defectCode;

	/**
	 * 流程Key
	 */
	@QueryField(condition = "%s=#{%s}")
	@ApiModelProperty(value = "处理流程Key")
	private String procDefId;

	/**
	 * 流程实例ID
	 */
	@ApiModelProperty(value = "处理工作流实例ID")
	private String processInstanceId;

	/**
	 * 处理状态
	 */
	@QueryField(condition = "%s=#{%s}")
	@ApiModelProperty(value = "处理状态")
	private String handleStatus;

	/**
	 * 处理方式
	 */
	@QueryField(condition = "%s=#{%s}")
	@ApiModelProperty(value = "处理方式")
	private Integer handleType;


	/**
	 * 实际开始时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "实际开始时间")
	private Date actStartTime;

	/**
	 * 实际结束时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "实际结束时间")
	private Date actEndTime;

	/**
	 * 实际工时，多个处理人工时逗号隔开
	 */
	@ApiModelProperty(value = "实际工时，多个处理人工时逗号隔开")
	private String actHours;

	/**
	 * 最后处理人处理描述
	 */
	@ApiModelProperty(value = "最后处理人处理描述")
	private String disposeDesc;

	/**
	 * 开始时间
	 */
	@TableField(exist = false)
	@ApiModelProperty(value = "开始时间")
	private String startTime;

	/**
	 * 结束时间
	 */
	@TableField(exist = false)
	@ApiModelProperty(value = "结束时间")
	private String endTime;

	/**
	 * 机构编号集合
	 */
	@TableField(exist = false)
	@ApiModelProperty(value = "机构编号集合")
	private List<Long> deptIds;

}
