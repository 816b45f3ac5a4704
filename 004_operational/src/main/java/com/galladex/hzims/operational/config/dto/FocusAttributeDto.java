/*
 * Focus-monitoring attribute config entity reused as a serializable transfer object; it adds no
 * fields, and equality includes the inherited fields.
 */
package com.galladex.hzims.operational.config.dto;

import com.galladex.hzims.operational.config.entity.FocusAttributeEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * 集中监控属性配置 DTO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FocusAttributeDto extends FocusAttributeEntity implements Serializable {

	private static final long serialVersionUID = 1L;
}
