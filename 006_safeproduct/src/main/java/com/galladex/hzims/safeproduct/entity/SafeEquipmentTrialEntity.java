/*
 * MyBatis-Plus entity mapped to table hzims_safe_equipment_trial. It declares no columns, so every
 * mapped field and equality check comes from TenantEntity.
 */
package com.galladex.hzims.safeproduct.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * <p>
 * 特种设备检验对象
 * </p>
 *
 */
@Data
@TableName("hzims_safe_equipment_trial")
@ApiModel(value = "特种设备检验对象", description = "")
@EqualsAndHashCode(callSuper = true)
public class SafeEquipmentTrialEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

}
