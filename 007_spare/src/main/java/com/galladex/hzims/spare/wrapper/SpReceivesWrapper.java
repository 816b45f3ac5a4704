/*
 * Converts receive entities into view objects by copying their properties with BeanUtil; build()
 * returns a new wrapper each time, so callers hold no shared instance.
 */
package com.galladex.hzims.spare.wrapper;

import com.galladex.hzims.spare.entity.SpReceivesEntity;
import com.galladex.hzims.spare.vo.SpReceivesVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

public class SpReceivesWrapper extends BaseEntityWrapper<SpReceivesEntity, SpReceivesVO>  {

	public static SpReceivesWrapper build() {
		return new SpReceivesWrapper();
	 }


	@Override
	public SpReceivesVO entityVO(SpReceivesEntity sp_receives) {
        SpReceivesVO sp_receivesVO = BeanUtil.copy(sp_receives, SpReceivesVO.class);
        return sp_receivesVO;
	}


}
