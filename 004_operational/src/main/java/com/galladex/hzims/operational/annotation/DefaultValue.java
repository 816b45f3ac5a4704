/*
 * Declares an annotation, kept at runtime, for fields or other annotations; it carries a name and
 * a value string, and both may be omitted.
 */
package com.galladex.hzims.operational.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @ClassName DefaultValue.java
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.ANNOTATION_TYPE})
public @interface DefaultValue {
	String name() default "";

	String value() default "";
}
