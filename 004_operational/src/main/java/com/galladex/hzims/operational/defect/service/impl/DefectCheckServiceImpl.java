/*
 * Runs a workflow that turns a reported phenomenon into a handled defect, using a process engine
 * reached through IFlowClient. startCheck saves a phenomenon and starts the "defect_check" process
 * for users with the discriminator role. screeDefect records the screening result and creates a
 * matching defect row, and treatmentMethod starts a repair, an access plan or an access task and
 * links it back. makeUpTicket and conclusion record the later steps and write statistics.
 * Phenomenon rows are found by their check process instance id and defect rows by the defect code
 * they share, so each step relies on the earlier ones having run.
 */
package com.galladex.hzims.operational.defect.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.fdp.feign.IFdpTaskClient;
import com.galladex.hzims.operational.access.dto.OperAccessPlanDTO;
import com.galladex.hzims.operational.access.dto.OperAccessTaskDTO;
import com.galladex.hzims.operational.access.service.IOperAccessPlanService;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.operational.defect.config.DefectConfiguration;
import com.galladex.hzims.operational.defect.constants.TreatMethodConstant;
import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.entity.OperDefectStatisticsEntity;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.mapper.OperPhenomenonMapper;
import com.galladex.hzims.operational.defect.service.IDefectCheckService;
import com.galladex.hzims.operational.defect.service.IOperDefectService;
import com.galladex.hzims.operational.defect.service.IOperDefectStatisticsService;
import com.galladex.hzims.ticket.repair.entity.RepairEntity;
import com.galladex.hzims.ticket.repair.fegin.IRepairClient;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.support.Kv;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.flow.core.entity.BladeFlow;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.utils.FlowUtil;
import org.springblade.flow.core.vo.ComleteTask;
import org.springblade.system.cache.DictCache;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * 现象缺陷处理流程
 */
@Service
@AllArgsConstructor
public class DefectCheckServiceImpl extends BaseServiceImpl<OperPhenomenonMapper, OperPhenomenonEntity> implements IDefectCheckService {

	private final IOperAccessTaskService operAccessTaskService;
	private final IOperAccessPlanService operAccessPlanService;
	private final IOperDefectStatisticsService statisticsService;
	private final IOperDefectService defectService;
	private final IOperAccessPlanService accessPlanService;
	private final OperPhenomenonMapper phenomenonMapper;
	private final IFlowClient processClient;
	private final IUserClient userClient;
	private final IFdpTaskClient fdpTaskClient;
	private final IRepairClient repairClient;

	/**
	 * Saving must come first because starting the process needs the generated id for the business
	 * key. With rollbackFor = Exception.class, a failure in either step rolls back the local
	 * insert.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public OperPhenomenonEntity startCheck(OperPhenomenonEntity entity) {
		if (!savePhenomenon(entity)) {
			throw new ServiceException("保存现象失败！");
		}
		//发起现象处理流程
		startDefectCheck(entity);
		return entity;
	}


	/**
	 * 保存现象
	 *
	 * @param entity
	 * @return
	 */
	private boolean savePhenomenon(OperPhenomenonEntity entity) {
		// A missing defect code is built as sourceCode followed by a 14-digit timestamp from this
		// pattern and three random characters from Func.random(3). For example, source "A" gives
		// "A" plus 14 digits plus 3 characters.
		DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
		if (Func.isEmpty(entity.getDefectCode())) {
			entity.setDefectCode(entity.getSourceCode() + format.format(LocalDateTime.now()) + Func.random(3));
		}
		// The finder defaults to the logged-in user only when none was supplied.
		if (Func.isEmpty(entity.getFinder())) {
			entity.setFinder(AuthUtil.getUserId());
		}
		// Find time and update time are always reset to now, so any values the caller supplied are
		// overwritten.
		entity.setFindTime(new Date());
		entity.setUpdateTime(new Date());
		// The screening deadline is the update time plus DefectConfiguration.discriminateDeadline
		// hours. If that value is 24, a phenomenon saved now must be screened within a day.
		Date discriminateDeadline = DateUtil.plusHours(entity.getUpdateTime(), DefectConfiguration.discriminateDeadline);
		entity.setDiscriminateDeadline(discriminateDeadline);
		return save(entity);
	}

