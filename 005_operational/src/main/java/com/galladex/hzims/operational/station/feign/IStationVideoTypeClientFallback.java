/*
 * Fallback bean that logs the failed path and returns an empty list, so callers never get null.
 */
package com.galladex.hzims.operational.station.feign;

import com.galladex.hzims.operational.station.entity.StationVideoTypeEntity;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

@Component
@Slf4j
public class IStationVideoTypeClientFallback implements IStationVideoTypeClient{
    @Override
    public List<StationVideoTypeEntity> listByStationId(String stationId) {
        log.info("调用{}接口失败", IStationVideoTypeClient.LIST_BY_STATION_ID);
        // A new mutable list is returned each time, so callers may add to it.
        return new ArrayList<>();
    }
}
