/*
 * Stand-in for BladeX org.springblade.core.cache.utils.CacheUtil (blade-starter-cache, not served by any registry).
 * Open SpringBlade keeps the same helper as org.springblade.core.tool.utils.CacheUtil (blade-core-tool, backed by
 * the Redis CacheManager of RedisTemplateConfiguration); this class joins it under the BladeX name.
 */
package org.springblade.core.cache.utils;

/**
 * 缓存工具类：get(cacheName, keyPrefix, key) / put(cacheName, keyPrefix, key, value) 等继承自 blade-core-tool
 */
public class CacheUtil extends org.springblade.core.tool.utils.CacheUtil {

}
