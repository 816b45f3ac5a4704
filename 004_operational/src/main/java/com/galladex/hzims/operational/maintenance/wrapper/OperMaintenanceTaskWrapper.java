/*
 * Converts a maintenance task entity into its view object. Properties are copied, creator and
 * updater names come from the user cache, and anomaly, type and status codes become dictionary
 * labels. The disposer field, a comma-separated list of user ids, becomes a comma-separated list
 * of names.
 */
package com.galladex.hzims.operational.maintenance.wrapper;

import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenanceTaskVO;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.cache.DictCache;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * @ClassName : OperMaintenanceTaskWrapper
 */
public class OperMaintenanceTaskWrapper extends BaseEntityWrapper<OperMaintenanceTaskEntity, OperMaintenanceTaskVO> {

    public static OperMaintenanceTaskWrapper build() {
        return new OperMaintenanceTaskWrapper();
    }

    @Override
    public OperMaintenanceTaskVO entityVO(OperMaintenanceTaskEntity entity) {
        OperMaintenanceTaskVO vo = BeanUtil.copy(entity, OperMaintenanceTaskVO.class);
        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());
        vo.setCreateUserName(Optional.ofNullable(createUser)
                .map(User::getName).orElse(null));
        vo.setUpdateUserName(Optional.ofNullable(updateUser)
                .map(User::getName).orElse(null));
        vo.setIsAnomalyValue(DictCache.getValue("yes_no", vo.getIsAnomaly()));
        vo.setTypeCodeValue(DictCache.getValue("maintenance_type_code", vo.getTypeCode()));
        vo.setStatusValue(DictCache.getValue("maintenance_task_status", vo.getStatus()));

        // disposer holds comma-separated user ids
        String disposerName = Optional.ofNullable(entity.getDisposer())
                .map(s -> {
                    // For example, "12,34" splits into "12" and "34". Each piece must be a plain
                    // decimal number, because Long.parseLong throws on spaces or on empty pieces,
                    // such as the one produced by "12,,34".
                    List<String> disposerList = Arrays.stream(s.split(",")).collect(Collectors.toList());
                    return disposerList.stream()
                            .map(d -> {
                                User user = UserCache.getUser(Long.parseLong(d));
                                // An unknown id gives an empty name but keeps its position, so
                                // "12,99" with 99 missing from the cache becomes the first name
                                // followed by a trailing comma.
                                return Optional.ofNullable(user).map(User::getName).orElse("");
                            }).collect(Collectors.joining(","));
                }).orElse("");

        // A null disposer produces an empty string here, not null.
        vo.setDisposerName(disposerName);
        return vo;
    }

}
