/*
 * Tracks each observed phenomenon from recording through discrimination, handling and conclusion,
 * moving it through a workflow engine and mirroring each step into the phenomenon table. submit
 * saves the record with a generated code and a discrimination deadline, starts the check process
 * whose instance id links the row to the flow, and registers it with the deadline manager.
 * Discrimination runs either from a user task through handleCheckProcess or automatically, under a
 * Redis lock on the phenomenon id. A positive result starts a separate defect handling flow. The
 * remaining methods count phenomena and defects for a day or shift.
 */
package com.galladex.hzims.operational.defect.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.fdp.entity.FdpTaskEntity;
import com.galladex.hzims.fdp.feign.IFdpTaskClient;
import com.galladex.hzims.operational.defect.config.DefectConfiguration;
import com.galladex.hzims.operational.defect.constants.DefectConstant;
import com.galladex.hzims.operational.defect.dto.OperMainDefectDTO;
import com.galladex.hzims.operational.defect.dto.OperPhenomenonDTO;
import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.entity.OperDefectStatisticsEntity;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.job.service.PhenoDeadlineManager;
import com.galladex.hzims.operational.defect.mapper.OperPhenomenonMapper;
import com.galladex.hzims.operational.defect.service.IOperDefectService;
import com.galladex.hzims.operational.defect.service.IOperDefectStatisticsService;
import com.galladex.hzims.operational.defect.service.IOperPhenomenonService;
import com.galladex.hzims.operational.defect.vo.OperPhenomenonVO;
import com.galladex.hzims.operational.duty.vo.MainOperPhenomenonVo;
import com.galladex.hzims.operational.report.vo.DutyDefectVO;
import com.galladex.hzims.operational.util.GenerateCode;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.redis.lock.LockType;
import org.springblade.core.redis.lock.RedisLock;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.support.Kv;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.flow.core.constant.ProcessConstant;
import org.springblade.flow.core.entity.BladeFlow;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.utils.FlowUtil;
import org.springblade.flow.core.utils.TaskUtil;
import org.springblade.flow.core.vo.ComleteTask;
import org.springblade.system.cache.DictCache;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * MyBatis-Plus service over the phenomenon table, so baseMapper is the phenomenon mapper and
 * this.update/getOne/list act on phenomena; GenerateCode supplies genCode, which save uses for new
 * defect codes.
 */
@Service
public class OperPhenomenonServiceImpl extends BaseServiceImpl<OperPhenomenonMapper, OperPhenomenonEntity> implements IOperPhenomenonService, GenerateCode {

	private static final Logger log = LoggerFactory.getLogger(OperPhenomenonServiceImpl.class);
	@Autowired
	private IFlowClient flowClient;
	@Autowired
	private IUserClient userClient;
	@Autowired
	private IOperDefectService defectService;
	@Autowired
	private IOperDefectStatisticsService statisticsService;
	@Autowired
	private PhenoDeadlineManager deadlineManager;
	@Autowired
	private IFdpTaskClient fdpTaskClient;
	@Autowired
	@Lazy
	private OperPhenomenonServiceImpl self;

	/**
	 * Delegates to the remote FDP task service; the result is whatever task that service links to
	 * the defect code.
	 */
	@Override
	public FdpTaskEntity getFdpTaskByDefectCode(String defectCode) {
		return fdpTaskClient.getFdpTaskByDefectCode(defectCode);
	}

	/**
	 * Passes both filters to the mapper's status query unchanged.
	 */
	@Override
	public List<MainOperPhenomenonVo> getListByStatus(String emCode, String heanleStatus) {
		return baseMapper.selectListByStatus(emCode,heanleStatus);
	}

	/**
	 * Fills defaults only where the caller left a field empty, so values already supplied (e.g. a
	 * defect code from an external source) are kept.
	 */
	@Override
	public boolean save(OperPhenomenonEntity entity) {
		if (Func.isEmpty(entity.getDefectCode())) {
			// genCode calls toString on the source code, so a null source code with an empty
			// defect code throws a NullPointerException here.
			entity.setDefectCode(genCode(entity.getSourceCode()));
		}
		if (Func.isEmpty(entity.getFinder())) {
			entity.setFinder(AuthUtil.getUserId());
		}
		if (Func.isEmpty(entity.getFindTime())) {
			entity.setFindTime(new Date());
		}
		if (Func.isEmpty(entity.getFindTime())) {
			entity.setFindTime(new Date());
		}
		// 更新时间为当前时间，用以计算甄别截止时间
		entity.setUpdateTime(new Date());
		// The deadline counts from the update time set just above, so with a configured value of
		// 24 hours a phenomenon saved at 10:00 must be discriminated by 10:00 the next day.
		entity.setDiscriminateDeadline(DateUtil.plusHours(entity.getUpdateTime(),DefectConfiguration.discriminateDeadline));
		return super.save(entity);
	}

