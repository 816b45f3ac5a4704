/*
 * Copies a duty group entity's matching properties into a new view object through BeanUtil, with
 * no derived values; build creates a new wrapper on each call.
 */
package com.galladex.hzims.operational.duty.wrapper;

import com.galladex.hzims.operational.duty.entity.ImsDutyGroupEntity;
import com.galladex.hzims.operational.duty.vo.ImsDutyGroupVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

public class ImsDutyGroupWrapper extends BaseEntityWrapper<ImsDutyGroupEntity, ImsDutyGroupVO>  {

	public static ImsDutyGroupWrapper build() {
		return new ImsDutyGroupWrapper();
 	}

	@Override
	public ImsDutyGroupVO entityVO(ImsDutyGroupEntity imsDutyGroup) {
		ImsDutyGroupVO imsDutyGroupVO = BeanUtil.copy(imsDutyGroup, ImsDutyGroupVO.class);

		return imsDutyGroupVO;
	}


}
