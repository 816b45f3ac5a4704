/*
 * Wraps a list of pump target entries for the API, and its equality, hashing and text form all
 * come from that one list.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "水利指标对象")
public class WaterTargetVo {

	/**
	 * The list is stored and returned as the same reference, and equality follows List.equals, so
	 * element order matters.
	 */
	@ApiModelProperty(value = "泵站指标集合")
	private List<PumpTargetVo> pumpList;

	public List<PumpTargetVo> getPumpList() {
		return pumpList;
	}

	public void setPumpList(final List<PumpTargetVo> pumpList) {
		this.pumpList = pumpList;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof WaterTargetVo)) return false;
		final WaterTargetVo other = (WaterTargetVo) o;
		if (!other.canEqual((Object) this)) return false;
		final Object this$pumpList = this.getPumpList();
		final Object other$pumpList = other.getPumpList();
		if (this$pumpList == null ? other$pumpList != null : !this$pumpList.equals(other$pumpList)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof WaterTargetVo;
	}

	@Override
	public int hashCode() {
		// With a null list the hash is 1*59+43 = 102, and with an empty list it is 1*59+1 = 60,
		// because an empty List hashes to 1.
		final int PRIME = 59;
		int result = 1;
		final Object $pumpList = this.getPumpList();
		result = result * PRIME + ($pumpList == null ? 43 : $pumpList.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "WaterTargetVo(pumpList=" + this.getPumpList() + ")";
	}
}
