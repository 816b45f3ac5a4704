/*
 * Maps a spare-parts inbound document header to the wt_sp_warehouse_in table, inheriting tenant
 * and common columns from TenantEntity. @EqualsAndHashCode(callSuper = true) makes equality
 * include those inherited fields.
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
 * 备品入库实体类
 *
 **/
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("wt_sp_warehouse_in")
@ApiModel(value = "SpWarehouseIn对象", description = "SpWarehouseIn对象")
public class SpWarehouseInEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 单据号
	 */
	@ApiModelProperty(value = "单据号")
	private String code;

	/**
	 *入库类型
	 *
	 */
	@ApiModelProperty(value = "入库类型")
	private Long type;
	/**
	 * 关联工作流实例ID
	 */
	@ApiModelProperty(value = "工作流实例ID")
	private String rpocInsId;

	/**
	 * 仓库库房
	 */
	@ApiModelProperty(value = "仓库库房")
	private Long storageRoom;

	/**
	 * 当前处理人
	 */
	@ApiModelProperty(value = "当前处理人")
	private Long currentOperator;

	/**
	 * 备注
	 */
	@ApiModelProperty(value = "备注")
	private String remarks;

	/**
	 * The item rows of this document travel with the header here, and the field is transient, so
	 * Java serialization skips it.
	 */
	@ApiModelProperty(value = "备品备件列表")
	private transient List<SpRecordEntity> basicList;
}
