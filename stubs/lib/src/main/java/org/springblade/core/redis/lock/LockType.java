/*
 * Stand-in for BladeX org.springblade.core.redis.lock.LockType (blade-starter-redis, not served by any registry).
 */
package org.springblade.core.redis.lock;

/**
 * 锁类型
 */
public enum LockType {

	/**
	 * 可重入锁：同一线程可多次获得同一把锁
	 */
	REENTRANT

}
