/*
 * Runs as a scheduled XXL-Job that records how much electricity each duty group produced during
 * each shift, per device, for schedule rows from the previous day through today. The job reads the
 * shift schedule and groups it by the department that created it. A station department (category
 * 4) is handled with its own devices; any other department is handled with every department whose
 * id starts with its digits, and the devices of each. For each shift and device it builds a time
 * window from the shift's date and clock times. It asks the analyse data search client for the
 * generation_capacity value in that window and scales it by the device's ride count. Non-zero
 * results update a matching existing row or are inserted as a new one.
 */
package com.galladex.hzims.operational.duty.scheduled;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;
import com.galladex.hzims.monitor.utils.DateUtils;
import com.galladex.hzims.operational.duty.entity.DutyGroupGeneratingCapacityEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.service.IDutyGroupGeneratingCapacityService;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.duty.vo.ImsDutyGroupGenerationVo;
import com.galladex.hzims.operational.main.service.IMainSystemMonitoringService;
import com.galladex.hzims.operational.station.entity.ImsDeptEntity;
import com.galladex.hzims.operational.station.service.IImsDeptService;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyseCodeByAnalyseDataPO;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyzeDataConditionPO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyseDataTaosVO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeDataConditionVO;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring bean whose entry point is the job handler; the other methods are private helpers, except
 * getGeneration, which is public and can be called alone with a prepared query.
 */
@Component
public class DutyMainCreateTask {
    private static final Logger log = LoggerFactory.getLogger(DutyMainCreateTask.class);


    /**
     * Supplies the duty schedule rows for a date range, each carrying duty date, start and end
     * times, duty group and creating department.
     */
    @Autowired
    private IImsDutyMainService imsDutyMainService;

    /**
     * Used twice: once to load every department for the category lookup, and again for each
     * non-station department to run the id-prefix query.
     */
    @Autowired
    private IImsDeptService imsDeptService;

    /**
     * Provides the full device list once per run; each device is later tied to a department
     * through its createDept.
     */
    @Autowired
    private IMainSystemMonitoringService mainSystemMonitoringService;

    /**
     * Analyse数据检索API
     */
    @Autowired
    private IAnalyseDataSearchClient analyseDataSearchClient;
    /**
     * Reads the existing generation rows for the update-or-insert check, and writes the new or
     * updated rows.
     */
    @Autowired
    private IDutyGroupGeneratingCapacityService generatingCapacityService;
    /**
     * 发电量标记
     */
    private static final String GENERATE_SIGNAGE = "generation_capacity";


    /**
     * 值班分组定时任务
     */
    @XxlJob("dutyGroupGenerationCreateHandler")
    public ReturnT<String> dutyGroupGeneration(String param) throws Exception {
        // All work happens synchronously in this call; any exception thrown there propagates to
        // the job framework instead of the success result below.
        getDutyGroupGeneration();
        return new ReturnT<String>("SUCCESS");
    }

