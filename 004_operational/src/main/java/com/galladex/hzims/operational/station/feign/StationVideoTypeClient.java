/*
 * Serves one POST endpoint that returns the video-type rows of a single station, queried through
 * IStationVideoTypeService by stationId; unlike StationClient, the list goes back without an R
 * wrapper.
 */
package com.galladex.hzims.operational.station.feign;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.operational.station.entity.StationVideoTypeEntity;
import com.galladex.hzims.operational.station.service.IStationVideoTypeService;
import lombok.AllArgsConstructor;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/feign/station/videoType")
@AllArgsConstructor
public class StationVideoTypeClient implements IStationVideoTypeClient {

    private final IStationVideoTypeService stationVideoTypeService;


    @Override
    @PostMapping("/listByStationId")
    public List<StationVideoTypeEntity> listByStationId(String stationId) {
        // The anonymous subclass calls eq in its instance initializer, so the stationId condition
        // is in place before list runs; no matching rows gives an empty list.
        List<StationVideoTypeEntity> result = stationVideoTypeService.list(new LambdaQueryWrapper<StationVideoTypeEntity>() {
            {
                eq(StationVideoTypeEntity::getStationId, stationId);
            }
        });
        return result;
    }

}
