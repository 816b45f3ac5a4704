/*
 * Extends the workshop entity with a list of parameters typed as the device-parameter entity. One
 * object then carries the workshop number and its parameters together.
 */
package com.galladex.hzims.equipment.vo;

import com.galladex.hzims.equipment.entity.EmParamEntity;
import com.galladex.hzims.equipment.entity.WorkshopInfoEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 车间 视图对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WorkShopInfoVO extends WorkshopInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "车间参数")
    private List<EmParamEntity> params;

}
