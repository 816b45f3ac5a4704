/*
 * Holds the data for one hydropower station's home page: organization and station identity,
 * status, capacity, water levels, load, planned and actual generation, weather, a front-level
 * curve, monthly generation entries and per-device records, with Swagger annotations describing
 * each property for API docs. An instance starts empty from the no-arg constructor and is filled
 * through setters. Nothing is calculated here, so the caller must set related values such as the
 * yearly completion rate to match the generation figures. Equality, hashing and the text form each
 * read all twenty fields through their getters in one fixed order.
 */
package com.galladex.hzims.operational.main.vo;

import com.galladex.hzims.hzimsweather.response.weather.Daily;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

@ApiModel("水利站点首页对象")
public class HydropowerStationVo {

    @ApiModelProperty(value = "机构Id")
    private Long deptId;

    @ApiModelProperty(value = "机构名称")
    private String deptName;

    @ApiModelProperty(value = "站点编码")
    private String stationCode;

    /**
     * A boxed Boolean, so it can be null as well as true or false, and equals treats null as
     * matching only another null.
     */
    @ApiModelProperty(value = "站点状态")
    private Boolean stationStatus;

    @ApiModelProperty(value = "总装机容量")
    private Double installedCapacity;

    @ApiModelProperty(value = "安全运行天数")
    private Integer runDay;

    @ApiModelProperty(value = "限制水位")
    private Double limitWaterLevel;

    @ApiModelProperty(value = "前池水位")
    private Double frontWaterLevel;

    /**
     * The load is a bare number and its unit sits in powerUnit, so readers should pair the two;
     * the same figure under different units still makes two objects unequal.
     */
    @ApiModelProperty(value = "总发电负荷")
    private Double powerSum;

    @ApiModelProperty(value = "总发电负荷单位")
    private String powerUnit;

    /**
     * The plan and actual generation fields are Float while the rate fields are Double.
     * Float.equals compares bit patterns, so NaN equals NaN but 0.0f and -0.0f differ.
     */
    @ApiModelProperty(value = "月计划发电量")
    private Float  planPowerMon;

    @ApiModelProperty(value = "年计划发电量")
    private Float  planPowerYear;

    @ApiModelProperty(value = "月发电量")
    private Float powerMon;

    @ApiModelProperty(value = "年发电量")
    private Float powerYear;

    /**
     * Not derived from powerYear and planPowerYear in this class; setting either of those leaves
     * this value unchanged until a caller sets it too.
     */
    @ApiModelProperty(value = "年发电完成率")
    private Double powerRateYear;

    @ApiModelProperty(value = "站点实时温度")
    private String temp;

    /**
     * Each element is a Daily from the weather response types. List equality here depends on
     * element order and on Daily's own equals.
     */
    @ApiModelProperty(value = "七日内天气")
    private List<Daily> weather;

    /**
     * Keyed by Integer with String values. Map.equals compares entries only, so two maps of
     * different implementation classes with the same entries count as equal.
     */
    @ApiModelProperty(value = "前水位曲线数据")
    private Map<Integer, String> frontCurveMap;

    /**
     * A List of PowerMonthVo rather than a Map, so element order matters for equality: two lists
     * with the same entries in a different order are unequal.
     */
    @ApiModelProperty(value = "年发电量完成百分比")
    private List<PowerMonthVo> powerYearMap;

    /**
     * Equality and hashing of this list defer to each HydropowerUnitVo element's own equals and
     * hashCode.
     */
    @ApiModelProperty(value = "设备信息")
    private List<HydropowerUnitVo> deviceList;

    /**
     * All fields begin as null, so every getter returns null until its setter is called, and
     * equals, hashCode and toString all accept that state.
     */
    public HydropowerStationVo() {
    }

