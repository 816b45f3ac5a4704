/*
 * Holds one month's actual and planned generation together with a completion figure.
 * practicalGeneration and percentageComplete are primitives that default to 0 and can never be
 * null, while plannedGeneration is a boxed Float that may be null. Callers set every value;
 * nothing here derives the completion figure from the other two.
 */
package com.galladex.hzims.operational.main.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;

public class YearGenerationVo {

	@ApiModelProperty(value = "年月")
	private String yearMonth;

	@ApiModelProperty(value = "实际发电量")
	private float practicalGeneration;

	/**
	 * When plannedGeneration is null, Jackson uses NullSerializer for it, which writes a JSON
	 * null, so a missing plan stays distinct from a planned 0.
	 */
	@ApiModelProperty(value = "计划发电量")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Float plannedGeneration;

	@ApiModelProperty(value = "完成率")
	private double percentageComplete;

	public String getYearMonth() {
		return yearMonth;
	}

	public float getPracticalGeneration() {
		return practicalGeneration;
	}

	public Float getPlannedGeneration() {
		return plannedGeneration;
	}

	public double getPercentageComplete() {
		return percentageComplete;
	}

	public void setYearMonth(final String yearMonth) {
		this.yearMonth = yearMonth;
	}

	public void setPracticalGeneration(final float practicalGeneration) {
		this.practicalGeneration = practicalGeneration;
	}

	public void setPlannedGeneration(final Float plannedGeneration) {
		this.plannedGeneration = plannedGeneration;
	}

	public void setPercentageComplete(final double percentageComplete) {
		this.percentageComplete = percentageComplete;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof YearGenerationVo)) return false;
		final YearGenerationVo other = (YearGenerationVo) o;
		if (!other.canEqual((Object) this)) return false;
		final Object this$yearMonth = this.getYearMonth();
		final Object other$yearMonth = other.getYearMonth();
		if (this$yearMonth == null ? other$yearMonth != null : !this$yearMonth.equals(other$yearMonth)) return false;
		// Float.compare, unlike ==, treats NaN as equal to NaN and -0.0f as different from 0.0f,
		// which matches the bit-based hash below.
		if (Float.compare(this.getPracticalGeneration(), other.getPracticalGeneration()) != 0) return false;
		final Object this$plannedGeneration = this.getPlannedGeneration();
		final Object other$plannedGeneration = other.getPlannedGeneration();
		if (this$plannedGeneration == null ? other$plannedGeneration != null : !this$plannedGeneration.equals(other$plannedGeneration))
			return false;
		if (Double.compare(this.getPercentageComplete(), other.getPercentageComplete()) != 0) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof YearGenerationVo;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $yearMonth = this.getYearMonth();
		result = result * PRIME + ($yearMonth == null ? 43 : $yearMonth.hashCode());
		// floatToIntBits maps 0.0f to 0, so an unset practicalGeneration adds nothing beyond the
		// multiply by 59.
		result = result * PRIME + Float.floatToIntBits(this.getPracticalGeneration());
		final Object $plannedGeneration = this.getPlannedGeneration();
		result = result * PRIME + ($plannedGeneration == null ? 43 : $plannedGeneration.hashCode());
		final long $percentageComplete = Double.doubleToLongBits(this.getPercentageComplete());
		// The 64-bit pattern is folded by XOR of its high and low halves: 1.0 has the bits
		// 0x3FF0000000000000, and the fold gives 0x3FF00000, which is 1072693248.
		result = result * PRIME + (int) ($percentageComplete >>> 32 ^ $percentageComplete);
		return result;
	}

	@Override
	public String toString() {
		return "YearGenerationVo(yearMonth=" + this.getYearMonth() + ", practicalGeneration=" + this.getPracticalGeneration() + ", plannedGeneration=" + this.getPlannedGeneration() + ", percentageComplete=" + this.getPercentageComplete() + ")";
	}
}
