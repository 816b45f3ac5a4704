/*
 * Manages monthly planned-generation records per station: paged search, duplicate-checked saves,
 * and planned totals by station, month and year. It also fills each record's practical generation
 * by resolving the station department's devices through the equipment and analysis-instance
 * services. It then queries month-wide generation data for each device, scales it by the device's
 * ct and pt parameters, and writes the sum back. generatePracticalGeneration fills past months
 * still holding null or zero, and doUpdateScheduled recomputes last month.
 * setAnalyzeDataConditionPO builds the single query condition both paths pass down.
 */
package com.galladex.hzims.equipment.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.entity.EmParamEntity;
import com.galladex.hzims.equipment.entity.PlanGenerationEntity;
import com.galladex.hzims.equipment.mapper.PlanGenerationMapper;
import com.galladex.hzims.equipment.service.IEmInfoService;
import com.galladex.hzims.equipment.service.IEmParamService;
import com.galladex.hzims.equipment.service.IPlanGenerationService;
import com.galladex.hzims.equipment.vo.PlanGenerationVo;
import com.galladex.hzims.equipment.vo.PlanPowerYearVo;
import com.galladex.hzims.equipment.wrapper.PlanGenerationWrapper;
import com.galladex.hzims.monitor.utils.DateUtils;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseInstanceClient;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyseCodeByAnalyseDataPO;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyzeDataConditionPO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyseDataTaosVO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeDataConditionVO;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang.StringUtils;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.stereotype.Service;

@Service
@Slf4j
@AllArgsConstructor
public class PlanGenerationServiceImpl extends BaseServiceImpl<PlanGenerationMapper, PlanGenerationEntity> implements IPlanGenerationService {

    private final IEmInfoService emInfoService;
    private final IAnalyseDataSearchClient analyseDataSearchClient;
    private final IAnalyseInstanceClient analyseInstanceClient;
    private final IEmParamService emParamService;

    @Override
    public IPage<PlanGenerationVo> doPage(IPage<PlanGenerationEntity> page, PlanGenerationVo vo) {
        // Results are sorted by station, then month, then creation time, all descending. Each
        // filter is added only when its field is non-blank, so an empty vo pages over every row.
        IPage<PlanGenerationEntity> planGenerationEntityIPage = baseMapper.selectPage(page, new LambdaQueryWrapper<PlanGenerationEntity>() {{
            orderByDesc(PlanGenerationEntity::getStationId, PlanGenerationEntity::getDateTime, PlanGenerationEntity::getCreateTime);
            if (StringUtil.isNotBlank(vo.getDateTime())) eq(PlanGenerationEntity::getDateTime, vo.getDateTime());
            if (StringUtil.isNotBlank(vo.getStationId())) eq(PlanGenerationEntity::getStationId, vo.getStationId());
            if (StringUtil.isNotBlank(vo.getStartDate())) ge(PlanGenerationEntity::getDateTime, vo.getStartDate());
            if (StringUtil.isNotBlank(vo.getEndDate())) le(PlanGenerationEntity::getDateTime, vo.getEndDate());
        }});
        return PlanGenerationWrapper.build().pageVO(planGenerationEntityIPage);
    }

    @Override
    public void generatePracticalGeneration() {
        // Picks records whose practical generation is null or zero and whose month string sorts
        // before the current yyyy-MM.
        List<PlanGenerationEntity> list = this.list(new LambdaQueryWrapper<PlanGenerationEntity>() {{
            and(o -> o.isNull(PlanGenerationEntity::getPracticalGeneration).or().eq(PlanGenerationEntity::getPracticalGeneration, 0));
            lt(PlanGenerationEntity::getDateTime, DateUtil.format(new Date(), "yyyy-MM"));
        }});
        // Loaded once and shared by every record's device lookup, so the ct and pt parameters are
        // not re-read per record.
        List<EmParamEntity> paramList = emParamService.getParamByParamNameGenerate();
        if (CollectionUtil.isNotEmpty(list)) {
            final Date date = new Date();
            for (final PlanGenerationEntity planGenerationEntity : list) {
                if (ObjectUtil.isEmpty(planGenerationEntity.getPracticalGeneration()) || 0 == planGenerationEntity.getPracticalGeneration().floatValue()) {
                    String aDate = planGenerationEntity.getDateTime() + "-01";
                    String bDate = DateUtil.format(date, "yyyy-MM-01");
                    // Compares the first day of the record's month with the first day of the
                    // current month, so a record for the current month is never filled here.
                    if (DateUtil.parse(aDate, "yyyy-MM-dd").getTime() < DateUtil.parse(bDate, "yyyy-MM-dd").getTime()) {
                        // The condition is rebuilt per record because each record may belong to a
                        // different month.
                        List<AnalyzeDataConditionPO> analyzeDataConditionPOS = setAnalyzeDataConditionPO(planGenerationEntity.getDateTime());
                        updatePracticalGeneration(planGenerationEntity, analyzeDataConditionPOS, paramList);
                    }
                }
            }
        }
    }


