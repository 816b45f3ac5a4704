/*
 * MyBatis-Plus entity mapped to table hzims_review. It has no columns of its own, so all of its
 * mapped fields and its equality come from TenantEntity.
 */
package com.galladex.hzims.safeproduct.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * <p>
 * 站点安全生产标准化评审对象
 * </p>
 *
 */
@Data
@TableName("hzims_review")
@ApiModel(value = "站点安全生产标准化评审对象", description = "")
@EqualsAndHashCode(callSuper = true)
public class ReviewEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

}
