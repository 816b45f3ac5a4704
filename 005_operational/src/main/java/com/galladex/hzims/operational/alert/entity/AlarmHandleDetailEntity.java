package com.galladex.hzims.operational.alert.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.base.BaseEntity;

/**
 * 告警处理详情对象
 *
 */
@EqualsAndHashCode(callSuper = true)
@Data
@TableName("hzims_alarm_handle_detail")
@ApiModel(value = "告警处理详情对象")
public class AlarmHandleDetailEntity extends BaseEntity {

    /**
     * 通知处理人
     */
    @ApiModelProperty(value = "通知处理人")
    private Long handleUser;

    /**
     * 现象ID
     */
    @ApiModelProperty(value = "现象ID")
    private Long phenomenonId;

    /**
     * 检修ID
     */
    @ApiModelProperty(value = "检修ID")
    private Long accessId;

    /**
     * 延后时间
     */
    @ApiModelProperty(value = "延后时间")
    private Date delayTime;

    /**
     * 延后原因
     */
    @ApiModelProperty(value = "延后原因")
    private String delayCause;

    /**
     * 误报描述
     */
    @ApiModelProperty(value = "误报描述")
    private String falseAlarmDesc;

    /**
     * 附件路径
     */
    @ApiModelProperty(value = "附件路径")
    private Long filePath;

}
