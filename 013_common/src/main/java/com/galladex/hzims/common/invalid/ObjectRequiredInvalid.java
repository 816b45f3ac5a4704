/*
 * Declares a Bean Validation constraint, checked by ObjectRequiredInvalidValidator. The annotated
 * value must be non-null, and every listed dot-separated attribute path must resolve to a
 * non-empty value. With no attributes listed, only the null check applies.
 */
package com.galladex.hzims.common.invalid;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * 对象必填属性校验：被标注的对象不能为空，且 attributes 中列出的每个属性都不能为空。
 * <p>
 * 属性路径以"."分隔，如 "req.id"、"completeTask.taskId"、"variables.pass"（Map 按键取值，对象按属性取值）。
 * 空字符串、空白字符串、空集合、空 Map 均视为空。
 * </p>
 */
@Documented
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = ObjectRequiredInvalidValidator.class)
public @interface ObjectRequiredInvalid {

    /**
     * 必填的属性路径
     */
    String[] attributes() default {};

    /**
     * 校验失败时的提示，前面会加上为空的属性路径
     */
    String message() default "参数不能为空";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

}