	/**
	 * Runs in one transaction: save must come first because startFlow builds the business key from
	 * the id the insert assigns, and a ServiceException from startFlow rolls back the insert.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public OperPhenomenonEntity submit(OperPhenomenonEntity entity){
		save(entity);
		startFlow(entity);
		// 保存一份到缓存列表中
		deadlineManager.addPhenoToCacheList(entity);
		return entity;
	}
  /**
   * web端缺陷甄别
   * 以现象id加锁，防止同一现象被重复甄别
   */
  @RedisLock(value = "hzims:discriminate:currentHandle:phenomenonIds", param = "#phenomenon.id", type = LockType.REENTRANT)
  public void webDiscriminate(ComleteTask task,BladeFlow flow,Map<String, Object> map,OperPhenomenonEntity phenomenon){
	  // Re-reads the row inside the lock and throws if discrimination is already finished, so a
	  // second request that waited on the lock fails instead of completing the task twice.
	  checkDiscriminateStatus(phenomenon.getId());
	  // The task is completed before the row is updated; the status starts as running and becomes
	  // the over ordinal only when the status query succeeds and returns the over name, so a
	  // failed query leaves running.
	  flowClient.completeTask(task);
	  Integer status = ProcessConstant.ProcessInstanceStatusEnum.running.ordinal();
	  R<String> result = flowClient.queryProcessInstanceStatus(flow.getProcessInstanceId());
	  if(result.isSuccess()){
		  status = ProcessConstant.ProcessInstanceStatusEnum.over.name().equals(result.getData())?ProcessConstant.ProcessInstanceStatusEnum.over.ordinal():status;
	  }
	  // isDefect arrives as an object in the form variables and is compared through its string
	  // form; a missing isDefect, discriminateStatus or discriminateDesc key throws a
	  // NullPointerException. The updates match rows by check process instance id, not by primary
	  // key.
	  if(Integer.valueOf(map.get("isDefect").toString()).equals(1)){
		  this.update(Wrappers.<OperPhenomenonEntity>lambdaUpdate()
           .set(BaseEntity::getStatus,status)
           .set(OperPhenomenonEntity::getDiscriminateStatus,map.get("discriminateStatus").toString())
           .set(OperPhenomenonEntity::getAutoDiscriminateStatus, DefectConstant.AutoDiscrStatusEnum.COMMON_STATUS.getStatus())
           .set(OperPhenomenonEntity::getIsDefect,Integer.valueOf(map.get("isDefect").toString()))
           .set(OperPhenomenonEntity::getDiscriminator, AuthUtil.getUserId())
           .set(OperPhenomenonEntity::getDiscriminateTime, new Date())
           .set(OperPhenomenonEntity::getDiscriminateDesc, map.get("discriminateDesc").toString())
           .set(OperPhenomenonEntity::getSafeInfos, map.get("safeInfos").toString())
           .set(OperPhenomenonEntity::getWorkStandards, map.get("workStandards").toString())
           .set(OperPhenomenonEntity::getHandler,Long.valueOf(map.get("problemUser").toString().substring(9)))
           .set(OperPhenomenonEntity::getPlanHours,Integer.valueOf(map.get("planHours").toString()))
           .set(OperPhenomenonEntity::getPlanStartTime,map.get("planStartTime").toString())
           .set(OperPhenomenonEntity::getPlanEndTime,map.get("planEndTime").toString())
           .set(OperPhenomenonEntity::getDefectLevel,map.get("defectLevel").toString())
           .eq(OperPhenomenonEntity::getCheckProcessInstanceId,flow.getProcessInstanceId()));
		  // problemUser holds a task user such as "taskUser_1024"; substring(9) drops the
		  // nine-character prefix, leaving 1024. The handler is also set on the passed-in object
		  // because defectService.startFlow reads it from that object, not from the row just
		  // updated.
		  phenomenon.setHandler(Long.valueOf(map.get("problemUser").toString().substring(9)));
		  OperDefectEntity defect = new OperDefectEntity();
		  defect.setDefectCode(phenomenon.getDefectCode());
		  // The defect's process definition depends on the phenomenon's source; see getProcDefId
		  // for the fallback.
		  defect.setProcDefId(this.getProcDefId(phenomenon.getSourceCode()));
		  defectService.startFlow(phenomenon,defect);
	  }else{
		  // A non-defect result stores only the discrimination fields; no handler or plan is
		  // written and no defect flow starts.
		  this.update(Wrappers.<OperPhenomenonEntity>lambdaUpdate()
           .set(BaseEntity::getStatus,status)
           .set(OperPhenomenonEntity::getDiscriminateStatus,map.get("discriminateStatus").toString())
           .set(OperPhenomenonEntity::getIsDefect,Integer.valueOf(map.get("isDefect").toString()))
           .set(OperPhenomenonEntity::getDiscriminator, AuthUtil.getUserId())
           .set(OperPhenomenonEntity::getDiscriminateTime, new Date())
           .set(OperPhenomenonEntity::getDiscriminateDesc, map.get("discriminateDesc").toString())
           .eq(OperPhenomenonEntity::getCheckProcessInstanceId,flow.getProcessInstanceId()));
	  }
	  // 甄别完成后从缓存中删除数据
	  deadlineManager.deleteFromCache(phenomenon.getId());
  }

