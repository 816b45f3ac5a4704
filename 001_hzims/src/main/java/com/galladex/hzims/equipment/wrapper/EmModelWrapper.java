/*
 * Converts device model attribute entities into EmModelVO view objects by copying same-named
 * properties for the view layer.
 */
package com.galladex.hzims.equipment.wrapper;

import com.galladex.hzims.equipment.entity.EmModelEntity;
import com.galladex.hzims.equipment.vo.EmModelVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 设备模型属性表 包装类,返回视图层所需的字段
 */
public class EmModelWrapper extends BaseEntityWrapper<EmModelEntity, EmModelVO> {

	/**
	 * A static factory, so callers can chain a conversion call directly after build().
	 */
	public static EmModelWrapper build() {
		return new EmModelWrapper();
	}

	@Override
	public EmModelVO entityVO(EmModelEntity em_model) {
		EmModelVO em_modelVO = BeanUtil.copy(em_model, EmModelVO.class);
		return em_modelVO;
	}
}
