/*
 * Stand-in for the lock auto-configuration of BladeX blade-starter-redis (not served by any registry):
 * registers RedisLockAspect when Redis is configured.
 */
package org.springblade.core.redis.config;

import org.springblade.core.redis.lock.RedisLockAspect;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * redis 分布式锁配置
 */
@Configuration(proxyBeanMethods = false)
@ConditionalOnClass(StringRedisTemplate.class)
@AutoConfigureAfter(RedisAutoConfiguration.class)
public class RedisLockConfiguration {

	@Bean
	@ConditionalOnBean(StringRedisTemplate.class)
	public RedisLockAspect redisLockAspect(StringRedisTemplate stringRedisTemplate) {
		return new RedisLockAspect(stringRedisTemplate);
	}

}
