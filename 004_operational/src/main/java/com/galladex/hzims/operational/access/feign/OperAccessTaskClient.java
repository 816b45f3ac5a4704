/*
 * Serves HTTP endpoints that let other services change maintenance-task records and move the
 * linked workflow processes forward through IFlowClient. Updates go to IOperAccessTaskService;
 * delaying a task also moves its entry in a Redis sorted set whose scores are planned end times in
 * epoch seconds. finishTask marks the task finished, then calls executeAccessTask and dealDefect
 * in that order inside one transaction. Each helper throws ServiceException when a lookup or flow
 * step fails, which rolls back the status update. Workflow users are addressed as "taskUser_"
 * followed by a user id.
 */
package com.galladex.hzims.operational.access.feign;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.access.dto.OperAccessTaskDTO;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.service.IOperPhenomenonService;
import com.galladex.hzims.operational.feign.IAccessTaskClient;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.log.logger.BladeLogger;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.flow.core.entity.BladeFlow;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.vo.ComleteTask;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 任务
 */
@RestController
@RequestMapping("/feign/access/task")
public class OperAccessTaskClient implements IOperAccessTaskClient, IAccessTaskClient {

	private static final Logger log = LoggerFactory.getLogger(OperAccessTaskClient.class);

	private final IOperAccessTaskService taskService;

	private final IOperPhenomenonService phenomenonService;

	private final IFlowClient flowClient;

	private final RedisTemplate redisTemplate;

	private final IUserClient userClient;

	private final BladeLogger bladeLogger;

	/**
	 * Redis sorted-set key, read from configuration, under which tasks are stored with their
	 * planned end time as score.
	 */
	@Value("${hzims.operation.access.task-key}")
	private String taskKey;


	@PostMapping("/updateById")
	public R<Boolean> updateById(@RequestBody OperAccessTaskEntity entity) {
		// A delay (delayStatus 1) takes priority: the invalid flag is looked at only when the task
		// is not being delayed. In every case the entity is then saved by updateById at the end.
		if(ObjectUtil.isNotEmpty(entity.getDelayStatus()) && 1 == entity.getDelayStatus()) {
			OperAccessTaskEntity taskEntity = taskService.getById(entity.getId());
			// The old end time comes from the stored record and the new one from the request,
			// which must carry planEndTime whenever delayStatus is 1.
			Instant endInstant = taskEntity.getPlanEndTime().toInstant();
			Instant delayInstant = entity.getPlanEndTime().toInstant();
			ZoneId zone = ZoneId.systemDefault();
			LocalDateTime endTime = endInstant.atZone(zone).toLocalDateTime();
			LocalDateTime delayTime = delayInstant.atZone(zone).toLocalDateTime();

			// Scores are the system-zone wall-clock time read as UTC+8 epoch seconds. Only members
			// scored up to the old end time are searched, so an entry with a later score is not
			// moved.
			Set<OperAccessTaskEntity> taskEntitySet =  redisTemplate.opsForZSet().rangeByScore(taskKey, 0, endTime.toEpochSecond(ZoneOffset.of("+8")));
			if (CollectionUtil.isNotEmpty(taskEntitySet)) {
				taskEntitySet.forEach( accessTaskEntity -> {
						// Members are matched by id rather than by equality, then removed and
						// re-added with the new end time as score, so the task keeps a single
						// entry.
						if(entity.getId().equals(accessTaskEntity.getId())){
							//移除原来的key
							redisTemplate.opsForZSet().remove(taskKey, accessTaskEntity);
							//重新添加key
							redisTemplate.opsForZSet().add(taskKey, accessTaskEntity, delayTime.toEpochSecond(ZoneOffset.of("+8")));
						}
				});
			}
		}else if (ObjectUtil.isNotEmpty(entity.isInvalid()) && entity.isInvalid()){
			//任务作废时清除关联的工作票
			taskService.update(Wrappers.<OperAccessTaskEntity>lambdaUpdate()
				.set(OperAccessTaskEntity::getTicketId, null)
				.eq(OperAccessTaskEntity::getId, entity.getId()));
		}
		// The ticket id is cleared in its own wrapper update above because updateById, under the
		// MyBatis-Plus default field strategy, skips null fields and would not write it.
		return R.data(taskService.updateById(entity));
	}

