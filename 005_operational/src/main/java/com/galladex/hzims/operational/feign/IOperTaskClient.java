/*
 * Declares a Feign client that asks the hzims-operational service for safety-check statistics of
 * tasks between a start and an end date for one department.
 */
package com.galladex.hzims.operational.feign;

import com.galladex.hzims.vo.SafeCheckStatisticVO;

import java.util.List;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * When Feign's fallback is triggered, the call resolves to OperTaskClientFallback, which returns
 * an empty list.
 */
@FeignClient(
	value = "hzims-operational",
	fallback = OperTaskClientFallback.class
)
public interface IOperTaskClient {

	String API_PREFIX = "/feign/operational/task";
	String GET_OPERATIONAL_TASK = API_PREFIX + "/getOperationalTask";


	@GetMapping(GET_OPERATIONAL_TASK)
	R<List<SafeCheckStatisticVO>> getOperationalTask(@RequestParam("startDate") String startDate, @RequestParam("endDate") String endDate, @RequestParam("dept") Long dept);
}
