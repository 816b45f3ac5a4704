/*
 * Converts plan generation entities into PlanGenerationVo objects by copying same-named
 * properties; the wrapper adds no lookups, defaults or derived fields.
 */
package com.galladex.hzims.equipment.wrapper;

import com.galladex.hzims.equipment.entity.PlanGenerationEntity;
import com.galladex.hzims.equipment.vo.PlanGenerationVo;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

public class PlanGenerationWrapper extends BaseEntityWrapper<PlanGenerationEntity, PlanGenerationVo> {

	public static PlanGenerationWrapper build() {
		return new PlanGenerationWrapper();
	}

	@Override
	public PlanGenerationVo entityVO(PlanGenerationEntity entity) {
		// Any property present only on PlanGenerationVo stays unset here, so callers needing it
		// must populate it after conversion.
		PlanGenerationVo planGenertionVo = BeanUtil.copy(entity, PlanGenerationVo.class);
		return planGenertionVo;
	}
}
