/*
 * Persists maintenance tasks, runs each one through a workflow process, and builds reports from
 * the stored tasks. doSave stores the task, its materials and its detail items, then starts the
 * "access_task_execute" process and writes the returned instance id back onto the task.
 * doUpdateById and finishAccessTask move a task on by completing its current workflow step. Status
 * 4 also records statistics, books materials out of the warehouse and closes a linked defect flow.
 * The report methods read tasks by date range and department, group them by handler and count
 * completions, hours and defects found.
 */
package com.galladex.hzims.operational.access.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.galladex.hzims.message.fegin.IMessagePushClient;
import com.galladex.hzims.message.req.PushExtrasReq;
import com.galladex.hzims.operational.OperationalConstants;
import com.galladex.hzims.operational.access.constants.AccessConstants;
import com.galladex.hzims.operational.access.dto.OperAccessMaterialDTO;
import com.galladex.hzims.operational.access.dto.OperAccessStatisticsDTO;
import com.galladex.hzims.operational.access.dto.OperAccessTaskDTO;
import com.galladex.hzims.operational.access.dto.OperAccessTaskDetailDTO;
import com.galladex.hzims.operational.access.entity.OperAccessContentEntity;
import com.galladex.hzims.operational.access.entity.OperAccessMaterialEntity;
import com.galladex.hzims.operational.access.entity.OperAccessStatisticsEntity;
import com.galladex.hzims.operational.access.entity.OperAccessTaskDetailEntity;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.mapper.OperAccessTaskMapper;
import com.galladex.hzims.operational.access.service.IOperAccessContentService;
import com.galladex.hzims.operational.access.service.IOperAccessMaterialService;
import com.galladex.hzims.operational.access.service.IOperAccessStatisticsService;
import com.galladex.hzims.operational.access.service.IOperAccessTaskDetailService;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.operational.access.vo.OperAccessTaskVO;
import com.galladex.hzims.operational.access.wrapper.OperAccessTaskDetailWrapper;
import com.galladex.hzims.operational.access.wrapper.OperAccessTaskWrapper;
import com.galladex.hzims.operational.defect.constants.DefectConstant;
import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.mapper.OperPhenomenonMapper;
import com.galladex.hzims.operational.defect.service.IOperDefectService;
import com.galladex.hzims.operational.defect.service.IOperDefectStatisticsService;
import com.galladex.hzims.operational.report.vo.AccessReportVO;
import com.galladex.hzims.safeproduct.Constants;
import com.galladex.hzims.safeproduct.feign.IDangerSourceClient;
import com.galladex.hzims.spare.entity.SpRecordEntity;
import com.galladex.hzims.spare.feign.ISpareClient;
import com.galladex.hzims.vo.SafeCheckStatisticVO;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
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
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.flow.core.entity.BladeFlow;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.utils.FlowUtil;
import org.springblade.flow.core.utils.TaskUtil;
import org.springblade.flow.core.vo.ComleteTask;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

/**
 * 检修任务(OperAccessTask)表服务实现类
 */
@Service
@AllArgsConstructor
public class OperAccessTaskServiceImpl extends BaseServiceImpl<OperAccessTaskMapper, OperAccessTaskEntity> implements IOperAccessTaskService {
    private static final Logger log = LoggerFactory.getLogger(OperAccessTaskServiceImpl.class);
    /**
     * Workflow client used to start the task process, look up the pending step for a user and
     * complete steps; a failed call is turned into a ServiceException.
     */
    private final IFlowClient flowClient;
    private final IDangerSourceClient dangerSourceClient;
    private final IOperAccessTaskDetailService detailService;
    private final IOperAccessStatisticsService statisticsService;
    private final IOperAccessContentService contentService;
    /**
     * The same mapper type as the inherited baseMapper; custom queries such as pageCondition and
     * getAccessPlanByTaskId go through this field.
     */
    private final OperAccessTaskMapper mapper;
    private final IMessagePushClient messagePushClient;
    private final OperPhenomenonMapper operPhenomenonMapper;
    private final IUserClient userClient;
    /**
     * Spare-parts client; its warehouseOut call books each material out of stock when a task
     * reaches status 4.
     */
    private final ISpareClient assetsClient;
    private final IOperAccessMaterialService materialService;
    private final IOperDefectService defectService;
    private final IOperDefectStatisticsService defectStatisticsService;

