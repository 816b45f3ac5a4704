package com.galladex.hzims.operational.access.constants;

/**
 * @ClassName ScheduledConstant
 */
public interface ScheduledConstant {

    /**
     * 检修计划定时执行任务：未进行的检修任务的状态进行处理
     */
    String ACCESS_TASK_UNDONE_HANDLE = "accessTaskUndoneHandle";

    /**
     * 检修计划定时执行任务：已到执行时间的检修任务开始
     */
    String ACCESS_TASK_BEGIN_HANDLE = "accessTaskBeginHandle";

    /**
     * 检修计划定时执行任务：检修任务结束处理
     */
    String ACCESS_TASK_END_HANDLE = "accessTaskEndHandle";
}
