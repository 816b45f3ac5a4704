/*
 * Stand-in for the data platform SDK's com.galladex.hzinfo.sdk.soe.ISoeClient, not served by any registry:
 * Feign client of the SDK's SOE (sequence of events) query, answering in the SDK's Result/HzPage.
 * Served under HzinfoServiceConstant.SDK_NAME.
 */
package com.galladex.hzinfo.sdk.soe;

import com.galladex.hzinfo.HzinfoServiceConstant;
import com.galladex.hzinfo.datasearch.soe.domian.SoeData;
import com.galladex.hzinfo.datasearch.soe.domian.SoeQueryConditionByStation;
import com.galladex.hzinfo.sdk.core.response.HzPage;
import com.galladex.hzinfo.sdk.core.response.Result;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * SDK SOE 查询 Feign 接口
 */
@FeignClient(value = HzinfoServiceConstant.SDK_NAME, contextId = "sdkSoeClient")
public interface ISoeClient {

	String API_PREFIX = "/sdk/soe";
	String GET_BY_STATIONS_AND_TIME = API_PREFIX + "/getByStationsAndTime";

	/**
	 * 按站点、类型与时间段查询 SOE
	 *
	 * @param condition 查询条件
	 * @return SOE 分页（不分页时为全部记录）
	 */
	@PostMapping(GET_BY_STATIONS_AND_TIME)
	Result<HzPage<SoeData>> getByStationsAndTime(@RequestBody SoeQueryConditionByStation condition);

}
