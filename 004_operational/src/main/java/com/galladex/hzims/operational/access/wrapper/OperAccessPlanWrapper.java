/*
 * Builds the view object for an access plan. It adds the names of four users looked up in
 * UserCache (creator, updater, manager and technical lead) and the status label from the
 * access_plan_status dictionary.
 */
package com.galladex.hzims.operational.access.wrapper;

import com.galladex.hzims.operational.access.entity.OperAccessPlanEntity;
import com.galladex.hzims.operational.access.vo.OperAccessPlanVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.cache.DictCache;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class OperAccessPlanWrapper extends BaseEntityWrapper<OperAccessPlanEntity,OperAccessPlanVO> {

    public static OperAccessPlanWrapper build() {
        return new OperAccessPlanWrapper();
    }

    @Override
    public OperAccessPlanVO entityVO(OperAccessPlanEntity entity) {
        OperAccessPlanVO vo = BeanUtil.copy(entity,OperAccessPlanVO.class);

        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());
        User manager = UserCache.getUser(entity.getManager());
        // The technical lead is read from the entity's techLead field and goes into techLeadName
        // below.
        User techLeader = UserCache.getUser(entity.getTechLead());

        // Each of the four lookups is wrapped in its own Optional, so one missing user nulls only
        // its own name.
        vo.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        vo.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));
        vo.setManagerName(Optional.ofNullable(manager).map(User::getName).orElse(null));
        vo.setTechLeadName(Optional.ofNullable(techLeader).map(User::getName).orElse(null));
        // The status comes from the entity, not from the VO, so this does not depend on the copy
        // step.
        vo.setStatusName(DictCache.getValue("access_plan_status",entity.getStatus()));


        return vo;
    }
}
