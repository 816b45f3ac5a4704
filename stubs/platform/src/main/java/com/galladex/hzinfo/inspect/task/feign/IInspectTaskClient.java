/*
 * Stand-in for the inspection platform's com.galladex.hzinfo.inspect.task.feign.IInspectTaskClient, not served by
 * any registry: Feign client of inspection tasks by planned start time. Served under HzinfoServiceConstant.INSPECT_NAME.
 */
package com.galladex.hzinfo.inspect.task.feign;

import com.galladex.hzinfo.HzinfoServiceConstant;
import com.galladex.hzinfo.inspect.task.entity.TaskEntity;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

import java.util.List;

/**
 * 巡检任务 Feign 接口
 */
@FeignClient(value = HzinfoServiceConstant.INSPECT_NAME, contextId = "inspectTaskClient")
public interface IInspectTaskClient {

	String API_PREFIX = "/feign/inspect/task";
	String QUERY_BY_PLAN_START_TIME = API_PREFIX + "/queryByPlanStartTime";
	String QUERY_BY_PLAN_START_TIME_AND_DEPT = API_PREFIX + "/queryByPlanStartTimeAndDept";

	/**
	 * 查询计划开始时间在时间段内的巡检任务
	 *
	 * @param startTime 开始时间，yyyy-MM-dd HH:mm:ss
	 * @param endTime   结束时间，yyyy-MM-dd HH:mm:ss
	 * @return 巡检任务
	 */
	@GetMapping(QUERY_BY_PLAN_START_TIME)
	List<TaskEntity> queryByPlanStartTime(@RequestParam("startTime") String startTime, @RequestParam("endTime") String endTime);

	/**
	 * 查询机构计划开始时间在时间段内的巡检任务
	 *
	 * @param startTime 开始时间，yyyy-MM-dd HH:mm:ss
	 * @param endTime   结束时间，yyyy-MM-dd HH:mm:ss
	 * @param deptIds   机构id
	 * @return 巡检任务
	 */
	@GetMapping(QUERY_BY_PLAN_START_TIME_AND_DEPT)
	List<TaskEntity> queryByPlanStartTimeAndDept(@RequestParam("startTime") String startTime, @RequestParam("endTime") String endTime,
												 @RequestParam("deptIds") List<Long> deptIds);

}
