/*
 * Holds one power-station fill-in record, mapped to table hzims_fill_power. It carries a month,
 * installed capacity, planned and actual monthly and yearly generation, their completion rates, a
 * ticket pass rate and a type code, on top of the tenant fields inherited from TenantEntity.
 * Values are only read and written through the plain getters and setters, and equals, hashCode and
 * toString all go through those getters. Equality and hashing cover only the ten fields declared
 * here, so two records that differ only in inherited fields compare equal.
 */
package com.galladex.hzims.operational.fill.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 电站填报对象 PowerEntity
 */
@TableName("hzims_fill_power")
@ApiModel(value = "PowerEntity对象", description = "电站填报")
public class PowerEntity extends TenantEntity implements Serializable {

    /**
     * 月份
     */
    @ApiModelProperty(value = "月份")
    private String mon;

    /**
     * 装机容量
     */
    @ApiModelProperty(value = "装机容量")
    private Double installedCapacity;

    /**
     * 年计划发电量
     */
    @ApiModelProperty(value = "年计划发电量")
    private Double plannedPowerYear;

    /**
     * 月计划发电量
     */
    @ApiModelProperty(value = "月计划发电量")
    private Double plannedPowerMon;

    /**
     * 月发电量
     */
    @ApiModelProperty(value = "月发电量")
    private Double powerMon;

    /**
     * 月发电完成率
     */
    @ApiModelProperty(value = "月发电完成率")
    private String powerRateMon;

    /**
     * 年发电量
     */
    @ApiModelProperty(value = "年发电量")
    private Double powerYear;

    /**
     * 年发电量完成率
     */
    @ApiModelProperty(value = "年发电量完成率")
    private String powerRateYear;

    /**
     * 双票合格率
     */
    @ApiModelProperty(value = "双票合格率")
    private String doubleQualifyRate;

    /**
     * 类型 0-风电 1-光伏
     */
    @ApiModelProperty(value = "类型 0-风电 1-光伏")
    private Integer type;

    /**
     * mon is a free-form string: nothing here checks its format, so callers decide how a month is
     * written and compared.
     */
    public String getMon() {
        return this.mon;
    }

    public Double getInstalledCapacity() {
        return this.installedCapacity;
    }

    public Double getPlannedPowerYear() {
        return this.plannedPowerYear;
    }

    public Double getPlannedPowerMon() {
        return this.plannedPowerMon;
    }

    public Double getPowerMon() {
        return this.powerMon;
    }

    /**
     * The rate is stored as text and returned as set. It is never derived from powerMon and
     * plannedPowerMon here, so it can disagree with them.
     */
    public String getPowerRateMon() {
        return this.powerRateMon;
    }

    public Double getPowerYear() {
        return this.powerYear;
    }

    /**
     * Like the monthly rate, this is kept apart from powerYear and plannedPowerYear and is never
     * recomputed from them.
     */
    public String getPowerRateYear() {
        return this.powerRateYear;
    }

    public String getDoubleQualifyRate() {
        return this.doubleQualifyRate;
    }

    /**
     * It may be null or any integer, because the setter accepts any value and does not enforce the
     * 0/1 codes named in the field comment.
     */
    public Integer getType() {
        return this.type;
    }

    public void setMon(final String mon) {
        this.mon = mon;
    }

    public void setInstalledCapacity(final Double installedCapacity) {
        this.installedCapacity = installedCapacity;
    }

    public void setPlannedPowerYear(final Double plannedPowerYear) {
        this.plannedPowerYear = plannedPowerYear;
    }

    public void setPlannedPowerMon(final Double plannedPowerMon) {
        this.plannedPowerMon = plannedPowerMon;
    }

    public void setPowerMon(final Double powerMon) {
        this.powerMon = powerMon;
    }

    public void setPowerRateMon(final String powerRateMon) {
        this.powerRateMon = powerRateMon;
    }

    public void setPowerYear(final Double powerYear) {
        this.powerYear = powerYear;
    }

    public void setPowerRateYear(final String powerRateYear) {
        this.powerRateYear = powerRateYear;
    }

    public void setDoubleQualifyRate(final String doubleQualifyRate) {
        this.doubleQualifyRate = doubleQualifyRate;
    }

    public void setType(final Integer type) {
        this.type = type;
    }

