/*
 * Converts organization entities into EmOreanizationVO view objects by copying properties whose
 * names match; nothing is queried or computed during conversion.
 */
package com.galladex.hzims.equipment.wrapper;

import com.galladex.hzims.equipment.entity.EmOreanizationEntity;
import com.galladex.hzims.equipment.vo.EmOreanizationVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 组织信息 包装类,返回视图层所需的字段
 */
public class EmOreanizationWrapper extends BaseEntityWrapper<EmOreanizationEntity, EmOreanizationVO> {

	public static EmOreanizationWrapper build() {
		return new EmOreanizationWrapper();
	}

	@Override
	public EmOreanizationVO entityVO(EmOreanizationEntity em_oreanization) {
		// The copy is shallow in the usual bean-copy sense: the view object receives the entity's
		// property values without further transformation or enrichment.
		EmOreanizationVO em_oreanizationVO = BeanUtil.copy(em_oreanization, EmOreanizationVO.class);
		return em_oreanizationVO;
	}
}
