/*
 * Stand-in for BladeX org.springblade.system.user.cache.UserCache (blade-user API, not served by any registry):
 * reads users through IUserClient and keeps them in the cache.
 */
package org.springblade.system.user.cache;

import org.springblade.core.cache.utils.CacheUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;

/**
 * 用户缓存工具类
 */
public class UserCache {

	private static final String USER_CACHE = "blade:user";
	private static final String USER_CACHE_ID = "user:id:";

	private static IUserClient userClient;

	private static IUserClient getUserClient() {
		if (userClient == null) {
			userClient = SpringUtil.getBean(IUserClient.class);
		}
		return userClient;
	}

	/**
	 * 获取用户
	 *
	 * @param userId 用户id
	 * @return User，找不到时为 null
	 */
	public static User getUser(Long userId) {
		if (userId == null) {
			return null;
		}
		return CacheUtil.get(USER_CACHE, USER_CACHE_ID, userId, () -> {
			R<User> result = getUserClient().userInfoById(userId);
			return result != null && result.isSuccess() ? result.getData() : null;
		});
	}

}
