/*
 * Manages maintenance plans and their approval workflow. It saves a plan with its material and
 * content child rows, lists and details plans, and exports a plan as a Word document. handlePlan
 * branches on the submitted status: 1 starts an approval process and moves the plan to 2; 2
 * applies the reviewer's decision (3 on rejection, 4 on approval); 3 re-syncs edited children and
 * resubmits at 2. On approval, each content row becomes a saved maintenance task, added to three
 * Redis sorted sets and optionally linked to a ticket made from a template. The first task also
 * advances a linked phenomenon's defect process.
 */
package com.galladex.hzims.operational.access.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.message.req.PushExtrasReq;
import com.galladex.hzims.operational.access.constants.AccessConstants;
import com.galladex.hzims.operational.access.dto.OperAccessContentDTO;
import com.galladex.hzims.operational.access.dto.OperAccessMaterialDTO;
import com.galladex.hzims.operational.access.dto.OperAccessPlanDTO;
import com.galladex.hzims.operational.access.dto.OperAccessPlanListDTO;
import com.galladex.hzims.operational.access.dto.OperAccessTaskDTO;
import com.galladex.hzims.operational.access.dto.OperAccessTaskDetailDTO;
import com.galladex.hzims.operational.access.entity.OperAccessContentDetailEntity;
import com.galladex.hzims.operational.access.entity.OperAccessContentEntity;
import com.galladex.hzims.operational.access.entity.OperAccessMaterialEntity;
import com.galladex.hzims.operational.access.entity.OperAccessPlanEntity;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.mapper.OperAccessPlanMapper;
import com.galladex.hzims.operational.access.service.IOperAccessContentDetailService;
import com.galladex.hzims.operational.access.service.IOperAccessContentService;
import com.galladex.hzims.operational.access.service.IOperAccessMaterialService;
import com.galladex.hzims.operational.access.service.IOperAccessPlanService;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.operational.access.vo.OperAccessContentDetailVO;
import com.galladex.hzims.operational.access.vo.OperAccessContentVO;
import com.galladex.hzims.operational.access.vo.OperAccessPlanVO;
import com.galladex.hzims.operational.access.wrapper.OperAccessContentDetailWrapper;
import com.galladex.hzims.operational.access.wrapper.OperAccessContentWrapper;
import com.galladex.hzims.operational.access.wrapper.OperAccessPlanWrapper;
import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.mapper.OperPhenomenonMapper;
import com.galladex.hzims.operational.defect.service.IOperDefectService;
import com.galladex.hzims.operational.util.WordUtils;
import com.galladex.hzims.ticket.constants.TicketConstants;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketTemplateEntity;
import com.galladex.hzims.ticket.workTicket.feign.IWorkTicketTemplateClient;

import java.text.DecimalFormat;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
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
import org.springblade.core.tool.support.Kv;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.flow.core.entity.BladeFlow;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.utils.FlowUtil;
import org.springblade.flow.core.utils.TaskUtil;
import org.springblade.flow.core.vo.ComleteTask;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
@RequiredArgsConstructor
public class OperAccessPlanServiceImpl extends BaseServiceImpl<OperAccessPlanMapper, OperAccessPlanEntity> implements IOperAccessPlanService {

    private static final Logger log = LoggerFactory.getLogger(OperAccessPlanServiceImpl.class);
    /**
     * Used only by exportWord, which writes the rendered document into this response.
     */
    private final HttpServletResponse httpServletResponse;
    /**
     * Starts the plan approval process and completes the plan's workflow tasks in handlePlan.
     */
    private final IFlowClient flowClient;
    private final IEmInfoClient emInfoClient;
    private final IOperAccessMaterialService materialService;
    private final IOperAccessContentService contentService;
    private final IOperAccessContentDetailService contentDetailService;
    private final IOperAccessTaskService taskService;
    private final IOperDefectService defectService;
    private final OperPhenomenonMapper phenomenonMapper;
    private final IUserClient userClient;
    /**
     * Raw template; it stores whole OperAccessTaskDTO objects as sorted-set members, scored by
     * epoch seconds.
     */
    private final RedisTemplate redisTemplate;
    private final IWorkTicketTemplateClient templateClient;
    /**
     * A second flow client, used only by defectAccessTask to find and complete the defect process
     * task, separate from the plan's own process.
     */
    private final IFlowClient processClient;

