/*
 * Builds the operations statistics for the home page from three independent queries. The first
 * summarises one duty: its group and manager, the shift that follows it, and how many of that
 * day's maintenance tasks are done. The second sorts equipment fetched over the equipment client
 * into groups, using a run/overhaul/fault classification map read from Redis and the device codes
 * of open maintenance and access tasks. The third counts defect statistic rows by defect level and
 * by defect source, found through their phenomenon records. The methods share only the injected
 * services and the configured Redis key, so they can be called in any order.
 */
package com.galladex.hzims.operational.main.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.operational.defect.entity.OperDefectStatisticsEntity;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.service.IOperDefectStatisticsService;
import com.galladex.hzims.operational.defect.service.IOperPhenomenonService;
import com.galladex.hzims.operational.duty.entity.ImsDutyGroupEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.service.IImsDutyGroupService;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.main.service.IMainStatisticsService;
import com.galladex.hzims.operational.main.vo.*;
import com.galladex.hzims.operational.maintenance.constants.MaintenanceConstant;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;
import lombok.RequiredArgsConstructor;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.cache.DictCache;
import org.springblade.system.user.cache.UserCache;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

import java.util.*;
import java.util.stream.Collectors;

/**
 * 首页-运维板块统计 服务实现类
 */
@Service
@RequiredArgsConstructor
public class MainStatisticsServiceImpl implements IMainStatisticsService {

    private final IImsDutyMainService dutyMainService;

    private final IImsDutyGroupService dutyGroupService;

    private final IOperMaintenanceTaskService maintenanceTaskService;

    private final IOperAccessTaskService accessTaskService;

    private final IOperDefectStatisticsService defectStatisticsService;

    private final IOperPhenomenonService phenomenonService;

    private final IEmInfoClient emInfoClient;

    private final RedisTemplate redisTemplate;

    /**
     * Names the Redis entry holding a map from "run", "overhaul" and "fault" to lists of device
     * numbers, which getEmStatistics compares against each EmInfoEntity number.
     */
    @Value("${hzims.operation.region.deviceClassifyKey}")
    private String deviceClassifyKey;

    /**
     * 值班相关统计：值班信息、班组、值班长及值班当天日常维护任务完成情况
     * @param deptId 值班任务ID
     * @return DutyStatisticsVO
     */
    @Override
    public DutyStatisticsVO getDutyStatistics(Long deptId) {
        // A missing duty record raises ServiceException rather than returning an empty VO, so
        // callers always get a populated result or an error.
        ImsDutyMainEntity dutyMain = dutyMainService.getById(deptId);
        if (ObjectUtil.isEmpty(dutyMain)) {
            throw new ServiceException("值班信息不存在");
        }
        // BeanUtil.copy fills the VO's matching properties from the duty entity; the group,
        // manager, next duty and task counts are set on top of that copy.
        DutyStatisticsVO vo = BeanUtil.copy(dutyMain, DutyStatisticsVO.class);
        // The group lookup is skipped when the duty has no group id; group name and manager then
        // stay unset.
        ImsDutyGroupEntity group = ObjectUtil.isEmpty(dutyMain.getDutyGroupId()) ? null : dutyGroupService.getById(dutyMain.getDutyGroupId());
        if (ObjectUtil.isNotEmpty(group)) {
            vo.setGroupName(group.getGroupName());
            // The manager is resolved from the user cache only when the group carries a manager
            // id, otherwise it is set to null.
            vo.setManager(ObjectUtil.isEmpty(group.getManagerId()) ? null : UserCache.getUser(group.getManagerId()));
        }
        // 下一班
        ImsDutyMainEntity next = dutyMainService.getOne(Wrappers.<ImsDutyMainEntity>lambdaQuery().eq(ImsDutyMainEntity::getPreDutyId, dutyMain.getId()).last("limit 1"));
        // The next shift is the duty whose preDutyId points at this duty; "limit 1" keeps getOne
        // to one row when several match, and the id is null when none does.
        vo.setNextMainDutyId(ObjectUtil.isEmpty(next) ? null : next.getId());
        // 值班当天机构下的日常维护任务
        Date begin = DateUtil.parse(DateUtil.format(dutyMain.getDutyDate(), DateUtil.PATTERN_DATE), DateUtil.PATTERN_DATE);
        // The window is [begin, begin + 1 day). Formatting dutyDate with the date pattern and
        // parsing it back drops the time, so a duty at 08:30 covers midnight up to, but not
        // including, the next midnight. The dept condition applies only when the duty has a
        // createDept; without one, tasks of every dept on that day are counted.
        List<OperMaintenanceTaskEntity> tasks = maintenanceTaskService.list(Wrappers.<OperMaintenanceTaskEntity>lambdaQuery()
                .eq(ObjectUtil.isNotEmpty(dutyMain.getCreateDept()), OperMaintenanceTaskEntity::getCreateDept, dutyMain.getCreateDept())
                .ge(OperMaintenanceTaskEntity::getDisposeTime, begin)
                .lt(OperMaintenanceTaskEntity::getDisposeTime, DateUtil.plusDays(begin, 1)));
        // taskNum counts every task in the window, whatever its status.
        vo.setTaskNum(tasks.size());
        // A task counts as complete when its status is non-null and at least TASK_STATUS_4; a null
        // status counts as not complete.
        vo.setTaskCompleteNum((int) tasks.stream().filter(task -> ObjectUtil.isNotEmpty(task.getStatus()) && task.getStatus() >= MaintenanceConstant.TASK_STATUS_4).count());
        return vo;
    }

