/*
 * Converts device parameter entities into EmParamVO view objects by copying same-named properties,
 * ready for the view layer.
 */
package com.galladex.hzims.equipment.wrapper;

import com.galladex.hzims.equipment.entity.EmParamEntity;
import com.galladex.hzims.equipment.vo.EmParamVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 设备参数表 包装类,返回视图层所需的字段
 */
public class EmParamWrapper extends BaseEntityWrapper<EmParamEntity, EmParamVO> {

	/**
	 * Returns a new, stateless wrapper; no setup is needed before calling its conversion methods.
	 */
	public static EmParamWrapper build() {
		return new EmParamWrapper();
	}

	@Override
	public EmParamVO entityVO(EmParamEntity em_param) {
		EmParamVO em_paramVO = BeanUtil.copy(em_param, EmParamVO.class);
		return em_paramVO;
	}
}
