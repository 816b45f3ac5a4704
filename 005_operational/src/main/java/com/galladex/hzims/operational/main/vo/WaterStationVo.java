/*
 * Holds the figures shown for one water station on its home page: the owning department and
 * station code, the water levels before and behind the pump gate, the level limit, installed
 * capacity, safe-running days, monthly and yearly power use and run time, the temperature, a
 * weather list and two level curves. Callers fill it through the setters and read it through the
 * getters. Nothing here computes or checks a value. equals, hashCode and toString each walk all
 * seventeen fields in declaration order, so two instances are equal only when every field matches,
 * including the nested lists and maps.
 */
package com.galladex.hzims.operational.main.vo;

import com.galladex.hzims.hzimsweather.response.weather.Daily;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

/**
 * The Swagger annotations only feed the API documentation and do not change how the getters,
 * setters or equality behave.
 */
@ApiModel(value = "水利站点首页对象")
public class WaterStationVo {

	/**
	 * Every field is a boxed or reference type, so any of them can be null, and a new instance has
	 * all seventeen null until the setters run.
	 */
	@ApiModelProperty(value = "机构Id")
	private Long deptId;
	@ApiModelProperty(value = "机构名称")
	private String deptName;
	@ApiModelProperty(value = "站点编码")
	private String stationCode;
	/**
	 * Boxed Double lets an unknown limit stay null instead of reading as 0.0, and equals and
	 * hashCode treat null as a value of its own.
	 */
	@ApiModelProperty(value = "限制水位")
	private Double limitWaterLevel;
	@ApiModelProperty(value = "总装机容量")
	private Double installedCapacity;
	@ApiModelProperty(value = "安全运行天数")
	private Integer runDay;
	@ApiModelProperty(value = "泵闸前水位")
	private Double frontWaterLevel;
	@ApiModelProperty(value = "泵闸后水位")
	private Double backWaterLevel;
	/**
	 * Power use is kept as Float while the run durations beside it are Double, so moving a value
	 * between them needs an explicit conversion, and Float keeps only about seven significant
	 * digits.
	 */
	@ApiModelProperty(value = "月用电量")
	private Float usePowerMon;
	@ApiModelProperty(value = "月运行时长")
	private Double runDurationMon;
	@ApiModelProperty(value = "年用电量")
	private Float usePowerYear;
	@ApiModelProperty(value = "年运行时长")
	private Double runDurationYear;
	/**
	 * Temperature is held as text rather than a number, so whatever string the caller sets is
	 * passed through as is and compared character by character.
	 */
	@ApiModelProperty(value = "站点实时温度")
	private String temp;
	/**
	 * The weather list is compared with List.equals, so the same days in a different order make
	 * two instances unequal.
	 */
	@ApiModelProperty(value = "七日内天气")
	private List<Daily> weather;

	/**
	 * Entries keep whatever order the caller supplies, and toString prints each one through the
	 * element's own toString.
	 */
	@ApiModelProperty(value = "年用电量")
	private List<WaterLevelPowerYearVo> waterLevelPowerYearVoList;

	/**
	 * Map equality compares key-value pairs and ignores iteration order, so two curves with the
	 * same Integer keys and String values are equal even when they are built with different Map
	 * types.
	 */
	@ApiModelProperty(value = "前水位曲线")
	private Map<Integer, String> frontWaterLevelMap;
	@ApiModelProperty(value = "后水位曲线")
	private Map<Integer, String> backWaterLevelMap;

