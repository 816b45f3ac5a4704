/*
 * Enumerates the duty workflow states, each pairing a numeric code with a Chinese display label,
 * and getDutyStatus maps a stored code back to its constant.
 */
package com.galladex.hzims.operational.duty.enume;

/**
 * 值班状态
 */
public enum DutyStatus {

    UMSUBMIT(1,"未提交"),
    CHANGE(2,"调班人审批"),
    BEIN(3,"主管审批"),
    FINISH(4,"已完成"),
    NOTPASS(5,"驳回"),
    CLOSED(6,"已关闭"),
    ;

    private Integer val;
    private String name;

    DutyStatus(Integer val, String name) {
        this.val = val;
        this.name = name;
    }

    public Integer getVal() {
        return val;
    }

    public void setVal(Integer val) {
        this.val = val;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Any code with no matching constant, including null, falls back to UMSUBMIT instead of
     * throwing, because equals is called on each constant's code and never on the argument.
     */
    public static DutyStatus getDutyStatus(Integer value) {
        for(DutyStatus recType : values()) {
            if(recType.getVal().equals(value)) {
                return recType;
            }
        }
        return UMSUBMIT;
    }

}
