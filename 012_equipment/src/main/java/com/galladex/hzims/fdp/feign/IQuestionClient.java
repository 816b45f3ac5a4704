/*
 * Declares the Feign client that asks the equipment service to submit a station's information to
 * FDP. The call is a GET in which the station code is required and the description may be omitted;
 * the outcome arrives as a Boolean inside R.
 */
package com.galladex.hzims.fdp.feign;

import com.galladex.hzims.EquipmentConstants;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 智能诊断问题记录服务
 */
@FeignClient(value = EquipmentConstants.APP_NAME)
public interface IQuestionClient {

	String API_PREFIX = "/feign/fdp/question";
	String SUBMIT_STATION_INFO = API_PREFIX + "/submitStationInfo";

	/**
	 * 向 FDP 提交站点信息
	 */
	@GetMapping(SUBMIT_STATION_INFO)
	R<Boolean> submitStationInfo(@RequestParam("stationCode") String stationCode,
								 @RequestParam(value = "stationDesc", required = false) String stationDesc);

}
