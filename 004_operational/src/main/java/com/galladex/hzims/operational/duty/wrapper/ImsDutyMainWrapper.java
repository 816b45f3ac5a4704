/*
 * Produces the view object for a main duty entity by copying its matching properties with BeanUtil
 * and nothing else; build returns a new wrapper each time.
 */
package com.galladex.hzims.operational.duty.wrapper;

import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.vo.ImsDutyMainVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

public class ImsDutyMainWrapper extends BaseEntityWrapper<ImsDutyMainEntity, ImsDutyMainVO>  {

	public static ImsDutyMainWrapper build() {
		return new ImsDutyMainWrapper();
 	}

	@Override
	public ImsDutyMainVO entityVO(ImsDutyMainEntity imsDutyMain) {
		ImsDutyMainVO imsDutyMainVO = BeanUtil.copy(imsDutyMain, ImsDutyMainVO.class);

		return imsDutyMainVO;
	}


}
