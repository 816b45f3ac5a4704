/*
 * Handover-record codes: EXEC is 1, ACCEPT is 2 and ANOMALY is 3. EXEC and ACCEPT share names with
 * DutyMainStatus but apply to a different status.
 */
package com.galladex.hzims.operational.duty.enume;

/**
 * 交接班状态
 */
public enum DutyRecStatus {

    /**
     * 已交班
     */
    EXEC(1),
    /**
     * 已接班
     */
    ACCEPT(2),
    /**
     * 交接班异常
     */
    ANOMALY(3);

    private final Integer val;

    DutyRecStatus(Integer val) {
        this.val = val;
    }

    public Integer getVal() {
        return val;
    }
}
