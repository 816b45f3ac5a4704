/*
 * Declares the operations on historical abnormal alarm records. These are a single lookup by
 * station and type, which the current-alarm sync uses to close an episode, and paged queries keyed
 * by type, by time, or by an example entity. The remaining operations are a count of intelligent
 * alarms, paged alarm data with its own page request type, and the list of recorded station names.
 */
package com.galladex.hzims.operational.alert.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.alert.entity.HistoryAbnormalAlarmEntity;
import com.galladex.hzims.operational.config.vo.AlarmDataPageVo;
import com.galladex.hzims.operational.config.vo.AlarmVo;
import com.galladex.hzims.operational.config.vo.IntelligentAlarmCountVo;
import com.galladex.hzims.operational.station.vo.HistoryAbnormalAlarmVo;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;

public interface HistoryAbnormalAlarmService extends BaseService<HistoryAbnormalAlarmEntity> {

    HistoryAbnormalAlarmEntity getAbnormalAlarm(String stationId, String type);

    IPage<HistoryAbnormalAlarmVo> list(IPage<HistoryAbnormalAlarmVo> page, String type);

    IPage<HistoryAbnormalAlarmVo> getAlarmTime(Query query, HistoryAbnormalAlarmEntity param);

    IPage<HistoryAbnormalAlarmVo> queryByEntity(HistoryAbnormalAlarmEntity param, Query query);

    List<IntelligentAlarmCountVo> alarmCount();

    IPage<AlarmVo> alarmData(AlarmDataPageVo alarmDataPageVo,Query query);

    List<String> queryStationName();
}
