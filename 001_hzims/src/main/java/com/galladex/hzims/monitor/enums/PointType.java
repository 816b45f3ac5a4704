/*
 * Enumerates the point and grouping kinds used for monitoring. Each constant pairs an int code
 * with a Chinese description, and both can be read and written through the accessors below.
 */
package com.galladex.hzims.monitor.enums;

/**
 * 特征类型（枚举）
 */

public enum PointType {
	IsNull(0, "空节点"),
    IsYc(1, "遥测点"),
    IsYx(2, "遥信点"),
    IsYk(3, "遥控点"),
	IsSoe(4, "告警点"),
    group(5, "组"),
    factory(6, "厂"),
    ycGroup(7, "遥测组"),
    yxGroup(8, "遥信组"),
    ykGroup(9, "遥控组"),
    soeGroup(10, "告警组"),
	IsStr(11, "字符串点"),
	strGroup(11, "字符串组")
	;

    private int code;
    private String desc;

    PointType(int code, String desc){
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
