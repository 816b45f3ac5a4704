/*
 * Organisation view object that carries exactly EmOreanizationEntity's fields. Its equals defers
 * to the superclass.
 */
package com.galladex.hzims.equipment.vo;

import com.galladex.hzims.equipment.entity.EmOreanizationEntity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 设备组织 视图对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EmOreanizationVO extends EmOreanizationEntity implements Serializable {

    private static final long serialVersionUID = 1L;

}
