/*
 * Adds display fields to the maintenance-content entity: creator, updater and manager names,
 * device name, danger sources and nested content-detail views. Lombok writes the accessors, and
 * equals/hashCode cover the inherited entity fields plus these, so views of one row differ if
 * their lists differ.
 */
package com.galladex.hzims.operational.access.vo;

import com.galladex.hzims.operational.access.entity.OperAccessContentEntity;
import com.galladex.hzims.safeproduct.entity.DangerSourceEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 *
 * 检修内容实体VO
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessContentVO extends OperAccessContentEntity {
	/**
	 * An explicit version keeps Java serialization from deriving one from the class shape, so
	 * adding display fields here leaves the value unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 创建人姓名
	 */
	@ApiModelProperty(value = "创建人名称")
	private String createUserName;
	/**
	 * 修改人姓名
	 */
	@ApiModelProperty(value = "修改人名称")
	private String updateUserName;
	/**
	 * 管理人名称
	 */
	@ApiModelProperty(value = "管理人名称")
	private String managerName;
	/**
	 * 设备名称
	 */
	@ApiModelProperty(value = "设备名称")
	private String emName;
	/**
	 * 危险源列表
	 */
	@ApiModelProperty(value = "危险源列表")
	private List<DangerSourceEntity> dangerSources;
	/**
	 * 检修内容明细
	 */
	@ApiModelProperty("检修内容明细")
	private List<OperAccessContentDetailVO> accessContentDetails;


}
