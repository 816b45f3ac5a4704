/*
 * Maps one row of hzims_abnormal_alarm through MyBatis-Plus, holding a station, a monitoring point
 * id, an alarm type and text, and a start/end time pair. HistoryAbnormalAlarmEntity inherits these
 * fields for its own table.
 */
package com.galladex.hzims.operational.alert.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

import java.util.Date;

/**
 * 数据异常告警对象
 */
@TableName("hzims_abnormal_alarm")
@ApiModel(value = "数据异常告警对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class AbnormalAlarmEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "站点编码")
    private String stationId;

    @ApiModelProperty(value = "站点名称")
    private String stationName;

    /**
     * The point id is a String, not a Long, so lookups compare it as text.
     */
    @ApiModelProperty(value = "监测点ID")
    private String realId;

    @ApiModelProperty(value = "告警类型")
    private String type;

    @ApiModelProperty(value = "告警内容")
    private String soeExplain;

    /**
     * Both bounds are java.util.Date; nothing here requires endTime to be set or to come after
     * startTime.
     */
    @ApiModelProperty(value = "开始时间")
    private Date startTime;

    @ApiModelProperty(value = "结束时间")
    private Date endTime;
}
