/*
 * Collects monitoring data for the home page and also serves it. The refresh methods load the
 * station list, the equipment cached in Redis and time series from the analysis data-search client
 * (generation, active power and water level), then store JSON snapshots in Redis under keys read
 * from configuration. The read methods first narrow stations to the caller's data scope through
 * classifyUserDataScopeType. They then read those snapshots back and, for the stored-history
 * reads, lay live values from the real-id maps over them, so each read depends on its matching
 * refresh having written first. A second group turns the current user's data-scope type into
 * stations, department ids and the work-bench layout for the console home page.
 * getElectricSituation builds a one-station monthly report of generation, running time and plan
 * completion.
 */
package com.galladex.hzims.operational.main.service.impl;

import cn.hutool.core.map.MapUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.entity.EmParamEntity;
import com.galladex.hzims.equipment.entity.PlanGenerationEntity;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.equipment.feign.IEmParamClient;
import com.galladex.hzims.equipment.feign.IPlanGenertionClient;
import com.galladex.hzims.equipment.vo.EmInfoExtendVo;
import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;
import com.galladex.hzims.monitor.utils.DateUtils;
import com.galladex.hzims.operational.OperationalConstants;
import com.galladex.hzims.operational.config.service.StFocusPropertiesService;
import com.galladex.hzims.operational.main.entity.MainWorkBenchEntity;
import com.galladex.hzims.operational.main.entity.UnitRunningTimeEntity;
import com.galladex.hzims.operational.main.service.IMainSystemMonitoringService;
import com.galladex.hzims.operational.main.service.IMainWorkBenchService;
import com.galladex.hzims.operational.main.service.IUnitRunningTimeService;
import com.galladex.hzims.operational.main.vo.InDustryVo;
import com.galladex.hzims.operational.main.vo.MainVo;
import com.galladex.hzims.operational.main.vo.MainWorkBenchExtendVo;
import com.galladex.hzims.operational.main.vo.RecentPowerVo;
import com.galladex.hzims.operational.main.vo.StationBodyVo;
import com.galladex.hzims.operational.main.vo.StationDeptVo;
import com.galladex.hzims.operational.main.vo.StationVo;
import com.galladex.hzims.operational.main.vo.UnitVo;
import com.galladex.hzims.operational.main.vo.YearGenerationVo;
import com.galladex.hzims.operational.report.vo.StationReportVO;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseInstanceClient;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyseCodeByAnalyseDataPO;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyzeDataConditionPO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyseDataTaosVO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeCodeBySignagesVO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeDataConditionVO;
import com.galladex.hzinfo.datasearch.soe.ISoeClient;
import com.galladex.hzinfo.datasearch.soe.domian.SoeData;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.apache.commons.collections4.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.logger.BladeLogger;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class MainSystemMonitoringServiceImpl implements IMainSystemMonitoringService {

    private static final Logger log = LoggerFactory.getLogger(MainSystemMonitoringServiceImpl.class);

    /**
     * Every series query in this class (generation, power, water level) goes through
     * getAnalyzeDataByAnalyzeCodeAndSignages on this client. The condition objects passed to it
     * decide the signage, access rule, time window and save-time granularity.
     */
    private final IAnalyseDataSearchClient analyseDataSearchClient;

    /**
     * Used to narrow a list of equipment codes to those that have analysis instances; only those
     * units get generation figures.
     */
    private final IAnalyseInstanceClient analyseInstanceClient;

    /**
     * Supplies recent SOE events per station; any returned event marks that station abnormal in
     * the snapshot.
     */
    private final ISoeClient soeClient;

    private final IEmInfoClient emInfoClient;

    private final ISysClient sysClient;

    /**
     * Gives per-equipment parameter maps (rideCount) in getTheDayHydrographRedis and single ct, pt
     * and installed-capacity parameters in getElectricSituation.
     */
    private final IEmParamClient emParamClient;

    private final IPlanGenertionClient planGenertionClient;

    private final IStationService stationService;

    private final IMainWorkBenchService mainWorkBenchService;

    /**
     * Raw template: values are stored as JSON strings built by fastjson and read back through
     * toString before parsing, so the stored shape must match the TypeReference each reader uses.
     */
    private final RedisTemplate redisTemplate;

    private final StFocusPropertiesService stFocusPropertiesService;

    private final IUnitRunningTimeService unitRunningTimeService;

    private final BladeLogger logger;

    /**
     * Key prefix; the full key is this value plus a station code, holding that station's
     * StationBodyVo written by setStationValue and read by getRedisHisDataByDept.
     */
    @Value("${hzims.operation.homePage.systemMonitoring.hydropowerStation.hisData}")
    public String hisData;

    /**
     * Key prefix plus station code; holds a map of unit name to MainVo with today's hourly
     * generation, water level and power, written by getTheDayHydrographRedis.
     */
    @Value("${hzims.operation.homePage.systemMonitoring.hydropowerStation.theDayHydrograph}")
    public String theDayData;

    /**
     * A single key holding one map of station code to StationBodyVo for all stations, written
     * after the whole loop in getHisDataByDeptRedisNew.
     */
    @Value("${hzims.operation.homePage.systemMonitoring.hydropowerStation.hisDataNew}")
    public String hisDataNew;

    /**
     * Used two ways: alone as the key of a station-code-to-units map written by
     * getHisDataByDeptRedisNew and read by getRedisTheDayHydrographNew, and with a station code
     * appended by getTheDayHydrographRedisNew. The two uses land on different keys.
     */
    @Value("${hzims.operation.homePage.systemMonitoring.hydropowerStation.theDayHydrographNew}")
    public String theDayDataNew;

    /**
     * Single key holding station code mapped to the twelve monthly YearGenerationVo entries of the
     * current year.
     */
    @Value("${hzims.operation.homePage.systemMonitoring.hydropowerStation.yearGeneration}")
    public String yearGenerationData;

    /**
     * Key of a cached map from station code to EmInfoExtendVo list; this class only reads it.
     */
    @Value("${hzims.equipment.emInfo.code}")
    public String deviceCodePath;

    /**
     * Key of the cached equipment list with parameters, read by getEmInfoList; each entry carries
     * createDept, emCode, name, rideCount and installedCapacity.
     */
    @Value("${hzims.equipment.emInfo.emInfoList}")
    public String emInfoListPath;

    /**
     * Key of a cached map from real id to its latest Float value, the second step of every
     * live-value lookup.
     */
    @Value("${hzims.operation.realIdKey}")
    public String realIdKeyPath;

    /**
     * Generation signage, always queried with the DIFF_CYCLE access rule so each bucket is a
     * difference of readings over the window.
     */
    private static final String GENERATE_SIGNAGE = "generation_capacity";

    /**
     * Active-power signage, queried with AVG_CYCLE for hourly series and also appended to a device
     * code to find the live power real id.
     */
    private static final String POWER_SIGNAGE = "active_power";

    /**
     * Appended to a device code; its live value decides the unit's on/off flag in
     * setRealTimeDataVlaue.
     */
    private static final String JOINT_RELAY_SIGNAGE = "joint_relay";

    /**
     * Used with a station code, not a device code, both as the water-level series signage and as
     * the realMap key suffix for the forebay level.
     */
    private static final String WATER_LEVEL = "water_level";

    private static final String LIMIT_WATER_LEVEL = "limit_water_level";

    /**
     * This constant and the ones after it are used only as realMap key suffixes in
     * setRealTimeDataVlaue; each feeds one MainVo field.
     */
    private static final String UNIT_REV = "index_jzzs";

    private static final String GUIDE_VANE_OPENING = "index_dykd";

    private static final String REACTIV_POWER = "reactive_power";

    private static final String POWER_FACTOR = "index_jz_cos";

    private static final String HZVE_ADJUST_THE_GIVEN = "index_ygtzgd";

    private static final String FEEDBACK = "index_jz_f";

    private static final String IDLE_ADJUST_THE_GIVEN = "index_wgtzgd";

    private static final String STATOR_CURRENT = "stator_current";

    private static final String STATOR_VOLTAGE = "stator_voltage";

    /**
     * Returns the cached equipment list, or an empty mutable list when the key is missing or
     * empty, so callers can stream it directly. Refresh methods call it once per run and filter it
     * per station by createDept.
     */
    @Override
    public List<EminfoAndEmParamVo> getEmInfoList() {
        List<EminfoAndEmParamVo> list = new ArrayList<>();
        Object json = redisTemplate.opsForValue().get(emInfoListPath);
        if (ObjectUtil.isNotEmpty(json)) {
            // The anonymous TypeReference keeps the generic element type so entries come back as
            // EminfoAndEmParamVo rather than JSONObject.
            list = JSONObject.parseObject(json.toString(),
                    new TypeReference<List<EminfoAndEmParamVo>>() {
                    });
        }
        return list;
    }

    /**
     * Refresh for the per-station snapshot. It loads every station, fetches this year's plan
     * totals for all of them in one remote call, then lets setStationValue build and store each
     * station's entry under hisData plus its code.
     */
    @Override
    public void getHisDataByDeptRedis(Integer cycle, String stationType) {
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        List<StationEntity> stations = stationService.doListByServeType(null);
        if (CollectionUtil.isNotEmpty(stations)) {
            List<String> stationIds = stations.stream().map(StationEntity::getCode).collect(Collectors.toList());
            // Outer key is the station code; setStationValue reads the inner "month" and "year"
            // entries as the plan totals.
            Map<String, Map<String, Double>> planGenerationCount = planGenertionClient.getYAndMGenerationGroupCount(stationIds, DateUtil.format(new Date(), "yyyy"));
            // Read once before the loop so every station filters the same list instead of hitting
            // Redis per station.
            List<EminfoAndEmParamVo> eminfoAndEmParamVos = this.getEmInfoList();
            for (StationEntity dept : stations) {
                this.setStationValue(dept, planGenerationCount, eminfoAndEmParamVos, df, cycle);
            }
        }
    }

    /**
     * Read side of the per-station snapshot. Stations in scope whose key is missing are left out
     * of the body list but still counted in stationSumCount, so the total can exceed normal plus
     * abnormal. Live power, relay state and water level are overlaid from the two real-id maps on
     * each read.
     */
    @Override
    public R<StationVo> getRedisHisDataByDept(Integer cycle, String deptIds, String stationType) {
        List<StationEntity> stations = this.classifyUserDataScopeType(deptIds, stationType, null, false);
        StationVo station = new StationVo();
        List<StationBodyVo> stationVoList = new ArrayList<>();
        int normalCount = 0;
        int anomalyCount = 0;
        if (CollectionUtil.isNotEmpty(stations)) {
            // Two-step live lookup: realMap turns deviceCode+signage into a real id, realIdKeyMap
            // turns that id into the latest value. Both are built once per request and shared by
            // all stations.
            Map<String, String> realMap = this.getRealMap();
            Map<String, Float> realIdKeyMap = new HashMap<>();
            Object realIdKeyPathJson = redisTemplate.opsForValue().get(realIdKeyPath);
            if (ObjectUtil.isNotEmpty(realIdKeyPathJson)) {
                realIdKeyMap = JSONObject.parseObject(realIdKeyPathJson.toString(),
                        new TypeReference<Map<String, Float>>() {
                        });
            }
            for (StationEntity dept : stations) {
                // Reset per station so each station's total holds only its own units' live power.
                Float powerSumCount = 0F;
                Object json = redisTemplate.opsForValue().get(hisData + dept.getCode());
                if (ObjectUtil.isNotEmpty(json)) {
                    StationBodyVo stationBodyVo = JSON.parseObject(json.toString(), StationBodyVo.class);
                    if (ObjectUtil.isNotEmpty(stationBodyVo)) {
                        if (stationBodyVo.isStationStatus()) {
                            normalCount++;
                        } else {
                            anomalyCount++;
                        }
                        if (ObjectUtil.isNotEmpty(stationBodyVo.getUnitVo())) {
                            // setUnitVo returns the updated total because Float is immutable; the
                            // caller must keep the returned value.
                            powerSumCount = this.setUnitVo(realMap, realIdKeyMap, stationBodyVo, powerSumCount);
                        }
                    }
                    // Water level is keyed by the station code plus the signage, unlike the unit
                    // values, which use device codes.
                    String realIdPower = realMap.get(dept.getCode() + WATER_LEVEL);
                    if (StringUtil.isNotBlank(realIdPower) && (null != realIdKeyMap.get(realIdPower))) {
                        Float aFloat = realIdKeyMap.get(realIdPower);
                        stationBodyVo.setForebayWaterStageCount(aFloat);
                    }
                    stationBodyVo.setPowerSumCount(powerSumCount);
                    // Live power over installed capacity, e.g. 30 over 120 gives 0.25.
                    stationBodyVo.setContributeCount(powerSumCount / stationBodyVo.getInstalledCapacityCount());
                    stationVoList.add(stationBodyVo);
                }
            }
        }
        station.setStationBodyVoList(stationVoList);
        // Zero is set first and then replaced by the scoped station count when there are stations,
        // so an empty scope reports zero.
        station.setStationSumCount(0);
        if (CollectionUtil.isNotEmpty(stations)) {
            station.setStationSumCount(stations.size());
        }
        station.setStationNormalCount(normalCount);
        station.setStationAnomalyCount(anomalyCount);
        return R.data(station);
    }

    /**
     * Same result as getRedisHisDataByDept but reads all stations from the single hisDataNew map.
     * It also attaches each station's twelve-month generation list and the limit water level from
     * the station entity.
     */
    @Override
    public R<StationVo> getRedisHisDataByDeptNew(Integer cycle, String deptIds, String stationType) {
        List<StationEntity> stations = this.classifyUserDataScopeType(deptIds, stationType, null, false);
        StationVo station = new StationVo();
        List<StationBodyVo> stationVoList = new ArrayList<>();
        int normalCount = 0;
        int anomalyCount = 0;
        if (CollectionUtil.isNotEmpty(stations)) {
            Map<String, String> realMap = this.getRealMap();
            Map<String, Float> realIdKeyMap = new HashMap<>();
            Object realIdKeyPathJson = redisTemplate.opsForValue().get(realIdKeyPath);
            if (ObjectUtil.isNotEmpty(realIdKeyPathJson)) {
                realIdKeyMap = JSONObject.parseObject(realIdKeyPathJson.toString(),
                        new TypeReference<Map<String, Float>>() {
                        });
            }
            // Map of station code to monthly list written by getHisDataByDeptRedisNew; stays empty
            // when the key is absent.
            Map<String, List<YearGenerationVo>> yearGenerationMap = new HashMap<>();
            Object yearGenerationDataObject = redisTemplate.opsForValue().get(yearGenerationData);
            if (ObjectUtil.isNotEmpty(yearGenerationDataObject)) {
                yearGenerationMap = JSONObject.parseObject(yearGenerationDataObject.toString(),
                        new TypeReference<Map<String, List<YearGenerationVo>>>() {
                        });
            }
            // Declared outside the loop and reset at the end of each iteration. waterStageCount
            // only carries the value found for the current station before it is copied onto the
            // body.
            Float powerSumCount = 0F;
            Float waterStageCount = 0F;
            Map<String, StationBodyVo> stringStationBodyVoMap = new HashMap<>();
            Object json = redisTemplate.opsForValue().get(hisDataNew);
            if (ObjectUtil.isNotEmpty(json)) {
                stringStationBodyVoMap = JSONObject.parseObject(json.toString(),
                        new TypeReference<Map<String, StationBodyVo>>() {
                        });
            }
            for (StationEntity dept : stations) {
                StationBodyVo stationBodyVo = stringStationBodyVoMap.get(dept.getCode());
                if (ObjectUtil.isNotEmpty(stationBodyVo)) {
                    // A station missing from the yearly map gets a null list here.
                    if (MapUtils.isNotEmpty(yearGenerationMap)) {
                        stationBodyVo.setYearGenerationVoList(yearGenerationMap.get(dept.getCode()));
                    }
                    if (ObjectUtil.isNotEmpty(stationBodyVo)) {
                        if (stationBodyVo.isStationStatus()) {
                            normalCount++;
                        } else {
                            anomalyCount++;
                        }
                        if (ObjectUtil.isNotEmpty(stationBodyVo.getUnitVo())) {
                            powerSumCount = this.setUnitVo(realMap, realIdKeyMap, stationBodyVo, powerSumCount);
                        }
                    }
                    String realIdWaterLevel = realMap.get(dept.getCode() + WATER_LEVEL);
                    if (StringUtil.isNotBlank(realIdWaterLevel) && (null != realIdKeyMap.get(realIdWaterLevel))) {
                        waterStageCount = realIdKeyMap.get(realIdWaterLevel);
                        stationBodyVo.setForebayWaterStageCount(waterStageCount);
                    }
                    // The limit level comes from the station record on every read, not from the
                    // stored snapshot.
                    stationBodyVo.setLimitWaterLevel(dept.getLimitWaterLevel());
                    stationBodyVo.setPowerSumCount(powerSumCount);
                    log.info("powerSumCount:{};installedCapacityCount:{}", powerSumCount, stationBodyVo.getInstalledCapacityCount());
                    stationBodyVo.setContributeCount(powerSumCount / stationBodyVo.getInstalledCapacityCount());
                    stationVoList.add(stationBodyVo);
                }
                // Required because the accumulator lives outside the loop; without this reset
                // later stations would include earlier stations' live power.
                powerSumCount = 0F;
            }
        }
        station.setStationBodyVoList(stationVoList);
        station.setStationSumCount(0);
        if (CollectionUtil.isNotEmpty(stations)) {
            station.setStationSumCount(stations.size());
        }
        station.setStationNormalCount(normalCount);
        station.setStationAnomalyCount(anomalyCount);
        return R.data(station);
    }

    /**
     * For every station, builds today's hourly series per unit: generation scaled by rideCount,
     * the station's water level copied into each unit, and average power. It stores the unit-name
     * map under theDayData plus the station code. Any exception is logged and stops the stations
     * not yet processed.
     */
    @Override
    public void getTheDayHydrographRedis(String deptIds, String stationType) {
        try {
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            // Today's midnight, made by formatting the current date with a fixed 00:00:00 time and
            // parsing it back; the window runs from there to now.
            LocalDateTime beginTime = LocalDateTime.parse(DateUtil.format(new Date(), "yyyy-MM-dd 00:00:00"), df);
            LocalDateTime endTime = LocalDateTime.now();
            List<StationEntity> stations = stationService.doListByServeType(null);
            if (ObjectUtil.isNotEmpty(stations)) {
                Map<String, List<EmInfoExtendVo>> map = new HashMap<>();
                Object json = redisTemplate.opsForValue().get(deviceCodePath);
                if (ObjectUtil.isNotEmpty(json)) {
                    map = JSONObject.parseObject(json.toString(),
                            new TypeReference<Map<String, List<EmInfoExtendVo>>>() {
                            });
                }
                // One remote call for all stations' departments; the result is keyed by equipment
                // id and looked up per unit below.
                List<Long> ids = stations.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
                Map<Long, Map<String, Double>> rideCountGroupEmIdByDepts = emParamClient.getRideCountGroupEmIdByDepts(ids);
                for (StationEntity dept : stations) {
                    List<AnalyseDataTaosVO> waterLevelList = getWaterLevelTheDay(dept.getCode(), beginTime, endTime);
                    Map<String, MainVo> unitMap = new LinkedHashMap<>();
                    // Units come from the cached deviceCodePath map keyed by station code. A
                    // station with no entry still gets an empty map written below.
                    List<EmInfoExtendVo> emInfoExtendVos = map.get(dept.getCode());
                    if (CollectionUtil.isNotEmpty(emInfoExtendVos)) {
                        for (EmInfoExtendVo emInfoExtendVo : emInfoExtendVos) {
                            double rideCount = 0;
                            // rideCount keeps 0 unless the equipment's parameter map has a
                            // non-zero "rideCount"; unitGeneration multiplies every hourly value
                            // by it.
                            Map<String, Double> stringIntegerMap = rideCountGroupEmIdByDepts.get(emInfoExtendVo.getId());
                            if ((MapUtil.isNotEmpty(stringIntegerMap) && null != stringIntegerMap.get("rideCount")) && (0 != stringIntegerMap.get("rideCount"))) {
                                rideCount = stringIntegerMap.get("rideCount");
                            }
                            MainVo vo = new MainVo();
                            AnalyseCodeByAnalyseDataPO po = new AnalyseCodeByAnalyseDataPO();
                            po.setDeviceCode(emInfoExtendVo.getEmCode());
                            List<AnalyzeDataConditionPO> signboardConditions = new ArrayList<>();
                            AnalyzeDataConditionPO analyzeDataConditionPO = new AnalyzeDataConditionPO();
                            analyzeDataConditionPO.setBeginTime(beginTime);
                            analyzeDataConditionPO.setEndTime(endTime);
                            // Hourly buckets (H_CYCLE, interval 1) with full set to 1, the same
                            // window settings used for every series this method asks for.
                            analyzeDataConditionPO.setFull(1);
                            analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.DIFF_CYCLE.getType());
                            analyzeDataConditionPO.setSaveTimeType(EquipmentConstants.CycleTypeEnum.H_CYCLE.getType());
                            analyzeDataConditionPO.setTimeInterval(1);
                            analyzeDataConditionPO.setSignages(GENERATE_SIGNAGE);
                            signboardConditions.add(analyzeDataConditionPO);
                            po.setSignboardConditions(signboardConditions);
                            unitGeneration(po, vo, rideCount);
                            if (CollectionUtil.isNotEmpty(waterLevelList)) {
                                // Serializing and parsing the list gives each unit its own
                                // AnalyseDataTaosVO objects instead of sharing one list instance
                                // across units.
                                String jsonString = JSONObject.toJSONString(waterLevelList);
                                List<AnalyseDataTaosVO> voList = JSONObject.parseObject(jsonString,
                                        new TypeReference<List<AnalyseDataTaosVO>>() {
                                        });
                                vo.setWaterList(voList);
                            }
                            // The same condition object is switched to power with AVG_CYCLE. This
                            // is only done after the generation call has returned, so the earlier
                            // query is unaffected.
                            analyzeDataConditionPO.setSignages(POWER_SIGNAGE);
                            signboardConditions = new ArrayList<>();
                            analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.AVG_CYCLE.getType());
                            signboardConditions.add(analyzeDataConditionPO);
                            po.setSignboardConditions(signboardConditions);
                            unitPower(po, vo);
                            // Keyed by unit name; two units with the same name at one station
                            // leave only the later one.
                            unitMap.put(emInfoExtendVo.getName(), vo);
                        }
                    }
                    String jsonString = JSONObject.toJSONString(unitMap);
                    log.info("-----getTheDayHydrographRedis-info{}-----", theDayData + dept.getCode() + "---" + jsonString);
                    // Stored as a JSON string, which getRedisTheDayHydrograph casts back to
                    // String.
                    redisTemplate.opsForValue().set(theDayData + dept.getCode(), jsonString);
                }
            }
        } catch (Exception e) {
            log.error("-----getTheDayHydrographRedis-error{}-----", e);
        }
    }

    /**
     * Refresh for the combined snapshot. setStationValueNew fills three caller-owned maps for
     * every station, and the three Redis keys are written only after the whole loop. There is no
     * catch here, so an exception for any station leaves all three keys at their previous values.
     */
    @Override
    public void getHisDataByDeptRedisNew(Integer cycle, String stationType) {
        Map<String, StationBodyVo> stationBodyVoMap = new HashMap<>();
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        List<StationEntity> stations = stationService.doListByServeType(null);
        List<EminfoAndEmParamVo> eminfoAndEmParamVos = this.getEmInfoList();
        // Plan rows for all station codes whose date matches the current "yyyy-" prefix;
        // setYearGenerationData later keeps each station's rows.
        List<PlanGenerationEntity> planGenerationByDateAndStationList = planGenertionClient.getPlanGenerationByParam(stations.stream().map(s -> s.getCode()).collect(Collectors.toList()), null, DateUtil.format(new Date(), "yyyy-"));
        // Midnight on January 1 of the current year, the start of each unit's monthly generation
        // query.
        LocalDateTime yearBeginTime = LocalDateTime.parse(DateUtil.format(new Date(), "yyyy-01-01 00:00:00"), df);
        Map<String, LinkedHashMap<String, MainVo>> unitTheMap = new HashMap<>();
        Map<String, List<YearGenerationVo>> yearGenerationMap = new HashMap<>();
        for (StationEntity dept : stations) {
            this.setStationValueNew(dept, eminfoAndEmParamVos, df, cycle, planGenerationByDateAndStationList, yearBeginTime, yearGenerationMap, stationBodyVoMap, unitTheMap);
        }
        redisTemplate.opsForValue().set(yearGenerationData, JSON.toJSONString(yearGenerationMap));
        redisTemplate.opsForValue().set(hisDataNew, JSONObject.toJSONString(stationBodyVoMap));
        redisTemplate.opsForValue().set(theDayDataNew, JSONObject.toJSONString(unitTheMap));
    }

    /**
     * Writes today's hourly average power per unit under theDayDataNew plus the station code, with
     * equipment matched to stations by createDept. Errors are logged and end the run.
     */
    @Override
    public void getTheDayHydrographRedisNew(String deptIds, String stationType) {
        try {
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime beginTime = LocalDateTime.parse(DateUtil.format(new Date(), "yyyy-MM-dd 00:00:00"), df);
            LocalDateTime endTime = LocalDateTime.now();
            List<StationEntity> stations = stationService.doListByServeType(null);
            if (ObjectUtil.isNotEmpty(stations)) {
                List<EminfoAndEmParamVo> eminfoAndEmParamVos = this.getEmInfoList();
                AnalyseCodeByAnalyseDataPO po = new AnalyseCodeByAnalyseDataPO();
                AnalyzeDataConditionPO analyzeDataConditionPO = new AnalyzeDataConditionPO();
                List<AnalyzeDataConditionPO> signboardConditions = new ArrayList<>();
                for (StationEntity dept : stations) {
                    Map<String, MainVo> unitMap = new LinkedHashMap<>();
                    if (CollectionUtil.isNotEmpty(eminfoAndEmParamVos)) {
                        // Compared as strings so boxed Long values with the same number match even
                        // when they are different objects.
                        List<EminfoAndEmParamVo> emInfoList = eminfoAndEmParamVos.stream().filter(o -> o.getCreateDept().toString().equals(dept.getRefDept().toString())).collect(Collectors.toList());
                        if (CollectionUtil.isNotEmpty(emInfoList)) {
                            for (EminfoAndEmParamVo eminfoAndEmParamVo : emInfoList) {
                                MainVo vo = new MainVo();
                                po.setDeviceCode(eminfoAndEmParamVo.getEmCode());
                                analyzeDataConditionPO.setBeginTime(beginTime);
                                analyzeDataConditionPO.setEndTime(endTime);
                                analyzeDataConditionPO.setFull(1);
                                analyzeDataConditionPO.setSaveTimeType(EquipmentConstants.CycleTypeEnum.H_CYCLE.getType());
                                analyzeDataConditionPO.setTimeInterval(1);
                                analyzeDataConditionPO.setSignages(POWER_SIGNAGE);
                                analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.AVG_CYCLE.getType());
                                signboardConditions.add(analyzeDataConditionPO);
                                po.setSignboardConditions(signboardConditions);
                                unitPower(po, vo);
                                unitMap.put(eminfoAndEmParamVo.getName(), vo);
                            }
                        }
                    }
                    // Written even when no unit matched, so the station's key then holds an empty
                    // JSON object.
                    redisTemplate.opsForValue().set(theDayDataNew + dept.getCode(), JSONObject.toJSONString(unitMap));
                }
            }
        } catch (Exception e) {
            log.error("-----getTheDayHydrographRedis-error{}-----", e);
        }
    }

    /**
     * Queries the station's own water level: the station code is passed as device code,
     * FINAL_CYCLE takes the last reading of each hour. Returns the first non-empty record list
     * with blanks set to "0", or null when there is none.
     */
    private List<AnalyseDataTaosVO> getWaterLevelTheDay(String stationInstanceCode, LocalDateTime beginTime, LocalDateTime endTime) {
        AnalyseCodeByAnalyseDataPO po = new AnalyseCodeByAnalyseDataPO();
        po.setDeviceCode(stationInstanceCode);
        List<AnalyzeDataConditionPO> signboardConditions = new ArrayList<>();
        AnalyzeDataConditionPO analyzeDataConditionPO = new AnalyzeDataConditionPO();
        analyzeDataConditionPO.setBeginTime(beginTime);
        analyzeDataConditionPO.setEndTime(endTime);
        analyzeDataConditionPO.setFull(1);
        analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.FINAL_CYCLE.getType());
        analyzeDataConditionPO.setSaveTimeType(EquipmentConstants.CycleTypeEnum.H_CYCLE.getType());
        analyzeDataConditionPO.setTimeInterval(1);
        analyzeDataConditionPO.setSignages(WATER_LEVEL);
        signboardConditions.add(analyzeDataConditionPO);
        po.setSignboardConditions(signboardConditions);
        return waterLevel(po);
    }

    /**
     * Reads the single station-to-units map once and re-keys it by station name, keeping the order
     * of the scoped stations. Stations that share a name keep only the later entry.
     */
    @Override
    public R<LinkedHashMap<String, LinkedHashMap<String, MainVo>>> getRedisTheDayHydrographNew(String deptIds, String stationType) {
        List<StationEntity> stations = this.classifyUserDataScopeType(deptIds, stationType, null, false);
        LinkedHashMap<String, LinkedHashMap<String, MainVo>> stationMap = new LinkedHashMap<>();
        if (ObjectUtil.isNotEmpty(stations)) {
            String json = (String) redisTemplate.opsForValue().get(theDayDataNew);
            Map<String, LinkedHashMap<String, MainVo>> unitMap = JSONObject.parseObject(json,
                    new TypeReference<Map<String, LinkedHashMap<String, MainVo>>>() {
                    });
            for (StationEntity dept : stations) {
                stationMap.put(dept.getName(), unitMap.get(dept.getCode()));
            }
        }
        return R.data(stationMap);
    }

    /**
     * Reads one key per scoped station (theDayData plus code) and re-keys the parsed unit map by
     * station name, in scope order.
     */
    @Override
    public R<LinkedHashMap<String, LinkedHashMap<String, MainVo>>> getRedisTheDayHydrograph(String deptIds, String stationType) {
        List<StationEntity> stations = this.classifyUserDataScopeType(deptIds, stationType, null, false);
        LinkedHashMap<String, LinkedHashMap<String, MainVo>> stationMap = new LinkedHashMap<>();
        if (ObjectUtil.isNotEmpty(stations)) {
            for (StationEntity dept : stations) {
                String json = (String) redisTemplate.opsForValue().get(theDayData + dept.getCode());
                LinkedHashMap<String, MainVo> unitMap = JSONObject.parseObject(json,
                        new TypeReference<LinkedHashMap<String, MainVo>>() {
                        });
                stationMap.put(dept.getName(), unitMap);
            }
        }
        return R.data(stationMap);
    }

    /**
     * Walks the stored unit map, whose keys combine name and device code. It fills live values and
     * counts units that are on, then swaps the composite keys for plain names in the same map. For
     * example, a key "G1_emCode_E01" becomes "G1".
     */
    private Float setUnitVo(Map<String, String> realMap, Map<String, Float> realIdKeyMap, StationBodyVo stationBodyVo, Float powerSumCount) {
        int onOffCount = 0;
        UnitVo unitVo = stationBodyVo.getUnitVo();
        if (MapUtil.isNotEmpty(unitVo.getMainVoMap())) {
            LinkedHashMap<String, MainVo> mainVoMap = unitVo.getMainVoMap();
            LinkedHashMap<String, MainVo> map = new LinkedHashMap<>();
            LinkedHashMap<String, MainVo> resultMap = new LinkedHashMap<>();
            for (String key : mainVoMap.keySet()) {
                MainVo vo = mainVoMap.get(key);
                powerSumCount = setRealTimeDataVlaue(realMap, realIdKeyMap, map, key, vo, powerSumCount);
                // keys are stored as "<name>_emCode_<code>", re-key them by unit name only
                String[] keyName = key.split("_emCode_");
                // Part before the separator; a key without the separator is kept whole.
                resultMap.put(keyName[0], vo);
                if (vo.isOnOff()) {
                    onOffCount++;
                }
            }
            // Old keys are gathered first and removed after the walk, since removing from
            // mainVoMap while iterating its keySet would throw ConcurrentModificationException.
            for (String key : map.keySet()) {
                mainVoMap.remove(key);
            }
            // Every old key was removed, so re-adding in resultMap order keeps the original unit
            // order under the new names.
            mainVoMap.putAll(resultMap);
            unitVo.setOnOffCount(onOffCount);
        }
        return powerSumCount;
    }

    /**
     * Returns the two counters under "rideCount" and "installedCapacityCount", starting from the
     * passed values. Non-zero parameter values replace rideCount and add to the capacity total.
     * Example: rideCount 0 and total 100 with params rideCount 200 and installedCapacity 50 give
     * 200 and 150, and vo gets capacity "50".
     */
    public Map<String, Integer> getInstalledCapacityAndRideCount(Map<Long, Map<String, Integer>> paramCountGroupEmIds, EmInfoExtendVo emInfoExtendVo, MainVo vo, int rideCount, int installedCapacityCount) {
        Map<String, Integer> map = new HashMap<>();
        map.put("rideCount", rideCount);
        map.put("installedCapacityCount", installedCapacityCount);
        int installedCapacity = 0;
        if (MapUtils.isNotEmpty(paramCountGroupEmIds)) {
            Map<String, Integer> stringIntegerMap = paramCountGroupEmIds.get(emInfoExtendVo.getId());
            if (MapUtils.isNotEmpty(stringIntegerMap)) {
                if (null != stringIntegerMap.get("rideCount") && 0 != stringIntegerMap.get("rideCount")) {
                    rideCount = stringIntegerMap.get("rideCount");
                    map.put("rideCount", rideCount);
                }
                if (null != stringIntegerMap.get("installedCapacity") && 0 != stringIntegerMap.get("installedCapacity")) {
                    installedCapacity = stringIntegerMap.get("installedCapacity");
                    vo.setInstalledCapacity(installedCapacity + "");
                    installedCapacityCount += installedCapacity;
                    map.put("installedCapacityCount", installedCapacityCount);
                }
            }
        }
        return map;
    }

    /**
     * Builds one station's snapshot: plan totals, per-unit day, month and year generation from
     * getGenerat summed to station level, SOE-based status, days since commissioning and location.
     * It stores the result under hisData plus the station code.
     */
    public void setStationValue(StationEntity dept, Map<String, Map<String, Double>> planGenerationCount, List<EminfoAndEmParamVo> eminfoAndEmParamVos, DateTimeFormatter df, Integer cycle) {
        StationBodyVo stationVo = new StationBodyVo();
        float dayGenerateCount = 0;
        float monthGenerateCount = 0;
        float yearGenerateCount = 0;
        int onOffCount = 0;
        int installedCapacityCount = 0;
        if (MapUtils.isNotEmpty(planGenerationCount)) {
            Map<String, Double> stringDoubleMap = planGenerationCount.get(dept.getCode());
            if (MapUtils.isNotEmpty(stringDoubleMap)) {
                stationVo.setMonthPlanGenerateSumCount(stringDoubleMap.get("month"));
                stationVo.setYearPlanGenerateSumCount(stringDoubleMap.get("year"));
            }
        }
        // Cleared first so a station without analysable units is stored without a unit block;
        // readers check getUnitVo before calling setUnitVo.
        stationVo.setUnitVo(null);
        LinkedHashMap<String, MainVo> unitMap = new LinkedHashMap<>();
        if (CollectionUtil.isNotEmpty(eminfoAndEmParamVos)) {
            List<EminfoAndEmParamVo> emInfoList = eminfoAndEmParamVos.stream().filter(o1 -> o1.getCreateDept().toString().equals(dept.getRefDept().toString())).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(emInfoList)) {
                // Asks which of the station's equipment codes have analysis instances; only those
                // units are kept and get generation queries.
                R<List<String>> listAnalyseCode = analyseInstanceClient.getListAnalyseCode(emInfoList.stream().map(EmInfoExtendVo::getEmCode).collect(Collectors.toList()));
                if (listAnalyseCode.isSuccess() && CollectionUtil.isNotEmpty(listAnalyseCode.getData())) {
                    List<String> emCodeList = listAnalyseCode.getData();
                    List<EminfoAndEmParamVo> emInfoEntityList = emInfoList.stream().filter(o1 -> emCodeList.stream().collect(Collectors.toList()).contains(o1.getEmCode())).collect(Collectors.toList());
                    UnitVo unitVo = new UnitVo();
                    if (CollectionUtil.isNotEmpty(emInfoEntityList)) {
                        for (EminfoAndEmParamVo emInfoEntity : emInfoEntityList) {
                            MainVo vo = new MainVo();
                            if (null != emInfoEntity.getInstalledCapacity()) {
                                // Installed capacity is summed over the kept units only; missing
                                // capacities are skipped.
                                installedCapacityCount += emInfoEntity.getInstalledCapacity();
                            }
                            // Runs three queries (day, month, year) on vo; figures stay at their
                            // defaults when a query returns no value.
                            this.getGenerat(emInfoEntity.getEmCode(), df, emInfoEntity.getRideCount(), vo);
                            vo.setDeviceCode(emInfoEntity.getEmCode());
                            // The composite key keeps units with equal names apart in storage;
                            // setUnitVo strips it back to the name when read.
                            unitMap.put(emInfoEntity.getName() + "_emCode_" + emInfoEntity.getEmCode(), vo);
                            dayGenerateCount += vo.getDayGenerateCount();
                            monthGenerateCount += vo.getMonthGenerateCount();
                            yearGenerateCount += vo.getYearGenerateCount();
                            if (vo.isOnOff()) {
                                onOffCount++;
                            }
                        }
                        unitVo.setUnitSumCount(emInfoEntityList.size());
                    }
                    unitVo.setMainVoMap(unitMap);
                    unitVo.setOnOffCount(onOffCount);
                    stationVo.setUnitVo(unitVo);
                }
            }
        }
        // SOE events from the last cycle, defaulting to 1 when cycle is null; any event marks the
        // station abnormal and stores the events for display.
        List<SoeData> soeDataList = soeClient.getByLastLimitTime(null, dept.getCode(), cycle == null ? 1 : cycle).getData();
        if (CollectionUtil.isNotEmpty(soeDataList)) {
            stationVo.setStationStatus(false);
            stationVo.setSoeDataList(soeDataList);
        } else {
            stationVo.setStationStatus(true);
        }
        stationVo.setInstalledCapacityCount(installedCapacityCount);
        stationVo.setDayGenerateSumCount(dayGenerateCount);
        stationVo.setMonthGenerateSumCount(monthGenerateCount);
        stationVo.setYearGenerateSumCount(yearGenerateCount);
        int day = 0;
        if (ObjectUtil.isNotEmpty(dept.getCommissionTime())) {
            // Whole days between commissioning and now; Duration.toDays truncates, so 10 days 23
            // hours counts as 10.
            Duration dur = Duration.between(dept.getCommissionTime(), LocalDateTime.now());
            day = Integer.valueOf(dur.toDays() + "");
        }
        stationVo.setSafetyOperationNumber(day);
        stationVo.setLatitude(dept.getLttd());
        stationVo.setLongitude(dept.getLgtd());
        stationVo.setStationName(dept.getName());
        stationVo.setDeptId(dept.getRefDept());
        redisTemplate.opsForValue().set(hisData + dept.getCode(), JSONObject.toJSONString(stationVo));
    }

    /**
     * Fills three maps owned by the caller instead of Redis. For one station it sets up a
     * twelve-month plan skeleton and today's water level. For each kept unit it adds capacity,
     * today's hourly power with the last 30 days of daily generation, and the monthly generation
     * since January 1. It then derives month and year actual and plan totals and the yearly
     * completion percentage.
     */
    public void setStationValueNew(StationEntity dept, List<EminfoAndEmParamVo> eminfoAndEmParamVos, DateTimeFormatter df, Integer cycle, List<PlanGenerationEntity> planGenerationByDateAndStationList, LocalDateTime yearBeginTime, Map<String, List<YearGenerationVo>> yearGenerationMap, Map<String, StationBodyVo> stationBodyVoMap, Map<String, LinkedHashMap<String, MainVo>> unitTheMapList) {
        LinkedHashMap<String, MainVo> unitTheMap = new LinkedHashMap<>();
        StationBodyVo stationVo = new StationBodyVo();
        int onOffCount = 0;
        int installedCapacityCount = 0;
        LocalDateTime beginTime = LocalDateTime.parse(DateUtil.format(new Date(), "yyyy-MM-dd 00:00:00"), df);
        LocalDateTime endTime = LocalDateTime.now();
        // Twelve entries, January to December of the current year, with planned figures where a
        // plan row exists.
        List<YearGenerationVo> yearGenerationVos = this.setYearGenerationData(12, dept.getCode(), planGenerationByDateAndStationList);
        List<AnalyseDataTaosVO> waterLevelList = getWaterLevelTheDay(dept.getCode(), beginTime, endTime);
        stationVo.setWaterLevelList(waterLevelList);
        LinkedHashMap<String, MainVo> unitMap = new LinkedHashMap<>();
        if (CollectionUtil.isNotEmpty(eminfoAndEmParamVos)) {
            List<EminfoAndEmParamVo> emInfoList = eminfoAndEmParamVos.stream().filter(o2 -> o2.getCreateDept().toString().equals(dept.getRefDept().toString())).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(emInfoList)) {
                R<List<String>> listAnalyseCode = analyseInstanceClient.getListAnalyseCode(emInfoList.stream().map(EmInfoExtendVo::getEmCode).collect(Collectors.toList()));
                if (listAnalyseCode.isSuccess() && CollectionUtil.isNotEmpty(listAnalyseCode.getData())) {
                    List<String> emCodeList = listAnalyseCode.getData();
                    List<EminfoAndEmParamVo> emInfoEntityList = emInfoList.stream().filter(o2 -> emCodeList.stream().collect(Collectors.toList()).contains(o2.getEmCode())).collect(Collectors.toList());
                    UnitVo unitVo = new UnitVo();
                    if (CollectionUtil.isNotEmpty(emInfoEntityList)) {
                        for (EminfoAndEmParamVo emInfoEntity : emInfoEntityList) {
                            MainVo vo = new MainVo();
                            if (null != emInfoEntity.getInstalledCapacity()) {
                                installedCapacityCount += emInfoEntity.getInstalledCapacity();
                                vo.setInstalledCapacity(String.valueOf(emInfoEntity.getInstalledCapacity()));
                            }
                            vo.setDeviceCode(emInfoEntity.getEmCode());
                            unitMap.put(emInfoEntity.getName() + "_emCode_" + emInfoEntity.getEmCode(), vo);
                            if (vo.isOnOff()) {
                                onOffCount++;
                            }
                            AnalyseCodeByAnalyseDataPO po = new AnalyseCodeByAnalyseDataPO();
                            List<AnalyzeDataConditionPO> signboardConditions = new ArrayList<>();
                            AnalyzeDataConditionPO analyzeDataConditionPO = new AnalyzeDataConditionPO();
                            po.setDeviceCode(emInfoEntity.getEmCode());
                            analyzeDataConditionPO.setBeginTime(beginTime);
                            analyzeDataConditionPO.setEndTime(endTime);
                            analyzeDataConditionPO.setFull(1);
                            analyzeDataConditionPO.setSaveTimeType(EquipmentConstants.CycleTypeEnum.H_CYCLE.getType());
                            analyzeDataConditionPO.setTimeInterval(1);
                            analyzeDataConditionPO.setSignages(POWER_SIGNAGE);
                            analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.AVG_CYCLE.getType());
                            signboardConditions.add(analyzeDataConditionPO);
                            po.setSignboardConditions(signboardConditions);
                            // One MainVo per unit name carrying today's power series and the 30
                            // daily generation figures; equal names overwrite.
                            unitTheMap.put(emInfoEntity.getName(), unitPowerNew(po, emInfoEntity));
                            //机组年发电量查询
                            signboardConditions = new ArrayList<>();
                            // The condition is switched to monthly DIFF_CYCLE generation starting
                            // January 1, with the end time still now. This reuse only happens
                            // after the power query has returned.
                            analyzeDataConditionPO.setSignages(GENERATE_SIGNAGE);
                            analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.DIFF_CYCLE.getType());
                            analyzeDataConditionPO.setSaveTimeType(EquipmentConstants.CycleTypeEnum.MONTH_CYCLE.getType());
                            analyzeDataConditionPO.setBeginTime(yearBeginTime);
                            signboardConditions.add(analyzeDataConditionPO);
                            po.setSignboardConditions(signboardConditions);
                            // Adds this unit's monthly values into the shared list by position, so
                            // after the loop each month holds the sum over all kept units.
                            unitYearGeneration(po, emInfoEntity.getRideCount(), yearGenerationVos);
                        }
                        // Percentage per month, e.g. 450 actual over 500 planned gives 90. Months
                        // without a plan keep no percentage.
                        yearGenerationVos.forEach(iter -> {
                            if (null != iter.getPlannedGeneration()) {
                                iter.setPercentageComplete((iter.getPracticalGeneration() / iter.getPlannedGeneration()) * 100);
                            }
                        });
                        //设置月发电量和月计划发电量
                        double monthGeneration = yearGenerationVos.stream().filter(s -> s.getYearMonth().equals(DateUtil.format(new Date(), "yyyy-MM"))).mapToDouble(YearGenerationVo::getPracticalGeneration).sum();
                        stationVo.setMonthGenerateSumCount(monthGeneration);
                        double monthPlanGeneration = yearGenerationVos.stream().filter(s -> s.getYearMonth().equals(DateUtil.format(new Date(), "yyyy-MM")) && s.getPlannedGeneration() != null).mapToDouble(YearGenerationVo::getPlannedGeneration).sum();
                        stationVo.setMonthPlanGenerateSumCount(monthPlanGeneration);
                        //设置年发电量和年计划发电量
                        double yearGenerateCount = yearGenerationVos.stream().mapToDouble(YearGenerationVo::getPracticalGeneration).sum();
                        stationVo.setYearGenerateSumCount(yearGenerateCount);
                        double yearPlanGenerationCount = yearGenerationVos.stream().filter(s -> s.getPlannedGeneration() != null).mapToDouble(YearGenerationVo::getPlannedGeneration).sum();
                        stationVo.setYearPlanGenerateSumCount(yearPlanGenerationCount);
                        // Only stations with at least one kept unit get a yearly entry; readers
                        // attach null for the others.
                        yearGenerationMap.put(dept.getCode(), yearGenerationVos);
                        unitVo.setUnitSumCount(emInfoEntityList.size());
                    }
                    unitVo.setMainVoMap(unitMap);
                    unitVo.setOnOffCount(onOffCount);
                    stationVo.setUnitVo(unitVo);
                }
            }
        }
        List<SoeData> soeDataList = soeClient.getByLastLimitTime(null, dept.getCode(), cycle == null ? 1 : cycle).getData();
        if (CollectionUtil.isNotEmpty(soeDataList)) {
            stationVo.setStationStatus(false);
            stationVo.setSoeDataList(soeDataList);
        } else {
            stationVo.setStationStatus(true);
        }
        stationVo.setInstalledCapacityCount(installedCapacityCount);
        int day = 0;
        if (ObjectUtil.isNotEmpty(dept.getCommissionTime())) {
            Duration dur = Duration.between(dept.getCommissionTime(), LocalDateTime.now());
            day = Integer.valueOf(dur.toDays() + "");
        }
        // Yearly completion percentage, e.g. 1200 over 1500 gives 80. Plan totals are only set
        // inside the unit block above, so stations without kept units skip this.
        if (null != stationVo.getYearPlanGenerateSumCount()) {
            stationVo.setYearSentGenerationCount(stationVo.getYearGenerateSumCount() / stationVo.getYearPlanGenerateSumCount() * 100);
        }
        stationVo.setSafetyOperationNumber(day);
        stationVo.setLatitude(dept.getLttd());
        stationVo.setLongitude(dept.getLgtd());
        stationVo.setStationName(dept.getName());
        stationVo.setDeptId(dept.getRefDept());
        stationVo.setStationId(dept.getCode());
        // Both caller maps are keyed by station code; getHisDataByDeptRedisNew serializes them
        // after the loop.
        unitTheMapList.put(dept.getCode(), unitTheMap);
        stationBodyVoMap.put(dept.getCode(), stationVo);
    }

    /**
     * Queries the generation series and scales each non-blank value by rideCount in place, e.g.
     * "1.5" with rideCount 200 becomes "300.0". Blank values become "0" without scaling. vo keeps
     * the list of the last non-empty record.
     */
    public void unitGeneration(AnalyseCodeByAnalyseDataPO po, MainVo vo, double rideCount) {
        R<List<AnalyzeDataConditionVO>> analyzeDataByAnalyzeCodeAndSignages = analyseDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(po);
        if (analyzeDataByAnalyzeCodeAndSignages.isSuccess() && CollectionUtil.isNotEmpty(analyzeDataByAnalyzeCodeAndSignages.getData())) {
            List<AnalyzeDataConditionVO> data = analyzeDataByAnalyzeCodeAndSignages.getData();
            for (AnalyzeDataConditionVO analyzeDataConditionVO : data) {
                if (CollectionUtil.isNotEmpty(analyzeDataConditionVO.getList())) {
                    List<AnalyseDataTaosVO> list = analyzeDataConditionVO.getList();
                    for (AnalyseDataTaosVO analyseDataTaosVO : list) {
                        float count = 0;
                        if (StringUtil.isBlank(analyseDataTaosVO.getVal())) {
                            analyseDataTaosVO.setVal("0");
                            continue;
                        }
                        count = Float.valueOf(analyseDataTaosVO.getVal()) * (float) rideCount;
                        analyseDataTaosVO.setVal(count + "");
                    }
                    vo.setGererateList(list);
                }
            }
        }
    }

    /**
     * Builds entries "yyyy-01" to "yyyy-12" (zero-padded below 10) for the first month months of
     * the current year. Each entry takes planned generation from the first of this station's plan
     * rows whose dateTime equals that string; later duplicates are ignored.
     */
    private List<YearGenerationVo> setYearGenerationData(int month, String stationId, List<PlanGenerationEntity> planGenerationByDateAndStationList) {
        List<PlanGenerationEntity> collect = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(planGenerationByDateAndStationList)) {
            collect = planGenerationByDateAndStationList.stream().filter(s -> s.getStationId().equals(stationId)).collect(Collectors.toList());
        }
        List<YearGenerationVo> yearGenerationVoList = new ArrayList<>();
        String format = DateUtil.format(new Date(), "yyyy-");
        for (int i = 1; i <= month; i++) {
            YearGenerationVo vo = new YearGenerationVo();
            if (i < 10) {
                vo.setYearMonth(format + "0" + i);
            } else {
                vo.setYearMonth(format + i);
            }
            if (CollectionUtil.isNotEmpty(collect)) {
                List<PlanGenerationEntity> planGeneration = collect.stream().filter(s -> s.getDateTime().equals(vo.getYearMonth())).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(planGeneration)) {
                    vo.setPlannedGeneration(planGeneration.get(0).getPlanGeneration());
                }
            }
            yearGenerationVoList.add(vo);
        }
        return yearGenerationVoList;
    }

    /**
     * Pairs the i-th returned monthly value with the i-th month in the list, so the series must
     * start in January and hold no more entries than the list. Blank values leave their month
     * untouched; other values are multiplied by rideCount as is and added to practical generation.
     */
    public void unitYearGeneration(AnalyseCodeByAnalyseDataPO po, int rideCount, List<YearGenerationVo> yearGenerationVoList) {
        R<List<AnalyzeDataConditionVO>> analyzeDataByAnalyzeCodeAndSignages = analyseDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(po);
        if (analyzeDataByAnalyzeCodeAndSignages.isSuccess() && CollectionUtil.isNotEmpty(analyzeDataByAnalyzeCodeAndSignages.getData())) {
            List<AnalyzeDataConditionVO> data = analyzeDataByAnalyzeCodeAndSignages.getData();
            for (AnalyzeDataConditionVO analyzeDataConditionVO : data) {
                if (CollectionUtil.isNotEmpty(analyzeDataConditionVO.getList())) {
                    List<AnalyseDataTaosVO> list = analyzeDataConditionVO.getList();
                    for (int i = 0; i < list.size(); i++) {
                        AnalyseDataTaosVO analyseDataTaosVO = list.get(i);
                        YearGenerationVo yearGenerationVo = yearGenerationVoList.get(i);
                        float count = 0;
                        if (StringUtil.isNotBlank(analyseDataTaosVO.getVal())) {
                            count = Float.valueOf(analyseDataTaosVO.getVal()) * rideCount;
                            analyseDataTaosVO.setVal(count + "");
                            yearGenerationVo.setPracticalGeneration(yearGenerationVo.getPracticalGeneration() + count);
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces blank values with "0" in place and sets vo's power list to the last non-empty
     * record's list; vo is left unchanged when the call fails or returns nothing.
     */
    private void unitPower(AnalyseCodeByAnalyseDataPO po, MainVo vo) {
        R<List<AnalyzeDataConditionVO>> analyzeDataByDeviceCodeAndSignages1 = analyseDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(po);
        if (analyzeDataByDeviceCodeAndSignages1.isSuccess() && CollectionUtil.isNotEmpty(analyzeDataByDeviceCodeAndSignages1.getData())) {
            List<AnalyzeDataConditionVO> data = analyzeDataByDeviceCodeAndSignages1.getData();
            for (AnalyzeDataConditionVO record : data) {
                if (CollectionUtil.isNotEmpty(record.getList())) {
                    List<AnalyseDataTaosVO> list = record.getList();
                    for (AnalyseDataTaosVO analyseDataTaosVO : list) {
                        if (StringUtil.isBlank(analyseDataTaosVO.getVal())) {
                            analyseDataTaosVO.setVal("0");
                        }
                    }
                    vo.setPowerList(list);
                }
            }
        }
    }

    /**
     * Returns a fresh MainVo with today's power series and the recent daily generation list;
     * either field stays unset when its list is empty.
     */
    private MainVo unitPowerNew(AnalyseCodeByAnalyseDataPO po, EminfoAndEmParamVo emInfo) {
        MainVo vo = new MainVo();
        List<AnalyseDataTaosVO> analyList = this.getAnalyList(po);
        if (CollectionUtil.isNotEmpty(analyList)) {
            vo.setPowerList(analyList);
        }
        List<RecentPowerVo> powerList = this.getPowerList(emInfo);
        if (CollectionUtil.isNotEmpty(powerList)) {
            vo.setRecentPowerVoList(powerList);
        }
        return vo;
    }

    /**
     * @param po
     * @return java.util.List<com.galladex.hzinfo.datasearch.analyse.vo.AnalyseDataTaosVO>
     * @description 实时功率
     */
    private List<AnalyseDataTaosVO> getAnalyList(AnalyseCodeByAnalyseDataPO po) {
        // The peek mutates the same objects the client returned, so blank values read "0" in the
        // returned list too. Only the first non-empty record is used; null comes back when none
        // exists.
        R<List<AnalyzeDataConditionVO>> analyzeDataByDeviceCodeAndSignages1 = analyseDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(po);
        if (analyzeDataByDeviceCodeAndSignages1.isSuccess() && !CollectionUtil.isEmpty(analyzeDataByDeviceCodeAndSignages1.getData())) {
            List<AnalyzeDataConditionVO> data = analyzeDataByDeviceCodeAndSignages1.getData();
            for (AnalyzeDataConditionVO record : data) {
                if (CollectionUtil.isEmpty(record.getList())) {
                    continue;
                }
                return record.getList().stream().peek(o -> {
                    if (StringUtil.isBlank(o.getVal())) {
                        o.setVal("0");
                    }
                }).collect(Collectors.toList());
            }
        }
        return null;
    }

    /**
     * getRecent30Day returns 31 dates, newest first: tomorrow, today, then 29 earlier days.
     * Walking from the end down to index 1 pairs each day with the next one, giving 30 one-day
     * windows oldest first, the last being today to tomorrow. Each window is a separate remote
     * query per unit.
     */
    private List<RecentPowerVo> getPowerList(EminfoAndEmParamVo emInfo) {
        List<RecentPowerVo> recentList = new ArrayList<>();
        List<String> list = this.getRecent30Day();
        //查询最近30天的开始时间和结束时间
        for (int i = list.size() - 1; i > 0; i--) {
            RecentPowerVo vo = new RecentPowerVo();
            float power = getEmInfoPower(emInfo, (list.get(i) + " 00:00:00"), list.get(i - 1) + " 00:00:00");
            vo.setDay(list.get(i));
            vo.setPower(power);
            recentList.add(vo);
        }
        return recentList;
    }

    /**
     * Generation for one window: takes the first value of the first record and multiplies it by
     * the unit's rideCount, or uses it raw when rideCount is 0. Returns 0 when the call fails or
     * any level of the result is empty or blank.
     */
    public float getEmInfoPower(EminfoAndEmParamVo em, String startTime, String endTime) {
        float aFloat = 0;
        AnalyseCodeByAnalyseDataPO po = new AnalyseCodeByAnalyseDataPO();
        List<AnalyzeDataConditionPO> signboardConditions = new ArrayList<>();
        AnalyzeDataConditionPO analyzeDataConditionPO = new AnalyzeDataConditionPO();
        analyzeDataConditionPO.setFull(1);
        analyzeDataConditionPO.setSignages(GENERATE_SIGNAGE);
        analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.DIFF_CYCLE.getType());
        analyzeDataConditionPO.setSaveTimeType(EquipmentConstants.CycleTypeEnum.MONTH_CYCLE.getType());
        analyzeDataConditionPO.setTimeInterval(1);
        analyzeDataConditionPO.setBeginTime(LocalDateTime.parse(DateUtil.format(new Date(), startTime), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        analyzeDataConditionPO.setEndTime(LocalDateTime.parse(DateUtil.format(new Date(), endTime), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        signboardConditions.add(analyzeDataConditionPO);
        po.setDeviceCode(em.getEmCode());
        po.setSignboardConditions(signboardConditions);
        R<List<AnalyzeDataConditionVO>> analyzeData = analyseDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(po);
        if (analyzeData.isSuccess() && !CollectionUtil.isEmpty(analyzeData.getData())) {
            List<AnalyzeDataConditionVO> records = analyzeData.getData();
            AnalyzeDataConditionVO analyzeDataConditionVO = records.get(0);
            if (ObjectUtil.isEmpty(analyzeDataConditionVO)) {
                return aFloat;
            }
            List<AnalyseDataTaosVO> analyseDataTaosVOList = analyzeDataConditionVO.getList();
            if (CollectionUtil.isEmpty(analyseDataTaosVOList)) {
                return aFloat;
            }
            AnalyseDataTaosVO analyseDataTaosVO = analyzeDataConditionVO.getList().get(0);
            if (ObjectUtil.isEmpty(analyseDataTaosVO) || StringUtil.isBlank(analyseDataTaosVO.getVal())) {
                return aFloat;
            }
            float childFloat = Float.parseFloat(analyseDataTaosVO.getVal());
            if (0 != em.getRideCount()) {
                aFloat = childFloat * em.getRideCount();
            } else {
                aFloat = childFloat;
            }
            return aFloat;
        }
        return aFloat;
    }


    /**
     * @return java.util.List<java.lang.String>
     * @description 查询最近30天时间
     */
    private List<String> getRecent30Day() {
        // Dates as "yyyy-MM-dd" strings, built by stepping one Calendar back a day at a time after
        // first moving it forward one day.
        List<String> list = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        //30天的开始时间和结束时间
        calendar.add(Calendar.DATE, 1);
        list.add(sdf.format(calendar.getTime()));
        calendar.add(Calendar.DATE, -1);
        list.add(sdf.format(calendar.getTime()));
        for (int i = 1; i < 30; i++) {
            calendar.add(Calendar.DATE, -1);
            list.add(sdf.format(calendar.getTime()));
        }
        return list;
    }

    /**
     * @param po
     * @return java.util.List<com.galladex.hzinfo.datasearch.analyse.vo.AnalyseDataTaosVO>
     * @description 水库
     */
    private List<AnalyseDataTaosVO> waterLevel(AnalyseCodeByAnalyseDataPO po) {
        // Same blank-to-"0" rule as unitPower, but returns the first non-empty record's list
        // instead of storing it; null when there is none.
        R<List<AnalyzeDataConditionVO>> analyzeDataByDeviceCodeAndSignages1 = analyseDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(po);
        if (analyzeDataByDeviceCodeAndSignages1.isSuccess() && CollectionUtil.isNotEmpty(analyzeDataByDeviceCodeAndSignages1.getData())) {
            List<AnalyzeDataConditionVO> data = analyzeDataByDeviceCodeAndSignages1.getData();
            for (AnalyzeDataConditionVO record : data) {
                if (CollectionUtil.isNotEmpty(record.getList())) {
                    List<AnalyseDataTaosVO> list = record.getList();
                    for (AnalyseDataTaosVO analyseDataTaosVO : list) {
                        if (StringUtil.isBlank(analyseDataTaosVO.getVal())) {
                            analyseDataTaosVO.setVal("0");
                        }
                    }
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * @param realMap
     * @param realIdKeyMap
     * @param map
     * @param key
     * @param vo
     * @param powerSumCount
     * @return java.lang.Float
     * @description 设置实时值
     */
    public Float setRealTimeDataVlaue(Map<String, String> realMap, Map<String, Float> realIdKeyMap, Map<String, MainVo> map, String key, MainVo vo, Float powerSumCount) {
        // Live power, when present, is added to the station total and copied to both power fields
        // of the unit.
        String realIdPower = realMap.get(vo.getDeviceCode() + POWER_SIGNAGE);
        if (StringUtil.isNotBlank(realIdPower) && (null != realIdKeyMap.get(realIdPower))) {
            Float aFloat = realIdKeyMap.get(realIdPower);
            powerSumCount += aFloat;
            vo.setPowerCount(aFloat);
            vo.setPower(aFloat);
        }
        // Defaults to off so a unit with no relay reading reports off.
        vo.setOnOff(false);
        String realIdJointRelay = realMap.get(vo.getDeviceCode() + JOINT_RELAY_SIGNAGE);
        if (StringUtil.isNotBlank(realIdJointRelay) && (null != realIdKeyMap.get(realIdJointRelay))) {
            String value = realIdKeyMap.get(realIdJointRelay).toString();
            // The value is a Float rendered as text: 0.0 gives off, 1.0 gives on. A value such as
            // 2.0 matches neither branch and stays off.
            if (("0".equals(value) || "0.0".equals(value))) {
                vo.setOnOff(false);
            } else if (value.contains("1") || "1.0".equals(value)) {
                vo.setOnOff(true);
            }
        }
        // Each remaining field is set whenever a real id exists for it, even if realIdKeyMap has
        // no value, in which case the field becomes null.
        String realIdUnitRev = realMap.get(vo.getDeviceCode() + UNIT_REV);
        if (StringUtil.isNotBlank(realIdUnitRev)) {
            vo.setUnitRev(realIdKeyMap.get(realIdUnitRev));
        }
        String realIdGuideVaenOpening = realMap.get(vo.getDeviceCode() + GUIDE_VANE_OPENING);
        if (StringUtil.isNotBlank(realIdGuideVaenOpening)) {
            vo.setGuideVaneOpening(realIdKeyMap.get(realIdGuideVaenOpening));
        }
        String realIdReactivPower = realMap.get(vo.getDeviceCode() + REACTIV_POWER);
        if (StringUtil.isNotBlank(realIdReactivPower)) {
            vo.setReactivePower(realIdKeyMap.get(realIdReactivPower));
        }
        String realIdPowerFactor = realMap.get(vo.getDeviceCode() + POWER_FACTOR);
        if (StringUtil.isNotBlank(realIdPowerFactor)) {
            vo.setPowerFactor(realIdKeyMap.get(realIdPowerFactor));
        }
        String realIdFeedback = realMap.get(vo.getDeviceCode() + FEEDBACK);
        if (StringUtil.isNotBlank(realIdFeedback)) {
            vo.setFeedback(realIdKeyMap.get(realIdFeedback));
        }
        String realIdHzveAdjustTheGive = realMap.get(vo.getDeviceCode() + HZVE_ADJUST_THE_GIVEN);
        if (StringUtil.isNotBlank(realIdHzveAdjustTheGive)) {
            vo.setHaveAdjustTheGiven(realIdKeyMap.get(realIdHzveAdjustTheGive));
        }
        String realIdIdleAdjustTheGive = realMap.get(vo.getDeviceCode() + IDLE_ADJUST_THE_GIVEN);
        if (StringUtil.isNotBlank(realIdIdleAdjustTheGive)) {
            vo.setIdleAdjustTheGiven(realIdKeyMap.get(realIdIdleAdjustTheGive));
        }
        String realIdStatorCurrent = realMap.get(vo.getDeviceCode() + STATOR_CURRENT);
        if (StringUtil.isNotBlank(realIdStatorCurrent)) {
            vo.setStatorCurrent(realIdKeyMap.get(realIdStatorCurrent));
        }
        String realIdStatorVoltage = realMap.get(vo.getDeviceCode() + STATOR_VOLTAGE);
        if (StringUtil.isNotBlank(realIdStatorVoltage)) {
            vo.setStatorVoltage(realIdKeyMap.get(realIdStatorVoltage));
        }
        // Records the processed key so setUnitVo can remove the composite keys afterwards.
        map.put(key, vo);
        return powerSumCount;
    }

    /**
     * Keys are device code and signage joined with no separator, e.g. "E01" and "active_power"
     * give "E01active_power". A later row with the same pair replaces the earlier real id.
     */
    private Map<String, String> getRealMap() {
        List<AnalyzeCodeBySignagesVO> realIdByEmCodeAndSign = stFocusPropertiesService.getRealIdByEmCodeAndSign();
        Map<String, String> map = new HashMap<>();
        if (CollectionUtil.isNotEmpty(realIdByEmCodeAndSign)) {
            for (AnalyzeCodeBySignagesVO analyzeCodeBySignagesVO : realIdByEmCodeAndSign) {
                map.put(analyzeCodeBySignagesVO.getDeviceCode() + analyzeCodeBySignagesVO.getSignage(), analyzeCodeBySignagesVO.getRealId());
            }
        }
        return map;
    }

    /**
     * Three generation queries on one condition object, all ending now: today from midnight
     * (DAY_CYCLE), this month from the first (MONTH_CYCLE), this year from January 1 (YEAR_CYCLE).
     * The first call appends to the given list; the later two start a new one so the condition is
     * not sent twice.
     */
    private void getGenerat(String emCode, DateTimeFormatter df, int rideCount, MainVo vo) {
        AnalyseCodeByAnalyseDataPO po = new AnalyseCodeByAnalyseDataPO();
        po.setDeviceCode(emCode);
        List<AnalyzeDataConditionPO> signboardConditions = new ArrayList<>();
        AnalyzeDataConditionPO analyzeDataConditionPO = new AnalyzeDataConditionPO();
        analyzeDataConditionPO.setFull(1);
        analyzeDataConditionPO.setSignages(GENERATE_SIGNAGE);
        analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.DIFF_CYCLE.getType());
        analyzeDataConditionPO.setTimeInterval(1);
        //日发电量
        analyzeDataConditionPO.setEndTime(LocalDateTime.now());
        analyzeDataConditionPO.setBeginTime(LocalDateTime.parse(DateUtil.format(new Date(), "yyyy-MM-dd 00:00:00"), df));
        setValueGenerateCount(analyzeDataConditionPO, signboardConditions, po, rideCount, vo, EquipmentConstants.CycleTypeEnum.DAY_CYCLE.getType(), false);
        log.info("------------日发电量：--------");
        //月发电量
        analyzeDataConditionPO.setBeginTime(LocalDateTime.parse(DateUtil.format(new Date(), "yyyy-MM-01 00:00:00"), df));
        setValueGenerateCount(analyzeDataConditionPO, signboardConditions, po, rideCount, vo, EquipmentConstants.CycleTypeEnum.MONTH_CYCLE.getType(), true);
        log.info("------------月发电量：--------");
        //年发电量
        analyzeDataConditionPO.setBeginTime(LocalDateTime.parse(DateUtil.format(new Date(), "yyyy-01-01 00:00:00"), df));
        setValueGenerateCount(analyzeDataConditionPO, signboardConditions, po, rideCount, vo, EquipmentConstants.CycleTypeEnum.YEAR_CYCLE.getType(), true);
        log.info("------------年发电量：--------");
    }

    /**
     * With bool true the list parameter is replaced locally by a new one, so the condition appears
     * once; with false it is appended to the caller's list. Each non-empty record's first value is
     * scaled by rideCount unless 0, e.g. "12.5" with 100 gives 1250.0, and is stored into the day,
     * month or year field chosen by typeCycle. A later record overwrites an earlier one.
     */
    private void setValueGenerateCount(AnalyzeDataConditionPO analyzeDataConditionPO, List<AnalyzeDataConditionPO> signboardConditions, AnalyseCodeByAnalyseDataPO po, int rideCount, MainVo vo, int typeCycle, boolean bool) {
        analyzeDataConditionPO.setSaveTimeType(typeCycle);
        if (bool) {
            signboardConditions = new ArrayList<>();
        }
        signboardConditions.add(analyzeDataConditionPO);
        po.setSignboardConditions(signboardConditions);
        R<List<AnalyzeDataConditionVO>> analyzeDataByDeviceCodeAndSignages2 = analyseDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(po);
        if (analyzeDataByDeviceCodeAndSignages2.isSuccess() && CollectionUtil.isNotEmpty(analyzeDataByDeviceCodeAndSignages2.getData())) {
            List<AnalyzeDataConditionVO> records = analyzeDataByDeviceCodeAndSignages2.getData();
            for (AnalyzeDataConditionVO record : records) {
                if (CollectionUtil.isNotEmpty(record.getList())) {
                    AnalyseDataTaosVO analyseDataTaosVO1 = record.getList().get(0);
                    if (ObjectUtil.isNotEmpty(analyseDataTaosVO1) && StringUtil.isNotBlank(analyseDataTaosVO1.getVal())) {
                        Float aFloat = Float.valueOf(analyseDataTaosVO1.getVal());
                        if (0 != rideCount) {
                            aFloat = Float.valueOf(analyseDataTaosVO1.getVal()) * rideCount;
                        }
                        if (typeCycle == EquipmentConstants.CycleTypeEnum.DAY_CYCLE.getType()) {
                            vo.setDayGenerateCount(aFloat);
                        } else if (typeCycle == EquipmentConstants.CycleTypeEnum.MONTH_CYCLE.getType()) {
                            vo.setMonthGenerateCount(aFloat);
                        } else if (typeCycle == EquipmentConstants.CycleTypeEnum.YEAR_CYCLE.getType()) {
                            vo.setYearGenerateCount(aFloat);
                        }
                    }
                }
            }
        }
    }

    /**
     * @param month
     * @param stationId
     * @return java.util.List<com.galladex.hzims.operational.report.vo.StationReportVO>
     * @description 获取当前电站所有机组月发电量及运行时长
     */
    @Override
    public List<StationReportVO> getElectricSituation(String month, String stationId) {
        // month is expected as "yyyy-MM"; it is used as a prefix match for running time and to
        // build the month's first and last day.
        List<StationReportVO> stationReportVOList = new ArrayList<>();
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        StationReportVO stationReportVO = new StationReportVO();
        StationEntity stationEntity = stationService.getStationByCode(stationId);
        stationReportVO.setStationName(stationEntity.getName());
        // Holds the station's running monthly total across units, updated with updateAndGet.
        AtomicReference<Float> powerCount = new AtomicReference<>(Float.valueOf(0f));
        //月运行时长(查询该部门下所有机组的运行时长)
        List<UnitRunningTimeEntity> list = unitRunningTimeService.list(new LambdaQueryWrapper<UnitRunningTimeEntity>() {{
            eq(UnitRunningTimeEntity::getStationId, stationId);
            likeRight(UnitRunningTimeEntity::getDateTime, month);
        }});
        if (CollectionUtil.isNotEmpty(list)) {
            // Seconds summed over all units and days of the month, then turned into display text
            // by secondConvert.
            int count = list.stream().mapToInt(UnitRunningTimeEntity::getSecTime).sum();
            String runTime = DateUtils.secondConvert(count);
            stationReportVO.setRunDuration(runTime);
        }
        //根据部门查询所有监测设备
        List<String> emCodes = emInfoClient.getEmCodeByDeptIdAndHomePage(stationEntity.getRefDept()).getData();

        if (CollectionUtil.isNotEmpty(emCodes)) {
            List<String> emCodeList = analyseInstanceClient.getListAnalyseCode(emCodes).getData();
            if (CollectionUtil.isNotEmpty(emCodeList)) {
                List<EmInfoEntity> data = emInfoClient.getEmInfoByEmCodes(emCodeList).getData();
                for (EmInfoEntity emInfoEntity : data) {
                    int ct = 0;
                    int pt = 0;
                    // ct and pt default to 0 when missing or blank. Their product is the
                    // multiplier, so one missing value makes it 0, and setValueGenerateCount then
                    // uses raw values.
                    R<EmParamEntity> EmParamEntityCT = emParamClient.getParamByEmId(emInfoEntity.getId(), "ct");
                    if (EmParamEntityCT.isSuccess()) {
                        if (ObjectUtil.isNotEmpty(EmParamEntityCT.getData()) && StringUtil.isNotBlank(EmParamEntityCT.getData().getParamValue())) {
                            ct = Integer.valueOf(EmParamEntityCT.getData().getParamValue());
                        }
                    }
                    R<EmParamEntity> EmParamEntityPT = emParamClient.getParamByEmId(emInfoEntity.getId(), "pt");
                    if (EmParamEntityPT.isSuccess()) {
                        if (ObjectUtil.isNotEmpty(EmParamEntityPT.getData()) && StringUtil.isNotBlank(EmParamEntityPT.getData().getParamValue())) {
                            pt = Integer.valueOf(EmParamEntityPT.getData().getParamValue());
                        }
                    }
                    int rideCount = ct * pt;
                    MainVo vo = new MainVo();
                    R<EmParamEntity> paramByEmId = emParamClient.getParamByEmId(emInfoEntity.getId(), EquipmentConstants.MainEnum.INSTALLED_CAPACITY.getVal());
                    if (paramByEmId.isSuccess()) {
                        if (ObjectUtil.isNotEmpty(paramByEmId.getData())) {
                            vo.setInstalledCapacity(paramByEmId.getData().getParamValue());
                        }
                    }
                    AnalyseCodeByAnalyseDataPO po = new AnalyseCodeByAnalyseDataPO();
                    // This query identifies the device by its number field rather than by emCode
                    // as elsewhere.
                    po.setDeviceCode(emInfoEntity.getNumber());
                    List<AnalyzeDataConditionPO> signboardConditions = new ArrayList<>();
                    AnalyzeDataConditionPO analyzeDataConditionPO = new AnalyzeDataConditionPO();
                    analyzeDataConditionPO.setFull(1);
                    analyzeDataConditionPO.setSignages(GENERATE_SIGNAGE);
                    analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.DIFF_CYCLE.getType());
                    analyzeDataConditionPO.setTimeInterval(1);
                    //月发电量
                    analyzeDataConditionPO.setBeginTime(LocalDateTime.parse(month + "-01 00:00:00", df));
                    //获取指定年月的最后一天
                    DateTimeFormatter fmt = DateTimeFormatter.ISO_LOCAL_DATE;
                    LocalDate localDateMonth = LocalDate.parse(month + "-01");
                    // lastDayOfMonth handles month lengths, e.g. February of a leap year ends on
                    // the 29th; the window closes at 23:59:59 of that day.
                    String endDateTime = fmt.format(localDateMonth.with(TemporalAdjusters.lastDayOfMonth())) + " 23:59:59";
                    analyzeDataConditionPO.setEndTime(LocalDateTime.parse(endDateTime, df));
                    setValueGenerateCount(analyzeDataConditionPO, signboardConditions, po, rideCount, vo, EquipmentConstants.CycleTypeEnum.MONTH_CYCLE.getType(), true);
                    powerCount.updateAndGet(v -> new Float(v + vo.getMonthGenerateCount()));
                    log.info("------------月发电量：[{}]--------", vo.getMonthGenerateCount());
                }
            }
        }
        R<Float> planGenerationMonthCount = planGenertionClient.planGenerationMonthCount(stationEntity.getCode(), month);
        stationReportVO.setEnergy(powerCount.get());
        if (planGenerationMonthCount.isSuccess()) {
            if (ObjectUtil.isNotEmpty(planGenerationMonthCount.getData()) && planGenerationMonthCount.getData() != 0) {
                // Rounded to two decimals: 87.456 becomes round(8745.6) = 8746, divided by 100
                // gives 87.46. Only set when the plan figure is non-zero.
                Float rate = (powerCount.get() / planGenerationMonthCount.getData()) * 100;
                stationReportVO.setYearPlanCompleteRate((float) (Math.round(rate * 100) / 100F));
            }
        }
        stationReportVOList.add(stationReportVO);
        return stationReportVOList;
    }

    /**
     * Explicit deptIds win and ignore types. Otherwise the user's data-scope type picks the query:
     * own department (equal), own department and subordinates (like), affiliated departments (in
     * list), or affiliated departments with subordinates (for each). Returns null when no branch
     * matches or the needed department field is empty.
     */
    @Override
    public List<StationEntity> classifyUserDataScopeType(String deptIds, String stationType, List<String> types, boolean bool) {
        if (StringUtil.isNotBlank(deptIds)) {
            return stationService.getInRefDept(Func.toLongList(deptIds), stationType, null);
        }
        BladeUser user = AuthUtil.getUser();
        if ((user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.EMPLOYER_VISIBLE.getVal()) && ObjectUtil.isNotEmpty(user.getDeptId())) {
            return stationService.getEqualToRefDept(Long.valueOf(user.getDeptId()), stationType, types);
        }
        if (((user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.EMPLOYER_SUBORDINATE_BODY.getVal()) || (user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.SELT_SUBORDINATE_BODY.getVal())) && ObjectUtil.isNotEmpty(user.getDeptId())) {
            return stationService.getLikeRefDept(Long.valueOf(user.getDeptId()), stationType, types);
        }
        if ((user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.AFFILIATE.getVal()) && ObjectUtil.isNotEmpty(user.getDeptIds())) {
            return stationService.getInRefDept(Func.toLongList(user.getDeptIds()), stationType, types);
        }
        if ((user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.AFFILIATE_SUBORDINATE_BODY.getVal()) && ObjectUtil.isNotEmpty(user.getDeptIds())) {
            return stationService.getForEachRefDept(Func.toLongList(user.getDeptIds()), stationType, types);
        }
        return null;
    }

    /**
     * Same scope mapping as classifyUserDataScopeType but returns the raw department text: a
     * single id for the employer types, the comma-separated id list for the affiliate types, or
     * null.
     */
    @Override
    public String classifyUserDataStringDepts() {
        BladeUser user = AuthUtil.getUser();
        if ((user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.EMPLOYER_VISIBLE.getVal()) && ObjectUtil.isNotEmpty(user.getDeptId())) {
            return user.getDeptId();
        }
        if (((user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.EMPLOYER_SUBORDINATE_BODY.getVal()) || (user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.SELT_SUBORDINATE_BODY.getVal())) && ObjectUtil.isNotEmpty(user.getDeptId())) {
            return user.getDeptId();
        }
        if ((user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.AFFILIATE.getVal()) && ObjectUtil.isNotEmpty(user.getDeptIds())) {
            return user.getDeptIds();
        }
        if ((user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.AFFILIATE_SUBORDINATE_BODY.getVal()) && ObjectUtil.isNotEmpty(user.getDeptIds())) {
            return user.getDeptIds();
        }
        return null;
    }

    /**
     * @param businessType
     * @param deptIds
     * @param stationType
     * @param refTerminal
     * @return com.galladex.hzims.operational.main.vo.InDustryVo
     * @description 控制台首页显示出来的业务处理
     */
    @Override
    public InDustryVo getUserDataScopeHomePage(String businessType, String stationType, String deptIds, String refTerminal) {
        BladeUser user = AuthUtil.getUser();
        if (StringUtil.isBlank(businessType)) {
            return this.getInDustrSystemOrBusiness(user, refTerminal);
        } else if (StringUtil.isNotBlank(businessType) && StringUtil.isBlank(stationType) && StringUtil.isBlank(deptIds)) {
            return this.getInDustrBusiness(user, businessType, refTerminal);
        } else if (StringUtil.isNotBlank(stationType) && StringUtil.isBlank(deptIds)) {
            return this.getInDustrStationType(user, businessType, stationType, refTerminal);
        } else if (StringUtil.isNotBlank(deptIds)) {
            return this.getInDustrDept(user, businessType, deptIds, refTerminal);
        }
        return null;
    }

    /**
     * Resolves the user's department ids and fetches each one remotely, keeping only departments
     * whose category is 4. The data is null when the user has no ids.
     */
    @Override
    public R<List<Dept>> doDeptList() {
        String deptIds = this.getDeptIds();
        if (StringUtil.isBlank(deptIds)) {
            return R.data(null);
        }
        List<Dept> list = new ArrayList<>();
        String[] split = deptIds.split(",");
        for (String id : split) {
            R<Dept> dept = sysClient.getDept(Long.valueOf(id));
            if (dept.isSuccess()) {
                if (ObjectUtil.isNotEmpty(dept.getData()) && dept.getData().getDeptCategory() == 4) {
                    list.add(dept.getData());
                }
            }
        }
        return R.data(list);
    }

    /**
     * Like classifyUserDataStringDepts but returns an empty string instead of null and treats both
     * affiliate types alike.
     */
    private String getDeptIds() {
        String deptIds = "";
        BladeUser user = AuthUtil.getUser();
        if ((user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.EMPLOYER_VISIBLE.getVal())) {
            if (ObjectUtil.isNotEmpty(user.getDeptId())) {
                deptIds = user.getDeptId();
            }
        } else if ((user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.EMPLOYER_SUBORDINATE_BODY.getVal()) || (user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.SELT_SUBORDINATE_BODY.getVal())) {
            if (ObjectUtil.isNotEmpty(user.getDeptId())) {
                deptIds = user.getDeptId();
            }
        } else if ((user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.AFFILIATE.getVal()) || (user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.AFFILIATE_SUBORDINATE_BODY.getVal())) {
            if (ObjectUtil.isNotEmpty(user.getDeptIds())) {
                deptIds = user.getDeptIds();
            }
        }
        return deptIds;
    }

    /**
     * @param user
     * @param refTerminal
     * @return com.galladex.hzims.operational.main.vo.InDustryVo
     * @description 系统或全部业务
     */
    private InDustryVo getInDustrSystemOrBusiness(BladeUser user, String refTerminal) {
        // Uses the stations the user may see. More than one domain gives the SYSTEM layout across
        // all those domains and types. Exactly one domain gives the INDUSTRY layout, where
        // getStaion compares the user's types with all types in that domain. Null when the user
        // has no stations.
        InDustryVo inDustryVo = new InDustryVo();
        List<StationEntity> stationUserAuth = stationService.getStationByUserAuth(user);
        List<StationEntity> stationAll = stationService.getAll();
        if (CollectionUtil.isEmpty(stationUserAuth)) {
            return null;
        }
        List<Integer> refDomainTypesUserAuth = stationUserAuth.stream().map(s -> s.getRefDomain()).distinct().collect(Collectors.toList());
        List<Integer> stationTypesUserAuth = stationUserAuth.stream().map(s -> s.getType()).distinct().collect(Collectors.toList());
        if (refDomainTypesUserAuth.size() > 1) {
            MainWorkBenchExtendVo mainWorkBenchExtendVo = new MainWorkBenchExtendVo();
            inDustryVo.setType(OperationalConstants.InDustryEnum.SYSTEM.getVal());
            mainWorkBenchExtendVo.setMainWorkBenchEntityList(mainWorkBenchService.getMainWorkBenchByTypes(OperationalConstants.FirstPageTypeEnum.SYSTEM.getVal(), refDomainTypesUserAuth, refTerminal, stationTypesUserAuth));
            inDustryVo.setMainWorkBenchExtendVo(mainWorkBenchExtendVo);
            return inDustryVo;
        } else if (refDomainTypesUserAuth.size() == 1) {
            Integer integer = refDomainTypesUserAuth.get(0);
            // Distinct types of all stations in the user's single domain; getMainWorkBench
            // compares their count with the user's to choose between the full-domain layout and
            // per-type layouts.
            List<Integer> stationTypesAllByRefDomain = stationAll.stream().filter(o -> o.getRefDomain().toString().equals(integer.toString())).map(StationEntity::getType).distinct().collect(Collectors.toList());
            inDustryVo.setType(OperationalConstants.InDustryEnum.INDUSTRY.getVal());
            inDustryVo.setMainWorkBenchExtendVo(getStaion(inDustryVo, refTerminal, stationTypesAllByRefDomain, refDomainTypesUserAuth.get(0), stationTypesUserAuth, stationUserAuth));
            return inDustryVo;
        }
        return inDustryVo;
    }

    /**
     * @param refDomain
     * @param refTerminal
     * @return com.galladex.hzims.operational.main.vo.InDustryVo
     * @description 单个业务
     */
    private InDustryVo getInDustrBusiness(BladeUser user, String refDomain, String refTerminal) {
        // refDomain is compared with each station's domain as text; taking get(0) requires the
        // user to have at least one station in that domain. stationTypesAll here spans every
        // domain.
        List<StationEntity> stationUserAuth = stationService.getStationByUserAuth(user);
        List<StationEntity> stationAll = stationService.getAll();
        List<Integer> stationTypesAll = stationAll.stream().map(s -> s.getType()).distinct().collect(Collectors.toList());
        Integer refDomainTypesUserAuthByRefDomain = stationUserAuth.stream().filter(o -> o.getRefDomain().toString().equals(refDomain)).map(s -> s.getRefDomain()).distinct().collect(Collectors.toList()).get(0);
        List<Integer> stationTypesUserAuth = stationUserAuth.stream().filter(o -> o.getRefDomain().toString().equals(refDomain)).map(s -> s.getType()).distinct().collect(Collectors.toList());
        InDustryVo inDustryVo = new InDustryVo();
        inDustryVo.setType(OperationalConstants.InDustryEnum.INDUSTRY.getVal());
        inDustryVo.setMainWorkBenchExtendVo(this.getRouteByRefDomain(null, inDustryVo, refTerminal, stationTypesAll, refDomainTypesUserAuthByRefDomain, stationTypesUserAuth, stationUserAuth));
        return inDustryVo;
    }

    /**
     * @param user
     * @param type
     * @param stationType
     * @param refTerminal
     * @return com.galladex.hzims.operational.main.vo.InDustryVo
     * @description 单个电站类型
     */
    private InDustryVo getInDustrStationType(BladeUser user, String type, String stationType, String refTerminal) {
        // Counts the user's stations of this domain and type by scope, then picks the one, two or
        // many-station layout through getResult.
        List<Integer> stationTypes = new ArrayList<>();
        stationTypes.add(Integer.valueOf(stationType));
        InDustryVo inDustryVo = new InDustryVo();
        MainWorkBenchExtendVo mainWorkBenchExtendVo = new MainWorkBenchExtendVo();
        int userStaionCount = this.staionTypeSingle(user, type, stationType, null);
        mainWorkBenchExtendVo.setMainWorkBenchEntityList(this.getResult(userStaionCount, Integer.valueOf(type), refTerminal, stationTypes));
        inDustryVo.setType(OperationalConstants.InDustryEnum.INDUSTRY.getVal());
        inDustryVo.setMainWorkBenchExtendVo(mainWorkBenchExtendVo);
        return inDustryVo;
    }

    /**
     * @param refDomain
     * @param deptIds
     * @param refTerminal
     * @return com.galladex.hzims.operational.main.vo.InDustryVo
     * @description 单个部门
     */
    private InDustryVo getInDustrDept(BladeUser user, String refDomain, String deptIds, String refTerminal) {
        // Same inputs as getInDustrBusiness, but the department ids are passed on so the layout is
        // narrowed to those departments.
        List<StationEntity> stationUserAuth = stationService.getStationByUserAuth(user);
        List<StationEntity> stationAll = stationService.getAll();
        List<Integer> stationTypesAll = stationAll.stream().map(s -> s.getType()).distinct().collect(Collectors.toList());
        Integer refDomainTypesUserAuthByRefDomain = stationUserAuth.stream().filter(o -> o.getRefDomain().toString().equals(refDomain)).map(s -> s.getRefDomain()).distinct().collect(Collectors.toList()).get(0);
        List<Integer> stationTypesUserAuth = stationUserAuth.stream().filter(o -> o.getRefDomain().toString().equals(refDomain)).map(s -> s.getType()).distinct().collect(Collectors.toList());
        InDustryVo inDustryVo = new InDustryVo();
        inDustryVo.setType(OperationalConstants.InDustryEnum.INDUSTRY.getVal());
        inDustryVo.setMainWorkBenchExtendVo(getRouteByRefDomain(deptIds, inDustryVo, refTerminal, stationTypesAll, refDomainTypesUserAuthByRefDomain, stationTypesUserAuth, stationUserAuth));
        return inDustryVo;
    }

    /**
     * Returns an empty list when no domain is given; otherwise the layout from getMainWorkBench
     * over all of the user's stations.
     */
    public MainWorkBenchExtendVo getStaion(InDustryVo inDustryVo, String refTerminal, List<Integer> stationTypesAllByRefDomain, Integer refDomainTypesUserAuth, List<Integer> stationTypesUserAuth, List<StationEntity> stationUserAuth) {
        MainWorkBenchExtendVo mainWorkBenchExtendVo = new MainWorkBenchExtendVo();
        List<MainWorkBenchEntity> mainWorkBenchEntityList = new ArrayList<>();
        if (null != refDomainTypesUserAuth) {
            mainWorkBenchEntityList = getMainWorkBench(false, null, inDustryVo, refTerminal, stationTypesAllByRefDomain, refDomainTypesUserAuth, stationTypesUserAuth, stationUserAuth);
        }
        mainWorkBenchExtendVo.setMainWorkBenchEntityList(mainWorkBenchEntityList);
        return mainWorkBenchExtendVo;
    }

    /**
     * @param deptIds
     * @param inDustryVo
     * @param refTerminal
     * @param stationTypesAll
     * @param refDomainTypesUserAuthByRefDomain
     * @param stationTypesUserAuth
     * @return com.galladex.hzims.operational.main.vo.MainWorkBenchExtendVo
     * @description 通过部门查询工作台
     */
    private MainWorkBenchExtendVo getRouteByRefDomain(String deptIds, InDustryVo inDustryVo, String refTerminal, List<Integer> stationTypesAll, Integer refDomainTypesUserAuthByRefDomain, List<Integer> stationTypesUserAuth, List<StationEntity> stationUserAuth) {
        // A blank deptIds uses all authorized stations. Otherwise the ids are also stored on
        // inDustryVo and the stations are narrowed to those departments.
        MainWorkBenchExtendVo mainWorkBenchExtendVo = new MainWorkBenchExtendVo();
        if (StringUtil.isBlank(deptIds)) {
            mainWorkBenchExtendVo.setMainWorkBenchEntityList(getMainWorkBench(false, null, inDustryVo, refTerminal, stationTypesAll, refDomainTypesUserAuthByRefDomain, stationTypesUserAuth, stationUserAuth));
        } else {
            inDustryVo.setDeptList(Func.toLongList(deptIds));
            mainWorkBenchExtendVo.setMainWorkBenchEntityList(getMainWorkBench(true, Func.toLongList(deptIds), inDustryVo, refTerminal, stationTypesAll, refDomainTypesUserAuthByRefDomain, stationTypesUserAuth, stationUserAuth));
        }
        return mainWorkBenchExtendVo;
    }

    /**
     * @param bool
     * @param deptIds
     * @param inDustryVo
     * @param refTerminal
     * @param stationTypesAllByRefDomain
     * @param refDomainTypesUserAuth
     * @param stationTypesUserAuth
     * @return java.util.List<com.galladex.hzims.operational.main.entity.MainWorkBenchEntity>
     * @description 通过电站类型和行业id获取工作台首页
     */
    private List<MainWorkBenchEntity> getMainWorkBench(boolean bool, List<Long> deptIds, InDustryVo inDustryVo, String refTerminal, List<Integer> stationTypesAllByRefDomain, Integer refDomainTypesUserAuth, List<Integer> stationTypesUserAuth, List<StationEntity> stationUserAuth) {
        // With bool true the type list gets one entry per matching station, not per distinct type.
        // No types returns null. A count equal to the domain's type count gives the INDUSTRY
        // layout; otherwise more than one entry gives MORE_STATION_TYPE and exactly one gives
        // SINGLE_STATION_TYPE.
        List<MainWorkBenchEntity> mainWorkBenchEntityList = new ArrayList<>();
        List<Integer> stationTypesUserAuthDeptIds = new ArrayList<>();
        List<StationEntity> station = new ArrayList<>();
        List<Integer> stationTypes = new ArrayList<>();
        if (bool) {
            for (Long deptId : deptIds) {
                stationTypesUserAuthDeptIds.addAll(stationUserAuth.stream().filter(o -> o.getRefDept().toString().equals(deptId.toString())).map(s -> s.getType()).collect(Collectors.toList()));
                station.addAll(stationUserAuth.stream().filter(o -> o.getRefDept().toString().equals(deptId.toString())).collect(Collectors.toList()));
            }
        } else {
            stationTypesUserAuthDeptIds.addAll(stationTypesUserAuth);
            station.addAll(stationUserAuth);
        }
        if (0 == stationTypesUserAuthDeptIds.size()) {
            return null;
        }
        if ((stationTypesAllByRefDomain.size()) == (stationTypesUserAuthDeptIds.size())) {
            List<MainWorkBenchEntity> mainWorkBenchByType = mainWorkBenchService.getMainWorkBenchByType(OperationalConstants.FirstPageTypeEnum.INDUSTRY.getVal(), refDomainTypesUserAuth, refTerminal, stationTypesUserAuthDeptIds);
            mainWorkBenchEntityList.addAll(mainWorkBenchByType);
        } else if ((stationTypesAllByRefDomain.size() != stationTypesUserAuthDeptIds.size()) && stationTypesUserAuthDeptIds.size() > 1) {
            inDustryVo.setType(OperationalConstants.InDustryEnum.MORE_STATION_TYPE.getVal());
            //多个电站
            List<StationEntity> userStation = stationUserAuth.stream().filter(o -> o.getRefDomain().toString().equals(refDomainTypesUserAuth.toString())).collect(Collectors.toList());
            for (StationEntity vo : userStation) {
                if (stationTypes.contains(vo.getType())) {
                    continue;
                }
                int refDomainStationCount = userStation.stream().filter(o -> o.getType().toString().equals(vo.getType().toString())).collect(Collectors.toList()).size();
                stationTypes.add(vo.getType());
                List<MainWorkBenchEntity> result = getResult(refDomainStationCount, vo.getRefDomain(), refTerminal, Collections.singletonList(vo.getType()));
                mainWorkBenchEntityList.addAll(result);
            }
        } else if (stationTypesAllByRefDomain.size() != stationTypesUserAuthDeptIds.size() && stationTypesUserAuthDeptIds.size() == 1) {
            inDustryVo.setType(OperationalConstants.InDustryEnum.SINGLE_STATION_TYPE.getVal());
            //单个电站
            int refDomainStationCount = station.stream().filter(o -> o.getType().toString().equals(stationTypesUserAuthDeptIds.get(0).toString())).collect(Collectors.toList()).size();
            stationTypes.add(stationTypesUserAuthDeptIds.get(0));
            List<MainWorkBenchEntity> result = getResult(refDomainStationCount, refDomainTypesUserAuth, refTerminal, stationTypes);
            mainWorkBenchEntityList.addAll(result);
        }
        return mainWorkBenchEntityList;
    }

    /**
     * More than two stations gives the STATION layout, exactly two gives TOW, exactly one gives
     * ONE; zero returns an empty list.
     */
    private List<MainWorkBenchEntity> getResult(int userStaionCount, Integer refDomain, String refTerminal, List<Integer> stationTypes) {
        List<MainWorkBenchEntity> mainWorkBenchEntities = new ArrayList<>();
        if ((userStaionCount) > 2) {
            //部门有多个电站
            mainWorkBenchEntities = mainWorkBenchService.getMainWorkBenchByType(OperationalConstants.FirstPageTypeEnum.STATION.getVal(), refDomain, refTerminal, stationTypes);
        } else if ((userStaionCount) == 2) {
            //部门有两个电站
            mainWorkBenchEntities = mainWorkBenchService.getMainWorkBenchByType(OperationalConstants.FirstPageTypeEnum.TOW.getVal(), refDomain, refTerminal, stationTypes);
        } else if ((userStaionCount) == 1) {
            //部门有一个电站
            mainWorkBenchEntities = mainWorkBenchService.getMainWorkBenchByType(OperationalConstants.FirstPageTypeEnum.ONE.getVal(), refDomain, refTerminal, stationTypes);
        }
        return mainWorkBenchEntities;
    }

    /**
     * @param user
     * @param refDomain
     * @param type
     * @return int
     * @description 查询某行业下的某个类型电站数量
     */
    private int staionTypeSingle(BladeUser user, String refDomain, String type, List<Long> deptIds) {
        // Same scope mapping as classifyUserDataScopeType but returns counts; 0 when no branch
        // matches.
        int userStaionCount = 0;
        if ((user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.EMPLOYER_VISIBLE.getVal()) && ObjectUtil.isNotEmpty(user.getDeptId())) {
            userStaionCount = stationService.getEqualToRefDeptStationCount(Long.valueOf(user.getDeptId()), refDomain, type, deptIds);
        } else if (((user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.EMPLOYER_SUBORDINATE_BODY.getVal()) || (user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.SELT_SUBORDINATE_BODY.getVal())) && ObjectUtil.isNotEmpty(user.getDeptId())) {
            userStaionCount = stationService.getLikeRefDeptStationCount(Long.valueOf(user.getDeptId()), refDomain, type, deptIds);
        } else if ((user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.AFFILIATE.getVal()) && ObjectUtil.isNotEmpty(user.getDeptIds())) {
            userStaionCount = stationService.getInRefDeptStationCount(Func.toLongList(user.getDeptIds()), refDomain, type, deptIds);
        } else if ((user.getDataScopeType()).equals(OperationalConstants.UserDataScopeTypeEnum.AFFILIATE_SUBORDINATE_BODY.getVal()) && ObjectUtil.isNotEmpty(user.getDeptIds())) {
            userStaionCount = stationService.getForEachRefDeptStationCount(Func.toLongList(user.getDeptIds()), refDomain, type, deptIds);
        }
        return userStaionCount;
    }

    /**
     * The "admin" account sees every station; all other users get the stations of their data
     * scope.
     */
    @Override
    public List<StationEntity> doListByAuth(StationEntity entity) {
        BladeUser user = AuthUtil.getUser();
        if ("admin".equals(user.getAccount())) {
            return stationService.getAll();
        }
        return getStationList(true);
    }

    @Override
    public List<StationDeptVo> doListByAuthDept() {
        // Maps each of the current user's departments to its name, station id and id as text; an
        // empty list comes back when the call fails or returns nothing.
        List<StationDeptVo> stationDeptVos = new ArrayList<>();
        R<List<Dept>> deptByCurrentUser = sysClient.getDeptByCurrentUser();
        if (deptByCurrentUser.isSuccess()) {
            if (CollectionUtil.isNotEmpty(deptByCurrentUser.getData())) {
                List<Dept> data = deptByCurrentUser.getData();
                for (Dept datum : data) {
                    StationDeptVo vo = new StationDeptVo();
                    vo.setName(datum.getDeptName());
                    vo.setStationId(datum.getStationId());
                    vo.setRefDept(datum.getId().toString());
                    stationDeptVos.add(vo);
                }
            }
        }
        return stationDeptVos;
    }

    @Override
    public R deptByAuthUser() {
        // Passes the remote result through unchanged, including failure status.
        R<List<Dept>> deptByCurrentUser = sysClient.getDeptByCurrentUser();
        return deptByCurrentUser;
    }

    /**
     * Scoped station lookup with no explicit departments, station type or type filter.
     */
    private List<StationEntity> getStationList(boolean bool) {
        return classifyUserDataScopeType(null, null, null, bool);
    }

}
