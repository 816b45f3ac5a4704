package com.galladex.hzims.ticket.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 默认值注解
 *
 */

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.ANNOTATION_TYPE})
public @interface DefaultValue {

    /**
     * 此注解的含义
     *
     * @return
     */
    String name() default "";

    /**
     * 默认值
     *
     * @return
     */
    String value() default "";
}
