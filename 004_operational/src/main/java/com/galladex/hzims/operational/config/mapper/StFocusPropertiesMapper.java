/*
 * Focus property data access beyond BaseMapper: one query returns a list of id strings, another
 * returns property entities.
 */
package com.galladex.hzims.operational.config.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.operational.config.entity.StFocusPropertiesEntity;

import java.util.List;

/**
 * <p>
 *  Mapper 接口
 * </p>
 *
 */
public interface StFocusPropertiesMapper extends BaseMapper<StFocusPropertiesEntity> {

    List<String> selectRealIds ();

    List<StFocusPropertiesEntity> selectStationReal();
}
