/*
 * Defines the four stock-out kinds, each pairing an integer code with a display label. getTypeName
 * maps a stored code back to its constant.
 */
package com.galladex.hzims.spare.enume;

public enum WarehouseOutType {

    MAINTENANCE(1, "维保出库"),
    REPAIR(2, "维修出库"),
    ALLOT(3, "调拨出库"),
    OTHER(4, "其他");

    WarehouseOutType (int type, String name) {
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

    public  String getName() {
        return name;
    }

    public  void setName(String name) {
        this.name = name;
    }

    /**
     * 根据类型编码获取类型，未匹配时返回维保出库
     */
    public static WarehouseOutType getTypeName(Integer value) {
        for (WarehouseOutType type : WarehouseOutType.values()) {
            if (type.getType() == value) {
                return type;
            }
        }
        // Any code outside 1 to 4, such as 0 or 9, resolves to MAINTENANCE, so callers cannot tell
        // an unknown code from code 1.
        return WarehouseOutType.MAINTENANCE;
    }
}
