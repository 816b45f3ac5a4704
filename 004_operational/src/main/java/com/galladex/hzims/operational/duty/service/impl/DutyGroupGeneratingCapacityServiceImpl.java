/*
 * Builds a per-department report for the current month that compares duty-group generation with
 * planned generation. It loads this month's generating-capacity records, the duty groups returned
 * for the range from the first of the month to today, and all departments. It groups the duty
 * groups by creating department. For each department found in the department list, it sums the
 * plan from the plan-generation client, sums each group's recorded capacity and derives a
 * completion percentage. Departments missing from the department list produce no entry.
 */
package com.galladex.hzims.operational.duty.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.equipment.entity.PlanGenerationEntity;
import com.galladex.hzims.equipment.feign.IPlanGenertionClient;
import com.galladex.hzims.operational.duty.entity.DutyGroupGeneratingCapacityEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyGroupEntity;
import com.galladex.hzims.operational.duty.mapper.DutyGroupGeneratingCapacityMapper;
import com.galladex.hzims.operational.duty.service.IDutyGroupGeneratingCapacityService;
import com.galladex.hzims.operational.duty.service.IImsDutyGroupService;
import com.galladex.hzims.operational.duty.vo.GroupGenerationVo;
import com.galladex.hzims.operational.duty.vo.StationDutyGroupGenerationVo;
import com.galladex.hzims.operational.station.entity.ImsDeptEntity;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IImsDeptService;
import com.galladex.hzims.operational.station.service.IStationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springframework.stereotype.Service;

@Service

@AllArgsConstructor
public class DutyGroupGeneratingCapacityServiceImpl extends BaseServiceImpl<DutyGroupGeneratingCapacityMapper, DutyGroupGeneratingCapacityEntity> implements IDutyGroupGeneratingCapacityService {

    private static final Logger log = LoggerFactory.getLogger(DutyGroupGeneratingCapacityServiceImpl.class);

    /**
     * Supplies the duty groups for the month-to-date range that drives the whole report.
     */
    private final IImsDutyGroupService imsDutyGroupService;

    /**
     * Remote client for monthly planned generation, queried either by department ids or by station
     * codes.
     */
    private final IPlanGenertionClient planGenertionClient;

    private final IImsDeptService imsDeptService;

    private final IStationService stationService;

