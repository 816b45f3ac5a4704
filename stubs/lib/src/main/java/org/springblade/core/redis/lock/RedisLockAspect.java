/*
 * Stand-in for the lock aspect of BladeX blade-starter-redis (not served by any registry): takes the lock named by
 * @RedisLock in Redis (SET NX with expiry, released by compare-and-delete), re-entrant within one thread.
 */
package org.springblade.core.redis.lock;

import lombok.RequiredArgsConstructor;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.context.expression.MethodBasedEvaluationContext;
import org.springframework.core.DefaultParameterNameDiscoverer;
import org.springframework.core.ParameterNameDiscoverer;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.data.redis.core.script.RedisScript;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * redis 分布式锁切面
 */
@Aspect
@RequiredArgsConstructor
public class RedisLockAspect {

	/**
	 * 等待获取锁的最长时间
	 */
	private static final long WAIT_MILLIS = 30_000L;
	/**
	 * 锁自动过期时间，防止持有者宕机后死锁
	 */
	private static final Duration LEASE_TIME = Duration.ofSeconds(60);
	private static final long RETRY_MILLIS = 100L;

	private static final RedisScript<Long> UNLOCK_SCRIPT = new DefaultRedisScript<>(
		"if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end", Long.class);

	private static final ExpressionParser PARSER = new SpelExpressionParser();
	private static final ParameterNameDiscoverer NAME_DISCOVERER = new DefaultParameterNameDiscoverer();

	/**
	 * 本线程已持有的锁及重入次数
	 */
	private static final ThreadLocal<Map<String, Integer>> HELD = ThreadLocal.withInitial(HashMap::new);

	private final String owner = UUID.randomUUID().toString();
	private final StringRedisTemplate redisTemplate;

	@Around(value = "@annotation(redisLock)", argNames = "point,redisLock")
	public Object around(ProceedingJoinPoint point, RedisLock redisLock) throws Throwable {
		String lockName = getLockName(point, redisLock);
		Map<String, Integer> held = HELD.get();
		Integer count = held.get(lockName);
		if (count != null) {
			held.put(lockName, count + 1);
			try {
				return point.proceed();
			} finally {
				held.put(lockName, count);
			}
		}
		String token = owner + ":" + Thread.currentThread().getId();
		if (!tryLock(lockName, token)) {
			throw new ServiceException("获取锁超时：" + lockName);
		}
		held.put(lockName, 1);
		try {
			return point.proceed();
		} finally {
			held.remove(lockName);
			redisTemplate.execute(UNLOCK_SCRIPT, Collections.singletonList(lockName), token);
		}
	}

	private boolean tryLock(String lockName, String token) throws InterruptedException {
		long deadline = System.currentTimeMillis() + WAIT_MILLIS;
		do {
			if (Boolean.TRUE.equals(redisTemplate.opsForValue().setIfAbsent(lockName, token, LEASE_TIME))) {
				return true;
			}
			Thread.sleep(RETRY_MILLIS);
		} while (System.currentTimeMillis() < deadline);
		return false;
	}

	private String getLockName(ProceedingJoinPoint point, RedisLock redisLock) {
		String name = redisLock.value();
		if (StringUtil.isBlank(redisLock.param())) {
			return name;
		}
		Method method = ((MethodSignature) point.getSignature()).getMethod();
		MethodBasedEvaluationContext context = new MethodBasedEvaluationContext(point.getTarget(), method, point.getArgs(), NAME_DISCOVERER);
		Object param = PARSER.parseExpression(redisLock.param()).getValue(context);
		return name.endsWith(":") ? name + param : name + ":" + param;
	}

}
