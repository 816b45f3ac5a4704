package com.galladex.hzims.operational.fill.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.galladex.hzims.operational.fill.entity.StorageEntity;
import com.galladex.hzims.operational.fill.mapper.StorageMapper;
import com.galladex.hzims.operational.fill.service.StorageService;
import com.galladex.hzims.operational.fill.vo.QueryVo;

import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class StorageServiceImpl extends StationFillServiceImpl<StorageMapper, StorageEntity> implements StorageService {

    /**
     * Supplies the station-code column that the base class uses for the
     * one-record-per-station-and-date check and for the station filter in paging.
     */
    @Override
    protected SFunction<StorageEntity, String> stationCode() {
        return StorageEntity::getStationCode;
    }

    /**
     * Supplies the fill-date column used by the duplicate check, the date range filter and the
     * newest-first ordering.
     */
    @Override
    protected SFunction<StorageEntity, ?> fillDate() {
        return StorageEntity::getFillDate;
    }

    /**
     * Unlike the other station services, this one returns entities directly, with no view wrapper.
     */
    @Override
    public R<IPage<StorageEntity>> pageCondition(QueryVo filter, Query query) {
        return R.data(pageQuery(filter, query));
    }
}
