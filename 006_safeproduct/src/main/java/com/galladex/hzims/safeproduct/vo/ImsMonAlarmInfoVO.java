/*
 * Extends the alarm record entity with display names for the alarm camera and the receiving user;
 * Lombok equality and hashing include the inherited entity fields because callSuper is true.
 */
package com.galladex.hzims.safeproduct.vo;

import com.galladex.hzims.safeproduct.entity.ImsMonAlarmInfoEntity;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 告警记录表包装实体
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class ImsMonAlarmInfoVO extends ImsMonAlarmInfoEntity {
    private static final long serialVersionUID = 347639487523L;
    /**
     * 告警摄像头名称
     */
    @ApiModelProperty(value = "告警摄像头名称")
    private String cameraName;
    /**
     * 告警接收人名称
     */
    @ApiModelProperty(value = "告警接收人名称")
    private String acceptUserName;
}
