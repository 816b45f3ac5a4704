/*
 * Builds the data behind the pump-station and water-facility pages in two stages. Three loader
 * methods gather per-pump live readings, per-pump energy and run-time figures, and per-station
 * front and rear water levels from the analysis, history and home-page services. Each loader
 * writes its whole list to a fixed Redis key. The page methods read those cached lists back,
 * filter them by the departments and stations the current user may see, and then sum, rank or
 * group them into view objects, adding weather from the weather service. Until a loader has
 * written its key, the page methods that depend on it return zeros, partial objects or null.
 */
package com.galladex.hzims.operational.main.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;
import com.galladex.hzims.hzimsweather.response.weather.Daily;
import com.galladex.hzims.hzimsweather.response.weather.HeWeatherWeatherDailyResponse;
import com.galladex.hzims.hzimsweather.response.weather.HeWeatherWeatherNowResponse;
import com.galladex.hzims.hzimsweather.vo.RainFallCountByMonthVo;
import com.galladex.hzims.operational.main.service.IHomePageService;
import com.galladex.hzims.operational.main.service.IMainSystemMonitoringService;
import com.galladex.hzims.operational.main.service.ISideHustleService;
import com.galladex.hzims.operational.main.service.IWaterService;
import com.galladex.hzims.operational.main.service.IWeatherService;
import com.galladex.hzims.operational.main.vo.ActivePowerVo;
import com.galladex.hzims.operational.main.vo.UsrPowerVo;
import com.galladex.hzims.operational.main.vo.WaterConservancyVo;
import com.galladex.hzims.operational.main.vo.WaterDetailsVo;
import com.galladex.hzims.operational.main.vo.WaterGateVo;
import com.galladex.hzims.operational.main.vo.WaterLevelPowerYearVo;
import com.galladex.hzims.operational.main.vo.WaterLevelVo;
import com.galladex.hzims.operational.main.vo.WaterMonDataVo;
import com.galladex.hzims.operational.main.vo.WaterPumpRealVo;
import com.galladex.hzims.operational.main.vo.WaterPumpTargetVo;
import com.galladex.hzims.operational.main.vo.WaterPumpVo;
import com.galladex.hzims.operational.main.vo.WaterRankingVo;
import com.galladex.hzims.operational.main.vo.WaterRunVo;
import com.galladex.hzims.operational.main.vo.WaterStationVo;
import com.galladex.hzims.operational.main.vo.WaterYearDataVo;
import com.galladex.hzims.operational.maintenance.constants.HomePageConstant;
import com.galladex.hzims.operational.station.entity.HzimsAnalyzeModelStationEntity;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IHzimsAnalyzeModelStationService;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzinfo.datasearch.PointData;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.domain.FieldsData;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyseCodeByAnalyseDataPO;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyzeDataConditionPO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyseDataTaosVO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeCodeBySignagesVO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeDataConditionVO;
import com.galladex.hzinfo.datasearch.history.IHistoryDataSearchClient;
import com.galladex.hzinfo.datasearch.history.OriginalDataQuery;
import com.galladex.hzinfo.datasearch.real.po.RealDataSearchPO;
import com.galladex.hzinfo.sdk.analyse.po.MultiAnalyzeCodePO;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.apache.commons.collections4.MapUtils;
import org.springblade.core.mp.support.BladePage;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

/**
 * Spring service whose collaborators are injected through the Lombok-generated constructor over
 * the final fields. The Redis template and the three key constants carry the cached lists from the
 * loaders to the page methods.
 */
@Service
@RequiredArgsConstructor
public class WaterServiceImpl implements IWaterService {

    private final IHomePageService homePageService;

    private final IStationService stationService;

    private final ISideHustleService sideHustleService;

    /**
     * Supplies the full device list through getEmInfoList. Both the loaders and waterStationPage
     * filter that list by creating department.
     */
    private final IMainSystemMonitoringService maintenanceTaskService;

    private final IHzimsAnalyzeModelStationService modelStationService;

    /**
     * Used for three kinds of query: signage-to-point lookups, single live values, and interval
     * aggregates over a time window.
     */
    private final IAnalyseDataSearchClient analyseDataSearchClient;

    private final IWeatherService weatherService;

    /**
     * Raw point history, read only for the switch_on_off records that drive run counts and run
     * hours.
     */
    private final IHistoryDataSearchClient historyDataSearchClient;

    /**
     * Source of the current user's department list, which limits every page method to the stations
     * that user may see.
     */
    private final ISysClient sysClient;

    /**
     * Raw template. Values read back are cast to typed lists, so the configured serializer must
     * round-trip the VO classes written by the loaders.
     */
    private final RedisTemplate redisTemplate;

    /**
     * Redis key whose value getRealMap parses as a JSON object mapping real-point id to current
     * value. No method in this class writes to it.
     */
    @Value("${hzims.operation.realIdKey}")
    public String real_id_key;

    /**
     * Holds the list of WaterPumpTargetVo built by loadWaterPumpTarget, with energy, run counts
     * and curves per pump.
     */
    private static final String loadwaterpump_target_key = "hzims:operation:loadwaterpump:target:key";
    /**
     * Holds the list of WaterPumpRealVo built by loadWaterPumpReal, with live electrical readings
     * per pump.
     */
    private static final String loadwaterpump_real_key = "hzims:operation:loadwaterpump:real:key";
    /**
     * Holds the list of WaterLevelVo built by loadWaterLevel, with current levels and today's
     * curves per station.
     */
    private static final String loadwater_level_key = "hzims:operation:loadwater:level:key";

    /**
     * Date-only format. Callers append " 00:00:00" themselves to form a query bound.
     */
    private final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Full timestamp format, used both to build query bounds and to parse live-reading times in
     * getWaterLevel.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");


    /**
     * @param param
     * @Description: 装载水泵实时状态数据至redis
     * @return: void
     */
    @Override
    public void loadWaterPumpReal(String param) {
        // getValidDeviceList returns null rather than an empty list on any miss. This early return
        // then leaves whatever list an earlier run stored under the real key in place instead of
        // overwriting it.
        List<EminfoAndEmParamVo> valid = getValidDeviceList();
        if (CollectionUtil.isEmpty(valid)) {
            return;
        }
        // The map is null when the configured key holds nothing. getSignageValue then yields "0"
        // for every reading, so each pump is stored with state 1 and zero electrical values.
        Map<String, String> map = getRealMap();
        List<WaterPumpRealVo> list = new ArrayList<>();
        valid.forEach(item -> {
            WaterPumpRealVo vo = new WaterPumpRealVo();
            vo.setDeptId(item.getCreateDept());
            vo.setDeviceCode(item.getEmCode());
            vo.setDeptName(item.getName());
            vo.setInstalledCapacity(item.getInstalledCapacity());
            // Each reading resolves the device's point name to a real-point id and looks that id
            // up in the map. The six lookups are independent, so a missing point zeroes only its
            // own field.
            int state = getPumpState(item, map);
            vo.setState(state);
            double powerFactor = getPowerFactor(item, map);
            vo.setPowerFactor(powerFactor);
            float activePower = getActivePower(item, map);
            vo.setActivePower(activePower);
            float reactivePower = getReactivePower(item, map);
            vo.setReactivePower(reactivePower);
            double voltage = getVoltage(item, map);
            vo.setVoltage(voltage);
            double current = getCurrent(item, map);
            vo.setCurrent(current);
            list.add(vo);
        });
        // The whole list replaces the previous value in one write, so readers see either the old
        // snapshot or the new one. No expiry is set here.
        redisTemplate.opsForValue().set(loadwaterpump_real_key, list);
    }

    /**
     * @param param
     * @Description: 装载水泵目标状数据至redis
     * @return: void
     */
    @Override
    public void loadWaterPumpTarget(String param) {
        // Same device set as the real-time loader. On null, the target key keeps its previous
        // contents.
        List<EminfoAndEmParamVo> valid = getValidDeviceList();
        if (CollectionUtil.isEmpty(valid)) {
            return;
        }
        List<WaterPumpTargetVo> list = new ArrayList<>();
        valid.forEach(item -> {
            WaterPumpTargetVo vo = new WaterPumpTargetVo();
            vo.setDeptId(item.getCreateDept());
            vo.setDeviceCode(item.getEmCode());
            vo.setDeptName(item.getName());
            // Each figure is a separate remote aggregate query. The 30-day list alone makes 30
            // calls to homePageService per device, so this loader's cost grows with the device
            // count.
            float usrPowerYear = getUsrPowerYear(item);
            vo.setUsrPowerYear(usrPowerYear);
            float usrPowerMon = getUsrPowerMon(item);
            vo.setUsrPowerMon(usrPowerMon);
            float usrPowerDay = getUsrPowerDay(item);
            vo.setUsrPowerDay(usrPowerDay);
            // Type 1 measures from the start of this month and type 0 from the first of January;
            // both windows end now. The counts and hours come from the switch history read in
            // getRunConvertData.
            WaterRunVo runMon = getRunData(item, 1);
            vo.setRunCountMon(runMon.getCount());
            vo.setRunDurationMon(runMon.getHour());
            WaterRunVo runYear = getRunData(item, 0);
            vo.setRunCountYear(runYear.getCount());
            vo.setRunDurationYear(runYear.getHour());
            List<ActivePowerVo> activePowerVoList = getActivePowerVoList(item);
            vo.setActivePowerVoList(activePowerVoList);
            List<UsrPowerVo> usrPowerVoList = getUsrPowerVoList(item);
            vo.setUsrPowerVoList(usrPowerVoList);
            // waterYearCompare later parses these map keys as yyyy-MM-dd, and getUsrPowerByMon
            // looks them up by month string.
            Map<String, Float> usrYearMap = getUsrYearMap(item);
            vo.setUsrYearMap(usrYearMap);
            list.add(vo);
        });
        // Written as one list, like the real-time snapshot. A NumberFormatException or a client
        // failure anywhere above stops the run before this write.
        redisTemplate.opsForValue().set(loadwaterpump_target_key, list);
    }