	/**
	 * 发起缺陷 处理流程
	 *
	 * @param entity operPhenomenonEntity
	 */
	private void startDefectCheck(OperPhenomenonEntity entity) {
		// Candidate screeners are users with the "discriminator" role in the phenomenon's tenant
		// and creating dept. With none, the process cannot be assigned, so the phenomenon is
		// rejected.
		List<User> list = getAliasUser(entity.getTenantId(), entity.getCreateDept(), "discriminator");
		if (CollectionUtil.isEmpty(list)) {
			throw new ServiceException("请先添加甄别缺陷角色用户,再发起现象！");
		}
		// Each user id becomes "taskUser_<id>", and Func.join below puts these in one string that
		// goes into the "screen" process variable.
		List<String> userList = list.stream().map(o -> Func.join(Arrays.asList("taskUser", o.getId().toString()), "_")).collect(Collectors.toList());
		// Optional only covers a null name. UserCache.getUser must still return a user for the
		// finder.
		String userName = Optional.ofNullable(UserCache.getUser(entity.getFinder()).getName()).orElse("");
		String sourceName = DictCache.getValue("defectSource", entity.getSourceCode());
		String processName = "[" + userName + "] 发起 【" + sourceName + "】缺陷处理流程——>" + entity.getDefectCode();
		Kv variables = Kv.create().set("screen", Func.join(userList));
		// The business key ties the process instance to the hzims_oper_phenomenon row by id, which
		// is why the entity must already be saved.
		R<BladeFlow> result = processClient.startProcessInstanceContainNameByKey("defect_check", FlowUtil.getBusinessKey("hzims_oper_phenomenon", entity.getId() + ""), processName, variables);
		if (!result.isSuccess()) {
			throw new ServiceException("缺陷流程开启失败,错误描述 : " + result.getCode());
		}
		// Later steps find this phenomenon only through the stored check process instance id, so
		// it is written back at once.
		entity.setCheckProcessInstanceId(result.getData().getProcessInstanceId());
		baseMapper.updateById(entity);
	}

	/**
	 * 获取特定角色的用户信息
	 *
	 * @param tenantId
	 * @param deptId
	 * @param alias
	 * @return
	 */
	public List<User> getAliasUser(String tenantId, Long deptId, String alias) {
		// A blank tenant id falls back to the tenant of the current logged-in user.
		if (Func.isEmpty(tenantId)) {
			tenantId = AuthUtil.getTenantId();
		}
		R<List<User>> result = userClient.relationUserListByRoleAlias(tenantId, deptId, alias);
		if (!result.isSuccess())
			throw new ServiceException("查询角色用户信息失败！");
		return result.getData();
	}

	/**
	 * @Description: 更新 缺陷 处理状态
	 **/
	private void updateDefectHandleState(String handleStatus, String defectCode){
		// Sets the handle status on every defect row carrying this defect code, with no other
		// condition.
		defectService.update(new LambdaUpdateWrapper<OperDefectEntity>()
			.set(OperDefectEntity::getHandleStatus, handleStatus)
			.eq(OperDefectEntity::getDefectCode, defectCode));
	}


