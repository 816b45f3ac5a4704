/*
 * Declares the Feign client for the equipment service's device-parameter endpoints, each a GET or
 * POST under /feign/em/param on the service named by EquipmentConstants.APP_NAME. The POST
 * capacity endpoint sends its department list in the JSON body. The GET grouping endpoint sends
 * its list as a query parameter and reads a nested map straight from the reply body.
 */
package com.galladex.hzims.equipment.feign;

import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.equipment.entity.EmParamEntity;

import java.util.List;
import java.util.Map;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 设备参数服务
 */
@FeignClient(value = EquipmentConstants.APP_NAME)
public interface IEmParamClient {

	String API_PREFIX = "/feign/em/param";
	String DETAIL = API_PREFIX + "/detail";
	String GET_INSTALLED_CAPACITY_COUNT_BY_DEPTS = API_PREFIX + "/getInstalledCapacityCountByDepts";
	String GET_PARAM_BY_PARAM_NAME_GENERATE = API_PREFIX + "/getParamByParamNameGenerate";
	String GET_RIDE_COUNT_GROUP_EM_ID_BY_DEPTS = API_PREFIX + "/getRideCountGroupEmIdByDepts";

	/**
	 * 获取设备的某个参数
	 */
	@GetMapping(DETAIL)
	R<EmParamEntity> getParamByEmId(@RequestParam("emId") Long emId, @RequestParam("paramName") String paramName);

	/**
	 * Returns one Integer inside R covering all the given departments together.
	 */
	@PostMapping(GET_INSTALLED_CAPACITY_COUNT_BY_DEPTS)
	R<Integer> getInstalledCapacityCountByDepts(@RequestBody List<Long> depts);

	/**
	 * Sends no parameters and returns a list of parameter entities wrapped in R.
	 */
	@GetMapping(GET_PARAM_BY_PARAM_NAME_GENERATE)
	R<List<EmParamEntity>> getParamByParamNameGenerate();

	/**
	 * 按设备ID分组的装机容量（installedCapacity）和倍率（rideCount）
	 */
	@GetMapping(GET_RIDE_COUNT_GROUP_EM_ID_BY_DEPTS)
	Map<Long, Map<String, Double>> getRideCountGroupEmIdByDepts(@RequestParam("depts") List<Long> depts);

}
