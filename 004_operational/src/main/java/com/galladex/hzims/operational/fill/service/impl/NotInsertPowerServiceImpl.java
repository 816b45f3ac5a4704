/*
 * Binds not-inserted power fill records to the shared station-and-date base service. It supplies
 * the station code and fill date columns that the base uses for its duplicate check on save and
 * for its filters. It then turns the base's page of entities into view objects for the response.
 */
package com.galladex.hzims.operational.fill.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.galladex.hzims.operational.fill.entity.NotInsertPowerEntity;
import com.galladex.hzims.operational.fill.mapper.NotInsertPowerMapper;
import com.galladex.hzims.operational.fill.service.NotInsertPowerService;
import com.galladex.hzims.operational.fill.vo.NotInsertPowerVo;
import com.galladex.hzims.operational.fill.vo.QueryVo;
import com.galladex.hzims.operational.fill.wrapper.NotInsertPowerWrapper;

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
public class NotInsertPowerServiceImpl extends StationFillServiceImpl<NotInsertPowerMapper, NotInsertPowerEntity> implements NotInsertPowerService {

    /**
     * The base class uses this getter in two ways: as a column in query conditions, and through
     * apply to read the station code from an entity.
     */
    @Override
    protected SFunction<NotInsertPowerEntity, String> stationCode() {
        return NotInsertPowerEntity::getStationCode;
    }

    @Override
    protected SFunction<NotInsertPowerEntity, ?> fillDate() {
        return NotInsertPowerEntity::getFillDate;
    }

    @Override
    public R<IPage<NotInsertPowerVo>> pageCondition(QueryVo filter, Query query) {
        return R.data(NotInsertPowerWrapper.build().pageVO(pageQuery(filter, query)));
    }
}
