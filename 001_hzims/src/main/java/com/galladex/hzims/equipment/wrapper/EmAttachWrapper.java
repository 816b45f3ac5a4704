/*
 * Converts device attachment entities into EmAttachVO view objects by copying same-named
 * properties, so controllers return view objects rather than entities.
 */
package com.galladex.hzims.equipment.wrapper;

import com.galladex.hzims.equipment.entity.EmAttachEntity;
import com.galladex.hzims.equipment.vo.EmAttachVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 设备附件信息 包装类,返回视图层所需的字段
 */
public class EmAttachWrapper extends BaseEntityWrapper<EmAttachEntity, EmAttachVO> {

	/**
	 * Returns a fresh instance on each call; the wrapper keeps no fields, so one instance can
	 * serve any number of conversions.
	 */
	public static EmAttachWrapper build() {
		return new EmAttachWrapper();
	}

	@Override
	public EmAttachVO entityVO(EmAttachEntity em_attach) {
		EmAttachVO em_attachVO = BeanUtil.copy(em_attach, EmAttachVO.class);
		return em_attachVO;
	}
}