    /**
     * 获取机组发电例
     *
     * @return
     */
    @Override
    public List<StationDutyGroupGenerationVo> getDutyGroupGeneratingCapacity() {
        // Stays empty when the duty-group lookup returns nothing.
        List<StationDutyGroupGenerationVo> stationDutyGroupGenerationVoList = new ArrayList<>();

        // Read once here; only the branch for departments outside category 4 uses it, to find the
        // stations the current user may access.
        BladeUser user = AuthUtil.getUser();

        // A new list is made for each department inside the loop, so each report entry holds its
        // own list.
        List<GroupGenerationVo> groupGenerationVoList;

        // 机组发电容量统计
        List<DutyGroupGeneratingCapacityEntity> list = list(new LambdaQueryWrapper<DutyGroupGeneratingCapacityEntity>() {{
            // likeRight gives a prefix match, so only records whose dateTime begins with the
            // current year-month (yyyy-MM) are kept; this list is later filtered in memory per
            // group and department.
            likeRight(DutyGroupGeneratingCapacityEntity::getDateTime, DateUtil.format(new Date(),"yyyy-MM"));
        }});
        // 获取月初以及当天日期
        String startDate = DateUtil.format(new Date(),"yyyy-MM-01");
        // Together with startDate, this spans the first day of the current month through today,
        // both as yyyy-MM-dd strings, and bounds the duty-group lookup below.
        String endDate = DateUtil.format(new Date(),"yyyy-MM-dd");

        // 去除排除班值班中人员有机无值班机组
        List<ImsDutyGroupEntity> dutyGroupList = imsDutyGroupService.getDutyGroupJoinDutyMain(startDate, endDate);
        // All departments are fetched once and then searched in memory for each department key,
        // instead of one query per department.
        List<ImsDeptEntity> deptEntityList = imsDeptService.list();

        if (CollectionUtil.isNotEmpty(dutyGroupList)){
            // Keys are each duty group's createDept, so at most one report entry is produced per
            // creating department.
            Map<Long, List<ImsDutyGroupEntity>> collect = dutyGroupList.stream().collect(Collectors.groupingBy(BaseEntity::getCreateDept));

            for (Long dept : collect.keySet()){
                StationDutyGroupGenerationVo stationDutyGroupGenerationVo = new StationDutyGroupGenerationVo();

                double planGenerationCount = 0;

                double monthGeneration = 0;

                double percentageComplete = 0;

                // Ids are compared as strings, so the match does not depend on Long object
                // identity; only the first match is used.
                List<ImsDeptEntity> imsDeptEntityList = deptEntityList.stream().filter(s -> s.getId().toString().equals(dept.toString())).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(imsDeptEntityList)){
                    ImsDeptEntity imsDeptEntity = imsDeptEntityList.get(0);
                    // Category 4 departments take their plan from their own department id. Every
                    // other department takes it from the current user's stations, so its plan
                    // total depends on the user rather than on the department.
                    if (imsDeptEntity.getDeptCategory() == 4){
                        // 获取部门的月计划发电量
                        List<PlanGenerationEntity> planGenerationEntities = planGenertionClient.getPlanGenerationByParam(null,
                            Arrays.asList(imsDeptEntity.getId().toString().split(",")), DateUtil.format(new Date(), "yyyy-MM"));

                        // With no plan records the plan count stays 0, which later leaves the
                        // percentage at 0.
                        if (CollectionUtil.isNotEmpty(planGenerationEntities)){
                            // 获取部门的月计划发电量
                            planGenerationCount = planGenerationEntities.stream().mapToDouble(PlanGenerationEntity::getPlanGeneration).sum();
                        }
                    } else {
                        // 获取当前用户的电站编码
                        List<StationEntity> stationList = stationService.getStationByUserAuth(user);
                        if (CollectionUtil.isNotEmpty(stationList)){
                            // Station codes, not ids, go in the first argument while the
                            // department argument is null; the category-4 branch does the reverse.
                            List<String> stationIdList = stationList.stream().map(StationEntity::getCode).collect(Collectors.toList());
                            List<PlanGenerationEntity> planGenerationByDateAndStation = planGenertionClient.getPlanGenerationByParam(stationIdList, null,
                                DateUtil.format(new Date(), "yyyy-MM"));
                            if (CollectionUtil.isNotEmpty(planGenerationByDateAndStation)){
                                planGenerationCount = planGenerationByDateAndStation.stream().mapToDouble(PlanGenerationEntity::getPlanGeneration).sum();
                            }
                        }
                    }

                    // 每个站点单独统计其机组
                    groupGenerationVoList = new ArrayList<>();

                    // Never null, because dept comes from this map's own key set.
                    List<ImsDutyGroupEntity> dutyGroupEntityList1 = collect.get(dept);
                    for (ImsDutyGroupEntity groupEntity : dutyGroupEntityList1){
                        GroupGenerationVo vo = new GroupGenerationVo();
                        vo.setDept(dept);
                        vo.setGroupId(groupEntity.getId());
                        vo.setGroupName(groupEntity.getGroupName());
                        // A record counts for a group only when both its groupId and its dutyDept
                        // match, each compared as strings.
                        List<DutyGroupGeneratingCapacityEntity> dutyGroupGeneratingCapacityEntityList = list.stream().filter(s -> s.getGroupId().toString().equals(groupEntity.getId().toString()) && s.getDutyDept().toString().equals(dept.toString())).collect(Collectors.toList());
                        // Groups with no records this month get no generatingCapacity value and
                        // add nothing to monthGeneration.
                        if (CollectionUtil.isNotEmpty(dutyGroupGeneratingCapacityEntityList)){
                            double sum = dutyGroupGeneratingCapacityEntityList.stream().mapToDouble(DutyGroupGeneratingCapacityEntity::getGeneratingCapacity).sum();
                            vo.setGeneratingCapacity(sum);
                            monthGeneration += sum;
                        }
                        groupGenerationVoList.add(vo);
                    }
                    // Guards against division by zero. For example, monthGeneration 450 and
                    // planGenerationCount 900 give 450 / 900 * 100 = 50.
                    if (0 != planGenerationCount){
                        percentageComplete = monthGeneration / planGenerationCount * 100;
                    }
                    stationDutyGroupGenerationVo.setDept(dept);
                    stationDutyGroupGenerationVo.setMonthGeneration(monthGeneration);
                    stationDutyGroupGenerationVo.setMonthPlanGenerationCount(planGenerationCount);
                    stationDutyGroupGenerationVo.setPercentageComplete(percentageComplete);
                    stationDutyGroupGenerationVo.setGroupGenerationVoList(groupGenerationVoList);

                    stationDutyGroupGenerationVo.setDept(dept);
                    // The station name shown is the matched department's name.
                    stationDutyGroupGenerationVo.setStationName(imsDeptEntity.getDeptName());
                    stationDutyGroupGenerationVoList.add(stationDutyGroupGenerationVo);
                }
            }
        }

        return stationDutyGroupGenerationVoList;
    }
}
