/*
 * Turns a video-type entity into its view object. It copies the shared properties, then resolves
 * the type code to a display name through the cached system dictionary under the code
 * vedio_address_type and stores that as typeName.
 */
package com.galladex.hzims.operational.station.wrapper;

import com.galladex.hzims.operational.station.entity.StationVideoTypeEntity;
import com.galladex.hzims.operational.station.vo.StationVideoTypeVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.cache.DictCache;

public class StationVideoTypeWrapper extends BaseEntityWrapper<StationVideoTypeEntity, StationVideoTypeVO> {


    public static StationVideoTypeWrapper builder() {
        return new StationVideoTypeWrapper();
    }

    @Override
    public StationVideoTypeVO entityVO(StationVideoTypeEntity entity) {
        StationVideoTypeVO stationVideoTypeVO = BeanUtil.copy(entity, StationVideoTypeVO.class);
        // A null type skips the dictionary call and leaves typeName null. A type that is set gets
        // whatever DictCache.getKey returns for it.
        String typeName = Optional.ofNullable(entity.getType())
                .map(type -> {
                    // The dictionary code is matched exactly as spelled here.
                    return DictCache.getKey("vedio_address_type", entity.getType());
                }).orElse(null);
        stationVideoTypeVO.setTypeName(typeName);
        return stationVideoTypeVO;
    }
}
