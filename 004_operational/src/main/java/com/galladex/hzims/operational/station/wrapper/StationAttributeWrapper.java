/*
 * Converts station attribute entities into their view objects by a plain property copy. A static
 * factory stands in for a constructor call, and the base class BaseEntityWrapper drives entityVO.
 */
package com.galladex.hzims.operational.station.wrapper;

import com.galladex.hzims.operational.station.entity.StationAttributeEntity;
import com.galladex.hzims.operational.station.vo.StationAttributeVo;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

public class StationAttributeWrapper extends BaseEntityWrapper<StationAttributeEntity, StationAttributeVo> {
   /**
    * Each call returns a new wrapper instance.
    */
   public static  StationAttributeWrapper build(){
       return new StationAttributeWrapper();
   }

    @Override
    public StationAttributeVo entityVO(StationAttributeEntity stationAttributeEntity) {
        // The copy carries over only properties the two classes share by name. A field that exists
        // only on the VO must be filled by hand, as the video-type wrapper does for typeName.
        StationAttributeVo stationAttributeVo = BeanUtil.copy(stationAttributeEntity, StationAttributeVo.class);
        return stationAttributeVo;
    }
}