	/**
	 * @param phenomenon 现象，方法内以数据库中重新查询的记录为准
	 */
	@Override
	@RedisLock(value = "hzims:discriminate:currentHandle:phenomenonIds", param = "#phenomenon.id")
	public void autoDiscriminate(OperPhenomenonEntity phenomenon){
		// The lock key is the id of the argument, but all later reads use the row fetched here,
		// which also throws if a manual discrimination already finished it.
		phenomenon = this.checkDiscriminateStatus(phenomenon.getId());
		// Without an open task on the check process nothing happens: the row is not updated and no
		// defect flow starts.
		List<BladeFlow> data = flowClient.getTaskByProcessInstanceId(phenomenon.getCheckProcessInstanceId()).getData();
		if(Func.isNotEmpty(data)){
			Map<String,Object> map = new HashMap<>();
			// The handler is the first user with the operatingCrew role in the phenomenon's tenant
			// and creating department; none throws a ServiceException before the task is touched.
			Long handler = getUserIdByOrgRoleAlias(phenomenon.getTenantId(), phenomenon.getCreateDept(), "operatingCrew");
			// Uses the same "taskUser_" prefix and pass flag as the manual form, so the check
			// process sees the same variables either way.
			map.put("problemUser","taskUser_"+handler);
			map.put("pass",true);
			ComleteTask task = new ComleteTask();
			// Completes only the first task returned for the instance.
			task.setTaskId(data.get(0).getTaskId());
			task.setComment("自动甄别");
			task.setFlag("ok");
			task.setVariables(map);
			flowClient.completeTask(task);
			// Matches by primary key and always records the phenomenon as a defect. The plan end
			// adds whole 8-hour working days rounded up: a default of 20 plan hours gives
			// ceil(2.5) = 3 days, 8 hours gives 1 day.
			this.update(Wrappers.<OperPhenomenonEntity>lambdaUpdate()
              .set(BaseEntity::getStatus,Integer.valueOf(ProcessConstant.ProcessInstanceStatusEnum.running.ordinal()))
              .set(OperPhenomenonEntity::getDiscriminateStatus,DefectConstant.DiscrStatusEnum.FINISH_STATUS.getStatus())
              .set(OperPhenomenonEntity::getAutoDiscriminateStatus, DefectConstant.AutoDiscrStatusEnum.AUTO_STATUS.getStatus())
              .set(OperPhenomenonEntity::getIsDefect, DefectConstant.IsDefectStatusEnum.IS_DEFECT.getStatus())
              .set(OperPhenomenonEntity::getDiscriminator, getUserIdByOrgRoleAlias(phenomenon.getTenantId(), phenomenon.getCreateDept(), "discriminator"))
              .set(OperPhenomenonEntity::getDiscriminateTime, new Date())
              .set(OperPhenomenonEntity::getDiscriminateDesc, "自动甄别")
              .set(OperPhenomenonEntity::getHandler, handler)
              .set(OperPhenomenonEntity::getPlanHours, DefectConfiguration.defaultPlanHour)
              .set(OperPhenomenonEntity::getPlanStartTime, new Date())
              .set(OperPhenomenonEntity::getPlanEndTime, DateUtil.plusDays(new Date(), new Double(Math.ceil(DefectConfiguration.defaultPlanHour / 8d)).longValue()))
              .eq(BaseEntity::getId, phenomenon.getId()));
			// Set on the object for defectService.startFlow, as in webDiscriminate.
			phenomenon.setHandler(handler);
            OperDefectEntity defect = new OperDefectEntity();
            defect.setDefectCode(phenomenon.getDefectCode());
            defect.setProcDefId(this.getProcDefId(phenomenon.getSourceCode()));
			defectService.startFlow(phenomenon,defect);
		}
	}

