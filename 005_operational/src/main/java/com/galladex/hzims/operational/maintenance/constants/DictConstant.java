/*
 * Holds the dictionary codes used to look up the yes/no, maintenance type, maintenance rule type
 * and maintenance task status dictionaries.
 */
package com.galladex.hzims.operational.maintenance.constants;

public interface DictConstant {

    /**
     * 是否字典
     */
    String YES_NO = "yes_no";

    /**
     * 维护类型字典
     */
    String MAINTENANCE_TYPE_CODE = "maintenance_type_code";

    /**
     * 维护规则类型字典
     */
    String MAINTENANCE_RULE_TYPE = "maintenance_rule_type";

    /**
     * 维护任务状态字典
     */
    String MAINTENANCE_TASK_STATUS = "maintenance_task_status";
}
