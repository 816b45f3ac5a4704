/*
 * Storage-capacity fill extended with the user's name for display; equality includes the inherited
 * fields.
 */
package com.galladex.hzims.operational.fill.vo;

import com.galladex.hzims.operational.fill.entity.StorageEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 库容填报VO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class StorageVo extends StorageEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "用户名称")
	private String userName;
}