    /**
     * Name of the sorted set that holds each generated task scored by its planned end time, the
     * same score the fixed ":end" set uses.
     */
    @Value("${hzims.operation.access.task-key}")
    private String taskKey;

    /**
     * The code is "PLAN", the current time to the second, then a random number from 0 to 998 with
     * no zero padding. For example, a random 7 gives a suffix of "7" and 123 gives "123", so code
     * lengths vary.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public R doSave(OperAccessPlanDTO req) {
        //生成巡检计划CODE
        req.setCode("PLAN"+ DateUtil.format(DateUtil.now(),"yyyyMMddHHmmss") + new DecimalFormat("###").format(RandomUtils.nextInt(0,999)));

        // The plan row is saved first so that its generated id exists before the child rows are
        // written against it.
        super.save(req);
        updateMaterials(req.getId(),req.getAccessMaterials());
        updateContents(req.getId(),req.getAccessContents());
        // Re-reads the stored plan row, so the response has the database-filled fields but none of
        // the child lists.
        return R.data( super.getById(req.getId()));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public R doUpdateById(OperAccessPlanDTO req) {
        // Children are fully re-synced after the row update. A null or empty list makes the sync
        // treat the submission as empty, which logically deletes every stored child of that kind
        // for this plan.
        super.updateById(req);
        updateMaterials(req.getId(),req.getAccessMaterials());
        updateContents(req.getId(),req.getAccessContents());
        return R.success("OK");
    }

    /**
     * Workflow entry point. The entity carries the status it is in now, and the task carries the
     * process task to complete.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void handlePlan(OperAccessPlanDTO entity, ComleteTask task) {
        // 调用详情接口获取值
        OperAccessPlanVO planVo = detail(entity.getId()).getData();
        // 记录处理前的状态，各分支会修改实体状态
        Integer status = entity.getStatus();
        // The original status is kept in a local because each branch overwrites the entity's
        // status. A null status fails on unboxing before any branch runs.
        switch (status){
            case 1:
                // 发起流程（提交审批）1-2 保存，启动流程（设置 DTO 对象关联 processInstanceId）
                this.planDraft(entity);
                break;
            case 2:
                // 流程审批（修改计划流程 完成、重新编制 退回）
                this.supervisorReview(entity,task,planVo);
                break;
            case 3:
                // 重新编制计划，再次提交审批
                this.adjustmentPlan(entity,task);
                break;
            default: throw new IllegalStateException("Unexpected status: " + status);
        }
        // Persists the new status, process instance id and times set by the branch. Any later
        // exception, including one from completing the task, rolls this back under the
        // transaction.
        updateById(entity);
        // 计划草稿直接保存
        if(1 == status.intValue()){
            return;
        }
        // Completes the task with any variables the branch added, such as creator on rejection or
        // accessManager on resubmission.
        flowClient.completeTask(task);
    }

    /**
     * 计划草稿，开启流程前校验，相关
     * @param entity
     */
    private void planDraft(OperAccessPlanDTO entity){
        // 获取【检修管理员】用户
        List<User> list = getAliasUser(AuthUtil.getTenantId(), entity.getCreateDept(),"accessManager");
        // With no reviewer users, the method stops before starting a process, so the plan stays a
        // draft.
        if(CollectionUtil.isEmpty(list)){
            throw new ServiceException("请先添加检修计划审核人角色用户！");
        }
        // Each reviewer becomes a "taskUser_<id>" candidate. For example, users 5 and 9 give
        // "taskUser_5,taskUser_9" as the accessManager variable.
        List<String> userList = list.stream().map(o -> "taskUser_" + o.getId().toString()).collect(Collectors.toList());

        String processKey = "access_plan_examine";
        String businessKey = FlowUtil.getBusinessKey("hzims_oper_access_task", String.valueOf(entity.getId()));
        String processName =  entity.getName();
        Kv variables = Kv.create().set("accessManager", String.join(",", userList)).set("planId",entity.getId());
        R<BladeFlow> result = flowClient.startProcessInstanceContainNameByKey(processKey, businessKey, processName, variables);
        // Both a successful response and non-empty data are required. Otherwise the same
        // missing-reviewer message is thrown and the transaction rolls back.
        if ((result.isSuccess()) && (!ObjectUtil.isEmpty(result.getData()))) {
            // 开启流程成功
            String processInstanceId = result.getData().getProcessInstanceId();
            entity.setProcessInstanceId(processInstanceId);
            entity.setStatus(2); // 草稿->待审批
            // The actual start time is set only when none was recorded before.
            if(ObjectUtil.isEmpty(entity.getActStartTime())) {
                entity.setActStartTime(DateUtil.now());
            }
        } else {
            // 开启流程失败
            throw new ServiceException("请先添加检修计划审核人角色用户！");
        }
    }

