/*
 * Groups the string keys used across the operational module, named for tasks, preloads, caches and
 * parameters. As interface fields they are implicitly public static final compile-time constants.
 * Callers inline the values, so they must be recompiled when one changes.
 */
package com.galladex.hzims.operational.main.constant;

public interface MainConstants {

    String FIRST_PAGE_TYPE = "firstPageType";


    String REF_DOMAIN = "trade";

    String STATION_TYPE = "stationType";

    /**
     * The _NEW variants differ only by the New suffix, so each pair names two distinct keys that
     * can coexist.
     */
    String TASK_VALUE_SYSTEM_MONITORING_HIS_DATA_CREATE = "systemMonitoringHisDataCreateHandler";

    String TASK_VALUE_SYSTEM_MONITORING_DAY_LINE_CHART_CREATE = "systemMonitoringDayLineChartCreateHandler";

    String TASK_VALUE_SYSTEM_MONITORING_HIS_DATA_CREATE_NEW = "systemMonitoringHisDataCreateHandlerNew";

    String TASK_VALUE_SYSTEM_MONITORING_DAY_LINE_CHART_CREATE_NEW = "systemMonitoringDayLineChartCreateHandlerNew";

    /**
     * 获取各单位当月运行小时数
     */
    String TASK_VALUE_GAIN_UNIT_THE_MONTH_THE_RUNNING_TIME = "gainUnitTheMonthTheRunningTime";

    /**
     * 获取各类中的关键指标-预加载
     */
    String CRUCIAL_TARGET_PRELOADING = "crucialTargetPreloading";

    /**
     * 水泵预加载 -目标
     */
    String LOAD_WATER_PUMP_TARGET = "loadWaterPumpTarget";

    /**
     * 水泵预加载 -真实数据
     */
    String LOAD_WATER_PUMP_REAL = "loadWaterPumpReal";
    /**
     * 水位预加载
     */
    String LOAD_WATER_LEVEL = "loadWaterLevel";
    /**
     * 水轮机组预加载 -真实数据
     */
    String LOAD_HYDROPOWER_UNIT_REAL = "loadHydropowerUnitReal";
    /**
     * 水轮机组预加载 -目标
     */
    String LOAD_HYDROPOWER_UNIT_TARGET = "loadHydropowerUnitTarget";
    /**
     * 近期发电预加载
     */
    String ELECTRICITY_GENERATION_RECENT_YEAR = "electricityGenerationRecentYear";

     String REGIONAL_DUTY_INFO = "regionalDutyInfo";

     /**
     * 根据所有设备历史告警情况汇总
     */
     String DEVICE_CLASSIFY = "deviceClassify";


     /**
      * 区域月报
      */
     String AREA_MONTH_REPORT = "areaMonthReport";

    String STATION_DATA_COUNT = "stationDataCount";

    /**
     * 集控模式数据缓存
     */
    String CENTRALIZED_MONITORING = "centralizedMonitoring";

     /**
      * 实时id数据缓存
      */
    String REAL_ID_DATA = "realIdData";

    /**
     * 实时数据缓存
     */
    String REAL_TIME_DATA = "realTimeData";


    String ALARM_DATA_HANDLE = "alarmDataHandle";
}
