package com.galladex.hzims.operational.station.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.operational.station.entity.StationAttrConfigEntity;

/**
 * <p>
 * 站点属性配置表 Mapper 接口
 * </p>
 *
 *
 */
public interface StationAttrConfigMapper extends BaseMapper<StationAttrConfigEntity> {

}
