/*
 * Reuses every field of the station attribute entity unchanged and adds only a serial version ID;
 * Lombok equality also compares the inherited fields.
 */
package com.galladex.hzims.operational.station.dto;

import com.galladex.hzims.operational.station.entity.StationAttributeEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * <p>
 * 描述： 站点属性配置dto类
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class StationAttributeDto extends StationAttributeEntity implements Serializable {

	private static final long serialVersionUID = 1L;
}
