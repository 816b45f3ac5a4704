/*
 * Extends the abnormal alarm entity with two alarm-length fields: times in milliseconds and
 * duration in hours. Because callSuper is true, equals and hashCode also compare the inherited
 * entity fields.
 */
package com.galladex.hzims.operational.station.vo;

import com.galladex.hzims.operational.alert.entity.HistoryAbnormalAlarmEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 历史数据异常告警统计
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class HistoryAbnormalAlarmVo extends HistoryAbnormalAlarmEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "告警时长（毫秒）")
    private Long times;

    @ApiModelProperty(value = "告警时长（小时）")
    private Double duration;
}
