/*
 * Maps one row of the hzims_station_attribute table to a tenant-scoped entity that links a
 * station, a device, a monitoring point and its group, and a station-type domain to a named
 * attribute with its type, unit, remark and sort order. It also carries four limits: upper, lower,
 * upper-upper and lower-lower. Six fields carry QueryField condition templates. stationId, groupId
 * and domainId use an equality template. emName, groupName and attributes use a LIKE template
 * whose doubled percent signs become literal wildcards, so the value matches anywhere in the
 * column.
 */
package com.galladex.hzims.operational.station.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;

@Data
@TableName("hzims_station_attribute")
@EqualsAndHashCode(callSuper = false)
@ApiModel("站点属性配置对象")
public class StationAttributeEntity extends TenantEntity implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
	 * this value stays unchanged.
	 */
	private static final long serialVersionUID = 2555025534434002260L;

	/**
	 * 站点ID
	 */
	@ApiModelProperty(value = "站点ID", required = true)
	@QueryField(condition = "%s=#{%s}")
	private String stationId;
	/**
	 * 站点名称
	 */
	@ApiModelProperty("站点名称")
	private String stationName;
	/**
	 * 设备编码
	 */
	@ApiModelProperty(value = "设备编码", required = true)
	private String emCode;
	/**
	 * 设备名称
	 */
	@ApiModelProperty("设备名称")
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	private String emName;
	/**
	 * 监测点ID
	 */
	@ApiModelProperty(value = "监测点ID", required = true)
	private String monitorId;
	/**
	 * 监测点名称
	 */
	@ApiModelProperty("监测点名称")
	private String monitorName;
	/**
	 * 监测点分组厂站编码
	 */
	@ApiModelProperty("监测点分组厂站编码")
	private String monitorStationCode;
	/**
	 * 监测点分组ID
	 */
	@ApiModelProperty(value = "监测点分组ID", required = true)
	private String monitorGroupId;
	/**
	 * 监测点分组名称
	 */
	@ApiModelProperty("监测点分组名称")
	private String monitorGroupName;
	/**分组ID*/
	@ApiModelProperty("分组ID")
	@QueryField(condition = "%s=#{%s}")
	private Long groupId;
	/**分组名称*/
	@ApiModelProperty("分组名称")
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	private String groupName;
	/**
	 * 厂站类型ID
	 */
	@ApiModelProperty("厂站类型ID")
	@QueryField(condition = "%s=#{%s}")
	private Integer domainId;
	/**
	 * 厂站类型名称
	 */
	@ApiModelProperty("厂站类型名称")
	private String domainName;

	/**
	 * 属性名称
	 */
	@ApiModelProperty(value = "属性名称", required = true)
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	private String attributes;

	/**
	 * 属性类型
	 */
	@ApiModelProperty("属性类型")
	private Integer attributeType;

	/**
	 * 上限值
	 */
	@ApiModelProperty("上限值")
	private Double upLimit;
	/**
	 * 下限值
	 */
	@ApiModelProperty("下限值")
	private Double downLimit;
	/**
	 * 上上限值
	 */
	@ApiModelProperty("上上限值")
	private Double upUpLimit;
	/**
	 * 下下限值
	 */
	@ApiModelProperty("下下限值")
	private Double downDownLimit;
	/**
	 * 备注
	 */
	@ApiModelProperty("备注")
	private String remark;
	/**
	 * 排序
	 */
	@ApiModelProperty("排序")
	private Integer sort;

	/**
	 * 单位
	 */
	@ApiModelProperty(value = "单位", required = false)
	private String unit;
}
