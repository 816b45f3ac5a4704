/*
 * Stand-in for BladeX org.springblade.core.redis.lock.RedisLock (blade-starter-redis, not served by any registry):
 * runs the annotated method under a Redis lock; RedisLockAspect does the locking.
 */
package org.springblade.core.redis.lock;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 分布式锁注解，锁名为 value 与 param 的 SpEL 取值拼接
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface RedisLock {

	/**
	 * 锁名前缀
	 */
	String value();

	/**
	 * 锁名参数，SpEL 表达式，如 #user.id
	 */
	String param() default "";

	/**
	 * 锁类型
	 */
	LockType type() default LockType.REENTRANT;

}
