/*
 * Scheduling codes read through getStatus(): DUTY_WAIT returns 0 and DUTY_ING returns 1.
 */
package com.galladex.hzims.operational.duty.enume;

/**
 * 排班状态
 */
public enum JoinStatus {

    /**
     * 待值班
     */
    DUTY_WAIT(0),
    /**
     * 值班中
     */
    DUTY_ING(1);

    private final Integer status;

    JoinStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }
}
