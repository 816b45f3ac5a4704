package com.galladex.hzims.operational.maintenance.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.common.utils.DateUtil;
import com.galladex.hzims.operational.duty.entity.ImsDutyClassEntity;
import com.galladex.hzims.operational.duty.service.IImsDutyClassService;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenancePlanDTO;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenancePlanEntity;
import com.galladex.hzims.operational.maintenance.mapper.OperMaintenancePlanMapper;
import com.galladex.hzims.operational.maintenance.scheduled.MaintenanceTaskCreateTask;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenancePlanService;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenancePlanVO;
import com.galladex.hzims.operational.maintenance.wrapper.OperMaintenancePlanWrapper;
import com.galladex.hzims.safeproduct.feign.IDangerSourceClient;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.logger.BladeLogger;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.stereotype.Service;

@Service
public class OperMaintenancePlanServiceImpl extends BaseServiceImpl<OperMaintenancePlanMapper, OperMaintenancePlanEntity> implements IOperMaintenancePlanService {
    private static final Logger log = LoggerFactory.getLogger(OperMaintenancePlanServiceImpl.class);
    private final IDangerSourceClient dangerSourceClient;

    @Override
    public R<OperMaintenancePlanVO> detail(Long id) {
        OperMaintenancePlanVO detail = OperMaintenancePlanWrapper.build().entityVO(super.getById(id));
        // Safo holds comma-separated codes. Danger sources are fetched only when it is non-blank.
        if (StringUtil.isNotBlank(detail.getSafo())) {
            detail.setDangerSources(dangerSourceClient.details(detail.getSafo().split(",")));
        }
        return R.data(detail);
    }

    @Override
    public R<IPage<OperMaintenancePlanVO>> list(OperMaintenancePlanDTO req, Query query) {
        Wrapper<OperMaintenancePlanEntity> queryWrapper = new LambdaQueryWrapper<OperMaintenancePlanEntity>() {
            {
                // Oldest first.
                orderByAsc(OperMaintenancePlanEntity::getCreateTime);
                if (req.getRefLibraryId() != null) {
                    eq(OperMaintenancePlanEntity::getRefLibraryId, req.getRefLibraryId());
                }
                if (req.getDisposer() != null) {
                    eq(OperMaintenancePlanEntity::getDisposer, req.getDisposer());
                }

                if (req.getDisposeDate() != null) {
                    like(OperMaintenancePlanEntity::getDisposeTime, req.getDisposeDate());
                }
            }
        };

        IPage pages = super.page(Condition.getPage(query), queryWrapper);
        pages.setRecords(OperMaintenancePlanWrapper.build().listVO(pages.getRecords()));
        return R.data(pages);
    }

    @Override
    public R generateTask(String ids) {
        // Ids arrive as one comma-separated string.
        List<Long> idList = Func.toLongList(",", ids);
        List<OperMaintenancePlanEntity> planEntities = list(new LambdaQueryWrapper<OperMaintenancePlanEntity>() {{
            in(OperMaintenancePlanEntity::getId, idList);
        }});

        // skip plans that already generated a task today
        List<OperMaintenancePlanEntity> finalPlanEntities = planEntities.stream().filter(planEntity -> {
            Date createTaskTime = planEntity.getCreateTaskTime();

            // A plan passes if it never generated a task or last did so on another day. Calling
            // this twice in one day is therefore a no-op for plans already handled.
            return ObjectUtil.isEmpty(createTaskTime) ||
                    !DateUtil.judgeSameDay(DateUtil.DateToLocalDateTime(createTaskTime), LocalDate.now());
        }).collect(Collectors.toList());

        if (CollectionUtil.isEmpty(finalPlanEntities)) {
            // Returns success with a notice rather than an error when nothing is eligible.
            return R.success("所选计划当天已生成任务");
        }

        MaintenanceTaskCreateTask schedule = SpringUtil.getBean(MaintenanceTaskCreateTask.class);
        finalPlanEntities.forEach(planEntity -> {
            try {
                // CreateTaskTime is stamped only after generation succeeds, so a failed plan stays
                // eligible for another attempt the same day. A failure is logged and the loop
                // moves on to the remaining plans.
                schedule.generateTaskByPlan(planEntity);
                update(new LambdaUpdateWrapper<OperMaintenancePlanEntity>().set(OperMaintenancePlanEntity::getCreateTaskTime,new Date())
                        .eq(OperMaintenancePlanEntity::getId, planEntity.getId()));
            } catch (Exception e) {
                BladeLogger logger = SpringUtil.getBean(BladeLogger.class);
                logger.error("maintenance:generateTask",e.getMessage());
            }
        });

        return R.success("操作成功");
    }

    @Override
    public R compensateClassTypeTask(String classTypeId) {
        IImsDutyClassService dutyClassService = SpringUtil.getBean(IImsDutyClassService.class);
        List<ImsDutyClassEntity> classEntityList = dutyClassService.list(new LambdaQueryWrapper<ImsDutyClassEntity>() {{
            eq(ImsDutyClassEntity::getClassTypeId, classTypeId);
        }});

        if (CollectionUtil.isEmpty(classEntityList)) {
            return R.success("该班次类型未查询到班次");
        }

        List<Long> classIdList = classEntityList.stream().map(BaseEntity::getId).collect(Collectors.toList());

        // Today as an inclusive range, from 00:00 to the last nanosecond of the day.
        LocalDateTime startTime = LocalDateTime.of(LocalDate.now(), LocalTime.MIN);
        LocalDateTime endTime = LocalDateTime.of(LocalDate.now(), LocalTime.MAX);

        // The task-time ORs are nested in and(...), so they are bracketed. Without the bracket
        // they would bind against the date and class conditions and widen the match.
        List<OperMaintenancePlanEntity> planEntityList = list(new LambdaQueryWrapper<OperMaintenancePlanEntity>() {{
            ge(OperMaintenancePlanEntity::getDisposeTime, startTime);
            le(OperMaintenancePlanEntity::getDisposeTime, endTime);
            in(OperMaintenancePlanEntity::getImsDutyClassId, classIdList);
            // 无任务
            and(wrapper -> wrapper.isNull(OperMaintenancePlanEntity::getCreateTaskTime)
                    .or().lt(OperMaintenancePlanEntity::getCreateTaskTime, startTime)
                    .or().gt(OperMaintenancePlanEntity::getCreateTaskTime, endTime));
        }});

        if (CollectionUtil.isNotEmpty(planEntityList)) {
            // GenerateTask repeats the same-day check, so an overlap with this query is harmless.
            // Its result is not passed on, and this method reports success either way.
            generateTask(planEntityList.stream().map(plan -> plan.getId().toString())
                    .collect(Collectors.joining(",")));
        }

        return R.success("操作成功");
    }

    /**
     * Constructor injection of the danger source client used by detail.
     */
    public OperMaintenancePlanServiceImpl(final IDangerSourceClient dangerSourceClient) {
        this.dangerSourceClient = dangerSourceClient;
    }
}