    /**
     * 生成值班分组发电量
     */
    private void getDutyGroupGeneration() {
        //查询昨日起已生成的发电量（昨日可能在上月）
        List<DutyGroupGeneratingCapacityEntity> generatingCapacityEntityList = generatingCapacityService.list(new LambdaQueryWrapper<DutyGroupGeneratingCapacityEntity>() {{

            // The lower bound is a date string, so the comparison relies on stored dateTime values
            // having the same yyyy-MM-dd form that the save paths below write. The resulting list
            // is the only source consulted when choosing between update and insert, and rows saved
            // during this run are not added to it.
            ge(DutyGroupGeneratingCapacityEntity::getDateTime, DateUtils.dayDate(new Date(), -1, "yyyy-MM-dd"));
        }});

        // All departments are loaded once and searched in memory by id string for each scheduled
        // department.
        List<ImsDeptEntity> imsDeptEntityList = imsDeptService.list();
        //查询设备信息
        List<EminfoAndEmParamVo> eminfoAndEmParamVos = mainSystemMonitoringService.getEmInfoList();
        //查询组值班信息
        String startDate = DateUtils.dayDate(new Date(), -1, "yyyy-MM-dd");
        // When this returns no schedule rows, nothing is computed or written.
        List<ImsDutyGroupGenerationVo> dutyGroupGenerationVos = imsDutyMainService.getSchedulingVoByDateList(startDate, DateUtil.format(new Date(), "yyyy-MM-dd"));
        if (CollectionUtil.isNotEmpty(dutyGroupGenerationVos)) {
            //按机构分组
            Map<Long, List<ImsDutyGroupGenerationVo>> collect = dutyGroupGenerationVos.stream().collect(Collectors.groupingBy(ImsDutyMainEntity::getCreateDept));
            // Each key is the department that created the schedule rows; the same id becomes
            // dutyDept on every row written for them.
            for (Long deptId : collect.keySet()) {
                List<ImsDutyGroupGenerationVo> dutyGroupGenerationVos1 = collect.get(deptId);
                //获取单位类型
                List<ImsDeptEntity> collect1 = imsDeptEntityList.stream().filter(s -> s.getId().toString().equals(deptId.toString())).collect(Collectors.toList());
                // Only category 4 takes the single-station path; a department missing from the
                // loaded list falls to the else branch, as does any other category. Ids are
                // compared through toString, so they match by value, not by Long identity.
                if (CollectionUtil.isNotEmpty(collect1) && collect1.get(0).getDeptCategory().intValue() == 4) {
                    //获取电站下电机
                    List<EminfoAndEmParamVo> eminfoAndEmParamVoList = eminfoAndEmParamVos.stream().filter(s -> s.getCreateDept().toString().equals(deptId.toString())).collect(Collectors.toList());
                    // A station with no matching devices writes nothing.
                    if (CollectionUtil.isNotEmpty(eminfoAndEmParamVoList)) {
                        //获取发电量
                        this.getGeneratingCapacitySign(deptId, eminfoAndEmParamVoList, dutyGroupGenerationVos1, generatingCapacityEntityList);
                    }
                } else {
                    //区域
                    List<ImsDeptEntity> deptList = imsDeptService.list(new LambdaQueryWrapper<ImsDeptEntity>() {{
                        // likeRight yields SQL LIKE 'deptId%', matching every department whose id
                        // begins with the digits of deptId, including deptId itself; for example
                        // 2001 matches 2001 and 20015.
                        likeRight(ImsDeptEntity::getId, deptId);
                    }});
                    if (CollectionUtil.isNotEmpty(deptList)) {
                        //获取该组所有电站下电机
                        this.getMoreStationGeneratingCapacity(deptId, deptList, dutyGroupGenerationVos1, eminfoAndEmParamVos, generatingCapacityEntityList);
                    }
                }
            }
        }
    }

