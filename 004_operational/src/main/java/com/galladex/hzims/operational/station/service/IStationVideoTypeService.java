/*
 * Declares video operations for stations on top of the base service. These cover video monitor
 * views for all stations or for one station id, and paged video-type listing ordered by sort. They
 * also cover lookups by an ids string plus a type, and listing the stations that have video.
 * Further methods return Hik-related data: a video string, a reviewer token, station JSON objects,
 * and monitors grouped per device.
 */
package com.galladex.hzims.operational.station.service;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.station.dto.StationVideoTypeDTO;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.entity.StationVideoTypeEntity;
import com.galladex.hzims.operational.station.response.HikDeviceResp;
import com.galladex.hzims.operational.station.response.HikMonitorResp;
import com.galladex.hzims.operational.station.vo.StationVideoTypeVO;
import com.galladex.hzims.operational.station.vo.VideoMonitorVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;

/**
 * 服务类
 *
 *
 */
public interface IStationVideoTypeService extends BaseService<StationVideoTypeEntity> {

    List<VideoMonitorVO> getVideoMonitor();

    List<VideoMonitorVO> getVideoMonitor(String stationId);

    StationVideoTypeEntity getById(Long id, int type);

    String getHikVideo();

    List<StationEntity> getStationsByVideo();

    IPage<StationVideoTypeVO> getStationVideoOrderBySort(StationVideoTypeDTO stationVideoTypeDTO, Query query);

    List<StationVideoTypeEntity> getVideoByIdsAndType(String ids, String type);

    List<StationVideoTypeEntity> getVideoByIds(String ids, String type);

    String getVideoReviewerToken();

    List<JSONObject> getHikVisionStations();

    /**
     * The result maps each device response object for the given station id to its list of monitor
     * responses.
     */
    Map<HikDeviceResp, List<HikMonitorResp>> getMonitorsByStation(String stationId);
}