    public Long getDeptId() {
        return this.deptId;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public String getStationCode() {
        return this.stationCode;
    }

    public Boolean getStationStatus() {
        return this.stationStatus;
    }

    public Double getInstalledCapacity() {
        return this.installedCapacity;
    }

    public Integer getRunDay() {
        return this.runDay;
    }

    public Double getLimitWaterLevel() {
        return this.limitWaterLevel;
    }

    public Double getFrontWaterLevel() {
        return this.frontWaterLevel;
    }

    public Double getPowerSum() {
        return this.powerSum;
    }

    public String getPowerUnit() {
        return this.powerUnit;
    }

    public Float getPlanPowerMon() {
        return this.planPowerMon;
    }

    public Float getPlanPowerYear() {
        return this.planPowerYear;
    }

    public Float getPowerMon() {
        return this.powerMon;
    }

    public Float getPowerYear() {
        return this.powerYear;
    }

    public Double getPowerRateYear() {
        return this.powerRateYear;
    }

    public String getTemp() {
        return this.temp;
    }

    public List<Daily> getWeather() {
        return this.weather;
    }

    public Map<Integer, String> getFrontCurveMap() {
        return this.frontCurveMap;
    }

    public List<PowerMonthVo> getPowerYearMap() {
        return this.powerYearMap;
    }

    public List<HydropowerUnitVo> getDeviceList() {
        return this.deviceList;
    }

    public void setDeptId(final Long deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(final String deptName) {
        this.deptName = deptName;
    }

    public void setStationCode(final String stationCode) {
        this.stationCode = stationCode;
    }

    public void setStationStatus(final Boolean stationStatus) {
        this.stationStatus = stationStatus;
    }

    public void setInstalledCapacity(final Double installedCapacity) {
        this.installedCapacity = installedCapacity;
    }

    public void setRunDay(final Integer runDay) {
        this.runDay = runDay;
    }

    public void setLimitWaterLevel(final Double limitWaterLevel) {
        this.limitWaterLevel = limitWaterLevel;
    }

    public void setFrontWaterLevel(final Double frontWaterLevel) {
        this.frontWaterLevel = frontWaterLevel;
    }

    public void setPowerSum(final Double powerSum) {
        this.powerSum = powerSum;
    }

    public void setPowerUnit(final String powerUnit) {
        this.powerUnit = powerUnit;
    }

    public void setPlanPowerMon(final Float planPowerMon) {
        this.planPowerMon = planPowerMon;
    }

    public void setPlanPowerYear(final Float planPowerYear) {
        this.planPowerYear = planPowerYear;
    }

    public void setPowerMon(final Float powerMon) {
        this.powerMon = powerMon;
    }

    public void setPowerYear(final Float powerYear) {
        this.powerYear = powerYear;
    }

    public void setPowerRateYear(final Double powerRateYear) {
        this.powerRateYear = powerRateYear;
    }

    public void setTemp(final String temp) {
        this.temp = temp;
    }

    /**
     * Stores the caller's list reference itself, so later changes made through that reference show
     * up in getWeather and alter the hash code; the other collection setters behave the same way.
     */
    public void setWeather(final List<Daily> weather) {
        this.weather = weather;
    }

    public void setFrontCurveMap(final Map<Integer, String> frontCurveMap) {
        this.frontCurveMap = frontCurveMap;
    }

    public void setPowerYearMap(final List<PowerMonthVo> powerYearMap) {
        this.powerYearMap = powerYearMap;
    }

    public void setDeviceList(final List<HydropowerUnitVo> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Compares field by field and returns false at the first mismatch, checking the twenty fields
     * in the same order that hashCode and toString use.
     */
    @Override
    public boolean equals(final Object o) {
        // Same reference is always equal, so the field checks can be skipped.
        if (o == this) {
            return true;
        }
        // The instanceof test also rejects null, because null is never an instance of any type.
        if (!(o instanceof HydropowerStationVo)) {
            return false;
        }
        final HydropowerStationVo other = (HydropowerStationVo) o;
        // Asking the other object whether it accepts this one keeps equality symmetric: a subclass
        // whose canEqual demands its own type makes both a.equals(b) and b.equals(a) false.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        final Object this$deptId = this.getDeptId();
        final Object other$deptId = other.getDeptId();
        // Two nulls count as a match, while one null against a value fails; this null-safe pattern
        // repeats for every field.
        if (this$deptId == null ? other$deptId != null : !this$deptId.equals(other$deptId)) {
            return false;
        }
        final Object this$deptName = this.getDeptName();
        final Object other$deptName = other.getDeptName();
        if (this$deptName == null ? other$deptName != null : !this$deptName.equals(other$deptName)) {
            return false;
        }
        final Object this$stationCode = this.getStationCode();
        final Object other$stationCode = other.getStationCode();
        if (this$stationCode == null ? other$stationCode != null : !this$stationCode.equals(other$stationCode)) {
            return false;
        }
        final Object this$stationStatus = this.getStationStatus();
        final Object other$stationStatus = other.getStationStatus();
        if (this$stationStatus == null ? other$stationStatus != null : !this$stationStatus.equals(other$stationStatus)) {
            return false;
        }
        final Object this$installedCapacity = this.getInstalledCapacity();
        final Object other$installedCapacity = other.getInstalledCapacity();
        // Double.equals compares bit patterns, so two NaN capacities are equal while 0.0 and -0.0
        // are not, unlike the primitive == operator.
        if (this$installedCapacity == null ? other$installedCapacity != null : !this$installedCapacity.equals(other$installedCapacity)) {
            return false;
        }
        final Object this$runDay = this.getRunDay();
        final Object other$runDay = other.getRunDay();
        if (this$runDay == null ? other$runDay != null : !this$runDay.equals(other$runDay)) {
            return false;
        }
        final Object this$limitWaterLevel = this.getLimitWaterLevel();
        final Object other$limitWaterLevel = other.getLimitWaterLevel();
        if (this$limitWaterLevel == null ? other$limitWaterLevel != null : !this$limitWaterLevel.equals(other$limitWaterLevel)) {
            return false;
        }
        final Object this$frontWaterLevel = this.getFrontWaterLevel();
        final Object other$frontWaterLevel = other.getFrontWaterLevel();
        if (this$frontWaterLevel == null ? other$frontWaterLevel != null : !this$frontWaterLevel.equals(other$frontWaterLevel)) {
            return false;
        }
        final Object this$powerSum = this.getPowerSum();
        final Object other$powerSum = other.getPowerSum();
        if (this$powerSum == null ? other$powerSum != null : !this$powerSum.equals(other$powerSum)) {
            return false;
        }
        final Object this$powerUnit = this.getPowerUnit();
        final Object other$powerUnit = other.getPowerUnit();
        if (this$powerUnit == null ? other$powerUnit != null : !this$powerUnit.equals(other$powerUnit)) {
            return false;
        }
        final Object this$planPowerMon = this.getPlanPowerMon();
        final Object other$planPowerMon = other.getPlanPowerMon();
        if (this$planPowerMon == null ? other$planPowerMon != null : !this$planPowerMon.equals(other$planPowerMon)) {
            return false;
        }
        final Object this$planPowerYear = this.getPlanPowerYear();
        final Object other$planPowerYear = other.getPlanPowerYear();
        if (this$planPowerYear == null ? other$planPowerYear != null : !this$planPowerYear.equals(other$planPowerYear)) {
            return false;
        }
        final Object this$powerMon = this.getPowerMon();
        final Object other$powerMon = other.getPowerMon();
        if (this$powerMon == null ? other$powerMon != null : !this$powerMon.equals(other$powerMon)) {
            return false;
        }
        final Object this$powerYear = this.getPowerYear();
        final Object other$powerYear = other.getPowerYear();
        if (this$powerYear == null ? other$powerYear != null : !this$powerYear.equals(other$powerYear)) {
            return false;
        }
        final Object this$powerRateYear = this.getPowerRateYear();
        final Object other$powerRateYear = other.getPowerRateYear();
        if (this$powerRateYear == null ? other$powerRateYear != null : !this$powerRateYear.equals(other$powerRateYear)) {
            return false;
        }
        final Object this$temp = this.getTemp();
        final Object other$temp = other.getTemp();
        if (this$temp == null ? other$temp != null : !this$temp.equals(other$temp)) {
            return false;
        }
        final Object this$weather = this.getWeather();
        final Object other$weather = other.getWeather();
        // Two null lists match, but a null list and an empty list do not, because only the null
        // side takes the first branch.
        if (this$weather == null ? other$weather != null : !this$weather.equals(other$weather)) {
            return false;
        }
        final Object this$frontCurveMap = this.getFrontCurveMap();
        final Object other$frontCurveMap = other.getFrontCurveMap();
        if (this$frontCurveMap == null ? other$frontCurveMap != null : !this$frontCurveMap.equals(other$frontCurveMap)) {
            return false;
        }
        final Object this$powerYearMap = this.getPowerYearMap();
        final Object other$powerYearMap = other.getPowerYearMap();
        if (this$powerYearMap == null ? other$powerYearMap != null : !this$powerYearMap.equals(other$powerYearMap)) {
            return false;
        }
        final Object this$deviceList = this.getDeviceList();
        final Object other$deviceList = other.getDeviceList();
        if (this$deviceList == null ? other$deviceList != null : !this$deviceList.equals(other$deviceList)) {
            return false;
        }
        // Reached only when all twenty fields matched.
        return true;
    }

    /**
     * Subclasses can override this hook to refuse equality with plain instances of this class,
     * which the call inside equals relies on.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof HydropowerStationVo;
    }

    @Override
    public int hashCode() {
        // Each field adds to a running product with 59, and a null field adds 43 instead of its
        // own hash. With every field null: 1*59+43 = 102, then 102*59+43 = 6061, and so on for all
        // twenty fields.
        final int PRIME = 59;
        // int arithmetic wraps on overflow, which is harmless here because only consistency
        // matters: equal objects read the same fields in the same order and therefore produce the
        // same value.
        int result = 1;
        final Object $deptId = this.getDeptId();
        result = result * PRIME + ($deptId == null ? 43 : $deptId.hashCode());
        final Object $deptName = this.getDeptName();
        result = result * PRIME + ($deptName == null ? 43 : $deptName.hashCode());
        final Object $stationCode = this.getStationCode();
        result = result * PRIME + ($stationCode == null ? 43 : $stationCode.hashCode());
        final Object $stationStatus = this.getStationStatus();
        result = result * PRIME + ($stationStatus == null ? 43 : $stationStatus.hashCode());
        final Object $installedCapacity = this.getInstalledCapacity();
        result = result * PRIME + ($installedCapacity == null ? 43 : $installedCapacity.hashCode());
        final Object $runDay = this.getRunDay();
        result = result * PRIME + ($runDay == null ? 43 : $runDay.hashCode());
        final Object $limitWaterLevel = this.getLimitWaterLevel();
        result = result * PRIME + ($limitWaterLevel == null ? 43 : $limitWaterLevel.hashCode());
        final Object $frontWaterLevel = this.getFrontWaterLevel();
        result = result * PRIME + ($frontWaterLevel == null ? 43 : $frontWaterLevel.hashCode());
        final Object $powerSum = this.getPowerSum();
        result = result * PRIME + ($powerSum == null ? 43 : $powerSum.hashCode());
        final Object $powerUnit = this.getPowerUnit();
        result = result * PRIME + ($powerUnit == null ? 43 : $powerUnit.hashCode());
        final Object $planPowerMon = this.getPlanPowerMon();
        result = result * PRIME + ($planPowerMon == null ? 43 : $planPowerMon.hashCode());
        final Object $planPowerYear = this.getPlanPowerYear();
        result = result * PRIME + ($planPowerYear == null ? 43 : $planPowerYear.hashCode());
        final Object $powerMon = this.getPowerMon();
        result = result * PRIME + ($powerMon == null ? 43 : $powerMon.hashCode());
        final Object $powerYear = this.getPowerYear();
        result = result * PRIME + ($powerYear == null ? 43 : $powerYear.hashCode());
        final Object $powerRateYear = this.getPowerRateYear();
        result = result * PRIME + ($powerRateYear == null ? 43 : $powerRateYear.hashCode());
        final Object $temp = this.getTemp();
        result = result * PRIME + ($temp == null ? 43 : $temp.hashCode());
        final Object $weather = this.getWeather();
        // The list, map and device collections hash by their current contents, so changing one
        // after the object is placed in a HashSet or used as a HashMap key hides it from later
        // lookups.
        result = result * PRIME + ($weather == null ? 43 : $weather.hashCode());
        final Object $frontCurveMap = this.getFrontCurveMap();
        result = result * PRIME + ($frontCurveMap == null ? 43 : $frontCurveMap.hashCode());
        final Object $powerYearMap = this.getPowerYearMap();
        result = result * PRIME + ($powerYearMap == null ? 43 : $powerYearMap.hashCode());
        final Object $deviceList = this.getDeviceList();
        result = result * PRIME + ($deviceList == null ? 43 : $deviceList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Joins every field through its getter, so unset fields print as "null" and collections
        // print through their own toString, which can make the text long when weather or device
        // lists are large.
        return "HydropowerStationVo(deptId=" + this.getDeptId() + ", deptName=" + this.getDeptName() + ", stationCode=" + this.getStationCode() + ", stationStatus=" + this.getStationStatus() + ", installedCapacity=" + this.getInstalledCapacity() + ", runDay=" + this.getRunDay() + ", limitWaterLevel=" + this.getLimitWaterLevel() + ", frontWaterLevel=" + this.getFrontWaterLevel() + ", powerSum=" + this.getPowerSum() + ", powerUnit=" + this.getPowerUnit() + ", planPowerMon=" + this.getPlanPowerMon() + ", planPowerYear=" + this.getPlanPowerYear() + ", powerMon=" + this.getPowerMon() + ", powerYear=" + this.getPowerYear() + ", powerRateYear=" + this.getPowerRateYear() + ", temp=" + this.getTemp() + ", weather=" + this.getWeather() + ", frontCurveMap=" + this.getFrontCurveMap() + ", powerYearMap=" + this.getPowerYearMap() + ", deviceList=" + this.getDeviceList() + ")";
    }
}
