/*
 * Extends the allocation entity with display names for the source and target warehouses, the user
 * and the unit. It also carries query filters: a department and a start/end range kept as strings.
 * The materials being transferred travel as a list, and equality also compares the inherited
 * entity fields.
 */
package com.galladex.hzims.spare.vo;

import com.galladex.hzims.spare.entity.SpAllocationEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 调拨VO实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SpAllocationVO extends SpAllocationEntity {

	/**
	 * The fixed serial version keeps the serialized form stable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * 拨入库房
	 */
	@ApiModelProperty(value = "拨入库房")
	private String inWarehouseName;

	/**
	 * 拨出库房
	 */
	@ApiModelProperty(value = "拨出库房")
	private String outWarehouseName;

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
	 * 调拨物料
	 */
	private List<WtSpBasicVO> basicVOList;


}