	/**
	 * 根据传入参数更新检修任务
	 * @param params 参数
	 */
	@PostMapping("/doUpdateById")
	@Transactional(rollbackFor = Exception.class)
	public R doUpdateById(@RequestBody Map<String, Object> params) {
		log.info("检修任务结束传入的对象为：{}",JSONObject.toJSONString(params));
		// Map values arrive as generic JSON structures, so each is turned back into text and
		// parsed into its target type. The keys accessTaskDTO and accessCompleteTask must be
		// present.
		OperAccessTaskDTO accessTaskDTO = JSONObject.parseObject(JSONObject.toJSONString(params.get("accessTaskDTO")), OperAccessTaskDTO.class);
		ComleteTask accessCompleteTask = JSONObject.parseObject(JSONObject.toJSONString(params.get("accessCompleteTask")), ComleteTask.class);
		// The handler passed on is read from the stored task, not from the request DTO.
		OperAccessTaskEntity entity = taskService.getById(accessTaskDTO.getId());
		return taskService.doUpdateById(accessTaskDTO, accessCompleteTask, entity.getHandler());
	}

	@PostMapping("/finishAccessTask")
	public R finishAccessTask(@RequestBody OperAccessTaskDTO accessTaskDTO){
		return taskService.finishAccessTask(accessTaskDTO);
	}

	/**
	 * 工作票提交后的消缺流程
	 *
	 * @param taskId 检修任务Id
	 */
	@GetMapping("/billing")
	public R<String> billing(@RequestParam Long taskId) {
		// Acts only when the task exists and is linked to a phenomenon; otherwise nothing happens
		// and success is still returned.
		OperAccessTaskEntity taskEntity = taskService.getById(taskId);
		bladeLogger.info("AccessTask:billing", String.format("%s:%s", taskId, JSON.toJSONString(taskEntity)));
		if (ObjectUtil.isNotEmpty(taskEntity) && Func.isNotEmpty(taskEntity.getPhenomenonId())) {
			OperPhenomenonEntity phenomenonEntity = phenomenonService.getById(taskEntity.getPhenomenonId());
			String processInstanceId = phenomenonEntity.getCheckProcessInstanceId();
			String handler = "taskUser_" + taskEntity.getHandler();
			String flowTaskId = "";
			// Looks up the open task of the phenomenon's check process assigned to the task
			// handler. If none is found, flowTaskId stays empty and completion is skipped.
			R<BladeFlow> bladeFlowR = flowClient.getTaskByProcessInstanceIdAndUserId(processInstanceId, handler);
			if (bladeFlowR.isSuccess() && ObjectUtil.isNotEmpty(bladeFlowR.getData())) {
				flowTaskId = bladeFlowR.getData().getTaskId();
			}

			if (StringUtil.isNotBlank(flowTaskId) && StringUtil.isNotBlank(processInstanceId)) {
				ComleteTask comleteTask = new ComleteTask();
				comleteTask.setProcessInstanceId(processInstanceId);
				comleteTask.setTaskId(flowTaskId);
				comleteTask.setPass(true);
				comleteTask.setFlag("ok");
				comleteTask.setComment("工作票开票完成，进行消缺流程");
				Map<String, Object> variables = new HashMap<>();
				// The next step receives the same handler through the handler variable.
				variables.put("handler", handler);
				comleteTask.setVariables(variables);
				R completeTask = flowClient.completeTask(comleteTask);
				log.info("开票消缺流程进行下一步结果为：{}", JSONObject.toJSONString(completeTask));
			}
		}
		// Success is returned even when no flow task was completed or completion failed; that
		// result is only logged.
		return R.success("操作成功！");
	}

	/**
	 * 修改为开始
	 */
	@GetMapping("/startTask")
	@Transactional
	public R<Boolean> startTask(Long taskId, String startTime){
		// Sets status 1 and the actual start time from the request parameter on the row with this
		// id.
		LambdaUpdateWrapper<OperAccessTaskEntity> luw = new LambdaUpdateWrapper<OperAccessTaskEntity>()
			.set(OperAccessTaskEntity::getActStartTime,startTime)
			.set(OperAccessTaskEntity::getStatus,1)
			.eq(OperAccessTaskEntity::getId,taskId);
		return R.status(taskService.update(luw));
	}

