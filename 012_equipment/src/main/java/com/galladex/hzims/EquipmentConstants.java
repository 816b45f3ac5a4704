/*
 * Groups the codes that the equipment module stores in its entities or sends to the data platform,
 * with each enum constant holding its code. Interface members are implicitly public static final
 * and nested enums are implicitly static, so callers write
 * EquipmentConstants.RunStatus.spare.getStatus() without an instance. Compare or send the stored
 * code, never the constant's name or ordinal.
 */
package com.galladex.hzims;

/**
 * 设备管理模块常量类
 */
public interface EquipmentConstants {

    /**
     * 设备管理服务名称
     */
    String APP_NAME = "hzims-equipment";

    /**
     * 设备运行状态（EmInfoEntity.runStatus）：1 运行，2 备用（停机），3 检修
     */
    enum RunStatus {
        /**
         * 备用
         */
        spare("2"),
        /**
         * 检修
         */
        access("3");

        /**
         * Run-status codes are strings, matching EmInfoEntity.runStatus; spare.getStatus() is "2".
         */
        private final String status;

        RunStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * 设备参数名称（EmParamEntity.paramName）
     */
    enum MainEnum {
        /**
         * 装机容量
         */
        INSTALLED_CAPACITY("installedCapacity");

        private final String val;

        MainEnum(String val) {
            this.val = val;
        }

        public String getVal() {
            return val;
        }
    }

    /**
     * 信号牌（数据平台的属性标识）
     */
    enum SignageEnum {
        /**
         * 发电量
         */
        GENERATION_CAPACITY_SIGNAGE("generation_capacity");

        private final String val;

        SignageEnum(String val) {
            this.val = val;
        }

        public String getVal() {
            return val;
        }
    }

    /**
     * 数据平台取数规则（AnalyzeDataConditionPO.accessRules），编码与 MonitorConstants.TimeTypeEnum 一致
     */
    enum AccessRulesEnum {
        /**
         * 周期内最终值
         */
        FINAL_CYCLE(0),
        /**
         * 周期内最大值
         */
        MAX_CYCLE(1),
        /**
         * 周期内平均值
         */
        AVG_CYCLE(3),
        /**
         * 周期内差值（末值减初值，如电量）
         */
        DIFF_CYCLE(5);

        /**
         * The codes skip values, so they differ from the ordinals: AVG_CYCLE.ordinal() is 2, but
         * getType() is 3.
         */
        private final Integer type;

        AccessRulesEnum(Integer type) {
            this.type = type;
        }

        public Integer getType() {
            return type;
        }
    }

    /**
     * 数据平台周期类型（AnalyzeDataConditionPO.saveTimeType）：0秒 1分 2时 3日 5月 6年
     */
    enum CycleTypeEnum {
        /**
         * 时
         */
        H_CYCLE(2),
        /**
         * 日
         */
        DAY_CYCLE(3),
        /**
         * 月
         */
        MONTH_CYCLE(5),
        /**
         * 年
         */
        YEAR_CYCLE(6);

        /**
         * DAY_CYCLE.ordinal() is 1 while its type is 3; use getType() when building a request.
         */
        private final Integer type;

        CycleTypeEnum(Integer type) {
            this.type = type;
        }

        public Integer getType() {
            return type;
        }
    }

    /**
     * 智能诊断任务类型（字典 fdp_task_type）
     */
    enum TaskTypeEnum {
        /**
         * 自动诊断
         */
        AUTO(1),
        /**
         * 手动诊断
         */
        MANUAL(2);

        private final Integer type;

        TaskTypeEnum(Integer type) {
            this.type = type;
        }

        /**
         * Returns a boxed Integer, so compare it with equals.
         */
        public Integer getType() {
            return type;
        }
    }
}
