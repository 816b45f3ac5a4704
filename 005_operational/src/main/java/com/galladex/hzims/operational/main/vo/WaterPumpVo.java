/*
 * Pairs a device code with that pump unit's live data object and its indicator object, a
 * WaterPumpTargetVo, so both can be passed around together. Equality, hashing and the text form
 * cover the three fields in order and defer to the nested objects' own equals, hashCode and
 * toString.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 泵组数据对象
 */
@ApiModel("泵组数据对象")
public class WaterPumpVo {

	@ApiModelProperty(value = "设备编号")
	private String deviceCode;

	@ApiModelProperty(value = "泵组实时数据")
	private WaterPumpRealVo waterPumpRealVo;

	@ApiModelProperty(value = "泵组指标数据")
	private WaterPumpTargetVo waterPumpTargetVo;

	public String getDeviceCode() {
		return deviceCode;
	}

	public WaterPumpRealVo getWaterPumpRealVo() {
		return waterPumpRealVo;
	}

	public WaterPumpTargetVo getWaterPumpTargetVo() {
		return waterPumpTargetVo;
	}

	public void setDeviceCode(final String deviceCode) {
		this.deviceCode = deviceCode;
	}

	/**
	 * The setters keep the object passed in, so later changes to a nested object show up here and
	 * change this holder's equality and hash.
	 */
	public void setWaterPumpRealVo(final WaterPumpRealVo waterPumpRealVo) {
		this.waterPumpRealVo = waterPumpRealVo;
	}

	public void setWaterPumpTargetVo(final WaterPumpTargetVo waterPumpTargetVo) {
		this.waterPumpTargetVo = waterPumpTargetVo;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof WaterPumpVo)) return false;
		final WaterPumpVo other = (WaterPumpVo) o;
		// Asking the other object's canEqual keeps equality symmetric if a subclass narrows it.
		if (!other.canEqual((Object) this)) return false;
		final Object this$deviceCode = this.getDeviceCode();
		final Object other$deviceCode = other.getDeviceCode();
		if (this$deviceCode == null ? other$deviceCode != null : !this$deviceCode.equals(other$deviceCode))
			return false;
		final Object this$waterPumpRealVo = this.getWaterPumpRealVo();
		final Object other$waterPumpRealVo = other.getWaterPumpRealVo();
		if (this$waterPumpRealVo == null ? other$waterPumpRealVo != null : !this$waterPumpRealVo.equals(other$waterPumpRealVo))
			return false;
		final Object this$waterPumpTargetVo = this.getWaterPumpTargetVo();
		final Object other$waterPumpTargetVo = other.getWaterPumpTargetVo();
		// Delegates to WaterPumpTargetVo.equals, which compares all of its fields, including its
		// nested lists and map.
		if (this$waterPumpTargetVo == null ? other$waterPumpTargetVo != null : !this$waterPumpTargetVo.equals(other$waterPumpTargetVo))
			return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof WaterPumpVo;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $deviceCode = this.getDeviceCode();
		// Each null field adds 43, so with all three fields null the hash is 357642 (1 to 102 to
		// 6061 to 357642).
		result = result * PRIME + ($deviceCode == null ? 43 : $deviceCode.hashCode());
		final Object $waterPumpRealVo = this.getWaterPumpRealVo();
		result = result * PRIME + ($waterPumpRealVo == null ? 43 : $waterPumpRealVo.hashCode());
		final Object $waterPumpTargetVo = this.getWaterPumpTargetVo();
		result = result * PRIME + ($waterPumpTargetVo == null ? 43 : $waterPumpTargetVo.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "WaterPumpVo(deviceCode=" + this.getDeviceCode() + ", waterPumpRealVo=" + this.getWaterPumpRealVo() + ", waterPumpTargetVo=" + this.getWaterPumpTargetVo() + ")";
	}
}