	/**
	 * Looks up the handling flow key in the defectHandleFlow dictionary by source code and, when
	 * that is empty, uses the XJ source's entry instead; the result can still be empty if neither
	 * entry exists.
	 */
	private String getProcDefId(String sourceCode){
		String handleFlowKey = DictCache.getKey("defectHandleFlow", sourceCode);
		if(Func.isEmpty(handleFlowKey)){
			handleFlowKey = DictCache.getKey("defectHandleFlow", DefectConstant.DefectSourceEnum.XJ.getStatus());
		}
		return handleFlowKey;
	}


	/**
	 * Routes a completed check-process task by which form variables are present:
	 * discriminateStatus goes to locked discrimination, otherwise the task is completed here and
	 * handleStatus or conclusionStatus decides which fields are written. Returns true or throws;
	 * flow.getVariables() must not be null.
	 */
	@Override
	public boolean handleCheckProcess(BladeFlow flow) {
		ComleteTask task = new ComleteTask();
		task.setTaskId(flow.getTaskId());
		task.setComment(flow.getComment());
		task.setAttachments(flow.getAttachments());
		task.setFlag(flow.getFlag());
		task.setVariables(flow.getVariables());
		Map<String, Object> map = flow.getVariables();
		// A handling step may only be submitted after the linked defect's handling flow is
		// finished; a defect row with the phenomenon's defect code must exist for this check.
		if (Func.isNotEmpty(map.get("handleStatus"))) {
			OperPhenomenonEntity phenomenon = this.getOne(Wrappers.<OperPhenomenonEntity>lambdaQuery().eq(OperPhenomenonEntity::getCheckProcessInstanceId, flow.getProcessInstanceId()));
			OperDefectEntity defect = defectService.getOne(Wrappers.<OperDefectEntity>lambdaQuery().eq(OperDefectEntity::getDefectCode, phenomenon.getDefectCode()));
			if (!defect.getHandleStatus().equals(DefectConstant.DefectHandlerStatusEnum.FINISH_STATUS.getStatus())) {
				throw new ServiceException("缺陷【" + phenomenon.getDefectCode() + "】状态为未完成，请先完成该问题处理流程");
			}
		}
		if(Func.isNotEmpty(map.get("discriminateStatus"))){
			OperPhenomenonEntity phenomenon = this.getOne(Wrappers.<OperPhenomenonEntity>lambdaQuery().eq(OperPhenomenonEntity::getCheckProcessInstanceId,flow.getProcessInstanceId()));
			// Blocks a manual result once the automatic path has discriminated this phenomenon.
			if(DefectConstant.AutoDiscrStatusEnum.AUTO_STATUS.getStatus().equals(phenomenon.getAutoDiscriminateStatus())){
				throw new ServiceException("该现象已经自动甄别");
			}
			// Goes through the proxy so the lock on the phenomenon id applies.
			self.webDiscriminate(task,flow,map,phenomenon);
		}else{
			// Same status derivation as webDiscriminate: running unless the instance reports over
			// after this task.
			flowClient.completeTask(task);
			Integer status = ProcessConstant.ProcessInstanceStatusEnum.running.ordinal();
			R<String> result = flowClient.queryProcessInstanceStatus(flow.getProcessInstanceId());
			if(result.isSuccess()){
				status = ProcessConstant.ProcessInstanceStatusEnum.over.name().equals(result.getData())?ProcessConstant.ProcessInstanceStatusEnum.over.ordinal():status;
			}
			if (Func.isNotEmpty(map.get("handleStatus"))) {
				LambdaUpdateWrapper<OperPhenomenonEntity> updateWrapper = Wrappers.<OperPhenomenonEntity>lambdaUpdate()
				 .set(BaseEntity::getStatus, status)
				 .set(OperPhenomenonEntity::getHandleStatus, map.get("handleStatus").toString())
				 .eq(OperPhenomenonEntity::getCheckProcessInstanceId, flow.getProcessInstanceId());
				// Each optional planning field is written only when present and non-empty, so
				// blank form fields leave the stored values unchanged.
				if (map.containsKey("defectLevel") && Func.isNotEmpty(map.get("defectLevel").toString())) {
					updateWrapper.set(OperPhenomenonEntity::getDefectLevel, map.get("defectLevel").toString());
				}
				if (map.containsKey("planHours") && Func.isNotEmpty(map.get("planHours").toString())) {
					updateWrapper.set(OperPhenomenonEntity::getPlanHours, map.get("planHours").toString());
				}
				if (map.containsKey("planStartTime") && Func.isNotEmpty(map.get("planStartTime").toString())) {
					updateWrapper.set(OperPhenomenonEntity::getPlanStartTime, map.get("planStartTime").toString());
				}
				if (map.containsKey("planEndTime") && Func.isNotEmpty(map.get("planEndTime").toString())) {
					updateWrapper.set(OperPhenomenonEntity::getPlanEndTime, map.get("planEndTime").toString());
				}
				this.update(updateWrapper);
			} else if(Func.isNotEmpty(map.get("conclusionStatus"))){
				this.update(Wrappers.<OperPhenomenonEntity>lambdaUpdate()
				 .set(BaseEntity::getStatus, status)
				 .set(OperPhenomenonEntity::getConclusionStatus, map.get("conclusionStatus").toString())
				 .set(OperPhenomenonEntity::getConclusionPeople, AuthUtil.getUserId())
				 .set(OperPhenomenonEntity::getConclusionTime, new Date())
				 .set(OperPhenomenonEntity::getConclusion, map.get("conclusion").toString())
				 .set(OperPhenomenonEntity::getCheckHours, Integer.valueOf(map.get("checkHours").toString()))
				 .eq(OperPhenomenonEntity::getCheckProcessInstanceId, flow.getProcessInstanceId()));
				// 生成现象流程统计表数据
				this.genDefectStatistic(flow.getProcessInstanceId());
				// Re-read only to get the defect code for marking the FDP task finished.
				OperPhenomenonEntity phenomenon = this.getOne(Wrappers.<OperPhenomenonEntity>lambdaQuery().eq(OperPhenomenonEntity::getCheckProcessInstanceId, flow.getProcessInstanceId()));
				fdpTaskClient.updateFinishStatusByDefectCode(phenomenon.getDefectCode());
			}

		}
		return true;
	}