	@Override
	@PostMapping("/finishTask")
	@Transactional(rollbackFor = Exception.class)
	public R<String> finishTask(OperAccessTaskDTO taskDto) {
		bladeLogger.info(String.format("%s:%s", "operational", "executeAccessTask"), JSON.toJSONString(taskDto));
		// Sets status 2, the actual end time to now, and the reported hours. The flow steps below
		// run only if this update matches a row.
		LambdaUpdateWrapper<OperAccessTaskEntity> luw = new LambdaUpdateWrapper<OperAccessTaskEntity>()
			.set(OperAccessTaskEntity::getActEndTime, LocalDateTime.now())
			.set(OperAccessTaskEntity::getActHours,taskDto.getActHours())
			.set(OperAccessTaskEntity::getStatus, 2)
			.eq(OperAccessTaskEntity::getId, taskDto.getId());

		if (taskService.update(luw)) {

			// The task is re-read after the update so the helpers get the stored process instance,
			// handler, tenant and department.
			OperAccessTaskEntity accessTaskEntity = taskService.getById(taskDto.getId());
			//执行流程任务
			executeAccessTask(accessTaskEntity);
			//执行消缺任务流程
			dealDefect(accessTaskEntity);

			return R.success("操作成功！");
		}
		return R.fail("修改检修任务状态失败！");
	}

	/**
	 * 执行检修任务，并将检修任务流转到审批人
	 */
	public void executeAccessTask(OperAccessTaskEntity accessTaskEntity) {
		// 查询任务流程ID
		R<BladeFlow> flowTaskResult = flowClient.getTaskByProcessInstanceIdAndUserId(accessTaskEntity.getProcessInstanceId(), "taskUser_" + accessTaskEntity.getHandler());
		bladeLogger.info(String.format("%s:%s", "executeAccessTask", "flowTask"), JSON.toJSONString(flowTaskResult));
		// Assert.isTrue calls the supplier only when the check fails. Because the supplier itself
		// throws ServiceException, that exception propagates instead of the
		// IllegalArgumentException Assert would raise.
		Assert.isTrue(flowTaskResult.isSuccess() && ObjectUtil.isNotEmpty(flowTaskResult.getData()),
			() -> {
				String message = "查询当前检修任务工作流任务失败！";
				bladeLogger.error("operational:access:executeAccessTask", message);
				throw new ServiceException(message);
			});
		ComleteTask comleteTask = new ComleteTask();
		comleteTask.setFlag("ok");
		comleteTask.setComment("检修任务执行完成，进入任务审批！");
		comleteTask.setTaskId(flowTaskResult.getData().getTaskId());
		comleteTask.setProcessInstanceId(accessTaskEntity.getProcessInstanceId());
		comleteTask.setTaksUserId(accessTaskEntity.getHandler());
		comleteTask.setPass(true);

		// Reviewers are all users with role alias reviewer in the task's tenant and creating
		// department.
		R<List<User>> userListResult = userClient.relationUserListByRoleAlias(accessTaskEntity.getTenantId(), accessTaskEntity.getCreateDept(), "reviewer");
		Assert.isTrue(userListResult.isSuccess() && ObjectUtil.isNotEmpty(userListResult.getData()),
			() -> {
				String message = "未查询到审批人角色下的人员";
				bladeLogger.error("operational:access:executeAccessTask", message);
				throw new ServiceException(message);
			});
		// Example: reviewers with ids 7 and 9 give "taskUser_7,taskUser_9", which is set as the
		// reviewer variable for the approval step.
		String reviewer = userListResult.getData().stream().map(user -> "taskUser_" + user.getId().toString()).collect(Collectors.joining(","));
		Map<String, Object> variables = new HashMap<>(1);
		variables.put("reviewer", reviewer);
		comleteTask.setVariables(variables);
		R completeTask = flowClient.completeTask(comleteTask);
		// A failed completion throws here, rolling back the status update made by finishTask.
		Assert.isTrue(completeTask.isSuccess(),
			() -> {
				throw new ServiceException(completeTask.getMsg());
			});
	}

