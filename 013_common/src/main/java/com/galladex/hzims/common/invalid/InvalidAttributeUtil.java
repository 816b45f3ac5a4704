/*
 * Shared path-walking helpers for the two constraint validators. getValue follows a dot-separated
 * path through maps and JavaBean getters, and isEmpty decides what counts as a missing value.
 */
package com.galladex.hzims.common.invalid;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Map;

import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.beans.BeanUtils;
import org.springframework.util.ReflectionUtils;

/**
 * 参数校验注解的属性取值工具
 */
final class InvalidAttributeUtil {

    private static final String PATH_SEPARATOR = ".";

    private InvalidAttributeUtil() {
    }

    /**
     * 按属性路径取值，路径为空时返回对象本身；路径中任一级为空时返回 null
     *
     * @param target    对象
     * @param attribute 属性路径，以"."分隔，Map 按键取值，对象按属性（getter）取值
     * @return 属性值
     */
    static Object getValue(Object target, String attribute) {
        if (StringUtil.isBlank(attribute)) {
            return target;
        }
        Object current = target;
        // Each segment is trimmed, so "req. status" walks req and then status.
        for (String name : StringUtil.delimitedListToStringArray(attribute, PATH_SEPARATOR)) {
            // A null at any level ends the walk with null. For example, "req.status" on an object
            // whose req is null returns null.
            if (current == null) {
                return null;
            }
            current = getProperty(current, name.trim());
        }
        return current;
    }

    /**
     * 判断值是否为空：null、空白字符串、空数组、空集合、空 Map
     *
     * @param value 值
     * @return 是否为空
     */
    static boolean isEmpty(Object value) {
        // Strings are checked for blankness first, so text made only of whitespace counts as
        // empty.
        if (value instanceof CharSequence) {
            return StringUtil.isBlank((CharSequence) value);
        }
        return ObjectUtil.isEmpty(value);
    }

    /**
     * 取对象的一级属性
     */
    private static Object getProperty(Object bean, String name) {
        // Maps are read by key, so a path works through both Map parameters and ordinary beans.
        if (bean instanceof Map) {
            return ((Map<?, ?>) bean).get(name);
        }
        PropertyDescriptor descriptor = BeanUtils.getPropertyDescriptor(bean.getClass(), name);
        // An unknown property, or one without a getter, yields null, which the validators then
        // treat as empty.
        if (descriptor == null || descriptor.getReadMethod() == null) {
            return null;
        }
        Method readMethod = descriptor.getReadMethod();
        // Lets getters declared on non-public classes be invoked.
        ReflectionUtils.makeAccessible(readMethod);
        return ReflectionUtils.invokeMethod(readMethod, bean);
    }

}
