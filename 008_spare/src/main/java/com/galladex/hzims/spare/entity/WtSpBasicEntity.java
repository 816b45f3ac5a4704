/*
 * Catalog row in WT_SP_BASIC for one spare item: its code, name, specification, unit, unit price
 * and the stock bounds it should stay within, filed under a material category.
 */
package com.galladex.hzims.spare.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 备品备件基础信息实体
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("WT_SP_BASIC")
@ApiModel(value = "WtSpBasic对象", description = "")
public class WtSpBasicEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;
    @ApiModelProperty(value = "物资分类")
    private Long managementId;

    @ApiModelProperty(value = "物品编号")
    private String code;

    @ApiModelProperty(value = "物品名称")
    private String name;

    @ApiModelProperty(value = "规格")
    private String specifications;

    @ApiModelProperty(value = "计量单位")
    private String unit;

    @ApiModelProperty(value = "单价")
    private BigDecimal price;

    /**
     * upperLimit and lowerLimit are Integer here, whereas StockVo carries the same pair as Long
     * next to the current stock.
     */
    @ApiModelProperty(value = "库存上限")
    private Integer upperLimit;

    @ApiModelProperty(value = "库存下限")
    private Integer lowerLimit;

    /**
     * transient keeps nameQuery out of the MyBatis-Plus column mapping, so it is never stored with
     * the item.
     */
    @ApiModelProperty(value = "名称查询")
    private transient String nameQuery;
}
