/*
 * Reuses every field of AbnormalAlarmEntity, but its own @TableName points MyBatis-Plus at
 * hzims_history_abnormal_alarm, so the same object shape reads and writes a second table.
 */
package com.galladex.hzims.operational.alert.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 历史数据异常告警对象，每次告警的开始与结束各记一条，字段同数据异常告警
 */
@TableName("hzims_history_abnormal_alarm")
@ApiModel(value = "历史数据异常告警对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class HistoryAbnormalAlarmEntity extends AbnormalAlarmEntity {

    private static final long serialVersionUID = 1L;
}
