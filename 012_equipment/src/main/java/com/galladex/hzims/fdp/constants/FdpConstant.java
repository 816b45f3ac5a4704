/*
 * Holds the FDP constants: integer codes for two station types, and a task-status enum whose
 * finish value is 1.
 */
package com.galladex.hzims.fdp.constants;

/**
 * 智能诊断（FDP）常量
 */
public interface FdpConstant {

    /**
     * FDP 站点类型：水电站
     */
    Integer HYDROELECTRIC_STATION = 1;

    /**
     * FDP 站点类型：泵站
     */
    Integer PUMP_STATION = 2;

    /**
     * 诊断任务状态
     */
    enum FdpTaskStatusEnum {
        /**
         * 已完成
         */
        FINISH_STATUS(1);

        private final Integer status;

        FdpTaskStatusEnum(Integer status) {
            this.status = status;
        }

        /**
         * Returns a boxed Integer, so compare it with equals rather than ==.
         */
        public Integer getStatus() {
            return status;
        }
    }
}
