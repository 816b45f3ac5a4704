/*
 * Carries one pump unit's indicator figures for a department and device: monthly and yearly run
 * counts and durations, yearly, monthly and daily electricity use, a day's active-power series, a
 * recent daily usage list and a map of yearly usage. It is a plain mutable holder, filled through
 * setters and read through getters, with no checks on the values. Equality, hashing and the text
 * form all walk the same thirteen fields in the same order through the getters, so two holders
 * match only when every field matches, nulls included.
 */
package com.galladex.hzims.operational.main.vo;

import java.io.Serializable;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

/**
 * 泵组指标数据对象
 */
@ApiModel("泵组指标数据对象")
public class WaterPumpTargetVo implements Serializable {

	/**
	 * Every field is a boxed or reference type, so null stands for a value that was never set;
	 * equals, hashCode and toString each accept null in any field.
	 */
	@ApiModelProperty(value = "机构Id")
	private Long deptId;

	@ApiModelProperty(value = "机构名称")
	private String deptName;

	@ApiModelProperty(value = "设备Code")
	private String deviceCode;

	@ApiModelProperty(value = "月运行次数")
	private Integer runCountMon;

	/**
	 * Durations are Double and electricity figures are Float, so equals compares them with
	 * Double.equals and Float.equals, which match on bit pattern: NaN equals NaN, but 0.0 and -0.0
	 * count as different.
	 */
	@ApiModelProperty(value = "月运行时长")
	private Double runDurationMon;

	@ApiModelProperty(value = "年运行次数")
	private Integer runCountYear;

	@ApiModelProperty(value = "年运行时长")
	private Double runDurationYear;

	@ApiModelProperty(value = "当年用电量")
	private Float usrPowerYear;

	@ApiModelProperty(value = "当月用电量")
	private Float usrPowerMon;

	@ApiModelProperty(value = "当日用电量")
	private Float usrPowerDay;

	/**
	 * Compared with List.equals, so the same entries in a different order make two holders
	 * unequal.
	 */
	@ApiModelProperty(value = "当日机组有功功率")
	private List<ActivePowerVo> activePowerVoList;

	@ApiModelProperty(value = "近30天用电量")
	private List<UsrPowerVo> usrPowerVoList;

	/**
	 * Compared with Map.equals, so entry order does not matter, only that the same keys map to
	 * equal values.
	 */
	@ApiModelProperty(value = "近3年用电量")
	private Map<String,Float> usrYearMap;

