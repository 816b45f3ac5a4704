/*
 * Maps one equipment template in hzims_em_model; its parameters are rows whose modelId is this
 * row's id, and its attachments use emId.
 */
package com.galladex.hzims.equipment.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 设备母版对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_em_model")
@ApiModel(value = "设备母版对象")
public class EmModelEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "母版名称")
    private String modelName;
    @ApiModelProperty(value = "母版类型")
    private String type;

}
