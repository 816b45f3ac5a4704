/*
 * Checks ObjectRequiredInvalid by resolving each configured path with InvalidAttributeUtil and
 * reporting every empty path as a separate violation.
 */
package com.galladex.hzims.common.invalid;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * {@link ObjectRequiredInvalid} 的校验器
 */
public class ObjectRequiredInvalidValidator implements ConstraintValidator<ObjectRequiredInvalid, Object> {

    private String[] attributes;

    @Override
    public void initialize(ObjectRequiredInvalid constraintAnnotation) {
        this.attributes = constraintAnnotation.attributes();
    }

    @Override
    public boolean isValid(Object value, ConstraintValidatorContext context) {
        // A null target fails with the default message, and no attribute paths are checked.
        if (value == null) {
            return false;
        }
        // 收集为空的属性，每个属性给出一条提示
        List<String> emptyAttributes = Stream.of(attributes)
                .filter(attribute -> InvalidAttributeUtil.isEmpty(InvalidAttributeUtil.getValue(value, attribute)))
                .collect(Collectors.toList());
        if (emptyAttributes.isEmpty()) {
            return true;
        }
        // The template is read before the default violation is disabled. For example, if req.id
        // and req.name are both empty, two messages are produced, prefixed with [req.id] and
        // [req.name].
        String messageTemplate = context.getDefaultConstraintMessageTemplate();
        context.disableDefaultConstraintViolation();
        emptyAttributes.forEach(attribute -> context
                .buildConstraintViolationWithTemplate("[" + attribute + "]" + messageTemplate)
                .addConstraintViolation());
        return false;
    }

}
