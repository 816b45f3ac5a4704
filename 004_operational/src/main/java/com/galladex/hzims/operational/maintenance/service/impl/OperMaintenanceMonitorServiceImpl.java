/*
 * Builds a calendar of the current month's maintenance plans. It loads the non-deleted plans whose
 * dispose time falls in this month and looks up their duty class names in one batch query. Each
 * plan becomes a view object carrying a class name or a disposer name, plus a flag set when its
 * task was created today. The view objects are then grouped by dispose date into a date-sorted
 * map.
 */
package com.galladex.hzims.operational.maintenance.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.operational.duty.entity.ImsDutyClassEntity;
import com.galladex.hzims.operational.duty.service.IImsDutyClassService;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceMonitorReportMonthDTO;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenancePlanEntity;
import com.galladex.hzims.operational.maintenance.mapper.OperMaintenanceParameterMapper;
import com.galladex.hzims.operational.maintenance.mapper.OperMaintenancePlanMapper;
import com.galladex.hzims.operational.maintenance.mapper.OperMaintenanceTaskMapper;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceMonitorService;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenancePlanVO;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OperMaintenanceMonitorServiceImpl implements IOperMaintenanceMonitorService {

    @Autowired
    private OperMaintenanceParameterMapper parameterMapper;

    @Autowired
    private OperMaintenanceTaskMapper taskMapper;

    @Autowired
    private OperMaintenancePlanMapper planMapper;

    @Autowired
    private IImsDutyClassService imsDutyClassService;

    @Override
    public R<Map<String, List<OperMaintenancePlanVO>>> reportMonth(OperMaintenanceMonitorReportMonthDTO req) {
        // plans whose dispose time falls within the current month
        List<OperMaintenancePlanEntity> planEntities = planMapper.selectList(new LambdaQueryWrapper<OperMaintenancePlanEntity>() {{
            // Formatting now as year-month and appending "-01" truncates to the first day of the
            // month at midnight, whatever the current day. Together with the exclusive upper bound
            // one month later, this covers every instant of the month exactly once.
            Date startTime = DateUtil.parse(DateUtil.format(DateUtil.now(), "yyyy-MM") + "-01", "yyyy-MM-dd");
            eq(OperMaintenancePlanEntity::getIsDeleted, 0L);
            ge(OperMaintenancePlanEntity::getDisposeTime, startTime);
            lt(OperMaintenancePlanEntity::getDisposeTime, DateUtil.plusMonths(startTime, 1));
        }});

        // Plans without a duty class are skipped here. Duplicate ids are kept, and the IN query
        // below returns each class only once.
        List<Long> classIdList = planEntities.stream()
                .filter(planEntity -> ObjectUtil.isNotEmpty(planEntity.getImsDutyClassId()))
                .map(OperMaintenancePlanEntity::getImsDutyClassId).collect(Collectors.toList());

        IImsDutyClassService imsDutyClassService =
                SpringUtil.getBean(IImsDutyClassService.class);
        Map<Long, List<ImsDutyClassEntity>> classMap = null;
        // classMap stays null when no plan has a class or when no ids match a row. The name lookup
        // below wraps it in Optional to cope with that null.
        if(CollectionUtil.isNotEmpty(classIdList)){
            List<ImsDutyClassEntity> classEntityList = imsDutyClassService.list(new LambdaQueryWrapper<ImsDutyClassEntity>() {{
                in(ImsDutyClassEntity::getId, classIdList);
            }});

            if(CollectionUtil.isNotEmpty(classEntityList)){
                // Ids are primary keys, so each group holds one entity, and get(0) below picks it.
                classMap = classEntityList.stream().collect(Collectors.groupingBy(BaseEntity::getId));
            }
        }

        List<OperMaintenancePlanVO> operMaintenancePlanVOS = new ArrayList<>();

        // Lambdas may capture only effectively final locals, and classMap is reassigned above, so
        // it is copied here.
        Map<Long, List<ImsDutyClassEntity>> finalClassMap = classMap;
        planEntities.forEach(planEntity -> {
            OperMaintenancePlanVO planVO = BeanUtil.copy(planEntity,OperMaintenancePlanVO.class);
            if(ObjectUtil.isNotEmpty(planEntity.getImsDutyClassId())){
                // A plan with a class id gets only the class name; the disposer name is filled
                // only for plans with no class. A class id with no matching class leaves the name
                // null.
                planVO.setDutyClassName(Optional.ofNullable(finalClassMap).map(m -> m.get(planEntity.getImsDutyClassId())).map(l -> l.get(0).getClassName()).orElse(null));
            } else if (ObjectUtil.isNotEmpty(planEntity.getDisposer())){
                planVO.setDisposerName(Optional.ofNullable(UserCache.getUser(planEntity.getDisposer())).map(User::getName).orElse(null));
            }

            // generateSign is set true only when the task creation time is on today's date. A
            // missing time or any other day leaves the view object's default.
            LocalDateTime createTaskTime = com.galladex.hzims.common.utils.DateUtil.DateToLocalDateTime(planEntity.getCreateTaskTime());
            if(ObjectUtil.isNotEmpty(createTaskTime) &&
                    com.galladex.hzims.common.utils.DateUtil.judgeSameDay(createTaskTime, LocalDate.now())){
                planVO.setGenerateSign(true);
            }

            operMaintenancePlanVOS.add(planVO);
        });
        // Plans sharing a dispose date land in one list, keyed by the formatted date string.
        Map<String, List<OperMaintenancePlanVO>> data = operMaintenancePlanVOS.stream()
                .collect(Collectors.groupingBy(o-> DateUtil.formatDate(o.getDisposeTime())));

        // The TreeMap orders keys by string comparison, which for a fixed-width year-month-day
        // string is chronological order.
        return R.data(new TreeMap<>(data));
    }
}