    /**
     * @param param
     * @Description: 装载上下游水位数据至redis
     * @return: void
     */
    @Override
    public void loadWaterLevel(String param) {
        // Unlike getValidDeviceList, this passes null for the station type list to getStationType.
        List<HzimsAnalyzeModelStationEntity> modelList = getModelStationList();
        if (CollectionUtil.isEmpty(modelList)) {
            return;
        }
        List<WaterLevelVo> list = new ArrayList<>();
        modelList.forEach(item -> {
            // 根据电站能否查询到前池水位数据点
            List<MultiAnalyzeCodePO> analyzeCodePOList = new ArrayList<>();
            MultiAnalyzeCodePO po = new MultiAnalyzeCodePO();
            po.setDeviceCode(item.getInstanceCode());
            po.setSignages(Collections.singletonList("front_water_level"));
            analyzeCodePOList.add(po);
            R<List<AnalyzeCodeBySignagesVO>> result = analyseDataSearchClient.getAnalyzeCodeBySignages(analyzeCodePOList);
            // A failed lookup or an empty result skips this station only. The return leaves the
            // forEach lambda, not the method, so the station simply has no entry in the cached
            // list.
            if (!result.isSuccess() || CollectionUtil.isEmpty(result.getData())) {
                return;
            }
            WaterLevelVo vo = new WaterLevelVo();
            vo.setStationCode(item.getStationId());
            // Both current levels fall back to 0.0 when the reading is missing, flagged or more
            // than half an hour old. The rear level is fetched even though only the front signage
            // was checked above.
            double frontWaterLevel = getWaterLevel(item.getInstanceCode(), "front_water_level");
            vo.setFrontWaterLevel(frontWaterLevel);
            double rearWaterLevel = getWaterLevel(item.getInstanceCode(), "rear_water_level");
            vo.setRearWaterLevel(rearWaterLevel);
            // A curve map is null when the day has no aggregated points. Readers pass that null
            // through unchanged.
            Map<Integer, String> frontCurveMap = getWaterLevelMap(item.getInstanceCode(), "front_water_level");
            vo.setFrontCurveMap(frontCurveMap);
            Map<Integer, String> rearCurveMap = getWaterLevelMap(item.getInstanceCode(), "rear_water_level");
            vo.setRearCurveMap(rearCurveMap);
            list.add(vo);
        });
        // If every station was skipped, an empty list is written, replacing any earlier levels.
        redisTemplate.opsForValue().set(loadwater_level_key, list);
    }


    /**
     * @param instanceCode
     * @Description: 判断电站是否查询不到前池水位数据点
     * @return: boolean
     */
    private boolean getSetting(String instanceCode) {
        // Same lookup as the inline check in loadWaterLevel, with the sense inverted: true means
        // the front_water_level point could not be resolved for the instance code.
        List<MultiAnalyzeCodePO> list = new ArrayList<>();
        MultiAnalyzeCodePO po = new MultiAnalyzeCodePO();
        po.setDeviceCode(instanceCode);
        po.setSignages(Collections.singletonList("front_water_level"));
        list.add(po);
        R<List<AnalyzeCodeBySignagesVO>> result = analyseDataSearchClient.getAnalyzeCodeBySignages(list);
        if (!result.isSuccess() || CollectionUtil.isEmpty((Collection<?>) result.getData())) {
            return true;
        }
        return false;
    }

    /**
     * @param instanceCode
     * @param signage
     * @Description: 根据电站, 关键词获取水位数据
     * @return: double
     */
    private double getWaterLevel(String instanceCode, String signage) {
        // The instance code is used as the analyze code with a single signage. Only the first
        // entry returned is examined.
        RealDataSearchPO realData = new RealDataSearchPO();
        realData.setAnalyzeCode(instanceCode);
        List<String> signages = Collections.singletonList(signage);
        realData.setSignages(signages);
        R<List<FieldsData>> dataResult = null;
        // A client exception is rethrown unchecked, carrying only the original message.
        // loadWaterLevel does not catch it, so one failing station ends that run before its Redis
        // write.
        try {
            dataResult = analyseDataSearchClient.getRealDataByAnalyzeCode(realData);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }

        if (!dataResult.isSuccess() || CollectionUtil.isEmpty(dataResult.getData())) {
            return 0.0;
        }

        // A quality value that is not equal to 0 marks the reading unusable and gives 0.0.
        // equals(0) boxes the literal to Integer, so only an Integer 0 passes.
        if (!dataResult.getData().get(0).getQ().equals(0)) {
            return 0.0;
        }

        String time = dataResult.getData().get(0).getTime();

        if (StringUtil.isBlank(time)) {
            return 0.0;
        }

        // The timestamp must parse with the full date-time pattern and be no more than 30 × 60 ×
        // 1000 = 1,800,000 ms old. A reading taken at 10:00 is accepted through 10:30 and reported
        // as 0.0 after that.
        try {
            Date date = sdf.parse(time);
            if (System.currentTimeMillis() - date.getTime() > 30 * 60 * 1000L) {
                return 0.0;
            }
        } catch (ParseException e) {
            return 0.0;
        }

        // The value is parsed as a double. A non-numeric value throws NumberFormatException, which
        // propagates just like the client exception above.
        return Double.parseDouble(dataResult.getData().get(0).getValue());
    }

