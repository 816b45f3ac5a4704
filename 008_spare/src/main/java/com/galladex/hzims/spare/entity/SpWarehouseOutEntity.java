/*
 * Header of a spare-part outbound document in wt_sp_warehouse_out, with its line items attached
 * only in memory.
 */
package com.galladex.hzims.spare.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 备品出库实体类
 *
 **/
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("wt_sp_warehouse_out")
@ApiModel(value = "SpWarehouseOut对象", description = "SpWarehouseOut对象")
public class SpWarehouseOutEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 单据号
	 */
	@ApiModelProperty(value = "单据号")
	private String code;

	/**
	 * 出库类型
	 */
	@ApiModelProperty(value = "出库类型")
	private Integer type;

	/**
	 * 仓库库房
	 */
	@ApiModelProperty(value = "仓库库房")
	private Long storageRoom;

	/**
	 * 经办人
	 */
	@ApiModelProperty(value = "经办人")
	private Long handler;

	/**
	 * transient keeps basicList out of Java serialization and out of MyBatis-Plus column mapping,
	 * while the Lombok accessors still let JSON carry the SpRecordEntity lines.
	 */
	@ApiModelProperty(value = "备品备件列表")
	private transient List<SpRecordEntity> basicList;
}