    @Override
    @Transactional
    public R doSave(OperAccessTaskDTO req) {
        // The code is "TASK", a 14-digit timestamp, then a random number from 0 to 998 with no
        // zero padding, so a draw of 7 adds "7" rather than "007" and codes differ in length.
        req.setCode("TASK" + DateUtil.format(DateUtil.now(), "yyyyMMddHHmmss") + new DecimalFormat("###").format(RandomUtils.nextInt(0, 999)));
        // The incoming materials are copied into entity objects through a JSON round trip. Later
        // changes to these entities do not touch the DTOs on the request.
        List<OperAccessMaterialEntity> materialEntityList = JSONObject.parseArray(JSON.toJSONString(req.getAccessMaterials()), OperAccessMaterialEntity.class);
        // Everything below needs the generated id that save() puts on req. If the insert returns
        // false, no materials, details or process are created, but the method still reports "OK".
        if (super.save(req)) {
            if (CollectionUtil.isNotEmpty(materialEntityList)) {
                // The lambda changes each element in place, so materialEntityList itself carries
                // the cleared plan id and id and the new task id. With its id cleared, every
                // material is inserted as a new row instead of updating a plan's material.
                materialEntityList.stream().map(material -> {
                    material.setPlanId(null);
                    material.setId(null);
                    material.setTaskId(req.getId());
                    return material;
                }).collect(Collectors.toList());
                this.materialService.saveOrUpdateBatch(materialEntityList);
            }
            this.updateDetails(req.getId(), req.getAccessTaskDetails());
            // The business key combines the table name with the new task id. The process variables
            // name the handler and the current user as task users, so the first step is assigned
            // to the handler.
            R<BladeFlow> bladeFlowR = this.flowClient.startProcessInstanceContainNameByKey("access_task_execute", FlowUtil.getBusinessKey("hzims_oper_access_task", String.valueOf(req.getId())), req.getName(), new HashMap<String, Object>() {
                {
                    this.put("taskId", req.getId());
                    this.put("handler", TaskUtil.getTaskUser(req.getHandler().toString()));
                    this.put("creator", TaskUtil.getTaskUser(AuthUtil.getUserId().toString()));
                }
            });
            // The supplier throws ServiceException itself instead of returning a message. A failed
            // start or empty data therefore surfaces as ServiceException, and the process instance
            // id is never written.
            Assert.isTrue(bladeFlowR.isSuccess() && ObjectUtil.isNotEmpty((bladeFlowR).getData()), () -> {
                throw new ServiceException("保存检修任务失败，开启检修任务流程失败！");
            });
            String processInstanceId = ((BladeFlow) bladeFlowR.getData()).getProcessInstanceId();
            req.setProcessInstanceId(processInstanceId);
            // Only id and processInstanceId are set on this entity. The other fields stay null,
            // and MyBatis-Plus by default leaves null fields out of an update, so only that column
            // changes.
            super.updateById(new OperAccessTaskEntity() {
                {
                    this.setId(req.getId());
                    this.setProcessInstanceId(processInstanceId);
                }
            });
        }
        return R.success("OK");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public R doUpdateById(OperAccessTaskDTO req, ComleteTask comleteTask, Long handler) {
        // The request is written first and then read back, so the branches below work on the
        // stored row, including fields the request did not carry, such as planId and
        // processInstanceId. Status must be non-null, because the branches unbox it.
        super.updateById(req);
        OperAccessTaskEntity entity = super.getById(req.getId());
        // Status 4 closes the task: a one-time statistics row, warehouse out-booking of the
        // materials, completion of the workflow step and closure of any linked defect flow.
        if (req.getStatus().intValue() == 4) {
            List<OperAccessStatisticsEntity> statisticsList = this.statisticsService.list(new LambdaQueryWrapper<OperAccessStatisticsEntity>() {
                {
                    this.eq(OperAccessStatisticsEntity::getTaskId, req.getId());
                }
            });
            // A statistics row is created only when none exists for this task id, so repeating the
            // status-4 update does not duplicate it.
            if (CollectionUtil.isEmpty(statisticsList)) {
                OperAccessStatisticsDTO statisticsDTO = (OperAccessStatisticsDTO) BeanUtil.copy(entity, OperAccessStatisticsDTO.class);
                statisticsDTO.setId(null);
                statisticsDTO.setTaskId(entity.getId());
                statisticsDTO.setManager(entity.getHandler());
                // The content row is looked up by the task's own id. When one is found, its
                // library id becomes the statistics pid; otherwise pid keeps whatever the bean
                // copy set.
                OperAccessContentEntity accessContentEntity = (OperAccessContentEntity) this.contentService.getById(req.getId());
                if (ObjectUtil.isNotEmpty(accessContentEntity)) {
                    statisticsDTO.setPid(accessContentEntity.getLibraryId());
                }

                this.statisticsService.doSave(statisticsDTO);
            }

            if (CollectionUtil.isNotEmpty(req.getAccessMaterials())) {
                List<OperAccessMaterialDTO> materialDTOList = req.getAccessMaterials();

                // Each material is booked out one by one. A false result aborts with "出库失败", which
                // leaves later materials unbooked and skips the workflow step below.
                for (OperAccessMaterialDTO materialDTO : materialDTOList) {
                    SpRecordEntity recordEntity = new SpRecordEntity();
                    recordEntity.setSpBasicId(materialDTO.getSpBasicId());
                    recordEntity.setAmount(materialDTO.getNumber());
                    recordEntity.setWarehouseId(materialDTO.getWarehouseId());
                    recordEntity.setHandler(req.getHandler());
                    recordEntity.setCreateDept(req.getCreateDept());
                    recordEntity.setCreateUser(req.getCreateUser());
                    Boolean result = this.assetsClient.warehouseOut(recordEntity);
                    if (!result) {
                        throw new ServiceException("出库失败");
                    }

                    materialDTO.setTaskId(entity.getId());
                    materialDTO.setPlanId(entity.getPlanId());
                }
            }

            // The step is completed and the defect flow is closed before the step's own result is
            // checked. A failed flowResult therefore throws only after finishDefectFlow has run.
            R flowResult = this.flowClient.completeTask(comleteTask);
            this.finishDefectFlow(entity);
            if (!flowResult.isSuccess()) {
                throw new ServiceException(flowResult.getMsg());
            }
        } else if (req.getStatus().intValue() == 2) {
            this.updateMaterials(entity.getPlanId(), entity.getId(), req.getAccessMaterials());
            this.completeTask(comleteTask, handler, entity.getProcessInstanceId(), entity.getCreateDept());
        } else if (req.getStatus().intValue() == 3) {
            // The ticket id is cleared with an explicit set on an update wrapper, because
            // updateById skips null fields and could not write the null.
            LambdaUpdateWrapper<OperAccessTaskEntity> updateWrapper = new LambdaUpdateWrapper<>();
            updateWrapper.set(OperAccessTaskEntity::getTicketId, null);
            updateWrapper.eq(OperAccessTaskEntity::getId, entity.getId());
            super.update(updateWrapper);
            R result = this.flowClient.completeTask(comleteTask);
            if (!result.isSuccess()) {
                throw new ServiceException(result.getMsg());
            }
        }

        // Any other status stops after the plain field update, with no workflow call.
        return R.data("操作成功！");
    }

    @Override
    public R<OperAccessTaskVO> detail(Long id) {
        // The row must exist, since the wrapper result is dereferenced at once.
        OperAccessTaskVO detail = OperAccessTaskWrapper.build().entityVO(super.getById(id));
        if (Func.isNotEmpty(detail.getSafeInfos())) {
            // safeInfos holds comma-separated danger-source ids. For "3,8", details receives the
            // array ["3","8"].
            detail.setDangerSources(this.dangerSourceClient.details(detail.getSafeInfos().split(",")));
        }
        detail.setDetails(OperAccessTaskDetailWrapper.build().listVO(this.detailService.list(new LambdaQueryWrapper<OperAccessTaskDetailEntity>() {
            {
                this.eq(OperAccessTaskDetailEntity::getTaskId, id);
            }
        })));
        // The materials are fetched by task id alone, with a null plan filter.
        detail.setAccessMaterials(this.materialService.getList(null, String.valueOf(id)));
        if (Func.isNotEmpty(id)) {
            // The plan name comes from the plan this task belongs to. When no plan row comes back,
            // planName keeps the wrapper's value.
            OperAccessTaskVO operAccessTaskVO = mapper.getAccessPlanByTaskId(id.toString());
            if (ObjectUtil.isNotEmpty(operAccessTaskVO)) {
                detail.setPlanName(operAccessTaskVO.getPlanName());
            }
        }
        return R.data(detail);
    }

    @Override
    public R<IPage<OperAccessTaskVO>> list(OperAccessTaskDTO req, Query query) {
        // pageCondition receives the page object and fills its paging totals. Its rows are then
        // turned into view objects with their extra display fields and put back on the same page.
        IPage<OperAccessTaskVO> page = Condition.getPage(query);
        List<OperAccessTaskVO> data = this.mapper.pageCondition(page, req);
        page.setRecords(OperAccessTaskWrapper.build().listVOExtras(data));
        return R.data(page);
    }

    @Override
    public List<OperAccessTaskEntity> getByEmCode(String emCode, List<String> list) {
        return this.baseMapper.selectByEmCode(emCode, list);
    }

    @Override
    public List<AccessReportVO> getAccessTaskByDisposer(LocalDate startDate, LocalDate endDate, List<Long> deptIdList) {
        List<AccessReportVO> inspectOrAccessReportVOList = new ArrayList<>();

        // Both date bounds are inclusive and compared against the planned start time. Only tasks
        // created by the listed departments are read.
        List<OperAccessTaskEntity> operAccessTaskEntityList = super.list(new LambdaQueryWrapper<OperAccessTaskEntity>() {
            {
                this.ge(OperAccessTaskEntity::getPlanStartTime, startDate);
                this.le(OperAccessTaskEntity::getPlanStartTime, endDate);
                this.in(OperAccessTaskEntity::getCreateDept, deptIdList);
            }
        });

        // Tasks are grouped by handler. groupingBy throws on a null key, so every task in range
        // must have a handler, and each handler also needs an entry in UserCache for the name
        // lookup.
        Map<Long, List<OperAccessTaskEntity>> mapByDisposer = operAccessTaskEntityList.stream().collect(Collectors.groupingBy(operAccessTaskEntity -> operAccessTaskEntity.getHandler()));
        mapByDisposer.forEach((userId, list) -> {
            AccessReportVO accessReportVO = new AccessReportVO();
            accessReportVO.setUserName(UserCache.getUser(userId).getName());
            accessReportVO.setData(list);
            //设置完成情况
            List<OperAccessTaskEntity> finishList = list.stream().filter(operAccessTaskEntity -> {
                return 4 == operAccessTaskEntity.getStatus().intValue();
            }).collect(Collectors.toList());

            accessReportVO.setCompleteNum(finishList.size());
            accessReportVO.setCompleteSituation(finishList.size() + "");

            List<OperAccessTaskEntity> immatureList = list.stream().filter(operAccessTaskEntity -> {
                return 4 != operAccessTaskEntity.getStatus().intValue();
            }).collect(Collectors.toList());
            accessReportVO.setIncompleteNum(immatureList.size());
            accessReportVO.setIncompleteSituation(immatureList.size() + "");
            //实际完成工时
            int hours = list.stream().filter(operAccessTaskEntity -> operAccessTaskEntity.getActHours() != null).collect(Collectors.summingInt(OperAccessTaskEntity::getActHours));
            accessReportVO.setHours(hours);
            //查询登记缺陷的数量
            List<OperPhenomenonEntity> operPhenomenonEntityList = operPhenomenonMapper.selectList(new LambdaQueryWrapper<OperPhenomenonEntity>() {
                {
                    this.eq(OperPhenomenonEntity::getFinder, userId);
                    this.ge(OperPhenomenonEntity::getFindTime, startDate);
                    this.le(OperPhenomenonEntity::getFindTime, endDate);
                    this.eq(OperPhenomenonEntity::getSourceCode, DefectConstant.DefectSourceEnum.JX.getStatus());
                }
            });

            accessReportVO.setFindProblemCount(operPhenomenonEntityList.size());
            inspectOrAccessReportVOList.add(accessReportVO);
        });
        return inspectOrAccessReportVOList;
    }

    @Override
    public List<AccessReportVO> getAccessTaskByDisposer(Map<String,Object> params) {
        // Both dates must be strings in yyyy-MM-dd form, or parsing throws. deptId is cast
        // unchecked and must already hold a list of department ids.
        LocalDate startDate = LocalDate.parse(params.get("startDate").toString(),DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        LocalDate endDate = LocalDate.parse(params.get("endDate").toString(),DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        List<Long> deptIdList = (List<Long>)params.get("deptId");

        return this.getAccessTaskByDisposer(startDate,endDate,deptIdList);
    }

    @Override
    public List<Map<String, Object>> getAccessConclusion(Map<String, Object> params) {
        return mapper.getAccessConclusion(params);
    }

    @Override
    public List<OperAccessTaskEntity> getAccessTask(String startTime, String endTime, List<Long> list) {
        return this.baseMapper.selectAccessTask(startTime, endTime, list);
    }

    /**
     * 更新任务项清单
     *
     * @param taskId
     * @param details
     */
    @Transactional(rollbackFor = Exception.class)
    public void updateDetails(long taskId, List<OperAccessTaskDetailDTO> details) {
        // An empty or null list returns at once and leaves the existing items untouched.
        // updateMaterials instead treats an empty list as "remove all".
        if (CollectionUtils.isEmpty(details)) {
            return;
        }
        List<OperAccessTaskDetailEntity> existsDetails = detailService.list(new LambdaQueryWrapper<OperAccessTaskDetailEntity>() {
            {
                this.eq(OperAccessTaskDetailEntity::getTaskId, taskId);
                this.eq(OperAccessTaskDetailEntity::getIsDeleted, 0L);
            }
        });
        // This syncs the stored items to the incoming list. Existing {1,2,3} with incoming ids {2,
        // null, 9} soft-deletes 1 and 3, updates 2, and saves both the null-id item and 9 as new
        // items.
        Set<Long> detailIds = details.stream().filter(o -> o.getId() != null).map(BaseEntity::getId).collect(Collectors.toSet());
        List<Long> ids = existsDetails.stream().filter(o -> !detailIds.contains(o.getId())).map(BaseEntity::getId).collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(ids)) {
            detailService.deleteLogic(ids);
        }
        Set<Long> existsIds = existsDetails.stream().map(BaseEntity::getId).collect(Collectors.toSet());
        for (OperAccessTaskDetailDTO req : details) {
            req.setTaskId(taskId);
            // An id that is not among this task's live items cannot be updated here. Like a
            // missing id, it goes through doSave.
            if (req.getId() == null) {
                detailService.doSave(req);
            } else if (req.getId() != null && existsIds.contains(req.getId())) {
                detailService.updateById(req);
            } else {
                detailService.doSave(req);
            }
        }
    }

    /**
     * 更新任务物资清单
     *
     * @param planId
     * @param taskId
     * @param materials
     */
    @Transactional(rollbackFor = Exception.class)
    public void updateMaterials(long planId, long taskId, List<OperAccessMaterialDTO> materials) {
        // Null or empty input becomes an empty list. The sync below then soft-deletes every live
        // task-level material of this task.
        if (CollectionUtils.isEmpty(materials)) {
            materials = new ArrayList<>();
        }
        // Only rows with a null plan id are read, matching how doSave and the code below store
        // task materials. Rows that still carry a plan id are neither deleted nor updated here.
        List<OperAccessMaterialEntity> existsDetails = this.materialService.list(new LambdaQueryWrapper<OperAccessMaterialEntity>() {
            {
                // 任务物资保存时不带计划ID（见 doSave）
                this.isNull(OperAccessMaterialEntity::getPlanId);
                this.eq(OperAccessMaterialEntity::getTaskId, taskId);
                this.eq(OperAccessMaterialEntity::getIsDeleted, 0L);
            }
        });
        // Live rows whose ids are absent from the request are soft-deleted. Existing {5,6} with
        // incoming {6, new} deletes 5.
        Set<Long> detailIds = materials.stream().filter(o -> o.getId() != null).map(BaseEntity::getId).collect(Collectors.toSet());
        List<Long> ids = existsDetails.stream().filter(o -> !detailIds.contains(o.getId())).map(BaseEntity::getId).collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(ids)) {
            this.materialService.deleteLogic(ids);
        }
        if (CollectionUtil.isNotEmpty(materials)) {
            // The DTOs are copied through JSON into entities. saveOrUpdateBatch then updates
            // entries that keep an id and inserts those without one, all tied to this task with
            // the plan id cleared.
            List<OperAccessMaterialEntity> materialEntityList = JSONArray.parseArray(JSON.toJSONString(materials), OperAccessMaterialEntity.class);
            materialEntityList.forEach(material -> {
                material.setPlanId(null);
                material.setTaskId(taskId);
            });
            this.materialService.saveOrUpdateBatch(materialEntityList);
        }
    }

    /**
     * 完成任务
     *
     * @param accessTaskDTO
     * @return
     */
    @Override
    public R finishAccessTask(OperAccessTaskDTO accessTaskDTO) {
        // The id must refer to an existing task, since the result is used without a null check.
        OperAccessTaskEntity taskEntity = getById(accessTaskDTO.getId());
        // Status 2 is set directly here. This matches the doUpdateById branch for 2, with the
        // current user as handler for the workflow step.
        taskEntity.setStatus(2);
        taskEntity.setActHours(accessTaskDTO.getActHours());
        if (this.updateById(taskEntity)) {
            this.updateMaterials(taskEntity.getPlanId(), taskEntity.getId(), accessTaskDTO.getAccessMaterials());
            ComleteTask comleteTask = new ComleteTask();
            comleteTask.setProcessInstanceId(taskEntity.getProcessInstanceId());
            // The flag, pass and comment are filled before completeTask. completeTask then adds
            // the task id of the current user's pending step and the reviewer variable.
            comleteTask.setFlag("ok");
            comleteTask.setPass(true);
            comleteTask.setComment("执行任务完成，进行下一步流程");
            this.completeTask(comleteTask, AuthUtil.getUserId(), taskEntity.getProcessInstanceId(), taskEntity.getCreateDept());
        }
        return R.success("操作成功");
    }

    @Override
    public SafeCheckStatisticVO getAccessTaskCheck(String startDate, String endDate, Long dept) {
        SafeCheckStatisticVO vo = new SafeCheckStatisticVO();
        // Only finished tasks (status 4) count, created within the inclusive range by the single
        // given department. The statistic is just the size of that list.
        List<OperAccessTaskEntity> taskEntityList = this.list(Wrappers.<OperAccessTaskEntity>lambdaQuery()
                .eq(OperAccessTaskEntity::getStatus, 4)
                .ge(OperAccessTaskEntity::getCreateTime, startDate)
                .le(OperAccessTaskEntity::getCreateTime, endDate)
                .eq(OperAccessTaskEntity::getCreateDept, dept));

        vo.setProjectType(Constants.SafeCheckProjectEnum.ACCESS_TASK.getType());
        vo.setProjectTypeName(Constants.SafeCheckProjectEnum.ACCESS_TASK.getName());
        vo.setTotal(taskEntityList.size());

        return vo;
    }


    @SuppressWarnings("rawtypes")
    private void completeTask(ComleteTask comleteTask, Long handler, String processInstanceId, Long deptId) {
        // With a handler, the pending step assigned to "taskUser_<handler>" in this process is
        // looked up and its ids copied onto comleteTask. Without one, the caller must have filled
        // those ids.
        if (ObjectUtil.isNotEmpty(handler)) {
            String taskUser = StringUtil.format("{}_{}", new Object[]{"taskUser", String.valueOf(handler)});
            R<BladeFlow> bladeFlowR = this.flowClient.getTaskByProcessInstanceIdAndUserId(processInstanceId, taskUser);
            if (bladeFlowR.isSuccess() && ObjectUtil.isNotEmpty((bladeFlowR).getData())) {
                comleteTask.setProcessInstanceId(processInstanceId);
                comleteTask.setTaskId(((BladeFlow) bladeFlowR.getData()).getTaskId());
            } else {
                throw new ServiceException("获取检修任务工作流任务失败");
            }
        }
        // The reviewers are users of the given department holding the role alias "reviewer". A
        // failed lookup aborts before the step is completed.
        R<List<User>> userListR = this.userClient.relationUserListByRoleAlias(AuthUtil.getTenantId(), deptId, "reviewer");
        if (!userListR.isSuccess()) {
            throw new ServiceException(userListR.getMsg());
        }

        if (ObjectUtil.isNotEmpty((userListR).getData())) {
            // User ids 11 and 12 become "taskUser_11,taskUser_12". When the list is empty, no
            // variables are set and comleteTask keeps any it already had.
            String reviewer = (String) userListR.getData().stream().map((user) -> {
                return StringUtil.format("{}_{}", new Object[]{"taskUser", String.valueOf(user.getId())});
            }).collect(Collectors.joining(","));
            Map<String, Object> variables = new HashMap(1);
            variables.put("reviewer", reviewer);
            comleteTask.setVariables(variables);
        }
        R result = flowClient.completeTask(comleteTask);
        if (!result.isSuccess()) {
            throw new ServiceException(result.getMsg());
        }
    }

    private void finishDefectFlow(OperAccessTaskEntity accessTaskEntity) {
        // Runs only when the task is linked to a phenomenon. That record must exist, since it is
        // updated without a null check.
        if (Func.isNotEmpty(accessTaskEntity.getPhenomenonId())) {
            OperPhenomenonEntity operPhenomenonEntity = this.operPhenomenonMapper.selectById(accessTaskEntity.getPhenomenonId());
            operPhenomenonEntity.setHandleStatus("6");
            this.operPhenomenonMapper.updateById(operPhenomenonEntity);
            String processInstanceId = operPhenomenonEntity.getCheckProcessInstanceId();
            // Only the first defect with the phenomenon's defect code is updated. It gets the end
            // time, the task's actual hours as text, status "6" and the task description as its
            // disposal note.
            OperDefectEntity operDefectEntity = (OperDefectEntity) this.defectService.getOne(Wrappers.<OperDefectEntity>lambdaQuery().eq(OperDefectEntity::getDefectCode, operPhenomenonEntity.getDefectCode()).last("limit 1;"));
            if (ObjectUtil.isNotEmpty(operDefectEntity)) {
                operDefectEntity.setActEndTime(new Date());
                operDefectEntity.setActHours(ObjectUtil.isNotEmpty(accessTaskEntity.getActHours()) ? accessTaskEntity.getActHours().toString() : null);
                operDefectEntity.setHandleStatus("6");
                operDefectEntity.setDisposeDesc(accessTaskEntity.getDescripiton());
                defectService.updateById(operDefectEntity);
            }
            ComleteTask comleteTask = new ComleteTask();
            comleteTask.setProcessInstanceId(processInstanceId);
            // The step is looked up for the current user, so whoever completes the maintenance
            // task must also hold the pending step of the phenomenon's check process.
            R<BladeFlow> bladeFlowR = this.flowClient.getTaskByProcessInstanceIdAndUserId(processInstanceId, "taskUser_" + AuthUtil.getUserId());
            Assert.isTrue(bladeFlowR.isSuccess() && ObjectUtil.isNotEmpty((bladeFlowR).getData()), () -> {
                throw new ServiceException("当前操作人获取消缺任务失败");
            });
            comleteTask.setTaskId(((BladeFlow) bladeFlowR.getData()).getTaskId());
            comleteTask.setComment("审批通过工作流结束");
            comleteTask.setFlag("ok");
            comleteTask.setPass(true);
            Map<String, Object> variables = new HashMap(1);
            // The conclusion users come from the defect's department, or from the phenomenon's
            // department when no defect row was found. An empty result aborts with "获取问题定论人失败".
            R<List<User>> listR = userClient.relationUserListByRoleAlias(AuthUtil.getTenantId(),ObjectUtil.isNotEmpty(operDefectEntity) ? operDefectEntity.getCreateDept() : operPhenomenonEntity.getCreateDept(),"conclusion");
            Assert.isTrue(listR.isSuccess() && ObjectUtil.isNotEmpty(listR.getData()), ()->{
                throw new ServiceException("获取问题定论人失败");
            });
            String conclusion = listR.getData().stream().map(user ->{
                return "taskUser_" + user.getId();
            }).collect(Collectors.joining(","));
            variables.put("conclusion", conclusion);
            comleteTask.setVariables(variables);
            // The result of this call is not inspected here, unlike the other completeTask calls
            // in this class.
            this.flowClient.completeTask(comleteTask);


        }
    }

    /**
     * Fills the fixed title, type, classification and alert text on the given request, then sends
     * it to the task's handler under the task's tenant, department and creator. The handler must
     * be non-null, since it is converted to a string.
     */
    private void pushHandleMessage(OperAccessTaskDTO operAccessTaskDTO, PushExtrasReq req) {
        req.setTitle("检修");
        req.setType("7");
        req.setBusinessClassify(OperationalConstants.MessageClassifyEnum.MESSAGE_REMINDSY.getVal());
        req.setPushAlert(AccessConstants.AccessProcessEnum.ACCESS_BACKLOG.getMsg());
        log.info("--------消息推送开始----------");
        this.messagePushClient.sendMessage(operAccessTaskDTO.getHandler().toString(), req, operAccessTaskDTO.getTenantId(), operAccessTaskDTO.getCreateDept(), operAccessTaskDTO.getCreateUser());
        log.info("消息推送人为：{}，推送消息为：{}", operAccessTaskDTO.getHandler().toString(), AccessConstants.AccessProcessEnum.ACCESS_BACKLOG.getMsg());
        log.info("--------消息推送成功----------");
    }
}