    /**
     * 设备相关统计：按设备分类缓存(运行/检修/故障)、日常维护及检修任务划分设备
     * @return EmStatisticsVO
     */
    @Override
    public EmStatisticsVO getEmStatistics() {
        // The device list starts empty and stays empty if either client call fails or returns no
        // data, which leaves every category list in the VO empty.
        EmStatisticsVO vo = new EmStatisticsVO();
        R<List<String>> emCodes = emInfoClient.getEmCodeList();
        List<EmInfoEntity> emInfos = new ArrayList<>();
        if (emCodes.isSuccess() && CollectionUtil.isNotEmpty(emCodes.getData())) {
            R<List<EmInfoEntity>> result = emInfoClient.getEmInfoByEmCodes(emCodes.getData());
            if (result.isSuccess() && CollectionUtil.isNotEmpty(result.getData())) {
                emInfos = result.getData();
            }
        }
        // A missing Redis value becomes an empty map, and a missing category below becomes an
        // empty list, so an unclassified device lands among the spare devices.
        Map<String, List<String>> deviceClassify = Optional.ofNullable((Map<String, List<String>>) redisTemplate.opsForValue().get(deviceClassifyKey)).orElse(new HashMap<>());
        List<String> runs = Optional.ofNullable(deviceClassify.get("run")).orElse(new ArrayList<>());
        List<String> overhauls = Optional.ofNullable(deviceClassify.get("overhaul")).orElse(new ArrayList<>());
        List<String> faults = Optional.ofNullable(deviceClassify.get("fault")).orElse(new ArrayList<>());
        // Device codes with an open maintenance task are those with a non-null emCode and a status
        // below TASK_STATUS_4; the set collapses several tasks on one device into one entry.
        Set<String> maintenances = maintenanceTaskService.list(Wrappers.<OperMaintenanceTaskEntity>lambdaQuery()
                .isNotNull(OperMaintenanceTaskEntity::getEmCode).lt(OperMaintenanceTaskEntity::getStatus, MaintenanceConstant.TASK_STATUS_4))
                .stream().map(OperMaintenanceTaskEntity::getEmCode).collect(Collectors.toSet());
        // Access task codes are filtered only on a non-null emCode, with no status condition.
        Set<String> accesses = accessTaskService.list(Wrappers.<OperAccessTaskEntity>lambdaQuery().isNotNull(OperAccessTaskEntity::getEmCode))
                .stream().map(OperAccessTaskEntity::getEmCode).collect(Collectors.toSet());
        vo.setEmInfos(emInfos);
        // Each category matches on the device number, and the categories are not exclusive: a
        // number listed under both "run" and "fault" appears in both lists.
        vo.setRunEmInfos(emInfos.stream().filter(em -> runs.contains(em.getNumber())).collect(Collectors.toList()));
        // setAccessEmInfos is filled from the "overhaul" classification, while setAccessEmInfoList
        // further down is filled from access tasks.
        vo.setAccessEmInfos(emInfos.stream().filter(em -> overhauls.contains(em.getNumber())).collect(Collectors.toList()));
        vo.setFaultEmInfos(emInfos.stream().filter(em -> faults.contains(em.getNumber())).collect(Collectors.toList()));
        // Spare devices are those whose number appears in none of the three classification lists.
        vo.setSpareEmInfos(emInfos.stream().filter(em -> !runs.contains(em.getNumber()) && !overhauls.contains(em.getNumber()) && !faults.contains(em.getNumber())).collect(Collectors.toList()));
        vo.setMaintenanceEmInfos(emInfos.stream().filter(em -> maintenances.contains(em.getNumber())).collect(Collectors.toList()));
        vo.setAccessEmInfoList(emInfos.stream().filter(em -> accesses.contains(em.getNumber())).collect(Collectors.toList()));
        return vo;
    }

