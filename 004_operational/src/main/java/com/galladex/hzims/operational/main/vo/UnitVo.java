/*
 * Groups a station's unit view: an insertion-ordered map of MainVo entries keyed by string, plus a
 * total unit count and a started count. The getter and setter pass the map reference itself, so
 * changes made through either side show in this object. equals, hashCode and toString cover all
 * three fields.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.LinkedHashMap;

public class UnitVo {

    /**
     * 机组内容集合
     */
    @ApiModelProperty(value = "机组内容集合")
    private LinkedHashMap<String, MainVo> mainVoMap;
    /**
     * 机组总数
     */
    @ApiModelProperty(value = "机组总数")
    private int unitSumCount;
    /**
     * 开机数
     */
    @ApiModelProperty(value = "开机数")
    private int onOffCount;

    /**
     * Returns the stored map without copying, or null if none was set.
     */
    public LinkedHashMap<String, MainVo> getMainVoMap() {
        return this.mainVoMap;
    }

    public int getUnitSumCount() {
        return this.unitSumCount;
    }

    public int getOnOffCount() {
        return this.onOffCount;
    }

    public void setMainVoMap(final LinkedHashMap<String, MainVo> mainVoMap) {
        this.mainVoMap = mainVoMap;
    }

    public void setUnitSumCount(final int unitSumCount) {
        this.unitSumCount = unitSumCount;
    }

    public void setOnOffCount(final int onOffCount) {
        this.onOffCount = onOffCount;
    }

    /**
     * LinkedHashMap equality ignores entry order, so two UnitVo with the same entries in different
     * order are equal even though they iterate differently. Entry values are compared through
     * MainVo.equals.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UnitVo)) return false;
        final UnitVo other = (UnitVo) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$mainVoMap = this.getMainVoMap();
        final Object other$mainVoMap = other.getMainVoMap();
        if (this$mainVoMap == null ? other$mainVoMap != null : !this$mainVoMap.equals(other$mainVoMap)) return false;
        if (this.getUnitSumCount() != other.getUnitSumCount()) return false;
        if (this.getOnOffCount() != other.getOnOffCount()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof UnitVo;
    }

    @Override
    public int hashCode() {
        // Map hashing sums entry hashes and does not depend on order, which matches equals. With a
        // null map and both counts zero, result goes 1, 102, 6018, 355062.
        final int PRIME = 59;
        int result = 1;
        final Object $mainVoMap = this.getMainVoMap();
        result = result * PRIME + ($mainVoMap == null ? 43 : $mainVoMap.hashCode());
        result = result * PRIME + this.getUnitSumCount();
        result = result * PRIME + this.getOnOffCount();
        return result;
    }

    @Override
    public String toString() {
        return "UnitVo(mainVoMap=" + this.getMainVoMap() + ", unitSumCount=" + this.getUnitSumCount() + ", onOffCount=" + this.getOnOffCount() + ")";
    }
}
