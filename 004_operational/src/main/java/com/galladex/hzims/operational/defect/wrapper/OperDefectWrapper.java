/*
 * Converts a defect entity into its view object. It adds the creator and updater names from the
 * user cache and attaches the first phenomenon record sharing the defect's code, converted through
 * OperPhenomenonWrapper. The phenomenon service is fetched from the Spring context and kept in a
 * static field, so entityVO relies on build having run first.
 */
package com.galladex.hzims.operational.defect.wrapper;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.service.IOperPhenomenonService;
import com.galladex.hzims.operational.defect.vo.OperDefectVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class OperDefectWrapper extends BaseEntityWrapper<OperDefectEntity, OperDefectVO> {

	/**
	 * Shared by every instance of this wrapper; filled by build and read by entityVO.
	 */
	private static IOperPhenomenonService phenomenonService;
	public static OperDefectWrapper build() {
		// The bean is looked up only while the field is still null; later calls reuse the stored
		// service.
		if (phenomenonService == null) {
			phenomenonService = SpringUtil.getBean(IOperPhenomenonService.class);
		}
		return new OperDefectWrapper();
	}

	@Override
	public OperDefectVO entityVO(OperDefectEntity entity) {
		OperDefectVO operDefectVO = BeanUtil.copy(entity, OperDefectVO.class);
		User createUser = UserCache.getUser(entity.getCreateUser());
		User updateUser = UserCache.getUser(entity.getUpdateUser());
		operDefectVO.setCreateUserName(createUser == null ? "" : createUser.getName());
		operDefectVO.setUpdateUserName(updateUser == null ? "" : updateUser.getName());
		// The condition matches phenomenon rows on defect code and appends "limit 1" to the SQL,
		// so getOne sees at most one row even when several phenomena share the code.
		OperPhenomenonEntity phenomenonEntity = phenomenonService.getOne(Wrappers.<OperPhenomenonEntity>lambdaUpdate()
			.eq(OperPhenomenonEntity::getDefectCode, entity.getDefectCode())
			.last("limit 1"));
		// When no phenomenon matches, operPhenomenon is left as BeanUtil.copy produced it.
		if (Func.isNotEmpty(phenomenonEntity)) {
			operDefectVO.setOperPhenomenon(OperPhenomenonWrapper.build().entityVO(phenomenonEntity));
		}

		return operDefectVO;
	}
}