	/**
	 * 现象判别过程更新
	 * 甄别缺陷:判定前
	 *
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public void screeDefect(ComleteTask task) {
		//0.检测现象是否存在,状态为未判别
		OperPhenomenonEntity entity = preposePhenomenon(task.getProcessInstanceId());
		//1.更新现象信息
		screePhenomenonUpdate(task);
		//2.保存缺陷
		defectSave(entity);
		//3.提交流程
		processClient.completeTask(task);
	}

	/**
	 * 前置条件判定
	 *
	 * @param processInstanceId
	 * @return
	 */
	private OperPhenomenonEntity preposePhenomenon(String processInstanceId) {
		// Anonymous-subclass initialiser, the same lookup as queryPhenomenon, but followed by the
		// screening preconditions.
		LambdaQueryWrapper<OperPhenomenonEntity> wrapper = new LambdaQueryWrapper<OperPhenomenonEntity>() {{
			eq(OperPhenomenonEntity::getCheckProcessInstanceId, processInstanceId);
		}};
		OperPhenomenonEntity entity = getOne(wrapper);
		if (ObjectUtil.isEmpty(entity)) {
			throw new ServiceException("现象不存在");
		}
		// A phenomenon already screened, either automatically or by hand, is rejected so a second
		// screening cannot create a duplicate defect row.
		if ("1".equals(entity.getAutoDiscriminateStatus())) {
			throw new ServiceException("该现象已经自动甄别");
		}
		if ("1".equals(entity.getDiscriminateStatus())) {
			throw new ServiceException("该现象已甄别");
		}
		return entity;
	}

	/**
	 * Creates the defect row that later steps update by defect code. It starts with handle status
	 * "0" and reuses the phenomenon's check process instance id, code, creator, dept and tenant.
	 */
	private void defectSave(OperPhenomenonEntity phenomenon) {
		OperDefectEntity defect = new OperDefectEntity();
		defect.setHandleStatus("0");
		defect.setProcessInstanceId(phenomenon.getCheckProcessInstanceId());
		defect.setDefectCode(phenomenon.getDefectCode());
		defect.setCreateUser(phenomenon.getCreateUser());
		defect.setCreateDept(phenomenon.getCreateDept());
		defect.setTenantId(phenomenon.getTenantId());
		defectService.save(defect);
	}

	/**
	 * 判别信息更新
	 */
	private void screePhenomenonUpdate(ComleteTask task) {
		//1.判断流程是未结束,0未结束,over结束
		String processStatus = "0";
		// Status stays "0" unless the engine reports the instance as "over". A failed or blank
		// query counts as not finished.
		R<String> result = processClient.queryProcessInstanceStatus(task.getProcessInstanceId());
		if (result.isSuccess() && StringUtil.isNotBlank(result.getData()) && "over".equals(result.getData())) {
			processStatus = "over";
		}
		//2.更新现象信息
		Map<String, Object> variables = task.getVariables();
		// "invalid" must be present: it is unboxed directly, so a missing value throws
		// NullPointerException.
		Boolean invalid = (Boolean) variables.get("invalid");
		LambdaUpdateWrapper<OperPhenomenonEntity> lambdaUpdate = Wrappers.lambdaUpdate();
		LambdaUpdateWrapper<OperPhenomenonEntity> rsUpdate;
		// When invalid is true the phenomenon is marked IS_DEFECT and the task plan fields are
		// stored. discriminateStatus, safeInfos, handleProgramme, planHours, planStartTime,
		// planEndTime and defectLevel are required through toString. Only discriminateDesc and
		// workStandards may be absent, and they are then stored as null.
		if (invalid) {
			rsUpdate = lambdaUpdate.set(BaseEntity::getStatus, processStatus)
				.set(OperPhenomenonEntity::getIsDefect, TreatMethodConstant.IS_DEFECT)
				.set(OperPhenomenonEntity::getAutoDiscriminateStatus, "0")
				.set(OperPhenomenonEntity::getDiscriminator, AuthUtil.getUserId())
				.set(OperPhenomenonEntity::getDiscriminateTime, new Date())
				.set(OperPhenomenonEntity::getDiscriminateStatus, variables.get("discriminateStatus").toString())
				.set(OperPhenomenonEntity::getDiscriminateDesc, Optional.ofNullable(variables.get("discriminateDesc")).map(Object::toString).orElse(null))
				//任务更新
				.set(OperPhenomenonEntity::getSafeInfos, variables.get("safeInfos").toString())
				.set(OperPhenomenonEntity::getWorkStandards, Optional.ofNullable(variables.get("workStandards")).map(Object::toString).orElse(null))
				.set(OperPhenomenonEntity::getHandleProgramme, variables.get("handleProgramme").toString().substring(9))
				.set(OperPhenomenonEntity::getPlanHours, variables.get("planHours").toString())
				.set(OperPhenomenonEntity::getPlanStartTime, variables.get("planStartTime").toString())
				.set(OperPhenomenonEntity::getPlanEndTime, variables.get("planEndTime").toString())
				.set(OperPhenomenonEntity::getDefectLevel, variables.get("defectLevel").toString())
				.eq(OperPhenomenonEntity::getCheckProcessInstanceId, task.getProcessInstanceId());
		} else {
			// In this branch the phenomenon is marked NO_DEFECT, and both discriminateStatus and
			// discriminateDesc must be present.
			rsUpdate = lambdaUpdate.set(BaseEntity::getStatus, processStatus)
				.set(OperPhenomenonEntity::getIsDefect, TreatMethodConstant.NO_DEFECT)
				.set(OperPhenomenonEntity::getDiscriminateStatus, variables.get("discriminateStatus").toString())
				.set(OperPhenomenonEntity::getDiscriminator, AuthUtil.getUserId())
				.set(OperPhenomenonEntity::getDiscriminateTime, new Date())
				.set(OperPhenomenonEntity::getDiscriminateDesc, variables.get("discriminateDesc").toString())
				.eq(OperPhenomenonEntity::getCheckProcessInstanceId, task.getProcessInstanceId());
		}
		// The update matches by check process instance id rather than by primary key.
		update(rsUpdate);
	}


