/*
 * Header row of a maintenance-card fill, mapped to its own table, holding only a total price
 * beyond the tenant base fields.
 */
package com.galladex.hzims.operational.fill.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

import java.math.BigDecimal;

/**
 * 检修卡填报
 */
@TableName("hzims_fill_over")
@ApiModel(value = "检修卡填报")
@Data
@EqualsAndHashCode(callSuper = true)
public class OverEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    /**
     * BigDecimal keeps exact decimal amounts, so prices avoid floating-point rounding.
     */
    @ApiModelProperty(value = "总价")
    private BigDecimal totalPrice;
}
