/*
 * Pairs a year number with a list of monthly data entries; equals, hashCode and toString use both
 * fields in that order.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "水利年数据")
public class WaterYearDataVo {

	@ApiModelProperty(value = "年份")
	private Integer year;

	/**
	 * The annotation describes twelve entries for months 1 to 12, but nothing here checks the size
	 * or order, and List.equals compares the entries position by position.
	 */
	@ApiModelProperty(value = "月发电量集合:由1-12月组合")
	private List<WaterMonDataVo> monList;

	public Integer getYear() {
		return year;
	}

	public List<WaterMonDataVo> getMonList() {
		return monList;
	}

	public void setYear(final Integer year) {
		this.year = year;
	}

	public void setMonList(final List<WaterMonDataVo> monList) {
		this.monList = monList;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof WaterYearDataVo)) return false;
		final WaterYearDataVo other = (WaterYearDataVo) o;
		if (!other.canEqual((Object) this)) return false;
		final Object this$year = this.getYear();
		final Object other$year = other.getYear();
		// Integer.equals compares values, so two separately boxed years of equal value compare
		// equal even when they are different objects.
		if (this$year == null ? other$year != null : !this$year.equals(other$year)) return false;
		final Object this$monList = this.getMonList();
		final Object other$monList = other.getMonList();
		if (this$monList == null ? other$monList != null : !this$monList.equals(other$monList)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof WaterYearDataVo;
	}

	@Override
	public int hashCode() {
		// With both fields null the hash is (1*59+43)*59+43 = 6061.
		final int PRIME = 59;
		int result = 1;
		final Object $year = this.getYear();
		result = result * PRIME + ($year == null ? 43 : $year.hashCode());
		final Object $monList = this.getMonList();
		result = result * PRIME + ($monList == null ? 43 : $monList.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "WaterYearDataVo(year=" + this.getYear() + ", monList=" + this.getMonList() + ")";
	}
}
