/*
 * Holds duty-module constants; the nested enum maps each handover-record delay status to an
 * integer code from 0 to 3.
 */
package com.galladex.hzims.operational.duty;

/**
 * @Description: 值班模块
 */
public interface DutyContants {

    enum DutyRecDelayStatusEnum {
        /**
         * 待延期
         */
        WIT_DELAY_STATUS(0),
        /**
         * 交班延期
         */
        HAND_DELAY_STATUS(1),
        /**
         * 接班延期
         */
        CARRY_DELAY_STATUS(2),
        REC_DELAY_STATUS(3);

        private int status;

        DutyRecDelayStatusEnum(int status) {
            this.status = status;
        }

        /**
         * Returns the stored code rather than ordinal(), so reordering constants leaves codes
         * unchanged.
         */
        public int getStatus() {
            return status;
        }
    }

}
