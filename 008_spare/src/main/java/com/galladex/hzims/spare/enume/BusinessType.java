/*
 * Numbered business types for spare records, from 1 入库 to 6 调拨; getType gives the integer code and
 * getName gives the Chinese label.
 */
package com.galladex.hzims.spare.enume;

/**
 * 备品出入库记录的业务类型
 */
public enum BusinessType {

    IN(1, "入库"),
    OUT(2, "出库"),
    RECEIVE(3, "领用"),
    RETURN(4, "归还"),
    RETURNED(5, "退回入库"),
    ALLOT(6, "调拨");

    BusinessType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    private final int type;
    private final String name;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
