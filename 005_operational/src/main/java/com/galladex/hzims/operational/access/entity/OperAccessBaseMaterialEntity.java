/*
 * Maps repair base materials to the hzims_oper_access_base_material table and inherits the tenant
 * base fields from TenantEntity. Each record holds a name, type code, model, unit and price.
 */
package com.galladex.hzims.operational.access.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

import java.math.BigDecimal;

/**
 * 检修基础材料对象
 */
@TableName("hzims_oper_access_base_material")
@ApiModel(value = "检修基础材料对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessBaseMaterialEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "名称")
	private String name;

	@ApiModelProperty(value = "类型编码")
	private String typeCode;

	@ApiModelProperty(value = "规格型号")
	private String model;

	@ApiModelProperty(value = "单位")
	private String unit;

	/**
	 * BigDecimal keeps decimal prices exact, avoiding binary floating-point rounding.
	 */
	@ApiModelProperty(value = "价格")
	private BigDecimal price;
}