	/**
	 * Fetches the current row by id and returns it, throwing once discrimination is finished;
	 * callers use the returned row instead of their argument.
	 */
	private OperPhenomenonEntity checkDiscriminateStatus(Long id){
		OperPhenomenonEntity phenomenon = this.getOne(Wrappers.<OperPhenomenonEntity>lambdaQuery().eq(BaseEntity::getId, id));
		if(DefectConstant.DiscrStatusEnum.FINISH_STATUS.getStatus().equals(phenomenon.getDiscriminateStatus())){
			throw new ServiceException("该现象已经甄别");
		}
		return phenomenon;
	}


	/**
	 * Counts, for one day, defects created, those of them already handled, phenomena still
	 * awaiting discrimination, and phenomena solved that day. A blank date means today. Each count
	 * and list stays unset on the DTO when its query returns nothing.
	 */
	@Override
	public OperMainDefectDTO getTheDayDefectCount(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if(Func.isBlank(date)){
			date = sdf.format(new Date());
		}
		OperMainDefectDTO dto = new OperMainDefectDTO();
		// Only the yyyy-MM-dd form is accepted; anything else throws a DateTimeParseException. The
		// window is the start of that day up to, not including, the next day's start.
		LocalDate localDate = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
		LocalDateTime localDateTime = localDate.atStartOfDay();
		LocalDateTime afterDateTime = localDateTime.plusDays(1);
		log.info("查询开始时间为：{}；查询结束时间为：{}",localDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),afterDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		// The double-brace form creates an anonymous wrapper subclass whose initializer adds both
		// bounds on create time.
		List<OperDefectEntity> operDefectEntityList = defectService.list(new LambdaQueryWrapper<OperDefectEntity>(){{
			ge(OperDefectEntity::getCreateTime, localDateTime);
			lt(OperDefectEntity::getCreateTime, afterDateTime);
		}});
		if(CollectionUtil.isNotEmpty(operDefectEntityList)){
			// 今日生成的缺陷数量
			dto.setTotalDefectNum(operDefectEntityList.size());
			dto.setTotalDefectList(operDefectEntityList);
			// 获取当天处理完成的缺陷
			List<OperDefectEntity> handledDefectList = operDefectEntityList.stream().filter(o -> DefectConstant.DefectHandlerStatusEnum.FINISH_STATUS.getStatus().equals(o.getHandleStatus())).collect(Collectors.toList());
			// 当天处理完成的缺陷数
			dto.setHandledDefectNum(handledDefectList.size());
			dto.setHandledDefectList(handledDefectList);
		}
		// 当天未处理现象数量
		List<OperPhenomenonEntity> theDayUnDisposedDatas = this.list(new LambdaQueryWrapper<OperPhenomenonEntity>(){{
			eq(OperPhenomenonEntity::getDiscriminateStatus, DefectConstant.DiscrStatusEnum.INIT_STATUS.getStatus());
			ge(OperPhenomenonEntity::getCreateTime, localDateTime);
			lt(OperPhenomenonEntity::getCreateTime, afterDateTime);
		}});
		if(CollectionUtil.isNotEmpty(theDayUnDisposedDatas)){
			dto.setUnHandleDefectNum(theDayUnDisposedDatas.size());
			dto.setUnHandleDefectList(theDayUnDisposedDatas);
		}
		//当天消缺的现象
		List<OperPhenomenonEntity> theDaySolvedDatas = baseMapper.selectTheDaySolvedData(date);
		if(CollectionUtil.isNotEmpty(theDaySolvedDatas)){
			dto.setHandleDefectNum(theDaySolvedDatas.size());
			dto.setHandleDefectList(theDaySolvedDatas);
		}
		return dto;
	}