    @Override
    public Map<String, Map<String, Double>> getYAndMGenerationGroupCount(List<String> stationIds, String date) {
        // Returns null when no rows match at all. A requested station with no rows still gets an
        // entry, but it is an empty map without month or year keys.
        List<PlanGenerationEntity> planGenerationEntities = baseMapper.selectPlanByStationIds(stationIds, date);
        if (CollectionUtil.isEmpty(planGenerationEntities)) return null;
        final String yMonth = DateUtil.format(new Date(), "yyyy-MM");
        Map<String, Map<String, Double>> result = new HashMap<>();
        Map<String, List<PlanGenerationEntity>> collect = planGenerationEntities.stream().collect(Collectors.groupingBy(PlanGenerationEntity::getStationId));
        for (int i = 0; i < stationIds.size(); i++) {
            Map<String, Double> map = new HashMap<>();
            String stationId = stationIds.get(i);
            List<PlanGenerationEntity> planGenerationEntities1 = collect.get(stationId);
            if (CollectionUtil.isNotEmpty(planGenerationEntities1)) {
                // The year total sums every row the mapper returned for the station. The month
                // total keeps only rows whose dateTime equals the current yyyy-MM.
                Double yearCount = planGenerationEntities1.stream().collect(Collectors.summingDouble(PlanGenerationEntity::getPlanGeneration));
                Double monthCount = planGenerationEntities1.stream().filter(o -> o.getDateTime().equals(yMonth)).collect(Collectors.summingDouble(PlanGenerationEntity::getPlanGeneration));
                map.put("month", monthCount);
                map.put("year", yearCount);
            }
            result.put(stationId, map);
        }
        return result;
    }

    @Override
    public List<PlanGenerationEntity> getPlanGenerationByParam(List<String> stationIds, List<String> deptIds, String date) {
        return baseMapper.selectPlanGenerationByParam(stationIds, deptIds, date);
    }

    @Override
    public R doSaveOrUpdate(PlanGenerationEntity entity) {
        // Looks for another row with the same station and month. On update the entity's own id is
        // excluded, so re-saving a record with an unchanged key passes the check.
        List<PlanGenerationEntity> list = this.list(new LambdaQueryWrapper<PlanGenerationEntity>() {{
            eq(PlanGenerationEntity::getStationId, entity.getStationId());
            eq(PlanGenerationEntity::getDateTime, entity.getDateTime());
            if (ObjectUtil.isNotEmpty(entity.getId()))
                ne(PlanGenerationEntity::getId, entity.getId());
        }});
        if (CollectionUtil.isNotEmpty(list)) return R.fail("该站点月份已存在!");
        return R.status(this.saveOrUpdate(entity));
    }

    @Override
    public R doSaveOrUpdateBatch(List<PlanGenerationEntity> list) {
        // The mapper returns the dates that already exist for the batch's station and date pairs.
        // Any hit rejects the whole batch and lists those dates joined by commas.
        List<String> dateList = baseMapper.selectByStationAndDateTime(list);
        if (CollectionUtil.isNotEmpty(dateList)) return R.fail("该站点中" + StringUtils.join(dateList, ",") + "日期已存在!");
        return R.status(this.saveOrUpdateBatch(list));
    }

    @Override
    public void doUpdateScheduled() {
        // Targets the previous month, and every record of that month is recomputed whether or not
        // it already has a value. The condition is built once because all records share the month.
        String date = DateUtils.monthDate(new Date(), -1, "yyyy-MM");
        List<PlanGenerationEntity> listAll = this.getListAll(date);
        List<EmParamEntity> paramList = emParamService.getParamByParamNameGenerate();
        if (CollectionUtil.isNotEmpty(listAll)) {
            List<AnalyzeDataConditionPO> analyzeDataConditionPOS = setAnalyzeDataConditionPO(date);
            for (PlanGenerationEntity planGenerationEntity : listAll) {
                updatePracticalGeneration(planGenerationEntity, analyzeDataConditionPOS, paramList);
            }
        }
    }

