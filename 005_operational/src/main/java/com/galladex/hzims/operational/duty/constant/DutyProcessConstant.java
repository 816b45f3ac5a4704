/*
 * String keys for the duty-change workflow: the process key, role variable names, the business
 * table and the completion flag.
 */
package com.galladex.hzims.operational.duty.constant;

/**
 * @Description: 值班工作流常量
 */
public interface DutyProcessConstant {

    String DUTY_FLOW_KEY = "duty";

    String TASK_VARIABLE_APPLY_USER = "applyUser";
    String TASK_VARIABLE_ACCEPTER_USER = "accepterUser";
    String TASK_VARIABLE_MANAGER = "manager";
    String DUTY_PROCESS_TABLE = "hz_ims_duty_change";
    String FINISH_IS_NEXT = "finishIsNext";

}
