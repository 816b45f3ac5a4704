/*
 * Extends the outbound document with display names for its type, warehouse, user and unit, plus
 * the linked ticket and remarks. It adds a deptId with start and end dates as strings for
 * filtering, and carries the issued items as WtSpBasicVO rows. These rows are separate from the
 * entity's transient basicList of SpRecordEntity lines, so one object can hold both lists.
 */
package com.galladex.hzims.spare.vo;

import com.galladex.hzims.spare.entity.SpWarehouseOutEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 出库VO实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SpWarehouseOutVO extends SpWarehouseOutEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 出库类型名称
	 */
	@ApiModelProperty(value = "出库类型名称")
	private String typeName;

	/**
	 * 仓库名称
	 */
	@ApiModelProperty(value = "仓库名称")
	private String warehouseName;

	/**
	 * 用户名称
	 */
	@ApiModelProperty(value = "用户名称")
	private String userName;

	/**
	 * 单位名称
	 */
	@ApiModelProperty(value = "单位名称")
	private String affiliatedName;

	/**
	 * 关联工单
	 */
	@ApiModelProperty(value = "关联工单")
	private String ticket;

	/**
	 * 备注
	 */
	@ApiModelProperty(value = "备注")
	private String remarks;

	/**
	 * 机构ID
	 */
	@ApiModelProperty(value = "机构ID")
	private Long deptId;

	/**
	 * 开始时间
	 */
	@ApiModelProperty(value = "开始时间")
	private String startDate;

	/**
	 * 结束时间
	 */
	@ApiModelProperty(value = "结束时间")
	private String endDate;

	/**
	 * 出库物料
	 */
	private List<WtSpBasicVO> basicVOList;
}