    /**
     * 通过 角色别名及租户和部门ID获取用户
     * @param tenantId
     * @param deptId
     * @param alias
     * @return
     */
    public List<User> getAliasUser(String tenantId, Long deptId, String alias){
        // A blank tenant falls back to the current user's tenant.
        if (Func.isEmpty(tenantId)) {
            tenantId = AuthUtil.getTenantId();
        }
        R<List<User>> result = userClient.relationUserListByRoleAlias(tenantId,deptId,alias);
        // Only a failed remote call throws. A successful call may still return an empty or null
        // list, which each caller checks itself.
        if (!result.isSuccess()) {
            throw new ServiceException("查询角色用户信息失败！");
        }
        return result.getData();
    }

    /**
     * 审批退回、完成
     * @param entity
     * @param task
     * @param planVo
     */
    private void supervisorReview(OperAccessPlanDTO entity,ComleteTask task,OperAccessPlanVO planVo) {
        // The task must carry a Boolean "pass" variable. A missing map or missing value fails on
        // cast or unboxing before any status change.
        Map<String,Object> map = task.getVariables();
        Boolean isPass = ((Boolean) map.get("pass"));
        // 判断审批是否通过 pass：true、false
        if (!isPass) {
            // 审批不通过，退回
            String creator = TaskUtil.getTaskUser(planVo.getCreateUser().toString());
            map.put("creator",creator);
            task.setVariables(map);
            entity.setStatus(3); // 审批中->审批退回
        } else {
            // 审批通过，获取缺陷，开始巡检任务
            OperPhenomenonEntity phenomenon = phenomenonMapper.queryPhenomentByHandleTaskId(planVo.getId());
            startAccessTaskProcess(planVo, phenomenon);
            // The end time is stamped only on approval. The task generation above must succeed
            // first, or the whole approval rolls back.
            entity.setActEndTime(DateUtil.now());
            entity.setStatus(4); // 审批中->审批通过
        }
    }

