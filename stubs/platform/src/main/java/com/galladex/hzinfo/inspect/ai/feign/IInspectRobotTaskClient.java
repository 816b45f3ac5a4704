/*
 * Stand-in for the inspection platform's com.galladex.hzinfo.inspect.ai.feign.IInspectRobotTaskClient, not served
 * by any registry: Feign client of the robot inspection task statistics. Served under
 * HzinfoServiceConstant.INSPECT_NAME.
 */
package com.galladex.hzinfo.inspect.ai.feign;

import com.galladex.hzinfo.HzinfoServiceConstant;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import java.util.Map;

/**
 * 机器人巡检任务 Feign 接口
 */
@FeignClient(value = HzinfoServiceConstant.INSPECT_NAME, contextId = "inspectRobotTaskClient")
public interface IInspectRobotTaskClient {

	String API_PREFIX = "/feign/inspect/robot/task";
	String GET_ROBOT_CONCLUSION = API_PREFIX + "/getRobotConclusion";

	/**
	 * 统计时间段内机器人巡检小结
	 *
	 * @param params 查询参数（startDate、endDate、deptId 等）
	 * @return ROBOT_TASK_HOURS（巡检时长）、ROBOT_TASK_NUM（任务数）、ROBOT_TASK_COMPLETE（正常数）、ROBOT_TASK_INCOMPLETE（未执行数）
	 */
	@PostMapping(GET_ROBOT_CONCLUSION)
	Map<String, Object> getRobotConclusion(@RequestBody Map<String, Object> params);

}