	/**
	 * 执行消缺流程
	 *
	 * @param accessTaskEntity 检修任务信息
	 */
	public void dealDefect(OperAccessTaskEntity accessTaskEntity) {
		bladeLogger.info(String.format("%s:%s", "dealDefect", accessTaskEntity.getId()), JSON.toJSONString(accessTaskEntity));
		// Only tasks linked to a phenomenon have a defect flow to advance; any other task returns
		// without change.
		if (Func.isNotEmpty(accessTaskEntity.getPhenomenonId())) {
			OperPhenomenonEntity phenomenonEntity = phenomenonService.getById(accessTaskEntity.getPhenomenonId());
			Assert.isTrue(ObjectUtil.isNotEmpty(phenomenonEntity), () -> {
				throw new ServiceException("未查询到现象记录！");
			});
			ComleteTask comleteTask = new ComleteTask();
			comleteTask.setFlag("ok");
			comleteTask.setComment("检修任务执行完成，进入检修任务结果审核！");
			// This is the phenomenon's check process, not the task's own process used by
			// executeAccessTask.
			String processInstanceId = phenomenonEntity.getCheckProcessInstanceId();
			comleteTask.setProcessInstanceId(processInstanceId);
			comleteTask.setTaksUserId(accessTaskEntity.getHandler());
			// 检修任务执行人
			String userId = "taskUser_" + accessTaskEntity.getHandler();
			R<BladeFlow> instanceIdAndUserId = flowClient.getTaskByProcessInstanceIdAndUserId(processInstanceId, userId);
			Assert.isTrue(instanceIdAndUserId.isSuccess() && ObjectUtil.isNotEmpty(instanceIdAndUserId.getData()), () -> {
				String message = "获取现象当前流程任务ID失败，失败信息为：" + instanceIdAndUserId.getMsg();
				bladeLogger.error("operational:access:dealDefect", message);
				throw new ServiceException(message);
			});

			comleteTask.setTaskId(instanceIdAndUserId.getData().getTaskId());
			//查询检修任务审批人
			Map<String, Object> variable = new HashMap<>(1);
			// This check uses the tenant of the current login, while the list used below is
			// fetched again with the task's own tenant.
			R<List<User>> userListR = userClient.relationUserListByRoleAlias(AuthUtil.getTenantId(), accessTaskEntity.getCreateDept(), "reviewer");
			Assert.isTrue(userListR.isSuccess() && ObjectUtil.isNotEmpty(userListR.getData()),
				() -> {
					String message = "获取检修任务任务审核人失败，报错信息为：" + userListR.getMsg();
					bladeLogger.error("operational:access:dealDefect", message);
					throw new ServiceException(message);
				});
			R<List<User>> userListResult = userClient.relationUserListByRoleAlias(accessTaskEntity.getTenantId(), accessTaskEntity.getCreateDept(), "reviewer");
			String reviewer = userListResult.getData().stream().map(user -> "taskUser_" + user.getId()).collect(Collectors.joining(","));
			// Here the joined reviewer list is stored under the handler variable, whereas
			// executeAccessTask stores it under reviewer.
			variable.put("handler", reviewer);
			comleteTask.setVariables(variable);
			R completeTask = flowClient.completeTask(comleteTask);
			Assert.isTrue(completeTask.isSuccess(),
				() -> {
					String message = "执行消缺流程失败，失败信息为：" + completeTask.getMsg();
					bladeLogger.error("operational:access:dealDefect", message);
					throw new ServiceException(message);
				});
		}
	}

	public OperAccessTaskClient(final IOperAccessTaskService taskService,
								final IOperPhenomenonService phenomenonService, final IFlowClient flowClient,
								final RedisTemplate redisTemplate, final IUserClient userClient, final BladeLogger bladeLogger) {
		this.taskService = taskService;
		this.phenomenonService = phenomenonService;
		this.flowClient = flowClient;
		this.redisTemplate = redisTemplate;
		this.userClient = userClient;
		this.bladeLogger = bladeLogger;
	}
}
