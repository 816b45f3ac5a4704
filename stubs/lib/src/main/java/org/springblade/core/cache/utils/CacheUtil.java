/*
 * Stand-in for BladeX org.springblade.core.cache.utils.CacheUtil (blade-starter-cache, not served by any registry).
 * Open SpringBlade keeps the same helper as org.springblade.core.tool.utils.CacheUtil (blade-core-tool, backed by
 * the Redis CacheManager of RedisTemplateConfiguration); this class joins it under the BladeX name, and like BladeX
 * answers null for a key that is not cached.
 */
package org.springblade.core.cache.utils;

import org.springblade.core.tool.utils.Func;
import org.springframework.cache.Cache;

/**
 * 缓存工具类：put(cacheName, keyPrefix, key, value) 等继承自 blade-core-tool
 */
public class CacheUtil extends org.springblade.core.tool.utils.CacheUtil {

	/**
	 * 获取缓存，未缓存时返回 null
	 *
	 * @param cacheName 缓存名
	 * @param keyPrefix 缓存键前缀
	 * @param key       缓存键值
	 * @return Object
	 */
	public static Object get(String cacheName, String keyPrefix, Object key) {
		if (Func.hasEmpty(cacheName, keyPrefix, key)) {
			return null;
		}
		Cache.ValueWrapper wrapper = getCache(cacheName).get(keyPrefix.concat(String.valueOf(key)));
		return wrapper == null ? null : wrapper.get();
	}

}
