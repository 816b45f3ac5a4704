/*
 * Declares station attribute operations: a paged main list wrapped in R, batch modification,
 * attribute data lookup keyed by a nested string map, the list of station codes, and a map of
 * point units.
 */
package com.galladex.hzims.operational.station.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.station.entity.StationAttributeEntity;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 *  服务类
 *
 */
public interface IStationAttributeService extends BaseService<StationAttributeEntity> {


    R<IPage> getMainList(StationAttributeEntity StationAttributeEntity, Query query);

    R modify(List<StationAttributeEntity> attributeEntities);

    R getStationAttributeData(Map<String, Map<String,String>> params);

    List<String> getStationCodeList();

    Map<String, String> getPointUnit();
}
