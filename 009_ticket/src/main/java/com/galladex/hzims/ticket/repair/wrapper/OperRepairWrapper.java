/*
 * Converts a repair request entity into its view object for display: the entity's fields are
 * copied into a RepairVO, then the charge, originator and licensor user ids are resolved through
 * the user cache into display names. A null VO is returned when the copy yields nothing.
 */
package com.galladex.hzims.ticket.repair.wrapper;

import com.galladex.hzims.ticket.repair.entity.RepairEntity;
import com.galladex.hzims.ticket.repair.vo.RepairVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * 检修申请 ColumnWrapper
 */
public class OperRepairWrapper extends BaseEntityWrapper<RepairEntity, RepairVO>  {

    public static OperRepairWrapper build() {
        return new OperRepairWrapper();
 	}

	@Override
    public RepairVO entityVO(RepairEntity repair){
		RepairVO repairVO = BeanUtil.copy(repair, RepairVO.class);
		// Stops before any name lookup, so a missing entity gives null instead of a half-filled
		// VO.
		if(ObjectUtil.isEmpty(repairVO)){
			return null;
		}
		// The charge person's name fills both the charge name and the repair personnel name; when
		// the cache has no such user, both stay unset.
		User chargeName = UserCache.getUser(repair.getCharge());
		if(ObjectUtil.isNotEmpty(chargeName)) {
			repairVO.setChargeName(chargeName.getName());
			repairVO.setRepairPersonnelName(chargeName.getName());
		}
		User originatorName = UserCache.getUser(repair.getOriginator());
		if(ObjectUtil.isNotEmpty(originatorName)) {
			repairVO.setOriginatorName(originatorName.getName());
		}
		User licensor=UserCache.getUser(repair.getLicensor());
		if(ObjectUtil.isNotEmpty(licensor)){
			repairVO.setLicensorName(licensor.getName());
        }
		return repairVO;
	}
}
