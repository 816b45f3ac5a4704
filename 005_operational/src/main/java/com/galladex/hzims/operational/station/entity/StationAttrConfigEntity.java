/*
 * Maps one row of hzims_station_attribute_config, recording for a station and device code its
 * group, station type and whether it appears on the centralized monitoring page; Lombok generates
 * accessors, a builder and constructors.
 */
package com.galladex.hzims.operational.station.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 站点属性配置页面展示情况配置
 */
@Getter
@Setter
@EqualsAndHashCode
@TableName("hzims_station_attribute_config")
@ApiModel("站点属性配置页面展示情况配置")
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class StationAttrConfigEntity extends TenantEntity implements Serializable {

	/**
	 * Required, and its query condition template filters by exact equality.
	 */
	@ApiModelProperty(required = true, value = "站点ID")
	@QueryField(condition = "%s=#{%s}")
	private String stationId;

	@ApiModelProperty(value = "站点名称")
	private String stationName;

	@ApiModelProperty(required = true, value = "设备编码")
	private String emCode;

	/**
	 * Filters by substring: the LIKE template wraps the value in wildcards, where %% yields a
	 * literal percent sign.
	 */
	@ApiModelProperty(value = "设备名称")
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	private String emName;

	@ApiModelProperty(value = "分组ID")
	@QueryField(condition = "%s=#{%s}")
	private Long groupId;

	@ApiModelProperty(value = "分组名称")
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	private String groupName;

	@ApiModelProperty(value = "厂站类型ID")
	@QueryField(condition = "%s=#{%s}")
	private Integer domainId;

	@ApiModelProperty(value = "厂站类型名称")
	private String domainName;

	@ApiModelProperty(value = "是否在集中监控页面显示")
	@QueryField(condition = "%s=#{%s}")
	private Boolean enableShow;

	/**
	 * Has no table column, so MyBatis-Plus neither stores nor loads it; the flag lives only in
	 * memory.
	 */
	@TableField(exist = false)
	@ApiModelProperty(value = "是否为数据库查询的源数据")
	private Boolean isOrigin;

}
