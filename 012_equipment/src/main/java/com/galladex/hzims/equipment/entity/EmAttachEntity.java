/*
 * Maps one attachment row in hzims_em_attach that belongs to either a device or an equipment
 * template through the single emId column.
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
 * 设备附件对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_em_attach")
@ApiModel(value = "设备附件对象")
public class EmAttachEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Nothing in the row says which of the two the id refers to; a null id serializes as JSON
     * null.
     */
    @ApiModelProperty(value = "设备ID（母版附件时为母版ID）")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long emId;

}
