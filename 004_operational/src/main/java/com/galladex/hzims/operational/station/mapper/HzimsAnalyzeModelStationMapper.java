package com.galladex.hzims.operational.station.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.operational.station.entity.HzimsAnalyzeModelStationEntity;

/**
* @description 针对表【HZIMS_ANALYZE_MODEL_STATION(算法模型电站关联表)】的数据库操作Mapper
* @Entity com.galladex.hzims.operational.station.entity.HzimsAnalyzeModelStationEntity
*/
public interface HzimsAnalyzeModelStationMapper extends BaseMapper<HzimsAnalyzeModelStationEntity> {

}