	/**
	 * 提交任务流程,封装条件变量
	 *
	 * @param task
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public void treatmentMethod(ComleteTask task) {
		//1.启动流程任务
		Map<String, Object> variables = task.getVariables();
		// Handle state and the key written into the defect follow the type. Type "1" (repair)
		// keeps "2", type "3" (access plan) gives "3", and type "2" (access task) gives "4". The
		// process key stays "emergency_repair" for every type.
		String state = "2";
		String processKey = "emergency_repair";
		//1.1根据 type启动流程
		String type = variables.get("type").toString();
		// Each start method puts handlerTaskId, handlerUserId, handlerType and, except for repair,
		// actStartTime into this same variables map. The two updates below read them from there.
		switch (type) {
			case "1":
				startRepair(task, variables);
				break;
			case "3":
				state = "3";
				startMaintenancePlan(task, variables);
				break;
			case "2":
				state = "4";
				startMaintenanceTask(task);
				break;
			default:
				// Any type other than "1", "2" or "3" aborts before anything is linked.
				throw new IllegalStateException("Unexpected type: " + type);
		}
		//2.入口任务ID更新缺陷现象
		relationHandlerTask(variables, type, task.getProcessInstanceId(), state);
		//3.更新缺陷信息
		saveDefectInfo(variables, task.getProcessInstanceId(), processKey, state);
		//4.提交流程
		if (!"2".equals(type)) {
			processClient.completeTask(task);
		}
	}


	/**
	 * 开启检修流程
	 *
	 * @param variables
	 */
	private void startRepair(ComleteTask task, Map<String, Object> variables) {
		// A JSON round trip turns the loose "repair" map variable into a RepairEntity.
		String json = JSON.toJSONString(variables.get("repair"));
		RepairEntity entity = (RepairEntity) JSONObject.parseObject(json, RepairEntity.class);
		R<RepairEntity> result = repairClient.startRepair(entity);
		if (!result.isSuccess()) {
			throw new ServiceException("开启检修任务流程失败！");
		}
		// The id, process instance and person in charge of the started repair are recorded.
		// "handler" becomes "taskUser_<charge>" for the next flow step.
		variables.put("handlerTaskId", result.getData().getId());
		variables.put("handlerType", TreatMethodConstant.REPAIR);
		variables.put("handlerProcessInstanceId", result.getData().getProcessInstanceId());
		variables.put("handlerUserId", result.getData().getCharge());
		variables.put("handler", Func.join(Arrays.asList("taskUser", result.getData().getCharge()), "_"));
		task.setVariables(variables);
	}

