package com.galladex.hzims.operational.access.constants;

/**
 * @className: DictConstant
 * @description: 检修作业字典常量类
 **/
public interface DictConstant {

    /**
     *  是/否
     */
    String YES_NO = "yes_no";

    /**
     *  检修物资类型
     */
    String ACCESS_MATERIAL_TYPE_CODE = "access_material_type_code";

    /**
     * 检修计划状态
     */
    String ACCESS_PLAN_STATUS = "access_plan_status";

    /**
     * 检修任务状态
     */
    String ACCESS_TASK_STATUS = "access_task_status";
}