    /**
     * For each listed department this takes the devices created under it and evaluates every shift
     * of the scheduling department against each of those devices. Rows keep the scheduling
     * department in dutyDept and record the listed department in createDept, and that pair is part
     * of the duplicate match, so the same shift and device code can have one row per station.
     */
    private void getMoreStationGeneratingCapacity(Long deptId, List<ImsDeptEntity> deptList, List<ImsDutyGroupGenerationVo> dutyGroupGenerationVos, List<EminfoAndEmParamVo> eminfoAndEmParamVos, List<DutyGroupGeneratingCapacityEntity> generatingCapacityEntityList) {
        // getStartAndEndTime parses the composed date-time strings with this formatter.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (ImsDeptEntity dept : deptList) {
            //获取电站下电机
            List<EminfoAndEmParamVo> eminfoAndEmParamVoList = eminfoAndEmParamVos.stream().filter(s -> s.getCreateDept().toString().equals(dept.getId().toString())).collect(Collectors.toList());
            // Grouping by duty group only sets the iteration order; every schedule row of the
            // department is still visited once per device.
            Map<Long, List<ImsDutyGroupGenerationVo>> collect = dutyGroupGenerationVos.stream().collect(Collectors.groupingBy(ImsDutyMainEntity::getDutyGroupId));
            for (Long groupId : collect.keySet()) {
                List<ImsDutyGroupGenerationVo> dutyGroupGenerationVos1 = collect.get(groupId);
                for (EminfoAndEmParamVo eminfoAndEmParamVo : eminfoAndEmParamVoList) {
                    for (ImsDutyGroupGenerationVo imsDutyGroupGenerationVo : dutyGroupGenerationVos1) {
                        String dutyDate = DateUtil.format(imsDutyGroupGenerationVo.getDutyDate(), "yyyy-MM-dd");
                        // Turns the duty date plus clock times into a concrete window, extended to
                        // the next day for overnight shifts.
                        Map<String, LocalDateTime> map = this.getStartAndEndTime(dutyDate, imsDutyGroupGenerationVo.getStartTime().toString(), imsDutyGroupGenerationVo.getEndTime().toString(), df);
                        //设置Analyse数据检索API需要的实体
                        float generationValue = this.setAnalyseCodeByAnalyseDataPO(eminfoAndEmParamVo, map);
                        // A zero result skips the shift entirely, so an existing row is never
                        // updated to zero. Zero can come from no data, a failed call or a real
                        // zero reading.
                        if (0.0F != generationValue) {
                            DutyGroupGeneratingCapacityEntity entity = new DutyGroupGeneratingCapacityEntity();
                            String dateTime = DateUtil.format(imsDutyGroupGenerationVo.getDutyDate(), "yyyy-MM-dd");
                            entity.setDateTime(dateTime);
                            entity.setStartTime(imsDutyGroupGenerationVo.getStartTime());
                            entity.setEndTime(imsDutyGroupGenerationVo.getEndTime());
                            entity.setGeneratingCapacity(generationValue);
                            entity.setGroupId(imsDutyGroupGenerationVo.getDutyGroupId());
                            entity.setDutyDept(deptId);
                            entity.setCreateDept(dept.getId());
                            entity.setEmCode(eminfoAndEmParamVo.getEmCode());
                            // Every row is written under the same fixed tenant id, whichever
                            // department it belongs to.
                            entity.setTenantId("200000");
                            // An existing row counts as the same record only when seven fields
                            // agree: start and end times, group, duty department, device code,
                            // station department and duty date. Times and ids are compared via
                            // toString.
                            List<DutyGroupGeneratingCapacityEntity> collect1 = generatingCapacityEntityList.stream().filter(s -> s.getStartTime().toString().equals(imsDutyGroupGenerationVo.getStartTime().toString()) && s.getEndTime().toString().equals(imsDutyGroupGenerationVo.getEndTime().toString())
                                    && s.getGroupId().toString().equals(imsDutyGroupGenerationVo.getDutyGroupId().toString()) && s.getDutyDept().toString().equals(deptId.toString())
                                    && s.getEmCode().equals(eminfoAndEmParamVo.getEmCode()) && s.getCreateDept().toString().equals(dept.getId().toString()) && s.getDateTime().equals(dateTime)).collect(Collectors.toList());
                            if (CollectionUtil.isNotEmpty(collect1)) {
                                // Reusing the found id turns the write into an update of that row
                                // with a fresh update time; if several rows match, only the first
                                // is used.
                                entity.setId(collect1.get(0).getId());
                                entity.setUpdateTime(new Date());
                                generatingCapacityService.updateById(entity);
                            } else {
                                generatingCapacityService.save(entity);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取发电量标记
     *
     * @param deptId
     * @param eminfoAndEmParamVoList
     * @param dutyGroupGenerationVos
     * @param generatingCapacityEntityList
     */
    private void getGeneratingCapacitySign(Long deptId, List<EminfoAndEmParamVo> eminfoAndEmParamVoList, List<ImsDutyGroupGenerationVo> dutyGroupGenerationVos, List<DutyGroupGeneratingCapacityEntity> generatingCapacityEntityList) {
        // Single-station path: the station is both dutyDept and createDept on every row written.
        // Otherwise the per-shift work matches the multi-station method, with the insert and
        // update branches in the opposite order.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        Map<Long, List<ImsDutyGroupGenerationVo>> collect = dutyGroupGenerationVos.stream().collect(Collectors.groupingBy(ImsDutyMainEntity::getDutyGroupId));
        for (Long groupId : collect.keySet()) {
            List<ImsDutyGroupGenerationVo> dutyGroupGenerationVos1 = collect.get(groupId);
            for (EminfoAndEmParamVo eminfoAndEmParamVo : eminfoAndEmParamVoList) {
                for (ImsDutyGroupGenerationVo imsDutyGroupGenerationVo : dutyGroupGenerationVos1) {
                    String dutyDate = DateUtil.format(imsDutyGroupGenerationVo.getDutyDate(), "yyyy-MM-dd");
                    Map<String, LocalDateTime> map = getStartAndEndTime(dutyDate, imsDutyGroupGenerationVo.getStartTime().toString(), imsDutyGroupGenerationVo.getEndTime().toString(), df);
                    //设置Analyse数据检索API需要的实体
                    float generationValue = setAnalyseCodeByAnalyseDataPO(eminfoAndEmParamVo, map);
                    if (0.0F != generationValue) {
                        DutyGroupGeneratingCapacityEntity entity = new DutyGroupGeneratingCapacityEntity();
                        String dateTime = DateUtil.format(imsDutyGroupGenerationVo.getDutyDate(), "yyyy-MM-dd");
                        entity.setDateTime(dateTime);
                        entity.setStartTime(imsDutyGroupGenerationVo.getStartTime());
                        entity.setEndTime(imsDutyGroupGenerationVo.getEndTime());
                        entity.setGeneratingCapacity(generationValue);
                        entity.setGroupId(imsDutyGroupGenerationVo.getDutyGroupId());
                        entity.setDutyDept(deptId);
                        entity.setCreateDept(deptId);
                        entity.setTenantId("200000");
                        entity.setEmCode(eminfoAndEmParamVo.getEmCode());
                        // Same seven-field match as the multi-station path, with deptId standing
                        // in for the station department.
                        List<DutyGroupGeneratingCapacityEntity> collect1 = generatingCapacityEntityList.stream().filter(s -> s.getStartTime().toString().equals(imsDutyGroupGenerationVo.getStartTime().toString()) && s.getEndTime().toString().equals(imsDutyGroupGenerationVo.getEndTime().toString())
                                && s.getGroupId().toString().equals(imsDutyGroupGenerationVo.getDutyGroupId().toString()) && s.getDutyDept().toString().equals(deptId.toString())
                                && s.getEmCode().equals(eminfoAndEmParamVo.getEmCode()) && s.getCreateDept().toString().equals(deptId.toString()) && s.getDateTime().equals(dateTime)).collect(Collectors.toList());
                        if (CollectionUtil.isEmpty(collect1)) {
                            generatingCapacityService.save(entity);
                        } else {
                            entity.setId(collect1.get(0).getId());
                            entity.setUpdateTime(new Date());
                            generatingCapacityService.updateById(entity);
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置Analyse数据检索API需要的实体
     *
     * @param eminfoAndEmParamVo 查询条件
     * @param map                时间参数
     * @return
     */
    private float setAnalyseCodeByAnalyseDataPO(EminfoAndEmParamVo eminfoAndEmParamVo, Map<String, LocalDateTime> map) {
        // getStartAndEndTime always fills both keys, so neither is null here.
        LocalDateTime beginTime = map.get("beginTime");
        LocalDateTime endTime = map.get("endTime");
        AnalyseCodeByAnalyseDataPO po = new AnalyseCodeByAnalyseDataPO();
        po.setDeviceCode(eminfoAndEmParamVo.getEmCode());
        List<AnalyzeDataConditionPO> signboardConditions = new ArrayList<>();
        AnalyzeDataConditionPO analyzeDataConditionPO = new AnalyzeDataConditionPO();
        analyzeDataConditionPO.setBeginTime(beginTime);
        analyzeDataConditionPO.setEndTime(endTime);
        analyzeDataConditionPO.setFull(1);
        // One condition is sent: the generation_capacity signage for this device over the shift
        // window, with the DIFF_CYCLE access rule, month cycle save type and an interval of 1.
        analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.DIFF_CYCLE.getType());
        analyzeDataConditionPO.setSaveTimeType(EquipmentConstants.CycleTypeEnum.MONTH_CYCLE.getType());
        analyzeDataConditionPO.setTimeInterval(1);
        analyzeDataConditionPO.setSignages(GENERATE_SIGNAGE);
        signboardConditions.add(analyzeDataConditionPO);
        po.setSignboardConditions(signboardConditions);
        //判断启动台数
        return getGeneration(po, eminfoAndEmParamVo.getRideCount());

    }

    /**
     * 解析时间
     *
     * @param dutyDateStr
     * @param startDateStr
     * @param endDateStr
     * @param df
     * @return
     */
    private Map<String, LocalDateTime> getStartAndEndTime(String dutyDateStr, String startDateStr, String endDateStr, DateTimeFormatter df) {
        Map<String, LocalDateTime> map = new HashMap<>();
        // The times' toString output must be HH:mm:ss for these parses to fit the pattern. For
        // example, duty date D with start 20:00:00 and end 08:00:00 gives begin D 20:00:00 and,
        // before the check below, end D 08:00:00.
        Date startDate = DateUtil.parse(dutyDateStr + " " + startDateStr, "yyyy-MM-dd HH:mm:ss");
        Date endDate = DateUtil.parse(dutyDateStr + " " + endDateStr, "yyyy-MM-dd HH:mm:ss");
        DateUtils.dayDate(endDate, 1, "yyyy-MM-dd HH:mm:ss");
        // Each Date is formatted back to text and reparsed to get a LocalDateTime in the same
        // pattern.
        map.put("beginTime", LocalDateTime.parse(DateUtil.format(startDate, "yyyy-MM-dd HH:mm:ss"), df));
        map.put("endTime", LocalDateTime.parse(DateUtil.format(endDate, "yyyy-MM-dd HH:mm:ss"), df));
        // An end earlier than the start marks an overnight shift, so the end moves one day
        // forward; in the example above the window becomes D 20:00:00 to D+1 08:00:00. Equal times
        // are not shifted and give an empty window.
        if (startDate.getTime() > endDate.getTime()) {
            //跨天
            map.put("endTime", LocalDateTime.parse(DateUtils.dayDate(endDate, 1, "yyyy-MM-dd HH:mm:ss"), df));
        }
        return map;
    }

    /**
     * 获取发电量
     *
     * @param po
     */
    public float getGeneration(AnalyseCodeByAnalyseDataPO po, int rideCount) {
        // A failure reported in the response, or empty data, leaves count at zero, which callers
        // treat as nothing to write.
        R<List<AnalyzeDataConditionVO>> analyzeDataByAnalyzeCodeAndSignages = analyseDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(po);
        float count = 0.0F;
        if (analyzeDataByAnalyzeCodeAndSignages.isSuccess() && CollectionUtil.isNotEmpty(analyzeDataByAnalyzeCodeAndSignages.getData())) {
            List<AnalyzeDataConditionVO> data = analyzeDataByAnalyzeCodeAndSignages.getData();
            for (AnalyzeDataConditionVO analyzeDataConditionVO : data) {
                if (CollectionUtil.isNotEmpty(analyzeDataConditionVO.getList())) {
                    List<AnalyseDataTaosVO> list1 = analyzeDataConditionVO.getList();
                    for (AnalyseDataTaosVO analyseDataTaosVO : list1) {
                        if (StringUtil.isNotBlank(analyseDataTaosVO.getVal())) {
                            if (0 != rideCount) {
                                // Each non-blank value overwrites count rather than adding to it,
                                // so the result is the last non-blank value in the response; for
                                // example, a last value of "120.5" with ride count 2 gives 241.0.
                                // A non-numeric value makes Float.valueOf throw
                                // NumberFormatException, which ends the whole job run.
                                count = Float.valueOf(analyseDataTaosVO.getVal()) * rideCount;
                            } else {
                                // A ride count of zero leaves the value unscaled instead of
                                // zeroing it.
                                count = Float.valueOf(analyseDataTaosVO.getVal());
                            }
                        }
                    }
                }
            }
        }
        return count;
    }
}
