/*
 * Builds the view object for an access task. It adds the creator, updater and handler names and
 * the status label from the access_task_status dictionary. entityVO passes its work to a generic
 * method, so subtypes of the task entity go through the same conversion. A list helper applies
 * that conversion to each element.
 */
package com.galladex.hzims.operational.access.wrapper;

import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.vo.OperAccessTaskVO;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.cache.DictCache;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class OperAccessTaskWrapper extends BaseEntityWrapper<OperAccessTaskEntity, OperAccessTaskVO> {

    public static OperAccessTaskWrapper build() {
        return new OperAccessTaskWrapper();
    }

    @Override
    public OperAccessTaskVO entityVO(OperAccessTaskEntity entity) {
        // The work is delegated so that the override and the generic path always give the same
        // result.
        return entityVOExtras(entity);
    }

    /**
     * Any subtype of the task entity is accepted, but the result is always a plain
     * OperAccessTaskVO. Fields that exist only on the subtype are copied only if the VO has
     * properties with the same names.
     */
    public <T extends OperAccessTaskEntity> OperAccessTaskVO entityVOExtras(T entity) {
        OperAccessTaskVO vo = BeanUtil.copy(entity, OperAccessTaskVO.class);

        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());
        User handlerName = UserCache.getUser(entity.getHandler());

        vo.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        vo.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));
        // Despite its variable name, handlerName holds the User; its name, or null if the handler
        // id is unknown, goes into the VO.
        vo.setHandlerName(Optional.ofNullable(handlerName).map(User::getName).orElse(null));
        vo.setStatusName(DictCache.getValue("access_task_status", entity.getStatus()));

        return vo;
    }


    /**
     * The result keeps the input order, and an empty list gives an empty list. A null list throws
     * a NullPointerException when stream is called.
     */
    public List<OperAccessTaskVO> listVOExtras(List<? extends OperAccessTaskEntity> list) {
        return list.stream().map(this::entityVOExtras).collect(Collectors.toList());
    }
}
