/*
 * Adds no fields to the video entity, so it reads and writes the same JSON; callSuper makes
 * equality compare the inherited fields.
 */
package com.galladex.hzims.topvision.vo;

import com.galladex.hzims.topvision.entity.TopvisionVideoEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 鼎视会议录像 视图实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TopvisionVideoVO extends TopvisionVideoEntity {

	private static final long serialVersionUID = 1L;

}
