/*
 * Converts model parameter entities into EmModelParamVO view objects; conversion is a plain
 * property copy with no lookups or computed fields.
 */
package com.galladex.hzims.equipment.wrapper;

import com.galladex.hzims.equipment.entity.EmModelParamEntity;
import com.galladex.hzims.equipment.vo.EmModelParamVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 模型参数表 包装类,返回视图层所需的字段
 */
public class EmModelParamWrapper extends BaseEntityWrapper<EmModelParamEntity, EmModelParamVO> {

	public static EmModelParamWrapper build() {
		return new EmModelParamWrapper();
	}

	@Override
	public EmModelParamVO entityVO(EmModelParamEntity em_model_param) {
		EmModelParamVO em_model_paramVO = BeanUtil.copy(em_model_param, EmModelParamVO.class);
		return em_model_paramVO;
	}
}
