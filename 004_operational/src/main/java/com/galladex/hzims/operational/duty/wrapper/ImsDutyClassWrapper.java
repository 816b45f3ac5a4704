/*
 * Turns a duty class entity into its view object by a plain property copy through BeanUtil, adding
 * no derived fields; build returns a fresh wrapper on every call.
 */
package com.galladex.hzims.operational.duty.wrapper;

import com.galladex.hzims.operational.duty.entity.ImsDutyClassEntity;
import com.galladex.hzims.operational.duty.vo.ImsDutyClassVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

public class ImsDutyClassWrapper extends BaseEntityWrapper<ImsDutyClassEntity, ImsDutyClassVO>  {

	public static ImsDutyClassWrapper build() {
		return new ImsDutyClassWrapper();
 	}

	@Override
	public ImsDutyClassVO entityVO(ImsDutyClassEntity imsDutyClass) {
		ImsDutyClassVO imsDutyClassVO = BeanUtil.copy(imsDutyClass, ImsDutyClassVO.class);

		return imsDutyClassVO;
	}


}
