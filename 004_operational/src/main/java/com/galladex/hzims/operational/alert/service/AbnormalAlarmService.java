/*
 * Service for current abnormal alarms: it syncs recent alarm events into storage and lists the
 * stored alarm strings.
 */
package com.galladex.hzims.operational.alert.service;

import com.galladex.hzims.operational.alert.entity.AbnormalAlarmEntity;

import java.util.List;

import org.springblade.core.mp.base.BaseService;

public interface AbnormalAlarmService extends BaseService<AbnormalAlarmEntity> {

    void alarmDataHandle(String param);

    List<String> getAbnormalAlarmList();
}
