/*
 * Extends the station entity with resolved display names for its domain, basin and area, alongside
 * the entity's own fields.
 */
package com.galladex.hzims.operational.station.vo;

import com.galladex.hzims.operational.station.entity.StationEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class StationVO extends StationEntity implements Serializable {
	/**
	 * A fixed id keeps Java-serialized instances readable after recompilation, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 4604746098111557406L;

	@ApiModelProperty(value = "所属领域（来源于字典表如水电）名称")
	private String refDomainName;

	@ApiModelProperty(value = "所属流域（来源于字典表如长江流域）名称")
	private String refBasinName;

	@ApiModelProperty(value = "所属区域（来源于字典表如华北区）名称")
	private String refAreaName;

}
