package com.galladex.hzims.operational.alert.constants;

/**
 * 告警缺陷配置常量
 */
public interface AlertDefectConfigConstant {

    /**
     * 告警来源编码
     */
    String ALERT_SOURCE_CODE = "XTGJ";
}
