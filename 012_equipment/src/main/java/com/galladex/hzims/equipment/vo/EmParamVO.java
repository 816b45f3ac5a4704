/*
 * Parameter view object with no fields of its own. It mirrors EmParamEntity for responses.
 */
package com.galladex.hzims.equipment.vo;

import com.galladex.hzims.equipment.entity.EmParamEntity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 设备参数 视图对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EmParamVO extends EmParamEntity implements Serializable {

    private static final long serialVersionUID = 1L;

}
