/*
 * Defines the four stock-in kinds, each pairing an integer code with a display label. getTypeName
 * maps a stored code back to its constant.
 */
package com.galladex.hzims.spare.enume;

public enum WarehouseInType {

    BUY(1, "购买入库"),
    BACK(2,"退回入库"),
    ALLOT(3, "调拨入库"),
    OLD(4, "旧品入库");

    WarehouseInType(int type, String name){
        this.type = type;
        this.name = name;
    }
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 根据类型编码获取类型，未匹配时返回购买入库
     */
    public static WarehouseInType getTypeName(Integer value) {
        for (WarehouseInType type : WarehouseInType.values()) {
            // Unboxes value for the comparison, so a null code throws NullPointerException instead
            // of reaching the fallback.
            if (type.getType() == value) {
                return type;
            }
        }
        return WarehouseInType.BUY;
    }
}
