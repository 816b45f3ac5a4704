/*
 * MyBatis-Plus entity mapped to table hzims_safe_accident. It declares no columns of its own, so
 * every mapped field comes from TenantEntity, and equality includes those inherited fields.
 */
package com.galladex.hzims.safeproduct.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * <p>
 * 事故对象
 * </p>
 *
 */
@Data
@TableName("hzims_safe_accident")
@ApiModel(value = "事故对象", description = "")
@EqualsAndHashCode(callSuper = true)
public class AccidentEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

}
