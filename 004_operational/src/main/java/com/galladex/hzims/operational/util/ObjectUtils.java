/*
 * Turns objects into flat maps of field names to text for templates or exports. objectToMap reads
 * every field declared on the object's class and its superclasses, and objToMapList applies it to
 * each list element and adds a one-based index key.
 */
package com.galladex.hzims.operational.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;

/**
 * 对象转换为map类工具
 **/
public class ObjectUtils {

    private static final Logger log = LoggerFactory.getLogger(ObjectUtils.class);

    public static Map<String, Object> objectToMap(Object obj) {
        Map<String, Object> result = new HashMap<>();
        // An object that ObjectUtil treats as empty yields an empty map.
        if (ObjectUtil.isNotEmpty(obj) && null != obj.getClass()) {
                Class<?> clazz = obj.getClass();
                List<Field> fieldList = new ArrayList<>();
                while (clazz != null) {
                    // Subclass fields are listed before superclass fields, so when names repeat
                    // the superclass value is put last and wins; static fields are included too.
                    fieldList.addAll(Arrays.asList(clazz.getDeclaredFields()));
                    clazz = clazz.getSuperclass();
                }
                fieldList.forEach(field -> {
                    field.setAccessible(true);
                    Object value;
                    try {
                        value = field.get(obj);
                    } catch (IllegalAccessException e) {
                        throw new ServiceException("获取属性性出错");
                    }
                    // List-valued fields are left out of the map entirely.
                    if (value instanceof List) {
                        return;
                    }
                    // Null becomes an empty string; other values become their toString text with
                    // each CR LF pair removed, while a lone line feed stays.
                    result.put(field.getName(),
                            Optional.ofNullable(value).map(v -> v.toString().replaceAll("\r\n", "")).orElse("")
                    );
                });
        }
        return result;
    }

    /**
     * 对象数组转Map结果集
     * @param objects T
     * @return List<Map<String, Object>>
     */
    public static <T> List<Map<String, Object>> objToMapList(List<T> objects) {
        List<Map<String, Object>> result = new ArrayList<>();
        if(CollectionUtil.isNotEmpty(objects)) {
            // The counter advances for every element, so index matches list position even though
            // an empty element gets no index: [a, empty, b] gives a index 1 and b index 3.
            AtomicInteger i = new AtomicInteger(1);
            result = objects.stream().map(object -> {
                Map<String, Object> map = objectToMap(object);
                if (ObjectUtil.isNotEmpty(object)) {
                    map.put("index", i.get());
                }
                i.getAndIncrement();
                return map;
            }).collect(Collectors.toList());
        }
        return result;
    }
}
