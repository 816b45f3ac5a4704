/*
 * String role keys for the station agent and safety reviewer roles.
 */
package com.galladex.hzims.safeproduct.constants;

public interface RoleConstant {

	/**
	 * 站务代理
	 */
	String STATION_AGENT = "stationAgent";

	/**
	 * 安全审核人
	 */
	String SAFE_REVIEWER = "safetyReviewer";
}
