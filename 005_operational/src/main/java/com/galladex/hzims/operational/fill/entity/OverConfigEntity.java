/*
 * Maps one row of the hzims_fill_over_config table: a maintenance type name with its unit price
 * and a sort position, plus tenant fields inherited from TenantEntity.
 */
package com.galladex.hzims.operational.fill.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;

import org.springblade.core.tenant.mp.TenantEntity;

@Data
@TableName("hzims_fill_over_config")
@ApiModel(value = "OverConfigEntity对象", description = "检修配置")
@EqualsAndHashCode(callSuper = false)
public class OverConfigEntity extends TenantEntity implements Serializable {

    @ApiModelProperty("检修类型名称")
    private String overName;

    /**
     * BigDecimal keeps prices exact.
     */
    @ApiModelProperty("单价")
    private BigDecimal unitPrice;

    @ApiModelProperty("排序")
    private Integer sort;


}
