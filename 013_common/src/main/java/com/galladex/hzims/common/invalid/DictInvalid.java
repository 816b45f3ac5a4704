/*
 * Declares a Bean Validation constraint, checked by DictInvalidValidator, for a field or a method
 * parameter. The annotated value, or the value at an optional dot-separated path inside it, must
 * be one of the keys of the named dictionary.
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
 * 数据字典校验：被校验的值必须是数据字典 dictKey 中的某个字典键值。
 * <p>
 * 标注在属性上时校验属性本身的值；标注在接口参数上时，可用 attribute 指定参数中的属性路径，
 * 如 "req.status"、"variables.handleStatus"（Map 按键取值，对象按属性取值）。
 * 值为空时不做校验，是否必填由 {@link javax.validation.constraints.NotNull}、{@link ObjectRequiredInvalid} 负责。
 * </p>
 */
@Documented
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = DictInvalidValidator.class)
public @interface DictInvalid {

    /**
     * 数据字典编号
     */
    String dictKey();

    /**
     * 待校验的属性路径，以"."分隔，为空时校验被标注的值本身
     */
    String attribute() default "";

    /**
     * 校验失败时的提示
     */
    String message() default "数据字典中不存在该值";

    // groups and payload are members that every Bean Validation constraint annotation must
    // declare.
    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

}
