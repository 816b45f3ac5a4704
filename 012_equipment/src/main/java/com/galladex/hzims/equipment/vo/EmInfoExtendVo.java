/*
 * Extends EmInfoEntity with one extra field, the data-platform instance code, for home-page
 * devices that are held in Redis.
 */
package com.galladex.hzims.equipment.vo;

import com.galladex.hzims.equipment.entity.EmInfoEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 设备扩展信息（首页展示的设备，缓存于 Redis）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EmInfoExtendVo extends EmInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Because callSuper is true, Lombok's equals compares emCode together with every inherited
     * field.
     */
    @ApiModelProperty(value = "设备编码（数据平台设备实例编码）")
    private String emCode;

}
