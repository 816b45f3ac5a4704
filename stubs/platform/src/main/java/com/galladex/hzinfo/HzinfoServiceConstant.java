/*
 * Stand-in constants holder for the company data platform (com.galladex.hzinfo), not served by any registry.
 * The project's code never names the platform's services, so each platform area gets one plain service name here;
 * the Feign stand-ins below use them and the stand-in server answers under the same names.
 */
package com.galladex.hzinfo;

/**
 * 数据平台服务名
 */
public interface HzinfoServiceConstant {

	/**
	 * 数据查询服务（实时、历史、分析、SOE、设备点位）：com.galladex.hzinfo.datasearch.*
	 */
	String DATA_SEARCH_NAME = "hzinfo-data-search";

	/**
	 * 数据平台 SDK 服务（v5 设备、模型、项目、SOE）：com.galladex.hzinfo.sdk.*
	 */
	String SDK_NAME = "hzinfo-sdk";

	/**
	 * 巡检服务（计划、任务、采集、报表、机器人）：com.galladex.hzinfo.inspect.*
	 */
	String INSPECT_NAME = "hzinfo-inspect";

}
