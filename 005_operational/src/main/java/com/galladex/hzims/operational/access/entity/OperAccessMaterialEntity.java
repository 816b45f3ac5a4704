/*
 * Maps a row of hzims_oper_access_material that ties a plan, a task, a material, a spare part and
 * a warehouse together by five Long ids, plus a count. Lombok generates accessors, and equality
 * includes the TenantEntity fields.
 */
package com.galladex.hzims.operational.access.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 检修材料对象
 */
@TableName("hzims_oper_access_material")
@ApiModel(value = "检修材料对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessMaterialEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Each Long id in this class carries the same nullsUsing rule: an unset id is written as JSON
	 * null, and a set one is written as a normal number.
	 */
	@ApiModelProperty(value = "计划ID")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long planId;

	@ApiModelProperty(value = "任务ID")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long taskId;

	@ApiModelProperty(value = "材料ID")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long materialId;

	@ApiModelProperty(value = "备品备件ID")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long spBasicId;

	@ApiModelProperty(value = "仓库ID")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long warehouseId;

	/**
	 * The count is a boxed Integer, so it can be null rather than 0, and unboxing it for
	 * arithmetic without a null check throws NullPointerException.
	 */
	@ApiModelProperty(value = "数量")
	private Integer number;
}
