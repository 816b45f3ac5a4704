/*
 * Maps a row of hz_ims_mon_alarm_info to a tenant-scoped record of one video-monitoring alarm: the
 * camera, alarm position, monitored dictionary item, content, time, stored picture details and
 * receiving user. Lombok's equals and hashCode include the fields inherited from TenantEntity.
 */
package com.galladex.hzims.safeproduct.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

import org.springblade.core.tenant.mp.TenantEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * <p>
 * ImsMonAlarmInfo对象
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName(value = "hz_ims_mon_alarm_info")
@ApiModel(value = "ImsMonAlarmInfo对象", description = "视频监控告警信息表")
public class ImsMonAlarmInfoEntity extends TenantEntity {

    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the class shape.
     */
    private static final long serialVersionUID = 187639487523L;


    @ApiModelProperty(value = "告警摄像头ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long cameraId;

    @ApiModelProperty(value = "告警位置")
    private String alarmPos;

    @ApiModelProperty(value = "检测项目（字典表ID）字典类型：minitor_item")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long monitorItem;

    @ApiModelProperty(value = "告警内容")
    private String alarmContent;

    /**
     * The pattern applies to Spring request-parameter and form binding, not to Jackson JSON. Bound
     * input must therefore look like year-month-day hour:minute:second.
     */
    @ApiModelProperty(value = "告警时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date alarmTime;

    @ApiModelProperty(value = "告警图片路径")
    private String picLink;

    @ApiModelProperty(value = "告警图片name")
    private String picName;

    @ApiModelProperty(value = "告警图片originalName")
    private String picOriginalName;

    @ApiModelProperty(value = "告警接收人")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long acceptUserId;

}
