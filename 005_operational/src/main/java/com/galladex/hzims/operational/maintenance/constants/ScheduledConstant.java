/*
 * Names the scheduled job handlers as string values. They cover maintenance plan and task
 * creation, overdue tasks, message pushing, and the monthly station and personal log reports.
 */
package com.galladex.hzims.operational.maintenance.constants;

public interface ScheduledConstant {

    /**
     * 维护计划创建定时任务value
     */
    String TASK_VALUE_MAINTENANCE_PLAN_CREATE = "maintenancePlanCreateHandler";

    /**
     * 维护任务创建定时任务value
     */
    String TASK_VALUE_MAINTENANCE_TASK_CREATE = "maintenanceTaskCreateHandler";


    /**
     * These handler names use the same camel-case form ending in Handler as the creation jobs.
     */
    String TASK_MAINTENANCE_OVERDUE_HANDLER = "maintenanceTaskOverdueHandler";

    String TASK_VALUE_MAINTENANCE_PUSH_MSG = "maintenanceTaskPushMsgHandler";

    /**
     * 日志月报统计定时任务value
     */
    String STATION_MONTH_REPORT = "stationMonthReport";

    /**
     * 日志月报人员统计定时任务value
     */
    String PERSONAL_MONTH_REPORT = "personalMonthReport";

}
