/*
 * Maps a duty group person entity to its view object with a straight BeanUtil property copy and no
 * extra fields; each build call hands back a new wrapper instance.
 */
package com.galladex.hzims.operational.duty.wrapper;

import com.galladex.hzims.operational.duty.entity.ImsDutyGroupPEntity;
import com.galladex.hzims.operational.duty.vo.ImsDutyGroupPVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

public class ImsDutyGroupPWrapper extends BaseEntityWrapper<ImsDutyGroupPEntity, ImsDutyGroupPVO>  {

	public static ImsDutyGroupPWrapper build() {
		return new ImsDutyGroupPWrapper();
 	}

	@Override
	public ImsDutyGroupPVO entityVO(ImsDutyGroupPEntity imsDutyGroupP) {
		ImsDutyGroupPVO imsDutyGroupPVO = BeanUtil.copy(imsDutyGroupP, ImsDutyGroupPVO.class);

		return imsDutyGroupPVO;
	}


}
