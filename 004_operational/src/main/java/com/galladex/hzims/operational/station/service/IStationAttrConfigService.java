/*
 * Declares station attribute configuration operations beyond the base service: update, save and
 * lookup of a configuration by an example entity, plus retrieving the hidden field values as
 * strings.
 */
package com.galladex.hzims.operational.station.service;

import com.galladex.hzims.operational.station.entity.StationAttrConfigEntity;

import java.util.List;

import org.springblade.core.mp.base.BaseService;

/**
 * 业务实现接口
 *
 *
 */
public interface IStationAttrConfigService extends BaseService<StationAttrConfigEntity> {


	boolean update(StationAttrConfigEntity entity);

    StationAttrConfigEntity getStationAttrConfig(StationAttrConfigEntity entity);

    /**
     * 新增厂站参数配置
     * @param entity
     * @return
     */
    boolean save(StationAttrConfigEntity entity);

    /**
     * 获取隐藏字段的值
     * @return
     */
    List<String> getHideList();
}