    /**
     * 审批通过后，开始巡检任务
     * @param planVo
     * @param phenomenon
     */
    private void startAccessTaskProcess(OperAccessPlanVO planVo,OperPhenomenonEntity phenomenon) {
        // A plan with no content rows cannot be approved. The exception aborts the approval, and
        // the plan status and process stay unchanged.
        List<OperAccessContentVO> list = planVo.getAccessContents();
        if(CollectionUtil.isEmpty(list)){
            throw new ServiceException("检修计划未添加检修任务信息！");
        }
        //根据各检修内容生成检修任务
        for (OperAccessContentVO item : list) {
            // Fields are copied from the content row and then overridden with plan-level values:
            // creator, process definition, handler taken from the content's manager, plan and
            // content ids, and status 0.
            OperAccessTaskDTO task = BeanUtil.copy(item, OperAccessTaskDTO.class);
            task.setCreateTime(new Date());
            task.setCreateUser(planVo.getCreateUser());
            task.setProcDefId(planVo.getProcDefId());
            task.setHandler(item.getManager());
            task.setPlanId(planVo.getId());
            task.setContentId(item.getId());
            task.setEmCode(item.getEmCode());
            task.setPhenomenonId((ObjectUtil.isNotEmpty(phenomenon) ? phenomenon.getId() : null));
            task.setStatus(0);
            // Each content detail becomes one task detail that carries the detail VO as its value.
            // A content row with no details gives an empty list, not null.
            List<OperAccessTaskDetailDTO> accessTaskDetails = new ArrayList<>();
            if(CollectionUtil.isNotEmpty(item.getAccessContentDetails())){
                List<OperAccessContentDetailVO> accessContentDetails = item.getAccessContentDetails();
                for(OperAccessContentDetailVO accessContentDetail: accessContentDetails){
                    OperAccessTaskDetailDTO operAccessTaskDetailDTO = new OperAccessTaskDetailDTO();
                    operAccessTaskDetailDTO.setValue(accessContentDetail);
                    accessTaskDetails.add(operAccessTaskDetailDTO);
                }
            }
            task.setAccessTaskDetails(accessTaskDetails);
            // Every task receives its own copy of all the plan's materials, not a per-content
            // share.
            if(CollectionUtil.isNotEmpty(planVo.getAccessMaterials())){
                task.setAccessMaterials(planVo.getAccessMaterials().stream().map(o -> BeanUtil.copy(o, OperAccessMaterialDTO.class)).collect(Collectors.toList()));
            }
            // The task id used below for the Redis entries and ticket generation is read back from
            // the DTO after this save.
            R result = taskService.doSave(task);
            if(result.isSuccess()){
                // Identity comparison with the first element, so the defect process step runs at
                // most once per plan: for the first content row, and only if its task saved.
                if(item == list.get(0)){
                    defectAccessTask(planVo, task, phenomenon);
                }
                //添加至ZSet
                LocalDateTime startTime = com.galladex.hzims.common.utils.DateUtil.DateToLocalDateTime(task.getPlanStartTime());
                LocalDateTime endTime = com.galladex.hzims.common.utils.DateUtil.DateToLocalDateTime(task.getPlanEndTime());

                // The same task object goes into three sets: taskKey and the ":end" set are scored
                // by planned end, and the ":begin" set by planned start.
                redisTemplate.opsForZSet().add(taskKey,task,endTime.toEpochSecond(ZoneOffset.of("+8")));
                redisTemplate.opsForZSet().add("hzims:operation:access:task:begin",task,startTime.toEpochSecond(ZoneOffset.of("+8")));
                redisTemplate.opsForZSet().add("hzims:operation:access:task:end",task,endTime.toEpochSecond(ZoneOffset.of("+8")));

            }
            //根据模板生成票据
            if(ObjectUtil.isNotEmpty(item.getTicketTemplateId())){
                log.info("参数为：{}，{}，{}，{}",item.getTicketTemplateId(),task.getId().toString(),item.getEmCode(),item.getEmName());
                R<List<WorkTicketInfoEntity>> saveTicketResult = templateClient.generateTicketByTemplateId(item.getTicketTemplateId(),task.getId().toString(),item.getEmCode(),item.getEmName(),item.getName());
                if(!saveTicketResult.isSuccess()){
                    throw new ServiceException("检修计划根据模板生成票据失败");
                }
                // Only the first ticket returned by the template client is linked to the task row.
                taskService.update(Wrappers.<OperAccessTaskEntity>lambdaUpdate().set(OperAccessTaskEntity::getTicketId,saveTicketResult.getData().get(0).getId()).eq(OperAccessTaskEntity::getId,task.getId()));
            }
        }
    }