	/**
	 * Getters return the stored references as they are, so a caller that changes a returned list
	 * or map also changes this object and its hash.
	 */
	public Long getDeptId() {
		return deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public String getStationCode() {
		return stationCode;
	}

	public Double getLimitWaterLevel() {
		return limitWaterLevel;
	}

	public Double getInstalledCapacity() {
		return installedCapacity;
	}

	public Integer getRunDay() {
		return runDay;
	}

	public Double getFrontWaterLevel() {
		return frontWaterLevel;
	}

	public Double getBackWaterLevel() {
		return backWaterLevel;
	}

	public Float getUsePowerMon() {
		return usePowerMon;
	}

	public Double getRunDurationMon() {
		return runDurationMon;
	}

	public Float getUsePowerYear() {
		return usePowerYear;
	}

	public Double getRunDurationYear() {
		return runDurationYear;
	}

	public String getTemp() {
		return temp;
	}

	public List<Daily> getWeather() {
		return weather;
	}

	public List<WaterLevelPowerYearVo> getWaterLevelPowerYearVoList() {
		return waterLevelPowerYearVoList;
	}

	public Map<Integer, String> getFrontWaterLevelMap() {
		return frontWaterLevelMap;
	}

	public Map<Integer, String> getBackWaterLevelMap() {
		return backWaterLevelMap;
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

	public void setLimitWaterLevel(final Double limitWaterLevel) {
		this.limitWaterLevel = limitWaterLevel;
	}

	public void setInstalledCapacity(final Double installedCapacity) {
		this.installedCapacity = installedCapacity;
	}

	public void setRunDay(final Integer runDay) {
		this.runDay = runDay;
	}

	public void setFrontWaterLevel(final Double frontWaterLevel) {
		this.frontWaterLevel = frontWaterLevel;
	}

	public void setBackWaterLevel(final Double backWaterLevel) {
		this.backWaterLevel = backWaterLevel;
	}

	public void setUsePowerMon(final Float usePowerMon) {
		this.usePowerMon = usePowerMon;
	}

	public void setRunDurationMon(final Double runDurationMon) {
		this.runDurationMon = runDurationMon;
	}

	public void setUsePowerYear(final Float usePowerYear) {
		this.usePowerYear = usePowerYear;
	}

	public void setRunDurationYear(final Double runDurationYear) {
		this.runDurationYear = runDurationYear;
	}

	public void setTemp(final String temp) {
		this.temp = temp;
	}

	/**
	 * The setter keeps the caller's reference without copying it, so later changes to that list
	 * show up here and in equals and hashCode.
	 */
	public void setWeather(final List<Daily> weather) {
		this.weather = weather;
	}

	public void setWaterLevelPowerYearVoList(final List<WaterLevelPowerYearVo> waterLevelPowerYearVoList) {
		this.waterLevelPowerYearVoList = waterLevelPowerYearVoList;
	}

	public void setFrontWaterLevelMap(final Map<Integer, String> frontWaterLevelMap) {
		this.frontWaterLevelMap = frontWaterLevelMap;
	}

	public void setBackWaterLevelMap(final Map<Integer, String> backWaterLevelMap) {
		this.backWaterLevelMap = backWaterLevelMap;
	}

	/**
	 * Fields are compared one by one and the first mismatch returns false, so the nested lists and
	 * maps are only walked when every field before them matched.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof WaterStationVo)) return false;
		final WaterStationVo other = (WaterStationVo) o;
		// Asking the other object's canEqual keeps equality symmetric: a subclass that overrides
		// canEqual to reject plain WaterStationVo instances is then unequal to them in both
		// directions.
		if (!other.canEqual((Object) this)) return false;
		final Object this$deptId = this.getDeptId();
		final Object other$deptId = other.getDeptId();
		// Two nulls count as equal, and a null against a non-null value returns false without ever
		// calling equals on null.
		if (this$deptId == null ? other$deptId != null : !this$deptId.equals(other$deptId)) return false;
		final Object this$deptName = this.getDeptName();
		final Object other$deptName = other.getDeptName();
		if (this$deptName == null ? other$deptName != null : !this$deptName.equals(other$deptName)) return false;
		final Object this$stationCode = this.getStationCode();
		final Object other$stationCode = other.getStationCode();
		if (this$stationCode == null ? other$stationCode != null : !this$stationCode.equals(other$stationCode))
			return false;
		// Double.equals compares bit patterns, so unlike the == operator it treats NaN as equal to
		// NaN and 0.0 as different from -0.0.
		final Object this$limitWaterLevel = this.getLimitWaterLevel();
		final Object other$limitWaterLevel = other.getLimitWaterLevel();
		if (this$limitWaterLevel == null ? other$limitWaterLevel != null : !this$limitWaterLevel.equals(other$limitWaterLevel))
			return false;
		final Object this$installedCapacity = this.getInstalledCapacity();
		final Object other$installedCapacity = other.getInstalledCapacity();
		if (this$installedCapacity == null ? other$installedCapacity != null : !this$installedCapacity.equals(other$installedCapacity))
			return false;
		final Object this$runDay = this.getRunDay();
		final Object other$runDay = other.getRunDay();
		if (this$runDay == null ? other$runDay != null : !this$runDay.equals(other$runDay)) return false;
		final Object this$frontWaterLevel = this.getFrontWaterLevel();
		final Object other$frontWaterLevel = other.getFrontWaterLevel();
		if (this$frontWaterLevel == null ? other$frontWaterLevel != null : !this$frontWaterLevel.equals(other$frontWaterLevel))
			return false;
		final Object this$backWaterLevel = this.getBackWaterLevel();
		final Object other$backWaterLevel = other.getBackWaterLevel();
		if (this$backWaterLevel == null ? other$backWaterLevel != null : !this$backWaterLevel.equals(other$backWaterLevel))
			return false;
		// Float.equals follows the same bit-pattern rule as Double.equals above.
		final Object this$usePowerMon = this.getUsePowerMon();
		final Object other$usePowerMon = other.getUsePowerMon();
		if (this$usePowerMon == null ? other$usePowerMon != null : !this$usePowerMon.equals(other$usePowerMon))
			return false;
		final Object this$runDurationMon = this.getRunDurationMon();
		final Object other$runDurationMon = other.getRunDurationMon();
		if (this$runDurationMon == null ? other$runDurationMon != null : !this$runDurationMon.equals(other$runDurationMon))
			return false;
		final Object this$usePowerYear = this.getUsePowerYear();
		final Object other$usePowerYear = other.getUsePowerYear();
		if (this$usePowerYear == null ? other$usePowerYear != null : !this$usePowerYear.equals(other$usePowerYear))
			return false;
		final Object this$runDurationYear = this.getRunDurationYear();
		final Object other$runDurationYear = other.getRunDurationYear();
		if (this$runDurationYear == null ? other$runDurationYear != null : !this$runDurationYear.equals(other$runDurationYear))
			return false;
		final Object this$temp = this.getTemp();
		final Object other$temp = other.getTemp();
		if (this$temp == null ? other$temp != null : !this$temp.equals(other$temp)) return false;
		final Object this$weather = this.getWeather();
		final Object other$weather = other.getWeather();
		if (this$weather == null ? other$weather != null : !this$weather.equals(other$weather)) return false;
		final Object this$waterLevelPowerYearVoList = this.getWaterLevelPowerYearVoList();
		final Object other$waterLevelPowerYearVoList = other.getWaterLevelPowerYearVoList();
		if (this$waterLevelPowerYearVoList == null ? other$waterLevelPowerYearVoList != null : !this$waterLevelPowerYearVoList.equals(other$waterLevelPowerYearVoList))
			return false;
		final Object this$frontWaterLevelMap = this.getFrontWaterLevelMap();
		final Object other$frontWaterLevelMap = other.getFrontWaterLevelMap();
		if (this$frontWaterLevelMap == null ? other$frontWaterLevelMap != null : !this$frontWaterLevelMap.equals(other$frontWaterLevelMap))
			return false;
		final Object this$backWaterLevelMap = this.getBackWaterLevelMap();
		final Object other$backWaterLevelMap = other.getBackWaterLevelMap();
		if (this$backWaterLevelMap == null ? other$backWaterLevelMap != null : !this$backWaterLevelMap.equals(other$backWaterLevelMap))
			return false;
		return true;
	}

	/**
	 * Returns true for this class and for any subclass, and a subclass that adds fields can
	 * override it so that base instances never equal it.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof WaterStationVo;
	}

	/**
	 * Folds the fields in declaration order as result = result * 59 + fieldHash, adds 43 for a
	 * null field and lets int overflow wrap, so equal objects hash alike as long as no field
	 * changes in between.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $deptId = this.getDeptId();
		// Example: with deptId set to 7L and every other field null, the first step gives 1*59+7 =
		// 66, because Long.hashCode of 7 is 7; each of the sixteen null fields then multiplies by
		// 59 and adds 43.
		result = result * PRIME + ($deptId == null ? 43 : $deptId.hashCode());
		final Object $deptName = this.getDeptName();
		result = result * PRIME + ($deptName == null ? 43 : $deptName.hashCode());
		final Object $stationCode = this.getStationCode();
		result = result * PRIME + ($stationCode == null ? 43 : $stationCode.hashCode());
		final Object $limitWaterLevel = this.getLimitWaterLevel();
		result = result * PRIME + ($limitWaterLevel == null ? 43 : $limitWaterLevel.hashCode());
		final Object $installedCapacity = this.getInstalledCapacity();
		result = result * PRIME + ($installedCapacity == null ? 43 : $installedCapacity.hashCode());
		final Object $runDay = this.getRunDay();
		result = result * PRIME + ($runDay == null ? 43 : $runDay.hashCode());
		final Object $frontWaterLevel = this.getFrontWaterLevel();
		result = result * PRIME + ($frontWaterLevel == null ? 43 : $frontWaterLevel.hashCode());
		final Object $backWaterLevel = this.getBackWaterLevel();
		result = result * PRIME + ($backWaterLevel == null ? 43 : $backWaterLevel.hashCode());
		final Object $usePowerMon = this.getUsePowerMon();
		result = result * PRIME + ($usePowerMon == null ? 43 : $usePowerMon.hashCode());
		final Object $runDurationMon = this.getRunDurationMon();
		result = result * PRIME + ($runDurationMon == null ? 43 : $runDurationMon.hashCode());
		final Object $usePowerYear = this.getUsePowerYear();
		result = result * PRIME + ($usePowerYear == null ? 43 : $usePowerYear.hashCode());
		final Object $runDurationYear = this.getRunDurationYear();
		result = result * PRIME + ($runDurationYear == null ? 43 : $runDurationYear.hashCode());
		final Object $temp = this.getTemp();
		result = result * PRIME + ($temp == null ? 43 : $temp.hashCode());
		final Object $weather = this.getWeather();
		// List.hashCode is built from the element hashes in order, so reordering the weather days
		// changes the result.
		result = result * PRIME + ($weather == null ? 43 : $weather.hashCode());
		final Object $waterLevelPowerYearVoList = this.getWaterLevelPowerYearVoList();
		result = result * PRIME + ($waterLevelPowerYearVoList == null ? 43 : $waterLevelPowerYearVoList.hashCode());
		final Object $frontWaterLevelMap = this.getFrontWaterLevelMap();
		// Map.hashCode sums the entry hashes, so it does not depend on iteration order, which
		// matches the order-free map equality.
		result = result * PRIME + ($frontWaterLevelMap == null ? 43 : $frontWaterLevelMap.hashCode());
		final Object $backWaterLevelMap = this.getBackWaterLevelMap();
		result = result * PRIME + ($backWaterLevelMap == null ? 43 : $backWaterLevelMap.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Null fields print as the text null, and lists and maps print through their own toString,
		// so the output grows with many weather days or curve points.
		return "WaterStationVo(deptId=" + this.getDeptId() + ", deptName=" + this.getDeptName() + ", stationCode=" + this.getStationCode() + ", limitWaterLevel=" + this.getLimitWaterLevel() + ", installedCapacity=" + this.getInstalledCapacity() + ", runDay=" + this.getRunDay() + ", frontWaterLevel=" + this.getFrontWaterLevel() + ", backWaterLevel=" + this.getBackWaterLevel() + ", usePowerMon=" + this.getUsePowerMon() + ", runDurationMon=" + this.getRunDurationMon() + ", usePowerYear=" + this.getUsePowerYear() + ", runDurationYear=" + this.getRunDurationYear() + ", temp=" + this.getTemp() + ", weather=" + this.getWeather() + ", waterLevelPowerYearVoList=" + this.getWaterLevelPowerYearVoList() + ", frontWaterLevelMap=" + this.getFrontWaterLevelMap() + ", backWaterLevelMap=" + this.getBackWaterLevelMap() + ")";
	}
}
