/*
 * Carries one response's worth of generation totals, time-series lists and single-unit readings as
 * plain fields with getters and setters. It does no calculation itself. The four totals are
 * primitive floats that default to 0 and can never be null. The per-unit readings are boxed Float,
 * so a reading that was never set stays null. On those fields the Jackson nullsUsing setting sends
 * a null value to NullSerializer, which writes a JSON null. equals, hashCode and toString all
 * visit the 21 fields in declaration order, so a new field must be added to each of them.
 */
package com.galladex.hzims.operational.main.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyseDataTaosVO;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Does not implement Serializable and is shaped for JSON output. By Jackson's default naming the
 * output keys come from the getter names, so renaming a getter also renames the key.
 */
public class MainVo {

    /**
     * Primitive float: an unset total reads as 0.0 and cannot be told apart from a real zero.
     */
    @ApiModelProperty(value = "日发电量统计")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private float dayGenerateCount;

    @ApiModelProperty(value = "月发电量统计")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private float monthGenerateCount;


    @ApiModelProperty(value = "年发电量统计")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private float yearGenerateCount;

    @ApiModelProperty(value = "有机功率统计")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private float powerCount;


    /**
     * The three series lists hold AnalyseDataTaosVO entries exactly as the caller supplies them.
     * Nothing here enforces an order or a shared length across the lists.
     */
    @ApiModelProperty(value = "发电量")
    private List<AnalyseDataTaosVO> gererateList;

    @ApiModelProperty(value = "机组有功功率")
    private List<AnalyseDataTaosVO> powerList;

    @ApiModelProperty(value = "前池水位")
    private List<AnalyseDataTaosVO> waterList;

    /**
     * Primitive boolean, so it defaults to false. Its getter is isOnOff, which gives the JSON key
     * onOff.
     */
    @ApiModelProperty(value = "开关   true 开  false 关")
    private boolean onOff;

    /**
     * Stored as a String, so it is serialized and compared as text rather than as a number; "100"
     * and "100.0" are unequal in equals.
     */
    @ApiModelProperty(value = "装机容量")
    private String installedCapacity;

    /**
     * Boxed Float so a missing reading stays null and is written as JSON null instead of 0.
     */
    @ApiModelProperty(value = "有功功率")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float power;

    @ApiModelProperty(value = "机组转速")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float unitRev;

    @ApiModelProperty(value = "导叶开度")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float guideVaneOpening;

    @ApiModelProperty(value = "无功功率Q")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float reactivePower;

    @ApiModelProperty(value = "功率因素C")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float powerFactor;

    @ApiModelProperty(value = "有功调整给定")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float haveAdjustTheGiven;

    @ApiModelProperty(value = "评率F")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float feedback;

    @ApiModelProperty(value = "无功调整给定")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float idleAdjustTheGiven;

    /**
     * Plain String without the nullsUsing setting, so a null here is handled by the mapper's own
     * null rules.
     */
    @ApiModelProperty(value = "设备Code")
    private String deviceCode;

    @ApiModelProperty(value = "定子电流")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float statorCurrent;

    @ApiModelProperty(value = "定子电压")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float statorVoltage;

