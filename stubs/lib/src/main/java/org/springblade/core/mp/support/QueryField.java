/*
 * Stand-in for BladeX org.springblade.core.mp.support.QueryField (not in open SpringBlade): marks a query
 * property with the SQL condition that Condition.getQueryWrapper(entity, query) applies to it.
 */
package org.springblade.core.mp.support;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 查询条件，%s 依次为字段名与属性名，如 "%s=#{%s}"
 */
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface QueryField {

	String condition() default "%s=#{%s}";

}
