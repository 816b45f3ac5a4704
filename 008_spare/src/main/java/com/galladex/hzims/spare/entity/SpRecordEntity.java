/*
 * Maps one row of wt_sp_record: the quantity and unit price of one spare part moved in one
 * warehouse by one business document, together with the handling user.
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
 * 备品出入库记录实体：每条业务单据中每种备件一条
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("wt_sp_record")
@ApiModel(value = "SpRecord对象", description = "备品出入库记录")
public class SpRecordEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "备件ID")
    private Long spBasicId;

    @ApiModelProperty(value = "仓库ID")
    private Long warehouseId;

    @ApiModelProperty(value = "业务单据ID（入库、出库、领用、归还、调拨单）")
    private Long businessId;

    /**
     * BusinessType lists the codes 1 to 6, 入库 through 调拨, whose labels match the kinds of document
     * named for businessId.
     */
    @ApiModelProperty(value = "业务类型")
    private Integer type;

    @ApiModelProperty(value = "数量")
    private Integer amount;

    @ApiModelProperty(value = "单价")
    private BigDecimal price;

    @ApiModelProperty(value = "经办人")
    private Long handler;
}