    /**
     * Moves a linked phenomenon's check process forward to the new maintenance handler. It is
     * called once, with the first saved task.
     */
    private void defectAccessTask(OperAccessPlanVO planVo, OperAccessTaskDTO accessTask, OperPhenomenonEntity phenomenon) {
        Long previousHandleUser = planVo.getCreateUser(); // 创建人（结束任务通知）
        // The handle task id stored on the phenomenon is taken from the first content row's id.
        Long handleTaskId = planVo.getAccessContents().get(0).getId(); // 缺陷下一流程 handleTaskId（检修任务 id）
        Long handle = accessTask.getHandler(); // 缺陷下一流程 handle（检修人员 id）
        //存在缺陷，完成缺陷流程并更新缺陷处理状态
        if (ObjectUtil.isNotEmpty(phenomenon)) {
            String processInstanceId = phenomenon.getCheckProcessInstanceId();
            //完成缺陷流程
            R<BladeFlow> result = processClient.getTaskByProcessInstanceIdAndUserId(processInstanceId,"taskUser_"+previousHandleUser);
            if (!result.isSuccess() || ObjectUtil.isEmpty(result.getData())) {
                throw new ServiceException("获取缺陷流程失败！");
            }
            ComleteTask task = new ComleteTask();
            task.setTaskId(result.getData().getTaskId());
            task.setProcessInstanceId(processInstanceId);
            // The "ok" flag and the handler variable "taskUser_<handler>" send the defect
            // process's next step to the first task's handler.
            task.setFlag("ok");
            task.setComment("检修计划审批完成！");
            Map<String, Object> variables = new HashMap<>();
            variables.put("handler", "taskUser_"+handle);
            task.setVariables(variables);
            processClient.completeTask(task);
            //更新缺陷表中报警设备处理状态
            phenomenon.setHandler(handle);//缺陷下一流程 handle
            // The phenomenon row and the plan's defect row get the same handle status, so both
            // tables show the same state.
            phenomenon.setHandleStatus("7");//待检修
            phenomenon.setHandleTaskId(handleTaskId);
            phenomenonMapper.updateById(phenomenon);
            // The defect row is chosen by the plan's defectId, not through the phenomenon.
            defectService.update(Wrappers.<OperDefectEntity>lambdaUpdate().set(OperDefectEntity::getHandleStatus,"7").eq(OperDefectEntity::getId,planVo.getDefectId()));
        }
    }

    /**
     * 重新编制计划
     * @param entity 本次提交信息
     * @param task 流程任务实例
     */
    private void adjustmentPlan(OperAccessPlanDTO entity,ComleteTask task) {
        // Unlike updateMaterials, an empty submitted list leaves the stored materials alone. Only
        // a non-empty list triggers deletion and upsert.
        if(CollectionUtil.isNotEmpty(entity.getAccessMaterials())){
            List<Long> materialIdList = entity.getAccessMaterials().stream().map(BaseEntity::getId).filter(ObjectUtil::isNotEmpty).collect(Collectors.toList());
            List<OperAccessMaterialEntity> delMaterialList = materialService.list(new LambdaQueryWrapper<OperAccessMaterialEntity>() {{
                eq(OperAccessMaterialEntity::getPlanId,entity.getId());
                // When no submitted row has an id, the notIn filter is skipped, so every stored
                // material of the plan is deleted and all submitted rows are inserted as new.
                if(CollectionUtil.isNotEmpty(materialIdList)){
                    notIn(OperAccessMaterialEntity::getId,materialIdList);
                }
            }});
            // 删除已经不需要的（数据库存在，本次提交不存在）
            if(CollectionUtil.isNotEmpty(delMaterialList)){
                materialService.deleteLogic(delMaterialList.stream().map(BaseEntity::getId).collect(Collectors.toList()));
            }
            if(CollectionUtil.isNotEmpty(entity.getAccessMaterials())){
                // DTOs are converted to entities by a fastjson round trip. The planId is taken
                // from each submitted row as it is, not forced to this plan.
                List<OperAccessMaterialEntity> materialEntityList = JSONArray.parseArray(JSONArray.toJSONString(entity.getAccessMaterials()),OperAccessMaterialEntity.class);
                // 增加、修改检修材料及工具
                materialService.saveOrUpdateBatch(materialEntityList);
            }
        }
        // Content rows follow the same rule: they are deleted when missing from a non-empty
        // submission, then saved or updated in one batch.
        if(CollectionUtil.isNotEmpty(entity.getAccessContents())){
            List<Long> contentIdList = entity.getAccessContents().stream().map(BaseEntity::getId).filter(ObjectUtil::isNotEmpty).collect(Collectors.toList());
            List<OperAccessContentEntity> delContentList = contentService.list(new LambdaQueryWrapper<OperAccessContentEntity>() {{
                eq(OperAccessContentEntity::getPlanId,entity.getId());
                if(CollectionUtil.isNotEmpty(contentIdList)){
                    notIn(OperAccessContentEntity::getId,contentIdList);
                }
            }});
            // 删除已经不需要的（数据库存在，本次提交不存在）
            if(CollectionUtil.isNotEmpty(delContentList)){
                contentService.deleteLogic(delContentList.stream().map(BaseEntity::getId).collect(Collectors.toList()));
            }
            if(CollectionUtil.isNotEmpty(entity.getAccessContents())){
                List<OperAccessContentEntity> materialEntityList = JSONArray.parseArray(JSONArray.toJSONString(entity.getAccessContents()),OperAccessContentEntity.class);
                // 增加、修改检修内容
                contentService.saveOrUpdateBatch(materialEntityList);
            }
        }

        // 获取【检修管理员】用户
        List<User> list = getAliasUser(AuthUtil.getTenantId(), entity.getCreateDept(),"accessManager");
        if(CollectionUtil.isEmpty(list)){
            throw new ServiceException("请先添加检修计划审核人角色用户！");
        }
        List<String> userList = list.stream().map(o -> "taskUser_" + o.getId().toString()).collect(Collectors.toList());
        // Adds to the task's existing variable map, which must not be null, so the variables the
        // caller supplied are kept.
        Map<String,Object> variables = task.getVariables();
        variables.put("accessManager",  String.join(",", userList));
        task.setVariables(variables);

        // 设置状态，审批退回->审批中
        entity.setStatus(2);
    }