	private void startMaintenancePlan(ComleteTask task, Map<String, Object> variables) {
		String json = JSON.toJSONString(variables.get("accessPlan"));
		OperAccessPlanDTO accessPlan = (OperAccessPlanDTO) JSONObject.parseObject(json, OperAccessPlanDTO.class);
		// The phenomenon and then the defect created during screening are looked up to link their
		// ids into the plan. The defect is found through the phenomenon's defect code.
		OperPhenomenonEntity phenomenon = getOne(new LambdaQueryWrapper<OperPhenomenonEntity>() {{
			eq(OperPhenomenonEntity::getCheckProcessInstanceId, task.getProcessInstanceId());
		}});
		OperDefectEntity defect = defectService.getOne(Wrappers.<OperDefectEntity>lambdaUpdate().eq(OperDefectEntity::getDefectCode, phenomenon.getDefectCode()));
		accessPlan.setDefectId(defect.getId());
		accessPlan.setPhenomenonId(phenomenon.getId());
		accessPlan.setActStartTime(DateUtil.now());
		// The id and process instance id put into variables below are read from the DTO after
		// doSave and handlePlan have run on it.
		R result = operAccessPlanService.doSave(accessPlan);
		if (!result.isSuccess()) {
			throw new ServiceException("开启检修计划失败");
		}
		accessPlanService.handlePlan(accessPlan, null);
		variables.put("handlerTaskId", accessPlan.getId());
		variables.put("handlerProcessInstanceId", accessPlan.getProcessInstanceId());
		variables.put("handlerUserId", AuthUtil.getUserId());
		variables.put("handlerType", TreatMethodConstant.MAINTENANCE_PLAN);
		variables.put("actStartTime", accessPlan.getActStartTime());
		// The current user becomes both the handler and the next assignee for an access plan.
		variables.put("handler", Func.join(Arrays.asList("taskUser", AuthUtil.getUserId()), "_"));
		task.setVariables(variables);
	}

	/**
	 * 检修任务提交,启动
	 *
	 * @param comleteTask
	 */
	@Transactional(rollbackFor = Exception.class)
	public void startMaintenanceTask(ComleteTask comleteTask) {
		// The supplier throws its own ServiceException when Spring's Assert finds the condition
		// false. The caller gets that error instead of an IllegalArgumentException.
		Assert.isTrue(CollectionUtil.isNotEmpty(comleteTask.getVariables()) && ObjectUtil.isNotEmpty(comleteTask.getVariables().get("accessTask")), () -> {
			throw new ServiceException("检修任务信息不能为空！");
		});
		Map<String, Object> variables = comleteTask.getVariables();
		OperAccessTaskDTO accessTask = JSONObject.parseObject(JSON.toJSONString(variables.get("accessTask")), OperAccessTaskDTO.class);
		// A phenomenon id is required on the access task itself.
		Assert.isTrue(Func.isNotEmpty(accessTask.getPhenomenonId()), () -> {
			throw new ServiceException("检修任务信息必须传入现象Id");
		});
		R result = operAccessTaskService.doSave(accessTask);
		// "handler" is set only when the save succeeds. A failed save does not stop the flow from
		// being completed below.
		if (result.isSuccess()) {
			variables.put("handler", Func.join(Arrays.asList("taskUser", accessTask.getHandler()), "_"));
		}
		// 设置提交参数
		comleteTask.setVariables(excludeProperties(variables, "accessTask"));
		//提交流程
		processClient.completeTask(comleteTask);
		//回传检修任务信息
		variables.put("handlerTaskId", accessTask.getId());
		// These values are read from the DTO after doSave and after completeTask.
		variables.put("handlerProcessInstanceId", accessTask.getProcessInstanceId());
		variables.put("handlerUserId", accessTask.getHandler());
		variables.put("handlerType", TreatMethodConstant.MAINTENANCE_TASK);
		variables.put("actStartTime", accessTask.getCreateTime());
	}

