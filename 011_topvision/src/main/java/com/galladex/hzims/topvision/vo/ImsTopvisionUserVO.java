/*
 * Adds no fields to the binding entity, so it reads and writes the same JSON; callSuper makes
 * equality compare the inherited fields.
 */
package com.galladex.hzims.topvision.vo;

import com.galladex.hzims.topvision.entity.ImsTopvisionUserEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 鼎视用户关联表 视图实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ImsTopvisionUserVO extends ImsTopvisionUserEntity {

	private static final long serialVersionUID = 1L;

}
