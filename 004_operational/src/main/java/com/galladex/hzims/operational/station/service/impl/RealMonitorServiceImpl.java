/*
 * Builds the real-time station monitoring view from point readings cached in Redis, in steps that
 * pass data to each other through Redis keys. realTimeData reads each station's point ids, fetches
 * their latest readings, sets stale values to "0" and writes a realId-to-value map and a
 * realId-to-attribute map. stationDataCount reads the value map and stores per-station active
 * power totals and per-department relay counts. centralizedMonitoring reads the attribute map,
 * joins it with configured attributes, alarm records, fault data and device states, and caches a
 * station list. getSendMessage filters that list by department, adds weather, water level and
 * power, and serializes it; a step whose input key is missing or empty returns without writing.
 */
package com.galladex.hzims.operational.station.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.equipment.vo.EmInfoExtendVo;
import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;
import com.galladex.hzims.fdp.vo.FdpFaultStatusVo;
import com.galladex.hzims.hzimsweather.response.weather.Daily;
import com.galladex.hzims.hzimsweather.response.weather.HeWeatherWeatherDailyResponse;
import com.galladex.hzims.hzimsweather.response.weather.HeWeatherWeatherNowResponse;
import com.galladex.hzims.hzimsweather.response.weather.Now;
import com.galladex.hzims.operational.alert.service.AbnormalAlarmService;
import com.galladex.hzims.operational.config.entity.StAlarmRecordEntity;
import com.galladex.hzims.operational.config.enume.ConfigStatus.ConfigStatusEnum;
import com.galladex.hzims.operational.config.service.StAlamRecordService;
import com.galladex.hzims.operational.config.service.StFocusPropertiesService;
import com.galladex.hzims.operational.config.vo.MessageParamVo;
import com.galladex.hzims.operational.config.vo.StationRealVo;
import com.galladex.hzims.operational.main.service.IMainSystemMonitoringService;
import com.galladex.hzims.operational.main.service.IWeatherService;
import com.galladex.hzims.operational.main.vo.JointRelayVo;
import com.galladex.hzims.operational.main.vo.WaterLevelVo;
import com.galladex.hzims.operational.maintenance.constants.HomePageConstant;
import com.galladex.hzims.operational.station.entity.StationAttributeEntity;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IRealMonitorService;
import com.galladex.hzims.operational.station.service.IStationAttrConfigService;
import com.galladex.hzims.operational.station.service.IStationAttributeService;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.operational.station.vo.RealAttributeVo;
import com.galladex.hzims.operational.station.vo.RealDeviceVo;
import com.galladex.hzims.operational.station.vo.RealStationVo;
import com.galladex.hzims.operational.station.vo.WeatherVo;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.constraints.NotNull;

import lombok.RequiredArgsConstructor;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.web.socket.TextMessage;

@Service
@RequiredArgsConstructor
public class RealMonitorServiceImpl implements IRealMonitorService {

    private static final Logger log = LoggerFactory.getLogger(RealMonitorServiceImpl.class);

    @NotNull
    private final IStationAttributeService attbtService;
    @NotNull
    private final StAlamRecordService alertService;
    @NotNull
    private final IStationService stationService;
    @NotNull
    private final IMainSystemMonitoringService maintenanceTaskService;
    @NotNull
    private final RedisTemplate redisTemplate;
    @NotNull
    private final IWeatherService weatherService;
    @NotNull
    private final IStationAttrConfigService stationAttrConfigService;
    @NotNull
    private final StFocusPropertiesService focusPropertiesService;
    /**
     * Same interface type as maintenanceTaskService; in the code shown both are used only to call
     * getEmInfoList.
     */
    private final IMainSystemMonitoringService systemMonitoringService;
    @NotNull
    private final AbnormalAlarmService abnormalAlarmService;
    @NotNull
    private final ISysClient sysClient;

    /**
     * Redis key of a List<StationRealVo>, each entry giving a station and the array of point ids
     * whose readings realTimeData fetches.
     */
    @Value("${hzims.operation.monitor.realId}")
    public String moniter_realId_key;

    /**
     * Redis key where centralizedMonitoring stores the assembled RealStationVo list and from which
     * getSendMessage reads it.
     */
    @Value("${hzims.operation.monitor.station}")
    public String moniter_station_key;

    /**
     * Redis key of the cached List<FdpFaultStatusVo> that accidentDetails matches against by
     * realId.
     */
    @Value("${hzims.equipment.fdp.redisData}")
    public String fdp_fault_data_key;

    /**
     * Redis key that receives the station-code to total active power map built by
     * getPowerConversionMap.
     */
    @Value("${hzims.operation.homePage.activePowerKey}")
    public String active_power_key;

    /**
     * Lower bound, exclusive, of the fault value range that turns a point YELLOW in
     * accidentDetails; the upper bound is less_than, also exclusive.
     */
    @Value("${hzims.equipment.fdp.greaterThan}")
    public Double greater_than;

    @Value("${hzims.equipment.fdp.lessThan}")
    public Double less_than;

    /**
     * Fault value at or above this turns a point ORANGE, but only when the YELLOW range check did
     * not match first.
     */
    @Value("${hzims.equipment.fdp.beEqualOrGreaterThan}")
    public Double be_equal_or_greater_than;

    /**
     * Redis key of a map from state category ("fault", "maintain", "overhaul", "run", "spare") to
     * lists of device codes, read by getDeviceParam.
     */
    @Value("${hzims.operation.region.deviceClassifyKey}")
    private String device_classify_key;

    /**
     * Redis key holding, as a JSON string, realId to the full reading map (value, time, realId and
     * any other fields such as "q").
     */
    @Value("${hzims.operation.realIdKeyGather}")
    public String real_id_key_gather_path;

