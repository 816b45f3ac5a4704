package com.galladex.hzims.common.utils;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.springblade.core.mp.support.Query;

/**
 * 分页、查询条件工具，与 {@link org.springblade.core.mp.support.Condition} 一致，委托其实现
 */
public class Condition {

    /**
     * 转化成 mybatis plus 中的 Page
     *
     * @param query 查询条件
     * @return IPage
     */
    public static <T> IPage<T> getPage(Query query) {
        // Pure delegation: paging and wrapper building follow
        // org.springblade.core.mp.support.Condition, not this class.
        return org.springblade.core.mp.support.Condition.getPage(query);
    }

    /**
     * 获取 mybatis plus 中的 LambdaQueryWrapper：entity 的非空属性为等值条件，
     * query 中标注了 {@link org.springblade.core.mp.support.QueryField} 且值非空的属性按注解的条件拼接
     *
     * @param entity 实体
     * @param query  查询对象
     * @return LambdaQueryWrapper
     */
    public static <T> LambdaQueryWrapper<T> getQueryWrapper(T entity, Object query) {
        return org.springblade.core.mp.support.Condition.getQueryWrapper(entity, query);
    }

}
