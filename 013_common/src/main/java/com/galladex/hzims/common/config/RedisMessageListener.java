package com.galladex.hzims.common.config;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Redis 消息监听：标注在 Spring Bean 的方法上，该方法接收 topic 频道发布的消息。
 * 方法只有一个 String 参数，即消息内容。
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RedisMessageListener {

    /**
     * 监听的频道
     */
    String topic();

}