	/**
	 * 缺陷保存
	 *
	 * @param variables         提交参数
	 * @param processInstanceId 现象流程ID
	 */
	private void saveDefectInfo(Map<String, Object> variables, String processInstanceId, String processKey, String state) {
		// The phenomenon is looked up only to get its defect code.
		OperPhenomenonEntity entity = queryPhenomenon(processInstanceId);
		// ProcDefId is stored as processKey + "->" + handlerTaskId. For example, a handler task 42
		// gives "emergency_repair->42".
		defectService.update(Wrappers.<OperDefectEntity>lambdaUpdate()
			.set(OperDefectEntity::getProcDefId, processKey + "->" + variables.get("handlerTaskId"))
			.set(OperDefectEntity::getActStartTime, variables.get("actStartTime"))
			.set(OperDefectEntity::getHandleStatus, state)
			.set(OperDefectEntity::getHandleType, variables.get("handlerType"))
			.eq(OperDefectEntity::getDefectCode, entity.getDefectCode()));
	}

	/**
	 * 关联处理任务
	 *
	 * @param variables
	 * @param type
	 * @param processInstanceId
	 */
	private void relationHandlerTask(Map<String, Object> variables, String type, String processInstanceId, String state) {
		// The phenomenon stores the raw type string as handle type, while the defect stores the
		// handlerType constant.
		update(Wrappers.<OperPhenomenonEntity>lambdaUpdate()
			.set(OperPhenomenonEntity::getHandleTaskId, variables.get("handlerTaskId"))
			.set(OperPhenomenonEntity::getHandler, variables.get("handlerUserId"))
			.set(OperPhenomenonEntity::getHandleType, type)
			.set(OperPhenomenonEntity::getHandleStatus, state)
			.eq(OperPhenomenonEntity::getCheckProcessInstanceId, processInstanceId)
		);
	}

	/**
	 * Moves the flow to the conclusion step: it gathers "conclusion" role users, sets handle
	 * status "6" on both the phenomenon and its defect, and passes the users as "taskUser_<id>"
	 * entries.
	 */
	@Override
	public void makeUpTicket(ComleteTask task) {
		OperPhenomenonEntity entity = queryPhenomenon(task.getProcessInstanceId());
		//获取缺陷定论角色用户
		List<User> list = getAliasUser(entity.getTenantId(), entity.getCreateDept(), "conclusion");
		if (CollectionUtil.isEmpty(list)) {
			throw new ServiceException("请先添加缺陷定论角色用户，再进行补工作票");
		}
		List<String> userList = list.stream().map(o -> Func.join(Arrays.asList("taskUser", o.getId().toString()), "_")).collect(Collectors.toList());
		//1.更新缺陷现象信息
		//1.1更新现象
		updatePhenomenonState(entity);
		//1.2更新缺陷
		updateDefectHandleState("6", entity.getDefectCode());
		//2.提交流程
		Map<String, Object> variables = task.getVariables();
		// The variables map is changed in place and set back on the task before completion.
		variables.put("conclusion", Func.join(userList));
		task.setVariables(variables);
		processClient.completeTask(task);
	}

	private void updatePhenomenonState(OperPhenomenonEntity entity) {
		// Status "6" is written through the entity just loaded, so updateById writes its other
		// non-null fields back unchanged.
		entity.setHandleStatus("6");
		phenomenonMapper.updateById(entity);
	}

	/**
	 * Unlike preposePhenomenon this adds no checks and may return null, which callers then
	 * dereference.
	 */
	private OperPhenomenonEntity queryPhenomenon(String processInstanceId) {
		LambdaQueryWrapper<OperPhenomenonEntity> wrapper = new LambdaQueryWrapper<OperPhenomenonEntity>() {{
			eq(OperPhenomenonEntity::getCheckProcessInstanceId, processInstanceId);
		}};
		return getOne(wrapper);
	}

