/*
 * Maps station entities to StationVO by property copy alone, with no derived fields, so any field
 * found only on the VO stays unset.
 */
package com.galladex.hzims.operational.station.wrapper;

import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.vo.StationVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

public class StationWrapper extends BaseEntityWrapper<StationEntity, StationVO> {


    /**
     * This factory is named builder, while StationAttributeWrapper names its factory build.
     */
    public static StationWrapper builder() {
        return new StationWrapper();
    }

    @Override
    public StationVO entityVO(StationEntity entity) {
        StationVO stationVO = BeanUtil.copy(entity, StationVO.class);
        return stationVO;
    }
}
