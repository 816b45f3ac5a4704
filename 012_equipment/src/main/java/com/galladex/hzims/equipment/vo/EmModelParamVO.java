/*
 * Model-parameter view object with no fields of its own. Equality comes entirely from
 * EmModelParamEntity through callSuper.
 */
package com.galladex.hzims.equipment.vo;

import com.galladex.hzims.equipment.entity.EmModelParamEntity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 设备母版参数 视图对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EmModelParamVO extends EmModelParamEntity implements Serializable {

    private static final long serialVersionUID = 1L;

}
