/*
 * Feign client to hzims-operational that lists a station's video source configs, falling back to
 * IStationVideoTypeClientFallback on failure.
 */
package com.galladex.hzims.operational.station.feign;

import com.galladex.hzims.operational.station.entity.StationVideoTypeEntity;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 视频源配置
 **/
@FeignClient(
        value = "hzims-operational",
        fallback = IStationVideoTypeClientFallback.class
)
public interface IStationVideoTypeClient {

    String API_PREFIX = "/feign/station/videoType";
    String LIST_BY_STATION_ID = API_PREFIX + "/listByStationId";

    /**
     * Returns a bare list, not R, so a failed call and a station with no configs look the same to
     * callers.
     */
    @PostMapping(LIST_BY_STATION_ID)
    List<StationVideoTypeEntity> listByStationId(@RequestParam(value = "stationId") String stationId);
}