    /**
     * Sums generation over every device found for the record's station department and always
     * writes the result back with updateById. If no device codes, analysis codes or device rows
     * are found, the stored value becomes 0.
     */
    public void updatePracticalGeneration(PlanGenerationEntity planGenerationEntity, List<AnalyzeDataConditionPO> analyzeDataConditionPOS, List<EmParamEntity> paramList) {
        Float practicalGeneration = 0f;
        List<String> emCodeByDept = emInfoService.getEmCodeByDept(planGenerationEntity.getStationDeptId());
        if (CollectionUtil.isNotEmpty(emCodeByDept)) {
            // Maps the department's device codes to analysis codes, which then load the device
            // rows whose number is sent to the data search.
            List<String> emCodeList = analyseInstanceClient.getListAnalyseCode(emCodeByDept).getData();
            if (CollectionUtil.isNotEmpty(emCodeList)) {
                List<EmInfoEntity> data = emInfoService.listByCodes(emCodeList);
                if (CollectionUtil.isNotEmpty(data)) {
                    for (EmInfoEntity emInfo : data) {
                        int rideCount = 0;
                        int ct = 0;
                        int pt = 0;
                        if (CollectionUtil.isNotEmpty(paramList)) {
                            // Parameters are matched to the device by comparing infoId and device
                            // id as strings. Only the first pt and first ct match are used.
                            List<EmParamEntity> pts = paramList.stream().filter(o -> o.getInfoId().toString().equals(emInfo.getId().toString()) && "pt".equals(o.getParamName())).collect(Collectors.toList());
                            List<EmParamEntity> cts = paramList.stream().filter(o -> o.getInfoId().toString().equals(emInfo.getId().toString()) && "ct".equals(o.getParamName())).collect(Collectors.toList());
                            if (CollectionUtil.isNotEmpty(pts)) {
                                EmParamEntity emParamEntity = pts.get(0);
                                // Integer.valueOf throws NumberFormatException for a non-integer
                                // parameter value, which aborts the whole update.
                                pt = Integer.valueOf(emParamEntity.getParamValue());
                            }
                            if (CollectionUtil.isNotEmpty(cts)) {
                                EmParamEntity emParamEntity = cts.get(0);
                                ct = Integer.valueOf(emParamEntity.getParamValue());
                            }
                        }
                        // The multiplier is 0 when either ct or pt is missing, and
                        // getPracticalGeneration then sums the raw values unscaled. For example,
                        // ct 200 and pt 100 give 20000, so a reading of 1.5 contributes 30000.
                        rideCount = ct * pt;
                        //计算设备对应实际发电量
                        Float aFloat = getPracticalGeneration(emInfo.getNumber(), analyzeDataConditionPOS, planGenerationEntity, 0f, rideCount);
                        if (ObjectUtil.isNotEmpty(aFloat)) practicalGeneration = practicalGeneration + aFloat;
                    }
                }
            }
        }
        planGenerationEntity.setPracticalGeneration(practicalGeneration);
        baseMapper.updateById(planGenerationEntity);
    }

    /**
     * Starts from the given practicalGeneration and adds every non-blank value from every returned
     * record. An unsuccessful or empty response returns the starting value unchanged.
     */
    public Float getPracticalGeneration(String emCode, List<AnalyzeDataConditionPO> analyzeDataConditionPOS, PlanGenerationEntity planGenerationEntity, Float practicalGeneration, int rideCount) {
        AnalyseCodeByAnalyseDataPO po = new AnalyseCodeByAnalyseDataPO();
        po.setDeviceCode(emCode);
        po.setSignboardConditions(analyzeDataConditionPOS);
        R<List<AnalyzeDataConditionVO>> analyzeCodeAndSignages = analyseDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(po);
        Float aFloat;
        if (analyzeCodeAndSignages.isSuccess() && CollectionUtil.isNotEmpty(analyzeCodeAndSignages.getData())) {
            List<AnalyzeDataConditionVO> data = analyzeCodeAndSignages.getData();
            for (final AnalyzeDataConditionVO record : data) {
                if (CollectionUtil.isNotEmpty(record.getList())) {
                    for (final AnalyseDataTaosVO vo : record.getList()) {
                        if (StringUtil.isNotBlank(vo.getVal())) {
                            // Float.valueOf throws NumberFormatException on a non-numeric value.
                            aFloat = Float.valueOf(vo.getVal());
                            if (0 != rideCount) aFloat = Float.valueOf(vo.getVal()) * rideCount;
                            // Sets each individual value on the entity as it goes.
                            // updatePracticalGeneration later replaces it with the summed total
                            // before saving.
                            planGenerationEntity.setPracticalGeneration(aFloat);
                            //累加设备总发电量
                            practicalGeneration = practicalGeneration + aFloat;
                        }
                    }
                }
            }
        }
        return practicalGeneration;
    }

