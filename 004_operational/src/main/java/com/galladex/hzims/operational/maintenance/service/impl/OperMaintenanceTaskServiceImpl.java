/*
 * Manages daily maintenance tasks and the reports built from them. It saves tasks with a generated
 * code, loads them with their danger sources, pages them through optional filters, and completes
 * or deletes them together with their workflow process instances. It also groups tasks by disposer
 * into per-person reports and counts regular work and finished tasks for safety-check statistics.
 * Queries use MyBatis-Plus lambda wrappers on the inherited mapper, and the statistics count
 * status 5 as finished. Workflow calls run before the local row is written, so a failed flow call
 * throws and the row is left unchanged.
 */
package com.galladex.hzims.operational.maintenance.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.google.common.collect.Lists;
import com.galladex.hzims.operational.defect.constants.DefectConstant;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.mapper.OperPhenomenonMapper;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceTaskDTO;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzims.operational.maintenance.mapper.OperMaintenanceTaskMapper;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenanceTaskVO;
import com.galladex.hzims.operational.maintenance.vo.RegularWorkVO;
import com.galladex.hzims.operational.maintenance.wrapper.OperMaintenanceTaskWrapper;
import com.galladex.hzims.operational.report.vo.MaintenanceReportVO;
import com.galladex.hzims.safeproduct.Constants;
import com.galladex.hzims.safeproduct.feign.IDangerSourceClient;
import com.galladex.hzims.vo.SafeCheckStatisticVO;

import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.RandomUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.vo.ComleteTask;
import org.springblade.flow.core.vo.EndVo;
import org.springblade.system.cache.DictCache;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 日常作业维护服务接口实现
 **/
@Service
@AllArgsConstructor
public class OperMaintenanceTaskServiceImpl extends BaseServiceImpl<OperMaintenanceTaskMapper, OperMaintenanceTaskEntity> implements IOperMaintenanceTaskService {
	private static final Logger log = LoggerFactory.getLogger(OperMaintenanceTaskServiceImpl.class);
	/**
	 * Lombok's all-args constructor injects every final field below.
	 */
	private final IDangerSourceClient dangerSourceClient;
	/**
	 * Only the conclusion query uses this mapper; the other queries go through the inherited
	 * baseMapper or the base service methods.
	 */
	private final OperMaintenanceTaskMapper operMaintenanceTaskMapper;
	private final OperPhenomenonMapper operPhenomenonMapper;
	private final IFlowClient flowClient;
	private final IUserClient userClient;

	@Override
	public R doSave(OperMaintenanceTaskDTO req) {
		// RandomUtils.nextInt(0, 999) excludes its upper bound, so the suffix ranges from 000 to
		// 998.
		req.setTaskCode(this.genTaskCode(RandomUtils.nextInt(0, 999)));
		return R.status(super.save(req));
	}


	@Override
	public R<OperMaintenanceTaskEntity> detail(Long id) {
		OperMaintenanceTaskVO detail = OperMaintenanceTaskWrapper.build().entityVO(super.getById(id));
		// The safo field holds comma-separated danger-source ids. The remote lookup runs only when
		// that field is non-blank.
		if (StringUtil.isNotBlank(detail.getSafo())) {
			detail.setDangerSources(dangerSourceClient.details(detail.getSafo().split(",")));
		}
		return R.data(detail);
	}