    /**
     * Compares the declared fields one by one in declaration order and returns false at the first
     * mismatch. No superclass fields are consulted.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity shortcut: the same instance is always equal without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without throwing.
        if (!(o instanceof PowerEntity)) return false;
        final PowerEntity other = (PowerEntity) o;
        // The argument's canEqual is asked about this object, so a subclass that narrows canEqual
        // makes both a.equals(b) and b.equals(a) false, keeping the relation symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$mon = this.getMon();
        final Object other$mon = other.getMon();
        // This null-safe check treats two nulls as equal and a null against a non-null as unequal.
        // The same pattern repeats for every field below.
        if (this$mon == null ? other$mon != null : !this$mon.equals(other$mon)) return false;
        final Object this$installedCapacity = this.getInstalledCapacity();
        final Object other$installedCapacity = other.getInstalledCapacity();
        // Double.equals compares bit patterns, so 0.0 and -0.0 count as different while two NaN
        // values count as equal, unlike the == operator.
        if (this$installedCapacity == null ? other$installedCapacity != null : !this$installedCapacity.equals(other$installedCapacity))
            return false;
        final Object this$plannedPowerYear = this.getPlannedPowerYear();
        final Object other$plannedPowerYear = other.getPlannedPowerYear();
        if (this$plannedPowerYear == null ? other$plannedPowerYear != null : !this$plannedPowerYear.equals(other$plannedPowerYear))
            return false;
        final Object this$plannedPowerMon = this.getPlannedPowerMon();
        final Object other$plannedPowerMon = other.getPlannedPowerMon();
        if (this$plannedPowerMon == null ? other$plannedPowerMon != null : !this$plannedPowerMon.equals(other$plannedPowerMon))
            return false;
        final Object this$powerMon = this.getPowerMon();
        final Object other$powerMon = other.getPowerMon();
        if (this$powerMon == null ? other$powerMon != null : !this$powerMon.equals(other$powerMon)) return false;
        final Object this$powerRateMon = this.getPowerRateMon();
        final Object other$powerRateMon = other.getPowerRateMon();
        if (this$powerRateMon == null ? other$powerRateMon != null : !this$powerRateMon.equals(other$powerRateMon))
            return false;
        final Object this$powerYear = this.getPowerYear();
        final Object other$powerYear = other.getPowerYear();
        if (this$powerYear == null ? other$powerYear != null : !this$powerYear.equals(other$powerYear)) return false;
        final Object this$powerRateYear = this.getPowerRateYear();
        final Object other$powerRateYear = other.getPowerRateYear();
        if (this$powerRateYear == null ? other$powerRateYear != null : !this$powerRateYear.equals(other$powerRateYear))
            return false;
        final Object this$doubleQualifyRate = this.getDoubleQualifyRate();
        final Object other$doubleQualifyRate = other.getDoubleQualifyRate();
        if (this$doubleQualifyRate == null ? other$doubleQualifyRate != null : !this$doubleQualifyRate.equals(other$doubleQualifyRate))
            return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        return true;
    }

    /**
     * It returns true for PowerEntity and any subclass. equals relies on it for the reverse type
     * check.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PowerEntity;
    }

    @Override
    public int hashCode() {
        // Starts from 1, and for each field multiplies by 59 and adds that field's hash, or 43
        // when the field is null. With mon and installedCapacity both null, the value becomes
        // 1*59+43=102, then 102*59+43=6061. Int overflow on later fields wraps silently, which
        // hashing tolerates. The fields match those used in equals, so equal records hash alike.
        final int PRIME = 59;
        int result = 1;
        final Object $mon = this.getMon();
        // Null uses 43 rather than 0, so a null field still shifts the running value instead of
        // vanishing from the result.
        result = result * PRIME + ($mon == null ? 43 : $mon.hashCode());
        final Object $installedCapacity = this.getInstalledCapacity();
        result = result * PRIME + ($installedCapacity == null ? 43 : $installedCapacity.hashCode());
        final Object $plannedPowerYear = this.getPlannedPowerYear();
        result = result * PRIME + ($plannedPowerYear == null ? 43 : $plannedPowerYear.hashCode());
        final Object $plannedPowerMon = this.getPlannedPowerMon();
        result = result * PRIME + ($plannedPowerMon == null ? 43 : $plannedPowerMon.hashCode());
        final Object $powerMon = this.getPowerMon();
        result = result * PRIME + ($powerMon == null ? 43 : $powerMon.hashCode());
        final Object $powerRateMon = this.getPowerRateMon();
        result = result * PRIME + ($powerRateMon == null ? 43 : $powerRateMon.hashCode());
        final Object $powerYear = this.getPowerYear();
        result = result * PRIME + ($powerYear == null ? 43 : $powerYear.hashCode());
        final Object $powerRateYear = this.getPowerRateYear();
        result = result * PRIME + ($powerRateYear == null ? 43 : $powerRateYear.hashCode());
        final Object $doubleQualifyRate = this.getDoubleQualifyRate();
        result = result * PRIME + ($doubleQualifyRate == null ? 43 : $doubleQualifyRate.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Builds the text through the getters, so null fields print as "null". Inherited tenant
        // fields are left out.
        return "PowerEntity(mon=" + this.getMon() + ", installedCapacity=" + this.getInstalledCapacity() + ", plannedPowerYear=" + this.getPlannedPowerYear() + ", plannedPowerMon=" + this.getPlannedPowerMon() + ", powerMon=" + this.getPowerMon() + ", powerRateMon=" + this.getPowerRateMon() + ", powerYear=" + this.getPowerYear() + ", powerRateYear=" + this.getPowerRateYear() + ", doubleQualifyRate=" + this.getDoubleQualifyRate() + ", type=" + this.getType() + ")";
    }
}
