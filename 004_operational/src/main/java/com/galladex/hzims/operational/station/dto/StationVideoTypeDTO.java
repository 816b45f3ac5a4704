/*
 * Serializable DTO that reuses every field of StationVideoTypeEntity unchanged, adding only its
 * own serialVersionUID.
 */
package com.galladex.hzims.operational.station.dto;

import com.galladex.hzims.operational.station.entity.StationVideoTypeEntity;
import lombok.Data;

import java.io.Serializable;

@Data
public class StationVideoTypeDTO extends StationVideoTypeEntity implements Serializable {

	private static final long serialVersionUID = -7457245928930414187L;
}
