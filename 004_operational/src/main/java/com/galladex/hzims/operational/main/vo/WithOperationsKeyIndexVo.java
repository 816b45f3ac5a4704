/*
 * Packages a station's key indicators: the unit total and running units, the yearly actual and
 * planned generation, the inlet and outlet water levels, the station identity, its coordinates,
 * and a completion rate held as text. The counts and levels are primitives, so an unset one reads
 * as 0 or 0.0 rather than null. The coordinates are boxed Float and may be null. equals, hashCode
 * and toString cover all eleven fields, comparing ints with ==, floats by bit-level rules and
 * references with null-safe equals.
 */
package com.galladex.hzims.operational.main.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;

/**
 * 描述:关键指标数据封装类
 *
 **/
public class WithOperationsKeyIndexVo {
    /**
     * 总机组数量
     */
    @ApiModelProperty(value = "总机组数量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private int SumUnitCount;
    /**
     * 运行机组数量
     */
    @ApiModelProperty(value = "运行机组数量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private int runUnitCount;
    /**
     * 年发电量统计
     */
    @ApiModelProperty(value = "年发电量统计")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private float yearGenerateCount;
    /**
     * 年计划总发电量统计（站点）
     */
    @ApiModelProperty(value = "年计划总发电量统计（站点）")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private float yearPlanGenerateSumCount;
    /**
     * 进口水位
     */
    @ApiModelProperty(value = "进口水位")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private float importWaterLevel;
    /**
     * 出口水位
     */
    @ApiModelProperty(value = "出口水位")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private float exportWaterLevel;
    /**
     * 站点ID
     */
    @ApiModelProperty(value = "站点ID")
    private String stationId;
    /**
     * 站点名称
     */
    @ApiModelProperty(value = "站点名称")
    private String stationName;
    /**
     * 经度(东经)
     */
    @ApiModelProperty(value = "经度(东经)")
    private Float lgtd;
    /**
     * 纬度(北纬)
     */
    @ApiModelProperty(value = "纬度(北纬)")
    private Float lttd;
    /**
     * 完成率
     */
    @ApiModelProperty(value = "完成率")
    private String percentageComplete;

    /**
     * Reads the field SumUnitCount, whose capital S is also the spelling toString uses.
     */
    public int getSumUnitCount() {
        return this.SumUnitCount;
    }

    public int getRunUnitCount() {
        return this.runUnitCount;
    }

    public float getYearGenerateCount() {
        return this.yearGenerateCount;
    }

    public float getYearPlanGenerateSumCount() {
        return this.yearPlanGenerateSumCount;
    }

    public float getImportWaterLevel() {
        return this.importWaterLevel;
    }

    public float getExportWaterLevel() {
        return this.exportWaterLevel;
    }

    public String getStationId() {
        return this.stationId;
    }

    public String getStationName() {
        return this.stationName;
    }

    public Float getLgtd() {
        return this.lgtd;
    }

    public Float getLttd() {
        return this.lttd;
    }

    /**
     * Returned as stored; nothing here parses, formats or range-checks the rate.
     */
    public String getPercentageComplete() {
        return this.percentageComplete;
    }

    public void setSumUnitCount(final int SumUnitCount) {
        this.SumUnitCount = SumUnitCount;
    }

    public void setRunUnitCount(final int runUnitCount) {
        this.runUnitCount = runUnitCount;
    }

    /**
     * No range check: negative, infinite or NaN values are stored as given, as in the other float
     * setters.
     */
    public void setYearGenerateCount(final float yearGenerateCount) {
        this.yearGenerateCount = yearGenerateCount;
    }

    public void setYearPlanGenerateSumCount(final float yearPlanGenerateSumCount) {
        this.yearPlanGenerateSumCount = yearPlanGenerateSumCount;
    }

    public void setImportWaterLevel(final float importWaterLevel) {
        this.importWaterLevel = importWaterLevel;
    }

    public void setExportWaterLevel(final float exportWaterLevel) {
        this.exportWaterLevel = exportWaterLevel;
    }

    public void setStationId(final String stationId) {
        this.stationId = stationId;
    }

    public void setStationName(final String stationName) {
        this.stationName = stationName;
    }

    /**
     * Null is accepted and kept, unlike the primitive fields, which cannot hold null.
     */
    public void setLgtd(final Float lgtd) {
        this.lgtd = lgtd;
    }

    public void setLttd(final Float lttd) {
        this.lttd = lttd;
    }

    public void setPercentageComplete(final String percentageComplete) {
        this.percentageComplete = percentageComplete;
    }

    /**
     * Ints are compared first, then floats, then the nullable references, and the first mismatch
     * returns false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WithOperationsKeyIndexVo)) return false;
        final WithOperationsKeyIndexVo other = (WithOperationsKeyIndexVo) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getSumUnitCount() != other.getSumUnitCount()) return false;
        if (this.getRunUnitCount() != other.getRunUnitCount()) return false;
        // Float.compare instead of == makes NaN equal to NaN and 0.0f unequal to -0.0f. This
        // matches the floatToIntBits values used in hashCode; with ==, a NaN field would make an
        // object unequal to itself.
        if (Float.compare(this.getYearGenerateCount(), other.getYearGenerateCount()) != 0) return false;
        if (Float.compare(this.getYearPlanGenerateSumCount(), other.getYearPlanGenerateSumCount()) != 0) return false;
        if (Float.compare(this.getImportWaterLevel(), other.getImportWaterLevel()) != 0) return false;
        if (Float.compare(this.getExportWaterLevel(), other.getExportWaterLevel()) != 0) return false;
        final Object this$stationId = this.getStationId();
        final Object other$stationId = other.getStationId();
        if (this$stationId == null ? other$stationId != null : !this$stationId.equals(other$stationId)) return false;
        final Object this$stationName = this.getStationName();
        final Object other$stationName = other.getStationName();
        if (this$stationName == null ? other$stationName != null : !this$stationName.equals(other$stationName))
            return false;
        final Object this$lgtd = this.getLgtd();
        final Object other$lgtd = other.getLgtd();
        // Float.equals on the boxed coordinates follows the same rule as Float.compare above, so a
        // NaN lgtd still matches itself.
        if (this$lgtd == null ? other$lgtd != null : !this$lgtd.equals(other$lgtd)) return false;
        final Object this$lttd = this.getLttd();
        final Object other$lttd = other.getLttd();
        if (this$lttd == null ? other$lttd != null : !this$lttd.equals(other$lttd)) return false;
        final Object this$percentageComplete = this.getPercentageComplete();
        final Object other$percentageComplete = other.getPercentageComplete();
        if (this$percentageComplete == null ? other$percentageComplete != null : !this$percentageComplete.equals(other$percentageComplete))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof WithOperationsKeyIndexVo;
    }

    @Override
    public int hashCode() {
        // Each step is result * 59 plus the field's hash, with wraparound. floatToIntBits feeds in
        // the raw bit pattern, so 1.0f adds 1065353216 at its step. 0.0f adds 0 while -0.0f adds
        // Integer.MIN_VALUE, the same split that Float.compare makes in equals.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getSumUnitCount();
        result = result * PRIME + this.getRunUnitCount();
        result = result * PRIME + Float.floatToIntBits(this.getYearGenerateCount());
        result = result * PRIME + Float.floatToIntBits(this.getYearPlanGenerateSumCount());
        result = result * PRIME + Float.floatToIntBits(this.getImportWaterLevel());
        result = result * PRIME + Float.floatToIntBits(this.getExportWaterLevel());
        final Object $stationId = this.getStationId();
        result = result * PRIME + ($stationId == null ? 43 : $stationId.hashCode());
        final Object $stationName = this.getStationName();
        result = result * PRIME + ($stationName == null ? 43 : $stationName.hashCode());
        final Object $lgtd = this.getLgtd();
        // Float.hashCode equals floatToIntBits of the value, so a boxed coordinate hashes as its
        // primitive would; null adds 43.
        result = result * PRIME + ($lgtd == null ? 43 : $lgtd.hashCode());
        final Object $lttd = this.getLttd();
        result = result * PRIME + ($lttd == null ? 43 : $lttd.hashCode());
        final Object $percentageComplete = this.getPercentageComplete();
        result = result * PRIME + ($percentageComplete == null ? 43 : $percentageComplete.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Floats print through Float.toString, so 1500.0f shows as 1500.0, and very large or small
        // magnitudes appear in exponent form.
        return "WithOperationsKeyIndexVo(SumUnitCount=" + this.getSumUnitCount() + ", runUnitCount=" + this.getRunUnitCount() + ", yearGenerateCount=" + this.getYearGenerateCount() + ", yearPlanGenerateSumCount=" + this.getYearPlanGenerateSumCount() + ", importWaterLevel=" + this.getImportWaterLevel() + ", exportWaterLevel=" + this.getExportWaterLevel() + ", stationId=" + this.getStationId() + ", stationName=" + this.getStationName() + ", lgtd=" + this.getLgtd() + ", lttd=" + this.getLttd() + ", percentageComplete=" + this.getPercentageComplete() + ")";
    }
}
