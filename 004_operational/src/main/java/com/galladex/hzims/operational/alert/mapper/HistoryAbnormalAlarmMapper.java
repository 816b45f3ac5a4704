/*
 * Reads historical abnormal alarm rows on top of the data-scoped base mapper: rows for one station
 * and type, a paged view by type and station names, rows filtered by type, station names and a
 * start/end time range, and the recorded station names.
 */
package com.galladex.hzims.operational.alert.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.alert.entity.HistoryAbnormalAlarmEntity;
import com.galladex.hzims.operational.station.vo.HistoryAbnormalAlarmVo;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface HistoryAbnormalAlarmMapper extends UserDataScopeBaseMapper<HistoryAbnormalAlarmEntity> {

    /**
     * Returns a list because one station and type can hold several history episodes.
     */
    List<HistoryAbnormalAlarmEntity> getHistoryAbnormalAlarm(@Param("stationId") String stationId, @Param("type") String id);

    List<HistoryAbnormalAlarmVo> selectPageList(IPage<HistoryAbnormalAlarmVo> page, String type, List<String> stationName);

    List<HistoryAbnormalAlarmEntity> getAlarmEntity(@Param("type") String type, @Param("stationName") List<String> stationName, @Param("startTime")Date startTime,@Param("endTime") Date endTime);

    List<String> getStationName();
}
