/*
 * Stand-in for the inspection platform's com.galladex.hzinfo.inspect.task.feign.IInspectTaskReportClient, not served
 * by any registry: Feign client of inspection task statistics (today's tasks by state, duty and month reports).
 * Served under HzinfoServiceConstant.INSPECT_NAME.
 */
package com.galladex.hzinfo.inspect.task.feign;

import com.galladex.hzinfo.HzinfoServiceConstant;
import com.galladex.hzinfo.inspect.task.entity.TaskEntity;
import com.galladex.hzinfo.inspect.task.vo.DutyInspectTaskVO;
import com.galladex.hzinfo.inspect.task.vo.TaskReportVO;
import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import java.util.List;
import java.util.Map;

/**
 * 巡检任务统计 Feign 接口
 */
@FeignClient(value = HzinfoServiceConstant.INSPECT_NAME, contextId = "inspectTaskReportClient")
public interface IInspectTaskReportClient {

	String API_PREFIX = "/feign/inspect/task/report";
	String DAY_ALL = API_PREFIX + "/dayAll";
	String EXECUTEDS = API_PREFIX + "/executeds";
	String EXECUTORYS = API_PREFIX + "/executorys";
	String TO_RECEIVES = API_PREFIX + "/toReceives";
	String GET_DUTY_INSPECT_TASK = API_PREFIX + "/getDutyInspectTask";
	String GET_INSPECT_TASK_REPORT = API_PREFIX + "/getInspectTaskReport";

	/**
	 * 今日全部巡检任务
	 *
	 * @return 巡检任务
	 */
	@GetMapping(DAY_ALL)
	List<TaskEntity> dayAll();

	/**
	 * 今日已执行的巡检任务
	 *
	 * @return 巡检任务
	 */
	@GetMapping(EXECUTEDS)
	List<TaskEntity> executeds();

	/**
	 * 今日执行中的巡检任务
	 *
	 * @return 巡检任务
	 */
	@GetMapping(EXECUTORYS)
	List<TaskEntity> executorys();

	/**
	 * 今日待领取的巡检任务
	 *
	 * @return 巡检任务
	 */
	@GetMapping(TO_RECEIVES)
	List<TaskEntity> toReceives();

	/**
	 * 机构时间段内的巡检任务统计
	 *
	 * @param params startDate、endDate、deptList
	 * @return 巡检任务统计
	 */
	@PostMapping(GET_DUTY_INSPECT_TASK)
	R<DutyInspectTaskVO> getDutyInspectTask(@RequestBody Map<String, Object> params);

	/**
	 * 人员时间段内的巡检任务统计
	 *
	 * @param params 查询参数（时间段、机构）
	 * @return 人员巡检任务统计
	 */
	@PostMapping(GET_INSPECT_TASK_REPORT)
	List<TaskReportVO> getInspectTaskReport(@RequestBody Map<String, Object> params);

}