    /**
     * 运维相关统计：缺陷按等级、来源分组
     * @return DefectAnalyseStatisticsVO
     */
    @Override
    public DefectAnalyseStatisticsVO getOperationStatistics() {
        DefectAnalyseStatisticsVO vo = new DefectAnalyseStatisticsVO();
        // Loads every defect statistic row with no condition.
        List<OperDefectStatisticsEntity> statistics = defectStatisticsService.list();
        // Distinct non-null defect codes; when there are none, the phenomenon query is skipped so
        // no IN clause is built with an empty list.
        List<String> defectCodes = statistics.stream().map(OperDefectStatisticsEntity::getDefectCode).filter(Objects::nonNull).distinct().collect(Collectors.toList());
        // Phenomena are keyed by defect code; when several share a code, the merge function keeps
        // the first one returned.
        Map<String, OperPhenomenonEntity> phenomenons = CollectionUtil.isEmpty(defectCodes) ? new HashMap<>() :
                phenomenonService.list(Wrappers.<OperPhenomenonEntity>lambdaQuery().in(OperPhenomenonEntity::getDefectCode, defectCodes))
                        .stream().collect(Collectors.toMap(OperPhenomenonEntity::getDefectCode, o -> o, (a, b) -> a));
        // Rows without a matching phenomenon, or whose phenomenon has no level, are dropped. The
        // TreeMap orders the levels by code. For example, rows with codes A, A, B, where A maps to
        // level "1" and B to level "2", give two entries with amounts 2 and 1.
        vo.setDefectLevelAnalyseVOList(statistics.stream().filter(o -> phenomenons.containsKey(o.getDefectCode()) && ObjectUtil.isNotEmpty(phenomenons.get(o.getDefectCode()).getDefectLevel()))
                .collect(Collectors.groupingBy(o -> phenomenons.get(o.getDefectCode()).getDefectLevel(), TreeMap::new, Collectors.toList()))
                .entrySet().stream().map(entry -> {
                    DefectLevelAnalyseVO level = new DefectLevelAnalyseVO();
                    level.setLevelCode(entry.getKey());
                    // The display name is looked up in the "defectLevel" dictionary by level code.
                    level.setLevelName(DictCache.getValue("defectLevel", entry.getKey()));
                    level.setAmount(entry.getValue().size());
                    level.setOperDefectStatisticsEntityList(entry.getValue());
                    return level;
                }).collect(Collectors.toList()));
        // This follows the same filtering as the level grouping but uses source codes and only
        // counts rows. The long count is narrowed to int for the amount, and names come from the
        // "defectSource" dictionary.
        vo.setDefectSourceAnalyseVOList(statistics.stream().filter(o -> phenomenons.containsKey(o.getDefectCode()) && ObjectUtil.isNotEmpty(phenomenons.get(o.getDefectCode()).getSourceCode()))
                .collect(Collectors.groupingBy(o -> phenomenons.get(o.getDefectCode()).getSourceCode(), TreeMap::new, Collectors.counting()))
                .entrySet().stream().map(entry -> {
                    DefectSourceAnalyseVO source = new DefectSourceAnalyseVO();
                    source.setSourceCode(entry.getKey());
                    source.setSourceName(DictCache.getValue("defectSource", entry.getKey()));
                    source.setAmount(entry.getValue().intValue());
                    return source;
                }).collect(Collectors.toList()));
        return vo;
    }
}