    @Override
    public R<OperAccessPlanVO> detail(Long id) {
        // Builds the full view: plan row, its materials, its content rows (wrapped with the
        // equipment client), and each content's details.
        OperAccessPlanVO detail = OperAccessPlanWrapper.build().entityVO(super.getById(id));
        // Materials are fetched by the plan id as a string, with no second filter.
        detail.setAccessMaterials(materialService.getList(String.valueOf(id),null));
        detail.setAccessContents(OperAccessContentWrapper.build(emInfoClient)
                .listVO(contentService.list(new LambdaQueryWrapper<OperAccessContentEntity>(){{
            eq(OperAccessContentEntity::getPlanId,id);
        }})));
        // Issues one detail query per content row.
        for(OperAccessContentVO content : detail.getAccessContents()){
            content.setAccessContentDetails(OperAccessContentDetailWrapper.build()
                    .listVO(contentDetailService.list(new LambdaQueryWrapper<OperAccessContentDetailEntity>(){{
                eq(OperAccessContentDetailEntity::getContentId,content.getId());
            }})));
        }
        return R.data(detail);
    }

    @Override
    public void exportWord(Long id) {
        OperAccessPlanVO detail = detail(id).getData();
        // Renders the full detail view through the named template into the response, with a file
        // name built from a fixed prefix and the plan id.
        WordUtils.download(httpServletResponse, "hzims_operational_access_plan.ftl", "巡检计划"+id, detail);
    }

