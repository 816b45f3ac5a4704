/*
 * Central-control user row per station, mapped to its own table, storing user IDs and names as
 * delimited strings plus a duration.
 */
package com.galladex.hzims.operational.station.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 站点集控用户对象
 */
@TableName("hzims_control_users")
@ApiModel(value = "站点集控用户对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class ControlUsersEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "站点编码")
	private String stationId;

	/**
	 * Comma-separated, so "3,5" names two users; userNames below is stored as a separate column.
	 */
	@ApiModelProperty(value = "集控用户ID，多个以逗号分隔")
	private String userIds;

	/**
	 * exist = false keeps this out of the table, so it is filled only when a query or service sets
	 * it.
	 */
	@ApiModelProperty(value = "站点名称")
	@TableField(exist = false)
	private String stationName;

	@ApiModelProperty(value = "集控用户名称")
	private String userNames;

	@ApiModelProperty(value = "时长")
	private Integer duration;
}
