/*
 * Stand-in for BladeX org.springblade.flow.core.feign.IFlowClient (blade-flow API, not served by any registry):
 * Feign client of the BladeX workflow service (process instances and their tasks).
 */
package org.springblade.flow.core.feign;

import org.springblade.core.launch.constant.AppConstant;
import org.springblade.core.tool.api.R;
import org.springblade.flow.core.entity.BladeFlow;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import java.util.List;
import java.util.Map;

/**
 * Feign接口类：工作流服务
 */
@FeignClient(value = IFlowClient.APPLICATION_FLOW_NAME, contextId = "flowClient")
public interface IFlowClient {

	/**
	 * 工作流服务名
	 */
	String APPLICATION_FLOW_NAME = AppConstant.APPLICATION_NAME_PREFIX + "flow";

	String API_PREFIX = "/client";
	String START_PROCESS_INSTANCE_BY_KEY = API_PREFIX + "/start-process-instance-by-key";
	String START_PROCESS_INSTANCE_CONTAIN_NAME_BY_KEY = API_PREFIX + "/start-process-instance-contain-name-by-key";
	String COMPLETE_TASK = API_PREFIX + "/complete-task";
	String COMPLETE_TASK_WITH_VARIABLES = API_PREFIX + "/complete-task-with-variables";
	String TASK_VARIABLES = API_PREFIX + "/task-variables";
	String GET_TASK_BY_PROCESS_INSTANCE_ID = API_PREFIX + "/get-task-by-process-instance-id";
	String GET_TASK_BY_PROCESS_INSTANCE_ID_AND_USER_ID = API_PREFIX + "/get-task-by-process-instance-id-and-user-id";
	String QUERY_PROCESS_INSTANCE_STATUS = API_PREFIX + "/query-process-instance-status";
	String DEL_PROCESS_INSTANCE_BY_ID = API_PREFIX + "/del-process-instance-by-id";

	/**
	 * 按流程定义key开启流程
	 *
	 * @param processDefinitionKey 流程定义key
	 * @param businessKey          业务标识
	 * @param variables            流程变量
	 * @return BladeFlow（流程实例id、当前任务）
	 */
	@PostMapping(START_PROCESS_INSTANCE_BY_KEY)
	R<BladeFlow> startProcessInstanceByKey(@RequestParam("processDefinitionKey") String processDefinitionKey,
										   @RequestParam("businessKey") String businessKey,
										   @RequestBody Map<String, Object> variables);

	/**
	 * 按流程定义key开启流程，并为流程实例命名
	 *
	 * @param processDefinitionKey 流程定义key
	 * @param businessKey          业务标识
	 * @param processInstanceName  流程实例名称
	 * @param variables            流程变量
	 * @return BladeFlow（流程实例id、当前任务）
	 */
	@PostMapping(START_PROCESS_INSTANCE_CONTAIN_NAME_BY_KEY)
	R<BladeFlow> startProcessInstanceContainNameByKey(@RequestParam("processDefinitionKey") String processDefinitionKey,
													  @RequestParam("businessKey") String businessKey,
													  @RequestParam("processInstanceName") String processInstanceName,
													  @RequestBody Map<String, Object> variables);

	/**
	 * 完成任务
	 *
	 * @param task 任务信息
	 * @return R
	 */
	@PostMapping(COMPLETE_TASK)
	R completeTask(@RequestBody ComleteTask task);

	/**
	 * 完成任务
	 *
	 * @param taskId            任务id
	 * @param processInstanceId 流程实例id
	 * @param comment           审批意见
	 * @param variables         流程变量
	 * @return R
	 */
	@PostMapping(COMPLETE_TASK_WITH_VARIABLES)
	R completeTask(@RequestParam("taskId") String taskId,
				   @RequestParam("processInstanceId") String processInstanceId,
				   @RequestParam(value = "comment", required = false) String comment,
				   @RequestBody Map<String, Object> variables);

	/**
	 * 获取任务的流程变量
	 *
	 * @param taskId 任务id
	 * @return 流程变量
	 */
	@GetMapping(TASK_VARIABLES)
	R<Map<String, Object>> taskVariables(@RequestParam("taskId") String taskId);

	/**
	 * 获取流程实例当前的全部任务
	 *
	 * @param processInstanceId 流程实例id
	 * @return 任务列表
	 */
	@GetMapping(GET_TASK_BY_PROCESS_INSTANCE_ID)
	R<List<BladeFlow>> getTaskByProcessInstanceId(@RequestParam("processInstanceId") String processInstanceId);

	/**
	 * 获取流程实例中由该办理人办理的当前任务
	 *
	 * @param processInstanceId 流程实例id
	 * @param userId            办理人（taskUser_用户id）
	 * @return BladeFlow
	 */
	@GetMapping(GET_TASK_BY_PROCESS_INSTANCE_ID_AND_USER_ID)
	R<BladeFlow> getTaskByProcessInstanceIdAndUserId(@RequestParam("processInstanceId") String processInstanceId,
													 @RequestParam("userId") String userId);

	/**
	 * 查询流程实例状态
	 *
	 * @param processInstanceId 流程实例id
	 * @return 状态名，见 ProcessConstant.ProcessInstanceStatusEnum
	 */
	@GetMapping(QUERY_PROCESS_INSTANCE_STATUS)
	R<String> queryProcessInstanceStatus(@RequestParam("processInstanceId") String processInstanceId);

	/**
	 * 删除流程实例
	 *
	 * @param processInstanceId 流程实例id
	 * @param comment           删除原因
	 * @return 是否删除
	 */
	@PostMapping(DEL_PROCESS_INSTANCE_BY_ID)
	R<Boolean> delProcessInstanceById(@RequestParam("processInstanceId") String processInstanceId,
									  @RequestParam(value = "comment", required = false) String comment);

}