    @Override
    public R<IPage<OperAccessPlanVO>> list(OperAccessPlanListDTO req, Query query) {
        // Filters are added in an anonymous subclass's initializer, and only for non-blank or
        // non-empty request fields. Results are sorted newest first.
        Wrapper<OperAccessPlanEntity> queryWrapper = new LambdaQueryWrapper<OperAccessPlanEntity>(){{
            orderByDesc(BaseEntity::getCreateTime);
            // Code and name use substring matching. Manager, tech lead, status and handle status
            // use exact matches.
            if(StringUtils.isNotBlank(req.getCode())){
                like(OperAccessPlanEntity::getCode, req.getCode());
            }
            if(StringUtils.isNotBlank(req.getName())){
                like(OperAccessPlanEntity::getName, req.getName());
            }
            if(StringUtils.isNotBlank(req.getGradeCode())){
                // A comma-separated grade code becomes an IN list. For example, "A,B" matches
                // grade A or B.
                in(OperAccessPlanEntity::getGradeCode, req.getGradeCode().split(","));
            }
            if(ObjectUtil.isNotEmpty(req.getManager())){
                eq(OperAccessPlanEntity::getManager, req.getManager());
            }
            if(ObjectUtil.isNotEmpty(req.getTechLead())){
                eq(OperAccessPlanEntity::getTechLead, req.getTechLead());
            }
            if(ObjectUtil.isNotEmpty(req.getStatus())) {
                eq(OperAccessPlanEntity::getStatus, req.getStatus());
            }
            if(StringUtils.isNotBlank(req.getHandleStatus())) {
                eq(OperAccessPlanEntity::getHandleStatus, req.getHandleStatus());
            }
        }};
        // Raw IPage, so the entity records can be replaced with their VOs on the same page object.
        IPage pages = super.page(Condition.getPage(query), queryWrapper);
        // 转换为VO
        pages.setRecords(OperAccessPlanWrapper.build().listVO(pages.getRecords()));
        return R.data(pages);
    }

    /**
     * 获取检修任务需要的材料
     * @param taskId 巡检任务ID
     * @return
     */
    @Override
    public R<List<OperAccessMaterialEntity>> getMaterialsByTaskId(Long taskId){
        OperAccessTaskEntity taskEntity = taskService.getById(taskId);
        // A missing task gives a failure response rather than an exception.
        if(ObjectUtil.isEmpty(taskEntity)){
            return R.fail("未获取到相关任务");
        }
        // Returns plan-level materials only: rows of the task's plan whose taskId is null.
        List<OperAccessMaterialEntity> materialList = materialService.list(new LambdaQueryWrapper<OperAccessMaterialEntity>(){{
            eq(OperAccessMaterialEntity::getPlanId,taskEntity.getPlanId());
            isNull(OperAccessMaterialEntity::getTaskId);
        }});
        return R.data(materialList);
    }

    /**
     * Syncs a plan's materials with a submitted list. For example, stored ids {1,2,3} and a
     * submission of [{id:2},{id:null}] delete 1 and 3, update 2 and insert the new row.
     */
    public void updateMaterials(long planId,List<OperAccessMaterialDTO> materials){
        if (CollectionUtils.isEmpty(materials)){
            materials = new ArrayList<>();
        }
        // 查询出所有原先存在的检修材料
        List<OperAccessMaterialEntity> existsDetails = materialService.list(new LambdaQueryWrapper<OperAccessMaterialEntity>(){{
            eq(OperAccessMaterialEntity::getPlanId,planId);
            // Only undeleted rows are compared, so rows already logically deleted are never
            // deleted again.
            eq(BaseEntity::getIsDeleted, 0L);
        }});
        Set<Long> detailIds = materials.stream().filter(o-> o.getId() != null).map(BaseEntity::getId).collect(Collectors.toSet());
        List<Long> ids = existsDetails.stream().filter(o -> !detailIds.contains(o.getId())).map(BaseEntity::getId).collect(Collectors.toList());
        // 删除已经不需要的（数据库存在，本次提交不存在）
        if (!CollectionUtils.isEmpty(ids)){
            materialService.deleteLogic(ids);
        }
        // 增加、修改检修材料及工具
        for(OperAccessMaterialDTO req: materials){
            // The planId is forced on every submitted row, so all of them attach to this plan
            // whatever they carried.
            req.setPlanId(planId);
            if(req.getId() == null){
                materialService.doSave(req);
            }else {
                materialService.updateById(req);
            }
        }
    }

