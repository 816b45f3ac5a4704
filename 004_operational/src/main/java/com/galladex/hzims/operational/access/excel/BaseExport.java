/*
 * Base for export rows; it resolves user ids to display names through the user cache.
 */
package com.galladex.hzims.operational.access.excel;

import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * @Classname BaseExport
 * @Description 基本导出实体
 */
public abstract class BaseExport {


    protected String getUserName(Long uid) {
        // 优先获取缓存信息
        User user = UserCache.getUser(uid);
        // On a cache miss this returns the id as text, and a null id gives an empty string.
        return user != null ? user.getName() : uid != null ? uid.toString() : "";
    }


}