    /**
     * Redis key holding, as a JSON string, realId to the value string only; stationDataCount reads
     * it.
     */
    @Value("${hzims.operation.realIdKey}")
    public String real_id_key_path;

    /**
     * Redis key that receives the per-department JointRelayVo counts.
     */
    @Value("${hzims.operation.homePage.jointRelayKey}")
    public String joint_relay_key;

    /**
     * Chunk size for both realTimeData and centralizedMonitoring; it also sets the latch count and
     * pool size, e.g. 12 stations give 3 chunks.
     */
    private static final Integer MAX_SEND = 5;

    private static final String loadwater_level_key = "hzims:operation:loadwater:level:key";

    /**
     * Raw reading keys are this prefix, then the station, a colon and the point id.
     */
    private static final String redis_real_prefix_key = "iot:real:data:";

    /**
     * Key in a device's point map whose value is the point id of that device's active power
     * reading.
     */
    private static final String SIGNAGE = "active_power";

    /**
     * 处理redis实时数据
     *
     * @param param
     */
    @Override
    public void realTimeData(String param) {
        Long beginTime = System.currentTimeMillis();
        List<EminfoAndEmParamVo> devices = systemMonitoringService.getEmInfoList();
        // Collects each device's joint_relay point id, or "" when it has none, so getCheckMap can
        // leave those points out of the staleness check.
        List<String> switchOnOff = devices.stream().map(o -> {
            Map<String, String> points = o.getPoint();
            if (CollectionUtil.isEmpty(points)) {
                return "";
            }
            String jointRelay = points.get("joint_relay");
            if (StringUtil.isBlank(jointRelay)) {
                return "";
            }
            return jointRelay;
        }).collect(Collectors.toList());

        //查询所有监测点
        List<StationRealVo> stationRealVos = (List<StationRealVo>) redisTemplate.opsForValue().get(moniter_realId_key);
        if (CollectionUtil.isEmpty(stationRealVos)) {
            return;
        }
        //计算需要要几个线程
        int limit = countStep(stationRealVos.size());
        // Slice n skips n*MAX_SEND stations and takes up to MAX_SEND, e.g. 12 stations give slices
        // of 5, 5 and 2; the ordered source keeps slices in index order despite parallel().
        List<List<StationRealVo>> list = Stream.iterate(0, n -> n + 1)
            .limit(limit)
                .parallel()
                .map(index -> {
                    return stationRealVos.stream().skip(index * MAX_SEND).limit(MAX_SEND).parallel().collect(Collectors.toList());
                }).collect(Collectors.toList());

        // Only one task is submitted below, and it walks all slices in order; the pool size
        // follows the slice count.
        ExecutorService pool = Executors.newFixedThreadPool(limit);

        // ConcurrentHashMap rejects null values, which is why a value is stored only when it is
        // non-null.
        Map<String,String> valueMap = new ConcurrentHashMap<>();
        Map<String, Map<String, String>> keyMap = new ConcurrentHashMap<>();

        // One count per slice; the single task counts down after finishing each slice, so await
        // returns once the last slice is done.
        CountDownLatch countDownLatch = new CountDownLatch(limit);

        pool.execute(() -> {
            list.forEach(stations -> {
                stations.forEach(stationReal -> {
                    String[] realIdArr = stationReal.getRealId();
                    // multiGet returns values in key order with null for missing keys, so index i
                    // of the result lines up with realIdArr[i].
                    List<String> realIds = Stream.of(realIdArr).map(id -> redis_real_prefix_key + stationReal.getStation() + ":" + id).collect(Collectors.toList());
                    if (CollectionUtil.isEmpty(realIds)) {
                        return;
                    }
                    List<Object> objects = redisTemplate.opsForValue().multiGet(realIds);

                    if (CollectionUtil.isEmpty(objects)) {
                        return;
                    }

                    for (int i = 0; i < objects.size(); i++) {
                        // Missing readings are logged and skipped, so those points appear in
                        // neither map.
                        if (ObjectUtil.isEmpty(objects.get(i))) {
                            log.error(realIds.get(i) + "is null");
                        } else {
                            // Each reading is a map with "v" and "t"; they are renamed to "value"
                            // and "time" and tagged with "realId", the shape setAttbtParam reads
                            // later.
                            Map<String, String> attribute = (Map<String, String>) objects.get(i);
                            attribute.put("realId", realIdArr[i]);
                            attribute.put("value", attribute.get("v"));
                            attribute.put("time", attribute.get("t"));
                            attribute.remove("v");
                            attribute.remove("t");
                            // May replace "value" with "0" for a stale reading before it is copied
                            // into valueMap, so both maps see the zeroed value.
                            getCheckMap(attribute,switchOnOff);
                            if (attribute.get("value") != null) {
                                valueMap.put(realIdArr[i], attribute.get("value"));
                            }
                            keyMap.put(realIdArr[i], attribute);
                        }
                    }
                });
                countDownLatch.countDown();
            });

        });

        // On interrupt the flag is restored and execution carries on, so the caches may be written
        // from partly filled maps.
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        // Without shutdown the pool's non-daemon thread would stay alive after each call.
        pool.shutdown();
        //写缓存
        redisTemplate.opsForValue().set(real_id_key_path,JSONObject.toJSONString(valueMap));
        redisTemplate.opsForValue().set(real_id_key_gather_path,JSONObject.toJSONString(keyMap));

        Long endTime = System.currentTimeMillis();
        Long time = endTime - beginTime;
        log.error("处理redis实时数据 耗时 ： {}", time);

    }

