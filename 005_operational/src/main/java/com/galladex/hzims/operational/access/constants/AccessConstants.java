/*
 * Shared constants for maintenance plans and tasks: permission codes, scheduled-task key strings,
 * plan and task status numbers, message title and category strings, and `AccessProcessEnum`, which
 * ties each approval step to a permission code and a prompt text. Fields declared in an interface
 * are implicitly public static final, so any class can read them without an instance. The enum
 * reuses `ACCESS_MANAGER` and `ACCESS_PROPRIETOR` for its roles, so editing those strings also
 * changes the roles the enum reports.
 */
package com.galladex.hzims.operational.access.constants;

/**
 * @className: AccessConstants
 **/
public interface AccessConstants {

    // =================定时任务参数 Start===================

    /**
     * 主管权限码
     */
    String ACCESS_MANAGER = "accessManager";
    /**
     * 业主权限码
     */
    String ACCESS_PROPRIETOR = "accessProprietor";
    /**
     * 定时计划开始
     */
    String ACCESS_TASK_BEGIN = "hzims:operation:access:task:begin";
    /**
     * 定时任务结束
     */
    String ACCESS_TASK_END = "hzims:operation:access:task:end";


    // =================定时任务参数 End===================
    /**
     * 检修计划监理审核人权限码
     */
    String ACCESS_PLAN_SUPERVISOR_REVIEW_USER = "accessManager";

    /**
     * 检修计划状态：草稿
     */
    int PLAN_DRAFT = 1;
    /**
     * 检修计划状态：监理审核
     */
    int PLAN_SUPERVISOR_REVIEW = 2;
    /**
     * 检修计划状态：调整计划
     */
    int PLAN_ADJUSTMENT = 3;
    /**
     * 检修计划状态：结束
     */
    int PLAN_FINISH = 4;

    /**
     * 检修任务状态:0,1,2,3,4,5
     */
    int ACCESS_TASK_STATUS_0 = 0;
    /**
     * The suffix of each task status name equals its value: `ACCESS_TASK_STATUS_3` holds 3.
     */
    int ACCESS_TASK_STATUS_1 = 1;
    int ACCESS_TASK_STATUS_2 = 2;
    int ACCESS_TASK_STATUS_3 = 3;
    int ACCESS_TASK_STATUS_4 = 4;
    int ACCESS_TASK_STATUS_5 = 5;

    /**
     * 是否延期状态
     */
    int DELAY_STATUS_1 = 0;
    /**
     * Unlike the task statuses, the suffix here does not equal the value: `DELAY_STATUS_1` holds 0
     * and `DELAY_STATUS_2` holds 1.
     */
    int DELAY_STATUS_2 = 1;

    /**
     * 审核人标识
     */
    String TASK_REVIEWER = "reviewer";




    String MESSAGE_TITLE = "检修";

    /**
     * Business category string; it is separate from the numeric `MESSAGE_ACCESS_TYPE` that is
     * declared just below.
     */
    String MESSAGE_BUSINESS_CLASSIFY = "access";

    /**
     * 检修计划
     */
    String MESSAGE_ACCESS_TYPE = "7";

    /**
     * One constant per approval step. Each carries a step label, the permission code of the role
     * that acts on it, and the prompt message text.
     */
    enum AccessProcessEnum {

        /**
         * 主管审核
         */
        ACCESS_CHARGE_APPROVAL("主管审核", ACCESS_MANAGER,"有一条检修任务待您审核，请及时处理"),

        /**
         * 调整计划
         */
        ACCESS_ADJUST_APPROVAL("调整计划", "","您有一条检修计划审核未通过，请及时处理"),

        /**
         * 业主审核
         */
        ACCESS_OWNER_APPROVAL("业主审核"    , ACCESS_PROPRIETOR,"有一条检修任务待您审核，请及时处理"),
        /**
         * 任务生成
         */
        ACCESS_BACKLOG("生成任务"           , ACCESS_PROPRIETOR,"有一条待您处理的检修任务生成，请及时处理"),;

        /**
         * Holds the Chinese step label, not one of the numeric plan or task statuses above.
         */
        private String status;
        private String role;
        private String msg;

        /**
         * Enum constructors are private whether or not the modifier is written, so only the four
         * constants above exist.
         */
        private AccessProcessEnum(String status, String role, String msg) {
            this.status = status;
            this.role = role;
            this.msg = msg;
        }

        public String getStatus() {
            return status;
        }

        public String getRole() {
            return role;
        }

        public String getMsg() {
            return msg;
        }
    }
}
