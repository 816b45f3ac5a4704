package com.galladex.hzims.operational.station.service.impl;

import com.galladex.hzims.operational.station.entity.HzimsAnalyzeModelStationEntity;
import com.galladex.hzims.operational.station.mapper.HzimsAnalyzeModelStationMapper;
import com.galladex.hzims.operational.station.service.IHzimsAnalyzeModelStationService;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

/**
 * @Classname HzimsAnalyzeModelStationServiceImpl
 */
@Service
public class HzimsAnalyzeModelStationServiceImpl extends BaseServiceImpl<HzimsAnalyzeModelStationMapper, HzimsAnalyzeModelStationEntity> implements IHzimsAnalyzeModelStationService {

}