	/**
	 * Collects five daily phenomenon lists from mapper queries keyed by the date string (blank
	 * means today); every list except the handled one gets finder names filled in. Counts and
	 * lists stay unset when a query returns nothing.
	 */
	@Override
	public OperPhenomenonDTO getTheDayFlawCount(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if(Func.isBlank(date)){
			date = sdf.format(new Date());
		}
		OperPhenomenonDTO dto = new OperPhenomenonDTO();
		// 运行发现数量
		List<OperPhenomenonVO> theDaySunDatas = baseMapper.selectTheDaySunData(date);
		if(CollectionUtil.isNotEmpty(theDaySunDatas)){
			for(OperPhenomenonVO theDaySunData:theDaySunDatas){
				if(null != theDaySunData.getFinder()){
					// One remote user lookup per row with a finder; the lookup must return a user,
					// since getData().getName() is called directly.
					theDaySunData.setFinderName(userClient.userInfoById(theDaySunData.getFinder()).getData().getName());
				}
			}
			dto.setSunCount(theDaySunDatas.size());
			dto.setSunList(theDaySunDatas);
		}
		// 当天现象结论列表
		List<OperPhenomenonVO> theDayConclusions = baseMapper.selectTheDayConclusion(date);
		if(CollectionUtil.isNotEmpty(theDayConclusions)){
			for(OperPhenomenonVO theDaySunData:theDayConclusions){
				if(null != theDaySunData.getFinder()){
					theDaySunData.setFinderName(userClient.userInfoById(theDaySunData.getFinder()).getData().getName());
				}
			}
			dto.setConclusionCount(theDayConclusions.size());
			dto.setConclusionList(theDayConclusions);
		}
		//当天处理数量
		List<MainOperPhenomenonVo> theDayHandleDatas = baseMapper.selectTheDayHandleData(date);
		if(CollectionUtil.isNotEmpty(theDayHandleDatas)){
			dto.setHendleCount(theDayHandleDatas.size());
			dto.setHendleList(theDayHandleDatas);
		}
		// 当天筛查处理的现象
		List<OperPhenomenonVO> theDayScreenedDatas = baseMapper.selectTheDayScreenedData(date);
		if(CollectionUtil.isNotEmpty(theDayScreenedDatas)){
			for(OperPhenomenonVO theDaySunData:theDayScreenedDatas){
				if(null != theDaySunData.getFinder()){
					theDaySunData.setFinderName(userClient.userInfoById(theDaySunData.getFinder()).getData().getName());
				}
			}
			dto.setScreenedCount(theDayScreenedDatas.size());
			dto.setScreenedList(theDayScreenedDatas);
		}
		//当天筛查未处理的现象
		List<OperPhenomenonVO> theDayScreenedPhenomenonDatas = baseMapper.selectTheDayScreenedPhenomenonData(date);
		if(CollectionUtil.isNotEmpty(theDayScreenedPhenomenonDatas)){
			for(OperPhenomenonVO theDaySunData:theDayScreenedPhenomenonDatas){
				if(null != theDaySunData.getFinder()){
					theDaySunData.setFinderName(userClient.userInfoById(theDaySunData.getFinder()).getData().getName());
				}
			}
			dto.setScreenedPhenomenonCount(theDayScreenedPhenomenonDatas.size());
			dto.setScreenedPhenomenonList(theDayScreenedPhenomenonDatas);
		}
		return dto;
	}

