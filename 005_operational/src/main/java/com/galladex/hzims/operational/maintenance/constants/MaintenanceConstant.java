/*
 * Defines the maintenance rule type codes, the task status codes, the execution modes, the group
 * leader role key and the text of the task-start reminder message.
 */
package com.galladex.hzims.operational.maintenance.constants;

public interface MaintenanceConstant {

    /**
     * 工作票类型
     */
    String RULE_TYPE_01 = "01";

    /**
     * 定期工作任务
     */
    String RULE_TYPE_02 = "02";

    /**
     * 年度计划任务
     */
    String RULE_TYPE_03 = "03";

    /**
     * 待执行
     */
    int TASK_STATUS_1 = 1;

    /**
     * 已下达
     */
    int TASK_STATUS_2 = 2;

    /**
     * 已开工
     */
    int TASK_STATUS_3 = 3;

    /**
     * 已完工
     */
    int TASK_STATUS_4 = 4;
    /**
     * 已审批
     */
    int TASK_STATUS_5 = 5;

    /**
     * 已办结
     */
    int TASK_STATUS_6 = 6;

    /**
     * 按班组执行
     */
    int CLASS_TYPE = 2;

    /**
     * 按人员执行
     */
    int PERSON_TYPE = 1;

    /**
     * 组长
     */
    String GROUP_LEADER = "maintainArchiver";

    /**
     * 日常维护消息提醒标题
     */
    String MESSAGE_TITLE = "日常维护任务开始消息提醒";

    /**
     * 日常维护消息类型
     */
    String MESSAGE_MAINTENANCE_TYPE = "5";

    /**
     * 消息内容
     */
    String MESSAGE_CONTENT = "距离任务执行时间已不满一小时，请及时处理";

}
