/*
 * Mapper for current abnormal alarm rows, with data scoping from its base type; it adds a lookup
 * of one row by station and type, and a list of alarm strings.
 */
package com.galladex.hzims.operational.alert.mapper;

import com.galladex.hzims.operational.alert.entity.AbnormalAlarmEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface AbnormalAlarmMapper extends UserDataScopeBaseMapper<AbnormalAlarmEntity> {

    /**
     * The second argument is bound as the "type" parameter, whatever its Java name.
     */
    AbnormalAlarmEntity getAbnormalAlarm(@Param("stationId") String stationId, @Param("type") String id);

    List<String> getAbnormalAlarmList();
}
