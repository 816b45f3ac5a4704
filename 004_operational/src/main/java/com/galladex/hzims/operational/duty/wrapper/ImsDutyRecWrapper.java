/*
 * Builds a duty record view object as a plain BeanUtil copy of the entity's matching properties,
 * without derived fields; build gives a new wrapper per call.
 */
package com.galladex.hzims.operational.duty.wrapper;

import com.galladex.hzims.operational.duty.entity.ImsDutyRecEntity;
import com.galladex.hzims.operational.duty.vo.ImsDutyRecVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

public class ImsDutyRecWrapper extends BaseEntityWrapper<ImsDutyRecEntity, ImsDutyRecVO>  {

	public static ImsDutyRecWrapper build() {
		return new ImsDutyRecWrapper();
 	}

	@Override
	public ImsDutyRecVO entityVO(ImsDutyRecEntity imsDutyRec) {
		ImsDutyRecVO imsDutyRecVO = BeanUtil.copy(imsDutyRec, ImsDutyRecVO.class);

		return imsDutyRecVO;
	}


}
