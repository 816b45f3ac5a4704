package com.galladex.hzims.operational.alert.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.base.BaseEntity;

/**
 * 告警处理对象
 *
 */
@EqualsAndHashCode(callSuper = true)
@Data
@TableName("hzims_alarm_handle")
@ApiModel(value = "告警处理对象")
public class AlarmHandleEntity extends BaseEntity {

    /**
     * 站点编码
     */
    @ApiModelProperty(value = "站点编码")
    private String stationCode;

    /**
     * 告警类型
     */
    @ApiModelProperty(value = "告警类型")
    private Long alarmType;

    /**
     * 告警时间
     */
    @ApiModelProperty(value = "告警时间")
    private Date alarmTime;

    /**
     * 告警内容
     */
    @ApiModelProperty(value = "告警内容")
    private String alarmContent;

    /**
     * 处理方式
     */
    @ApiModelProperty(value = "处理方式")
    private Long handleWay;

    /**
     * 处理详情ID
     */
    @ApiModelProperty(value = "处理详情ID")
    private Long detailId;
}
