/*
 * Adds no methods of its own and exposes only the inherited base-service operations for
 * analyze-model station entities.
 */
package com.galladex.hzims.operational.station.service;

import com.galladex.hzims.operational.station.entity.HzimsAnalyzeModelStationEntity;

import org.springblade.core.mp.base.BaseService;

public interface IHzimsAnalyzeModelStationService extends BaseService<HzimsAnalyzeModelStationEntity> {

}