	/**
	 * Passes the parameter map to the mapper query unchanged.
	 */
	@Override
	public List<Map<String, Object>> getPhenomenonConclusion(Map<String, Object> params) {
		return baseMapper.getPhenomenonConclusion(params);
	}

	/**
	 * Copies the phenomenon's same-named properties into a new statistics row, adds the actual
	 * times and disposal description from the defect with the same code, and saves it; each
	 * conclusion step adds one row.
	 */
	private void genDefectStatistic(String checkProcessInstanceId) {
		OperPhenomenonEntity phenomenon = this.getOne(Wrappers.<OperPhenomenonEntity>lambdaUpdate().eq(OperPhenomenonEntity::getCheckProcessInstanceId, checkProcessInstanceId));
		OperDefectStatisticsEntity statistics = BeanUtil.copy(phenomenon, OperDefectStatisticsEntity.class);
		OperDefectEntity defect = defectService.getOne(Wrappers.<OperDefectEntity>lambdaUpdate().eq(OperDefectEntity::getDefectCode, phenomenon.getDefectCode()));
		statistics.setActEndTime(defect.getActEndTime());
		statistics.setActStartTime(defect.getActStartTime());
		statistics.setDisposeDesc(defect.getDisposeDesc());
		statisticsService.save(statistics);
	}

	/**
	 * Joins the source code, a 14-digit yyyyMMddHHmmss timestamp and three random characters; two
	 * codes made in the same second differ only if those characters differ.
	 */
	@Override
	public String genCode(Object sourceCode) {
		DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
		return sourceCode.toString() + df.format(LocalDateTime.now()) + Func.random(3);
	}

	/**
	 * Starts the defectCheck process for a saved phenomenon: the business key uses the table name
	 * and the row id, and on success the instance id is written back so later steps can find the
	 * row by it. A failed start throws a ServiceException carrying the result code.
	 */
	public void startFlow(OperPhenomenonEntity entity) {
		User finder = UserCache.getUser(entity.getFinder());
		// A finder missing from the user cache leaves the name part of the process title empty.
		String finderName = finder==null?"":finder.getName();
		String sourceName = DictCache.getValue("defectSource", entity.getSourceCode());
		String processName = "【"+sourceName+"】"+finderName+" 发起的现象【" + entity.getDefectCode() + "】的问题甄别流程";
		// The finder must be non-null, which save ensures; the discriminator and conclusion
		// candidates are comma-joined task users, and either role having no users throws before
		// the process starts.
		Kv variables = Kv.create().set("createUser", TaskUtil.getTaskUser(entity.getFinder().toString()))
			.set("discriminator", getUserIdsByRoleAlias(entity.getTenantId(), entity.getCreateDept(), "discriminator"))
			.set("conclusion", getUserIdsByRoleAlias(entity.getTenantId(), entity.getCreateDept(), "conclusion"));
		R<BladeFlow> result = flowClient.startProcessInstanceContainNameByKey("defectCheck",
			FlowUtil.getBusinessKey("hzims_oper_phenomenon", String.valueOf(entity.getId())), processName, variables);
		if (result.isSuccess()) {
			BladeFlow flow = result.getData();
			log.debug("流程已启动,流程ID:" + flow.getProcessInstanceId());
			entity.setCheckProcessInstanceId(flow.getProcessInstanceId());
			this.updateById(entity);
		} else {
			throw new ServiceException("开启流程失败,code=" + result.getCode());
		}
	}

