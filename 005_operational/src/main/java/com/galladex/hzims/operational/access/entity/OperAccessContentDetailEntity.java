/*
 * Maps one row of the hzims_oper_access_content_detail table through MyBatis-Plus, with Lombok
 * generating accessors and an equality check that also covers the fields inherited from
 * TenantEntity.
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
 * 检修项目明细对象
 */
@TableName("hzims_oper_access_content_detail")
@ApiModel(value = "检修项目明细对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessContentDetailEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * When contentId is null, Jackson writes it through NullSerializer as a JSON null; a set value
	 * still uses the normal Long serializer.
	 */
	@ApiModelProperty(value = "检修项目ID")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long contentId;

	@ApiModelProperty(value = "名称")
	private String name;

	@ApiModelProperty(value = "内容")
	private String content;
}
