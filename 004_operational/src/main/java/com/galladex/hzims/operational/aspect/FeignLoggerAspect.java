/*
 * Counts calls to Feign client methods in the data-search packages, keeping one Redis counter per
 * method name. The pointcut picks out those methods, and the before-advice updates the counter
 * through the injected StringRedisTemplate just before each call runs.
 */
package com.galladex.hzims.operational.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * @ClassName FeignLoggerAspect.java
 * @Description 日志
 */
@Aspect
@Component
public class FeignLoggerAspect {
	private static final Logger log = LoggerFactory.getLogger(FeignLoggerAspect.class);

	private final StringRedisTemplate redisTemplate;

	/**
	 * 数据查询模块 Feign 客户端调用切入点
	 */
	@Pointcut("execution(* com.galladex.hzinfo.datasearch..*Client.*(..))")
	private void pointCut() {
	}

	/**
	 * 连接点执行前，按方法名在 Redis 中累计调用次数
	 *
	 * @param joinPoint join point for advice
	 */
	@Before(value = "pointCut()")
	public void interceptor(JoinPoint joinPoint) {
		final Signature signature = joinPoint.getSignature();

		// The method name is appended with no separator and without its class, so getData on two
		// different clients updates the same key ending in statisticsgetData.
		final String methodName = "hzims:operational:feign:statistics" + signature.getName();
		// A new key starts at the string "1" and later calls increment it, so the third call
		// leaves the counter at 3.
		if (redisTemplate.hasKey(methodName)) {
			redisTemplate.opsForValue().increment(methodName);
		} else {
			redisTemplate.opsForValue().set(methodName, "1");
		}

	}

	public FeignLoggerAspect(final StringRedisTemplate redisTemplate) {
		this.redisTemplate = redisTemplate;
	}
}
