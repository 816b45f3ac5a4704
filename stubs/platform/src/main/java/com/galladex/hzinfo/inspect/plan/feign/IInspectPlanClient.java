/*
 * Stand-in for the inspection platform's com.galladex.hzinfo.inspect.plan.feign.IInspectPlanClient, not served by
 * any registry: Feign client that adds inspection plans. Served under HzinfoServiceConstant.INSPECT_NAME.
 */
package com.galladex.hzinfo.inspect.plan.feign;

import com.galladex.hzinfo.HzinfoServiceConstant;
import com.galladex.hzinfo.inspect.plan.vo.PlanVO;
import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import java.util.List;

/**
 * 巡检计划 Feign 接口
 */
@FeignClient(value = HzinfoServiceConstant.INSPECT_NAME, contextId = "inspectPlanClient")
public interface IInspectPlanClient {

	String API_PREFIX = "/feign/inspect/plan";
	String ADD_PLAN_AND_CHECKED = API_PREFIX + "/addPlanAndChecked";

	/**
	 * 新增巡检计划并审核通过
	 *
	 * @param plan 巡检计划
	 * @return 生成的巡检任务id
	 */
	@PostMapping(ADD_PLAN_AND_CHECKED)
	R<List<Long>> addPlanAndChecked(@RequestBody PlanVO plan);

}
