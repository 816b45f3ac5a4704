/*
 * Adds display fields to the maintenance-library entity: creator and updater names, device name
 * and a danger-source list. Because equality includes the parent's fields, two library views match
 * only when both the entity data and these extras agree.
 */
package com.galladex.hzims.operational.access.vo;

import com.galladex.hzims.operational.access.entity.OperAccessLibraryEntity;
import com.galladex.hzims.safeproduct.entity.DangerSourceEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 *
 * 检修库实体VO
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessLibraryVO extends OperAccessLibraryEntity {
	/**
	 * A fixed version, so Java serialization does not compute one from the fields, which would
	 * change as fields are added.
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
	 * 设备名称
	 */
	@ApiModelProperty(value = "设备名称")
	private String emName;
	/**
	 * 危险源列表
	 */
	@ApiModelProperty(value = "危险源列表")
	private List<DangerSourceEntity> dangerSources;
}
