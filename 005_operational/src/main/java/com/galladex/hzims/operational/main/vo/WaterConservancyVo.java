/*
 * Holds one organisation's aggregate figures as a mutable bean: a Long id and a name, two Integer
 * station counts, two Double totals, and three Float usage totals for year, month and day. Nothing
 * here computes or checks these values, so readers get back exactly what callers set. Equals,
 * hashCode and toString cover all nine fields through the getters, and Swagger annotations
 * document them.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("水利指标对象")
public class WaterConservancyVo {
    @ApiModelProperty("机构Id")
    private Long departId;
    @ApiModelProperty("机构名称")
    private String departName;
    @ApiModelProperty("水利厂站数")
    private Integer waterStationCount;
    @ApiModelProperty("闸门厂站数")
    private Integer sluiceGateCount;
    /**
     * These two totals are Double while the usage totals below are Float, so the two groups differ
     * in precision and in which equals applies.
     */
    @ApiModelProperty("总装机容量")
    private Double waterInstall;
    @ApiModelProperty("总有功功率")
    private Double waterPower;
    /**
     * A Float keeps roughly seven significant digits, so setting 123456789f stores 123456792, the
     * nearest value a float can hold.
     */
    @ApiModelProperty("年用电量")
    private Float kWhYear;
    @ApiModelProperty("月用电量")
    private Float kWhMon;
    @ApiModelProperty("日用电量")
    private Float kWhDay;

    public Long getDepartId() {
        return departId;
    }

    public String getDepartName() {
        return departName;
    }

    public Integer getWaterStationCount() {
        return waterStationCount;
    }

    public Integer getSluiceGateCount() {
        return sluiceGateCount;
    }

    public Double getWaterInstall() {
        return waterInstall;
    }

    public Double getWaterPower() {
        return waterPower;
    }

    /**
     * The accessor capitalizes the K after get, so tools that derive property names from accessors
     * see KWhYear rather than the field name kWhYear.
     */
    public Float getKWhYear() {
        return kWhYear;
    }

    public Float getKWhMon() {
        return kWhMon;
    }

    public Float getKWhDay() {
        return kWhDay;
    }

    public void setDepartId(final Long departId) {
        this.departId = departId;
    }

    public void setDepartName(final String departName) {
        this.departName = departName;
    }

    public void setWaterStationCount(final Integer waterStationCount) {
        this.waterStationCount = waterStationCount;
    }

    public void setSluiceGateCount(final Integer sluiceGateCount) {
        this.sluiceGateCount = sluiceGateCount;
    }

    public void setWaterInstall(final Double waterInstall) {
        this.waterInstall = waterInstall;
    }

    public void setWaterPower(final Double waterPower) {
        this.waterPower = waterPower;
    }

    public void setKWhYear(final Float kWhYear) {
        this.kWhYear = kWhYear;
    }

    public void setKWhMon(final Float kWhMon) {
        this.kWhMon = kWhMon;
    }

    public void setKWhDay(final Float kWhDay) {
        this.kWhDay = kWhDay;
    }

    /**
     * Checks departId first, then the name, the counts, the Double totals and the Float totals,
     * stopping at the first mismatch, and nulls match only nulls. The Double and Float fields
     * compare through equals, which compares bit patterns. Unlike with ==, NaN equals NaN here,
     * but 0.0 and -0.0 do not.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WaterConservancyVo)) return false;
        final WaterConservancyVo other = (WaterConservancyVo) o;
        // The reversed canEqual call keeps equality symmetric if a subclass narrows canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$departId = this.getDepartId();
        final Object other$departId = other.getDepartId();
        if (this$departId == null ? other$departId != null : !this$departId.equals(other$departId)) return false;
        final Object this$departName = this.getDepartName();
        final Object other$departName = other.getDepartName();
        if (this$departName == null ? other$departName != null : !this$departName.equals(other$departName))
            return false;
        final Object this$waterStationCount = this.getWaterStationCount();
        final Object other$waterStationCount = other.getWaterStationCount();
        if (this$waterStationCount == null ? other$waterStationCount != null : !this$waterStationCount.equals(other$waterStationCount))
            return false;
        final Object this$sluiceGateCount = this.getSluiceGateCount();
        final Object other$sluiceGateCount = other.getSluiceGateCount();
        if (this$sluiceGateCount == null ? other$sluiceGateCount != null : !this$sluiceGateCount.equals(other$sluiceGateCount))
            return false;
        final Object this$waterInstall = this.getWaterInstall();
        final Object other$waterInstall = other.getWaterInstall();
        if (this$waterInstall == null ? other$waterInstall != null : !this$waterInstall.equals(other$waterInstall))
            return false;
        final Object this$waterPower = this.getWaterPower();
        final Object other$waterPower = other.getWaterPower();
        if (this$waterPower == null ? other$waterPower != null : !this$waterPower.equals(other$waterPower))
            return false;
        final Object this$kWhYear = this.getKWhYear();
        final Object other$kWhYear = other.getKWhYear();
        // No tolerance is applied, so a stored float that differs in its last bit from a
        // recomputed total makes the objects unequal.
        if (this$kWhYear == null ? other$kWhYear != null : !this$kWhYear.equals(other$kWhYear)) return false;
        final Object this$kWhMon = this.getKWhMon();
        final Object other$kWhMon = other.getKWhMon();
        if (this$kWhMon == null ? other$kWhMon != null : !this$kWhMon.equals(other$kWhMon)) return false;
        final Object this$kWhDay = this.getKWhDay();
        final Object other$kWhDay = other.getKWhDay();
        if (this$kWhDay == null ? other$kWhDay != null : !this$kWhDay.equals(other$kWhDay)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof WaterConservancyVo;
    }

    /**
     * Folds all nine fields as result*59 plus each field's hash, using 43 for null, and wraps on
     * int overflow. Long.hashCode mixes the high and low 32 bits, and the Double and Float hashes
     * come from their bit patterns, matching equals, so equal objects always hash alike.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $departId = this.getDepartId();
        result = result * PRIME + ($departId == null ? 43 : $departId.hashCode());
        final Object $departName = this.getDepartName();
        result = result * PRIME + ($departName == null ? 43 : $departName.hashCode());
        final Object $waterStationCount = this.getWaterStationCount();
        result = result * PRIME + ($waterStationCount == null ? 43 : $waterStationCount.hashCode());
        final Object $sluiceGateCount = this.getSluiceGateCount();
        result = result * PRIME + ($sluiceGateCount == null ? 43 : $sluiceGateCount.hashCode());
        final Object $waterInstall = this.getWaterInstall();
        result = result * PRIME + ($waterInstall == null ? 43 : $waterInstall.hashCode());
        final Object $waterPower = this.getWaterPower();
        result = result * PRIME + ($waterPower == null ? 43 : $waterPower.hashCode());
        final Object $kWhYear = this.getKWhYear();
        result = result * PRIME + ($kWhYear == null ? 43 : $kWhYear.hashCode());
        final Object $kWhMon = this.getKWhMon();
        result = result * PRIME + ($kWhMon == null ? 43 : $kWhMon.hashCode());
        final Object $kWhDay = this.getKWhDay();
        result = result * PRIME + ($kWhDay == null ? 43 : $kWhDay.hashCode());
        return result;
    }

    /**
     * Prints all nine fields in declaration order. Floats use Java's shortest decimal form, so a
     * stored 123456792 appears as 1.23456792E8.
     */
    @Override
    public String toString() {
        return "WaterConservancyVo(departId=" + this.getDepartId() + ", departName=" + this.getDepartName() + ", waterStationCount=" + this.getWaterStationCount() + ", sluiceGateCount=" + this.getSluiceGateCount() + ", waterInstall=" + this.getWaterInstall() + ", waterPower=" + this.getWaterPower() + ", kWhYear=" + this.getKWhYear() + ", kWhMon=" + this.getKWhMon() + ", kWhDay=" + this.getKWhDay() + ")";
    }
}
