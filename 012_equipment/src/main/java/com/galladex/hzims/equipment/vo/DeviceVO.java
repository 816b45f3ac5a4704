/*
 * Device view object that adds no fields to EmInfoEntity, so equality and toString rest entirely
 * on the inherited fields.
 */
package com.galladex.hzims.equipment.vo;

import com.galladex.hzims.equipment.entity.EmInfoEntity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 设备 视图对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DeviceVO extends EmInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

}
