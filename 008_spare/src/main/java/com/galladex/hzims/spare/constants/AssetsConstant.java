/*
 * Shared constants for the asset module: a system user name, an initial coefficient, work-order
 * type codes, a yes flag and a cache name.
 */
package com.galladex.hzims.spare.constants;

import java.math.BigDecimal;

/**
 * 资产Cache常量
 */
public interface AssetsConstant {



    /**
     * 系统使用名称
     */
    String TICKET_SYSTEM_USE_NAME = "系统";


    BigDecimal TICKET_INITIAL_COEFFICIENT = new BigDecimal("1.0");


    /**
     * 工单类型
     */
    String TICKET_ONE = "1";

    /**
     * 工单类型
     */
    String TICKET_ZRE = "0";

    /**
     * 工单类型
     */
    String TICKET_FOR = "4";


    /**
     * 是否常量
     */
    String YES = "YES";

    /**
     * Cache name under which AssetsNumCache keeps the daily serial counter.
     */
    String TICKET_DAY_NUM = "hzims:assets";

}
