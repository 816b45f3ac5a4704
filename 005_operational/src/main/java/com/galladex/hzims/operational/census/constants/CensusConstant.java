package com.galladex.hzims.operational.census.constants;

/**
 * 统计常量
 */
public interface CensusConstant {

    /**
     * 上游水位
     */
    String WATER_SIGNAGE = "front_water_level";

    /**
     * 默认查询类型
     */
    Integer QUERY_TYPE_DEFAULT = 0;


}
