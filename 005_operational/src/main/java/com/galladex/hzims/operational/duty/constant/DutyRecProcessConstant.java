/*
 * Constants for the handover-record workflow: flow key, variable names for the handing-over and
 * taking-over users, business table, completion flag, inspection-plan default values and message
 * classification values.
 */
package com.galladex.hzims.operational.duty.constant;

/**
 * 交接班表单工作流常量
 *
 */
public interface DutyRecProcessConstant {

    /**
     * 交接班表单工作流标识
     */
    String DUTY_REC_FLOW_KEY = "duty_rec";
    /**
     * 交班人变量
     */
    String TASK_VARIABLE_HAND_USER = "handUser";
    /**
     * 接班人变量
     */
    String TASK_VARIABLE_CARRY_USER = "carryUser";
    /**
     * 交接班表单工作流业务表
     */
    String DUTY_REC_PROCESS_TABLE = "hz_ims_duty_rec";
    /**
     * 是否完成（是到下一个环节，否跳转到初始化）
     */
    String FINISH_IS_NEXT = "finishIsNext";
    String REC_STATUS_ = "";
    /**
     * 全自动巡检
     */
    String INSPECT_PANL_TYPE = "0";
    //巡检任务类别0自动1手动
    String INSPECT_PANL_METHOD = "0";
    /**
     * Several inspection settings share the value "0", so refer to the named constant rather than
     * the literal to keep their meaning distinct.
     */
    String INSPECT_PANL_AUTO_VIDEO = "0";
    String INSPECT_PANL_AUTO_CYCLE = "0";
    int INSPECT_PANL_TASK_TIMES_A_DAY = 1;
    int INSPECT_PANL_START_REMIND = 1;
    int INSPECT_PANL_END_REMIND = 1;
    /**
     * 消息分类:日常通知
     */
    String MESSAGE_CLASS_DAY = "messageClassify";

    String MESSAGE_CLASS_TYPE_DUTY_REC = "5";
}
