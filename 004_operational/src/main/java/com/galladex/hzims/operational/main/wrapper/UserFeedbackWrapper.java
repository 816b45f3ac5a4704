/*
 * Converts a user feedback entity into its view object by copying matching fields and adding the
 * names of the user who created it and the user who replied. A user missing from the cache yields
 * a null name rather than an error.
 */
package com.galladex.hzims.operational.main.wrapper;

import com.galladex.hzims.operational.main.entity.UserFeedbackEntity;
import com.galladex.hzims.operational.main.vo.UserFeedbackVo;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * @ClassName: UserFeedbackWrapper
 */
public class UserFeedbackWrapper extends BaseEntityWrapper<UserFeedbackEntity, UserFeedbackVo> {
    /**
     * Creates a fresh, stateless wrapper each time it is called.
     */
    public static UserFeedbackWrapper build(){
        return new UserFeedbackWrapper();
    }
    @Override
    public UserFeedbackVo entityVO(UserFeedbackEntity userFeedbackEntity) {
        UserFeedbackVo userFeedbackVo = BeanUtil.copy(userFeedbackEntity, UserFeedbackVo.class);
        User createUser = UserCache.getUser(userFeedbackEntity.getCreateUser());
        User replyUser = UserCache.getUser(userFeedbackEntity.getReplyUser());
        // The assert only runs when the JVM enables assertions; without them a null copy fails at
        // the next setter.
        assert userFeedbackVo != null;
        userFeedbackVo.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        userFeedbackVo.setReplyUserName(Optional.ofNullable(replyUser).map(User::getName).orElse(null));
        return userFeedbackVo;
    }
}