    public void generatPracticalGeneration() {
        List<PlanGenerationEntity> list = new ArrayList<>();
        this.saveOrUpdateBatch(list);
    }

    /**
     * Expects date as yyyy-MM and returns a one-element list whose range covers that whole month.
     * It is tagged with the generation-capacity signage, the diff-cycle access rule, interval 1
     * and the month save type.
     */
    public List<AnalyzeDataConditionPO> setAnalyzeDataConditionPO(String date) {
        //标准型时间格式
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        //组装业务数据查询条件
        List<AnalyzeDataConditionPO> list = new ArrayList();
        AnalyzeDataConditionPO analyzeDataConditionPO = new AnalyzeDataConditionPO();
        analyzeDataConditionPO.setFull(1);
        analyzeDataConditionPO.setSignages(EquipmentConstants.SignageEnum.GENERATION_CAPACITY_SIGNAGE.getVal());

        analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.DIFF_CYCLE.getType());
        analyzeDataConditionPO.setTimeInterval(1);
        analyzeDataConditionPO.setSaveTimeType(EquipmentConstants.CycleTypeEnum.MONTH_CYCLE.getType());
        // The start is midnight on day 01 of the month.
        String startTime = date + "-01" + " 00:00:00";
        int daysOfMonth = DateUtils.getDaysOfMonth(DateUtil.parse(date + "-01", "yyyy-MM-dd"));
        // The day count is at least 28, so the unpadded day number is always two digits. For a
        // 30-day month the end is day 30 at 23:59:59.
        String endTime = date + "-" + daysOfMonth + " 23:59:59";
        Date start = DateUtil.parse(startTime, "yyyy-MM-dd HH:mm:ss");
        Date end = DateUtil.parse(endTime, "yyyy-MM-dd HH:mm:ss");
        // Both bounds are parsed into Date, then formatted and re-parsed into LocalDateTime in the
        // standard pattern the condition object needs.
        analyzeDataConditionPO.setBeginTime(LocalDateTime.parse(DateUtil.format(start, "yyyy-MM-dd HH:mm:ss"), df));
        analyzeDataConditionPO.setEndTime(LocalDateTime.parse(DateUtil.format(end, "yyyy-MM-dd HH:mm:ss"), df));
        list.add(analyzeDataConditionPO);
        return list;
    }

    @Override
    public Float getPlanGenertionYearCount(String stationId) {
        // Uses the current calendar year in the JVM's default time zone.
        Calendar cal = Calendar.getInstance();
        return baseMapper.selectPlanGenertionYearCount(stationId, cal.get(Calendar.YEAR));
    }

    @Override
    public List<PlanGenerationEntity> getListAll(String date) {
        return baseMapper.selectListAll(date);
    }

    @Override
    public String getPlanPowerYear(List<String> stationIdList, String date) {
        // Returns the "0|0" placeholder for an empty station list or a blank date without
        // querying. The same placeholder is returned when the mapper yields an empty string;
        // otherwise the mapper's string is returned unchanged.
        if(CollectionUtil.isEmpty(stationIdList) || StringUtils.isEmpty(date)){
           return "0|0";
        }
        String concat = baseMapper.getPlanPowerYear(stationIdList, date);
        if(StringUtils.isEmpty(concat)){
            return "0|0";
        }

        return concat;
    }

    @Override
    public List<PlanPowerYearVo> getPlanPowerByYear(String code, int year) {
        List<PlanGenerationEntity> list = baseMapper.getPlanPowerByYear(code, year);
        // Returns null rather than an empty list when the year has no rows. Otherwise each row
        // becomes one entry holding its month string and planned generation.
        if(CollectionUtil.isEmpty(list)){
            return null;
        }
        return list.stream().map(o ->{
            PlanPowerYearVo vo=new PlanPowerYearVo();
            vo.setMon(o.getDateTime());
            vo.setPlanPower(o.getPlanGeneration());
            return vo;
        }).collect(Collectors.toList());
    }
}
