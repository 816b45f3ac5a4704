/*
 * Validates DictInvalid values in three steps. It resolves the configured attribute path, then
 * matches the value's string form against the keys of the cached dictionary list. On failure it
 * replaces the default message with one prefixed by the path.
 */
package com.galladex.hzims.common.invalid;

import java.util.List;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.cache.DictCache;
import org.springblade.system.entity.Dict;

/**
 * {@link DictInvalid} 的校验器：值须为数据字典中的字典键值
 */
public class DictInvalidValidator implements ConstraintValidator<DictInvalid, Object> {

    private String dictKey;

    private String attribute;

    @Override
    public void initialize(DictInvalid constraintAnnotation) {
        this.dictKey = constraintAnnotation.dictKey();
        this.attribute = constraintAnnotation.attribute();
    }

    @Override
    public boolean isValid(Object value, ConstraintValidatorContext context) {
        Object dictValue = InvalidAttributeUtil.getValue(value, attribute);
        // 空值不校验
        if (InvalidAttributeUtil.isEmpty(dictValue)) {
            return true;
        }
        // Compared as a string, so an Integer 2 must match a dictionary key stored as "2".
        String key = Func.toStr(dictValue);
        List<Dict> dictList = DictCache.getList(dictKey);
        // A missing or empty dictionary makes every non-empty value invalid.
        boolean valid = CollectionUtil.isNotEmpty(dictList)
                && dictList.stream().anyMatch(dict -> key.equals(dict.getDictKey()));
        if (!valid) {
            context.disableDefaultConstraintViolation();
            // For example, attribute "req.status" yields "[req.status]" followed by the message
            // template; with no attribute, no prefix is added.
            String prefix = StringUtil.isBlank(attribute) ? "" : "[" + attribute + "]";
            context.buildConstraintViolationWithTemplate(prefix + context.getDefaultConstraintMessageTemplate())
                    .addConstraintViolation();
        }
        return valid;
    }

}
