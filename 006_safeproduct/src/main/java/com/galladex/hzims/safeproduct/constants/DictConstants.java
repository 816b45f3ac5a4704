/*
 * String keys naming the dictionary categories for danger source application type, danger type and
 * risk level.
 */
package com.galladex.hzims.safeproduct.constants;

public interface DictConstants {

	/**
	 * 危险源申请类型
	 */
	String SAFE_DANGER_SOURCE_APPLY_TYPE = "safe_danger_source_apply_type";

	/**
	 * 危险类型
	 */
	String DANGER_TYPE = "dangerType";

	/**
	 * 风险等级
	 */
	String RISK_LEVEL = "riskLevel";
}
