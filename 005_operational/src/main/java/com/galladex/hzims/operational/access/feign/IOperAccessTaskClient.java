/*
 * Declares the remote maintenance-task calls to the hzims-operational service. Each method POSTs
 * its argument as the request body to a path built on API_PREFIX. When the call cannot be made,
 * AccessTaskClientFallback answers with a failed R.
 */
package com.galladex.hzims.operational.access.feign;

import com.galladex.hzims.operational.access.dto.OperAccessTaskDTO;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;

import java.util.Map;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 检修任务远程服务
 */
@FeignClient(
	value = "hzims-operational",
	fallback = AccessTaskClientFallback.class
)
public interface IOperAccessTaskClient {

	/**
	 * Every route is this prefix plus a suffix, so changing it moves all three paths, which must
	 * still match the serving side.
	 */
	String API_PREFIX = "/feign/access/task";
	String UPDATE_BY_ID = API_PREFIX + "/updateById";
	/**
	 * Same update as UPDATE_BY_ID, but the task fields travel as a map instead of the entity type.
	 */
	String DO_UPDATE_BY_ID = API_PREFIX + "/doUpdateById";
	String FINISH_ACCESS_TASK = API_PREFIX + "/finishAccessTask";

	/**
	 * 根据ID更新检修任务信息
	 */
	@PostMapping(UPDATE_BY_ID)
	R<Boolean> updateById(@RequestBody OperAccessTaskEntity inspectTask);

	/**
	 * 根据ID更新检修任务信息
	 */
	@PostMapping(DO_UPDATE_BY_ID)
	R<Boolean> doUpdateById(@RequestBody Map<String, Object> inspectTask);

	/**
	 * 完成检修任务
	 */
	@PostMapping(FINISH_ACCESS_TASK)
	R finishAccessTask(@RequestBody OperAccessTaskDTO accessTaskDTO);

}
