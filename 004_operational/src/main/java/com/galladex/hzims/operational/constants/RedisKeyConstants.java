package com.galladex.hzims.operational.constants;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * @ClassName: RedisKeyConstants
 **/
@Component
@Data
public class RedisKeyConstants {

    /**
     * 实时数据redis-realId
     */
    @Value("${hzims.operation.realIdKey}")
    private String realDataByRealId;

    /**
     * 昨日实时数据redis-realId
     */
    @Value("${hzims.operation.lastDayRealIdKey}")
    private String lastDayRealDataByRealId;
}
