/*
 * Binds not-inserted usage fill records to the shared station-and-date base service. It supplies
 * the station code and fill date columns for the base's duplicate check and filters, and converts
 * the paged result into view objects.
 */
package com.galladex.hzims.operational.fill.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.galladex.hzims.operational.fill.entity.NotInsertUseEntity;
import com.galladex.hzims.operational.fill.mapper.NotInsertUseMapper;
import com.galladex.hzims.operational.fill.service.NotInsertUseService;
import com.galladex.hzims.operational.fill.vo.NotInsertUseVo;
import com.galladex.hzims.operational.fill.vo.QueryVo;
import com.galladex.hzims.operational.fill.wrapper.NotInsertUseWrapper;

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
public class NotInsertUseServiceImpl extends StationFillServiceImpl<NotInsertUseMapper, NotInsertUseEntity> implements NotInsertUseService {

    @Override
    protected SFunction<NotInsertUseEntity, String> stationCode() {
        return NotInsertUseEntity::getStationCode;
    }

    @Override
    protected SFunction<NotInsertUseEntity, ?> fillDate() {
        return NotInsertUseEntity::getFillDate;
    }

    @Override
    public R<IPage<NotInsertUseVo>> pageCondition(QueryVo filter, Query query) {
        // The page of entities from pageQuery is converted to view objects by the wrapper and then
        // wrapped in a successful response.
        return R.data(NotInsertUseWrapper.build().pageVO(pageQuery(filter, query)));
    }
}
