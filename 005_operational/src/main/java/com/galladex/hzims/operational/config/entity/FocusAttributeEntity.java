/*
 * Maps a row of the hzims_focus_attribute table, which configures one monitored attribute for
 * centralized monitoring. Each row ties the attribute to a group, a model and a station type, and
 * carries four limit values and a signage mapping. Lombok generates the accessors, a builder and
 * both constructors, while the tenant fields come from TenantEntity. Because equality is generated
 * with callSuper false, two entities compare equal on this class's fields alone. Fields marked
 * with QueryField carry the condition template used when filtering on them.
 */
package com.galladex.hzims.operational.config.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * <p>
 * Description 集控属性配置
 * <p>
 *
 */
@ApiModel("集中监控属性配置")
@TableName("hzims_focus_attribute")
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
@EqualsAndHashCode(callSuper = false)
public class FocusAttributeEntity extends TenantEntity implements Serializable {
	private static final long serialVersionUID = 4252785650034702695L;

	/**
	 * Exact-match filter; modelId and domainId below use the same template.
	 */
	@ApiModelProperty(value = "分组ID", required = true)
	@QueryField(condition = "%s=#{%s}")
	private Long groupId;

	/**
	 * The doubled %% becomes a literal % once the template is formatted, so a groupName value
	 * matches anywhere inside the column.
	 */
	@ApiModelProperty(value = "分组名称")
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	private String groupName;

	@ApiModelProperty(value = "模型名称ID")
	@QueryField(condition = "%s=#{%s}")
	private Long modelId;

	@ApiModelProperty(value = "厂站类型ID")
	@QueryField(condition = "%s=#{%s}")
	private Integer domainId;

	@ApiModelProperty(value = "厂站类型名称")
	private String domainName;

	@ApiModelProperty(value = "属性名称", required = true)
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	private String attributes;

	@ApiModelProperty(value = "属性类型")
	private Integer attributeType;

	@ApiModelProperty(value = "上限值")
	private Double upLimit;

	@ApiModelProperty(value = "下限值")
	private Double downLimit;

	@ApiModelProperty(value = "上上限值")
	private Double upUpLimit;

	@ApiModelProperty(value = "下下限值")
	private Double downDownLimit;

	@ApiModelProperty(value = "备注")
	private String remark;

	@ApiModelProperty(value = "排序")
	private Integer sort;

	@ApiModelProperty(value = "单位")
	private String unit;

	@ApiModelProperty(value = "监测点映射标识")
	private String signage;

	@ApiModelProperty(value = "物模型属性名称")
	private String signageName;
}