    /**
     * @param instanceCode
     * @param signage
     * @Description: 根据电站, 关键词获取水位一天的数据
     * @return: java.util.Map<java.lang.Integer, java.lang.String>
     */
    private Map<Integer, String> getWaterLevelMap(String instanceCode, String signage) {
        // Formatting with a pattern whose time part is literal zeros gives today's midnight, so
        // the window runs from 00:00:00 today to now.
        LocalDateTime beginTime = LocalDateTime.parse(DateUtil.format(new Date(), "yyyy-MM-dd 00:00:00"), dtf);
        LocalDateTime endTime = LocalDateTime.now();

        AnalyseCodeByAnalyseDataPO po = new AnalyseCodeByAnalyseDataPO();
        List<AnalyzeDataConditionPO> signboardConditions = new ArrayList<>();
        AnalyzeDataConditionPO analyzeDataConditionPO = new AnalyzeDataConditionPO();
        // One condition for the given signage using the final-cycle access rule. Only the first
        // condition result returned is read below.
        analyzeDataConditionPO.setFull(1);
        analyzeDataConditionPO.setSignages(signage);
        analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.FINAL_CYCLE.getType());
        analyzeDataConditionPO.setSaveTimeType(2);
        analyzeDataConditionPO.setTimeInterval(1);
        analyzeDataConditionPO.setBeginTime(beginTime);
        analyzeDataConditionPO.setEndTime(endTime);
        signboardConditions.add(analyzeDataConditionPO);
        po.setDeviceCode(instanceCode);
        po.setSignboardConditions(signboardConditions);
        R<List<AnalyzeDataConditionVO>> dataResult = analyseDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(po);
        if (!dataResult.isSuccess() || CollectionUtil.isEmpty(dataResult.getData())) {
            return null;
        }
        if (CollectionUtil.isEmpty(dataResult.getData().get(0).getList())) {
            return null;
        }
        // Keys are the hour of day of each point's timestamp, taken from the deprecated
        // Date.getHours; blank values become "0". Collectors.toMap throws IllegalStateException if
        // two points share an hour, so at most one point per hour may come back.
        Map<Integer, String> map = dataResult.getData().get(0).getList().stream().
                collect(Collectors.toMap(key -> {
                            Date dateTime = DateUtil.parse(key.getTs(), "yyyy-MM-dd HH:mm:ss.s");
                            return dateTime.getHours();
                        },
                        value -> {
                            if (StringUtil.isBlank(value.getVal())) {
                                return "0";
                            }
                            return value.getVal();
                        }));
        return map;
    }

    /**
     * @Description: 获取泵站有效设备
     * @return: java.util.List<com.galladex.hzims.equipment.vo.EminfoAndEmParamVo>
     */
    private List<EminfoAndEmParamVo> getValidDeviceList() {

        // 泵站电站列表
        List<StationEntity> stationList = stationService.getStationType(HomePageConstant.HYDROPOWER_SERVETYPE, HomePageConstant.waterList, null);
        // Every empty step returns null, not an empty list. The loaders check with
        // CollectionUtil.isEmpty, which treats null and empty alike.
        if (CollectionUtil.isEmpty(stationList)) {
            return null;
        }
        // 根据电站所有权单位id获取对应机组
        List<EminfoAndEmParamVo> deviceList = maintenanceTaskService.getEmInfoList();
        if (CollectionUtil.isEmpty(deviceList)) {
            return null;
        }
        // A device is kept when its creating department is the reference department of one of
        // these stations. With List.contains, a null refDept in this list matches devices whose
        // createDept is null.
        List<Long> deptIdList = stationList.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(deptIdList)) {
            return null;
        }
        return deviceList.stream().filter(o -> deptIdList.contains(o.getCreateDept())).collect(Collectors.toList());
    }

    /**
     * @Description: 获取泵站有效模型电站
     * @return: java.util.List<com.galladex.hzims.operational.station.entity.HzimsAnalyzeModelStationEntity>
     */
    private List<HzimsAnalyzeModelStationEntity> getModelStationList() {
        // 泵站电站列表
        List<StationEntity> stationList = stationService.getStationType(HomePageConstant.HYDROPOWER_SERVETYPE, null, null);
        if (CollectionUtil.isEmpty(stationList)) {
            return null;
        }
        // 模型列表
        List<String> codes = stationList.stream().map(StationEntity::getCode).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(codes)) {
            return null;
        }
        // The anonymous wrapper subclass adds the IN condition in its instance initializer. It
        // selects model stations whose stationId is one of the station codes; an empty codes list
        // never reaches this point.
        List<HzimsAnalyzeModelStationEntity> list = modelStationService
                .list(new LambdaQueryWrapper<HzimsAnalyzeModelStationEntity>() {{
                    in(HzimsAnalyzeModelStationEntity::getStationId, codes);
                }});
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        return list;
    }

    /**
     * @Description: 获取实时数据对应关系
     * @return: java.util.Map<java.lang.String, java.lang.String>
     */
    private Map<String, String> getRealMap() {
        // The value is read through a String cast, so it must be stored as JSON text. The parsed
        // map is keyed by real-point id, with the current value as text.
        String json = (String) redisTemplate.opsForValue().get(real_id_key);
        if (StringUtil.isBlank(json)) {
            return null;
        }
        Map<String, String> map = JSONObject.parseObject(json, new TypeReference<Map<String, String>>() {
        });
        return map;
    }


    /**
     * Both counters start at 0 and are returned unchanged when the device has no switch_on_off
     * point.
     */
    private WaterRunVo getRunData(EminfoAndEmParamVo device, int type) {

        WaterRunVo waterRunVo = new WaterRunVo();
        waterRunVo.setCount(0);
        waterRunVo.setHour(0d);

        Map<String, String> point = device.getPoint();

        if (MapUtils.isEmpty(point)) {
            return waterRunVo;
        }

        String realId = point.get("switch_on_off");

        if (StringUtil.isBlank(realId)) {
            return waterRunVo;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        Date endDate;
        Date startDate;
        switch (type) {
            case 0:
                endDate = calendar.getTime();
                // Year window: subtracting the month index and then day-of-month minus one lands
                // on the first of January. The time of day is not reset, so the start carries the
                // current clock time.
                calendar.add(Calendar.MONTH, -calendar.get(Calendar.MONTH));
                calendar.add(Calendar.DATE, -calendar.get(Calendar.DATE) + 1);
                startDate = calendar.getTime();
                break;
            case 1:
                endDate = calendar.getTime();
                // Month window: back to day 1, then hours, minutes and seconds are zeroed, giving
                // the first of this month at 00:00:00. Milliseconds keep their current value.
                calendar.add(Calendar.DATE, -calendar.get(Calendar.DATE) + 1);
                calendar.add(Calendar.HOUR_OF_DAY, -calendar.get(Calendar.HOUR_OF_DAY));
                calendar.add(Calendar.MINUTE, -calendar.get(Calendar.MINUTE));
                calendar.add(Calendar.SECOND, -calendar.get(Calendar.SECOND));
                startDate = calendar.getTime();
                break;
            default:
                // Only 0 and 1 are accepted, and loadWaterPumpTarget passes nothing else.
                throw new IllegalStateException("Unexpected value: " + type);
        }
        // 查询时间段内所有开关机数据点
        return getRunConvertData(realId, startDate, endDate, waterRunVo);
    }

    private WaterRunVo getRunConvertData(String realId,
                                         Date startDate,
                                         Date endDate,
                                         WaterRunVo waterRunVo) {

        // Only the first page is requested, with a limit of 100,000 records, covering the whole
        // start-to-end window.
        OriginalDataQuery originalDataQuery = new OriginalDataQuery();
        originalDataQuery.setRealId(realId);
        originalDataQuery.setBeginTime(startDate);
        originalDataQuery.setEndTime(endDate);
        originalDataQuery.setLimit(100000);
        originalDataQuery.setPage(1);
        R<BladePage<PointData>> pageResult = historyDataSearchClient.getOriginalDataByRealIds(originalDataQuery);
        // Without a successful, non-empty page, the counters keep their zeros.
        if (pageResult.isSuccess() && !ObjectUtil.isEmpty(pageResult.getData())) {
            List<PointData> result = getFilterList(pageResult.getData().getRecords());
            if (CollectionUtil.isEmpty(result)) {
                return waterRunVo;
            }
            // The number of "1" records left after repeats are collapsed is taken as the run
            // count. A window that starts with the pump already on counts that first "1" as well.
            int count = (int) result.stream().filter(o -> "1".equals(o.getValue())).count();
            waterRunVo.setCount(count);
            long time = getRunTime(result, startDate, endDate);
            // Milliseconds become hours rounded to two places, where 4 is
            // BigDecimal.ROUND_HALF_UP. For example, 5,400,000 ms gives 1.50 and 1,000,000 ms
            // (0.2777… h) gives 0.28.
            waterRunVo.setHour(BigDecimal.valueOf((time / (3600 * 1000.0))).setScale(2, 4).doubleValue());
            return waterRunVo;
        }
        return waterRunVo;
    }

    /**
     * Returns null for null or empty input. getRunConvertData treats that the same as an empty
     * result.
     */
    private List<PointData> getFilterList(List<PointData> list) {
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        List<PointData> result = new ArrayList<>();
        // The first record is always kept, even when blank. Later blank records are dropped, and
        // each later record is compared with the raw record just before it, not with the last one
        // kept. Example: 0,0,1,1,0 becomes 0,1,0.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                // 第一个数据直接添加
                result.add(list.get(i));
            } else {
                String value = list.get(i).getValue();
                if (StringUtil.isBlank(value)) {
                    continue;
                }
                String up_value = list.get(i - 1).getValue();
                // 只要和上一个数据点不相同,就添加进去
                if (!value.equals(up_value)) {
                    result.add(list.get(i));
                }
            }
        }
        return result;
    }

    private long getRunTime(List<PointData> result, Date startDate, Date endDate) {
        // A single surviving record means no state change was seen in the window: "1" counts the
        // whole window and any other value counts nothing.
        if (result.size() == 1) {
            if ("1".equals(result.get(0).getValue())) {
                return endDate.getTime() - startDate.getTime();
            }
            return 0;
        }
        long time = 0L;
        // Every record not equal to "0" starts a running span that ends at the next record's time,
        // or at the window end for the last record. Example: in a window from 08:00 to 12:00
        // holding 0 at 08:00, 1 at 09:00 and 0 at 10:30, only the 09:00 span counts, giving 1.5 h.
        for (int i = 0; i < result.size(); i++) {
            if ("0".equals(result.get(i).getValue())) {
                continue;
            }
            Date startTime = DateUtil.parse(result.get(i).getTime(), "yyyy-MM-dd HH:mm:ss");
            Date endTime;
            if (i == (result.size() - 1)) {
                endTime = endDate;
            } else {
                endTime = DateUtil.parse(result.get(i + 1).getTime(), "yyyy-MM-dd HH:mm:ss");
            }
            time += endTime.getTime() - startTime.getTime();
        }
        return time;
    }

    /**
     * @param em
     * @param map
     * @param targets
     * @Description: 根据实时点对应关系获取具体数据
     * @return: java.lang.String
     */
    private String getSignageValue(EminfoAndEmParamVo em,
                                   Map<String, String> map,
                                   String targets) {
        // Every miss along the chain from device to point name to real id to live value yields the
        // string "0". Callers therefore always receive a non-blank string.
        if (ObjectUtil.isEmpty(em) || MapUtils.isEmpty(map)) {
            return "0";
        }
        Map<String, String> point = em.getPoint();
        if (MapUtils.isEmpty(point)) {
            return "0";
        }
        String realId = point.get(targets);
        if (StringUtil.isBlank(realId)) {
            return "0";
        }
        String value = map.get(realId);
        if (StringUtil.isBlank(value)) {
            return "0";
        }
        return value;
    }

    /**
     * @param device
     * @Description: 获取当前年用电量
     * @return: float
     */
    private float getUsrPowerYear(EminfoAndEmParamVo device) {
        // endTime is taken from a fresh Calendar before it moves. The calendar is then moved to
        // the first of January and formatted as a date only, so midnight can be appended.
        Calendar calendar = Calendar.getInstance();
        String endTime = sdf.format(calendar.getTime());
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -calendar.get(Calendar.MONTH));
        calendar.add(Calendar.DATE, -calendar.get(Calendar.DATE) + 1);
        String startTime = df.format(calendar.getTime());
        // Year-cycle aggregate of electricity_consumption from the first of January at 00:00:00
        // until now.
        return homePageService.getAnalyzeCodeAndSignages(device, startTime + " 00:00:00", endTime, EquipmentConstants.CycleTypeEnum.YEAR_CYCLE.getType(), "electricity_consumption");
    }

    /**
     * @param device
     * @Description: 获取当前月用电量
     * @return: float
     */
    private float getUsrPowerMon(EminfoAndEmParamVo device) {
        // The month window is built from string patterns: "yyyy-MM" plus "-01 00:00:00" gives the
        // first of the month at midnight. The end is now.
        String startTime = DateUtil.format(new Date(), "yyyy-MM") + "-01 00:00:00";
        String endTime = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        return homePageService.getAnalyzeCodeAndSignages(device, startTime, endTime, EquipmentConstants.CycleTypeEnum.MONTH_CYCLE.getType(), "electricity_consumption");
    }

    /**
     * @param device
     * @Description: 获取当前日用电量
     * @return: float
     */
    private float getUsrPowerDay(EminfoAndEmParamVo device) {
        Calendar cal = Calendar.getInstance();
        String time = df.format(cal.getTime());
        // The day window spans the whole calendar day, 00:00:00 to 23:59:59, even though part of
        // it lies in the future.
        return homePageService.getAnalyzeCodeAndSignages(device, time + " 00:00:00", time + " 23:59:59", EquipmentConstants.CycleTypeEnum.DAY_CYCLE.getType(), "electricity_consumption");
    }

    /**
     * @param device
     * @param map
     * @Description: 获取水泵状态
     * @return: int
     */
    private int getPumpState(EminfoAndEmParamVo device, Map<String, String> map) {
        // Switch value "1" maps to state 0. Every other value, including the "0" fallback for
        // missing data, maps to state 1. getUsrRain counts state 0 as a running pump.
        String value = getSignageValue(device, map, "switch_on_off");
        if ("1".equals(value)) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * @param device
     * @param map
     * @Description: 获取水泵功率因数
     * @return: double
     */
    private double getPowerFactor(EminfoAndEmParamVo device, Map<String, String> map) {
        String value = getSignageValue(device, map, "power_factor");
        if (StringUtil.isBlank(value)) {
            return 0;
        }
        // Parsed directly from the live value. A non-numeric string throws NumberFormatException
        // and stops the whole loader run before its Redis write.
        return Double.parseDouble(value);
    }

    /**
     * @param device
     * @param map
     * @Description: 获取有功功率
     * @return: float
     */
    private float getActivePower(EminfoAndEmParamVo device, Map<String, String> map) {
        String value = getSignageValue(device, map, "active_power");
        if (StringUtil.isBlank(value)) {
            return 0;
        }
        // Stored as a float. waterConservancy and getUsrRain later sum these active powers across
        // pumps.
        return Float.parseFloat(value);
    }

    /**
     * @param device
     * @param map
     * @Description: 获取无功功率
     * @return: float
     */
    private float getReactivePower(EminfoAndEmParamVo device, Map<String, String> map) {
        String value = getSignageValue(device, map, "reactive_power");
        if (StringUtil.isBlank(value)) {
            return 0;
        }
        return Float.parseFloat(value);
    }

    /**
     * @param device
     * @param map
     * @Description: 获取电压
     * @return: double
     */
    private double getVoltage(EminfoAndEmParamVo device, Map<String, String> map) {
        String value = getSignageValue(device, map, "voltage");
        if (StringUtil.isBlank(value)) {
            return 0;
        }
        return Double.parseDouble(value);
    }

    /**
     * @param device
     * @param map
     * @Description: 获取电流
     * @return: double
     */
    private double getCurrent(EminfoAndEmParamVo device, Map<String, String> map) {
        String value = getSignageValue(device, map, "current");
        if (StringUtil.isBlank(value)) {
            return 0;
        }
        return Double.parseDouble(value);
    }

    /**
     * @param device
     * @Description: 获取当日24小时有功功率
     * @return: java.util.List<com.galladex.hzims.operational.main.vo.ActivePowerVo>
     */
    @Override
    public List<ActivePowerVo> getActivePowerVoList(EminfoAndEmParamVo device) {
        // This string already holds today's date with a literal 00:00:00 time. Formatting it again
        // below uses it as a pattern made only of digits, dashes, colons and a space, so it comes
        // back unchanged.
        String startTime = DateUtil.format(new Date(), "yyyy-MM-dd 00:00:00");
        String endTime = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");

        AnalyseCodeByAnalyseDataPO po = new AnalyseCodeByAnalyseDataPO();
        List<AnalyzeDataConditionPO> signboardConditions = new ArrayList<>();
        AnalyzeDataConditionPO analyzeDataConditionPO = new AnalyzeDataConditionPO();
        // Average of active_power per hour cycle, with interval 1 and full set to 0, for the
        // device's own code from midnight until now.
        analyzeDataConditionPO.setFull(0);
        analyzeDataConditionPO.setSignages("active_power");
        analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.AVG_CYCLE.getType());
        analyzeDataConditionPO.setSaveTimeType(EquipmentConstants.CycleTypeEnum.H_CYCLE.getType());
        analyzeDataConditionPO.setTimeInterval(1);
        analyzeDataConditionPO.setBeginTime(LocalDateTime.parse(DateUtil.format(new Date(), startTime), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        analyzeDataConditionPO.setEndTime(LocalDateTime.parse(DateUtil.format(new Date(), endTime), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        signboardConditions.add(analyzeDataConditionPO);
        po.setDeviceCode(device.getEmCode());
        po.setSignboardConditions(signboardConditions);
        R<List<AnalyzeDataConditionVO>> dataResult = analyseDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(po);
        // A failed call yields null rather than an empty list, and that null is stored in the
        // cached target entry unchanged.
        if (!dataResult.isSuccess() || CollectionUtil.isEmpty(dataResult.getData())) {
            return null;
        }

        List<ActivePowerVo> list = new ArrayList<>();

        // Points from every returned condition are flattened into one list in the order the
        // service returns them. Hours are neither deduplicated nor sorted here.
        for (AnalyzeDataConditionVO data : dataResult.getData()) {
            if (CollectionUtil.isEmpty(data.getList())) {
                continue;
            }
            for (AnalyseDataTaosVO item : data.getList()) {
                ActivePowerVo vo = new ActivePowerVo();
                Date dateTime = DateUtil.parse(item.getTs(), "yyyy-MM-dd HH:mm:ss.s");
                // The hour comes from the deprecated Date.getHours in the JVM default time zone.
                // Blank averages become "0".
                vo.setHour(dateTime.getHours());
                if (StringUtil.isBlank(item.getVal())) {
                    vo.setActivePower("0");
                } else {
                    vo.setActivePower(item.getVal());
                }
                list.add(vo);
            }
        }
        return list;
    }

    /**
     * @param device
     * @Description: 获取最近30天用电量
     * @return: java.util.List<com.galladex.hzims.operational.main.vo.UsrPowerVo>
     */
    private List<UsrPowerVo> getUsrPowerVoList(EminfoAndEmParamVo device) {
        List<UsrPowerVo> usrPowerVoList = new ArrayList<>();
        // getRecent30Day returns 31 ascending dates, from 30 days ago to today. Pairing each date
        // with the next gives 30 day-long windows, so today's partial day is not included.
        List<String> dayList = getRecent30Day();
        for (int i = 0; i < dayList.size() - 1; i++) {
            UsrPowerVo usrPowerVo = new UsrPowerVo();
            usrPowerVo.setDate(dayList.get(i));
            float power = homePageService.getAnalyzeCodeAndSignages(device, dayList.get(i) + " 00:00:00", dayList.get(i + 1) + " 00:00:00", EquipmentConstants.CycleTypeEnum.DAY_CYCLE.getType(), "electricity_consumption");
            usrPowerVo.setUsrPower(power);
            usrPowerVoList.add(usrPowerVo);
        }
        return usrPowerVoList;
    }

    /**
     * @param device
     * @Description: 获取今年每月电量
     * @return: java.util.Map<java.lang.String, java.lang.Float>
     */
    private Map<String, Float> getUsrYearMap(EminfoAndEmParamVo device) {
        Map<String, Float> usrYearMap = new HashMap<>();
        // The loop stops one short of the list end. The last month string therefore serves only as
        // the end bound for the month before it and gets no entry of its own.
        List<String> monList = homePageService.getMonthList(2, 12, true);
        for (int i = 0; i < monList.size() - 1; i++) {
            // 如果当前月大于现在月份, 直接设置用电量为0
            if (homePageService.compareDate(monList.get(i))) {
                usrYearMap.put(monList.get(i), 0f);
                continue;
            }
            // Use from this month string at 00:00:00 to the next month string at 00:00:00, queried
            // as a month-cycle aggregate.
            float power = homePageService.getAnalyzeCodeAndSignages(device, monList.get(i) + " 00:00:00", monList.get(i + 1) + " 00:00:00", EquipmentConstants.CycleTypeEnum.MONTH_CYCLE.getType(), "electricity_consumption");
            usrYearMap.put(monList.get(i), power);
        }
        return usrYearMap;
    }

    /**
     * @param deptId
     * @Description: 获取水利设施页1
     * @return: com.galladex.hzims.operational.main.vo.WaterConservancyVo
     */
    @Override
    public WaterConservancyVo waterConservancy(Long deptId) {

        // 当前登录用户的权限范围
        R<List<Dept>> deptResult = sysClient.getDeptByCurrentUser();
        // Null is returned when the current user's departments cannot be fetched or there are
        // none; no partial response is built.
        if (!deptResult.isSuccess() || ObjectUtil.isEmpty(deptResult.getData())) {
            return null;
        }
        // 根据用户权限范围获取有权限的电站列表
        List<StationEntity> stationList = stationService.getStationList(deptResult.getData(), deptId, HomePageConstant.waterList, HomePageConstant.HYDROPOWER_SERVETYPE);
        if (CollectionUtil.isEmpty(stationList)) {
            return null;
        }
        // Reference departments of the visible stations. Both cached pump lists are filtered
        // against these ids.
        List<Long> deptList = stationList.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(deptList)) {
            return null;
        }
        WaterConservancyVo response = new WaterConservancyVo();
        // 所属单位统一为选中单位的id和名称
        Dept title = getTitleDetp(deptResult.getData(), deptId);
        // Without a matching title department, the id and name stay unset, but the counts below
        // are still filled.
        if (ObjectUtil.isNotEmpty(title)) {
            response.setDepartId(title.getId());
            response.setDepartName(title.getDeptName());
        }
        // Station counts depend only on the station type, whether or not any pump data is cached.
        response.setWaterStationCount((int) stationList.stream().filter(o -> HomePageConstant.PUMPING
                .equals(o.getType())).count());
        response.setSluiceGateCount((int) stationList.stream().filter(o -> HomePageConstant.GATE
                .equals(o.getType())).count());
        // Zero defaults keep the response usable when either cache is empty, and the early returns
        // below rely on them.
        response.setWaterInstall(0d);
        response.setWaterPower(0d);
        response.setKWhYear(0f);
        response.setKWhMon(0f);
        response.setKWhDay(0f);

        // Unchecked cast of the real-time snapshot; its shape is whatever loadWaterPumpReal last
        // wrote.
        List<WaterPumpRealVo> list =
                (List<WaterPumpRealVo>) redisTemplate.opsForValue().get(loadwaterpump_real_key);
        if (CollectionUtil.isEmpty(list)) {
            return response;
        }

        List<WaterPumpRealVo> valid = list.stream().filter(o -> deptList.contains(o.getDeptId()))
                .collect(Collectors.toList());

        if (CollectionUtil.isEmpty(valid)) {
            return response;
        }

        // Installed capacity and current active power are plain sums over the visible pumps.
        // Example: pumps of 200, 200 and 400 give 800 installed; if only one 200 pump runs, at
        // 150, power is 150.
        double waterInstall = valid.stream().mapToDouble(WaterPumpRealVo::getInstalledCapacity).sum();
        response.setWaterInstall(waterInstall);
        double waterPower = valid.stream().mapToDouble(WaterPumpRealVo::getActivePower).sum();
        response.setWaterPower(waterPower);

        List<WaterPumpTargetVo> targetList =
                (List<WaterPumpTargetVo>) redisTemplate.opsForValue().get(loadwaterpump_target_key);
        if (CollectionUtil.isEmpty(targetList)) {
            return response;
        }
        List<WaterPumpTargetVo> validTarget = targetList.stream().filter(o -> deptList.contains(o.getDeptId()))
                .collect(Collectors.toList());
        if (CollectionUtil.isEmpty(validTarget)) {
            return response;
        }
        // Year, month and day energy are summed from the target snapshot and narrowed to float.
        double kwhYear = validTarget.stream().mapToDouble(WaterPumpTargetVo::getUsrPowerYear).sum();
        response.setKWhYear((float) kwhYear);
        double kwhMon = validTarget.stream().mapToDouble(WaterPumpTargetVo::getUsrPowerMon).sum();
        response.setKWhMon((float) kwhMon);
        double kwhDay = validTarget.stream().mapToDouble(WaterPumpTargetVo::getUsrPowerDay).sum();
        response.setKWhDay((float) kwhDay);
        return response;
    }

    /**
     * @param deptId
     * @Description: 获取水利设施详情
     * @return: java.util.List<com.galladex.hzims.operational.main.vo.WaterDetailsVo>
     */
    @Override
    public List<WaterDetailsVo> waterDetails(Long deptId) {
        // Maps each unit department to its stations. Each value list must be non-empty, because
        // its first station supplies the weather code, area code and coordinates.
        Map<Dept, List<StationEntity>> map = sideHustleService.getAreaOrStaion(deptId, HomePageConstant.waterList);
        if (MapUtils.isEmpty(map)) {
            return null;
        }
        // One station code per unit feeds both weather lookups, so each unit shows the weather of
        // its first station.
        List<String> codes = map.entrySet().stream().map(o -> o.getValue().get(0).getCode()).collect(Collectors.toList());
        Map<String, HeWeatherWeatherNowResponse> nowWeather = weatherService.getNowWeather(codes);
        Map<String, HeWeatherWeatherDailyResponse> weekWeather = weatherService.getWeekWeather(codes);
        // Entries are sorted by the department's sort value after mapping.
        return map.entrySet().stream().map(o -> {
            WaterDetailsVo vo = new WaterDetailsVo();
            vo.setSort(o.getKey().getSort());
            vo.setDepartId(o.getKey().getId());
            vo.setDepartName(o.getKey().getDeptName());
            vo.setAreaCode(o.getValue().get(0).getAreaCode());
            vo.setLongitude(o.getValue().get(0).getLgtd());
            vo.setLatitude(o.getValue().get(0).getLttd());
            // The limit water level is summed over the unit's stations; stations with a null limit
            // are skipped.
            vo.setLimitWaterLevel(o.getValue().stream().filter(p -> null != p.getLimitWaterLevel())
                    .mapToDouble(StationEntity::getLimitWaterLevel).sum());
            // Levels and rates start at 0 and are overwritten only by the branch below that
            // matches the unit.
            vo.setFrontWaterLevel(0d);
            vo.setBackWaterLevel(0d);
            vo.setGroupUseRate(0d);
            vo.setStationUseRate(0d);

            // Area units get pump utilisation rates. All other units get the front and rear levels
            // of their first station.
            if (HomePageConstant.AREA.equals(o.getKey().getDeptCategory())) {
                // 供水区单位
                getUsrRain(o.getValue(), vo);
            } else {
                // 电站单位
                getStationWaterLevel(o.getValue().get(0), vo);
            }
            getWeather(nowWeather, weekWeather, vo, o.getValue().get(0).getCode());
            return vo;
        }).sorted(Comparator.comparing(WaterDetailsVo::getSort)).collect(Collectors.toList());
    }

    /**
     * @param deptId
     * @Description: 泵站用电量排名(供水区)
     * @return: java.util.List<com.galladex.hzims.operational.main.vo.WaterRankingVo>
     */
    @Override
    public List<WaterRankingVo> waterUseEleRanking(Long deptId) {
        // Null or empty when the user's departments, the selected title or its category cannot be
        // resolved, when the category is not 1, 2 or 3, or when no stations were found.
        Map<Dept, List<StationEntity>> map = getAreaMap(deptId);
        if (MapUtils.isEmpty(map)) {
            return null;
        }
        // The target snapshot may be null. Both branches then report 0 for every entry instead of
        // failing.
        List<WaterPumpTargetVo> list =
                (List<WaterPumpTargetVo>) redisTemplate.opsForValue().get(loadwaterpump_target_key);
        List<WaterRankingVo> result;
        // More than one entry means several child units, ranked per unit. A single entry, whether
        // from category 3 or from a category 1 or 2 parent with only one child, is ranked per
        // station.
        if (map.size() > 1) {
            // 选择单位为泵区单位或者供水区单位
            result = map.entrySet().stream().map(o -> {
                WaterRankingVo vo = new WaterRankingVo();
                vo.setDepartId(o.getKey().getId());
                vo.setDepartName(o.getKey().getDeptName());
                List<Long> deptList = o.getValue().stream().map(StationEntity::getRefDept).collect(Collectors.toList());
                vo.setUseElectric(0f);
                if (CollectionUtil.isEmpty(list) || CollectionUtil.isEmpty(deptList)) {
                    return vo;
                }
                // Month-to-date use, summed over pumps whose department is the reference
                // department of any station in the unit.
                double useElectric = list.stream().filter(e -> deptList
                        .contains(e.getDeptId())).mapToDouble(WaterPumpTargetVo::getUsrPowerMon).sum();
                vo.setUseElectric((float) useElectric);
                return vo;
            }).collect(Collectors.toList());
        } else {
            // 选中单位为泵站单位
            List<StationEntity> stationList = getStationList(map);
            if (CollectionUtil.isEmpty(stationList)) {
                return null;
            }
            result = stationList.stream().map(o -> {
                WaterRankingVo vo = new WaterRankingVo();
                vo.setDepartId(o.getRefDept());
                vo.setDepartName(o.getName());
                vo.setUseElectric(0f);
                Long refDept = o.getRefDept();
                if (CollectionUtil.isEmpty(list) || ObjectUtil.isEmpty(refDept)) {
                    return vo;
                }
                // Per station, only pumps whose department equals that station's reference
                // department are summed.
                double useElectric = list.stream().filter(e -> refDept
                        .equals(e.getDeptId())).mapToDouble(WaterPumpTargetVo::getUsrPowerMon).sum();
                vo.setUseElectric((float) useElectric);
                return vo;
            }).collect(Collectors.toList());
        }
        // Descending by month use. The sort is stable, so equal values keep their stream order.
        return result.stream().sorted(Comparator.comparing(WaterRankingVo::getUseElectric, Comparator.reverseOrder()))
                .collect(Collectors.toList());
    }

    private List<StationEntity> getStationList(Map<Dept, List<StationEntity>> map) {
        // Returns the station list of the first value the map yields. Callers use it only when the
        // map holds exactly one entry.
        List<List<StationEntity>> value = map.values().stream().collect(Collectors.toList());
        return value.get(0);
    }

    /**
     * @param deptId
     * @Description: 泵站当月用电量对比
     * @return: java.util.List<com.galladex.hzims.operational.main.vo.WaterYearDataVo>
     */
    @Override
    public List<WaterYearDataVo> waterYearCompare(Long deptId) {
        // 当前登录用户的权限范围
        R<List<Dept>> deptResult = sysClient.getDeptByCurrentUser();
        if (!deptResult.isSuccess() || ObjectUtil.isEmpty(deptResult.getData())) {
            return null;
        }
        // The target snapshot is checked before the station lookup, so an empty cache returns null
        // without calling the station service.
        List<WaterPumpTargetVo> list =
                (List<WaterPumpTargetVo>) redisTemplate.opsForValue().get(loadwaterpump_target_key);
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        // 根据用户权限范围获取有权限的电站列表
        List<StationEntity> stationList = stationService.getStationList(deptResult.getData(), deptId, HomePageConstant.waterList, HomePageConstant.HYDROPOWER_SERVETYPE);
        if (CollectionUtil.isEmpty(stationList)) {
            return null;
        }
        List<Long> deptList = stationList.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(deptList)) {
            return null;
        }
        // Each visible pump contributes its month-keyed usage map.
        List<Map<String, Float>> usrPowerList = list.stream().filter(e -> deptList.contains(e.getDeptId()))
                .map(WaterPumpTargetVo::getUsrYearMap).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(usrPowerList)) {
            return null;
        }

        // Grouping by month key collects one record per pump per month.
        Map<String, List<WaterMonDataVo>> map = getMonthMap(usrPowerList);
        if (MapUtils.isEmpty(map)) {
            return null;
        }
        List<WaterMonDataVo> waterMonDataVoList = new ArrayList<>();
        map.forEach((key,
                     value) -> {
            WaterMonDataVo waterMonDataVo = new WaterMonDataVo();
            waterMonDataVo.setStrMonth(key);
            // The key is used as a format pattern. A key made only of digits and dashes formats to
            // itself, so keys must be yyyy-MM-dd strings for the parse to yield the year and
            // month.
            LocalDate localDate = LocalDate.parse(DateUtil.format(new Date(), key), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            waterMonDataVo.setYear(localDate.getYear());
            waterMonDataVo.setMonth(localDate.getMonthValue());
            // Monthly total across pumps. Example: pumps with 120 and 80 for the same month give
            // 200.
            float power = (float) value.stream().mapToDouble(WaterMonDataVo::getUse).sum();
            waterMonDataVo.setUse(power);
            waterMonDataVoList.add(waterMonDataVo);
        });
        if (CollectionUtil.isEmpty(waterMonDataVoList)) {
            return null;
        }

        // Months are grouped by year. Each year's months are then sorted by month number, but the
        // years come out in the grouping map's iteration order.
        Map<Integer, List<WaterMonDataVo>> yearMap = waterMonDataVoList.stream().collect(Collectors.groupingBy(WaterMonDataVo::getYear));

        List<WaterYearDataVo> result = new ArrayList<>();

        yearMap.forEach((key,
                         value) -> {
            WaterYearDataVo vo = new WaterYearDataVo();
            vo.setYear(key);
            List<WaterMonDataVo> sortValue =
                    value.stream().sorted(Comparator.comparing(WaterMonDataVo::getMonth)).collect(Collectors.toList());
            vo.setMonList(sortValue);
            result.add(vo);
        });

        return result;
    }

    /**
     * @param deptId
     * @Description: 降雨量统计
     * @return: java.util.List<com.galladex.hzims.operational.main.vo.WaterYearDataVo>
     */
    @Override
    public List<WaterYearDataVo> waterYearRain(Long deptId) {
        // 当前登录用户的权限范围
        R<List<Dept>> deptResult = sysClient.getDeptByCurrentUser();
        if (!deptResult.isSuccess() || ObjectUtil.isEmpty(deptResult.getData())) {
            return null;
        }
        // 根据用户权限范围获取有权限的电站列表
        List<StationEntity> stationList = stationService.getStationList(deptResult.getData(), deptId, HomePageConstant.waterList, HomePageConstant.HYDROPOWER_SERVETYPE);
        if (CollectionUtil.isEmpty(stationList)) {
            return null;
        }
        // Stations without a code are dropped before the rainfall lookup.
        List<String> codeList = stationList.stream().filter(p -> StringUtil.isNotBlank(p.getCode()))
                .map(StationEntity::getCode).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(codeList)) {
            return null;
        }

        // Argument 1 requests this year and the year before.
        Map<String, List<RainFallCountByMonthVo>> map = getYearRain(codeList, 1);

        if (MapUtils.isEmpty(map)) {
            return null;
        }
        List<WaterMonDataVo> waterMonDataVoList = new ArrayList<>();
        map.forEach((key,
                     value) -> {
            WaterMonDataVo waterMonDataVo = new WaterMonDataVo();
            waterMonDataVo.setStrMonth(key);
            // Rain keys are year-month strings. Appending "-01" makes them parse as the first of
            // the month, using the same pattern-as-format approach as the energy comparison.
            LocalDate localDate = LocalDate.parse(DateUtil.format(new Date(), key + "-01"), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            waterMonDataVo.setYear(localDate.getYear());
            waterMonDataVo.setMonth(localDate.getMonthValue());
            // Rainfall is summed across every station's record for that month.
            float rain = (float) value.stream().mapToDouble(RainFallCountByMonthVo::getRainFallCount).sum();
            waterMonDataVo.setRainfall(rain);
            waterMonDataVoList.add(waterMonDataVo);
        });
        if (CollectionUtil.isEmpty(waterMonDataVoList)) {
            return null;
        }

        Map<Integer, List<WaterMonDataVo>> yearMap = waterMonDataVoList.stream().collect(Collectors.groupingBy(WaterMonDataVo::getYear));

        List<WaterYearDataVo> result = new ArrayList<>();

        yearMap.forEach((key,
                         value) -> {
            WaterYearDataVo vo = new WaterYearDataVo();
            vo.setYear(key);
            List<WaterMonDataVo> sortValue =
                    value.stream().sorted(Comparator.comparing(WaterMonDataVo::getMonth)).collect(Collectors.toList());
            vo.setMonList(sortValue);
            result.add(vo);
        });

        return result;
    }

    /**
     * Builds one flat list of monthly rainfall records for the current year and earlier years. It
     * then regroups the list by year-month key, so records from different stations for the same
     * month share one list.
     */
    private Map<String, List<RainFallCountByMonthVo>> getYearRain(List<String> codes,
                                                                  int year) {
        List<RainFallCountByMonthVo> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        Map<String, List<RainFallCountByMonthVo>> map =
                weatherService.getRainFallMonthCount(String.valueOf(calendar.get(Calendar.YEAR)), codes);
        // If the current year has no data, earlier years are not fetched and null is returned.
        if (MapUtils.isEmpty(map)) {
            return null;
        }
        map.values().forEach(list::addAll);
        // The calendar is reset to now before stepping back, so with year 1 the single iteration
        // queries last year.
        calendar.setTime(new Date());
        for (int i = 1; i <= year; i++) {
            calendar.add(Calendar.YEAR, -i);
            Map<String, List<RainFallCountByMonthVo>> old =
                    weatherService.getRainFallMonthCount(String.valueOf(calendar.get(Calendar.YEAR)), codes);
            if (!MapUtils.isEmpty(old)) {
                old.values().forEach(list::addAll);
            }
        }
        return list.stream().collect(Collectors.groupingBy(RainFallCountByMonthVo::getYearAndMonth));
    }

    /**
     * Flattens the per-pump maps into month and use records so callers can sum across pumps.
     * Example: two maps that each hold an entry for the same month produce one key with a
     * two-element list.
     */
    private Map<String, List<WaterMonDataVo>> getMonthMap(List<Map<String, Float>> usrPowerList) {
        List<WaterMonDataVo> list = new ArrayList<>();

        usrPowerList.forEach(usrMap -> usrMap.forEach((key,
                                                       value) -> {
            WaterMonDataVo waterMonDataVo = new WaterMonDataVo();
            waterMonDataVo.setStrMonth(key);
            waterMonDataVo.setUse(value);
            list.add(waterMonDataVo);
        }));

        return list.stream().collect(Collectors.groupingBy(WaterMonDataVo::getStrMonth));
    }

    /**
     * @param deptId
     * @param authList
     * @Description: 获取选中单位
     * @return: org.springblade.system.entity.Dept
     */
    @Override
    public Dept getTitleDetp(List<Dept> authList,
                             Long deptId) {
        // 选中单位为空,取deptCategory最小的单位
        if (null == deptId) {
            // With no selection, the department with the smallest category value is taken. An
            // empty authority list gives null.
            Dept dept = authList.stream().min(Comparator.comparing(Dept::getDeptCategory)).orElse(null);
            if (ObjectUtil.isEmpty(dept)) {
                return null;
            }
            return dept;
        }
        // With a selection, the first authorised department with that id is returned, or null when
        // the user may not see it.
        List<Dept> list = authList.stream().filter(o -> deptId.equals(o.getId())).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        return list.get(0);
    }

    /**
     * @param deptId
     * @Description: 获取水电站页
     * @return: com.galladex.hzims.operational.main.vo.WaterStationVo
     */
    @Override
    public WaterStationVo waterStationPage(Long deptId) {

        if (ObjectUtil.isEmpty(deptId)) {
            return null;
        }
        // Looks the station up by reference department only; the code argument is null.
        StationEntity station = stationService.getStationByCodeOrRefDept(null, deptId);
        if (ObjectUtil.isEmpty(station)) {
            return null;
        }
        Map<String, HeWeatherWeatherNowResponse> nowWeather =
                weatherService.getNowWeather(Collections.singletonList(station.getCode()));
        Map<String, HeWeatherWeatherDailyResponse> weekWeather =
                weatherService.getWeekWeather(Collections.singletonList(station.getCode()));
        WaterStationVo response = new WaterStationVo();
        response.setDeptId(station.getRefDept());
        response.setDeptName(station.getName());
        response.setLimitWaterLevel(station.getLimitWaterLevel());
        response.setStationCode(station.getCode());
        List<EminfoAndEmParamVo> list = maintenanceTaskService.getEmInfoList();
        // Installed capacity is summed over every device created by the station's reference
        // department. A station without a reference department gets 0.
        double installedCapacity = list.stream().filter(o -> null != station.getRefDept() && station.getRefDept().equals(o.getCreateDept())).mapToDouble(EminfoAndEmParamVo::getInstalledCapacity).sum();
        response.setInstalledCapacity(installedCapacity);
        response.setRunDay(0);
        // 设置运行时间
        if (ObjectUtil.isNotEmpty(station.getCommissionTime())) {
            // Whole days since commissioning, truncated by Duration.toDays; for example, 36 hours
            // counts as 1 day.
            Duration dur = Duration.between(station.getCommissionTime(), LocalDateTime.now());//定义两个时间（年月日时分秒）
            response.setRunDay((int) dur.toDays());
        }
        // Weather is set before the indicators. getTargetData may return early, leaving the level
        // and energy fields unset.
        getStationWeateher(nowWeather, weekWeather, response, station.getCode());
        // 获取水电站页指标数据
        getTargetData(station, response);

        return response;
    }

    /**
     * Copies the current temperature and the daily forecast list for one station code into the
     * station page. Absent codes or empty data leave those fields unset.
     */
    private void getStationWeateher(Map<String, HeWeatherWeatherNowResponse> nowWeather,
                                    Map<String, HeWeatherWeatherDailyResponse> weekWeather,
                                    WaterStationVo vo,
                                    String code) {
        // 设置鉴权实时天气
        if (MapUtils.isNotEmpty(nowWeather) && nowWeather.containsKey(code)) {
            HeWeatherWeatherNowResponse nowData = nowWeather.get(code);
            if (ObjectUtil.isNotEmpty(nowData.getNow())) {
                vo.setTemp(nowData.getNow().getTemp());
            }
        }

        // 设置鉴权七天天气预报
        if (MapUtils.isNotEmpty(weekWeather) && weekWeather.containsKey(code)) {
            HeWeatherWeatherDailyResponse weekData = weekWeather.get(code);
            List<Daily> dailyList = weekData.getDaily();
            if (CollectionUtil.isNotEmpty(dailyList)) {
                vo.setWeather(dailyList);
            }
        }
    }

    /**
     * Same logic as getStationWeateher, writing into a details entry instead.
     */
    private void getWeather(Map<String, HeWeatherWeatherNowResponse> nowWeather,
                            Map<String, HeWeatherWeatherDailyResponse> weekWeather,
                            WaterDetailsVo vo,
                            String code) {
        // 设置鉴权实时天气
        if (MapUtils.isNotEmpty(nowWeather) && nowWeather.containsKey(code)) {
            HeWeatherWeatherNowResponse nowData = nowWeather.get(code);
            if (ObjectUtil.isNotEmpty(nowData.getNow())) {
                vo.setTemp(nowData.getNow().getTemp());
            }
        }

        // 设置鉴权七天天气预报
        if (MapUtils.isNotEmpty(weekWeather) && weekWeather.containsKey(code)) {
            HeWeatherWeatherDailyResponse weekData = weekWeather.get(code);
            List<Daily> dailyList = weekData.getDaily();
            if (CollectionUtil.isNotEmpty(dailyList)) {
                vo.setWeather(dailyList);
            }
        }
    }

    /**
     * @param station
     * @param response
     * @Description: 获取水电站页指标数据
     * @return: void
     */
    private void getTargetData(StationEntity station, WaterStationVo response) {
        // Without cached targets, or without pumps for this station, the method returns before any
        // level or energy field is set.
        List<WaterPumpTargetVo> targetList =
                (List<WaterPumpTargetVo>) redisTemplate.opsForValue().get(loadwaterpump_target_key);
        if (CollectionUtil.isEmpty(targetList)) {
            return;
        }
        List<WaterPumpTargetVo> validTaget = targetList.stream().filter(o -> null != station.getRefDept() &&
                station.getRefDept().equals(o.getDeptId())).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(validTaget)) {
            return;
        }
        // The level snapshot may be null. The helpers then return 0 for levels and null for
        // curves.
        List<WaterLevelVo> levelList = (List<WaterLevelVo>) redisTemplate.opsForValue().get(loadwater_level_key);

        // Flag 0 selects the front level; any other value selects the rear level.
        double frontWaterLevel = getStationWaterLevel(station, levelList, 0);

        response.setFrontWaterLevel(frontWaterLevel);

        double backWaterLevel = getStationWaterLevel(station, levelList, 1);

        response.setBackWaterLevel(backWaterLevel);

        Map<Integer, String> frontWaterLevelMap = getMonWaterLevel(station, levelList, 0);

        response.setFrontWaterLevelMap(frontWaterLevelMap);

        Map<Integer, String> backWaterLevelMap = getMonWaterLevel(station, levelList, 1);

        response.setBackWaterLevelMap(backWaterLevelMap);

        double kwhYear = validTaget.stream().mapToDouble(WaterPumpTargetVo::getUsrPowerYear).sum();
        response.setUsePowerYear((float) kwhYear);
        double kwhMon = validTaget.stream().mapToDouble(WaterPumpTargetVo::getUsrPowerMon).sum();
        response.setUsePowerMon((float) kwhMon);
        // Run durations take the longest single pump, not the sum: pumps with 30.5 and 12.0 month
        // hours give 30.5.
        Optional<WaterPumpTargetVo> waterPumpTargetVoOptional =
                validTaget.stream().max(Comparator.comparing(WaterPumpTargetVo::getRunDurationMon));
        double monRunTime = waterPumpTargetVoOptional.isPresent() ?
                waterPumpTargetVoOptional.map(WaterPumpTargetVo::getRunDurationMon).orElse(0d) : 0;
        response.setRunDurationMon(monRunTime);
        Optional<WaterPumpTargetVo> optionalWaterPumpTargetVo =
                validTaget.stream().max(Comparator.comparing(WaterPumpTargetVo::getRunDurationYear));
        double yearRunTime = optionalWaterPumpTargetVo.isPresent() ?
                optionalWaterPumpTargetVo.map(WaterPumpTargetVo::getRunDurationYear).orElse(0d) : 0;
        response.setRunDurationYear(yearRunTime);

        // Each month string yields its month number and the summed use of this station's pumps for
        // that key.
        List<String> monList = homePageService.getMonthList(0, 12, false);
        List<WaterLevelPowerYearVo> waterLevelPowerYearVoList = new ArrayList<>();
        monList.forEach(mon -> {
            WaterLevelPowerYearVo WPYearVo = new WaterLevelPowerYearVo();
            LocalDate localDate = LocalDate.parse(DateUtil.format(new Date(), mon), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            WPYearVo.setMon(localDate.getMonthValue());
            WPYearVo.setStrMon(mon);
            float usrPower = getUsrPowerByMon(mon, validTaget);
            WPYearVo.setUsePower(usrPower);
            waterLevelPowerYearVoList.add(WPYearVo);
        });
        response.setWaterLevelPowerYearVoList(waterLevelPowerYearVoList);
    }


    /**
     * @param value
     * @param vo
     * @Description: 供水区单位数据指标获取
     * @return: void
     */
    private void getUsrRain(List<StationEntity> value, WaterDetailsVo vo) {
        // Reference departments of the area's stations; pumps are matched on these ids.
        List<Long> deptList = value.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(deptList)) {
            return;
        }
        List<WaterPumpRealVo> list = (List<WaterPumpRealVo>) redisTemplate.opsForValue().get(loadwaterpump_real_key);
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        double installedCapacity = list.stream().filter(o -> deptList.contains(o.getDeptId())).mapToDouble(WaterPumpRealVo::getInstalledCapacity).sum();
        double activePower = list.stream().filter(o -> deptList.contains(o.getDeptId())).mapToDouble(WaterPumpRealVo::getActivePower).sum();
        // The station use rate is active power over installed capacity as a percentage, rounded
        // half-up to two decimals: 150 over 600 gives 25.00. It stays 0 when either sum is zero,
        // which also avoids division by zero.
        if (Math.abs(installedCapacity) > 0 && Math.abs(activePower) > 0) {
            vo.setStationUseRate(BigDecimal.valueOf(activePower / installedCapacity * 100).setScale(2, 4).doubleValue());
        }
        // The unit use rate is running pumps over all pumps in the area, where state 0 counts as
        // running. Example: 3 of 8 gives 37.50.
        int count = (int) list.stream().filter(o -> deptList.contains(o.getDeptId())).count();
        // 查看开机数
        int runCount = (int) list.stream().filter(o -> deptList.contains(o.getDeptId()) && 0 == (o.getState())).count();
        if (Math.abs(count) > 0 && Math.abs(runCount) > 0) {
            vo.setGroupUseRate(BigDecimal.valueOf(((double) runCount / count) * 100).setScale(2, 4).doubleValue());
        }
    }

    /**
     * @param station
     * @param vo
     * @Description: 泵站单位数据指标获取
     * @return: void
     */
    private void getStationWaterLevel(StationEntity station, WaterDetailsVo vo) {

        // Fills the front and rear levels from the first cached entry whose station code equals
        // this station's code. Any miss leaves the zeros set by waterDetails.
        if (StringUtil.isBlank(station.getCode())) {
            return;
        }
        List<WaterLevelVo> levelList = (List<WaterLevelVo>) redisTemplate.opsForValue().get(loadwater_level_key);
        if (CollectionUtil.isEmpty(levelList)) {
            return;
        }
        List<WaterLevelVo> list = levelList.stream().filter(o -> station.getCode().equals(o.getStationCode())).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        vo.setFrontWaterLevel(list.get(0).getFrontWaterLevel());
        vo.setBackWaterLevel(list.get(0).getRearWaterLevel());
    }

    /**
     * Variant for the station page. It takes the snapshot already read and returns 0 on any miss.
     */
    private double getStationWaterLevel(StationEntity station,
                                        List<WaterLevelVo> levelList,
                                        int flag) {
        if (CollectionUtil.isEmpty(levelList) || StringUtil.isBlank(station.getCode())) {
            return 0;
        }
        List<WaterLevelVo> list = levelList.stream().filter(o -> station.getCode().equals(o.getStationCode())).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(list)) {
            return 0;
        }
        if (flag == 0) {
            return list.get(0).getFrontWaterLevel();
        }
        return list.get(0).getRearWaterLevel();
    }

    /**
     * Returns the hour-keyed curve for the station, front for flag 0 and rear otherwise, or null
     * on any miss or an empty curve.
     */
    private Map<Integer, String> getMonWaterLevel(StationEntity station,
                                                  List<WaterLevelVo> levelList,
                                                  int flag) {
        if (CollectionUtil.isEmpty(levelList) || StringUtil.isBlank(station.getCode())) {
            return null;
        }
        List<WaterLevelVo> list = levelList.stream().filter(o -> station.getCode().equals(o.getStationCode())).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        Map<Integer, String> map;
        if (flag == 0) {
            map = list.get(0).getFrontCurveMap();
        } else {
            map = list.get(0).getRearCurveMap();
        }
        if (MapUtils.isEmpty(map)) {
            return null;
        }
        return map;
    }

    /**
     * Rebuilds the month grouping from all of the station's pumps on every call, then sums the
     * list for the one requested key. A key absent from every pump's map gives 0.
     */
    private float getUsrPowerByMon(String mon, List<WaterPumpTargetVo> validTaget) {
        List<Map<String, Float>> usrPowerList =
                validTaget.stream().map(WaterPumpTargetVo::getUsrYearMap).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(usrPowerList)) {
            return 0f;
        }

        Map<String, List<WaterMonDataVo>> map = getMonthMap(usrPowerList);

        if (MapUtils.isEmpty(map)) {
            return 0f;
        }

        List<WaterMonDataVo> list = map.get(mon);

        if (CollectionUtil.isEmpty(list)) {
            return 0f;
        }
        return (float) list.stream().mapToDouble(WaterMonDataVo::getUse).sum();
    }

    /**
     * @param deptId
     * @Description: 获取泵站数据
     * @return: java.util.List<com.galladex.hzims.operational.main.vo.WaterPumpVo>
     */
    @Override
    public List<WaterPumpVo> getPumpList(Long deptId) {
        // Null when there is no department, no station, no cached real-time data, or no pumps for
        // this station.
        if (ObjectUtil.isEmpty(deptId)) {
            return null;
        }
        StationEntity station = stationService.getStationByCodeOrRefDept(null, deptId);
        if (ObjectUtil.isEmpty(station)) {
            return null;
        }

        List<WaterPumpRealVo> realList =
                (List<WaterPumpRealVo>) redisTemplate.opsForValue().get(loadwaterpump_real_key);
        if (CollectionUtil.isEmpty(realList)) {
            return null;
        }
        List<WaterPumpRealVo> validRealList = realList.stream().filter(o -> null != station.getRefDept() &&
                station.getRefDept().equals(o.getDeptId())).collect(Collectors.toList());

        if (CollectionUtil.isEmpty(validRealList)) {
            return null;
        }

        // The target snapshot is optional: with no targets for the station, every pump is returned
        // with its real-time data only.
        List<WaterPumpTargetVo> targetList =
                (List<WaterPumpTargetVo>) redisTemplate.opsForValue().get(loadwaterpump_target_key);

        List<WaterPumpTargetVo> validTargetList = null;
        if (!CollectionUtil.isEmpty(targetList)) {
            validTargetList = targetList.stream().filter(o -> null != station.getRefDept() &&
                    station.getRefDept().equals(o.getDeptId())).collect(Collectors.toList());
        }

        List<WaterPumpVo> list = new ArrayList<>();
        for (WaterPumpRealVo real : validRealList) {
            WaterPumpVo waterPumpVo = new WaterPumpVo();
            waterPumpVo.setDeviceCode(real.getDeviceCode());
            waterPumpVo.setWaterPumpRealVo(real);
            if (CollectionUtil.isEmpty(validTargetList)) {
                list.add(waterPumpVo);
                continue;
            }
            // When the station has targets, each pump's target is looked up by device code in the
            // full snapshot. A pump with no target entry is then left out of the result.
            List<WaterPumpTargetVo> target = targetList.stream().filter(o -> real.getDeviceCode().equals(o.getDeviceCode())).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(target)) {
                continue;
            }
            waterPumpVo.setWaterPumpTargetVo(target.get(0));
            list.add(waterPumpVo);
        }

        // Sorted by device code as a string.
        return list.stream().sorted(Comparator.comparing(WaterPumpVo::getDeviceCode)).collect(Collectors.toList());
    }

    /**
     * Returns today and the 30 preceding days as yyyy-MM-dd strings, 31 in all. The string sort is
     * chronological because the format is fixed-width and year-first.
     */
    private List<String> getRecent30Day() {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        list.add(df.format(calendar.getTime()));
        for (int i = 0; i < 30; i++) {
            calendar.add(Calendar.DATE, -1);
            list.add(df.format(calendar.getTime()));
        }
        return list.stream().sorted(Comparator.comparing(String::valueOf)).collect(Collectors.toList());
    }

    /**
     * @param deptId
     * @Description: 获取闸门数据
     * @return: java.util.List<com.galladex.hzims.operational.main.vo.WaterGateVo>
     */
    @Override
    public List<WaterGateVo> getGateList(Long deptId) {
        return null;
    }

    private Map<Dept, List<StationEntity>> getAreaMap(Long deptId) {
        // 当前登录用户的权限范围
        R<List<Dept>> deptResult = sysClient.getDeptByCurrentUser();
        if (!deptResult.isSuccess() || ObjectUtil.isEmpty(deptResult.getData())) {
            return null;
        }
        // The selected department, or the lowest-category one when none is selected, determines
        // how the map is built.
        Dept title = getTitleDetp(deptResult.getData(), deptId);
        if (ObjectUtil.isEmpty(title)) {
            return null;
        }

        Integer type = title.getDeptCategory();

        if (ObjectUtil.isEmpty(type)) {
            return null;
        }

        Map<Dept, List<StationEntity>> map = new HashMap<>();

        // Categories 1 and 2 map each child area to its stations. Category 3 maps the selected
        // unit itself to its stations. Any other category gives null.
        switch (type) {
            case 1:
            case 2:
                areaMapHandle(deptResult.getData(), title.getId(), map);
                break;
            case 3:
                List<StationEntity> stationList = stationService
                        .getStationList(deptResult.getData(),
                                title.getId(), HomePageConstant.waterList,
                                HomePageConstant.HYDROPOWER_SERVETYPE);
                if (CollectionUtil.isEmpty(stationList)) {
                    return null;
                }
                map.put(title, stationList);
                break;
            default:
                return null;
        }

        return map;
    }

    /**
     * Child areas without stations are left out, so the map may end up with one entry or none.
     */
    private void areaMapHandle(List<Dept> deptList,
                               Long deptId,
                               Map<Dept, List<StationEntity>> map) {

        List<Dept> list = homePageService.getChildArea(deptList, deptId, new ArrayList<>());
        list.forEach(o -> {
            List<StationEntity> stationList = stationService
                    .getStationList(deptList,
                            o.getId(), HomePageConstant.waterList,
                            HomePageConstant.HYDROPOWER_SERVETYPE);
            if (CollectionUtil.isEmpty(stationList)) {
                return;
            }
            map.put(o, stationList);
        });
    }
}