	@Override
	public R<IPage<OperMaintenanceTaskVO>> list(OperMaintenanceTaskDTO req, Query query) {

		// An anonymous subclass with an instance initializer builds the conditions. Each filter is
		// added only when its request field is set, and newest dispose time comes first.
		Wrapper<OperMaintenanceTaskEntity> queryWrapper = new LambdaQueryWrapper<OperMaintenanceTaskEntity>() {{
			orderByDesc(OperMaintenanceTaskEntity::getDisposeTime);
			if (StringUtil.isNotBlank(req.getTaskIds())) {
				// The id string is split into string values. For example, "12,15" becomes an id IN
				// ('12','15') condition.
				in(BaseEntity::getId, Lists.newArrayList(req.getTaskIds().split(",")));
			}

			if (req.getRefLibraryId() != null) {
				eq(OperMaintenanceTaskEntity::getRefLibraryId, req.getRefLibraryId());
			}

			//流程实例ID
			if (StringUtils.isNotBlank(req.getProcessInstanceId())) {
				eq(OperMaintenanceTaskEntity::getProcessInstanceId, req.getProcessInstanceId());
			}

			//处理人
			if (req.getDisposer() != null) {
				// The disposer column can hold several comma-separated user ids, as the statistics
				// below parse it. A LIKE therefore matches any disposer string that contains the
				// value.
				like(OperMaintenanceTaskEntity::getDisposer, req.getDisposer());
			}

			//工作内容
			if (StringUtils.isNotBlank(req.getContent())) {
				like(OperMaintenanceTaskEntity::getContent, req.getContent());
			}

			//状态
			if (req.getStatus() != null) {
				eq(OperMaintenanceTaskEntity::getStatus, req.getStatus());
			}

			if (req.getTitle() != null) {
				like(OperMaintenanceTaskEntity::getTitle, req.getTitle());
			}

			if (req.getTaskType() != null) {
				eq(OperMaintenanceTaskEntity::getTaskType, req.getTaskType());
			}
			// When the flag equals 1, only tasks whose ticket id is null are kept. Any other value
			// adds no ticket condition.
			if (req.getExcludeNullTicket() != null && req.getExcludeNullTicket() == 1L) {
				isNull(OperMaintenanceTaskEntity::getTicketId);
			}

			// Both time bounds are strict, so tasks disposed exactly at the start or end time are
			// not returned.
			if (!StringUtil.isEmpty(req.getStartTime())) {
				gt(OperMaintenanceTaskEntity::getDisposeTime, req.getStartTime());
			}
			if(!StringUtil.isEmpty(req.getEndTime())){
				lt(OperMaintenanceTaskEntity::getDisposeTime, req.getEndTime());
			}
			if(!CollectionUtils.isEmpty(req.getDeptIds())){
				in(BaseEntity::getCreateDept,req.getDeptIds());
			}

		}};
		// The raw IPage lets the entity records be replaced by the VOs that the wrapper builds.
		IPage pages = super.page(Condition.getPage(query), queryWrapper);
		pages.setRecords(OperMaintenanceTaskWrapper.build().listVO(pages.getRecords()));
		return R.data(pages);
	}


	@Override
	public String genTaskCode(Integer num) {
		// The timestamp has 14 digits and the number is padded to three. For example, num 7 adds
		// "007", giving a 17-character code.
		return DateUtil.format(DateUtil.now(), "yyyyMMddHHmmss") + new DecimalFormat("000").format(num);
	}

	@Override
	public List<OperMaintenanceTaskEntity> getByEmCode(String emCode, List<String> aliasList) {
		return baseMapper.selectByEmCode(emCode, aliasList);
	}

