/*
 * Maps the wt_sp_revert table without declaring any column of its own, so every persisted field
 * comes from TenantEntity.
 */
package com.galladex.hzims.spare.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 备品退还实体
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("wt_sp_revert")
@ApiModel(value = "SpRevert对象", description = "备品退还")
public class SpRevertEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;
}