	/**
	 * 缺陷定论
	 *
	 * @param task 提交参数
	 */
	@Override
	public void conclusion(ComleteTask task) {
		// The order matters: the conclusion fields must be written before saveDefect re-reads the
		// row and copies it into statistics.
		OperPhenomenonEntity entity = queryPhenomenon(task.getProcessInstanceId());
		//1.更新缺陷处理信息
		defectConclusionInfo(task, entity.getId());
		//2.保存缺陷统计信息
		saveDefect(entity);
		//3.关联故障缺陷流程
		updateFaultState(entity.getFaultCode());
		//4.更新 缺陷 处理状态
		updateDefectHandleState("1", entity.getDefectCode());
		//提交流程
		processClient.completeTask(task);
	}

	/**
	 * 设置缺陷结论信息
	 *
	 * @param task 任务参数
	 */
	private void defectConclusionInfo(ComleteTask task, Long phenomenonId) {
		Map<String, Object> variables = task.getVariables();
		// Only the id and conclusion fields are set on a new entity, so updateById leaves the
		// other columns untouched.
		OperPhenomenonEntity entity = new OperPhenomenonEntity();
		entity.setStatus(Integer.valueOf("1"));
		entity.setHandleStatus("1");
		entity.setConclusionTime(new Date());
		entity.setConclusionPeople(AuthUtil.getUserId());
		entity.setConclusionStatus("1");
		entity.setConclusion((String) variables.get("conclusion"));
		// checkHours must be present and numeric: "8" becomes 8, while a non-numeric value throws
		// NumberFormatException.
		entity.setCheckHours(Integer.valueOf(variables.get("checkHours").toString()));
		entity.setId(phenomenonId);
		phenomenonMapper.updateById(entity);
	}

	/**
	 * 保存缺陷
	 *
	 * @param entity 缺陷parm
	 */
	private void saveDefect(OperPhenomenonEntity entity) {
		//1.处理记录,设置缺陷统计信息 : 开始时间
		entity = phenomenonMapper.selectById(entity.getId());
		// BeanUtil.copy copies the matching properties of the fresh phenomenon. The conclusion
		// fields are then set again explicitly, and the start and end times and dispose
		// description come from the defect row.
		OperDefectStatisticsEntity statistics = BeanUtil.copy(entity, OperDefectStatisticsEntity.class);
		//2.添加统计信息入缺陷统计
		OperDefectEntity defect = defectService.getOne(Wrappers.<OperDefectEntity>lambdaUpdate().eq(OperDefectEntity::getDefectCode, entity.getDefectCode()));
		//3.缺陷信息入统计
		if (ObjectUtil.isEmpty(statistics)) {
			return;
		}
		statistics.setCheckHours(entity.getCheckHours());
		statistics.setConclusion(entity.getConclusion());
		statistics.setConclusionPeople(entity.getConclusionPeople());
		statistics.setConclusionTime(entity.getConclusionTime());
		// The defect must exist for this code, because its fields are read without a check.
		statistics.setActEndTime(defect.getActEndTime());
		statistics.setActStartTime(defect.getActStartTime());
		statistics.setDisposeDesc(defect.getDisposeDesc());
		statisticsService.save(statistics);
	}


	private void updateFaultState(String faultCode) {
		//1.关联缺陷更新流程
		if (StringUtil.isBlank(faultCode)) {
			return;
		}
		//2.更新故障流程的 缺陷信息
		fdpTaskClient.updateFinishStatusByDefectCode(faultCode);
	}

	/**
	 * 工具类,排除指定 属性
	 *
	 * @param variable   属性集
	 * @param properties 排除属性
	 * @return
	 */
	private Map<String, Object> excludeProperties(Map<String, Object> variable, String... properties) {
		// Builds a new map instead of changing the input. For example, {accessTask, handler} with
		// "accessTask" excluded gives {handler}.
		Map<String, Object> result = new HashMap<>();
		variable.forEach((k, v) -> {
			if (!Arrays.asList(properties).contains(k)) {
				result.put(k, v);
			}
		});
		return result;
	}


}
