/*
 * Base for services whose records are keyed by station code and fill date. Subclasses supply the
 * two column getters. The base uses them both to build query conditions and to read values from an
 * entity, which gives every subclass the same duplicate check on save and the same filtered, paged
 * listing.
 */
package com.galladex.hzims.operational.fill.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.galladex.hzims.operational.fill.vo.QueryVo;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.StringUtil;

/**
 * <p>
 * 按站点、填报日期填报的服务基类：同一站点同一填报日期只保留一条，按站点和填报日期区间分页
 * </p>
 *
 */
public abstract class StationFillServiceImpl<M extends BaseMapper<T>, T extends BaseEntity> extends BaseServiceImpl<M, T> {

    /**
     * 站点编号字段
     */
    protected abstract SFunction<T, String> stationCode();

    /**
     * 填报日期字段
     */
    protected abstract SFunction<T, ?> fillDate();

    /**
     * 新增或修改，同一站点同一填报日期已有其他记录时不允许保存
     */
    public boolean saveUpdate(T entity) {
        // getEntityClass gives the wrapper the concrete entity type, because the generic T alone
        // is not known at runtime.
        LambdaQueryWrapper<T> wrapper = Wrappers.lambdaQuery(getEntityClass());
        // Another row with the same station and date counts as a duplicate. On update the row's
        // own id is excluded, so resaving it passes.
        wrapper.eq(stationCode(), stationCode().apply(entity))
                .eq(fillDate(), fillDate().apply(entity))
                .ne(Func.isNotEmpty(entity.getId()), BaseEntity::getId, entity.getId());
        // A duplicate throws instead of returning false, so the caller receives the error message.
        if (count(wrapper) > 0) {
            throw new ServiceException("该站点该日期已填报，请勿重复填报");
        }
        // saveOrUpdate inserts or updates depending on the entity's id.
        return saveOrUpdate(entity);
    }

    /**
     * 分页查询，查询条件：startTime,endTime,stationCode
     */
    protected IPage<T> pageQuery(QueryVo filter, Query query) {
        LambdaQueryWrapper<T> wrapper = Wrappers.lambdaQuery(getEntityClass());
        // Station code is an exact match, and the date bounds compare the fill date with the given
        // strings, both inclusive. Blank filters are skipped, and results come newest date first.
        wrapper.eq(StringUtil.isNotBlank(filter.getStationCode()), stationCode(), filter.getStationCode())
                .ge(StringUtil.isNotBlank(filter.getStartTime()), fillDate(), filter.getStartTime())
                .le(StringUtil.isNotBlank(filter.getEndTime()), fillDate(), filter.getEndTime())
                .orderByDesc(fillDate());
        return page(Condition.getPage(query), wrapper);
    }
}
