/*
 * Converts a maintenance library entity into its view object by copying properties with matching
 * names, then adding display values. These are the creator and updater names from the user cache,
 * dictionary labels for type and rule type, the maintenance model description, and a flag that
 * tells whether a plan was already generated this month. build() returns a new wrapper, and the
 * wrapper keeps no state of its own.
 */
package com.galladex.hzims.operational.maintenance.wrapper;

import com.galladex.hzims.common.utils.DateUtil;
import com.galladex.hzims.operational.maintenance.OperationalContants;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceLibraryEntity;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenanceLibraryVO;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.cache.DictCache;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * @ClassName : OperMaintenanceLibraryWrapper
 */
public class OperMaintenanceLibraryWrapper extends BaseEntityWrapper<OperMaintenanceLibraryEntity, OperMaintenanceLibraryVO> {

    public static OperMaintenanceLibraryWrapper build() {
        return new OperMaintenanceLibraryWrapper();
    }

    @Override
    public OperMaintenanceLibraryVO entityVO(OperMaintenanceLibraryEntity entity) {
        OperMaintenanceLibraryVO vo = BeanUtil.copy(entity, OperMaintenanceLibraryVO.class);
        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());
        // If a user id is not in the cache, the name is left null and no error is raised.
        vo.setCreateUserName(Optional.ofNullable(createUser)
                .map(User::getName).orElse(null));
        vo.setUpdateUserName(Optional.ofNullable(updateUser)
                .map(User::getName).orElse(null));
        vo.setTypeCodeValue(DictCache.getValue("maintenance_type_code", vo.getTypeCode()));
        vo.setRuleTypeValue(DictCache.getValue("maintenance_rule_type", vo.getRuleType()));

        // Takes the first enum constant whose code matches. When nothing matches, including when
        // the model is null, maintenanceModelName keeps whatever value the copy left.
        Optional<OperationalContants.ModelEnum> optional = Arrays.stream(OperationalContants.ModelEnum.values()).filter(p -> p.getCode().equals(entity.getMaintenanceModel())).findFirst();
        if (optional.isPresent()) {
            vo.setMaintenanceModelName(optional.get().getDesc());
        }
        LocalDateTime createPlanTime = DateUtil.DateToLocalDateTime(entity.getCreatePlanTime());
        if (ObjectUtil.isNotEmpty(createPlanTime)) {
            // plan already generated this month
            YearMonth carYearMonth = YearMonth.now();
            // Both year and month are compared, so a plan created in this same month of an earlier
            // year does not count. The sign is only set to true here and is never cleared.
            YearMonth obtainYearMonth = YearMonth.from(createPlanTime);
            if(carYearMonth.equals(obtainYearMonth)){
                vo.setGenerateSign(true);
            }
        }
        return vo;
    }
}
