/*
 * Holds one row of a ranking: a department id, its name and an electricity-use figure. The class
 * only stores these values and does no ordering itself; equality, hashing and the text form cover
 * all three fields.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 水利排行
 */
@ApiModel("水利排行")
public class WaterRankingVo {

	@ApiModelProperty(value = "机构Id")
	private Long departId;

	@ApiModelProperty(value = "机构名称")
	private String departName;

	/**
	 * Float.equals compares bit patterns, so two NaN values are equal here, while 0.0f and -0.0f
	 * are not.
	 */
	@ApiModelProperty(value = "用电量")
	private Float useElectric;

	public Long getDepartId() {
		return departId;
	}

	public String getDepartName() {
		return departName;
	}

	public Float getUseElectric() {
		return useElectric;
	}

	public void setDepartId(final Long departId) {
		this.departId = departId;
	}

	public void setDepartName(final String departName) {
		this.departName = departName;
	}

	public void setUseElectric(final Float useElectric) {
		this.useElectric = useElectric;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof WaterRankingVo)) return false;
		final WaterRankingVo other = (WaterRankingVo) o;
		if (!other.canEqual((Object) this)) return false;
		final Object this$departId = this.getDepartId();
		final Object other$departId = other.getDepartId();
		// Null-safe comparison: two null ids match, but a null id on only one side does not.
		if (this$departId == null ? other$departId != null : !this$departId.equals(other$departId)) return false;
		final Object this$departName = this.getDepartName();
		final Object other$departName = other.getDepartName();
		if (this$departName == null ? other$departName != null : !this$departName.equals(other$departName))
			return false;
		final Object this$useElectric = this.getUseElectric();
		final Object other$useElectric = other.getUseElectric();
		if (this$useElectric == null ? other$useElectric != null : !this$useElectric.equals(other$useElectric))
			return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof WaterRankingVo;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $departId = this.getDepartId();
		// Fields fold in the order id, name, usage, and a null adds 43. For departId 5 with the
		// other two null: 1*59+5=64, then 64*59+43=3819, then 3819*59+43=225364.
		result = result * PRIME + ($departId == null ? 43 : $departId.hashCode());
		final Object $departName = this.getDepartName();
		result = result * PRIME + ($departName == null ? 43 : $departName.hashCode());
		final Object $useElectric = this.getUseElectric();
		result = result * PRIME + ($useElectric == null ? 43 : $useElectric.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Unset fields print as null, and the usage prints through Float.toString.
		return "WaterRankingVo(departId=" + this.getDepartId() + ", departName=" + this.getDepartName() + ", useElectric=" + this.getUseElectric() + ")";
	}
}
