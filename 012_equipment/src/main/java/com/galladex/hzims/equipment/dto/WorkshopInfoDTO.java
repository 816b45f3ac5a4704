/*
 * Carries a workshop row together with its parameter rows in one body; each parameter is an
 * EmParamEntity whose infoId holds the workshop id.
 */
package com.galladex.hzims.equipment.dto;

import com.galladex.hzims.equipment.entity.EmParamEntity;
import com.galladex.hzims.equipment.entity.WorkshopInfoEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 车间 数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WorkshopInfoDTO extends WorkshopInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the body has no params key.
     */
    @ApiModelProperty(value = "车间参数")
    private List<EmParamEntity> params;

}
