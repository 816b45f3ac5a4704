/*
 * Converts device information entities into DeviceVO objects, the view type used for devices, by
 * copying properties whose names match.
 */
package com.galladex.hzims.equipment.wrapper;

import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.vo.DeviceVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 设备信息 包装类,返回视图层所需的字段
 */
public class EmInfoWrapper extends BaseEntityWrapper<EmInfoEntity, DeviceVO> {

	public static EmInfoWrapper build() {
		return new EmInfoWrapper();
	}

	@Override
	public DeviceVO entityVO(EmInfoEntity em_info) {
		// View fields with no same-named counterpart in the entity are left unset, so any extra
		// DeviceVO data has to be filled here after the copy.
		DeviceVO em_infoVO = BeanUtil.copy(em_info, DeviceVO.class);
		return em_infoVO;
	}
}