	/**
	 * equals, hashCode and toString read the fields through these getters rather than directly, so
	 * a subclass that overrides a getter changes all three.
	 */
	public Long getDeptId() {
		return deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public Integer getRunCountMon() {
		return runCountMon;
	}

	public Double getRunDurationMon() {
		return runDurationMon;
	}

	public Integer getRunCountYear() {
		return runCountYear;
	}

	public Double getRunDurationYear() {
		return runDurationYear;
	}

	public Float getUsrPowerYear() {
		return usrPowerYear;
	}

	public Float getUsrPowerMon() {
		return usrPowerMon;
	}

	public Float getUsrPowerDay() {
		return usrPowerDay;
	}

	public List<ActivePowerVo> getActivePowerVoList() {
		return activePowerVoList;
	}

	public List<UsrPowerVo> getUsrPowerVoList() {
		return usrPowerVoList;
	}

	public Map<String, Float> getUsrYearMap() {
		return usrYearMap;
	}

	/**
	 * Each setter stores the given reference as is, so a list or map passed in stays shared with
	 * the caller, and later changes to it also change this holder's equality and hash.
	 */
	public void setDeptId(final Long deptId) {
		this.deptId = deptId;
	}

	public void setDeptName(final String deptName) {
		this.deptName = deptName;
	}

	public void setDeviceCode(final String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public void setRunCountMon(final Integer runCountMon) {
		this.runCountMon = runCountMon;
	}

	public void setRunDurationMon(final Double runDurationMon) {
		this.runDurationMon = runDurationMon;
	}

	public void setRunCountYear(final Integer runCountYear) {
		this.runCountYear = runCountYear;
	}

	public void setRunDurationYear(final Double runDurationYear) {
		this.runDurationYear = runDurationYear;
	}

	public void setUsrPowerYear(final Float usrPowerYear) {
		this.usrPowerYear = usrPowerYear;
	}

	public void setUsrPowerMon(final Float usrPowerMon) {
		this.usrPowerMon = usrPowerMon;
	}

	public void setUsrPowerDay(final Float usrPowerDay) {
		this.usrPowerDay = usrPowerDay;
	}

	public void setActivePowerVoList(final List<ActivePowerVo> activePowerVoList) {
		this.activePowerVoList = activePowerVoList;
	}

	public void setUsrPowerVoList(final List<UsrPowerVo> usrPowerVoList) {
		this.usrPowerVoList = usrPowerVoList;
	}

	public void setUsrYearMap(final Map<String, Float> usrYearMap) {
		this.usrYearMap = usrYearMap;
	}

	/**
	 * Checks identity first, then type, then lets the other side veto through canEqual, and then
	 * compares the thirteen fields one by one, returning false at the first mismatch.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof WaterPumpTargetVo)) return false;
		final WaterPumpTargetVo other = (WaterPumpTargetVo) o;
		// Calling canEqual on the other object rather than on this one keeps the test symmetric:
		// if a subclass overrides canEqual to accept only its own type, both a.equals(b) and
		// b.equals(a) are false.
		if (!other.canEqual((Object) this)) return false;
		final Object this$deptId = this.getDeptId();
		final Object other$deptId = other.getDeptId();
		// Two nulls count as equal, and a null on only one side is a mismatch; otherwise the
		// value's own equals decides. Every later field uses the same pattern.
		if (this$deptId == null ? other$deptId != null : !this$deptId.equals(other$deptId)) return false;
		final Object this$deptName = this.getDeptName();
		final Object other$deptName = other.getDeptName();
		if (this$deptName == null ? other$deptName != null : !this$deptName.equals(other$deptName)) return false;
		final Object this$deviceCode = this.getDeviceCode();
		final Object other$deviceCode = other.getDeviceCode();
		if (this$deviceCode == null ? other$deviceCode != null : !this$deviceCode.equals(other$deviceCode))
			return false;
		final Object this$runCountMon = this.getRunCountMon();
		final Object other$runCountMon = other.getRunCountMon();
		if (this$runCountMon == null ? other$runCountMon != null : !this$runCountMon.equals(other$runCountMon))
			return false;
		final Object this$runDurationMon = this.getRunDurationMon();
		final Object other$runDurationMon = other.getRunDurationMon();
		if (this$runDurationMon == null ? other$runDurationMon != null : !this$runDurationMon.equals(other$runDurationMon))
			return false;
		final Object this$runCountYear = this.getRunCountYear();
		final Object other$runCountYear = other.getRunCountYear();
		if (this$runCountYear == null ? other$runCountYear != null : !this$runCountYear.equals(other$runCountYear))
			return false;
		final Object this$runDurationYear = this.getRunDurationYear();
		final Object other$runDurationYear = other.getRunDurationYear();
		if (this$runDurationYear == null ? other$runDurationYear != null : !this$runDurationYear.equals(other$runDurationYear))
			return false;
		final Object this$usrPowerYear = this.getUsrPowerYear();
		final Object other$usrPowerYear = other.getUsrPowerYear();
		if (this$usrPowerYear == null ? other$usrPowerYear != null : !this$usrPowerYear.equals(other$usrPowerYear))
			return false;
		final Object this$usrPowerMon = this.getUsrPowerMon();
		final Object other$usrPowerMon = other.getUsrPowerMon();
		if (this$usrPowerMon == null ? other$usrPowerMon != null : !this$usrPowerMon.equals(other$usrPowerMon))
			return false;
		final Object this$usrPowerDay = this.getUsrPowerDay();
		final Object other$usrPowerDay = other.getUsrPowerDay();
		if (this$usrPowerDay == null ? other$usrPowerDay != null : !this$usrPowerDay.equals(other$usrPowerDay))
			return false;
		final Object this$activePowerVoList = this.getActivePowerVoList();
		final Object other$activePowerVoList = other.getActivePowerVoList();
		if (this$activePowerVoList == null ? other$activePowerVoList != null : !this$activePowerVoList.equals(other$activePowerVoList))
			return false;
		final Object this$usrPowerVoList = this.getUsrPowerVoList();
		final Object other$usrPowerVoList = other.getUsrPowerVoList();
		if (this$usrPowerVoList == null ? other$usrPowerVoList != null : !this$usrPowerVoList.equals(other$usrPowerVoList))
			return false;
		final Object this$usrYearMap = this.getUsrYearMap();
		final Object other$usrYearMap = other.getUsrYearMap();
		if (this$usrYearMap == null ? other$usrYearMap != null : !this$usrYearMap.equals(other$usrYearMap))
			return false;
		return true;
	}

	/**
	 * Returns true for any WaterPumpTargetVo, including subclasses that do not override it.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof WaterPumpTargetVo;
	}

	/**
	 * Folds the fields in the same order as equals, so equal holders always get equal hashes. If a
	 * field changes after the holder is put in a hash set or used as a map key, the holder stays
	 * filed under its old hash.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $deptId = this.getDeptId();
		// A null field contributes 43. With every field null, the result goes 1*59+43=102, then
		// 102*59+43=6061, and so on through all thirteen fields; int overflow simply wraps around.
		result = result * PRIME + ($deptId == null ? 43 : $deptId.hashCode());
		final Object $deptName = this.getDeptName();
		result = result * PRIME + ($deptName == null ? 43 : $deptName.hashCode());
		final Object $deviceCode = this.getDeviceCode();
		result = result * PRIME + ($deviceCode == null ? 43 : $deviceCode.hashCode());
		final Object $runCountMon = this.getRunCountMon();
		result = result * PRIME + ($runCountMon == null ? 43 : $runCountMon.hashCode());
		final Object $runDurationMon = this.getRunDurationMon();
		result = result * PRIME + ($runDurationMon == null ? 43 : $runDurationMon.hashCode());
		final Object $runCountYear = this.getRunCountYear();
		result = result * PRIME + ($runCountYear == null ? 43 : $runCountYear.hashCode());
		final Object $runDurationYear = this.getRunDurationYear();
		result = result * PRIME + ($runDurationYear == null ? 43 : $runDurationYear.hashCode());
		final Object $usrPowerYear = this.getUsrPowerYear();
		result = result * PRIME + ($usrPowerYear == null ? 43 : $usrPowerYear.hashCode());
		final Object $usrPowerMon = this.getUsrPowerMon();
		result = result * PRIME + ($usrPowerMon == null ? 43 : $usrPowerMon.hashCode());
		final Object $usrPowerDay = this.getUsrPowerDay();
		result = result * PRIME + ($usrPowerDay == null ? 43 : $usrPowerDay.hashCode());
		final Object $activePowerVoList = this.getActivePowerVoList();
		result = result * PRIME + ($activePowerVoList == null ? 43 : $activePowerVoList.hashCode());
		final Object $usrPowerVoList = this.getUsrPowerVoList();
		result = result * PRIME + ($usrPowerVoList == null ? 43 : $usrPowerVoList.hashCode());
		final Object $usrYearMap = this.getUsrYearMap();
		result = result * PRIME + ($usrYearMap == null ? 43 : $usrYearMap.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Nested lists and the map are printed through their own toString, and null fields print
		// as the word null.
		return "WaterPumpTargetVo(deptId=" + this.getDeptId() + ", deptName=" + this.getDeptName() + ", deviceCode=" + this.getDeviceCode() + ", runCountMon=" + this.getRunCountMon() + ", runDurationMon=" + this.getRunDurationMon() + ", runCountYear=" + this.getRunCountYear() + ", runDurationYear=" + this.getRunDurationYear() + ", usrPowerYear=" + this.getUsrPowerYear() + ", usrPowerMon=" + this.getUsrPowerMon() + ", usrPowerDay=" + this.getUsrPowerDay() + ", activePowerVoList=" + this.getActivePowerVoList() + ", usrPowerVoList=" + this.getUsrPowerVoList() + ", usrYearMap=" + this.getUsrYearMap() + ")";
	}
}
