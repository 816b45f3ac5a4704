package com.galladex.hzims.operational.duty.constant;

/**
 * @Description: 定时任务常量
 */
public interface DutyScheduledConstant {

    /**
     * 消息提醒任务创建
     */
    String TASK_VALUE_MESSAGE_REMINDING_CREATE = "messageRemindingCreateHandler";

    /**
     * 值班组生成
     */
    String TASK_VALUE_DUTY_GROUP_GENERATION_CREATE = "dutyGroupGenerationCreateHandler";

}