	@Override
	public List<MaintenanceReportVO> getMaintenanceStatisticsByDisposer(LocalDate startDate, LocalDate endDate, List<Long> deptIdList) {
		List<MaintenanceReportVO> maintenanceReportVOList = new ArrayList<>();

		// Both date bounds are inclusive here, unlike the strict bounds in the paged list.
		List<OperMaintenanceTaskEntity> operMaintenanceTaskEntityList = baseMapper.selectList(new LambdaQueryWrapper<OperMaintenanceTaskEntity>() {
			{
				ge(OperMaintenanceTaskEntity::getDisposeTime, startDate);
				le(OperMaintenanceTaskEntity::getDisposeTime, endDate);
				in(BaseEntity::getCreateDept, deptIdList);
			}
		});

		/**
		 * 将数据按处理人分类统计
		 */
		if (CollectionUtil.isNotEmpty(operMaintenanceTaskEntityList)) {
			// Tasks are grouped by the whole disposer string, and blank disposers are dropped. As
			// a result, "1,2" and "2,1" form separate groups.
			Map<String, List<OperMaintenanceTaskEntity>> map = operMaintenanceTaskEntityList.stream().filter(o -> StringUtils.isNotBlank(o.getDisposer())).collect(Collectors.groupingBy(OperMaintenanceTaskEntity::getDisposer));
			map.forEach((k, v) -> {
				MaintenanceReportVO maintenanceReportVO = new MaintenanceReportVO();

				// Every comma-separated part must parse as a long, or Long.parseLong throws
				// NumberFormatException.
				List<Long> userIdList = Arrays.asList(k.split(",")).stream().map(o -> Long.parseLong(o)).collect(Collectors.toList());
				// Unknown users contribute an empty name while keeping their separator. For
				// example, ids 3 and 9, with 9 missing from the cache, give "name-of-3,".
				String userName = userIdList.stream().map(userId -> {
					User user = UserCache.getUser(userId);
					return Optional.ofNullable(user).map(User::getName).orElse("");
				}).collect(Collectors.joining(","));

				maintenanceReportVO.setOperMaintenanceTaskEntityList(v);
				maintenanceReportVO.setUserName(userName);
				// Status 5 counts as complete, and every other status counts as incomplete in the
				// second pass below.
				List<OperMaintenanceTaskEntity> finishTask = v.stream().filter(o -> 5 == o.getStatus()).collect(Collectors.toList());
				// Finished tasks are grouped by type code to build one text line per type, in the
				// form "label:count\r\n".
				Map<String, List<OperMaintenanceTaskEntity>> finishTaskGroupByType = finishTask.stream().collect(Collectors.groupingBy(OperMaintenanceTaskEntity::getTypeCode));
				AtomicReference<String> finishSituation = new AtomicReference<>("");
				finishTaskGroupByType.forEach((TypeCode, TypeList) -> {
					try {
						// If the dictionary returns null for a code, concat throws
						// NullPointerException. The catch then leaves that type out of the
						// completion text.
						finishSituation.set(finishSituation.get().concat(DictCache.getValue("maintenance_type_code", TypeCode)).concat(":").concat(TypeList.size() + "").concat("\r\n"));
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
				});
				maintenanceReportVO.setCompleteNum(finishTask.size());
				maintenanceReportVO.setCompleteSituation(finishSituation.get());

				List<OperMaintenanceTaskEntity> immatureTask = v.stream().filter(o -> 5 != o.getStatus()).collect(Collectors.toList());
				Map<String, List<OperMaintenanceTaskEntity>> immatureTaskTaskGroupByType = immatureTask.stream().collect(Collectors.groupingBy(OperMaintenanceTaskEntity::getTypeCode));
				AtomicReference<String> immatureTaskSituation = new AtomicReference<>("");
				// Builds the same label-and-count text for the unfinished tasks.
				immatureTaskTaskGroupByType.forEach((TypeCode, TypeList) ->
					immatureTaskSituation.set(immatureTaskSituation.get().concat(DictCache.getValue("maintenance_type_code", TypeCode)).concat(":").concat(TypeList.size() + "").concat("\r\n")));

				maintenanceReportVO.setIncompleteNum(immatureTask.size());
				maintenanceReportVO.setIncompleteSituation(immatureTaskSituation.get());

				/**
				 * 发现问题数量
				 */
				List<OperPhenomenonEntity> operPhenomenonEntityList = operPhenomenonMapper.selectList(new LambdaQueryWrapper<OperPhenomenonEntity>() {
					{
						// Runs one defect query per disposer group. It counts defects found by any
						// of the group's users, from the daily-maintenance source, within the same
						// dates and departments.
						in(OperPhenomenonEntity::getFinder, userIdList);
						eq(OperPhenomenonEntity::getSourceCode, DefectConstant.DefectSourceEnum.RCWH.getStatus());
						ge(OperPhenomenonEntity::getFindTime, startDate);
						le(OperPhenomenonEntity::getFindTime, endDate);
						in(OperPhenomenonEntity::getCreateDept, deptIdList);
					}
				});
				maintenanceReportVO.setFindProblemNum(operPhenomenonEntityList.size());

				// Sums the hours over every task of the group, finished or not.
				int actHoursSum =
					v.stream().collect(Collectors.summingInt(OperMaintenanceTaskEntity::getHours));

				maintenanceReportVO.setHours(actHoursSum);

				/**
				 * 运维数量统计
				 */
				maintenanceReportVO.setCount(v.size());

				maintenanceReportVOList.add(maintenanceReportVO);


			});
		}

		return maintenanceReportVOList;
	}

	@Override
	public List<MaintenanceReportVO> getMaintenanceStatisticsByDisposer(Map<String, Object> params) {
		// The params must carry "startDate" and "endDate" as yyyy-MM-dd strings. The "deptId"
		// value is cast without a check to a list of longs.
		LocalDate startDate = LocalDate.parse(params.get("startDate").toString(), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
		LocalDate endDate = LocalDate.parse(params.get("endDate").toString(), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
		List<Long> deptIdList = (List<Long>) params.get("deptId");
		return getMaintenanceStatisticsByDisposer(startDate, endDate, deptIdList);
	}

	@Override
	public List<Map<String, Object>> getMaintenanceConclusion(Map<String, Object> params) {
		return operMaintenanceTaskMapper.getMaintenanceConclusion(params);
	}

	@Override
	public List<OperMaintenanceTaskEntity> getMaintenanceTask(String startTime, String endTime, List<Long> deptIds) {
		return baseMapper.selectMaintenanceTask(startTime,endTime, deptIds);
	}


    /**
     * 单条任务完成并提交
     *
     * @param req          任务
     * @param completeTask 流程信息
     * @return 更新结果
     */
    @Override
	@Transactional
    public R completeTask(OperMaintenanceTaskDTO req, ComleteTask completeTask) {
		// For status 3 or 4, the workflow needs the archiver candidates. These are the users
		// holding the maintainArchiver role in the task's creating department.
		if (req.getStatus() == 3 || req.getStatus() == 4) {
			R<List<User>> userListR = userClient.relationUserListByRoleAlias(AuthUtil.getTenantId(), req.getCreateDept(), "maintainArchiver");
			if (!userListR.isSuccess() || CollectionUtil.isEmpty(userListR.getData())) {
				throw new ServiceException("获取maintainArchiver角色下的用户为空或失败");
			} else {
				// Each user id gets a "taskUser_" prefix and the ids are comma-joined. For
				// example, users 11 and 12 give "taskUser_11,taskUser_12".
				String leaders = userListR.getData().stream()
					.map(user ->
						"taskUser_".concat(user.getId().toString())
					).collect(Collectors.joining(","));
				log.info("获取角色下的人员为：{}", leaders);
				// A null or empty variables map is replaced so that the put below has a map to
				// write into.
				if (CollectionUtil.isEmpty(completeTask.getVariables())) {
					completeTask.setVariables(new HashMap<>());
				}
				completeTask.getVariables().put("maintainArchiver", leaders);
			}
		}
        // The flow step completes first. On failure the ServiceException stops the method before
        // updateById, and @Transactional rolls back.
        R complete = flowClient.completeTask(completeTask);
        if (!complete.isSuccess()) {
            throw new ServiceException(complete.getMsg());
        }
        return R.status(this.updateById(req));
    }

	@Override
	@Transactional
	public R deleteTaskBatch(List<Long> taskIdList) {
		// Each id is handled in order. Returning from the lambda skips null ids and tasks without
		// a process instance without raising an error.
		taskIdList.forEach(taskId -> {
			EndVo endVo = new EndVo();
			if (Func.isEmpty(taskId)) {
				return;
			}
			OperMaintenanceTaskEntity taskEntity = this.getById(taskId);
			if (ObjectUtil.isEmpty(taskEntity) || ObjectUtil.isEmpty(taskEntity.getProcessInstanceId())) {
				return;
			}
			//删除流程实例
			R r = flowClient.delProcessInstanceById(taskEntity.getProcessInstanceId(),"删除日常维护任务");
			// A failed instance deletion throws, which stops the remaining ids. The transaction
			// rolls back the rows already removed in this call.
			if (!r.isSuccess()) {
				throw new ServiceException(r.getMsg());
			}
			// The row is removed only after its process instance has been deleted.
			removeById(taskId);
		});
		return R.success("删除成功！");
	}

	@Override
	public RegularWorkVO getDutyRegularWork(String start, String end, List<Long> deptId) {
		RegularWorkVO regularWorkVO = new RegularWorkVO();
		List<OperMaintenanceTaskEntity> regularWorkList = this.list(
			new LambdaQueryWrapper<OperMaintenanceTaskEntity>() {{
				// Selects tasks of type code "05" disposed within the inclusive range and
				// belonging to the given departments.
				ge(OperMaintenanceTaskEntity::getDisposeTime, start)
					.le(OperMaintenanceTaskEntity::getDisposeTime, end)
					.eq(OperMaintenanceTaskEntity::getTypeCode, "05")
					.in(OperMaintenanceTaskEntity::getCreateDept, deptId);
			}});
		// With no matches, both counts are set to zero and mainTaskIds stays unset.
		if (CollectionUtil.isEmpty(regularWorkList)) {
			regularWorkVO.setRegularWorkSum(0);
			regularWorkVO.setRegularWork(0);
			return regularWorkVO;
		}
		// Joins the ids of all matched tasks, finished or not. For example, tasks 4 and 7 give
		// "4,7".
		String mainTaskIds = regularWorkList.stream().map(OperMaintenanceTaskEntity::getId).map(id -> id.toString()).collect(Collectors.joining(","));
		regularWorkVO.setMainTaskIds(mainTaskIds);
		regularWorkVO.setRegularWorkSum(regularWorkList.size());
		// Only status-5 tasks count toward the finished figure.
		List<OperMaintenanceTaskEntity> regularWorkFinishList = regularWorkList.stream().filter(o -> 5 == o.getStatus()).collect(Collectors.toList());
		if (CollectionUtil.isEmpty(regularWorkFinishList)) {
			regularWorkVO.setRegularWork(0);
			return regularWorkVO;
		}
		regularWorkVO.setRegularWork(regularWorkFinishList.size());
		return regularWorkVO;
	}

	@Override
	public SafeCheckStatisticVO getMaintenanceTaskCheck(String startDate, String endDate, Long dept) {
		// Counts finished tasks of a single department within the inclusive date range. Only the
		// total and the project type fields are filled in.
		List<OperMaintenanceTaskEntity> taskEntityList = this.list(Wrappers.<OperMaintenanceTaskEntity>lambdaQuery()
			.eq(OperMaintenanceTaskEntity::getStatus, 5)
			.eq(OperMaintenanceTaskEntity::getCreateDept, dept)
			.ge(OperMaintenanceTaskEntity::getDisposeTime, startDate)
			.le(OperMaintenanceTaskEntity::getDisposeTime, endDate));
		SafeCheckStatisticVO vo = new SafeCheckStatisticVO();
		vo.setProjectType(Constants.SafeCheckProjectEnum.MAINTENANCE_TASK.getType());
		vo.setProjectTypeName(Constants.SafeCheckProjectEnum.MAINTENANCE_TASK.getName());
		vo.setTotal(taskEntityList.size());
		return vo;
	}
}
