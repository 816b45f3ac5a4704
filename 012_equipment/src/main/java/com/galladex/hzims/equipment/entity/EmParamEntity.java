/*
 * Maps one name/value pair in hzims_em_param that belongs to a device or, for workshop parameters,
 * to a workshop.
 */
package com.galladex.hzims.equipment.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 设备参数对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_em_param")
@ApiModel(value = "设备参数对象")
public class EmParamEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the owner's id, whether device or workshop.
     */
    @ApiModelProperty(value = "设备ID（车间参数时为车间ID）")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long infoId;
    /**
     * installedCapacity equals EquipmentConstants.MainEnum.INSTALLED_CAPACITY.getVal(); values are
     * text, so numeric ones need parsing.
     */
    @ApiModelProperty(value = "参数名称，如 ct、pt、installedCapacity")
    private String paramName;
    @ApiModelProperty(value = "参数值")
    private String paramValue;

}