    /**
     * When this property is written and the list is null, NullSerializer writes JSON null for it.
     */
    @ApiModelProperty(value = "近30天发电量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private List<RecentPowerVo> recentPowerVoList;

    /**
     * Getters return the stored values and references directly. A list getter hands out the live
     * list, so caller changes to it alter this object.
     */
    public float getDayGenerateCount() {
        return this.dayGenerateCount;
    }

    public float getMonthGenerateCount() {
        return this.monthGenerateCount;
    }

    public float getYearGenerateCount() {
        return this.yearGenerateCount;
    }

    public float getPowerCount() {
        return this.powerCount;
    }

    public List<AnalyseDataTaosVO> getGererateList() {
        return this.gererateList;
    }

    public List<AnalyseDataTaosVO> getPowerList() {
        return this.powerList;
    }

    public List<AnalyseDataTaosVO> getWaterList() {
        return this.waterList;
    }

    public boolean isOnOff() {
        return this.onOff;
    }

    public String getInstalledCapacity() {
        return this.installedCapacity;
    }

    public Float getPower() {
        return this.power;
    }

    public Float getUnitRev() {
        return this.unitRev;
    }

    public Float getGuideVaneOpening() {
        return this.guideVaneOpening;
    }

    public Float getReactivePower() {
        return this.reactivePower;
    }

    public Float getPowerFactor() {
        return this.powerFactor;
    }

    public Float getHaveAdjustTheGiven() {
        return this.haveAdjustTheGiven;
    }

    public Float getFeedback() {
        return this.feedback;
    }

    public Float getIdleAdjustTheGiven() {
        return this.idleAdjustTheGiven;
    }

    public String getDeviceCode() {
        return this.deviceCode;
    }

    public Float getStatorCurrent() {
        return this.statorCurrent;
    }

    public Float getStatorVoltage() {
        return this.statorVoltage;
    }

    public List<RecentPowerVo> getRecentPowerVoList() {
        return this.recentPowerVoList;
    }

    /**
     * Setters store values as given, with no range check, validation or copying; NaN, negative
     * values and null are all accepted.
     */
    public void setDayGenerateCount(final float dayGenerateCount) {
        this.dayGenerateCount = dayGenerateCount;
    }

    public void setMonthGenerateCount(final float monthGenerateCount) {
        this.monthGenerateCount = monthGenerateCount;
    }

    public void setYearGenerateCount(final float yearGenerateCount) {
        this.yearGenerateCount = yearGenerateCount;
    }

    public void setPowerCount(final float powerCount) {
        this.powerCount = powerCount;
    }

    public void setGererateList(final List<AnalyseDataTaosVO> gererateList) {
        this.gererateList = gererateList;
    }

    public void setPowerList(final List<AnalyseDataTaosVO> powerList) {
        this.powerList = powerList;
    }

    public void setWaterList(final List<AnalyseDataTaosVO> waterList) {
        this.waterList = waterList;
    }

    public void setOnOff(final boolean onOff) {
        this.onOff = onOff;
    }

    public void setInstalledCapacity(final String installedCapacity) {
        this.installedCapacity = installedCapacity;
    }

    /**
     * Passing null clears the reading, and it then serializes as JSON null.
     */
    public void setPower(final Float power) {
        this.power = power;
    }

    public void setUnitRev(final Float unitRev) {
        this.unitRev = unitRev;
    }

    public void setGuideVaneOpening(final Float guideVaneOpening) {
        this.guideVaneOpening = guideVaneOpening;
    }

    public void setReactivePower(final Float reactivePower) {
        this.reactivePower = reactivePower;
    }

    public void setPowerFactor(final Float powerFactor) {
        this.powerFactor = powerFactor;
    }

    public void setHaveAdjustTheGiven(final Float haveAdjustTheGiven) {
        this.haveAdjustTheGiven = haveAdjustTheGiven;
    }

    public void setFeedback(final Float feedback) {
        this.feedback = feedback;
    }

    public void setIdleAdjustTheGiven(final Float idleAdjustTheGiven) {
        this.idleAdjustTheGiven = idleAdjustTheGiven;
    }

    public void setDeviceCode(final String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setStatorCurrent(final Float statorCurrent) {
        this.statorCurrent = statorCurrent;
    }

    public void setStatorVoltage(final Float statorVoltage) {
        this.statorVoltage = statorVoltage;
    }

    public void setRecentPowerVoList(final List<RecentPowerVo> recentPowerVoList) {
        this.recentPowerVoList = recentPowerVoList;
    }

    /**
     * Compares every field in declaration order and returns at the first mismatch.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MainVo)) return false;
        final MainVo other = (MainVo) o;
        // Asking the other object's canEqual keeps equals symmetric when a subclass overrides
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        // Float.compare treats two NaN values as equal and treats 0.0f and -0.0f as different.
        // This matches Float.floatToIntBits in hashCode, so equal objects hash alike.
        if (Float.compare(this.getDayGenerateCount(), other.getDayGenerateCount()) != 0) return false;
        if (Float.compare(this.getMonthGenerateCount(), other.getMonthGenerateCount()) != 0) return false;
        if (Float.compare(this.getYearGenerateCount(), other.getYearGenerateCount()) != 0) return false;
        if (Float.compare(this.getPowerCount(), other.getPowerCount()) != 0) return false;
        final Object this$gererateList = this.getGererateList();
        final Object other$gererateList = other.getGererateList();
        // Null-safe list comparison: two nulls match, null against a list fails, and otherwise the
        // elements are compared pairwise in order.
        if (this$gererateList == null ? other$gererateList != null : !this$gererateList.equals(other$gererateList))
            return false;
        final Object this$powerList = this.getPowerList();
        final Object other$powerList = other.getPowerList();
        if (this$powerList == null ? other$powerList != null : !this$powerList.equals(other$powerList)) return false;
        final Object this$waterList = this.getWaterList();
        final Object other$waterList = other.getWaterList();
        if (this$waterList == null ? other$waterList != null : !this$waterList.equals(other$waterList)) return false;
        // Direct boolean comparison, with no null case possible.
        if (this.isOnOff() != other.isOnOff()) return false;
        final Object this$installedCapacity = this.getInstalledCapacity();
        final Object other$installedCapacity = other.getInstalledCapacity();
        if (this$installedCapacity == null ? other$installedCapacity != null : !this$installedCapacity.equals(other$installedCapacity))
            return false;
        final Object this$power = this.getPower();
        final Object other$power = other.getPower();
        // Float.equals on boxed readings follows the same bit-based rules as Float.compare, so two
        // NaN readings are equal and two nulls also match.
        if (this$power == null ? other$power != null : !this$power.equals(other$power)) return false;
        final Object this$unitRev = this.getUnitRev();
        final Object other$unitRev = other.getUnitRev();
        if (this$unitRev == null ? other$unitRev != null : !this$unitRev.equals(other$unitRev)) return false;
        final Object this$guideVaneOpening = this.getGuideVaneOpening();
        final Object other$guideVaneOpening = other.getGuideVaneOpening();
        if (this$guideVaneOpening == null ? other$guideVaneOpening != null : !this$guideVaneOpening.equals(other$guideVaneOpening))
            return false;
        final Object this$reactivePower = this.getReactivePower();
        final Object other$reactivePower = other.getReactivePower();
        if (this$reactivePower == null ? other$reactivePower != null : !this$reactivePower.equals(other$reactivePower))
            return false;
        final Object this$powerFactor = this.getPowerFactor();
        final Object other$powerFactor = other.getPowerFactor();
        if (this$powerFactor == null ? other$powerFactor != null : !this$powerFactor.equals(other$powerFactor))
            return false;
        final Object this$haveAdjustTheGiven = this.getHaveAdjustTheGiven();
        final Object other$haveAdjustTheGiven = other.getHaveAdjustTheGiven();
        if (this$haveAdjustTheGiven == null ? other$haveAdjustTheGiven != null : !this$haveAdjustTheGiven.equals(other$haveAdjustTheGiven))
            return false;
        final Object this$feedback = this.getFeedback();
        final Object other$feedback = other.getFeedback();
        if (this$feedback == null ? other$feedback != null : !this$feedback.equals(other$feedback)) return false;
        final Object this$idleAdjustTheGiven = this.getIdleAdjustTheGiven();
        final Object other$idleAdjustTheGiven = other.getIdleAdjustTheGiven();
        if (this$idleAdjustTheGiven == null ? other$idleAdjustTheGiven != null : !this$idleAdjustTheGiven.equals(other$idleAdjustTheGiven))
            return false;
        final Object this$deviceCode = this.getDeviceCode();
        final Object other$deviceCode = other.getDeviceCode();
        // String.equals is case-sensitive, so device codes that differ only in letter case make
        // the objects unequal.
        if (this$deviceCode == null ? other$deviceCode != null : !this$deviceCode.equals(other$deviceCode))
            return false;
        final Object this$statorCurrent = this.getStatorCurrent();
        final Object other$statorCurrent = other.getStatorCurrent();
        if (this$statorCurrent == null ? other$statorCurrent != null : !this$statorCurrent.equals(other$statorCurrent))
            return false;
        final Object this$statorVoltage = this.getStatorVoltage();
        final Object other$statorVoltage = other.getStatorVoltage();
        if (this$statorVoltage == null ? other$statorVoltage != null : !this$statorVoltage.equals(other$statorVoltage))
            return false;
        final Object this$recentPowerVoList = this.getRecentPowerVoList();
        final Object other$recentPowerVoList = other.getRecentPowerVoList();
        if (this$recentPowerVoList == null ? other$recentPowerVoList != null : !this$recentPowerVoList.equals(other$recentPowerVoList))
            return false;
        return true;
    }

    /**
     * A subclass that adds fields should override this together with equals, so that mixed
     * comparisons fail.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MainVo;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds in each field as result*59 plus its hash. With all four totals at
        // 0.0f, floatToIntBits gives 0 for each, and result runs 1, 59, 3481, 205379, 12117361.
        final int PRIME = 59;
        int result = 1;
        // floatToIntBits maps every NaN to one bit pattern, which stays consistent with
        // Float.compare in equals.
        result = result * PRIME + Float.floatToIntBits(this.getDayGenerateCount());
        result = result * PRIME + Float.floatToIntBits(this.getMonthGenerateCount());
        result = result * PRIME + Float.floatToIntBits(this.getYearGenerateCount());
        result = result * PRIME + Float.floatToIntBits(this.getPowerCount());
        final Object $gererateList = this.getGererateList();
        // A null list adds 43; a non-null list adds List.hashCode, which depends on its elements
        // and their order.
        result = result * PRIME + ($gererateList == null ? 43 : $gererateList.hashCode());
        final Object $powerList = this.getPowerList();
        result = result * PRIME + ($powerList == null ? 43 : $powerList.hashCode());
        final Object $waterList = this.getWaterList();
        result = result * PRIME + ($waterList == null ? 43 : $waterList.hashCode());
        // Adds 79 for true and 97 for false, so flipping the switch changes the hash even when
        // every other field matches.
        result = result * PRIME + (this.isOnOff() ? 79 : 97);
        final Object $installedCapacity = this.getInstalledCapacity();
        result = result * PRIME + ($installedCapacity == null ? 43 : $installedCapacity.hashCode());
        final Object $power = this.getPower();
        // A null reading adds 43. Otherwise Float.hashCode adds the value's floatToIntBits, so
        // 0.0f and -0.0f hash differently.
        result = result * PRIME + ($power == null ? 43 : $power.hashCode());
        final Object $unitRev = this.getUnitRev();
        result = result * PRIME + ($unitRev == null ? 43 : $unitRev.hashCode());
        final Object $guideVaneOpening = this.getGuideVaneOpening();
        result = result * PRIME + ($guideVaneOpening == null ? 43 : $guideVaneOpening.hashCode());
        final Object $reactivePower = this.getReactivePower();
        result = result * PRIME + ($reactivePower == null ? 43 : $reactivePower.hashCode());
        final Object $powerFactor = this.getPowerFactor();
        result = result * PRIME + ($powerFactor == null ? 43 : $powerFactor.hashCode());
        final Object $haveAdjustTheGiven = this.getHaveAdjustTheGiven();
        result = result * PRIME + ($haveAdjustTheGiven == null ? 43 : $haveAdjustTheGiven.hashCode());
        final Object $feedback = this.getFeedback();
        result = result * PRIME + ($feedback == null ? 43 : $feedback.hashCode());
        final Object $idleAdjustTheGiven = this.getIdleAdjustTheGiven();
        result = result * PRIME + ($idleAdjustTheGiven == null ? 43 : $idleAdjustTheGiven.hashCode());
        final Object $deviceCode = this.getDeviceCode();
        result = result * PRIME + ($deviceCode == null ? 43 : $deviceCode.hashCode());
        final Object $statorCurrent = this.getStatorCurrent();
        result = result * PRIME + ($statorCurrent == null ? 43 : $statorCurrent.hashCode());
        final Object $statorVoltage = this.getStatorVoltage();
        result = result * PRIME + ($statorVoltage == null ? 43 : $statorVoltage.hashCode());
        final Object $recentPowerVoList = this.getRecentPowerVoList();
        result = result * PRIME + ($recentPowerVoList == null ? 43 : $recentPowerVoList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Unset boxed readings print as null and primitive totals print as numbers such as 0.0.
        // Each list prints through its own toString, which calls every element's toString.
        return "MainVo(dayGenerateCount=" + this.getDayGenerateCount() + ", monthGenerateCount=" + this.getMonthGenerateCount() + ", yearGenerateCount=" + this.getYearGenerateCount() + ", powerCount=" + this.getPowerCount() + ", gererateList=" + this.getGererateList() + ", powerList=" + this.getPowerList() + ", waterList=" + this.getWaterList() + ", onOff=" + this.isOnOff() + ", installedCapacity=" + this.getInstalledCapacity() + ", power=" + this.getPower() + ", unitRev=" + this.getUnitRev() + ", guideVaneOpening=" + this.getGuideVaneOpening() + ", reactivePower=" + this.getReactivePower() + ", powerFactor=" + this.getPowerFactor() + ", haveAdjustTheGiven=" + this.getHaveAdjustTheGiven() + ", feedback=" + this.getFeedback() + ", idleAdjustTheGiven=" + this.getIdleAdjustTheGiven() + ", deviceCode=" + this.getDeviceCode() + ", statorCurrent=" + this.getStatorCurrent() + ", statorVoltage=" + this.getStatorVoltage() + ", recentPowerVoList=" + this.getRecentPowerVoList() + ")";
    }
}