    /**
     * Mutates and returns the same map. It leaves it unchanged when "time" is empty, when the
     * realId is a joint_relay point, or when the time does not parse. Otherwise a reading older
     * than 600000 ms gets value "0": time 12:00:00 checked at 12:10:01 is 601000 ms old and is
     * zeroed, while exactly ten minutes is kept.
     */
    private Map<String, String> getCheckMap(Map<String, String> value,List<String> switchOnOff){
        try {
            String time = value.get("time");
            if (StringUtil.isEmpty(time)) {
                return value;
            }

            if (switchOnOff.contains(value.get("realId"))){
                return value;
            }

            // A new formatter per call, since SimpleDateFormat is not thread-safe; parsing uses
            // the JVM default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(time);

            //超过10分钟数据变为0
            if (System.currentTimeMillis() - date.getTime() > 10 * 60 * 1000) {
                value.put("value", "0");
            }
            return value;
        }catch (ParseException e){
            return value;
        }
    }

    /**
     * Ceiling division: 5 gives 1, 6 gives 2, 11 gives 3.
     */
    private static Integer countStep(Integer size) {
        return (size + MAX_SEND - 1) / MAX_SEND;
    }

    /**
     * 处理计算总有功和机组联动数量
     *
     * @param param
     */
    @Override
    public void stationDataCount(String param) {

        Object json = redisTemplate.opsForValue().get(real_id_key_path);
        if (ObjectUtil.isEmpty(json)) {
            return;
        }
        // Parses the realId-to-value JSON written by realTimeData.
        Map<String, String> map = JSONObject.parseObject(json.toString(),new TypeReference<Map<String, String>>() {});

        if (MapUtils.isEmpty(map)) {
            return;
        }

        //获取每个电站的总有功
        Map<String, Double> realPowerMap = getPowerConversionMap(map);
        if (MapUtils.isNotEmpty(realPowerMap)) {
            // Stored as an object through the template's serializer, not as a JSON string.
            redisTemplate.opsForValue().set(active_power_key, realPowerMap);
        }

        List<EminfoAndEmParamVo> devices = systemMonitoringService.getEmInfoList();
        if (CollectionUtil.isEmpty(devices)) {
            return;
        }
        // Groups devices by department; groupingBy throws if any device has a null createDept.
        Map<Long, List<EminfoAndEmParamVo>> deviceMap = devices.stream().collect(Collectors.groupingBy(EmInfoExtendVo::getCreateDept));
        Map<Long, JointRelayVo> data = new HashMap<>();

        deviceMap.entrySet().forEach(entry -> {
            JointRelayVo value = new JointRelayVo();

            // Current values of the department's joint_relay points; a point absent from the map
            // yields null, which counts toward unitSum but neither count. Example: "1", "0" and
            // null give unitSum 3, shutdown 1 and starting-up 1.
            List<String> relays = entry.getValue().stream().filter(o -> MapUtils.isNotEmpty(o.getPoint()) && !StringUtil.isEmpty(o.getPoint().get("joint_relay"))).map(relay -> map.get(relay.getPoint().get("joint_relay"))).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(relays)) {
                value.setUnitSum(0);
                value.setShutdownCount(0);
                value.setStartingUpCount(0);
            } else {
                value.setUnitSum(relays.size());
                // Exact string matches only, so a value such as "1.0" is counted in neither total.
                Optional<List<String>> off = Optional.ofNullable(relays.stream().filter(relay -> "0".equals(relay)).collect(Collectors.toList()));
                value.setShutdownCount(off.map(o -> o.size()).orElse(0));
                Optional<List<String>> on = Optional.ofNullable(relays.stream().filter(relay -> "1".equals(relay)).collect(Collectors.toList()));
                value.setStartingUpCount(on.map(o -> o.size()).orElse(0));
            }
            data.put(entry.getKey(), value);
        });
        //redis存储机组开停机数量
        redisTemplate.opsForValue().set(joint_relay_key, data);
    }

    /**
     * Sums each department's active power in kW and keys it by the code of its first station whose
     * refDept matches. Departments with no matching station are skipped, and null is returned when
     * there are no devices. A unit of MW is multiplied by 1000, KW is taken as is, a blank unit
     * counts as kW, and any other unit adds nothing. Example: 1.5 MW and 300 kW give 1800. A
     * non-numeric value throws NumberFormatException and aborts the whole computation.
     */
    public Map<String, Double> getPowerConversionMap(Map<String, String> realMap) {
        List<EminfoAndEmParamVo> emList = maintenanceTaskService.getEmInfoList();
        if (CollectionUtil.isEmpty(emList)) {
            return null;
        }
        List<StationEntity> list = stationService.getStationByRefDept(emList.stream().map(EmInfoExtendVo::getCreateDept).collect(Collectors.toList()));
        Map<String, String> unitMap = attbtService.getPointUnit();
        Map<Long, List<EminfoAndEmParamVo>> deviceMap = emList.stream().collect(Collectors.groupingBy(EmInfoExtendVo::getCreateDept));
        Map<String, Double> result = new HashMap<>();
        deviceMap.forEach((key, value) -> {
            double power = 0;
            List<StationEntity> station = list.stream().filter(o1 -> ObjectUtil.isNotEmpty(o1.getRefDept()) && key.equals(o1.getRefDept())).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(station)) {
                return;
            }

            for (EminfoAndEmParamVo item : value) {
                Map<String, String> pointMap = item.getPoint();
                if (MapUtils.isEmpty(pointMap)) {
                    continue;
                }
                String realId = pointMap.get(SIGNAGE);
                // Only points present in the realId-to-value map count; stale readings already set
                // to "0" add zero.
                if (StringUtil.isBlank(realId) || !realMap.containsKey(realId)) {
                    continue;
                }
                // Units are looked up by device id plus "-P".
                String unit = unitMap.get(item.getId() + "-P");
                if (StringUtil.isNotBlank(unit)) {
                    switch (unit.toUpperCase()) {
                        case "MW":
                            power += Double.parseDouble(realMap.get(realId)) * 1000;
                            break;
                        case "KW":
                            power += Double.parseDouble(realMap.get(realId));
                            break;
                        default:
                            break;
                    }
                } else {
                    power += Double.parseDouble(realMap.get(realId));
                }
            }
            result.put(station.get(0).getCode(), power);
        });
        return result;
    }

    /**
     * 统一集控监测
     *
     * @param param
     */
    @Override
    public void centralizedMonitoring(String param) {
        // Each step logs its elapsed time and then resets beginTime for the next step.
        Long beginTime = System.currentTimeMillis();
        Thread thread = Thread.currentThread();
        Object json = redisTemplate.opsForValue().get(real_id_key_gather_path);
        if (ObjectUtil.isEmpty(json)) {
            return;
        }
        // Parses the realId-to-attribute JSON written by realTimeData.
        Map<String, Map<String, String>> map = JSONObject.parseObject(json.toString(),new TypeReference<Map<String, Map<String, String>>>() {});
        if (MapUtils.isEmpty(map)) {
            return;
        }
        log.info(thread.getName() + "步骤1获取检测点数据耗时 ： {}", System.currentTimeMillis() - beginTime);
        beginTime = System.currentTimeMillis();

        //获取监控配置监测点
        List<StationAttributeEntity> list = attbtService.list(new LambdaQueryWrapper<StationAttributeEntity>() {{
            // Only undeleted attributes are kept, in ascending sort order, which groupingBy keeps
            // within each station's list.
            eq(StationAttributeEntity::getIsDeleted, "0");
            orderByAsc(StationAttributeEntity::getSort);
        }});

        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        log.info(thread.getName() + "步骤2获取监控配置监测点 耗时 ： {}", System.currentTimeMillis() - beginTime);
        beginTime = System.currentTimeMillis();
        //获取告警记录
        List<StAlarmRecordEntity> alertList = alertService.list(new LambdaQueryWrapper<StAlarmRecordEntity>() {{
            // Newest first, so get(0) on the filtered lists in signalyRemote picks the latest
            // record.
            orderByDesc(StAlarmRecordEntity::getCreateTime);
        }});
        log.info(thread.getName() + "步骤3获取告警记录 耗时 ： {}", System.currentTimeMillis() - beginTime);
        beginTime = System.currentTimeMillis();
        //获取数据中断告警
        List<String> alarmList = abnormalAlarmService.getAbnormalAlarmList();
        log.info(thread.getName() + "步骤4获取数据中断告警记录 耗时 ： {}", System.currentTimeMillis() - beginTime);
        beginTime = System.currentTimeMillis();
        //获取故障记录
        List<FdpFaultStatusVo> faultList = getFdpFaultAll();
        log.info(thread.getName() + "步骤5获取故障记录 耗时 ： {}", System.currentTimeMillis() - beginTime);
        beginTime = System.currentTimeMillis();
        // May be null; getDeviceParam then returns early and leaves device states unset.
        Map<String, List<String>> deviceClassifyMap = (Map<String, List<String>>) redisTemplate.opsForValue().get(device_classify_key);
        log.info(thread.getName() + "步骤6获取设备分类 耗时 ： {}", System.currentTimeMillis() - beginTime);
        beginTime = System.currentTimeMillis();
        List<EminfoAndEmParamVo> emList = maintenanceTaskService.getEmInfoList();
        log.info(thread.getName() + "步骤7获取设备信息 耗时 ： {}", System.currentTimeMillis() - beginTime);
        beginTime = System.currentTimeMillis();
        // The stationId grouping key is used below both as the station code and for
        // getStationByInCode.
        Map<String, List<StationAttributeEntity>> stationAttbtMap = list.stream().collect(Collectors.groupingBy(StationAttributeEntity::getStationId));
        //获取站点列表
        List<StationEntity> stationEntityList = stationService.getStationByInCode(stationAttbtMap.keySet().stream().collect(Collectors.toList()));
        log.info(thread.getName() + "步骤8站点列表 耗时 ： {}", System.currentTimeMillis() - beginTime);
        beginTime = System.currentTimeMillis();
        List<String> hideList = stationAttrConfigService.getHideList();
        // Splits stations into maps of at most MAX_SEND; the list is non-empty here, so at least
        // one chunk exists and the pool size is positive.
        List<Map<String, List<StationAttributeEntity>>> handleList = mapChunk(stationAttbtMap, MAX_SEND);
        log.info(thread.getName() + "步骤9监测点数据切割 耗时 ： {}", System.currentTimeMillis() - beginTime);
        beginTime = System.currentTimeMillis();
        //开启线程池
        ExecutorService pool = Executors.newFixedThreadPool(handleList.size());
        // One count per chunk, counted down by the single submitted task after it finishes each
        // chunk.
        CountDownLatch countDownLatch = new CountDownLatch(handleList.size());
        log.info(thread.getName() + "步骤10创建线程 耗时 ： {}", System.currentTimeMillis() - beginTime);
        beginTime = System.currentTimeMillis();
        //结果集
        R<List<Dept>> deptAll = sysClient.getDeptList();
        // A concurrent list, because it is filled on the pool thread and read by this thread after
        // the latch.
        List<RealStationVo> stationList = new CopyOnWriteArrayList<>();
        pool.execute(() -> {
            for (Map<String, List<StationAttributeEntity>> item : handleList) {
                item.forEach((key, value) -> {

                    RealStationVo station = new RealStationVo();
                    //站点code
                    station.setStationCode(key);
                    //数据中断状态
                    setStationStatus(alarmList, station, key);
                    //填充station参数
                    stationParam(stationEntityList, station, deptAll.getData());
                    //设备数据
                    Map<String, List<StationAttributeEntity>> deviceAttbtMap = value.stream().filter(o -> !hideList.contains(o.getEmName()))
                            .collect(Collectors.groupingBy(StationAttributeEntity::getEmName));
                    List<RealDeviceVo> deviceList = new ArrayList<>();
                    deviceAttbtMap.forEach((device, attbt) -> {
                        RealDeviceVo deviceVo = new RealDeviceVo();
                        deviceVo.setDeviceName(device);
                        deviceVo.setDeviceCode(attbt.get(0).getEmCode());
                        handleDevice(attbt, map, deviceVo, alertList, faultList);
                        deviceList.add(deviceVo);
                    });
                    //获取设备字段
                    getDeviceParam(emList, deviceClassifyMap, deviceList);
                    station.setDeviceList(deviceList.stream().sorted(Comparator.comparing(RealDeviceVo::getDeviceName)).collect(Collectors.toList()));
                    stationList.add(station);
                });
                countDownLatch.countDown();
            }
        });
        // execute returns at once, so this time covers only the task submission; the processing
        // time shows up in step 12.
        log.info(thread.getName() + "步骤11线程数据处理 耗时 ： {}", System.currentTimeMillis() - beginTime);
        beginTime = System.currentTimeMillis();
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        pool.shutdown();
        log.info(thread.getName() + "步骤12所有线程完成 耗时 ： {}", System.currentTimeMillis() - beginTime);
        // Stored as an object list, which getSendMessage reads back.
        redisTemplate.opsForValue().set(moniter_station_key,stationList);
    }

    private void setStationStatus(List<String> alarmList, RealStationVo station, String key) {
        // Status is 1 when the station code is in the interruption alarm list, otherwise 0.
        station.setStatus(0);
        if (alarmList.contains(key)) {
            station.setStatus(1);
        }
    }

    /**
     * Splits the map into maps of at most chunkNum entries in key iteration order; i counts
     * entries in the current chunk and restarts at 1 after each full chunk. Example: 12 keys with
     * chunkNum 5 give 5, 5 and 2. An empty map gives an empty list, and a null map or non-positive
     * chunkNum gives a one-element list holding the map as is.
     */
    private <K, V> List<Map<K, V>> mapChunk(Map<K, V> chunkMap, int chunkNum) {
        if (null != chunkMap && chunkNum > 0) {
            Set<K> keySet = chunkMap.keySet();
            Iterator<K> iterator = keySet.iterator();
            int i = 1;
            List<Map<K, V>> total = new ArrayList<>();
            Map<K, V> tem = new HashMap<>();
            while (iterator.hasNext()) {
                K next = iterator.next();
                tem.put(next, chunkMap.get(next));
                if (i == chunkNum) {
                    total.add(tem);
                    tem = new HashMap<>();
                    i = 0;
                }
                i++;
            }
            if (!CollectionUtil.isEmpty(tem)) {
                total.add(tem);
            }
            return total;
        } else {
            List<Map<K, V>> list = new ArrayList<>();
            list.add(chunkMap);
            return list;
        }
    }

    /**
     * Returns an empty list when nothing is cached; otherwise the cached object is cast without a
     * check.
     */
    private List<FdpFaultStatusVo> getFdpFaultAll() {
        Object json = redisTemplate.opsForValue().get(fdp_fault_data_key);
        if (ObjectUtil.isEmpty(json)) {
            return new ArrayList<>();
        }
        return (List<FdpFaultStatusVo>) json;
    }

    /**
     * 获取处理后的设备
     *
     * @param list
     * @param map
     * @param device
     * @param alertList
     * @param faultList
     */
    private void handleDevice(List<StationAttributeEntity> list, Map<String, Map<String, String>> map,
                              RealDeviceVo device, List<StAlarmRecordEntity> alertList, List<FdpFaultStatusVo> faultList) {
        // Returns early and leaves the device's attbtList unset when it has no attributes or there
        // are no readings.
        if (CollectionUtil.isEmpty(list) || MapUtils.isEmpty(map)) {
            return;
        }
        List<RealAttributeVo> attbtList = new ArrayList<>();
        list.forEach(item -> {
            RealAttributeVo realAttributeVo = new RealAttributeVo();
            Map<String, String> real = map.get(item.getMonitorId());
            // A configured point with no live reading gets a placeholder with quality -1, status 0
            // and value "0".
            if (MapUtils.isEmpty(real)) {
                realAttributeVo.setName(item.getAttributes());
                realAttributeVo.setType(item.getAttributeType());
                realAttributeVo.setRealId(item.getMonitorId());
                realAttributeVo.setQuality(-1);
                realAttributeVo.setStatus(0);
                realAttributeVo.setValue("0");
                realAttributeVo.setUnit(item.getUnit());
                attbtList.add(realAttributeVo);
                return;
            }
            realAttributeVo = handleAttbt(item, real, alertList, faultList);
            if (ObjectUtil.isEmpty(realAttributeVo)) {
                return;
            }
            attbtList.add(realAttributeVo);
        });
        device.setAttbtList(attbtList);
        return;
    }

    /**
     * 获取设备field字段
     *
     * @param emList
     * @param deviceClassifyMap
     * @param deviceList
     */
    private void getDeviceParam(List<EminfoAndEmParamVo> emList, Map<String, List<String>> deviceClassifyMap, List<RealDeviceVo> deviceList) {
        // Leaves device states untouched when any input is empty.
        if (CollectionUtil.isEmpty(emList) || CollectionUtil.isEmpty(deviceList) || MapUtils.isEmpty(deviceClassifyMap)) {
            return;
        }

        List<String> faultList = deviceClassifyMap.get("fault");
        List<String> maintaintList = deviceClassifyMap.get("maintain");
        List<String> overhaultList = deviceClassifyMap.get("overhaul");
        List<String> runtList = deviceClassifyMap.get("run");
        List<String> sparetList = deviceClassifyMap.get("spare");

        deviceList.forEach(device -> {
            if (StringUtil.isBlank(device.getDeviceCode())) {
                device.setState(-1);
                return;
            }

            // deviceCode holds the attribute's emCode, which is matched against the device id as a
            // string; the matched device's emCode is then looked up in the category lists.
            List<EminfoAndEmParamVo> list = emList.stream().filter(o -> null != o.getId() && o.getId().toString().equals(device.getDeviceCode())).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(list)) {
                device.setState(-1);
                return;
            }
            String deviceCode = list.get(0).getEmCode();

            if (StringUtil.isBlank(deviceCode)) {
                device.setState(-1);
                return;
            }

            //故障
            if (CollectionUtil.isNotEmpty(faultList) && faultList.contains(deviceCode)) {
                device.setState(4);
            }
            //检修
            else if (CollectionUtil.isNotEmpty(maintaintList) && maintaintList.contains(deviceCode)) {
                device.setState(3);
            }
            //备用
            else if (CollectionUtil.isNotEmpty(sparetList) && sparetList.contains(deviceCode)) {
                device.setState(2);
            }
            //正常
            else if (CollectionUtil.isNotEmpty(runtList) && runtList.contains(deviceCode)) {
                device.setState(1);
            }
            //退出运用
            else if (CollectionUtil.isNotEmpty(overhaultList) && overhaultList.contains(deviceCode)) {
                device.setState(0);
            } else {
                device.setState(-1);
            }
        });
    }

    /**
     * 处理测点数据
     *
     * @param item
     * @param real
     */
    private RealAttributeVo handleAttbt(StationAttributeEntity item, Map<String, String> real, List<StAlarmRecordEntity> alertList, List<FdpFaultStatusVo> faultList) {

        // Live fields are filled first, then realId, name, unit and type are set from the
        // configuration. The status starts NORMAL, becomes GRAY when there is neither a quality
        // nor a time, and may then be changed by the type check and lastly by accidentDetails,
        // whose YELLOW or ORANGE therefore wins.
        RealAttributeVo attest = new RealAttributeVo();
        setAttbtParam(attest, real);
        attest.setRealId(item.getMonitorId());
        attest.setName(item.getAttributes());
        attest.setUnit(item.getUnit());
        attest.setType(item.getAttributeType());
        // "-" marks a missing value, which signalyRemote and accidentDetails both skip.
        String value = Optional.ofNullable(attest.getValue()).orElse("-");
        attest.setStatus(ConfigStatusEnum.NORMAL.getStatus());
        int quality = Optional.ofNullable(attest.getQuality()).orElse(-1);
        String time = Optional.ofNullable(attest.getTime()).orElse(null);
        //无数据
        if (-1 == quality && StringUtil.isBlank(time)) {
            attest.setStatus(ConfigStatusEnum.GRAY.getStatus());
        }
        //遥信
        int type = Optional.ofNullable(item.getAttributeType()).orElse(0);
        switch (type) {
            case 1:
                // For a type 1 point, value "1" with quality 0 turns the point RED.
                if ("1".equals(value) && 0 == quality) {
                    attest.setStatus(ConfigStatusEnum.RED.getStatus());
                }
                break;
            //遥测
            case 2:
                signalyRemote(item, attest, quality, value, alertList);
                break;
            default:
                break;
        }

        accidentDetails(attest, faultList, value);

        return attest;
    }

    /**
     * Copies "q", "realId", "value" and "time" into the VO and ignores other keys. Blank values
     * are skipped, so those fields stay null, and a non-integer "q" throws NumberFormatException.
     */
    private void setAttbtParam(RealAttributeVo attest, Map<String, String> real) {
        if (CollectionUtil.isEmpty(real)) {
            return;
        }

        real.forEach((key, value) -> {
            if (StringUtil.isBlank(value)) {
                return;
            }
            switch (key) {
                case "q":
                    attest.setQuality(Integer.parseInt(value));
                    break;
                case "realId":
                    attest.setRealId(value);
                    break;
                case "value":
                    attest.setValue(Optional.ofNullable(value).orElse("-"));
                    break;
                case "time":
                    attest.setTime(value);
                    break;
                default:
                    break;
            }
        });
    }

    private void signalyRemote(StationAttributeEntity item, RealAttributeVo attest, int quality, String strValue, List<StAlarmRecordEntity> alertList) {
        // Acts only when all four limits are set, the quality is exactly 0 and a value is present;
        // the value must parse as a double.
        if (null == item.getUpUpLimit() || null == item.getDownDownLimit() || null == item.getUpLimit() || null == item.getDownLimit()) {
            return;
        }
        if (-1 == quality) {
            return;
        }
        if (quality != 0) {
            return;
        }
        if ("-".equals(strValue)) {
            return;
        }
        double upup = item.getUpUpLimit();
        double lwlw = item.getDownDownLimit();
        double up = item.getUpLimit();
        double lw = item.getDownLimit();
        // Status 1 records of this station and point go to handleList and status 0 records to
        // recordList, both newest first.
        List<StAlarmRecordEntity> handleList = alertList.stream().filter(o -> o.getStationId().equals(item.getStationId()) && o.getRealId().equals(attest.getRealId()) && o.getStatus() == 1).collect(Collectors.toList());
        List<StAlarmRecordEntity> recordList = alertList.stream().filter(o -> o.getStationId().equals(item.getStationId()) && o.getRealId().equals(attest.getRealId()) && o.getStatus() == 0).collect(Collectors.toList());

        long past = 0;
        double value = Double.parseDouble(strValue);
        //超上超
        if (value > upup || value < lwlw) {
            if (CollectionUtil.isNotEmpty(handleList)) {
                past = System.currentTimeMillis() - handleList.get(0).getProcessTime().getTime();
            }
            //插入告警
            boolean isOverrun = (CollectionUtil.isEmpty(handleList) && CollectionUtil.isEmpty(recordList)) || ((past / 1000 / 60) > 30 && CollectionUtil.isEmpty(recordList));
            if (isOverrun) {
                Long alertId = alertService.insertAlert(item.getStationId(), item.getMonitorId());
                attest.setId(alertId);
                attest.setStatus(ConfigStatusEnum.YELLOW.getStatus());
            }
            //获取告警id
            else if (CollectionUtil.isNotEmpty(recordList)) {
                // recordList holds only status 0 records, so the status becomes HAND_DELAY_STATUS
                // when the record has no processTime and is otherwise left as set.
                StAlarmRecordEntity record = recordList.get(0);
                attest.setId(record.getId());
                if (null != record.getProcessTime() && 1 == record.getStatus()) {
                    attest.setStatus(ConfigStatusEnum.NORMAL.getStatus());
                } else if (null == record.getProcessTime() && 0 == record.getStatus()) {
                    attest.setStatus(ConfigStatusEnum.HAND_DELAY_STATUS.getStatus());
                }
            }
        }
        //越上限
        else if ((value > up && value < upup) || (value < lw && value > lwlw)) {
            if (CollectionUtil.isNotEmpty(handleList)) {
                past = System.currentTimeMillis() - handleList.get(0).getProcessTime().getTime();
            }
            //插入告警
            boolean exist = (CollectionUtil.isEmpty(handleList) && CollectionUtil.isEmpty(recordList)) || ((past / 1000 / 60) > 30 && CollectionUtil.isEmpty(recordList));
            if (exist) {
                Long alertId = alertService.insertAlert(item.getStationId(), item.getMonitorId());
                attest.setId(alertId);
                attest.setStatus(ConfigStatusEnum.YELLOW.getStatus());
            }
            //获取告警id
            else if (CollectionUtil.isNotEmpty(recordList)) {
                StAlarmRecordEntity record = recordList.get(0);
                // The latest status 0 record's id is reported either way; with a createTime the
                // point is RED, otherwise NORMAL.
                if (recordList.get(0).getStatus() == 0 && recordList.get(0).getCreateTime() != null) {
                    attest.setId(record.getId());
                    attest.setStatus(ConfigStatusEnum.RED.getStatus());
                } else {
                    attest.setId(recordList.get(0).getId());
                    attest.setStatus(ConfigStatusEnum.NORMAL.getStatus());
                }
            }
        }
    }

    /**
     * Uses the first cached fault whose realId matches. A value strictly between greater_than and
     * less_than sets YELLOW, else one at or above be_equal_or_greater_than sets ORANGE, else the
     * status stays. The fault rate and ids are attached whenever a fault matches, but the check is
     * skipped when the point has no live value.
     */
    private void accidentDetails(RealAttributeVo attest, List<FdpFaultStatusVo> faultList, String value) {
        if (CollectionUtil.isEmpty(faultList) || "-".equals(value)) {
            return;
        }
        List<FdpFaultStatusVo> fault = faultList.stream().filter(o -> o.getRealId().equals(attest.getRealId())).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(fault)) {
            return;
        }
        FdpFaultStatusVo fdpFaultStatusVo = fault.get(0);
        if (fdpFaultStatusVo.getValue() > greater_than && fdpFaultStatusVo.getValue() < less_than) {
            attest.setStatus(ConfigStatusEnum.YELLOW.getStatus());
        } else if (fdpFaultStatusVo.getValue() >= be_equal_or_greater_than) {
            attest.setStatus(ConfigStatusEnum.ORANGE.getStatus());
        }
        attest.setFdpRate(fdpFaultStatusVo.getValue());
        attest.setFdpFaultId(fdpFaultStatusVo.getFaultId());
        attest.setFdpMonitorId(fdpFaultStatusVo.getMonitorId());
    }



    /**
     * 发送数据
     *
     * @param message
     * @return
     */
    @Override
    public TextMessage getSendMessage(MessageParamVo message) {
        // Returns null when the message or its department ids are empty, nothing is cached, or no
        // cached station belongs to those departments.
        Long beginTime = System.currentTimeMillis();
        Thread thread = Thread.currentThread();
        if (ObjectUtil.isEmpty(message) || CollectionUtil.isEmpty(message.getDeptIds())) {
            return null;
        }

        List<RealStationVo> realStationVoList = (List<RealStationVo>) redisTemplate.opsForValue().get(moniter_station_key);
        if (CollectionUtil.isEmpty(realStationVoList)) {
            return null;
        }
        log.info(thread.getName() + "步骤1获取所有监控缓存数据 耗时 ： {}", System.currentTimeMillis() - beginTime);
        beginTime = System.currentTimeMillis();
        // Filters by the stationDeptId that stationParam set, so stations without a matching
        // StationEntity carry a null department and are left out unless the ids contain null.
        List<RealStationVo> validList = realStationVoList.stream().filter(o -> message.getDeptIds().contains(o.getStationDeptId())).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(validList)) {
            return null;
        }
        List<String> codes = validList.stream().map(RealStationVo::getStationCode).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(codes)) {
            return null;
        }
        //获取天气数据
        Map<String, HeWeatherWeatherNowResponse> nowWeather = weatherService.getNowWeather(codes);
        Map<String, HeWeatherWeatherDailyResponse> weekWeather = weatherService.getWeekWeather(codes);
        log.info(thread.getName() + "步骤2获取天气 耗时 ： {}", System.currentTimeMillis() - beginTime);
        beginTime = System.currentTimeMillis();
        //获取水位数据
        List<WaterLevelVo> levelList = (List<WaterLevelVo>) redisTemplate.opsForValue().get(loadwater_level_key);
        log.info(thread.getName() + "步骤3获取水位数据 耗时 ： {}", System.currentTimeMillis() - beginTime);
        beginTime = System.currentTimeMillis();
        // Changes only the deserialized copies; the cached list in Redis is not rewritten.
        validList.forEach(item -> {
            //天气
            weather(nowWeather, weekWeather, item);
            //水位
            waterLevel(levelList, item);
            //总有功
            activePower(item);
        });
        log.info(thread.getName() + "步骤4站点数据处理 耗时 ： {}", System.currentTimeMillis() - beginTime);
        // The stations are sorted by their department sort value and sent as JSON in a WebSocket
        // text frame.
        return new TextMessage(JSONObject.toJSONString(validList.stream().sorted(Comparator.comparing(RealStationVo::getSort)).collect(Collectors.toList())));
    }

    /**
     * 填充实时监测station参数
     *
     * @param stationEntityList
     * @param item
     * @param deptAll
     */
    private void stationParam(List<StationEntity> stationEntityList, RealStationVo item, List<Dept> deptAll) {
        // Copies fields from the first station whose code matches and takes the sort value from
        // the department whose id equals that station's refDept. Without a match the fields stay
        // null.
        if (CollectionUtil.isEmpty(stationEntityList)) {
            return;
        }
        List<StationEntity> filterList = stationEntityList.stream().filter(o -> item.getStationCode().equals(o.getCode())).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(filterList)) {
            return;
        }
        StationEntity station = filterList.get(0);
        if (ObjectUtil.isEmpty(station)) {
            return;
        }
        item.setStationName(station.getName());
        item.setWaterLevelMax(station.getLimitWaterLevel());
        item.setServerType(station.getServeType());
        item.setStationDeptId(station.getRefDept());


        if (CollectionUtil.isEmpty(deptAll)) {
            return;
        }
        List<Dept> list = deptAll.stream().filter(o -> station.getRefDept().equals(o.getId())).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        item.setSort(list.get(0).getSort());
    }

    /**
     * Current icon, temperature, text and precipitation come from the now response; the min and
     * max come from the daily entry with the smallest fxDate. A WeatherVo, possibly empty, is
     * always set on the station.
     */
    private void weather(Map<String, HeWeatherWeatherNowResponse> nowWeather, Map<String, HeWeatherWeatherDailyResponse> weekWeather, RealStationVo station) {
        WeatherVo weather = new WeatherVo();
        if (MapUtils.isNotEmpty(nowWeather) && nowWeather.containsKey(station.getStationCode())) {
            HeWeatherWeatherNowResponse nowData = nowWeather.get(station.getStationCode());
            Now now = nowData.getNow();
            if (ObjectUtil.isNotEmpty(now)) {
                weather.setIcon(now.getIcon());
                weather.setTemp(now.getTemp());
                weather.setText(now.getText());
                station.setPrecipitation(now.getPrecip());
            }
        }
        if (MapUtils.isNotEmpty(weekWeather) && weekWeather.containsKey(station.getStationCode())) {
            HeWeatherWeatherDailyResponse weekData = weekWeather.get(station.getStationCode());
            List<Daily> dailyList = weekData.getDaily();
            if (CollectionUtil.isNotEmpty(dailyList)) {
                Daily daily = dailyList.stream().sorted(Comparator.comparing(Daily::getFxDate)).collect(Collectors.toList()).get(0);
                weather.setTempMin(daily.getTempMin());
                weather.setTempMax(daily.getTempMax());
            }
        }
        station.setNowWater(weather);
    }

    private void waterLevel(List<WaterLevelVo> list, RealStationVo station) {
        // Defaults to 0.0, then takes the front water level of the first entry whose station code
        // matches.
        station.setWaterLevel(0.0d);
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        List<Double> levelList = list.stream().filter(o -> station.getStationCode().equals(o.getStationCode())).map(WaterLevelVo::getFrontWaterLevel).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(levelList)) {
            return;
        }
        station.setWaterLevel(levelList.get(0));
    }

    private void activePower(RealStationVo station) {
        // Resets the total, then for each device sums the values of attributes named in
        // HomePageConstant.powerList whose value is neither blank nor "-".
        station.setPowerSum(0d);
        if (CollectionUtil.isEmpty(station.getDeviceList())) {
            return;
        }
        double powerSum = 0;
        for (RealDeviceVo item : station.getDeviceList()) {

            List<RealAttributeVo> attributeVoList = item.getAttbtList();
            if (CollectionUtil.isEmpty(attributeVoList)) {
                continue;
            }
            List<RealAttributeVo> powerList = attributeVoList.stream().filter(o -> StringUtils.isNoneBlank(o.getValue()) && !"-".equals(o.getValue()) && HomePageConstant.powerList.contains(o.getName())).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(powerList)) {
                continue;
            }
            // Each device's sum is rounded half-up to 2 decimals before it is added, e.g. device
            // sums 10.125 and 5.5 give 10.13 + 5.5 = 15.63.
            powerSum += BigDecimal.valueOf(powerList.stream()
                    .mapToDouble(m -> Double.parseDouble(m.getValue()))
                    .sum())
                    .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        station.setPowerSum(powerSum);
    }

}
