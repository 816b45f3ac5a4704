/*
 * Carries one organization's hydropower summary for an API response: identity, station count,
 * monthly and yearly capacity and active power, day, month and year generation, yearly plan and
 * completion figures, a capacity-utilization rate and a list of per-year generation entries.
 * Accessors read and write fields directly with no checks or conversion, so any value, null
 * included, is stored as given. Equality, hashing and the text form each walk the same fifteen
 * fields in the same order, which keeps equal objects hashing alike.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * No field has an initializer, so a new instance holds null in every field until the setters run.
 */
@ApiModel("水电站分计对象")
public class HydropowerScoreVo {
    /**
     * 机构Id
     */
    @ApiModelProperty("机构Id")
    private Long departId;

    /**
     * 机构名称
     */
    @ApiModelProperty("机构名称")
    private String departName;

    /**
     * 站点数量
     */
    @ApiModelProperty("站点数量")
    private Integer stationCount;


    /**
     * 月总装机容量
     */
    @ApiModelProperty("月总装机容量")
    private Double installedCapacityMonth;

    /**
     * 总有功功率
     */
    @ApiModelProperty("总有功功率")
    private Double activePowerMoth;

    /**
     * 年总发电量
     */
    @ApiModelProperty("年总发电量")
    private String powerYear;

    /**
     * 月总发电量
     */
    @ApiModelProperty("月总发电量")
    private String powerMonth;

    /**
     * 日总发电量
     */
    @ApiModelProperty("日总发电量")
    private String powerDay;

    /**
     * 年计划发电量
     */
    @ApiModelProperty("年计划发电量")
    private String planPowerYear;

    /**
     * 年完成发电量
     */
    @ApiModelProperty("年完成发电量")
    private String finishPowerYear;

    /**
     * 年计划完成率
     */
    @ApiModelProperty("年计划完成率")
    private String planCompletionRateYear;

    /**
     * 年总装机容量
     */
    @ApiModelProperty("年总装机容量")
    private Double installedCapacityYear;

    /**
     * 年总有功功率
     */
    @ApiModelProperty("年总有功功率")
    private Double activePowerYear;

    /**
     * 容量利用率
     */
    @ApiModelProperty("容量利用率")
    private String rateYear;

    /**
     * 近年发电量集合
     */
    @ApiModelProperty("近年发电量集合")
    private List<PowerYearVo> powerYearVoList;

    /**
     * Getters return the stored value itself, and every field is a wrapper or reference type, so
     * any of them may return null.
     */
    public Long getDepartId() {
        return this.departId;
    }

    public String getDepartName() {
        return this.departName;
    }

    public Integer getStationCount() {
        return this.stationCount;
    }

    /**
     * Returns a boxed Double that stays null until set; assigning it to a primitive double unboxes
     * it and throws NullPointerException when it is null.
     */
    public Double getInstalledCapacityMonth() {
        return this.installedCapacityMonth;
    }

    public Double getActivePowerMoth() {
        return this.activePowerMoth;
    }

    /**
     * Generation totals, plan figures and rates are held as text, so no number format is enforced,
     * and equals compares exact characters: "1.0" and "1.00" count as different.
     */
    public String getPowerYear() {
        return this.powerYear;
    }

    public String getPowerMonth() {
        return this.powerMonth;
    }

    public String getPowerDay() {
        return this.powerDay;
    }

    public String getPlanPowerYear() {
        return this.planPowerYear;
    }

    public String getFinishPowerYear() {
        return this.finishPowerYear;
    }

    public String getPlanCompletionRateYear() {
        return this.planCompletionRateYear;
    }

    public Double getInstalledCapacityYear() {
        return this.installedCapacityYear;
    }

    public Double getActivePowerYear() {
        return this.activePowerYear;
    }

