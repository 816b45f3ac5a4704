/*
 * Converts a defect statistics entity into its view object. Matching fields are copied first, then
 * six user ids (creator, updater, conclusion person, finder, discriminator, handler) are each
 * looked up in the user cache to fill the matching name field. Any id with no cached user gives an
 * empty string, never null.
 */
package com.galladex.hzims.operational.defect.wrapper;

import com.galladex.hzims.operational.defect.entity.OperDefectStatisticsEntity;
import com.galladex.hzims.operational.defect.vo.OperDefectStatisticsVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * 缺陷统计实体包装到VO类中(OperDefectStatisticsWrapper)
 */
public class OperDefectStatisticsWrapper extends BaseEntityWrapper<OperDefectStatisticsEntity, OperDefectStatisticsVO> {

	/**
	 * Returns a new wrapper on every call; the wrapper keeps no state of its own.
	 */
	public static OperDefectStatisticsWrapper build() {
		return new OperDefectStatisticsWrapper();
	}

	@Override
	public OperDefectStatisticsVO entityVO(OperDefectStatisticsEntity entity) {
		OperDefectStatisticsVO operDefectStatisticsVO = BeanUtil.copy(entity, OperDefectStatisticsVO.class);
		User createUser = UserCache.getUser(entity.getCreateUser());
		User updateUser = UserCache.getUser(entity.getUpdateUser());
		operDefectStatisticsVO.setCreateUserName(createUser == null ? "" : createUser.getName());
		operDefectStatisticsVO.setUpdateUserName(updateUser == null ? "" : updateUser.getName());
		// Each of the remaining four lookups follows the same rule as above: a missing cache entry
		// becomes "" so callers can show the name without a null check.
		User userC = UserCache.getUser(entity.getConclusionPeople());
		operDefectStatisticsVO.setConclusionPeopleName(userC == null ? "" : userC.getName());
		User userF = UserCache.getUser(entity.getFinder());
		operDefectStatisticsVO.setFinderName(userF == null ? "" : userF.getName());
		User userD = UserCache.getUser(entity.getDiscriminator());
		operDefectStatisticsVO.setDiscriminatorName(userD == null ? "" : userD.getName());
		User userHn = UserCache.getUser(entity.getHandler());
		operDefectStatisticsVO.setHandlerName(userHn == null ? "" : userHn.getName());
		return operDefectStatisticsVO;
	}
}
