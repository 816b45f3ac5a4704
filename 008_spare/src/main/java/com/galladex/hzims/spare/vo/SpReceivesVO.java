/*
 * Extends the return document with the warehouse, user and unit names for display, and adds a
 * deptId with start and end dates held as strings for filtering. The returned items travel as
 * WtSpBasicVO rows. Unlike SpReceiveVO, it has no sign flag.
 */
package com.galladex.hzims.spare.vo;

import com.galladex.hzims.spare.entity.SpReceivesEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 归还VO实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SpReceivesVO extends SpReceivesEntity {

	private static final long serialVersionUID = 1L;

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
	 * 归还物料
	 */
	private List<WtSpBasicVO> basicVOList;
}