    public String getRateYear() {
        return this.rateYear;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it show up in this
     * object and in its equals and hashCode results.
     */
    public List<PowerYearVo> getPowerYearVoList() {
        return this.powerYearVoList;
    }

    /**
     * Setters assign without validation; null is accepted for every field.
     */
    public void setDepartId(final Long departId) {
        this.departId = departId;
    }

    public void setDepartName(final String departName) {
        this.departName = departName;
    }

    public void setStationCount(final Integer stationCount) {
        this.stationCount = stationCount;
    }

    public void setInstalledCapacityMonth(final Double installedCapacityMonth) {
        this.installedCapacityMonth = installedCapacityMonth;
    }

    public void setActivePowerMoth(final Double activePowerMoth) {
        this.activePowerMoth = activePowerMoth;
    }

    public void setPowerYear(final String powerYear) {
        this.powerYear = powerYear;
    }

    public void setPowerMonth(final String powerMonth) {
        this.powerMonth = powerMonth;
    }

    public void setPowerDay(final String powerDay) {
        this.powerDay = powerDay;
    }

    public void setPlanPowerYear(final String planPowerYear) {
        this.planPowerYear = planPowerYear;
    }

    public void setFinishPowerYear(final String finishPowerYear) {
        this.finishPowerYear = finishPowerYear;
    }

    public void setPlanCompletionRateYear(final String planCompletionRateYear) {
        this.planCompletionRateYear = planCompletionRateYear;
    }

    public void setInstalledCapacityYear(final Double installedCapacityYear) {
        this.installedCapacityYear = installedCapacityYear;
    }

    public void setActivePowerYear(final Double activePowerYear) {
        this.activePowerYear = activePowerYear;
    }

    public void setRateYear(final String rateYear) {
        this.rateYear = rateYear;
    }

    /**
     * Keeps the caller's list reference, so later edits by the caller change this object's content
     * and hash. An instance mutated while inside a hash set or map key may then not be found.
     */
    public void setPowerYearVoList(final List<PowerYearVo> powerYearVoList) {
        this.powerYearVoList = powerYearVoList;
    }

    /**
     * Two instances are equal only when all fifteen fields match pairwise, compared in declaration
     * order, and the first mismatch returns false at once.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(o instanceof HydropowerScoreVo)) {
            return false;
        }
        HydropowerScoreVo other = (HydropowerScoreVo)o;
        // Asks the other object whether it accepts this type as an equal. A subclass that
        // overrides canEqual can refuse, which keeps equals symmetric across the type hierarchy.
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$departId = this.getDepartId();
        Object other$departId = other.getDepartId();
        // Null-safe comparison: two nulls count as equal, exactly one null counts as unequal, and
        // otherwise the field's own equals decides.
        if (this$departId == null ? other$departId != null : !this$departId.equals(other$departId)) {
            return false;
        }
        Object this$departName = this.getDepartName();
        Object other$departName = other.getDepartName();
        if (this$departName == null ? other$departName != null : !this$departName.equals(other$departName)) {
            return false;
        }
        Object this$stationCount = this.getStationCount();
        Object other$stationCount = other.getStationCount();
        if (this$stationCount == null ? other$stationCount != null : !this$stationCount.equals(other$stationCount)) {
            return false;
        }
        Object this$installedCapacityMonth = this.getInstalledCapacityMonth();
        Object other$installedCapacityMonth = other.getInstalledCapacityMonth();
        // Double.equals compares bit patterns, so NaN equals NaN here, but 0.0 and -0.0 are
        // unequal.
        if (this$installedCapacityMonth == null ? other$installedCapacityMonth != null : !this$installedCapacityMonth.equals(other$installedCapacityMonth)) {
            return false;
        }
        Object this$activePowerMoth = this.getActivePowerMoth();
        Object other$activePowerMoth = other.getActivePowerMoth();
        if (this$activePowerMoth == null ? other$activePowerMoth != null : !this$activePowerMoth.equals(other$activePowerMoth)) {
            return false;
        }
        Object this$powerYear = this.getPowerYear();
        Object other$powerYear = other.getPowerYear();
        if (this$powerYear == null ? other$powerYear != null : !this$powerYear.equals(other$powerYear)) {
            return false;
        }
        Object this$powerMonth = this.getPowerMonth();
        Object other$powerMonth = other.getPowerMonth();
        if (this$powerMonth == null ? other$powerMonth != null : !this$powerMonth.equals(other$powerMonth)) {
            return false;
        }
        Object this$powerDay = this.getPowerDay();
        Object other$powerDay = other.getPowerDay();
        if (this$powerDay == null ? other$powerDay != null : !this$powerDay.equals(other$powerDay)) {
            return false;
        }
        Object this$planPowerYear = this.getPlanPowerYear();
        Object other$planPowerYear = other.getPlanPowerYear();
        if (this$planPowerYear == null ? other$planPowerYear != null : !this$planPowerYear.equals(other$planPowerYear)) {
            return false;
        }
        Object this$finishPowerYear = this.getFinishPowerYear();
        Object other$finishPowerYear = other.getFinishPowerYear();
        if (this$finishPowerYear == null ? other$finishPowerYear != null : !this$finishPowerYear.equals(other$finishPowerYear)) {
            return false;
        }
        Object this$planCompletionRateYear = this.getPlanCompletionRateYear();
        Object other$planCompletionRateYear = other.getPlanCompletionRateYear();
        if (this$planCompletionRateYear == null ? other$planCompletionRateYear != null : !this$planCompletionRateYear.equals(other$planCompletionRateYear)) {
            return false;
        }
        Object this$installedCapacityYear = this.getInstalledCapacityYear();
        Object other$installedCapacityYear = other.getInstalledCapacityYear();
        if (this$installedCapacityYear == null ? other$installedCapacityYear != null : !this$installedCapacityYear.equals(other$installedCapacityYear)) {
            return false;
        }
        Object this$activePowerYear = this.getActivePowerYear();
        Object other$activePowerYear = other.getActivePowerYear();
        if (this$activePowerYear == null ? other$activePowerYear != null : !this$activePowerYear.equals(other$activePowerYear)) {
            return false;
        }
        Object this$rateYear = this.getRateYear();
        Object other$rateYear = other.getRateYear();
        if (this$rateYear == null ? other$rateYear != null : !this$rateYear.equals(other$rateYear)) {
            return false;
        }
        Object this$powerYearVoList = this.getPowerYearVoList();
        Object other$powerYearVoList = other.getPowerYearVoList();
        // List.equals compares the elements pairwise in order, so the same entries in a different
        // order make the objects unequal. Element equality rests on PowerYearVo's own equals.
        if (this$powerYearVoList == null ? other$powerYearVoList != null : !this$powerYearVoList.equals(other$powerYearVoList)) {
            return false;
        }
        // Reached only after every field has matched.
        return true;
    }

    /**
     * Any instance of this type or a subclass is accepted, unless a subclass overrides this to
     * narrow it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof HydropowerScoreVo;
    }


    /**
     * Lists all fields in declaration order. String concatenation prints null fields as the text
     * "null", and the list is rendered through its own toString.
     */
    @Override
    public String toString() {
        return "HydropowerScoreVo(departId=" + this.getDepartId() + ", departName=" + this.getDepartName() + ", " +
                "stationCount=" + this.getStationCount() + ", installedCapacityMonth=" + this.getInstalledCapacityMonth() + ", "
                + "activePowerMoth=" + this.getActivePowerMoth() + ", powerYear=" + this.getPowerYear() + ", powerMonth" +
                "=" + this.getPowerMonth() + ", " + "powerDay=" + this.getPowerDay() + ", planPowerYear=" + this.getPlanPowerYear
                () + ", finishPowerYear=" + this.getFinishPowerYear() + ", planCompletionRateYear=" + this.getPlanCompletionRateYear() + ", installedCapacityYear=" + this.getInstalledCapacityYear() + ", activePowerYear=" +
                this.getActivePowerYear() + ", rateYear=" + this.getRateYear() + ", powerYearVoList=" + this.getPowerYearVoList() + ")";
    }

    /**
     * Combines the same fifteen fields that equals checks, so equal objects always produce equal
     * hashes. Each step multiplies the running result by 59 and adds the field's hash, or 43 when
     * the field is null.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $departId = this.getDepartId();
        // Worked example: with departId = 7L, whose Long hash is 7, the result becomes 1*59 + 7 =
        // 66. A null departName then gives 66*59 + 43 = 3937, and so on through the remaining
        // fields.
        result = result * 59 + (($departId == null) ? 43 : $departId.hashCode());
        final Object $departName = this.getDepartName();
        result = result * 59 + (($departName == null) ? 43 : $departName.hashCode());
        final Object $stationCount = this.getStationCount();
        result = result * 59 + (($stationCount == null) ? 43 : $stationCount.hashCode());
        final Object $installedCapacityMonth = this.getInstalledCapacityMonth();
        result = result * 59 + (($installedCapacityMonth == null) ? 43 : $installedCapacityMonth.hashCode());
        final Object $activePowerMoth = this.getActivePowerMoth();
        result = result * 59 + (($activePowerMoth == null) ? 43 : $activePowerMoth.hashCode());
        final Object $powerYear = this.getPowerYear();
        result = result * 59 + (($powerYear == null) ? 43 : $powerYear.hashCode());
        final Object $powerMonth = this.getPowerMonth();
        result = result * 59 + (($powerMonth == null) ? 43 : $powerMonth.hashCode());
        final Object $powerDay = this.getPowerDay();
        result = result * 59 + (($powerDay == null) ? 43 : $powerDay.hashCode());
        final Object $planPowerYear = this.getPlanPowerYear();
        result = result * 59 + (($planPowerYear == null) ? 43 : $planPowerYear.hashCode());
        final Object $finishPowerYear = this.getFinishPowerYear();
        result = result * 59 + (($finishPowerYear == null) ? 43 : $finishPowerYear.hashCode());
        final Object $planCompletionRateYear = this.getPlanCompletionRateYear();
        result = result * 59 + (($planCompletionRateYear == null) ? 43 : $planCompletionRateYear.hashCode());
        final Object $installedCapacityYear = this.getInstalledCapacityYear();
        result = result * 59 + (($installedCapacityYear == null) ? 43 : $installedCapacityYear.hashCode());
        final Object $activePowerYear = this.getActivePowerYear();
        result = result * 59 + (($activePowerYear == null) ? 43 : $activePowerYear.hashCode());
        final Object $rateYear = this.getRateYear();
        result = result * 59 + (($rateYear == null) ? 43 : $rateYear.hashCode());
        final Object $powerYearVoList = this.getPowerYearVoList();
        // The list's hash is derived from its elements in order, so reordering or editing the
        // entries changes this object's hash.
        result = result * 59 + (($powerYearVoList == null) ? 43 : $powerYearVoList.hashCode());
        // Int arithmetic overflows and wraps silently across the fifteen steps, so the result can
        // be any int, negative values included.
        return result;
    }
}
