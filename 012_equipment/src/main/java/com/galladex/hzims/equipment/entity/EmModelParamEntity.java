/*
 * Maps one name/value parameter of an equipment template; the rows are copied from device
 * parameters, so paramName uses the same names as EmParamEntity.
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
 * 设备母版参数对象，由设备参数复制而来
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_em_model_param")
@ApiModel(value = "设备母版参数对象")
public class EmModelParamEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Links the row to its template; a null id serializes as JSON null.
     */
    @ApiModelProperty(value = "母版ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long modelId;
    @ApiModelProperty(value = "参数名称")
    private String paramName;
    @ApiModelProperty(value = "参数值")
    private String paramValue;

}
