/*
 * Station-user link row, mapped to its own table, pairing a station code with one user ID.
 */
package com.galladex.hzims.operational.station.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 站点用户关联关系对象
 */
@TableName("hzims_station_user")
@ApiModel(value = "站点用户关联关系对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class StationUserEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "站点编码")
	private String stationId;

	/**
	 * NullSerializer writes a missing user ID as JSON null regardless of the mapper's default null
	 * handling.
	 */
	@ApiModelProperty(value = "用户ID")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long userId;
}
