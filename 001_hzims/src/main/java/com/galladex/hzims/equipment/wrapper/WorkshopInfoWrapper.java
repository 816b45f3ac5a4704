/*
 * Converts workshop entities into WorkShopInfoVO view objects by copying same-named properties for
 * return to the view layer.
 */
package com.galladex.hzims.equipment.wrapper;

import com.galladex.hzims.equipment.entity.WorkshopInfoEntity;
import com.galladex.hzims.equipment.vo.WorkShopInfoVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

public class WorkshopInfoWrapper extends BaseEntityWrapper<WorkshopInfoEntity, WorkShopInfoVO> {

	/**
	 * Unlike the sibling wrappers, the factory here is named builder rather than build, so callers
	 * must use that name.
	 */
	public static WorkshopInfoWrapper builder() {
		return new WorkshopInfoWrapper();
	}

	@Override
	public WorkShopInfoVO entityVO(WorkshopInfoEntity entity) {
		WorkShopInfoVO vo = BeanUtil.copy(entity, WorkShopInfoVO.class);
		return vo;
	}
}
