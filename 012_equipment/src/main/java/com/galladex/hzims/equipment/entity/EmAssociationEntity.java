/*
 * Declares no fields of its own, so each row of hzims_em_association maps only the base columns
 * inherited from TenantEntity.
 */
package com.galladex.hzims.equipment.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 设备与故障诊断设备的关联对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_em_association")
@ApiModel(value = "设备关联对象")
public class EmAssociationEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

}
