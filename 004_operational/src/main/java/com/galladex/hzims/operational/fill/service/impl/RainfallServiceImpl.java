/*
 * Binds rainfall fill records to the shared station-and-date base service. It supplies the station
 * code and fill date columns that drive the base's duplicate check and filters, and converts the
 * paged entities into rainfall view objects.
 */
package com.galladex.hzims.operational.fill.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.galladex.hzims.operational.fill.entity.RainfallEntity;
import com.galladex.hzims.operational.fill.mapper.RainfallMapper;
import com.galladex.hzims.operational.fill.service.RainfallService;
import com.galladex.hzims.operational.fill.vo.RainfallVo;
import com.galladex.hzims.operational.fill.vo.QueryVo;
import com.galladex.hzims.operational.fill.wrapper.RainfallWrapper;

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
public class RainfallServiceImpl extends StationFillServiceImpl<RainfallMapper, RainfallEntity> implements RainfallService {

    @Override
    protected SFunction<RainfallEntity, String> stationCode() {
        return RainfallEntity::getStationCode;
    }

    @Override
    protected SFunction<RainfallEntity, ?> fillDate() {
        return RainfallEntity::getFillDate;
    }

    @Override
    public R<IPage<RainfallVo>> pageCondition(QueryVo filter, Query query) {
        // pageQuery applies the station and date filters; the wrapper then maps each entity to a
        // view object.
        return R.data(RainfallWrapper.build().pageVO(pageQuery(filter, query)));
    }
}
