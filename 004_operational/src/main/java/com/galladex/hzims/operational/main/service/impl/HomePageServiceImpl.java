/*
 * Computes home-page dashboard figures for power stations: generation totals, plan-versus-actual
 * trends, station counts, maintenance and ticket rates, charging data, and rollups per department.
 * loadHydropower and loadPowerData gather equipment, plan and analysis-service data and store the
 * results in Redis under fixed keys. powerTarget, planActualTrend, getStationCount and
 * getHydropowerData read those keys back, so they return null or zeros until a loader or getCharge
 * has run. Other readers parse a yearly-generation map, an active-power map and a joint-relay map
 * from Redis under configured keys that this class only reads. Most read paths start from the
 * current user's department list and filter by category and parent id to walk from a top
 * department down to category-4 departments, which carry a station id. Generation for a device
 * comes from getAnalyzeCodeAndSignages, which asks the analysis service for a cycle-difference
 * value and scales it by the device's ride count.
 */
package com.galladex.hzims.operational.main.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.equipment.entity.PlanGenerationEntity;
import com.galladex.hzims.equipment.feign.IPlanGenertionClient;
import com.galladex.hzims.equipment.vo.EmInfoExtendVo;
import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;
import com.galladex.hzims.monitor.utils.DateUtils;
import com.galladex.hzims.operational.fill.entity.OtherEntity;
import com.galladex.hzims.operational.fill.entity.OverDetailsEntity;
import com.galladex.hzims.operational.fill.entity.OverEntity;
import com.galladex.hzims.operational.fill.entity.PowerEntity;
import com.galladex.hzims.operational.fill.entity.SolveEntity;
import com.galladex.hzims.operational.fill.service.OtherService;
import com.galladex.hzims.operational.fill.service.OverDetailsService;
import com.galladex.hzims.operational.fill.service.OverService;
import com.galladex.hzims.operational.fill.service.PowerService;
import com.galladex.hzims.operational.fill.service.SolveService;
import com.galladex.hzims.operational.main.service.IHomePageService;
import com.galladex.hzims.operational.main.service.IMainSystemMonitoringService;
import com.galladex.hzims.operational.main.service.IMainTaskStatisticService;
import com.galladex.hzims.operational.main.vo.AreaGenerationMakeUpVo;
import com.galladex.hzims.operational.main.vo.AreaVo;
import com.galladex.hzims.operational.main.vo.ChargeVo;
import com.galladex.hzims.operational.main.vo.DistributionNetworkVo;
import com.galladex.hzims.operational.main.vo.HomePageCountVo;
import com.galladex.hzims.operational.main.vo.HydropowerScoreVo;
import com.galladex.hzims.operational.main.vo.JointRelayVo;
import com.galladex.hzims.operational.main.vo.KeyIndicatorsVo;
import com.galladex.hzims.operational.main.vo.MapMarkerVo;
import com.galladex.hzims.operational.main.vo.OtherStationVo;
import com.galladex.hzims.operational.main.vo.PlanGenerationTrendVo;
import com.galladex.hzims.operational.main.vo.PowerMonthVo;
import com.galladex.hzims.operational.main.vo.PowerStationTotalVo;
import com.galladex.hzims.operational.main.vo.PowerTargetVo;
import com.galladex.hzims.operational.main.vo.PowerYearVo;
import com.galladex.hzims.operational.main.vo.StationCountVo;
import com.galladex.hzims.operational.main.vo.StorageConservancyVo;
import com.galladex.hzims.operational.main.vo.WaterAffairsVo;
import com.galladex.hzims.operational.main.vo.YearGenerationVo;
import com.galladex.hzims.operational.maintenance.constants.HomePageConstant;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.ticket.allTicket.fegin.ITicketInfoAllClient;
import com.galladex.hzims.ticket.allTicket.vo.DoublePassRateVO;
import com.galladex.hzims.ticket.allTicket.vo.DoublePassVO;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseInstanceClient;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyseCodeByAnalyseDataPO;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyzeDataConditionPO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyseDataTaosVO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeDataConditionVO;
import com.galladex.hzinfo.datasearch.soe.ISoeClient;
import com.galladex.hzinfo.datasearch.soe.domian.SoeData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.apache.commons.collections4.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.cache.DictCache;
import org.springblade.system.entity.Dept;
import org.springblade.system.entity.Region;
import org.springblade.system.feign.ISysClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class HomePageServiceImpl implements IHomePageService {

    private static final Logger log = LoggerFactory.getLogger(HomePageServiceImpl.class);

    private final IAnalyseDataSearchClient analyseDataSearchClient;

    private final IPlanGenertionClient planGenertionClient;

    private final IMainSystemMonitoringService maintenanceTaskService;

    private final IMainTaskStatisticService mainTaskStatisticService;

    private final IStationService stationService;

    private final PowerService powerService;

    private final OverService overService;

    private final OverDetailsService overDetailsService;

    private final SolveService solveService;

    private final OtherService otherService;

    private final ISysClient sysClient;

    private final ISoeClient soeClient;

    private final ITicketInfoAllClient ticketInfoAllClient;

    /**
     * A raw RedisTemplate is used, so values are written as whole objects and cast back on read.
     * For example, a KeyIndicatorsVo written by loadHydropower is cast back to KeyIndicatorsVo in
     * powerTarget. The configured serializer must therefore round-trip these view types.
     */
    private final RedisTemplate redisTemplate;

    private final IAnalyseInstanceClient analyseInstanceClient;

    /**
     * loadHydropower writes a KeyIndicatorsVo under this key, and powerTarget and
     * getHydropowerData read it. RECENT_YEAR_POWER_DATA holds the per-station month map from
     * loadPowerData. CHARGE_SUM holds the charging station count text from getCharge. None of
     * these writes sets an expiry, so each value stays until the next write replaces it.
     */
    private static final String KEY_INDICATORS_INFO = "hzims:operation:key:indicators:info";

    /**
     * redis key
     */
    private static final String RECENT_YEAR_POWER_DATA = "hzims:operation:key:power:data";

    /**
     * redis key
     */
    private static final String CHARGE_SUM = "hzims:operation:key:charge_sum";

    /**
     * 表达式值
     */
    private static final String GENERATE_ELECTRICITY = "generation_capacity";

    /**
     * 电厂类型
     */
    private static final String STATION_TYPE = "stationType";

    /**
     * 线程数量
     */
    private static final int THREAD_QUANTITY = 4;
    /**
     * The thread counts must equal the number of tasks that count down the latch: four in
     * storageConservancy and three in distributionNetWortHandle. A larger count makes await block
     * forever. A smaller one lets await return before every field is filled.
     */
    private static final int DISTRIBUTION_NETWORK_THREAD_QUANTITY = 3;

    /**
     * getCharge sends a GET to this endpoint. It expects a JSON body with a data object holding
     * ordersCount, todayDegree, income, kilowatt and stationNum.
     */
    @Value("${hzims.operation.homePage.charge.url}")
    public String url;

    /**
     * The value at this Redis key is JSON text that is parsed into Map<String,
     * List<YearGenerationVo>>, keyed by the station id stored on category-4 departments. It is
     * read by planGenerationTrendByDepts, stationGenerationMakeUpByDepts,
     * areaGenerationMakeUpParamIsNull and getCount.
     */
    @Value("${hzims.operation.homePage.systemMonitoring.hydropowerStation.yearGeneration}")
    public String yearGenerationData;

    /**
     * Redis key for a Map<String, Double> of active power. activePower matches its keys against
     * StationEntity codes, while getHomePageCountVo and areaCountParamIsNotNull match them against
     * Dept station ids.
     */
    @Value("${hzims.operation.homePage.activePowerKey}")
    public String activePowerKey;

    /**
     * Redis key for a map from Dept station id to JointRelayVo. Its starting-up count and unit sum
     * give the station-use percentage in getCount.
     */
    @Value("${hzims.operation.homePage.jointRelayKey}")
    public String jointRelayKey;

    /**
     * 水电数据加载
     */
    @Override
    public void loadHydropower(String param, Integer serveType) {
        // Builds one KeyIndicatorsVo for stations of the given serve type across ten station types
        // and stores it whole under KEY_INDICATORS_INFO, replacing the previous snapshot.
        KeyIndicatorsVo keyIndicatorsVo = new KeyIndicatorsVo();
        List<Integer> storage = Arrays.asList(HomePageConstant.HYDROPOWER, HomePageConstant.WIND_POWER,
                HomePageConstant.WATER_CONSERVANCY, HomePageConstant.PUMPING, HomePageConstant.GATE,
                HomePageConstant.ENERGY_STORAGE, HomePageConstant.DISTRIBUTION_NETWORK, HomePageConstant.PHOTOVOLTAIC,
                HomePageConstant.WATER_AFFAIRS, HomePageConstant.CHARGE);
        List<StationEntity> stationList = stationService.getStationType(serveType, storage, null);
        // groupingBy rejects null keys, so every returned station must have a non-null type or
        // this line throws.
        Map<Integer, List<StationEntity>> stationGrpMap = stationList.stream().collect(Collectors.groupingBy(StationEntity::getType));
        // Only the groups keyed 0, 1 and 5 fill a list. Stations of other types are fetched but no
        // branch handles them, so their lists stay null in the stored snapshot. Group 0 takes the
        // equipment-based path of getLoadHydropower, while 1 and 5 read filled-in records through
        // getWindPhotoPower with different type arguments.
        stationGrpMap.forEach((key, value) -> {
            switch (key) {
                case 0:
                    List<PowerStationTotalVo> powerStationTotalVoList = getLoadHydropower(value);
                    keyIndicatorsVo.setPowerStationTotalVoList(powerStationTotalVoList);
                    break;
                case 1:
                    List<PowerStationTotalVo> windPowerVoList = getWindPhotoPower(value, HomePageConstant.WIND_POWER_TYPE);
                    keyIndicatorsVo.setWindPowerVoList(windPowerVoList);
                    break;
                case 5:
                    List<PowerStationTotalVo> photovoltaicVoList = getWindPhotoPower(value, HomePageConstant.PHOTOVOLTAIC_TYPE);
                    keyIndicatorsVo.setPhotovoltaicVoList(photovoltaicVoList);
                    break;
            }
        });
        // Stored without expiry, so readers keep seeing this snapshot until the next load
        // overwrites it.
        redisTemplate.opsForValue().set(KEY_INDICATORS_INFO, keyIndicatorsVo);
    }

    /**
     * 风电/光能
     *
     */
    private List<PowerStationTotalVo> getWindPhotoPower(List<StationEntity> value, Integer type) {
        // Uses the latest filled-in record of the current year for each station department and
        // turns it into a PowerStationTotalVo. It returns null rather than an empty list when
        // there are no records; powerHandle treats null and empty alike.
        List<Long> deptList = value.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
        List<PowerEntity> power = getPowerData(deptList, type);
        if (CollectionUtil.isEmpty(power)) {
            return null;
        }
        return power.stream().map(entity -> {
            PowerStationTotalVo vo = new PowerStationTotalVo();
            // Records come only from the departments in deptList, so at least one station matches
            // the record's createDept. When two stations share a refDept, the first one in the
            // input list gets the record.
            List<StationEntity> station = value.stream().filter(o -> o.getRefDept().equals(entity.getCreateDept())).collect(Collectors.toList());
            vo.setStationId(station.get(0).getId());
            vo.setInstalledCapacity(entity.getInstalledCapacity());
            // The year figure is converted through its string form, so that text must parse as a
            // float.
            vo.setCurrentYearPowerGeneration(Float.valueOf(entity.getPowerYear().toString()));
            vo.setPlannedPowerGeneration(entity.getPlannedPowerYear());
            vo.setDoubleQualifyRate(Double.valueOf(entity.getDoubleQualifyRate()));
            return vo;
        }).collect(Collectors.toList());
    }

    /**
     * 获取当年发电数据
     *
     */
    private List<PowerEntity> getPowerData(List<Long> deptList, Integer type) {
        // Year text of the current date, used as the lower bound of the query.
        String mon = DateUtil.format(new Date(), "yyyy");
        // A double-brace QueryWrapper subclass captures deptList and type. The ge bound is the
        // year followed by "-01", so rows whose mon text compares at or after January of this year
        // are kept.
        QueryWrapper<PowerEntity> queryWrapper = new QueryWrapper<PowerEntity>() {{
            in("create_dept", deptList);
            eq("type", type);
            ge("mon", mon + "-" + "01");
        }};
        List<PowerEntity> list = powerService.list(queryWrapper);
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        // Groups the rows by the department that created them, so the next step can pick one
        // record per department.
        Map<Long, List<PowerEntity>> map = list.stream().collect(Collectors.groupingBy(BaseEntity::getCreateDept));
        if (MapUtils.isEmpty(map)) {
            return null;
        }
        // Sorting each department's rows by mon in descending order and taking the first picks the
        // record with the latest month. For example, rows for January, February and March give the
        // March row. Its year fields are what getWindPhotoPower reports.
        return map.entrySet().stream().map(entry -> entry.getValue().stream().sorted(Comparator.comparing(PowerEntity::getMon).reversed()).collect(Collectors.toList()).get(0)).collect(Collectors.toList());
    }

    /**
     * 发电量数据加载
     */
    @Override
    public void loadPowerData(String param, Integer serveType, int yearCount) {
        // Computes month-by-month generation for each hydropower station of the serve type and
        // stores Map<stationId, Map<monthStart, power>> under RECENT_YEAR_POWER_DATA. The window
        // runs from January yearCount years back to the end of the current year.
        List<StationEntity> stationList = stationService.getStationType(serveType, Collections.singletonList(HomePageConstant.HYDROPOWER), null);
        List<EminfoAndEmParamVo> equipmentInfoList = maintenanceTaskService.getEmInfoList();
        Map<Long, Map<String, Float>> powerMap = new HashMap<>();
        // With yearCount 1 the list holds 24 month starts, from January of last year through
        // December of this year, plus January of next year appended as the closing bound: 25
        // entries in all.
        List<String> monList = getMonthList(yearCount, 12, true);
        stationList.forEach(station -> {
            Long departId = station.getRefDept();
            // Equipment belongs to a station when its createDept equals the station's refDept. A
            // station without equipment gets no entry in powerMap at all, not a map of zeros.
            List<EminfoAndEmParamVo> effEmInfoList = equipmentInfoList.stream().filter(o1 -> departId.equals(o1.getCreateDept())).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(effEmInfoList)) {
                return;
            }
            Map<String, Float> floatMap = new HashMap<>();
            // The loop stops one short of the end because month i uses entry i+1 as its exclusive
            // end time. The appended last entry serves only as that bound.
            for (int i = 0; i < monList.size() - 1; i++) {
                // compareDate is true only when the month start lies after now, so future months
                // are stored as 0 without a remote query. The current month's start is not after
                // now, so it is queried up to next month's start.
                if (compareDate(monList.get(i))) {
                    floatMap.put(monList.get(i), 0f);
                } else {
                    float power = getPowerGeneration(effEmInfoList, monList.get(i) + " 00:00:00", monList.get(i + 1) + " 00:00:00", EquipmentConstants.CycleTypeEnum.MONTH_CYCLE.getType());
                    floatMap.put(monList.get(i), power);
                }
            }
            powerMap.put(station.getId(), floatMap);
        });
        // The whole map is replaced on each call. getStationFloat relies on every stored station
        // map having a key for every month of the window, which the loop above writes.
        redisTemplate.opsForValue().set(RECENT_YEAR_POWER_DATA, powerMap);
    }

    /**
     * 双票通过数量
     */
    private List<DoublePassVO> getDoublePass(List<StationEntity> stationList) {
        // Maps station id text to refDept text and drops stations missing either value. The ticket
        // client then counts double passes from midnight on the first of the current month up to
        // now.
        Map<String, String> stationMap = new HashMap<>();
        stationList.forEach(o -> {
            if (null != o.getId() && null != o.getRefDept()) {
                stationMap.put(o.getId().toString(), o.getRefDept().toString());
            }
        });
        LocalDate firstDay = LocalDate.now().withDayOfMonth(1);
        LocalDateTime firstDateTime = LocalDateTime.of(firstDay, LocalTime.MIN);
        return ticketInfoAllClient.getDoublePassQuantity(stationMap, firstDateTime, LocalDateTime.now());
    }

    /**
     * 电厂数量统计
     */
    @Override
    public List<StationCountVo> getStationCount(Long deptId, Integer serveType) {
        // Returns one StationCountVo per type in storage, skipping PUMPING and GATE and keeping
        // storage order, with a count of 0 where no station matches. It returns null when the
        // user's department lookup fails or comes back empty.
        R<List<Dept>> deptResult = sysClient.getDeptByCurrentUser();
        if (!deptResult.isSuccess() || ObjectUtil.isEmpty(deptResult.getData())) {
            return null;
        }
        List<Integer> storage = Arrays.asList(HomePageConstant.HYDROPOWER, HomePageConstant.WIND_POWER,
                HomePageConstant.WATER_CONSERVANCY, HomePageConstant.PUMPING, HomePageConstant.GATE,
                HomePageConstant.ENERGY_STORAGE, HomePageConstant.DISTRIBUTION_NETWORK, HomePageConstant.PHOTOVOLTAIC,
                HomePageConstant.WATER_AFFAIRS, HomePageConstant.CHARGE);
        List<StationEntity> stationEntityList = stationService.getStationList(deptResult.getData(), deptId, storage, serveType);
        List<StationCountVo> list = new ArrayList<>();
        storage.forEach(item -> {
            if (HomePageConstant.PUMPING.equals(item) || HomePageConstant.GATE.equals(item)) {
                // Returning from the forEach lambda skips this type, like continue in a loop.
                return;
            }
            StationCountVo stationCountVo = new StationCountVo();
            stationCountVo.setStationType(item.toString());
            stationCountVo.setStationTypeName(DictCache.getValue(STATION_TYPE, item));
            stationCountVo.setCount(0);
            // For the hydropower serve type, the CHARGE count comes from the CHARGE_SUM text
            // cached by getCharge, not from station rows, and stays 0 until getCharge has run. For
            // other serve types, CHARGE falls through to the ordinary count by type.
            if (HomePageConstant.CHARGE.equals(item) && HomePageConstant.HYDROPOWER_SERVETYPE.equals(serveType)) {
                String chargeCount = (String) redisTemplate.opsForValue().get(CHARGE_SUM);
                if (StringUtil.isNotBlank(chargeCount)) {
                    // The cached value is the stationNum text written by getCharge.
                    // Integer.valueOf throws NumberFormatException if that text is not an integer.
                    stationCountVo.setCount(Integer.valueOf(chargeCount));
                }
                list.add(stationCountVo);
                return;
            }
            if (CollectionUtil.isNotEmpty(stationEntityList)) {
                long count;
                // WATER_CONSERVANCY counts any station whose type is in
                // HomePageConstant.waterList, not just stations whose type equals the constant.
                if (HomePageConstant.WATER_CONSERVANCY.equals(item)) {
                    count = stationEntityList.stream().filter(o -> HomePageConstant.waterList.contains(o.getType())).count();
                } else {
                    count = stationEntityList.stream().filter(o -> o.getType().equals(item)).count();
                }
                stationCountVo.setCount((int) count);
            }
            list.add(stationCountVo);
        });
        return list;
    }

    /**
     * 获取水电指标
     *
     */
    private List<PowerStationTotalVo> getLoadHydropower(List<StationEntity> value) {
        // The equipment list and the current year's plan rows are fetched once and shared by all
        // stations, so each station adds only its own analysis and SOE queries. The result keeps
        // the input order, one entry per station.
        List<PowerStationTotalVo> powerStationTotalVoList = new ArrayList<>();
        List<EminfoAndEmParamVo> equipmentInfoList = maintenanceTaskService.getEmInfoList();
        List<String> stationCodeList = value.stream().map(StationEntity::getCode).collect(Collectors.toList());
        List<PlanGenerationEntity> planGenerationList = planGenertionClient.getPlanGenerationByParam(stationCodeList, null, DateUtil.format(new Date(), "yyyy"));
        value.forEach(item -> {
            PowerStationTotalVo powerStationTotalVo = getHydropowerTarget(equipmentInfoList, planGenerationList, item);
            powerStationTotalVoList.add(powerStationTotalVo);
        });
        return powerStationTotalVoList;
    }

    /**
     * Assembles one station's indicators: installed capacity, this month's, this year's and
     * today's generation, the plan total and the latest SOE alert. Each generation figure costs
     * one analysis query per device per period, so the year figure costs one query per device for
     * each month elapsed.
     */
    private PowerStationTotalVo getHydropowerTarget(List<EminfoAndEmParamVo> equipmentInfoList, List<PlanGenerationEntity> planGenerationEntityList, StationEntity station) {
        PowerStationTotalVo powerStationTotalVo = new PowerStationTotalVo();
        powerStationTotalVo.setStationId(station.getId());
        Long departId = station.getRefDept();
        powerStationTotalVo.setDeptId(departId);
        List<EminfoAndEmParamVo> effEmInfoList = equipmentInfoList.stream().filter(o -> departId.equals(o.getCreateDept())).collect(Collectors.toList());
        // getInstalledCapacity receives the full equipment list and filters it by refDept itself.
        // The result equals summing effEmInfoList.
        double installedCapacity = getInstalledCapacity(equipmentInfoList, station);
        powerStationTotalVo.setInstalledCapacity(installedCapacity);

        // The month window runs from midnight on the first of this month to now. Both ends use
        // yyyy-MM-dd HH:mm:ss, the only layout getAnalyzeCodeAndSignages can parse.
        String startTime = DateUtil.format(new Date(), "yyyy-MM") + "-01 00:00:00";
        String endTime = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        // 本月发电量
        float powerGeneration = getPowerGeneration(effEmInfoList, startTime, endTime, EquipmentConstants.CycleTypeEnum.MONTH_CYCLE.getType());
        powerStationTotalVo.setPowerGeneration((double) powerGeneration);
        // 计划发电
        double plannedPowerGeneration = getPlannedPowerGeneration(planGenerationEntityList, station);
        powerStationTotalVo.setPlannedPowerGeneration(plannedPowerGeneration);
        // 今年发电
        float currentYearPowerGeneration = getPlannedYearGeneration(effEmInfoList);
        powerStationTotalVo.setCurrentYearPowerGeneration(currentYearPowerGeneration);
        // The day window runs from today at midnight to tomorrow at midnight, using the day cycle
        // type.
        float currentDayPowerGeneration = getPowerGeneration(effEmInfoList, getCurrentTime() + " 00:00:00", getAddDayTime(1) + " 00:00:00", EquipmentConstants.CycleTypeEnum.DAY_CYCLE.getType());
        powerStationTotalVo.setCurrentDayPowerGeneration(currentDayPowerGeneration);
        // Asks for the single latest SOE record of the station code. If the call fails or finds
        // nothing, alertList is left unset rather than set to an empty list.
        R<List<SoeData>> soeResult = soeClient.getByLastLimitTime(null, station.getCode(), 1);
        if (!soeResult.isSuccess() || CollectionUtil.isEmpty(soeResult.getData())) {
            return powerStationTotalVo;
        }
        powerStationTotalVo.setAlertList(soeResult.getData());
        return powerStationTotalVo;
    }

    /**
     * Sums the non-null installed capacities of devices whose createDept equals the station's
     * refDept. For example, capacities 5.0, null and 2.5 give 7.5. It returns 0.0 when no device
     * matches.
     */
    private double getInstalledCapacity(List<EminfoAndEmParamVo> equipmentInfoList, StationEntity station) {
        if (CollectionUtil.isEmpty(equipmentInfoList)) {
            return 0.0;
        }
        Long departId = station.getRefDept();
        List<EminfoAndEmParamVo> effEmInfoList = equipmentInfoList.stream().filter(o -> departId.equals(o.getCreateDept())).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(effEmInfoList)) {
            return 0.0;
        }
        return effEmInfoList.stream().filter(o -> null != o.getInstalledCapacity()).mapToDouble(EminfoAndEmParamVo::getInstalledCapacity).sum();
    }

    /**
     * 地域-电站大屏数据
     */
    @Override
    public List<AreaVo> homeStation(Long deptId) {
        return null;
    }

    /**
     * 设备发电量
     *
     * @param list      设备集合
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return
     */
    @Override
    public float getPowerGeneration(List<EminfoAndEmParamVo> list, String startTime, String endTime, Integer cycleType) {
        // Makes one remote query per device and adds the results as floats. An empty list gives 0.
        float allPower = 0f;
        for (EminfoAndEmParamVo em : list) {
            float power = getEmInfoPower(em, startTime, endTime, cycleType);
            allPower += power;
        }
        return allPower;
    }

    /**
     * 设备发电量
     *
     * @param em        设备
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return
     */
    @Override
    public float getEmInfoPower(EminfoAndEmParamVo em, String startTime, String endTime, Integer cycleType) {
        // Fixes the signage to GENERATE_ELECTRICITY, so every generation figure in this class goes
        // through the same query shape.
        return getAnalyzeCodeAndSignages(em, startTime, endTime, cycleType, GENERATE_ELECTRICITY);
    }

    /**
     * 指定点位在时间范围内的累计值
     *
     * @param em        设备
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param signages  点位值
     * @return
     */
    @Override
    public float getAnalyzeCodeAndSignages(EminfoAndEmParamVo em, String startTime, String endTime, Integer cycleType, String signages) {
        // Sends a single condition for the signage, using the DIFF_CYCLE access rule and the given
        // cycle type over the start and end times, and queries by the device code. It reads the
        // first value of the first result and returns 0 when the call fails or any level of the
        // result is missing or blank.
        float aFloat = 0f;
        AnalyseCodeByAnalyseDataPO po = new AnalyseCodeByAnalyseDataPO();
        List<AnalyzeDataConditionPO> signboardConditions = new ArrayList<>();
        AnalyzeDataConditionPO analyzeDataConditionPO = new AnalyzeDataConditionPO();
        analyzeDataConditionPO.setFull(1);
        analyzeDataConditionPO.setSignages(signages);
        analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.DIFF_CYCLE.getType());
        analyzeDataConditionPO.setSaveTimeType(cycleType);
        analyzeDataConditionPO.setTimeInterval(1);
        // The time text is passed as the pattern of the format call. It holds only digits and
        // separators, so it comes back unchanged, and the parse then requires exactly yyyy-MM-dd
        // HH:mm:ss. A value without a time part throws DateTimeParseException.
        analyzeDataConditionPO.setBeginTime(LocalDateTime.parse(DateUtil.format(new Date(), startTime), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        analyzeDataConditionPO.setEndTime(LocalDateTime.parse(DateUtil.format(new Date(), endTime), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        signboardConditions.add(analyzeDataConditionPO);
        po.setDeviceCode(em.getEmCode());
        po.setSignboardConditions(signboardConditions);
        R<List<AnalyzeDataConditionVO>> analyzeData = analyseDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(po);
        if (!analyzeData.isSuccess() || CollectionUtil.isEmpty(analyzeData.getData())) {
            return aFloat;
        }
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
        // The value arrives as text. Text that is not a number throws NumberFormatException here
        // instead of returning 0.
        float childFloat = Float.parseFloat(analyseDataTaosVO.getVal());
        // A non-zero ride count scales the raw value; 0 means no scaling. For example, a value of
        // "120.5" with ride count 10 gives 1205.0, and with ride count 0 gives 120.5.
        if (0 != em.getRideCount()) {
            aFloat = childFloat * em.getRideCount();
        } else {
            aFloat = childFloat;
        }
        return aFloat;
    }


    @Override
    public List<PowerMonthVo> planActualTrend(Long deptId) {
        // Builds twelve PowerMonthVo entries for January to December of the current year for the
        // user's hydropower stations under deptId. The plan comes from the plan client summed by
        // month, and the actual figure comes from the RECENT_YEAR_POWER_DATA cache summed across
        // stations. It returns null when the department or station lookup is empty.
        R<List<Dept>> deptResult = sysClient.getDeptByCurrentUser();
        if (!deptResult.isSuccess() || ObjectUtil.isEmpty(deptResult.getData())) {
            return null;
        }
        List<StationEntity> stationList = stationService.getStationList(deptResult.getData(), deptId, Collections.singletonList(HomePageConstant.HYDROPOWER), HomePageConstant.HYDROPOWER_SERVETYPE);
        if (CollectionUtil.isEmpty(stationList)) {
            return null;
        }
        List<String> codeList = stationList.stream().map(StationEntity::getCode).collect(Collectors.toList());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        List<PlanGenerationEntity> planPowerList = planGenertionClient.getPlanGenerationByParam(codeList, null, year);
        Map<Long, Map<String, Float>> powerMap = (Map<Long, Map<String, Float>>) redisTemplate.opsForValue().get(RECENT_YEAR_POWER_DATA);
        // Year offset 0, end month 12 and no closing bound give exactly the twelve month starts of
        // this year, each in yyyy-MM-01 form.
        List<String> monList = getMonthList(0, 12, false);
        Map<String, Float> floatMap = getStationFloatMap(stationList, powerMap, monList);
        List<PowerMonthVo> list = new ArrayList<>();
        monList.forEach(mon -> {
            PowerMonthVo vo = new PowerMonthVo();
            // The month string is used as its own format pattern and comes back unchanged, then is
            // parsed to split out the year and month numbers.
            LocalDate localDate = LocalDate.parse(DateUtil.format(new Date(), mon), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            vo.setYear(localDate.getYear());
            vo.setMonth(localDate.getMonthValue());
            vo.setStrMonth(mon);
            if (CollectionUtil.isEmpty(planPowerList)) {
                vo.setPlanPower(0f);
            } else {
                // A plan row matches a month when its dateTime plus "-01" equals the month start,
                // so dateTime must be yyyy-MM text. For example, the March row's dateTime plus
                // "-01" equals the March entry of monList.
                vo.setPlanPower((float) planPowerList.stream().filter(o -> mon.equals(o.getDateTime() + "-01")).mapToDouble(PlanGenerationEntity::getPlanGeneration).sum());
            }
            if (MapUtils.isEmpty(floatMap)) {
                vo.setPower(0f);
            } else {
                // Actual figures are empty until loadPowerData has filled the cache. In that case
                // floatMap is null and every month gets 0.
                vo.setPower(floatMap.get(mon));
            }
            list.add(vo);
        });
        return list;
    }

    /**
     * Returns null when the cache is empty. Otherwise it keeps the cached month maps of the given
     * stations and sums them month by month; a station missing from the cache adds nothing.
     */
    private Map<String, Float> getStationFloatMap(List<StationEntity> stationList, Map<Long, Map<String, Float>> powerMap, List<String> monList) {
        if (MapUtils.isEmpty(powerMap)) {
            return null;
        }
        List<Long> stationIdList = stationList.stream().map(BaseEntity::getId).collect(Collectors.toList());
        List<Map<String, Float>> valueList = powerMap.entrySet().stream().filter(e -> stationIdList.contains(e.getKey())).map(Map.Entry::getValue).collect(Collectors.toList());
        Map<String, Float> map = new HashMap<>();
        monList.forEach(mon -> {
            float power = getStationFloat(mon, valueList);
            map.put(mon, power);
        });
        return map;
    }

    /**
     * Each map must contain the month, since item.get(mon) is unboxed into a float. loadPowerData
     * writes every month of its window, which covers the current year.
     */
    private float getStationFloat(String mon, List<Map<String, Float>> valueList) {
        float power = 0f;
        for (Map<String, Float> item : valueList) {
            power += item.get(mon);
        }
        return power;
    }

    /**
     * Plan rows store the station code in stationId, so they are matched against
     * station.getCode(); rows with a null plan are skipped. A zero total, including -0.0, is
     * returned as 0.00.
     */
    private double getPlannedPowerGeneration(List<PlanGenerationEntity> planGenerationEntityList, StationEntity station) {
        if (CollectionUtil.isEmpty(planGenerationEntityList)) {
            return 0.00;
        }
        double planFloat = planGenerationEntityList.stream().filter(o -> null != o.getPlanGeneration() && o.getStationId().equals(station.getCode())).mapToDouble(PlanGenerationEntity::getPlanGeneration).sum();
        if (Math.abs(planFloat) <= 0.0) {
            return 0.00;
        }
        return planFloat;
    }

    /**
     * Adds up actual monthly generation from January through the current month. For example, in
     * March the month list is the January, February and March starts plus April 1 as the closing
     * bound, which makes three monthly queries. The last of them runs from March 1 to April 1.
     */
    private float getPlannedYearGeneration(List<EminfoAndEmParamVo> effEmInfoList) {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        List<String> monList = getMonthList(0, month, true);
        float power = 0f;
        for (int i = 0; i < monList.size() - 1; i++) {
            float monthPower = getPowerGeneration(effEmInfoList, monList.get(i) + " 00:00:00", monList.get(i + 1) + " 00:00:00", EquipmentConstants.CycleTypeEnum.MONTH_CYCLE.getType());
            power += monthPower;
        }
        return power;
    }


    @Override
    public List<PowerTargetVo> powerTarget(Integer serveType, Long deptId) {
        // Reads the KEY_INDICATORS_INFO snapshot and returns one PowerTargetVo per station type in
        // storage, each summed over the user's visible stations of that type. It returns null when
        // the department lookup fails, no stations match, or loadHydropower has not yet stored a
        // snapshot.
        R<List<Dept>> deptResult = sysClient.getDeptByCurrentUser();
        if (!deptResult.isSuccess() || ObjectUtil.isEmpty(deptResult.getData())) {
            return null;
        }
        List<Integer> storage = Arrays.asList(HomePageConstant.HYDROPOWER, HomePageConstant.WIND_POWER, HomePageConstant.PHOTOVOLTAIC);
        List<StationEntity> stationEntityList = stationService.getStationList(deptResult.getData(), deptId, storage, HomePageConstant.HYDROPOWER_SERVETYPE);
        if (CollectionUtil.isEmpty(stationEntityList)) {
            return null;
        }
        // A type with no visible stations has no map entry. stationMap.get then gives null, and
        // powerHandle fills that target with zeros.
        Map<Integer, List<StationEntity>> stationMap = stationEntityList.stream().collect(Collectors.groupingBy(StationEntity::getType));
        KeyIndicatorsVo keyIndicatorsVo = (KeyIndicatorsVo) redisTemplate.opsForValue().get(KEY_INDICATORS_INFO);
        if (!Optional.ofNullable(keyIndicatorsVo).isPresent()) {
            return null;
        }
        List<PowerTargetVo> powerTargetVoList = new ArrayList<>();
        storage.forEach(type -> {
            PowerTargetVo powerTargetVo = new PowerTargetVo();
            powerTargetVo.setTargetCode(type);
            powerTargetVo.setTargetType(DictCache.getValue(STATION_TYPE, type));
            List<StationEntity> grpStationList = stationMap.get(type);
            switch (type) {
                case 0:
                    List<PowerStationTotalVo> list = keyIndicatorsVo.getPowerStationTotalVoList();
                    powerHandle(list, grpStationList, powerTargetVo, type);
                    // Only the vos built by getHydropowerTarget carry a deptId, so this
                    // department-based double-ticket rate is computed only for group 0. It
                    // replaces the "0" that powerHandle may have set.
                    List<Long> deptIds = CollectionUtil.isEmpty(list) ? new ArrayList<>() : list.stream().map(PowerStationTotalVo::getDeptId).collect(Collectors.toList());
                    if (CollectionUtil.isNotEmpty(deptIds)) {
                        // Keeps the user's departments whose id matches a cached station
                        // department and collects their distinct parent ids.
                        // setDoubleTicketPassRate then asks the ticket service for the rate across
                        // those parents.
                        List<Long> parentIds = deptResult.getData().stream().filter(o -> deptIds.contains(o.getId())).map(Dept::getParentId).distinct().collect(Collectors.toList());
                        String doubleTicketPassRate = setDoubleTicketPassRate(parentIds);
                        powerTargetVo.setDoubleTicketPassRate(doubleTicketPassRate);
                    }
                    powerTargetVoList.add(powerTargetVo);
                    break;
                case 1:
                    List<PowerStationTotalVo> powerStationTotalVoList = keyIndicatorsVo.getWindPowerVoList();
                    powerHandle(powerStationTotalVoList, grpStationList, powerTargetVo, type);
                    powerTargetVoList.add(powerTargetVo);
                    break;
                case 5:
                    List<PowerStationTotalVo> photovoltaicVoList = keyIndicatorsVo.getPhotovoltaicVoList();
                    powerHandle(photovoltaicVoList, grpStationList, powerTargetVo, type);
                    powerTargetVoList.add(powerTargetVo);
                    break;
                default:
                    List<PowerStationTotalVo> objectList = new ArrayList<>();
                    break;
            }
        });
        return powerTargetVoList;
    }

    /**
     * Asks the ticket service for the pass rate from midnight on January 1 of this year up to now.
     * It returns "0.0" for an empty list or an empty reply.
     */
    private String setDoubleTicketPassRate(List<Long> list) {
        if (CollectionUtil.isEmpty(list)) {
            return "0.0";
        }
        LocalDate firstDay = LocalDate.now().withDayOfYear(1);
        LocalDateTime firstDateTime = LocalDateTime.of(firstDay, LocalTime.MIN);
        DoublePassRateVO doublePassRateVO = ticketInfoAllClient.getDoublePassRate(list, firstDateTime, LocalDateTime.now());
        if (ObjectUtil.isEmpty(doublePassRateVO)) {
            return "0.0";
        }
        return doublePassRateVO.getDoublePassRate();
    }

    /**
     * Fills a PowerTargetVo from the cached station vos whose station id belongs to
     * grpStationList. When either list is empty, all four fields are set to zero text.
     */
    public void powerHandle(List<PowerStationTotalVo> powerStationTotalVoList, List<StationEntity> grpStationList, PowerTargetVo powerTargetVo, int type) {
        if (CollectionUtil.isEmpty(powerStationTotalVoList) || CollectionUtil.isEmpty(grpStationList)) {
            powerTargetVo.setInstalledCapacity(0.0);
            powerTargetVo.setPowerGeneration("0");
            powerTargetVo.setCompletionRate("0");
            powerTargetVo.setDoubleTicketPassRate("0");
            return;
        }
        List<Long> stationIdList = grpStationList.stream().map(BaseEntity::getId).collect(Collectors.toList());
        double installedCapacity = powerStationTotalVoList.stream().filter(o -> stationIdList.contains(o.getStationId())).mapToDouble(PowerStationTotalVo::getInstalledCapacity).sum();
        powerTargetVo.setInstalledCapacity(installedCapacity);
        // Year generation is rounded half-up to two decimals. For example, a sum of 1234.565
        // becomes 1234.57; BigDecimal.valueOf uses the double's shortest decimal form, so the
        // trailing 5 is rounded up.
        double powerGeneration = BigDecimal.valueOf(powerStationTotalVoList.stream().filter(o -> stationIdList.contains(o.getStationId())).mapToDouble(PowerStationTotalVo::getCurrentYearPowerGeneration).sum()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        powerTargetVo.setPowerGeneration(String.valueOf(powerGeneration));
        double plannedPowerGeneration = powerStationTotalVoList.stream().filter(o -> stationIdList.contains(o.getStationId())).mapToDouble(PowerStationTotalVo::getPlannedPowerGeneration).sum();
        // A zero generation or zero plan gives "0" and keeps the division below from running with
        // a zero divisor.
        if (0.0 == powerGeneration || 0.0 == plannedPowerGeneration) {
            powerTargetVo.setCompletionRate("0");
        } else {
            // For example, a generation of 450.0 against a plan of 600.0 gives 75.0.
            double completionRate = new BigDecimal((powerGeneration / plannedPowerGeneration) * 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            powerTargetVo.setCompletionRate(String.valueOf(completionRate));
        }
        // For type 0, powerTarget sets the double-ticket rate afterwards from the ticket service,
        // so it is not computed here.
        if (type == 0) {
            return;
        }
        // The rate is the mean of the matched stations' doubleQualifyRate values. For example, 98
        // and 96 sum to 194 and divide by 2 to give 97.0. A zero sum gives "0".
        double doubleTicketPassRate = powerStationTotalVoList.stream().filter(o -> stationIdList.contains(o.getStationId())).mapToDouble(PowerStationTotalVo::getDoubleQualifyRate).sum();
        if (Math.abs(doubleTicketPassRate) <= 0.0) {
            powerTargetVo.setDoubleTicketPassRate("0");
        } else {
            double doublePassRate = BigDecimal.valueOf(doubleTicketPassRate / powerStationTotalVoList.stream().filter(o -> stationIdList.contains(o.getStationId())).count()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            powerTargetVo.setDoubleTicketPassRate(String.valueOf(doublePassRate));
        }
    }

    @Override
    public List<StorageConservancyVo> storageConservancy(Integer serveType, Long deptId) {
        // For each station group from getStorageMap, it runs four statistics in parallel on a new
        // pool, waits for all four, then adds the vo to the result. Groups are handled one after
        // another.
        R<List<Dept>> result = sysClient.getDeptByCurrentUser();
        if (!result.isSuccess() || ObjectUtil.isEmpty(result.getData())) {
            return null;
        }
        Map<Integer, List<Long>> storage = getStorageMap(result.getData(), serveType);
        if (MapUtils.isEmpty(storage)) {
            return null;
        }
        List<StorageConservancyVo> storagList = new ArrayList<>();
        storage.entrySet().forEach(entry -> {
            StorageConservancyVo storageConservancyVo = new StorageConservancyVo();
            storageConservancyVo.setTargetCode(entry.getKey());
            storageConservancyVo.setTargetType(DictCache.getValue(STATION_TYPE, entry.getKey()));
            // An empty parent id list gets zero values without any remote call.
            if (CollectionUtil.isEmpty(entry.getValue())) {
                storageConservancyVo.setRoutineMaintenance(0);
                storageConservancyVo.setMaintenanceTasks(0);
                storageConservancyVo.setDeletionRate("0");
                storageConservancyVo.setPassRate("0");
                storagList.add(storageConservancyVo);
                return;
            }
            //多线程优化性能
            ExecutorService exe = Executors.newFixedThreadPool(THREAD_QUANTITY);
            // Each task counts down in finally, so a task that throws still releases the wait, but
            // its field keeps whatever the vo holds by default. The four tasks write different
            // fields of the same vo. CountDownLatch guarantees that writes made before countDown
            // are visible after await returns, so the vo is complete when it is added.
            CountDownLatch countDownLatch = new CountDownLatch(THREAD_QUANTITY);
            exe.execute(() -> {
                try {
                    //日常检修
                    Integer mTaskCount = mainTaskStatisticService.getRoutineMaintenanceCount(entry.getValue());
                    storageConservancyVo.setRoutineMaintenance(mTaskCount);
                } finally {
                    countDownLatch.countDown();
                }
            });
            exe.execute(() -> {
                try {
                    //检修任务
                    Integer aTaskCount = mainTaskStatisticService.getMaintenanceTasksCount(entry.getValue());
                    storageConservancyVo.setMaintenanceTasks(aTaskCount);
                } finally {
                    countDownLatch.countDown();
                }
            });
            exe.execute(() -> {
                try {
                    //消缺率
                    String deletionRate = mainTaskStatisticService.getDeletionRate(entry.getValue());
                    storageConservancyVo.setDeletionRate(deletionRate);
                } finally {
                    countDownLatch.countDown();
                }
            });
            exe.execute(() -> {
                try {
                    //双票通过率
                    LocalDate firstDay = LocalDate.now().withDayOfYear(1);
                    LocalDateTime firstDateTime = LocalDateTime.of(firstDay, LocalTime.MIN);
                    // The pass rate covers midnight on January 1 of this year up to now, for the
                    // group's parent department ids.
                    DoublePassRateVO doublePassRateVO = ticketInfoAllClient.getDoublePassRate(entry.getValue(), firstDateTime, LocalDateTime.now());
                    if (ObjectUtil.isEmpty(doublePassRateVO)) {
                        storageConservancyVo.setPassRate("0");
                    } else {
                        storageConservancyVo.setPassRate(doublePassRateVO.getDoublePassRate());
                    }
                } finally {
                    countDownLatch.countDown();
                }
            });
            try {
                // Blocks until all four tasks have counted down. If interrupted, it restores the
                // interrupt flag and goes on with a possibly partial vo.
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            // The pool is shut down after waiting so its threads end; a new pool is created for
            // every group on every call.
            exe.shutdown();
            storagList.add(storageConservancyVo);
        });
        return storagList;
    }


    /**
     * Maps each type to the distinct parent ids of the user's departments that are refDepts of
     * stations of that type. Energy storage and the water list are handled; a type with no
     * stations gets no entry, so storageConservancy skips it.
     */
    private Map<Integer, List<Long>> getStorageMap(List<Dept> all, Integer serveType) {
        Map<Integer, List<Long>> map = new HashMap<>();
        // 储能
        List<StationEntity> energy = stationService.getStationType(serveType, Collections.singletonList(HomePageConstant.ENERGY_STORAGE), null);
        if (CollectionUtil.isNotEmpty(energy)) {
            List<Long> refDeptList = energy.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(refDeptList)) {
                map.put(HomePageConstant.ENERGY_STORAGE, all.stream().filter(o1 -> refDeptList.contains(o1.getId())).map(Dept::getParentId).distinct().collect(Collectors.toList()));
            }
        }
        // 水利
        List<StationEntity> water = stationService.getStationType(serveType, HomePageConstant.waterList, null);
        if (CollectionUtil.isNotEmpty(water)) {
            List<Long> refDeptList = water.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(refDeptList)) {
                map.put(HomePageConstant.WATER_CONSERVANCY, all.stream().filter(o1 -> refDeptList.contains(o1.getId())).map(Dept::getParentId).distinct().collect(Collectors.toList()));
            }
        }
        return map;
    }

    @Override
    public OtherStationVo otherStation(Integer serveType, Long deptId) {
        // Builds one vo with distribution-network, water-affairs and charging parts. The switch
        // labels 4, 6 and 7 are compared with the constants in storage, so a part is filled only
        // when the constant's value equals its case label.
        R<List<Dept>> deptResult = sysClient.getDeptByCurrentUser();
        if (!deptResult.isSuccess() || ObjectUtil.isEmpty(deptResult.getData())) {
            return null;
        }
        List<Integer> storage = Arrays.asList(HomePageConstant.DISTRIBUTION_NETWORK, HomePageConstant.WATER_AFFAIRS, HomePageConstant.CHARGE);
        OtherStationVo otherStationVo = new OtherStationVo();
        storage.forEach(type -> {
            String stationType = DictCache.getValue(STATION_TYPE, type);
            switch (type) {
                case 4:
                    DistributionNetworkVo distributionNetworkVo = new DistributionNetworkVo();
                    distributionNetworkVo.setTargetCode(type);
                    distributionNetworkVo.setTargetType(stationType);
                    distributionNetWortHandle(otherStationVo, distributionNetworkVo);
                    break;
                case 6:
                    WaterAffairsVo waterAffairsVo = new WaterAffairsVo();
                    waterAffairsVo.setTargetCode(type);
                    waterAffairsVo.setTargetType(stationType);
                    waterAffairsVo.setEquipmentAvailability("0");
                    waterAffairsVo.setWorkOrderCompletionRate("0");
                    waterAffairsVo.setInspectionTask(0);
                    otherStationVo.setWaterAffairsVo(waterAffairsVo);
                    break;
                case 7:
                    ChargeVo chargeVo = new ChargeVo();
                    chargeVo.setTargetCode(type);
                    chargeVo.setTargetType(stationType);
                    //充电桩数据
                    getCharge(chargeVo);
                    otherStationVo.setChargeVo(chargeVo);
                    break;
            }
        });
        return otherStationVo;
    }

    /**
     * 配网指标数据封装
     */
    private void distributionNetWortHandle(OtherStationVo otherStationVo, DistributionNetworkVo distributionNetworkVo) {
        //多线程优化性能
        ExecutorService exe = Executors.newFixedThreadPool(DISTRIBUTION_NETWORK_THREAD_QUANTITY);
        // Three tasks fill three groups of fields on the shared vo. The latch count matches them,
        // so the vo is only attached after all three have finished.
        CountDownLatch countDownLatch = new CountDownLatch(DISTRIBUTION_NETWORK_THREAD_QUANTITY);
        // All three tasks share the lower bound of midnight on January 1. Each takes its own now
        // as the upper bound when its query is built.
        LocalDate firstDay = LocalDate.now().withDayOfYear(1);
        LocalDateTime firstDateTime = LocalDateTime.of(firstDay, LocalTime.MIN);
        exe.execute(() -> {
            try {
                //本年维保卡
                List<OverEntity> overList = overService.list(new QueryWrapper<OverEntity>() {{
                    ge("create_time", firstDateTime);
                    le("create_time", LocalDateTime.now());
                }});
                // Returning from inside try still runs finally, so the latch is counted down on
                // this early exit.
                if (CollectionUtil.isEmpty(overList)) {
                    distributionNetworkVo.setMaintenanceCard(0);
                    return;
                }
                // Details are restricted to the same window and to the ids of this year's
                // maintenance records. The card count is the sum of their quantities, for example
                // quantities 2 and 3 give 5.
                List<OverDetailsEntity> countList = overDetailsService.list(new QueryWrapper<OverDetailsEntity>() {{
                    ge("create_time", firstDateTime);
                    le("create_time", LocalDateTime.now());
                    in("over_id", overList.stream().map(BaseEntity::getId).collect(Collectors.toList()));
                }});
                if (CollectionUtil.isEmpty(countList)) {
                    distributionNetworkVo.setMaintenanceCard(0);
                    return;
                }
                distributionNetworkVo.setMaintenanceCard(countList.stream().mapToInt(OverDetailsEntity::getQuantity).sum());
            } catch (RuntimeException e) {
                log.error("maintenance card statistics error", e);
            } finally {
                countDownLatch.countDown();
            }
        });
        exe.execute(() -> {
            try {
                //本年消缺数量
                List<SolveEntity> solveList = solveService.list(new QueryWrapper<SolveEntity>() {{
                    ge("create_time", firstDateTime);
                    le("create_time", LocalDateTime.now());
                }});
                if (CollectionUtil.isEmpty(solveList)) {
                    distributionNetworkVo.setDefectElimination(0);
                    return;
                }
                // The defect count is the sum of solveQuantity over this year's records.
                int defectElimination = solveList.stream().mapToInt(SolveEntity::getSolveQuantity).sum();
                distributionNetworkVo.setDefectElimination(defectElimination);
            } catch (RuntimeException e) {
                log.error("defect elimination statistics error", e);
            } finally {
                countDownLatch.countDown();
            }
        });
        exe.execute(() -> {
            try {
                //本年FA投入
                List<OtherEntity> otherList = otherService.list(new QueryWrapper<OtherEntity>() {{
                    ge("create_time", firstDateTime);
                    le("create_time", LocalDateTime.now());
                }});
                if (CollectionUtil.isEmpty(otherList)) {
                    distributionNetworkVo.setOnlineRate("0.0");
                    distributionNetworkVo.setFaInvestment(0);
                    return;
                }
                // FA investment is the sum of faQuantity. The online rate is the mean of the
                // parsed onlineRate texts, for example "95.5" and "98.5" give 97.0. The list is
                // non-empty here, so getAsDouble has a value.
                int faInvestment = otherList.stream().mapToInt(OtherEntity::getFaQuantity).sum();
                distributionNetworkVo.setFaInvestment(faInvestment);
                double onlineRate = otherList.stream().mapToDouble(o -> Double.valueOf(o.getOnlineRate())).average().getAsDouble();
                // A zero mean is reported as the text "0.0" instead of the formatted double.
                if (Math.abs(onlineRate) <= 0.0) {
                    distributionNetworkVo.setOnlineRate("0.0");
                    return;
                }
                distributionNetworkVo.setOnlineRate(String.valueOf(onlineRate));
            } catch (RuntimeException e) {
                log.error("FA investment statistics error", e);
            } finally {
                countDownLatch.countDown();
            }
        });
        try {
            // Waits for the three tasks. On interrupt it restores the flag and continues with
            // whatever fields were filled.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        exe.shutdown();
        // The vo is attached only after the latch, so the caller sees the values all three tasks
        // wrote.
        otherStationVo.setDistributionNetworkVo(distributionNetworkVo);
    }

    /**
     * 充电桩信息
     */
    private void getCharge(ChargeVo chargeVo) {
        // Sends a GET to the configured url, parses the JSON reply, copies four figures into
        // chargeVo, and caches stationNum for getStationCount. An IOException sets the four
        // figures to "0". A blank reply returns early and leaves them unset.
        try {
            URL serverUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) serverUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-type", "application/json");
            // Redirects are not followed, so a redirect reply's own body is read instead of the
            // target's.
            conn.setInstanceFollowRedirects(false);
            conn.connect();
            String result = getResponse(conn);
            if (StringUtil.isBlank(result)) {
                return;
            }
            JSONObject jsonObject = JSONObject.parseObject(result);
            // The data member is converted to text and parsed again into its own JSONObject before
            // its fields are read.
            JSONObject data = JSONObject.parseObject(jsonObject.get("data").toString());
            //充电订单
            chargeVo.setOrder(data.get("ordersCount").toString());
            //充电度数
            chargeVo.setChargeDegrees(data.get("todayDegree").toString());
            //收入
            chargeVo.setIncome(data.get("income").toString());
            //累计充电度数
            chargeVo.setTotalChargeDegrees(data.get("kilowatt").toString());
            // Cached without expiry as text. getStationCount reads it with a String cast and
            // Integer.valueOf.
            redisTemplate.opsForValue().set(CHARGE_SUM, data.get("stationNum").toString());
        } catch (IOException e) {
            chargeVo.setOrder("0");
            chargeVo.setChargeDegrees("0");
            chargeVo.setIncome("0");
            chargeVo.setTotalChargeDegrees("0");
        }
    }

    /**
     * Reads the body as UTF-8 line by line and joins the lines without separators, which leaves
     * JSON content intact. It returns null when reading fails, for example when getInputStream
     * throws on an error status, and getCharge treats that like a blank reply.
     */
    private String getResponse(final HttpURLConnection connection) {
        // 读取数据
        StringBuilder stringBuilder = new StringBuilder();
        try {
            try (InputStream inputStream = connection.getInputStream();
                 InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                 BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
                String str = null;
                while ((str = bufferedReader.readLine()) != null) {
                    stringBuilder.append(str);
                }
            }
        } catch (IOException e) {
            return null;
        }
        return stringBuilder.toString();
    }

    @Override
    public R<Map<Long, List<PlanGenerationTrendVo>>> planGenerationTrend(Long deptId, Integer stationType, Integer serveType) {
        // Looks up the station ids of the given station and serve type. Without deptId the result
        // is grouped by the user's top department category; with deptId it covers that
        // department's direct station children.
        List<String> stationByType = stationService.getStationIdByServeType(stationType, serveType);
        if (null == deptId) {
            return R.data(paramIsNull(stationByType));
        } else {
            return R.data(paramIsNotNull(deptId, stationByType));
        }
    }

    @Override
    public R<Map<Long, List<AreaGenerationMakeUpVo>>> areaGenerationMakeUp(Long deptId, Integer stationType, Integer serveType) {
        // Same split as planGenerationTrend. Without deptId the shares are per area or per station
        // depending on the user's top category; with deptId they are per station under that
        // department.
        List<String> stationByType = stationService.getStationIdByServeType(stationType, serveType);
        if (null == deptId) {
            return R.data(areaGenerationMakeUpParamIsNull(stationByType));
        }
        return R.data(stationGenerationMakeUpParamIsNtoNull(deptId, stationByType));
    }

    /**
     * 当年每月的计划发电量和实际发电量
     * @param stationIds 电站ids
     * @return 按照年月排序的集合
     */
    public List<PlanGenerationTrendVo> planGenerationTrendByDepts(List<String> stationIds) {
        // Collects the cached yearly entries of the given stations, groups them by yearMonth, and
        // returns one vo for each month DateUtils gives for the current year. The yearMonth values
        // in the cache must use the same text as those months or the months stay empty. A month
        // with no data or a zero total leaves that figure unset.
        List<PlanGenerationTrendVo> planGenerationTrendVoList = new ArrayList<>();
        Map<String, List<YearGenerationVo>> yearGenerationMap = new HashMap<>();
        Object yearGenerationDataObject = redisTemplate.opsForValue().get(yearGenerationData);
        if (ObjectUtil.isNotEmpty(yearGenerationDataObject)) {
            yearGenerationMap = JSONObject.parseObject(yearGenerationDataObject.toString(), new TypeReference<Map<String, List<YearGenerationVo>>>() {
            });
        }
        List<YearGenerationVo> yearGenerationList = new ArrayList<>();
        for (String stationId : stationIds) {
            List<YearGenerationVo> yearGenerationVoList = yearGenerationMap.get(stationId);
            if (CollectionUtil.isNotEmpty(yearGenerationVoList)) {
                yearGenerationList.addAll(yearGenerationVoList);
            }
        }
        Map<String, List<YearGenerationVo>> map = yearGenerationList.stream().collect(Collectors.groupingBy(YearGenerationVo::getYearMonth));
        List<String> yearMonths = DateUtils.getYearMonths(DateUtil.format(new Date(), "yyyy"));
        yearMonths.forEach(iter->{
            PlanGenerationTrendVo vo = new PlanGenerationTrendVo();
            List<YearGenerationVo> yearGenerationVoList = map.get(iter);
            vo.setYearMonth(iter);
            if (CollectionUtil.isNotEmpty(yearGenerationVoList)) {
                // Plan entries with a null plan are skipped; the practical figures are added as
                // they are.
                double planGenerationCount = yearGenerationVoList.stream().filter(s->s.getPlannedGeneration()!=null).mapToDouble(YearGenerationVo::getPlannedGeneration).sum();
                double practicalGenerationCount = yearGenerationVoList.stream().mapToDouble(YearGenerationVo::getPracticalGeneration).sum();
                if (planGenerationCount > 0) {
                    // The total is rounded to two decimals by formatting and parsing back. For
                    // example, 1234.567 becomes "1234.57" and then 1234.57.
                    vo.setPlannedGeneration(Double.valueOf(String.format("%.2f",planGenerationCount)));
                }
                if (practicalGenerationCount > 0) {
                    vo.setPracticalGeneration(Double.valueOf(String.format("%.2f",practicalGenerationCount)));
                }
            }
            planGenerationTrendVoList.add(vo);
        });
        return planGenerationTrendVoList;
    }

    /**
     * 地域发电量占比
     * @param deptList 地域
     * @param finalYearGenerationMap 年度发电量
     * @param userDeptList 当前用户部门信息
     * @param stationByType 电站id集合
     * @return 地域发电量占比集合
     */
    public List<AreaGenerationMakeUpVo> areaGenerationMakeUpByDepts(List<Dept> deptList, Map<String, List<YearGenerationVo>> finalYearGenerationMap, List<Dept> userDeptList, List<String> stationByType) {
        // For each area department, it keeps the area's category-4 children whose station id is in
        // stationByType and sums their practical generation. An area with no such child is left
        // out, and the method returns null when no area remains.
        List<AreaGenerationMakeUpVo> areaGenerationMakeUpVos = new ArrayList<>();
        deptList.forEach(iter->{
            // Category and parent ids are compared as text, so the comparison works whatever
            // numeric type the Dept getters return.
            List<Dept> list = userDeptList.stream().filter(s -> "4".equals(s.getDeptCategory().toString()) && s.getParentId().toString().equals(iter.getId().toString())).collect(Collectors.toList());
            List<Dept> deptList1 = new ArrayList<>();
            list.forEach(f->{
                if (stationByType.contains(f.getStationId())) {
                    deptList1.add(f);
                }
            });
            if (deptList1.size() > 0) {
                AreaGenerationMakeUpVo vo = getAreaGenerationMake(deptList1, finalYearGenerationMap);
                vo.setName(iter.getDeptName());
                vo.setDeptId(iter.getId());
                areaGenerationMakeUpVos.add(vo);
            }
        });
        if (areaGenerationMakeUpVos.size() < 1) {
            return null;
        }
        double sum = areaGenerationMakeUpVos.stream().mapToDouble(AreaGenerationMakeUpVo::getGeneration).sum();
        if (sum > 0) {
            areaGenerationMakeUpVos.forEach(iter->{
                // Each area's share of the total. For example, areas with 300 and 100 give 75.00
                // and 25.00. A zero share leaves makeUp unset.
                double makeUp = (iter.getGeneration()/sum) * 100;
                if (makeUp > 0) {
                    iter.setMakeUp(Double.valueOf(String.format("%.2f",makeUp)));
                }
            });
        }
        return areaGenerationMakeUpVos;
    }

    /**
     * Adds each station's practical generation to a running total, rounding the total to two
     * decimals after each addition. The total is stored only when it is positive.
     */
    private AreaGenerationMakeUpVo getAreaGenerationMake(List<Dept> deptList, Map<String, List<YearGenerationVo>> finalYearGenerationMap) {
        AreaGenerationMakeUpVo vo = new AreaGenerationMakeUpVo();
        deptList.forEach(iter->{
            List<YearGenerationVo> yearGenerationVoList = finalYearGenerationMap.get(iter.getStationId());
            if (CollectionUtil.isNotEmpty(yearGenerationVoList)) {
                double sum = yearGenerationVoList.stream().mapToDouble(YearGenerationVo::getPracticalGeneration).sum();
                double countSum = vo.getGeneration()+sum;
                if (countSum > 0) {
                    vo.setGeneration(Double.valueOf(String.format("%.2f",countSum)));
                }
            }
        });
        return vo;
    }

    /**
     * 电站发电量占比
     * @param deptList 电站
     * @return 电站发电量占比集合
     */
    public List<AreaGenerationMakeUpVo> stationGenerationMakeUpByDepts(List<Dept> deptList) {
        // Builds one vo per department, including departments with no cached data, and then sets
        // each vo's percentage of the total. It reads and parses the Redis cache on every call, so
        // the per-area loop in areaGenerationMakeUpParamIsNull reads it once per area.
        List<AreaGenerationMakeUpVo> areaGenerationMakeUpVos = new ArrayList<>();
        Map<String, List<YearGenerationVo>> yearGenerationMap = new HashMap<>();
        Object yearGenerationDataObject = redisTemplate.opsForValue().get(yearGenerationData);
        if (ObjectUtil.isNotEmpty(yearGenerationDataObject)) {
            yearGenerationMap = JSONObject.parseObject(yearGenerationDataObject.toString(), new TypeReference<Map<String, List<YearGenerationVo>>>() {});
        }
        Map<String, List<YearGenerationVo>> finalYearGenerationMap = yearGenerationMap;
        deptList.forEach(iter -> {
            AreaGenerationMakeUpVo vo = new AreaGenerationMakeUpVo();
            List<YearGenerationVo> yearGenerationVoList = finalYearGenerationMap.get(iter.getStationId());
            vo.setName(iter.getDeptName());
            vo.setDeptId(iter.getId());
            if (CollectionUtil.isNotEmpty(yearGenerationVoList)) {
                double practicalGenerationCount = yearGenerationVoList.stream().mapToDouble(YearGenerationVo::getPracticalGeneration).sum();
                if (practicalGenerationCount> 0) {
                    vo.setGeneration(Double.valueOf(String.format("%.2f",practicalGenerationCount)));
                }
            }
            areaGenerationMakeUpVos.add(vo);
        });
        double sum = areaGenerationMakeUpVos.stream().mapToDouble(AreaGenerationMakeUpVo::getGeneration).sum();
        if (sum > 0) {
            areaGenerationMakeUpVos.forEach(iter->{
                // For example, stations with 200 and 600 give 25.00 and 75.00. A station with zero
                // generation keeps makeUp unset.
                double stationSum = (iter.getGeneration()/sum) * 100;
                if(stationSum > 0) {
                    iter.setMakeUp(Double.valueOf(String.format("%.2f",stationSum)));
                }
            });
        }
        return areaGenerationMakeUpVos;
    }

    /**
     * 无部门id条件下时的年度计划/实际发电量
     * @param stationByType 查询的电站类型
     * @return map (key-地域 value-地域年度计划/实际发电量)
     */
    private Map<Long, List<PlanGenerationTrendVo>> paramIsNull(List<String> stationByType) {
        // The user's department with the lowest category value picks the branch. Category 1 uses
        // every category-4 department in the list. Category 2 uses only the direct category-4
        // children of that department. Category 3 gives a separate entry for each category-3
        // department. Any other category gives an empty map, and an entry is added only when at
        // least one station passes the type filter.
        R<List<Dept>> deptByCurrentUser = sysClient.getDeptByCurrentUser();
        Map<Long, List<PlanGenerationTrendVo>> map = new HashMap<>();
        Optional<Dept> min = deptByCurrentUser.getData().stream().min(Comparator.comparing(Dept::getDeptCategory));
        if (min.isPresent() && ObjectUtil.isNotEmpty(min.get())) {
            Dept dept = min.get();
            switch (dept.getDeptCategory()) {
                case 1:
                    List<String> stationIdList = deptByCurrentUser.getData().stream().filter(s -> "4".equals(s.getDeptCategory().toString())).map(Dept::getStationId).collect(Collectors.toList());
                    List<String> stationList = new ArrayList<>();
                    stationIdList.forEach(iter->{
                        if (stationByType.contains(iter)) {
                            stationList.add(iter);
                        }
                    });
                    if (stationList.size() > 0) {
                        map.put(dept.getId(), planGenerationTrendByDepts(stationList));
                    }
                    break;
                case 2:
                    List<String> szgsStationIdList = deptByCurrentUser.getData().stream().filter(s -> s.getParentId().toString().equals(dept.getId().toString()) && "4".equals(s.getDeptCategory().toString())).map(Dept::getStationId).collect(Collectors.toList());
                    List<String> szgsStationList = new ArrayList<>();
                    szgsStationIdList.forEach(iter->{
                        if (stationByType.contains(iter)) {
                            szgsStationList.add(iter);
                        }
                    });
                    if (szgsStationList.size() > 0) {
                        map.put(dept.getId(), planGenerationTrendByDepts(szgsStationList));
                    }
                    break;
                case 3:
                    List<Dept> aeraDeptList = deptByCurrentUser.getData().stream().filter(s -> "3".equals(s.getDeptCategory().toString())).collect(Collectors.toList());
                    aeraDeptList.forEach(iter->{
                        List<String> areaStationIdList = deptByCurrentUser.getData().stream().filter(s -> s.getParentId().toString().equals(iter.getId().toString()) && "4".equals(s.getDeptCategory().toString())).map(Dept::getStationId).collect(Collectors.toList());
                        List<String> areaStationList = new ArrayList<>();
                        areaStationIdList.forEach(f->{
                            if (stationByType.contains(f)) {
                                areaStationList.add(f);
                            }
                        });
                        if (areaStationList.size() > 0) {
                            map.put(iter.getId(), planGenerationTrendByDepts(areaStationList));
                        }
                    });
                    break;
            }
        }
        return map;
    }

    /**
     * 有部门id条件下的年度计划/实际发电量
     * @param stationByType 查询的电站类型
     * @return map (key-地域 value-地域年度计划/实际发电量)
     */
    private  Map<Long, List<PlanGenerationTrendVo>> paramIsNotNull(Long deptId, List<String> stationByType) {
        // Uses the direct category-4 children of deptId. When stationByType is empty, all children
        // are used without filtering. When it is not empty and no child passes, the map stays
        // empty.
        Map<Long, List<PlanGenerationTrendVo>> map = new HashMap<>();
        R<List<Dept>> deptByCurrentUser = sysClient.getDeptByCurrentUser();
        List<String> areaStationIdList = deptByCurrentUser.getData().stream().filter(s -> "4".equals(s.getDeptCategory().toString()) && s.getParentId().toString().equals(deptId.toString())).map(Dept::getStationId).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(stationByType)) {
            map.put(deptId, planGenerationTrendByDepts(areaStationIdList));
            return map;
        }
        List<String> stationList = new ArrayList<>();
        areaStationIdList.forEach(iter->{
            if (stationByType.contains(iter)) {
                stationList.add(iter);
            }
        });
        if (stationList.size() > 0) {
            map.put(deptId, planGenerationTrendByDepts(stationList));
        }
        return map;
    }

    /**
     * 无部门id条件下的地域发电量占比/发电站发电量占比
     * @param stationByType 查询的电站类型
     * @return map (key-地域 value-地域发电量占比/地域下电站发电量占比)
     */
    private Map<Long, List<AreaGenerationMakeUpVo>> areaGenerationMakeUpParamIsNull(List<String> stationByType) {
        // Branches on the user's lowest department category like paramIsNull. Categories 1 and 2
        // give area shares under the top department's id, category 3 gives station shares under
        // each area's id, and every list is sorted by generation in descending order.
        R<List<Dept>> deptByCurrentUser = sysClient.getDeptByCurrentUser();
        Map<Long, List<AreaGenerationMakeUpVo>> map = new HashMap<>();
        Optional<Dept> min = deptByCurrentUser.getData().stream().min(Comparator.comparing(Dept::getDeptCategory));
        if (!min.isPresent() || ObjectUtil.isEmpty(min.get())) {
            return map;
        }
        Dept dept = min.get();
        Map<String, List<YearGenerationVo>> yearGenerationMap = new HashMap<>();
        Object yearGenerationDataObject = redisTemplate.opsForValue().get(yearGenerationData);
        if (ObjectUtil.isNotEmpty(yearGenerationDataObject)) {
            yearGenerationMap = JSONObject.parseObject(yearGenerationDataObject.toString(), new TypeReference<Map<String, List<YearGenerationVo>>>() {});
        }
        Map<String, List<YearGenerationVo>> finalYearGenerationMap = yearGenerationMap;
        switch (dept.getDeptCategory()) {
            case 1:
                //计算集团下集团-地域发电量占比
                List<Dept> jtDeptList = deptByCurrentUser.getData().stream().filter(s -> "3".equals(s.getDeptCategory().toString())).collect(Collectors.toList());
                List<AreaGenerationMakeUpVo> list = areaGenerationMakeUpByDepts(jtDeptList, finalYearGenerationMap, deptByCurrentUser.getData(), stationByType);
                if (CollectionUtil.isNotEmpty(list)) {
                    List<AreaGenerationMakeUpVo> collect = list.stream().sorted(Comparator.comparing(AreaGenerationMakeUpVo::getGeneration).reversed()).collect(Collectors.toList());
                    map.put(dept.getId(), collect);
                }
                break;
            case 2:
                //计算区公司下的地域-发电量占比
                List<Dept> deptList = deptByCurrentUser.getData().stream().filter(s->s.getParentId().toString().equals(dept.getId().toString()) && "3".equals(s.getDeptCategory().toString())).collect(Collectors.toList());
                List<AreaGenerationMakeUpVo> list1 = areaGenerationMakeUpByDepts(deptList, finalYearGenerationMap, deptByCurrentUser.getData(), stationByType);
                if (CollectionUtil.isNotEmpty(list1)) {
                    List<AreaGenerationMakeUpVo> collect1 = list1.stream().sorted(Comparator.comparing(AreaGenerationMakeUpVo::getGeneration).reversed()).collect(Collectors.toList());
                    map.put(dept.getId(), collect1);
                }
                break;
            case 3:
                //计算地域下的电站-发电量占比
                List<Dept> aeraDeptList = deptByCurrentUser.getData().stream().filter(s -> "3".equals(s.getDeptCategory().toString())).collect(Collectors.toList());
                aeraDeptList.forEach(iter -> {
                    List<Dept> stationDeptList = deptByCurrentUser.getData().stream().filter(s -> s.getParentId().toString().equals(iter.getId().toString()) && "4".equals(s.getDeptCategory().toString())).collect(Collectors.toList());
                    List<Dept> depts = new ArrayList<>();
                    stationDeptList.forEach(f -> {
                        if(stationByType.contains(f.getStationId())) {
                            depts.add(f);
                        }
                    });
                    // Returns shares for the area's stations of the requested type. The map gets
                    // an entry only when that list is non-empty.
                    List<AreaGenerationMakeUpVo> list2 = stationGenerationMakeUpByDepts(depts);
                    if (CollectionUtil.isNotEmpty(list2)) {
                        List<AreaGenerationMakeUpVo> collect2 = list2.stream().sorted(Comparator.comparing(AreaGenerationMakeUpVo::getGeneration).reversed()).collect(Collectors.toList());
                        map.put(iter.getId(), collect2);
                    }
                });
                break;
        }
        return map;
    }

    /**
     * 有部门id条件下的电站发电量占比
     * @param deptId 地域部门id
     * @param stationByType  查询的电站类型
     * @return map (key-地域 value-地域下电站发电量占比)
     */
    private Map<Long, List<AreaGenerationMakeUpVo>> stationGenerationMakeUpParamIsNtoNull(Long deptId, List<String> stationByType) {
        // Keeps the direct category-4 children of deptId whose station id is in stationByType. It
        // returns their generation shares sorted in descending order, or an empty map when none
        // match.
        Map<Long, List<AreaGenerationMakeUpVo>> map = new HashMap<>();
        R<List<Dept>> deptByCurrentUser = sysClient.getDeptByCurrentUser();
        List<Dept> deptList = deptByCurrentUser.getData().stream().filter(s -> "4".equals(s.getDeptCategory().toString()) && s.getParentId().toString().equals(deptId.toString())).collect(Collectors.toList());
        List<Dept> depts = new ArrayList<>();
        deptList.forEach(iter->{
            if (stationByType.contains(iter.getStationId())) {
                depts.add(iter);
            }
        });
        if (depts.size() < 1) {
            return map;
        }
        List<AreaGenerationMakeUpVo> list = stationGenerationMakeUpByDepts(depts);
        if (CollectionUtil.isNotEmpty(list)) {
            List<AreaGenerationMakeUpVo> collect = list.stream().sorted(Comparator.comparing(AreaGenerationMakeUpVo::getGeneration).reversed()).collect(Collectors.toList());
            map.put(deptId, collect);
        }
        return map;
    }

    /**
     * Moves the current date by year years (negative goes back), then steps back to January and
     * then to day 1. For example, -1 gives January 1 of last year as yyyy-01-01.
     */
    public static String getYearTime(int year) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        //按指定年数偏移
        cal.add(Calendar.YEAR, year);
        //切换到该年的第一个月
        cal.add(Calendar.MONTH, -cal.get(Calendar.MONTH));
        //切换到该月一日
        cal.add(Calendar.DATE, -cal.get(Calendar.DAY_OF_MONTH) + 1);
        return sdf.format(cal.getTime());
    }

    /**
     * Today's date in the JVM's default time zone, as yyyy-MM-dd. getHydropowerTarget appends a
     * midnight time to it.
     */
    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        return sdf.format(cal.getTime());
    }

    /**
     * Today shifted by day days, as yyyy-MM-dd. For example, 1 gives tomorrow, the exclusive end
     * of the day window.
     */
    public static String getAddDayTime(int day) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, day);
        return sdf.format(cal.getTime());
    }

    @Override
    public List<String> getMonthList(int year, int endMoth, boolean nextMon) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<String> list = new ArrayList<>();
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(new Date());
        //结束时间：今年一月往后推endMoth个月的一日
        endCal.add(Calendar.MONTH, -endCal.get(Calendar.MONTH) + endMoth);
        endCal.add(Calendar.DATE, -endCal.get(Calendar.DAY_OF_MONTH) + 1);
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(new Date());
        //切换年份
        startCal.set(Calendar.YEAR, startCal.get(Calendar.YEAR) - year);
        //开始时间：该年第一个月的一日
        startCal.add(Calendar.MONTH, -startCal.get(Calendar.MONTH));
        startCal.add(Calendar.DATE, -startCal.get(Calendar.DAY_OF_MONTH) + 1);
        //逐月加入list
        while (endCal.after(startCal)) {
            list.add(sdf.format(startCal.getTime()));
            startCal.add(Calendar.MONTH, 1);
        }
        if (nextMon) {
            list.add(sdf.format(endCal.getTime()));
        }

        return list;
    }

    @Override
    public boolean compareDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (StringUtil.isBlank(date)) {
            return false;
        }
        try {
            Date strDate = sdf.parse(date);
            //日期不晚于当前时间
            if (strDate.compareTo(new Date()) <= 0) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    @Override
    public List<HydropowerScoreVo> getHydropowerData(Long deptId) {
        List<HydropowerScoreVo> hydropowerScoreVoList = new ArrayList<>();
        KeyIndicatorsVo keyIndicatorsVo = (KeyIndicatorsVo) redisTemplate.opsForValue().get(KEY_INDICATORS_INFO);
        List<PowerStationTotalVo> powerStationTotalVoList = null == keyIndicatorsVo ? null : keyIndicatorsVo.getPowerStationTotalVoList();
        Map<Long, Map<String, Float>> powerMap = (Map<Long, Map<String, Float>>) redisTemplate.opsForValue().get(RECENT_YEAR_POWER_DATA);
        Map<String, Double> activePowerMap = (Map<String, Double>) redisTemplate.opsForValue().get(activePowerKey);
        Map<Long, List<Long>> deptMap = getDepartMap(deptId);
        if (MapUtils.isEmpty(deptMap)) {
            return null;
        }
        deptMap.forEach((key, value) -> {
            HydropowerScoreVo hydropowerScoreVo = new HydropowerScoreVo();
            hydropowerScoreVo.setDepartId(key);
            //电站类型
            List<StationEntity> stationList = stationService.getStationType(HomePageConstant.HYDROPOWER_SERVETYPE, Collections.singletonList(HomePageConstant.HYDROPOWER), value);
            if (CollectionUtil.isEmpty(stationList)) {
                return;
            }
            List<Long> stationIdList = stationList.stream().map(BaseEntity::getId).collect(Collectors.toList());
            List<String> stationCodeList = stationList.stream().map(StationEntity::getCode).collect(Collectors.toList());
            hydropowerScoreVo.setStationCount(stationList.size());
            stationSumData(stationIdList, powerStationTotalVoList, hydropowerScoreVo);
            recentYearPower(stationIdList, powerMap, hydropowerScoreVo);
            planActualPower(stationCodeList, hydropowerScoreVo);
            activePower(stationList, activePowerMap, hydropowerScoreVo);
            hydropowerScoreVoList.add(hydropowerScoreVo);
        });
        return hydropowerScoreVoList;
    }

    /**
     * 获取地域/电站数量
     * @param deptId 部门id
     * @param stationType 电站类型
     * @param serveType 服务类型
     * @return map (key-地域/电站 value-地域/电站数量)
     */
    @Override
    public R<Map<Long, List<HomePageCountVo>>> getCount(Long deptId, Integer stationType, Integer serveType) {
        List<String> stationByType = stationService.getStationIdByServeType(stationType, serveType);
        // A missing cache becomes an empty map, so later lookups return null instead of failing on
        // a null map.
        Map<String, JointRelayVo> jointRelayMap = Optional.ofNullable((Map<String, JointRelayVo>) redisTemplate.opsForValue().get(jointRelayKey)).orElse(new HashMap<>());
        Map<String, Double> activePowerMap = Optional.ofNullable((Map<String, Double>) redisTemplate.opsForValue().get(activePowerKey)).orElse(new HashMap<>());
        // getInstalledCapacityMap returns null when the analysis call fails or finds no codes. An
        // empty map keeps later lookups working.
        Map<Long, Double> installedCapacityMap = Optional.ofNullable(getInstalledCapacityMap()).orElse(new HashMap<>());
        R<List<Dept>> deptByCurrentUser = sysClient.getDeptByCurrentUser();
        Map<String, List<YearGenerationVo>> yearGenerationMap = new HashMap<>();
        Object yearGenerationDataObject = redisTemplate.opsForValue().get(yearGenerationData);
        if (ObjectUtil.isNotEmpty(yearGenerationDataObject)) {
            yearGenerationMap = JSONObject.parseObject(yearGenerationDataObject.toString(), new TypeReference<Map<String, List<YearGenerationVo>>>() {});
        }
        Map<String, List<YearGenerationVo>> finalYearGenerationMap = yearGenerationMap;
        if (null == deptId) {
            return R.data(areaCountParamIsNull(deptByCurrentUser.getData(), jointRelayMap, activePowerMap, installedCapacityMap, finalYearGenerationMap, stationByType));
        }
        // With a deptId, the result covers that department's direct category-4 children, keyed by
        // deptId. The key is added only when the list is non-empty.
        List<Dept> deptList = deptByCurrentUser.getData().stream().filter(s->s.getParentId().toString().equals(deptId.toString()) && "4".equals(s.getDeptCategory().toString())).collect(Collectors.toList());
        Map<Long, List<HomePageCountVo>> map = new HashMap<>();
        Map<Long, List<StationEntity>> stationMap = getStationMap(true);
        List<HomePageCountVo> list = areaCountParamIsNotNull(stationMap, jointRelayMap, activePowerMap, deptList, installedCapacityMap, finalYearGenerationMap, stationByType);
        if (CollectionUtil.isNotEmpty(list)) {
            map.put(deptId, list);
        }
        return R.data(map);
    }

    /**
     * 部门id为空时(key-地域 value-地域数量)
     * @param userDeptList 当前登录用户查询的所有的部门
     * @param jointRelayMap 集控器数据
     * @param activePowerMap 有功功率
     * @param installedCapacityMap 装机容量map( key-部门id value-该部门下的电站装机容量累加值）
     * @param finalYearGenerationMap 年度计划/实际发电量
     * @param stationByType 电站id集合
     * @return
     */
    private Map<Long, List<HomePageCountVo>> areaCountParamIsNull(List<Dept> userDeptList, Map<String, JointRelayVo> jointRelayMap, Map<String, Double> activePowerMap, Map<Long, Double> installedCapacityMap, Map<String, List<YearGenerationVo>> finalYearGenerationMap, List<String> stationByType) {
        // The user's lowest department category picks the layout. Categories 1 and 2 give one
        // entry keyed by the top department, listing its areas. Category 3 gives one entry per
        // area, listing its stations. Other categories and an empty department list give an empty
        // map.
        Map<Long, List<HomePageCountVo>> map = new HashMap<>();
        Optional<Dept> min = userDeptList.stream().min(Comparator.comparing(Dept::getDeptCategory));
        Dept dept = min.isPresent() ? min.get() : null;
        if (ObjectUtil.isEmpty(dept)) {
            return map;
        }
        switch (dept.getDeptCategory()) {
            case 1:
            case 2:
                //当用户为集团，区公司时分别计算电站下集控器数据。
                map.put(dept.getId(), getHomePageCountVoList(userDeptList, jointRelayMap, activePowerMap, installedCapacityMap, finalYearGenerationMap, stationByType));
                break;
            case 3:
                //当用户是地域时，计算地域
                List<Dept> areaDeptList = userDeptList.stream().filter(s->s.getDeptCategory().toString().equals(dept.getDeptCategory().toString())).collect(Collectors.toList());
                Map<Long, List<StationEntity>> stationMap = getStationMap(true);
                areaDeptList.forEach(iter->{
                    List<Dept> deptList = userDeptList.stream().filter(s -> s.getParentId().toString().equals(iter.getId().toString()) && "4".equals(s.getDeptCategory().toString())).collect(Collectors.toList());
                    List<HomePageCountVo> list = areaCountParamIsNotNull(stationMap, jointRelayMap, activePowerMap, deptList, installedCapacityMap, finalYearGenerationMap, stationByType);
                    if (CollectionUtil.isNotEmpty(list)) {
                        map.put(iter.getId(), list);
                    }
                });
                break;
        }
        return map;
    }

    /**
     *
     * @param userDeptList 当前登录用户查询的所有的部门
     * @param jointRelayMap 集控器数据
     * @param activePowerMap 有功功率
     * @param installedCapacityMap 装机容量map( key-部门id value-该部门下的电站装机容量累加值）
     * @param finalYearGenerationMap 年度计划/实际发电量
     * @param stationByType 电站id集合
     * @return 集团下集控器数据
     */
    private List<HomePageCountVo> getHomePageCountVoList(List<Dept> userDeptList, Map<String, JointRelayVo> jointRelayMap, Map<String, Double> activePowerMap, Map<Long, Double> installedCapacityMap, Map<String, List<YearGenerationVo>> finalYearGenerationMap, List<String> stationByType) {
        // Builds one vo per category-3 department that has stations of the requested type, then
        // sets each vo's share of the summed generation. Location and region come from the first
        // station whose refDept equals the area's own id.
        List<HomePageCountVo> list = new ArrayList<>();
        Map<Long, List<StationEntity>> stationMap = getStationMap(false);
        List<Dept> jtDeptList = userDeptList.stream().filter(s -> "3".equals(s.getDeptCategory().toString())).collect(Collectors.toList());
        jtDeptList.forEach(iter->{
            HomePageCountVo homePageCountVo = getHomePageCountVo(iter, userDeptList, jointRelayMap, activePowerMap, installedCapacityMap, finalYearGenerationMap, stationByType);
            if (null != homePageCountVo) {
                List<StationEntity> stationEntityList = stationMap.get(iter.getId());
                if (CollectionUtil.isNotEmpty(stationEntityList)) {
                    homePageCountVo.setLgtd(stationEntityList.get(0).getLgtd());
                    homePageCountVo.setLttd(stationEntityList.get(0).getLttd());
                    if (StringUtil.isNotBlank(stationEntityList.get(0).getAreaCode())) {
                        homePageCountVo.setAreaCode(stationEntityList.get(0).getAreaCode());
                        // The area code must have at least two comma-separated parts, because the
                        // second one is sent to the region lookup to get the area name.
                        String[] areaCode = stationEntityList.get(0).getAreaCode().split(",");
                        R<Region> regionResult = sysClient.getRegion(areaCode[1]);
                        if (regionResult.isSuccess() && ObjectUtil.isNotEmpty(regionResult.getData())) {
                            homePageCountVo.setAreaName(regionResult.getData().getName());
                        }
                    }
                }
                list.add(homePageCountVo);
            }
        });
        if (list.size() < 1) {
            return list;
        }
        double sum = list.stream().mapToDouble(HomePageCountVo::getGenerationCount).sum();
        if (sum>0) {
            list.forEach(iter->{
                // For example, areas generating 150 and 50 get 75.00 and 25.00.
                double areaMakeUp = (iter.getGenerationCount()/sum) * 100;
                iter.setAreaMakeUp(Double.valueOf(String.format("%.2f",areaMakeUp)));
            });
        }
        return list;
    }

    /**
     * Groups the station list by refDept, so every station must have a non-null refDept. The
     * server type argument is fixed at 2, and the boolean is passed through as it is.
     */
    private Map<Long, List<StationEntity>> getStationMap(Boolean isType) {
        List<StationEntity> stationList = stationService.getStationByServerTypeAndIsType(2, isType);
        return stationList.stream().collect(Collectors.groupingBy(StationEntity::getRefDept));
    }

    /**
     *
     * @param dept 区公司部门
     * @param userDeptList 当前登录用户查询的所有的部门
     * @param jointRelayMap 集控器数据
     * @param activePowerMap 有功功率
     * @param installedCapacityMap 装机容量map( key-部门id value-该部门下的电站装机容量累加值）
     * @param finalYearGenerationMap 年度计划/实际发电量
     * @param stationByType 电站id集合
     * @return 根据区公司下的电站信息，封装集团指标导航树数据
     */
    private HomePageCountVo getHomePageCountVo(Dept dept, List<Dept> userDeptList, Map<String, JointRelayVo> jointRelayMap, Map<String, Double> activePowerMap, Map<Long, Double> installedCapacityMap, Map<String, List<YearGenerationVo>> finalYearGenerationMap, List<String> stationByType) {
        // Adds up joint-relay counts, active power, installed capacity and yearly generation over
        // the area's category-4 children of the requested type. It returns null when the area has
        // no such child, and the caller then leaves the area out.
        HomePageCountVo vo = new HomePageCountVo();
        List<Dept> collect = userDeptList.stream().filter(s -> s.getParentId().toString().equals(dept.getId().toString()) && "4".equals(s.getDeptCategory().toString())).collect(Collectors.toList());
        vo.setDeptId(dept.getId());
        vo.setStationName(dept.getDeptName());
        if (CollectionUtil.isEmpty(collect)) {
            return null;
        }
        List<Dept> sdzDeptList = new ArrayList<>();
        collect.forEach(iter1->{
            if (stationByType.contains(iter1.getStationId())) {
                sdzDeptList.add(iter1);
            }
        });
        if (sdzDeptList.size() < 1) {
            return null;
        }
        double startingUp = 0;
        double unitStartingUpSum = 0;
        double installedCapacity = 0;
        double activePower = 0;
        double practicalGeneration = 0;
        double planGenerationSum = 0;
        for (Dept iter : sdzDeptList) {
            JointRelayVo jointRelayVo = jointRelayMap.get(iter.getStationId());
            if (null != jointRelayVo) {
                startingUp += jointRelayVo.getStartingUpCount();
                unitStartingUpSum += jointRelayVo.getUnitSum();
            }
            Double activePowerCount = activePowerMap.get(iter.getStationId());
            if (null != activePowerCount) {
                activePower += activePowerCount;
            }
            Double installedCapacityCount = installedCapacityMap.get(iter.getId());
            if (null != installedCapacityCount) {
                installedCapacity += installedCapacityCount;
            }
            List<YearGenerationVo> yearGenerationVoList = finalYearGenerationMap.get(iter.getStationId());
            if (CollectionUtil.isNotEmpty(yearGenerationVoList)) {
                double planGenerationCount = yearGenerationVoList.stream().filter(s->s.getPlannedGeneration()!=null).mapToDouble(YearGenerationVo::getPlannedGeneration).sum();
                double practicalGenerationCount = yearGenerationVoList.stream().mapToDouble(YearGenerationVo::getPracticalGeneration).sum();
                planGenerationSum += planGenerationCount;
                practicalGeneration += practicalGenerationCount;
            }
        }
        // For example, 30 of active power against 120 of installed capacity gives 25.00. The value
        // is set only when the result is positive.
        double capacityUse = (activePower / installedCapacity) * 100;
        if (capacityUse > 0) {
            vo.setCapacityUse(Double.valueOf(String.format("%.2f",capacityUse)));
        }
        if (startingUp > 0) {
            // For example, 3 units starting up out of 4 gives 75.00.
            double stationUse = (startingUp / unitStartingUpSum) * 100;
            vo.setStationUse(Double.valueOf(String.format("%.2f",stationUse)));
        }
        if (practicalGeneration > 0 && planGenerationSum > 0) {
            double generationPercentageComplete = (practicalGeneration / planGenerationSum) * 100;
            vo.setGenerationPercentageComplete(Double.valueOf(String.format("%.2f",generationPercentageComplete)));
        }
        // The raw total is kept unrounded because it is the basis for the area shares in
        // getHomePageCountVoList.
        vo.setGenerationCount(practicalGeneration);
        return vo;
    }

    /**
     * 地域-电站数量
     * @param stationMap  电站信息
     * @param jointRelayMap 集控器数据
     * @param activePowerMap 有功功率
     * @param deptList 地域下的电站信息
     * @param installedCapacityMap 装机容量map( key-部门id value-该部门下的电站装机容量累加值）
     * @param finalYearGenerationMap 年度计划/实际发电量
     * @param stationByType 电站id集合
     * @return 地域/电站指标导航树
     */
    private List<HomePageCountVo> areaCountParamIsNotNull(Map<Long, List<StationEntity>> stationMap, Map<String, JointRelayVo> jointRelayMap, Map<String, Double> activePowerMap, List<Dept> deptList, Map<Long, Double> installedCapacityMap, Map<String, List<YearGenerationVo>> finalYearGenerationMap, List<String> stationByType) {
        // Builds one vo per station department that passes the type filter, then sets each vo's
        // share of the summed generation. It returns null, not an empty list, when no department
        // passes, and callers check with isNotEmpty.
        List<HomePageCountVo> list = new ArrayList<>();
        List<Dept> sdzDeptList = new ArrayList<>();
        deptList.forEach(iter1->{
            if (stationByType.contains(iter1.getStationId())) {
                sdzDeptList.add(iter1);
            }
        });
        if (CollectionUtil.isEmpty(sdzDeptList)) {
            return null;
        }
        sdzDeptList.forEach(iter->{
            HomePageCountVo vo = new HomePageCountVo();
            List<YearGenerationVo> yearGenerationVoList = finalYearGenerationMap.get(iter.getStationId());
            List<StationEntity> stationEntityList = stationMap.get(iter.getId());
            if (CollectionUtil.isNotEmpty(stationEntityList)) {
                vo.setLgtd(stationEntityList.get(0).getLgtd());
                vo.setLttd(stationEntityList.get(0).getLttd());
                if (StringUtil.isNotBlank(stationEntityList.get(0).getAreaCode())) {
                    vo.setAreaCode(stationEntityList.get(0).getAreaCode());
                    String[] areaCode = stationEntityList.get(0).getAreaCode().split(",");
                    R<Region> regionResult = sysClient.getRegion(areaCode[1]);
                    if (regionResult.isSuccess() && ObjectUtil.isNotEmpty(regionResult.getData())) {
                        vo.setAreaName(regionResult.getData().getName());
                    }
                }
            }
            vo.setDeptId(iter.getId());
            vo.setStationName(iter.getDeptName());
            if (CollectionUtil.isNotEmpty(yearGenerationVoList)) {
                double planGenerationCount = yearGenerationVoList.stream().filter(s -> s.getPlannedGeneration() != null).mapToDouble(YearGenerationVo::getPlannedGeneration).sum();
                double practicalGenerationCount = yearGenerationVoList.stream().mapToDouble(YearGenerationVo::getPracticalGeneration).sum();
                if (planGenerationCount > 0 && practicalGenerationCount > 0) {
                    double generationPercentageComplete = (practicalGenerationCount / planGenerationCount) * 100;
                    vo.setGenerationPercentageComplete(Double.valueOf(String.format("%.2f", generationPercentageComplete)));
                }
                vo.setGenerationCount(practicalGenerationCount);
            }
            JointRelayVo jointRelayVo = jointRelayMap.get(iter.getStationId());
            // Station use is set only when the starting-up count is non-zero. For example, 2
            // starting up out of 5 units gives 40.00.
            if (null != jointRelayVo && 0 != jointRelayVo.getStartingUpCount()) {
                double startingUpCount = jointRelayVo.getStartingUpCount();
                double unitSum = jointRelayVo.getUnitSum();
                double stationUse = (startingUpCount / unitSum) * 100;
                vo.setStationUse(Double.valueOf(String.format("%.2f",stationUse)));
            }
            Double activePower = activePowerMap.get(iter.getStationId());
            Double installedCapacity = installedCapacityMap.get(iter.getId());
            // Capacity use needs both the active power, keyed by station id, and the installed
            // capacity, keyed by department id. A missing value on either side leaves it unset.
            if (null != activePower && null!= installedCapacity ) {
                double capacityUse = (activePower/installedCapacity) * 100;
                if (capacityUse > 0) {
                    vo.setCapacityUse(Double.valueOf(String.format("%.2f",capacityUse)));
                }
            }
            list.add(vo);
        });
        //累加系统发电量
        double sum = list.stream().mapToDouble(HomePageCountVo::getGenerationCount).sum();
        // For example, stations generating 80 and 20 get 80.00 and 20.00. With a zero sum every
        // share stays unset.
        if (sum > 0) {
            //计算地域下系统总发电量占比
            list.forEach(iter->{
                double areaMakeUp = (iter.getGenerationCount()/sum) * 100;
                iter.setAreaMakeUp(Double.valueOf(String.format("%.2f",areaMakeUp)));
            });
        }
        return list;
    }

    /** 获取电站总装机容量
     * @return map( key-部门id value-该部门下的电站装机容量累加值）
     */
    private Map<Long, Double> getInstalledCapacityMap() {
        // Keeps the devices whose code the analysis instance service returns, groups them by
        // createDept, and sums their non-null installed capacities. For example, a department with
        // 10.0 and 15.0 maps to 25.0. It returns null when the call fails or returns no codes.
        List<EminfoAndEmParamVo> emInfoList = maintenanceTaskService.getEmInfoList();
        //是否检索到水电机组
        R<List<String>> listAnalyseCode = analyseInstanceClient.getListAnalyseCode(emInfoList.stream().map(EmInfoExtendVo::getEmCode).collect(Collectors.toList()));
        if(listAnalyseCode.isSuccess() && !CollectionUtil.isEmpty(listAnalyseCode.getData())) {
            List<EminfoAndEmParamVo> emInfoEntityList = emInfoList.stream().filter(o->listAnalyseCode.getData().stream().collect(Collectors.toList()).contains(o.getEmCode()) ).collect(Collectors.toList());
            Map<Long, List<EminfoAndEmParamVo>> map = emInfoEntityList.stream().collect(Collectors.groupingBy(EmInfoExtendVo::getCreateDept));
            Map<Long, Double> doubleMap = new HashMap<>();
            map.forEach((key, value) -> doubleMap.put(key, value.stream().filter(s -> s.getInstalledCapacity() != null).mapToDouble(EminfoAndEmParamVo::getInstalledCapacity).sum()));
            return doubleMap;
        }
        return null;
    }

    /**
     * @param stationIdList              电厂id集合
     * @param powerStationTotalVoList    电厂数据
     * @param hydropowerScoreVo          电厂指标数据
     */
    private void stationSumData(List<Long> stationIdList, List<PowerStationTotalVo> powerStationTotalVoList, HydropowerScoreVo hydropowerScoreVo) {
        // With no cached snapshot, only installedCapacityMonth is set, to 0.0. That keeps
        // activePower's later read of it non-null, while the generation fields stay unset.
        if (CollectionUtil.isEmpty(powerStationTotalVoList)) {
            hydropowerScoreVo.setInstalledCapacityMonth(0.0);
            return;
        }
        //装机容量月
        Double installedCapacityMonth = powerStationTotalVoList.stream().filter(o -> stationIdList.contains(o.getStationId())).mapToDouble(PowerStationTotalVo::getInstalledCapacity).sum();
        // The same capacity sum fills both the month and the year fields.
        hydropowerScoreVo.setInstalledCapacityMonth(installedCapacityMonth);
        //装机容量年
        hydropowerScoreVo.setInstalledCapacityYear(installedCapacityMonth);
        //发电量年
        double powerYear = powerStationTotalVoList.stream().filter(o -> stationIdList.contains(o.getStationId())).mapToDouble(PowerStationTotalVo::getCurrentYearPowerGeneration).sum();
        // The year, month and day totals are each rounded half-up to two decimals and stored as
        // text. planActualPower parses the year text back into a float.
        hydropowerScoreVo.setPowerYear(String.valueOf(new BigDecimal(powerYear).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
        //发电量月
        double powerMon = powerStationTotalVoList.stream().filter(o -> stationIdList.contains(o.getStationId())).mapToDouble(PowerStationTotalVo::getPowerGeneration).sum();
        hydropowerScoreVo.setPowerMonth(String.valueOf(new BigDecimal(powerMon).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
        //发电量天
        double powerDay = powerStationTotalVoList.stream().filter(o -> stationIdList.contains(o.getStationId())).mapToDouble(PowerStationTotalVo::getCurrentDayPowerGeneration).sum();
        hydropowerScoreVo.setPowerDay(String.valueOf(new BigDecimal(powerDay).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
    }

    /**
     * 近1年的月发电数据
     *
     * @param stationIdList 所有水电的id集合
     */
    private void recentYearPower(List<Long> stationIdList, Map<Long, Map<String, Float>> powerMap, HydropowerScoreVo hydropowerScoreVo) {
        // Combines the cached month maps of the given stations, adds them month by month, and
        // groups the months by year, sorting the months ascending within each year. The years keep
        // HashMap iteration order and are not sorted.
        if (MapUtils.isEmpty(powerMap)) {
            return;
        }
        List<Map<String, Float>> valueList = powerMap.entrySet().stream().filter(e -> stationIdList.contains(e.getKey())).map(Map.Entry::getValue).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(valueList) || MapUtils.isEmpty(powerMap)) {
            return;
        }
        Map<String, List<PowerMonthVo>> monthMap = getMonthMap(valueList);
        if (MapUtils.isEmpty(monthMap)) {
            return;
        }
        List<PowerMonthVo> powerMonthVoList = new ArrayList<>();
        monthMap.forEach((key, value) -> {
            PowerMonthVo powerMonthVo = new PowerMonthVo();
            powerMonthVo.setStrMonth(key);
            // The month key is used as its own format pattern and comes back unchanged, then is
            // parsed for its year and month numbers.
            LocalDate localDate = LocalDate.parse(DateUtil.format(new Date(), key), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            powerMonthVo.setYear(localDate.getYear());
            powerMonthVo.setMonth(localDate.getMonthValue());
            float power = (float) value.stream().mapToDouble(PowerMonthVo::getPower).sum();
            powerMonthVo.setPower(power);
            powerMonthVoList.add(powerMonthVo);
        });
        if (CollectionUtil.isEmpty(powerMonthVoList)) {
            return;
        }
        Map<Integer, List<PowerMonthVo>> yearMap = powerMonthVoList.stream().collect(Collectors.groupingBy(PowerMonthVo::getYear));
        List<PowerYearVo> powerYearVoList = new ArrayList<>();
        yearMap.forEach((key, value) -> {
            PowerYearVo powerYearVo = new PowerYearVo();
            powerYearVo.setYear(key);
            List<PowerMonthVo> sortValue = value.stream().sorted(Comparator.comparing(PowerMonthVo::getMonth)).collect(Collectors.toList());
            powerYearVo.setPowerMonthVoList(sortValue);
            powerYearVoList.add(powerYearVo);
        });
        hydropowerScoreVo.setPowerYearVoList(powerYearVoList);
    }

    /**
     * Turns each station's month and power pair into a vo and groups the vos by month text, so
     * each month's list holds one entry per station.
     */
    private Map<String, List<PowerMonthVo>> getMonthMap(List<Map<String, Float>> valueList) {
        List<PowerMonthVo> powerMonthVos = new ArrayList<>();
        valueList.forEach(map -> map.forEach((key, value) -> {
            PowerMonthVo powerMonthVo = new PowerMonthVo();
            powerMonthVo.setStrMonth(key);
            powerMonthVo.setPower(value);
            powerMonthVos.add(powerMonthVo);
        }));
        return powerMonthVos.stream().collect(Collectors.groupingBy(PowerMonthVo::getStrMonth));
    }

    /**
     * 计划/实际发电量完成率
     *
     * @param stationCodeList 地域下的电站编码集合
     */
    private void planActualPower(List<String> stationCodeList, HydropowerScoreVo hydropowerScoreVo) {
        // The plan client's reply is split on "|", and its first part is the year plan. Actual
        // generation is the powerYear text set by stationSumData, so that method must run first.
        // For example, 750 actual against a plan of 1000 gives 75.0, rounded half-up to one
        // decimal.
        if (CollectionUtil.isEmpty(stationCodeList)) {
            hydropowerScoreVo.setPlanPowerYear("0");
            hydropowerScoreVo.setFinishPowerYear("0");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String planActualPower = planGenertionClient.getPlanPowerYear(stationCodeList, year);
        // split takes a regular expression, so the bar is escaped to split on a literal bar
        // instead of matching empty text.
        String[] powerArr = planActualPower.split("\\|");
        //年度计划发电量
        hydropowerScoreVo.setPlanPowerYear(powerArr[0]);
        //实际发电量
        float finishPowerYear = StringUtil.isBlank(hydropowerScoreVo.getPowerYear()) ? 0f : Float.parseFloat(hydropowerScoreVo.getPowerYear());
        hydropowerScoreVo.setFinishPowerYear(String.valueOf(finishPowerYear));
        float planPowerYear = Float.parseFloat(powerArr[0]);
        // A zero plan gives "0.0" and skips the division.
        if (Math.abs(planPowerYear) <= 0.0f) {
            hydropowerScoreVo.setPlanCompletionRateYear("0.0");
            return;
        }
        double completionRate = BigDecimal.valueOf(finishPowerYear / planPowerYear * 100f).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        hydropowerScoreVo.setPlanCompletionRateYear(String.valueOf(completionRate));
    }

    /**
     * @param stationList    电站信息地域下的所有水电站
     * @param activePowerMap 有功功率redis数据
     * @param hydropowerScoreVo  实际指标展示数据
     */
    private void activePower(List<StationEntity> stationList, Map<String, Double> activePowerMap, HydropowerScoreVo hydropowerScoreVo) {
        // Adds up the cached active power of the area's stations, matched by station code, and
        // rounds the total to two decimals into both the month and year fields. The rate is that
        // total over installedCapacityMonth, for example 45.5 over 182 gives 25.0. Without a
        // cache, all three fields are set to zero.
        if (MapUtils.isEmpty(activePowerMap)) {
            hydropowerScoreVo.setActivePowerYear(0.0);
            hydropowerScoreVo.setActivePowerMoth(0.0);
            hydropowerScoreVo.setRateYear("0");
            return;
        }
        List<String> stationCodeList = stationList.stream().map(StationEntity::getCode).collect(Collectors.toList());
        List<Double> doubleList = activePowerMap.entrySet().stream().filter(m -> stationCodeList.contains(m.getKey())).map(Map.Entry::getValue).collect(Collectors.toList());
        //有功功率合计
        double sumPower = BigDecimal.valueOf(doubleList.stream().mapToDouble(Double::doubleValue).sum()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        hydropowerScoreVo.setActivePowerMoth(sumPower);
        hydropowerScoreVo.setActivePowerYear(sumPower);

        // stationSumData sets this value on both of its paths, so it is non-null here as long as
        // that method ran first.
        Double installedCapacity = hydropowerScoreVo.getInstalledCapacityMonth();
        if (installedCapacity.compareTo(0.0) <= 0) {
            hydropowerScoreVo.setRateYear("0");
            return;
        }
        double rateYear = BigDecimal.valueOf((sumPower / installedCapacity) * 100.0).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        hydropowerScoreVo.setRateYear(String.valueOf(rateYear));
    }

    /**
     * 获取当前用户对应的部门信息
     * [key: 部门id, value: 下属电站部门id]
     */
    @Override
    public Map<Long, List<Long>> getDepartMap(Long deptId) {
        // With a deptId, it returns a single entry mapping it to the station departments below it,
        // or null when there are none. Without one, it adds an entry for each user department at
        // the lowest category value. It returns null when the department call fails or comes back
        // empty, and an empty map when there is no category to use.
        Map<Long, List<Long>> departMap = new ConcurrentHashMap<>();

        R<List<Dept>> deptData = sysClient.getDeptByCurrentUser();
        if (ObjectUtil.isEmpty(deptData) || !deptData.isSuccess()) {
            return null;
        }
        List<Dept> departList = deptData.getData();
        //部门id不为空
        if (null != deptId) {
            List<Long> childDeptList = getChildDept(departList, deptId, new ArrayList<>());
            if (CollectionUtil.isEmpty(childDeptList)) {
                return null;
            }
            departMap.put(deptId, childDeptList);
            return departMap;
        }
        //跟据登录用户获取对应的部门id。
        Optional<Dept> min = departList.stream().min(Comparator.comparing(Dept::getDeptCategory));
        // The lowest category value among the user's departments picks the departments to expand.
        // An empty list gives null, which returns the empty map.
        Integer deptCategory = min.isPresent() ? min.map(Dept::getDeptCategory).orElse(null) : null;
        if (Func.isEmpty(deptCategory)) {
            return departMap;
        }
        List<Long> deptCategoryList = departList.stream().filter(d -> d.getDeptCategory().equals(deptCategory)).map(Dept::getId).collect(Collectors.toList());
        deptCategoryList.forEach(departId -> {
            List<Long> dept = getChildDept(departList, departId, new ArrayList<>());
            departMap.put(departId, dept);
        });
        return departMap;
    }


    /**
     * 查找指定部门下面所有的电站
     */
    @Override
    public List<Long> getChildDept(List<Dept> departList, Long deptId, List<Long> list) {
        // Walks the department tree depth-first from deptId and adds category-4 descendants to the
        // caller's list. Recursive calls add to that shared list, and their own filtered return
        // values are not used. The top-level call then keeps the ids that are the refDept of a
        // hydropower station, in walk order, and returns null when no station matches. The parent
        // links must be free of cycles, or the recursion never ends.
        if (null == deptId || CollectionUtil.isEmpty(departList)) {
            return null;
        }
        departList.forEach(dept -> {
            if (dept.getParentId().equals(deptId)) {
                if (dept.getDeptCategory().equals(4)) {
                    list.add(dept.getId());
                }
                getChildDept(departList, dept.getId(), list);
            }
        });
        //所有电站
        List<StationEntity> stationList = stationService.getStationType(HomePageConstant.HYDROPOWER_SERVETYPE, Collections.singletonList(HomePageConstant.HYDROPOWER), list);
        if (CollectionUtil.isEmpty(stationList)) {
            return null;
        }
        List<Long> refDeptList = stationList.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
        return list.stream().filter(refDeptList::contains).collect(Collectors.toList());
    }


    /**
     * 查找指定部门下面所有的地域
     */
    @Override
    public List<Dept> getChildArea(List<Dept> departList, Long deptId, List<Dept> list) {
        // Collects AREA-category descendants of deptId into list and returns it. A department with
        // a null category or the STATION category is neither added nor descended into. It returns
        // null for a missing id or an empty department list.
        if (ObjectUtil.isEmpty(deptId) || CollectionUtil.isEmpty(departList)) {
            return null;
        }
        departList.forEach(dept -> {
            Integer type = dept.getDeptCategory();
            if (ObjectUtil.isEmpty(type) || type.equals(HomePageConstant.STATION)) {
                return;
            }
            if (dept.getParentId().equals(deptId)) {
                if (dept.getDeptCategory().equals(HomePageConstant.AREA)) {
                    list.add(dept);
                }
                getChildArea(departList, dept.getId(), list);
            }
        });
        return list;
    }

    @Override
    public R<List<AreaVo>> getArea(Long depeId) {
        R<List<Dept>> deptByCurrentUser = sysClient.getDeptByCurrentUser();
        if (null != depeId) {
            //查询请求部门信息
            List<Dept> collect = deptByCurrentUser.getData().stream().filter(s->s.getId().toString().equals(depeId.toString())).collect(Collectors.toList());
            return R.data(getAreaVoList(collect));
        }
        List<Dept> collect = deptByCurrentUser.getData().stream().filter(s -> "3".equals(s.getDeptCategory().toString())).collect(Collectors.toList());
        return R.data(getAreaVoList(collect));
    }

    /**
     * Copies each department's matching fields into an AreaVo. The area code and coordinates come
     * from the first station whose refDept equals the department's own id, and a department with
     * no such station keeps them unset.
     */
    private List<AreaVo> getAreaVoList(List<Dept> listDept) {
        List<AreaVo> areaVoList = new ArrayList<>();
        List<StationEntity> stationList = stationService.getStationByServerTypeAndIsType(2, false);
        Map<Long, List<StationEntity>> stationMap = stationList.stream().collect(Collectors.groupingBy(StationEntity::getRefDept));
        listDept.forEach(iter->{
            AreaVo vo = BeanUtil.copy(iter, AreaVo.class);
            List<StationEntity> stationEntityList = stationMap.get(iter.getId());
            if (CollectionUtil.isNotEmpty(stationEntityList)) {
                vo.setAreaCode(stationEntityList.get(0).getAreaCode());
                vo.setLgtd(stationEntityList.get(0).getLgtd());
                vo.setLttd(stationEntityList.get(0).getLttd());
            }
            areaVoList.add(vo);
        });
        return areaVoList;
    }

    /**
     * Returns markers only when deptId is a category-3 department in authList. Each marker is one
     * hydropower station among that department's direct category-4 children, with the station's
     * department, name, coordinates and area code.
     */
    private List<MapMarkerVo> getAreaMap(List<Dept> authList, Long deptId) {
        List<Dept> areaList = authList.stream().filter(o -> o.getId().equals(deptId) && o.getDeptCategory().equals(3)).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(areaList)) {
            return null;
        }
        List<Long> deptList = authList.stream().filter(o -> o.getParentId().equals(deptId) && o.getDeptCategory().equals(4)).map(Dept::getId).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(deptList)) {
            return null;
        }
        List<StationEntity> stationList = stationService.getStationType(HomePageConstant.HYDROPOWER_SERVETYPE, Collections.singletonList(HomePageConstant.HYDROPOWER), deptList);
        if (CollectionUtil.isEmpty(deptList)) {
            return null;
        }
        List<MapMarkerVo> mapMarkerVos = new ArrayList<>();
        stationList.forEach(station -> {
            MapMarkerVo mapMarkerVo = new MapMarkerVo();
            mapMarkerVo.setDeptId(station.getRefDept());
            mapMarkerVo.setStationName(station.getName());
            mapMarkerVo.setLgtd(station.getLgtd());
            mapMarkerVo.setLttd(station.getLttd());
            mapMarkerVo.setAreaCode(station.getAreaCode());
            mapMarkerVos.add(mapMarkerVo);
        });
        return mapMarkerVos;
    }
}