    /**
     * Same diff as updateMaterials, applied to content rows. Existing rows go through the content
     * service's doUpdateById instead of a plain updateById.
     */
    public void updateContents(long planId, List<OperAccessContentDTO> contents){
        if (CollectionUtils.isEmpty(contents)){
            contents = new ArrayList<>();
        }
        // 查询出所有原先存在的检修内容
        List<OperAccessContentEntity> existsDetails = contentService.list(new LambdaQueryWrapper<OperAccessContentEntity>(){{
            eq(OperAccessContentEntity::getPlanId,planId);
            // Only rows not yet logically deleted count as existing.
            eq(BaseEntity::getIsDeleted, 0L);
        }});
        Set<Long> detailIds = contents.stream().filter(o-> o.getId() != null).map(BaseEntity::getId).collect(Collectors.toSet());
        List<Long> ids = existsDetails.stream().filter(o -> !detailIds.contains(o.getId())).map(BaseEntity::getId).collect(Collectors.toList());
        // 删除已经不需要的（数据库存在，本次提交不存在）
        if (!CollectionUtils.isEmpty(ids)){
            contentService.deleteLogic(ids);
        }
        // 增加、修改检修内容
        for(OperAccessContentDTO req: contents){
            req.setPlanId(planId);
            if(req.getId() == null){
                contentService.doSave(req);
            }else {
                contentService.doUpdateById(req);
            }
        }

    }
    /**
     * 消息通知
     */
    public void pushAccessApprovalMessage(BladeFlow bladeFlow, OperAccessPlanDTO req) {
        // Builds a push request for the current process step. curStep must be the name of an
        // AccessProcessEnum constant, or valueOf throws IllegalArgumentException.
        log.info("当前流程的角色编码为：{}", bladeFlow.toString());
        PushExtrasReq pushExtrasReq = new PushExtrasReq();
        pushExtrasReq.setTitle("检修");
        pushExtrasReq.setType("7");
        pushExtrasReq.setBusinessClassify("access");
        pushExtrasReq.setPushAlert(AccessConstants.AccessProcessEnum.valueOf(bladeFlow.getCurStep()).getMsg());
        // For the adjust-approval step only the creator is logged. Every other step looks up the
        // users holding that step's role.
        if(AccessConstants.AccessProcessEnum.ACCESS_ADJUST_APPROVAL.getStatus().equals(bladeFlow.getCurStep())){
            log.info("消息发送人：{}", req.getCreateUser().toString());
        } else {
            String role = AccessConstants.AccessProcessEnum.valueOf(bladeFlow.getCurStep()).getRole();
            // The tenant id here is a fixed literal, not the current user's tenant.
            R<List<User>> rRoleAlias = userClient.userListByRoleAlias("200000",role);
            log.info("消息发送人：{}", JSON.toJSONString(rRoleAlias));
            if(rRoleAlias.isSuccess()){
                List<User> userList = rRoleAlias.getData();
                userList.forEach(user -> {
                });
            }
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public R billing(OperAccessPlanEntity entity, WorkTicketTemplateEntity templateEntity) {
        // saveOrUpdate inserts when the entity has no id and updates otherwise, so the id read
        // below exists either way.
        boolean b = this.saveOrUpdate(entity);
        if(b){//根据参数生成工单模板，派发任务时再根据模板生成票据
            // Links the ticket template to this plan under the maintenance-plan task type. Tickets
            // are generated from it later, when tasks are made at approval.
            templateEntity.setTaskType(TicketConstants.TaskTypeEnum.JXJH.getType());
            templateEntity.setTaskId(entity.getId());
            templateEntity.setTaskName(entity.getName());
            R<WorkTicketTemplateEntity> saveResult = templateClient.save(templateEntity);
            // A failed remote save throws, rolling back the local plan save and the template-id
            // update.
            if(!saveResult.isSuccess()){
                throw new ServiceException("保存模板失败");
            }
            // Stores the saved template's id on the plan row.
            this.update(Wrappers.<OperAccessPlanEntity>lambdaUpdate().set(OperAccessPlanEntity::getTicketTemplateId,saveResult.getData().getId()).eq(OperAccessPlanEntity::getId,entity.getId()));
            return R.success("开票成功，派发任务时生成票据流程");
        }else{
            // A false result from saveOrUpdate gives a failure response without calling the
            // template client.
            return R.fail("检修计划更新/保存失败，操作失败！");
        }
    }

}
