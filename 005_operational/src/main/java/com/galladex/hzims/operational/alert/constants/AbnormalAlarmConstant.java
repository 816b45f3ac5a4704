/*
 * Holds shared constants for monitoring alarms.
 */
package com.galladex.hzims.operational.alert.constants;

import java.util.Arrays;
import java.util.List;

/**
 * 监测告警常量
 *
 */
public interface AbnormalAlarmConstant {
    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException.
     */
    List<String> TYPE_LIST = Arrays.asList("3", "2", "5", "10", "13", "14");

    String ABNORMAL_STATUS = "1";

    /**
     * Names are read by position (0 to 14), so reordering entries changes the name every later
     * index maps to.
     */
    String[] TYPE_NAMES = new String[]{"默认", "系统", "告警", "故障", "用户操作", "遥测越限", "遥信变位", "注册信息", "信息提示", "设备巡检", "遥控操作", "遥测越限恢复", "未定义", "通讯中断", "数据异常"};

    List<Long> HANDLE_WAY = Arrays.asList(1L, 2L, 3L, 4L);
}
