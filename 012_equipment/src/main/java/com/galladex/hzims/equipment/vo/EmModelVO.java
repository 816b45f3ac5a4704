/*
 * Device-model view object that only adds Serializable to EmModelEntity. It has no new fields.
 */
package com.galladex.hzims.equipment.vo;

import com.galladex.hzims.equipment.entity.EmModelEntity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 设备母版 视图对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EmModelVO extends EmModelEntity implements Serializable {

    private static final long serialVersionUID = 1L;

}
