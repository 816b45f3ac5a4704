package com.galladex.hzims.message.log.aspect;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 消息推送日志注解：标注在推送方法上，推送完成后按推送类型记录推送日志
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SaveLog {

    /**
     * 推送类型：appPush、smsPush、mailPush、websocketPush
     */
    String type();

}
