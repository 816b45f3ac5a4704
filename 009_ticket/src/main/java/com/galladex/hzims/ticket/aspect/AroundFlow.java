package com.galladex.hzims.ticket.aspect;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 流程的环绕切面
 *
 */
@Retention(RetentionPolicy.RUNTIME)

@Target(ElementType.METHOD)
@Documented()
public @interface AroundFlow {


}
