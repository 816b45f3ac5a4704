/*
 * Maps each duty state to an Integer code: EXEC is 1 and ACCEPT is 2, both read through getVal().
 */
package com.galladex.hzims.operational.duty.enume;

/**
 * 值班状态
 */
public enum DutyMainStatus {

    /**
     * 值班中
     */
    EXEC(1),
    /**
     * 已交班
     */
    ACCEPT(2);

    private final Integer val;

    DutyMainStatus(Integer val) {
        this.val = val;
    }

    public Integer getVal() {
        return val;
    }
}
