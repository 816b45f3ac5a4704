/*
 * Counts remote client calls in Redis: before any method of a class whose name ends in Client
 * under the data-search package runs, a counter keyed by that method's name is created at 1 or
 * incremented.
 */
package com.galladex.hzims.aspect;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * @Class:FeignLoggerAspect
 * @Descripate:为Feign调用登记次数
 */
@Slf4j
@Aspect
@Component
@AllArgsConstructor
public class FeignLoggerAspect {


    private final StringRedisTemplate redisTemplate;

    @Pointcut("execution(* com.galladex.hzinfo.datasearch..*Client.*(..))")
    private void pointCut() {
    }

    /**
     * 次数记录
     *
     * @param joinPoint
     */
    @Before("pointCut()")
    public void interceptor(JoinPoint joinPoint) {
        Signature signature = joinPoint.getSignature();
        // The fixed prefix is joined directly to the method name with no separator, e.g. a call to
        // getById uses the key hzims:equipment:feign:statisticsgetById; same-named methods on
        // different clients share one counter.
        String methodName = "hzims:equipment:feign:statistics" + signature.getName();
        if (redisTemplate.hasKey(methodName)) {
            redisTemplate.opsForValue().increment(methodName);
        } else {
            redisTemplate.opsForValue().set(methodName, "1");
        }
    }
}