	/**
	 * Returns every user of the role in the department as task users, e.g. users 1 and 2 give
	 * "taskUser_1,taskUser_2"; a blank tenant falls back to the current user's tenant.
	 */
	public String getUserIdsByRoleAlias(String tenantId, Long deptId, String roleAlias) {
		if (Func.isEmpty(tenantId)) {
			tenantId = AuthUtil.getTenantId();
		}
		// 获取机构下该角色的用户
		List<User> userListByRoleAlias = userClient.relationUserListByRoleAlias(tenantId, deptId, roleAlias).getData();
		if (Func.isEmpty(userListByRoleAlias)) {
			throw new ServiceException("角色" + roleAlias + "下无用户，开启流程失败");
		}
		List<String> userIdsByRoleAlias = userListByRoleAlias.stream().map(o -> "taskUser_" + o.getId().toString()).collect(Collectors.toList());
		return String.join(",", userIdsByRoleAlias);
	}

	/**
	 * Same lookup as getUserIdsByRoleAlias but returns only the first user's id, in the order the
	 * user client returns them.
	 */
	public Long getUserIdByOrgRoleAlias(String tenantId, Long deptId, String roleAlias) {
		if (Func.isEmpty(tenantId)) {
			tenantId = AuthUtil.getTenantId();
		}
		// 获取机构下该角色的用户
		List<User> userListByRoleAlias = userClient.relationUserListByRoleAlias(tenantId, deptId, roleAlias).getData();
		if (Func.isEmpty(userListByRoleAlias)) {
			throw new ServiceException("角色" + roleAlias + "下无用户，自动甄别流程失败");
		}
		return userListByRoleAlias.get(0).getId();
	}

	/**
	 * Counts phenomena created by the listed departments between the two time strings, both ends
	 * included, and how many of them count as defects. With no phenomena both counts are 0 and
	 * totalIds stays unset.
	 */
	@Override
	public DutyDefectVO getDutyDefect(String startTime, String endTime, List<Long> deptList) {
		DutyDefectVO defectVO = new DutyDefectVO();
		List<OperPhenomenonEntity> operPhenomenonList = this.list(new LambdaQueryWrapper<OperPhenomenonEntity>() {{
			ge(BaseEntity::getCreateTime, startTime);
			le(BaseEntity::getCreateTime, endTime);
			in(BaseEntity::getCreateDept, deptList);
		}});
		if (CollectionUtil.isEmpty(operPhenomenonList)) {
			defectVO.setDefectSum(0);
			defectVO.setDefect(0);
			return defectVO;
		}
		// Comma-joined ids of all phenomena in the range, e.g. ids 5 and 9 give "5,9".
		defectVO.setTotalIds(operPhenomenonList.stream().map(BaseEntity::getId).filter(Func::isNotEmpty).map(id -> id.toString()).collect(Collectors.joining(",")));
		// 总现象数为现象表中本班次含有的现象
		defectVO.setDefectSum(operPhenomenonList.size());
		// 缺陷数为本班次现象中isDefect为0的数量或者conclusionStatus为1的数量
		List<Long> defectList = operPhenomenonList.stream().filter(o -> (Func.isNotEmpty(o.getIsDefect()) && o.getIsDefect() == 0) || "1".equals(o.getConclusionStatus())).map(BaseEntity::getId).collect(Collectors.toList());
		if (CollectionUtil.isEmpty(defectList)) {
			defectVO.setDefect(0);
			return defectVO;
		}
		defectVO.setDefect(defectList.size());
		return defectVO;
	}

	/**
	 * Delegates to the mapper's lookup by handling task id.
	 */
	@Override
	public OperPhenomenonEntity queryPhenomentByHandleTaskId(Long taskId) {
		return this.baseMapper.queryPhenomentByHandleTaskId(taskId);
	}

	/**
	 * Writes only the handle status, matched by id; returns false without touching the table when
	 * the status is blank or the id is null.
	 */
	@Override
	public boolean updatePhenomenonHandleStatus(OperPhenomenonEntity phenomenon){
		if(StringUtil.isBlank(phenomenon.getHandleStatus()) || null == phenomenon.getId())
			return false;
		return this.update(
			Wrappers.<OperPhenomenonEntity>lambdaUpdate()
			.set(OperPhenomenonEntity::getHandleStatus,phenomenon.getHandleStatus())
			.eq(OperPhenomenonEntity::getId,phenomenon.getId()));
	}
}
