package com.galladex.hzims.operational.station.dto;

import com.galladex.hzims.operational.station.entity.StationUserEntity;
import lombok.Data;

import java.io.Serializable;

/**
 * <p>
 * 描述： 站点用户dto类
 * </p>
 */
@Data
public class StationUserDto extends StationUserEntity implements Serializable {
}
