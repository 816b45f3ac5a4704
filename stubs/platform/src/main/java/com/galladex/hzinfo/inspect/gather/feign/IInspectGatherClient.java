/*
 * Stand-in for the inspection platform's com.galladex.hzinfo.inspect.gather.feign.IInspectGatherClient, not served
 * by any registry: Feign client of the inspection tasks gathered per person. Served under
 * HzinfoServiceConstant.INSPECT_NAME.
 */
package com.galladex.hzinfo.inspect.gather.feign;

import com.galladex.hzinfo.HzinfoServiceConstant;
import com.galladex.hzinfo.inspect.gather.entity.TaskGatherEntity;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import java.util.List;
import java.util.Map;

/**
 * 巡检任务汇总 Feign 接口
 */
@FeignClient(value = HzinfoServiceConstant.INSPECT_NAME, contextId = "inspectGatherClient")
public interface IInspectGatherClient {

	String API_PREFIX = "/feign/inspect/gather";
	String LIST_BY_TIME_AND_PERSON = API_PREFIX + "/listByTimeAndPerson";

	/**
	 * 查询人员时间段内的巡检任务
	 *
	 * @param params 查询参数（时间段、人员）
	 * @return 巡检任务
	 */
	@PostMapping(LIST_BY_TIME_AND_PERSON)
	List<TaskGatherEntity> listByTimeAndPerson(@RequestBody Map<String, Object> params);

}
