/*
 * Turns a station-user entity into its view object by copying matching properties with BeanUtil.
 */
package com.galladex.hzims.operational.station.wrapper;

import com.galladex.hzims.operational.station.entity.StationUserEntity;
import com.galladex.hzims.operational.station.vo.StationUserVo;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

public class StationUserWrapper extends BaseEntityWrapper<StationUserEntity, StationUserVo> {
    /**
     * Returns a separate wrapper on each call rather than a shared one.
     */
    public static StationUserWrapper builder() {
        return new StationUserWrapper();
    }
    @Override
    public StationUserVo entityVO(StationUserEntity entity) {
        // The copy reads only from the given entity, so the result is a new object.
        StationUserVo stationUserVo = BeanUtil.copy(entity, StationUserVo.class);
        return stationUserVo;
    }
}
