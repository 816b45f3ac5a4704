/*
 * Builds the data behind a mobile home page for hydropower stations: per-station cards, station
 * lists grouped by area, and per-shift duty statistics. appStation combines the current user's
 * departments, unit records, a Redis-cached key-indicator snapshot for alerts, a Redis real-time
 * value map and the weather service. Unit rows for it come from getEmShowList, which delegates to
 * getActiveList or getEmShowVos. appStationList reads two Redis-cached lists once and aggregates
 * them per station through small helpers. getDutyData runs five lookups per duty record on a
 * five-thread pool joined by a CountDownLatch, and each lookup fills its own fields of a shared
 * AppDutyVo before the completion rate is computed from them.
 */
package com.galladex.hzims.operational.main.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.galladex.hzims.equipment.entity.PlanGenerationEntity;
import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;
import com.galladex.hzims.hzimsweather.response.weather.Daily;
import com.galladex.hzims.hzimsweather.response.weather.HeWeatherWeatherDailyResponse;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.operational.defect.constants.TreatMethodConstant;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.service.IOperPhenomenonService;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.duty.vo.DutyMainInfoVo;
import com.galladex.hzims.operational.main.service.IAppHomeService;
import com.galladex.hzims.operational.main.service.IMainSystemMonitoringService;
import com.galladex.hzims.operational.main.service.ISideHustleService;
import com.galladex.hzims.operational.main.service.IWeatherService;
import com.galladex.hzims.operational.main.vo.AppAreaStationVo;
import com.galladex.hzims.operational.main.vo.AppDutyVo;
import com.galladex.hzims.operational.main.vo.AppStationListVo;
import com.galladex.hzims.operational.main.vo.AppStationVo;
import com.galladex.hzims.operational.main.vo.EmShowVo;
import com.galladex.hzims.operational.main.vo.HydropowerUnitRealVo;
import com.galladex.hzims.operational.main.vo.HydropowerUnitTargetVo;
import com.galladex.hzims.operational.main.vo.KeyIndicatorsVo;
import com.galladex.hzims.operational.main.vo.PowerStationTotalVo;
import com.galladex.hzims.operational.maintenance.constants.HomePageConstant;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationAttributeService;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzinfo.datasearch.soe.domian.SoeData;
import com.galladex.hzinfo.inspect.task.feign.IInspectTaskReportClient;
import com.galladex.hzinfo.inspect.task.vo.DutyInspectTaskVO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.apache.commons.collections4.MapUtils;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class AppHomeServiceImpl implements IAppHomeService {

    private final IMainSystemMonitoringService mainService;

    private final IImsDutyMainService dutyMainService;

    private final ISideHustleService sideHustleService;

    private final IStationService stationService;

    private final IStationAttributeService attributeService;

    private final IOperPhenomenonService phenomenonService;

    private final IOperAccessTaskService accessTaskService;

    private final IOperMaintenanceTaskService maintenanceTaskService;

    private final IInspectTaskReportClient inspectTaskReportClient;

    private final ISysClient sysClient;

    private final IWeatherService weatherService;

    private final RedisTemplate redisTemplate;

    /**
     * Serves as both the thread count and the latch count in getDutyData. It must equal the number
     * of pool.execute calls there, which is five, because await only returns once the count
     * reaches zero.
     */
    private static final int POOL_QUANTITY = 5;


    /**
     * 实时数据 redis key
     */
    @Value("${hzims.operation.realIdKey}")
    public String real_id_key;

    /**
     * 运行汇总数据load key
     */
    private static final String LOAD_HYDROPOWER_UNIT_REAL_KEY = "hzims:operation:loadhydropowerunit:real:key";

    /**
     * 指标完成情况 load key
     */
    private static final String LOAD_HYDROPOWER_UNIT_TARGET_KEY = "hzims:operation:loadhydropowerunit:target:key";

    /**
     * 关键指标总览相关
     */
    private static final String KEY_INDICATORS_INFO = "hzims:operation:key:indicators:info";

    /**
     * Returns null rather than an empty list when the department, unit or station lookups yield
     * nothing. Otherwise it returns one card per station that has a refDept, holding days since
     * commissioning, weather, alerts, unit rows, summed capacity and load, and a usage rate.
     */
    @Override
    public List<AppStationVo> appStation(Long deptId) {

        // 用户部门信息
        R<List<Dept>> deptResult = sysClient.getDeptByCurrentUser();
        if (!deptResult.isSuccess() && CollectionUtil.isEmpty(deptResult.getData())) {
            return null;
        }
        // em_info表数据
        List<EminfoAndEmParamVo> emList = mainService.getEmInfoList();
        // Every unit record is loaded once here; each station later filters its own units out of
        // this list in memory.
        if (CollectionUtil.isEmpty(emList)) {
            return null;
        }
        // 所有的电站信息
        List<StationEntity> list = stationService.getStationList(deptResult.getData(), deptId, Collections.singletonList(HomePageConstant.HYDROPOWER), null);
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        // 首页缓存数据
        KeyIndicatorsVo keyIndicatorsVo = (KeyIndicatorsVo) redisTemplate.opsForValue().get(KEY_INDICATORS_INFO);

        // Unit lookup keyed as "<unit id>-P"; getActiveList reads it to label each unit's active
        // power.
        Map<String, String> unitMap = attributeService.getPointUnit();
        List<AppStationVo> result = new ArrayList<>();
        // Inside this forEach lambda, return acts as continue and moves on to the next station.
        list.forEach(station -> {
            // A station without a refDept produces no card at all, not even an empty one.
            if (null == station.getRefDept()) {
                return;
            }

            AppStationVo vo = new AppStationVo();
            vo.setDeptId(station.getRefDept());
            vo.setDeptName(station.getName());
            // Defaults to 0 days so a station without a commissioning time still shows a number.
            vo.setDay(0L);
            // 调试时长：当前时间与调试时间差
            if (ObjectUtil.isNotEmpty(station.getCommissionTime())) {
                // toDays truncates, so 36 hours after commissioning gives 1.
                Duration dur = Duration.between(station.getCommissionTime(), LocalDateTime.now());
                vo.setDay(dur.toDays());
            }

            //获取天气
            getWeather(station, vo);

            // 获取告警信息
            List<SoeData> alertList = getStationAlert(station.getId(), keyIndicatorsVo);
            if (CollectionUtil.isNotEmpty(alertList)) {
                vo.setAlertList(alertList);
            }

            // 根据电站部门获取 机组信息
            List<EmShowVo> stationEmList = getEmShowList(emList.stream().filter(o -> station.getCreateDept().equals(o.getCreateDept())).collect(Collectors.toList()), unitMap);
            // getEmShowList returns null for no input, and isEmpty covers both null and an empty
            // list, so such a station still gets a card with zero capacity, load and rate.
            if (CollectionUtil.isEmpty(stationEmList)) {
                vo.setInstalledCapacity(0d);
                vo.setActivePower((double) 0);
                vo.setUsrRate((double) 0);
                result.add(vo);
                return;
            }
            vo.setList(stationEmList);
            // 装机容量 计算合计
            double installedCapacity = stationEmList.stream().filter(o -> null != o.getInstalledCapacity()).mapToDouble(EmShowVo::getInstalledCapacity).sum();
            vo.setInstalledCapacity(installedCapacity);
            // 总负荷 计算合计
            double activePower = stationEmList.stream().filter(o -> StringUtil.isNotBlank(o.getActivePower())).mapToDouble(o -> Float.parseFloat(o.getActivePower())).sum();
            vo.setActivePower(activePower);
            // 总负荷 单位
            List<String> unit = stationEmList.stream().filter(o -> StringUtil.isNotBlank(o.getPowerUnit())).map(EmShowVo::getPowerUnit).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(unit)) {
                vo.setPowerUnit(unit.get(0));
            } else {
                vo.setPowerUnit("kW");
            }
            // Guards the division below; zero capacity gives a rate of 0 instead of infinity or
            // NaN.
            if (installedCapacity <= 0) {
                vo.setUsrRate((double) 0);
            } else {
                // Load as a percentage of capacity, rounded half-up to two places; for example,
                // load 1 on capacity 3 gives 33.333… and then 33.33.
                double usrRate = BigDecimal.valueOf(activePower / installedCapacity * 100).setScale(2, RoundingMode.HALF_UP).doubleValue();
                vo.setUsrRate(usrRate);
            }

            result.add(vo);
        });
        return result;
    }

    /**
     * 获取 机组信息
     *
     * @param valid
     * @param unitMap
     * @return
     */
    private List<EmShowVo> getEmShowList(List<EminfoAndEmParamVo> valid, Map<String, String> unitMap) {
        // Returns null, not an empty list, when the station has no units; appStation relies on
        // isEmpty to handle this.
        if (CollectionUtil.isEmpty(valid)) {
            return null;
        }
        // The real-time values are kept in Redis as one JSON object mapping each realId to a
        // string value. A missing or blank entry leaves map null, and both helpers then treat
        // every unit as having no live data.
        String json = (String) redisTemplate.opsForValue().get(real_id_key);
        Map<String, String> map = null;
        if (StringUtil.isNotBlank(json)) {
            map = JSONObject.parseObject(json, new TypeReference<Map<String, String>>() {
            });
        }
        // 机组 map
        List<EmShowVo> list = getActiveList(map, valid, unitMap);

        // EM_PARAM中过滤出来的点位有功功率不为空的情况下,找出所有实时值表中等于1的realId, 在机组List中相同的实时Id过滤出来 设置OnOff为true
        List<String> onOffList = valid.stream()
                .filter(o -> MapUtils.isNotEmpty(o.getPoint()) && StringUtil.isNotBlank(o.getPoint().get("active_power")))
                .map(o -> o.getPoint().get("joint_relay")).collect(Collectors.toList());
        // onOffList serves only as a gate: if no unit has an active_power point, or there are no
        // real-time values, the list is returned with every onOff still false.
        if (CollectionUtil.isEmpty(onOffList) || MapUtils.isEmpty(map)) {
            return list;
        }
        // 实时值为1的机组设置为开机
        for (EmShowVo em : list) {
            // Reset before each check so that only a unit with a matching live value ends up
            // marked as running.
            em.setOnOff(false);
            if (MapUtils.isEmpty(em.getPoint()) || StringUtil.isEmpty(em.getPoint().get("joint_relay"))) {
                continue;
            }
            String realId = em.getPoint().get("joint_relay");
            String value = map.get(realId);
            if (StringUtil.isBlank(value)) {
                continue;
            }
            // contains("1") already accepts "1.0", so any value containing the character 1, such
            // as "1" or "1.0", marks the unit as running, while "0" or "0.0" leave it stopped.
            if (value.contains("1") || "1.0".equals(value)) {
                em.setOnOff(true);
            }
        }
        return list;
    }

    /**
     * 获取 负荷值
     *
     * @param map
     * @param valid
     * @param unitMap
     * @return
     */
    private List<EmShowVo> getActiveList(Map<String, String> map, List<EminfoAndEmParamVo> valid, Map<String, String> unitMap) {
        // Like onOffList, realIds is used only to decide whether any live power lookup is possible
        // at all.
        List<String> realIds = valid.stream()
                .filter(o -> MapUtils.isNotEmpty(o.getPoint()) && StringUtil.isNotBlank(o.getPoint().get("active_power")))
                .map(o -> o.getPoint().get("active_power")).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(realIds) || MapUtils.isEmpty(map)) {
            // Falls back to rows with power "0" and no unit label when no point or live data
            // exists; appStation then labels such a station kW.
            return this.getEmShowVos(valid);
        }
        List<EmShowVo> emShowVoList = new ArrayList<>();
        valid.forEach(em -> {
            EmShowVo emShowVo = new EmShowVo();
            emShowVo.setDeptId(em.getCreateDept());
            emShowVo.setCode(em.getEmCode());
            emShowVo.setName(em.getName());
            emShowVo.setPoint(em.getPoint());
            emShowVo.setOnOff(false);
            emShowVo.setInstalledCapacity(em.getInstalledCapacity());
            // Each early exit below records power "0" and skips the unit label, so a label is set
            // only when a live value was found.
            if (MapUtils.isEmpty(em.getPoint())) {
                emShowVo.setActivePower("0");
                emShowVoList.add(emShowVo);
                return;
            }
            String realId = em.getPoint().get("active_power");
            if (StringUtil.isEmpty(realId)) {
                emShowVo.setActivePower("0");
                emShowVoList.add(emShowVo);
                return;
            }
            // The unit's active_power point holds a realId, and that realId is looked up in the
            // Redis value map to get the live reading.
            String value = map.get(realId);
            if (StringUtil.isEmpty(value)) {
                emShowVo.setActivePower("0");
                emShowVoList.add(emShowVo);
                return;
            }
            emShowVo.setActivePower(value);

            if (MapUtils.isNotEmpty(unitMap)) {
                // The key is built from the unit id; for example, id 12 becomes "12-P". A missing
                // label, or no label map at all, falls back to kW.
                String unit = unitMap.get(em.getId() + "-P");
                if (StringUtil.isNotBlank(unit)) {
                    emShowVo.setPowerUnit(unit);
                } else {
                    emShowVo.setPowerUnit("kW");
                }
            } else {
                emShowVo.setPowerUnit("kW");
            }
            emShowVoList.add(emShowVo);
        });
        return emShowVoList;
    }

    /**
     * 获取机组信息
     *
     * @param valid
     * @return
     */
    private List<EmShowVo> getEmShowVos(List<EminfoAndEmParamVo> valid) {
        // Produces the same row shape as getActiveList, but with power fixed at "0", onOff false
        // and no unit label.
        return valid.stream().map(o -> {
            EmShowVo emShowVo = new EmShowVo();
            emShowVo.setDeptId(o.getCreateDept());
            emShowVo.setCode(o.getEmCode());
            emShowVo.setName(o.getName());
            emShowVo.setInstalledCapacity(o.getInstalledCapacity());
            emShowVo.setActivePower("0");
            emShowVo.setPoint(o.getPoint());
            emShowVo.setOnOff(false);
            return emShowVo;
        }).collect(Collectors.toList());
    }

    /**
     * Queries one station's weekly forecast by station code and copies only the first day's
     * minimum and maximum temperature; without forecast data the temperatures are left unset.
     */
    private void getWeather(StationEntity station, AppStationVo vo) {
        Map<String, HeWeatherWeatherDailyResponse> weekWeather = weatherService.getWeekWeather(Collections.singletonList(station.getCode()));
        if (MapUtils.isEmpty(weekWeather)) {
            return;
        }
        List<Daily> list = weekWeather.get(station.getCode()).getDaily();
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        vo.setTempMin(list.get(0).getTempMin());
        vo.setTempMax(list.get(0).getTempMax());
    }

    /**
     * 获取告警信息
     *
     * @param stationId
     * @param keyIndicatorsVo
     * @return
     */
    public List<SoeData> getStationAlert(Long stationId, KeyIndicatorsVo keyIndicatorsVo) {
        // Each missing step (no snapshot, no station id, no station totals, no matching station)
        // returns null. Otherwise it returns the alert list of the first cached total whose
        // stationId matches.
        if (ObjectUtil.isEmpty(keyIndicatorsVo) || null == stationId) {
            return null;
        }
        List<PowerStationTotalVo> powerStationTotalVoList = keyIndicatorsVo.getPowerStationTotalVoList();
        if (CollectionUtil.isEmpty(powerStationTotalVoList)) {
            return null;
        }
        List<PowerStationTotalVo> stationAlertList = powerStationTotalVoList.stream().filter(o -> stationId.equals(o.getStationId())).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(stationAlertList)) {
            return null;
        }
        return stationAlertList.get(0).getAlertList();
    }


    /**
     * Area departments map to their hydropower stations. Plan data and both Redis lists are loaded
     * once before the loops and shared by every station; the helpers return zero or kW when a
     * cached list is missing.
     */
    @Override
    public List<AppAreaStationVo> appStationList(Long deptId) {
        // 所有的电站信息
        Map<Dept, List<StationEntity>> map = sideHustleService.getAreaOrStaion(deptId, Collections.singletonList(HomePageConstant.HYDROPOWER));
        if (MapUtils.isEmpty(map)) {
            return null;
        }
        List<PlanGenerationEntity> planPowerList = sideHustleService.getStaionPlanPower(map);
        // Unchecked casts of the cached objects; a Redis key that is absent yields null, which
        // each helper treats as empty.
        List<HydropowerUnitTargetVo> targetList = (List<HydropowerUnitTargetVo>) redisTemplate.opsForValue().get(LOAD_HYDROPOWER_UNIT_TARGET_KEY);
        List<HydropowerUnitRealVo> realList = (List<HydropowerUnitRealVo>) redisTemplate.opsForValue().get(LOAD_HYDROPOWER_UNIT_REAL_KEY);

        List<AppAreaStationVo> result = new ArrayList<>();
        map.forEach((key, value) -> {
            AppAreaStationVo vo = new AppAreaStationVo();
            List<AppStationListVo> children = new ArrayList<>();

            value.forEach(item -> {
                AppStationListVo response = new AppStationListVo();
                response.setDeptId(item.getRefDept());
                response.setDeptName(item.getName());
                // Plan power is matched on the station code, while the Redis-derived figures below
                // are matched on the station's createDept.
                float planPowerYear = getPlanPowerYear(planPowerList, item.getCode());
                response.setPlanPowerYear(planPowerYear);
                double powerRate = getPowerRate(targetList, item.getCreateDept(), planPowerYear);
                response.setPowerRate(powerRate);
                int deviceSum = getDeviceSum(realList, item.getCreateDept(), false);
                response.setDeviceSum(deviceSum);
                int deviceRunSum = getDeviceSum(realList, item.getCreateDept(), true);
                response.setDeviceRunSum(deviceRunSum);
                float realPowerSum = getRealPowerSum(realList, item.getCreateDept());
                response.setRealPowerSum(realPowerSum);
                String unit = getPowerUnit(realList, item.getCreateDept());
                response.setRealPowerUnit(unit);
                children.add(response);
            });
            vo.setList(children);
            // Each group is labelled with the id and name of the department that serves as its map
            // key.
            vo.setDeptId(key.getId());
            vo.setDeptName(key.getDeptName());
            result.add(vo);
        });
        return result;
    }

    /**
     * Adds up every plan entry whose stationId equals the station code; with no plan data it
     * returns 0.
     */
    private float getPlanPowerYear(List<PlanGenerationEntity> list, String code) {
        if (CollectionUtil.isEmpty(list)) {
            return 0F;
        }
        return (float) list.stream().filter(o -> code.equals(o.getStationId())).mapToDouble(PlanGenerationEntity::getPlanGeneration).sum();
    }

    /**
     * 获取发电完成率
     *
     * @param list
     * @param createDept
     * @return
     */
    private double getPowerRate(List<HydropowerUnitTargetVo> list, Long createDept, float planPowerYear) {
        // Returns 0 when there are no targets or no department, when the yearly plan is 0 (which
        // avoids dividing by zero), or when no generation has been recorded.
        if (CollectionUtil.isEmpty(list) || ObjectUtil.isEmpty(createDept)) {
            return 0;
        }
        //年度计划发电为0
        if (Math.abs(planPowerYear) <= 0) {
            return 0d;
        }
        double power = list.stream().filter(o -> createDept.equals(o.getDeptId())).mapToDouble(HydropowerUnitTargetVo::getPowerYear).sum();
        if (Math.abs(power) <= 0) {
            return 0d;
        }
        // The year's actual generation is divided by the plan; for example, power 1200 against
        // plan 5000 gives 1200/5000*100 = 24.00 after half-up rounding to two places.
        return BigDecimal.valueOf((float) power / planPowerYear * 100).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 获取机组台数
     *
     * @param list
     * @param createDept
     * @param isRun      是否运行
     * @return
     */
    private int getDeviceSum(List<HydropowerUnitRealVo> list, Long createDept, boolean isRun) {
        // With isRun set, only units of the department whose state equals "1" are counted;
        // otherwise every unit of the department is counted.
        if (CollectionUtil.isEmpty(list)) {
            return 0;
        }
        // 是否运行
        if (isRun) {
            return (int) list.stream().filter(o -> createDept.equals(o.getDeptId()) && "1".equals(o.getState())).count();
        }
        return (int) list.stream().filter(o -> createDept.equals(o.getDeptId())).count();
    }

    /**
     * 获取有功功率（实发电功率）合计
     *
     * @param list
     * @param createDept
     * @return
     */
    private float getRealPowerSum(List<HydropowerUnitRealVo> list, Long createDept) {
        if (CollectionUtil.isEmpty(list)) {
            return 0F;
        }
        // Each unit's activePower string is parsed with Double.valueOf and summed, and the total
        // is narrowed to float.
        return (float) list.stream().filter(o -> createDept.equals(o.getDeptId())).mapToDouble(o -> Double.valueOf(o.getActivePower())).sum();
    }

    /**
     * 获取功率单位
     *
     * @param list
     * @param createDept
     * @return
     */
    private String getPowerUnit(List<HydropowerUnitRealVo> list, Long createDept) {
        if (CollectionUtil.isEmpty(list)) {
            return "kW";
        }
        // Returns the unit of the first row matching the department exactly as stored, or kW when
        // no rows match.
        List<String> units = list.stream().filter(o -> createDept.equals(o.getDeptId())).map(HydropowerUnitRealVo::getPowerUnit).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(units)) {
            return "kW";
        }
        return units.get(0);
    }

    /**
     * 值班信息（多线程并发统计）
     *
     * @param deptId
     * @return
     */
    @Override
    public List<AppDutyVo> getDutyData(Long deptId) {

        // Each duty record is turned into one AppDutyVo: base names come first on the calling
        // thread, then five concurrent lookups run, then the overall completion rate is computed
        // once all five have finished.
        List<DutyMainInfoVo> list = dutyMainService.getDutyData(deptId);
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        return list.stream().map(duty -> {
            AppDutyVo item = new AppDutyVo();
            settingBase(duty, item);
            // The duty date is converted from Date to LocalDateTime in the system time zone. The
            // shift's start hour and minute are then applied with seconds set to 0, so a shift
            // starting at 08:30 begins at 08:30:00 on the duty day.
            LocalDateTime localDateTime = LocalDateTime.ofInstant(duty.getDutyDate().toInstant(), ZoneId.systemDefault());
            LocalDateTime startDate = localDateTime.withHour(duty.getStartTime().getHours())
                    .withMinute(duty.getStartTime().getMinutes()).withSecond(0);
            // The statistics window runs from the shift start up to the current moment and is
            // formatted as text for the task services.
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            // 开始时间
            String start = dtf.format(startDate);
            // 结束时间
            String end = dtf.format(LocalDateTime.now());
            // Statistics cover only the department that created this duty record.
            List<Long> deptList = Collections.singletonList(duty.getCreateDept());

            // 初始化线程池
            ThreadFactory namedThreadFactory = new ThreadFactoryBuilder()
                    .setNameFormat("duty_data-pool-%d").build();

            // A new pool is created for every duty record and shut down after its five tasks
            // finish. The bounded queue, together with AbortPolicy, rejects any task beyond its
            // capacity.
            ExecutorService pool = new ThreadPoolExecutor(POOL_QUANTITY, POOL_QUANTITY, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(1024), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());
            // Each task counts down in a finally block, so a task that throws still releases the
            // await. The latch also makes every field written by the tasks visible to this thread
            // once await returns.
            CountDownLatch countDownLatch = new CountDownLatch(POOL_QUANTITY);
            // 接班人
            pool.execute(() -> {
                try {
                    getNextDuty(item, duty.getId());
                } finally {
                    countDownLatch.countDown();
                }
            });

            // 缺陷
            pool.execute(() -> {
                try {
                    // The defect query takes the shift start as a LocalDateTime and sets no end
                    // bound, unlike the three task queries, which use the formatted strings.
                    getDutyDefect(item, startDate, null, deptList);
                } finally {
                    countDownLatch.countDown();
                }
            });
            // 巡检任务
            pool.execute(() -> {
                try {
                    getInspectionTask(item, start, end, deptList);
                } finally {
                    countDownLatch.countDown();
                }
            });
            // 精益化任务
            pool.execute(() -> {
                try {
                    getMaintenanceTask(item, start, end, deptList);
                } finally {
                    countDownLatch.countDown();
                }
            });
            // 检修任务
            pool.execute(() -> {
                try {
                    getOverhaulTask(item, start, end, deptList);
                } finally {
                    countDownLatch.countDown();
                }
            });
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            pool.shutdown();

            // Only the total and finished counts enter the rate; the "not done" counts do not. For
            // example, defects 4, inspection 10, maintenance 3 and overhaul 3 give a total of 20,
            // and finished counts of 2+8+3+2 = 15 give 75.00.
            int taskSum = item.getDefectSum() + item.getInspectionTaskCount() + item.getMaintenanceTaskCount() + item.getOverhaulTaskCount();
            int finishSum = item.getSolvedCount() + item.getInspectionTaskFinishCount() + item.getMaintenanceTaskFinishCount() + item.getOverhaulTaskFinishCount();
            // 任务完成率
            if (Math.abs(taskSum) <= 0) {
                item.setTaskRate((double) 0);
            } else {
                double taskRate = BigDecimal.valueOf((double) finishSum / taskSum * 100).setScale(2, RoundingMode.HALF_UP).doubleValue();
                item.setTaskRate(taskRate);
            }

            return item;
        }).collect(Collectors.toList());
    }

    /**
     * 设置基础信息
     *
     * @param duty
     * @param item
     */
    private void settingBase(DutyMainInfoVo duty, AppDutyVo item) {
        // 班次
        item.setShift(duty.getClassName());
        // 班组
        item.setTeam(duty.getGroupName());
        // 班长
        String managerName = getManagerName(duty.getManagerId());
        // The manager's name is resolved through the user cache and comes back empty when the id
        // is blank or unknown.
        item.setTeamLeader(managerName);
        // 班成员
        String classMember = getClassMemberName(duty.getDutyPersonIds(), duty.getManagerId());
        // The manager id is passed along so the manager is left out of the member list.
        item.setClassMember(classMember);
    }

    /**
     * 获取接班人
     *
     * @param item
     * @param id
     */
    private void getNextDuty(AppDutyVo item, Long id) {
        // 接班人信息
        DutyMainInfoVo nextDuty = dutyMainService.getNextDutyData(id);
        // When no next duty exists, every next* field stays unset.
        if (ObjectUtil.isEmpty(nextDuty)) {
            return;
        }
        item.setNextShift(nextDuty.getClassName());
        item.setNextTeam(nextDuty.getGroupName());
        // 班长
        String managerName = getManagerName(nextDuty.getManagerId());
        item.setNextTeamLeader(managerName);
        // 班成员
        String classMember = getClassMemberName(nextDuty.getDutyPersonIds(), nextDuty.getManagerId());
        item.setNextClassMember(classMember);
    }

    /**
     * 巡检任务
     *
     * @param item
     * @param startDate
     * @param endDate
     * @param deptList
     */
    private void getInspectionTask(AppDutyVo item, String startDate, String endDate, List<Long> deptList) {
        // The counts are zeroed first so that a failed or empty remote response still leaves valid
        // numbers for the sums in getDutyData.
        item.setInspectionTaskCount(0);
        item.setInspectionTaskFinishCount(0);
        item.setNotInspectionTaskCount(0);

        Map<String, Object> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("deptList", deptList);
        // The remote report client receives a parameter map keyed startDate, endDate and deptList.
        R<DutyInspectTaskVO> response = inspectTaskReportClient.getDutyInspectTask(params);
        if (!response.isSuccess() || ObjectUtil.isEmpty(response.getData())) {
            return;
        }
        item.setInspectionTaskCount(response.getData().getInspectTaskSum());
        item.setInspectionTaskFinishCount(response.getData().getInspectTaskFinish());
        item.setNotInspectionTaskCount(response.getData().getNotExecuteTaskCount());
    }

    /**
     * 精益化（维护）任务
     *
     * @param item
     * @param deptList
     */
    private void getMaintenanceTask(AppDutyVo item, String start, String end, List<Long> deptList) {
        // Zeroed first for the same reason as the inspection counts.
        item.setMaintenanceTaskCount(0);
        item.setMaintenanceTaskFinishCount(0);
        item.setNotMaintenanceTaskCount(0);

        // 精益化任务
        List<OperMaintenanceTaskEntity> list = maintenanceTaskService.getMaintenanceTask(start, end, deptList);
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        item.setMaintenanceTaskCount(list.size());
        // 已经完成（已确认）
        int maintenanceTaskFinishCount = (int) list.stream().filter(o -> 5 == o.getStatus()).count();
        item.setMaintenanceTaskFinishCount(maintenanceTaskFinishCount);
        int notMaintenanceTaskCount = list.size() - maintenanceTaskFinishCount;
        item.setNotMaintenanceTaskCount(notMaintenanceTaskCount);
    }

    /**
     * 检修任务
     *
     * @param item
     * @param deptList
     */
    private void getOverhaulTask(AppDutyVo item, String start, String end, List<Long> deptList) {
        // Zeroed first so that an empty result leaves valid counts.
        item.setOverhaulTaskCount(0);
        item.setNotOverhaulTaskCount(0);
        item.setOverhaulTaskFinishCount(0);

        // 机组检修任务
        List<OperAccessTaskEntity> list = accessTaskService.getAccessTask(start, end, deptList);
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        item.setOverhaulTaskCount(list.size());
        // 已完成
        int overhaulTaskFinishCount = (int) list.stream().filter(o -> 4 == o.getStatus()).count();
        item.setOverhaulTaskFinishCount(overhaulTaskFinishCount);
        // 未完成
        int notOverhaulTaskCount = (int) list.stream().filter(o -> 0 == o.getStatus()).count();
        item.setNotOverhaulTaskCount(notOverhaulTaskCount);
    }


    /**
     * 缺陷统计信息
     *
     * @param item
     * @param deptList
     */
    private void getDutyDefect(AppDutyVo item, LocalDateTime startTime, LocalDateTime endTime, List<Long> deptList) {
        // Selects phenomena created at or after the shift start in the given departments that are
        // flagged as defects and have discrimination status "1".
        LambdaQueryWrapper<OperPhenomenonEntity> wrapper = Wrappers.lambdaQuery();
        wrapper.ge(BaseEntity::getCreateTime, startTime);
        wrapper.in(BaseEntity::getCreateDept, deptList);
        wrapper.eq(OperPhenomenonEntity::getIsDefect, TreatMethodConstant.IS_DEFECT);
        wrapper.eq(OperPhenomenonEntity::getDiscriminateStatus, "1");
        List<OperPhenomenonEntity> list = phenomenonService.list(wrapper);
        // With no defects, every defect field is set to zero, including the rate, so the sums in
        // getDutyData never see unset values.
        if (CollectionUtil.isEmpty(list)) {
            item.setUnsolvedCount(0);
            item.setSolvedCount(0);
            item.setDefectSum(0);
            item.setSeriousCount(0);
            item.setDefectRate((double) 0);
            return;
        }
        // 班累计缺陷数
        int defectSum = list.size();
        item.setDefectSum(defectSum);
        // 已消缺
        int solvedCount = (int) list.stream().filter(o -> "1".equals(o.getConclusionStatus())).count();
        item.setSolvedCount(solvedCount);
        // 未消缺
        int unsolvedCount = list.size() - solvedCount;
        item.setUnsolvedCount(unsolvedCount);
        // 严重缺陷（I类）
        int seriousCount = (int) list.stream().filter(o -> TreatMethodConstant.CLASS_I_DEFECT.toString().equals(o.getDefectLevel())).count();
        item.setSeriousCount(seriousCount);
        // 消缺率
        double defectRate = BigDecimal.valueOf((double) solvedCount / list.size() * 100).setScale(2, RoundingMode.HALF_UP).doubleValue();
        item.setDefectRate(defectRate);
    }

    /**
     * 获取用户名称
     *
     * @param managerId
     * @return
     */
    private String getManagerName(String managerId) {
        // Returns an empty string for a blank id or a user missing from the cache. A non-numeric
        // id makes Long.valueOf throw NumberFormatException.
        if (StringUtil.isBlank(managerId)) {
            return "";
        }
        User user = UserCache.getUser(Long.valueOf(managerId));
        if (ObjectUtil.isEmpty(user)) {
            return "";
        }
        return user.getName();
    }

    /**
     * 获取班成员名称
     *
     * @param personIds
     * @return
     */
    private String getClassMemberName(String personIds, String managerId) {
        if (StringUtil.isBlank(personIds)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // The ids are separated by '^', which must be escaped because split takes a regex. For
        // example, "11^12^13" with manager "12" yields the names of users 11 and 13.
        for (String item : personIds.split("\\^")) {
            if (item.equals(managerId)) {
                continue;
            }
            User user = UserCache.getUser(Long.valueOf(item));
            if (ObjectUtil.isEmpty(user)) {
                continue;
            }
            // Users not found in the cache are skipped, and every name appended is followed by a
            // comma.
            builder.append(user.getName()).append(",");
        }
        if (builder.length() <= 0) {
            return "";
        } else {
            // Drops the final trailing comma, so the result reads "A,B" rather than "A,B,".
            return builder.substring(0, builder.toString().length() - 1);
        }
    }


}
