/*
 * Builds the indicator-analysis views. Each public method picks a set of stations or authorized
 * departments, gathers figures from database tables, Redis cache entries or remote clients, and
 * maps them into one view object per station or per department. When the type argument equals
 * HomePageConstant.HYDROPOWER, the capacity and generation methods use live device and cache data;
 * otherwise they fall back to yearly filled-in report rows and keep the latest month. Ticket and
 * defect counts for each department are fetched on a worker thread, and the caller waits on a
 * CountDownLatch until every department has been handled. This class only reads its Redis entries
 * and never writes them. Date windows run from the start of the current year up to the moment of
 * the call.
 */
package com.galladex.hzims.operational.census.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.equipment.entity.PlanGenerationEntity;
import com.galladex.hzims.equipment.feign.IPlanGenertionClient;
import com.galladex.hzims.equipment.vo.EmInfoExtendVo;
import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;
import com.galladex.hzims.operational.access.dto.OperAccessTaskDTO;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.operational.access.vo.OperAccessTaskVO;
import com.galladex.hzims.operational.census.constants.CensusConstant;
import com.galladex.hzims.operational.census.service.TargetService;
import com.galladex.hzims.operational.census.vo.CompleteDefectVo;
import com.galladex.hzims.operational.census.vo.CompleteGenerationVo;
import com.galladex.hzims.operational.census.vo.CompleteOtherVo;
import com.galladex.hzims.operational.census.vo.CompleteTicketVo;
import com.galladex.hzims.operational.census.vo.DeviceClassifyVo;
import com.galladex.hzims.operational.census.vo.DeviceGroupVo;
import com.galladex.hzims.operational.census.vo.ElectricGenerationVo;
import com.galladex.hzims.operational.census.vo.ExamineCardVo;
import com.galladex.hzims.operational.census.vo.HydropowerTargetVo;
import com.galladex.hzims.operational.census.vo.InstalledCapacityVo;
import com.galladex.hzims.operational.census.vo.TicketGroupVo;
import com.galladex.hzims.operational.census.vo.WaterTargetVo;
import com.galladex.hzims.operational.defect.service.IOperPhenomenonService;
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
import com.galladex.hzims.operational.main.service.AreaService;
import com.galladex.hzims.operational.main.service.IMainSystemMonitoringService;
import com.galladex.hzims.operational.main.vo.AreaDutyVo;
import com.galladex.hzims.operational.main.vo.HydropowerUnitTargetVo;
import com.galladex.hzims.operational.main.vo.KeyIndicatorsVo;
import com.galladex.hzims.operational.main.vo.PowerStationTotalVo;
import com.galladex.hzims.operational.main.vo.WaterPumpRealVo;
import com.galladex.hzims.operational.main.vo.WaterPumpTargetVo;
import com.galladex.hzims.operational.maintenance.constants.HomePageConstant;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceTaskDTO;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenanceTaskVO;
import com.galladex.hzims.operational.report.vo.DutyDefectVO;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.ticket.allTicket.fegin.ITicketInfoAllClient;
import com.galladex.hzims.ticket.allTicket.vo.DoublePassRateVO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.apache.commons.collections4.MapUtils;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.support.Query;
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
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 指标分析相关接口实现类服务
 */
@Service
@RequiredArgsConstructor
public class TargetServiceImpl implements TargetService {

    /**
     * 站点相关服务
     */
    private final IStationService stationService;
    /**
     * 设备相关服务
     */
    private final IMainSystemMonitoringService maintenanceService;
    /**
     * 发电量相关服务
     */
    private final PowerService powerService;
    /**
     * 部门站点相关服务
     */
    private final AreaService areaService;
    /**
     * 运维相关服务
     */
    private final IOperMaintenanceTaskService maintenanceTaskService;
    /**
     * 缺陷相关服务
     */
    private final IOperPhenomenonService phenomenonService;
    /**
     * 过优相关服务
     */
    private final OverService overService;
    /**
     * 过优详情相关服务
     */
    private final OverDetailsService overDetailsService;
    /**
     * 缺陷处理服务
     */
    private final SolveService solveService;
    /**
     * 其他设备相关服务
     */
    private final OtherService otherService;
    /**
     * 检修任务相关服务
     */
    private final IOperAccessTaskService accessTaskService;
    /**
     * 发电计划服务
     */
    private final IPlanGenertionClient planClient;
    /**
     * 工作票服务
     */
    private final ITicketInfoAllClient ticketInfoAllClient;
    /**
     * 系统相关接口
     */
    private final ISysClient sysClient;

    /**
     * redis存储
     */
    private final RedisTemplate redisTemplate;
    /**
     * 水电机组指标key
     */
    private static final String load_hydropower_unit_target_key = "hzims:operation:loadhydropowerunit:target:key";
    /**
     * 关键指标信息key
     */
    private static final String KEY_INDICATORS_INFO = "hzims:operation:key:indicators:info";
    /**
     * 设备分类key
     */
    @Value("${hzims.operation.region.deviceClassifyKey}")
    private String device_classify_key;
    /**
     * 有功功率key
     */
    @Value("${hzims.operation.homePage.activePowerKey}")
    public String activePowerKey;
    /**
     * 部门duty信息key
     */
    @Value("${hzims.operation.region.areaDutyInfoKey}")
    private String areaDutyInfoKey;
    /**
     * 负荷总览抽水站目标值key
     */
    private static final String loadwaterpump_target_key = "hzims:operation:loadwaterpump:target:key";
    /**
     * 负荷总览抽水站实时key
     */
    private static final String loadwaterpump_real_key = "hzims:operation:loadwaterpump:real:key";

    /**
     * 指标分析 --- 装机容量
     */
    @Override
    public List<InstalledCapacityVo> installedCapacity(String stationName, Integer type) {
        // Station filter shared by several methods below: stations of the hydropower type with
        // serve type 2, narrowed by a LIKE match on the name when a name is given. Spring's
        // StringUtils.isEmpty treats both null and "" as no name, so either one skips the name
        // condition.
        LambdaQueryWrapper<StationEntity> wappers = Wrappers.lambdaQuery();
        wappers.eq(StationEntity::getType, HomePageConstant.HYDROPOWER);
        wappers.eq(StationEntity::getServeType, 2);
        if (!StringUtils.isEmpty(stationName)) {
            wappers.like(StationEntity::getName, stationName);
        }
        //查询到单位
        List<StationEntity> stations = stationService.list(wappers);
        // With no matching station the method returns an empty list before any device or report
        // lookup is made.
        if (CollectionUtils.isEmpty(stations)) return new ArrayList<>();
        //水电智能化系统
        if (HomePageConstant.HYDROPOWER.equals(type)) {
            // The device list is loaded once for all stations and then split in memory. A device
            // belongs to a station when its creating department equals the station's ref dept.
            List<EminfoAndEmParamVo> devices = maintenanceService.getEmInfoList();
            return stations.stream().map(station -> {
                InstalledCapacityVo item = new InstalledCapacityVo();
                item.setStationName(station.getName());
                //获取装机容量
                List<EminfoAndEmParamVo> stationDevices = devices.stream().filter(device -> device.getCreateDept().equals(station.getRefDept())).collect(Collectors.toList());
                // A station without devices still gets a row, with capacity 0.0 and a notice in
                // place of the device detail.
                if (CollectionUtils.isEmpty(stationDevices)) {
                    item.setInstalledCapacity(0.0);
                    item.setDetail("站点暂无设备！");
                    return item;
                }
                // Capacity is the plain sum over the station's devices. For example, devices of
                // 500 and 300 give 800. The detail lists each device as "[name capacitykw]",
                // joined by "|".
                double sum = stationDevices.stream().mapToDouble(EminfoAndEmParamVo::getInstalledCapacity).sum();
                item.setInstalledCapacity(sum);
                //获取设备信息
                List<String> details = stationDevices.stream().map(device -> "[" + device.getName() + " " + device.getInstalledCapacity() + "kw]").collect(Collectors.toList());
                item.setDetail(String.join("|", details));
                return item;
            }).collect(Collectors.toList());
        }
        //水电年报系统
        String mon = DateUtil.format(new Date(), "yyyy");
        //按照时间获取发电量
        List<PowerEntity> powers = powerService.list(Wrappers.<PowerEntity>lambdaQuery().in(PowerEntity::getCreateDept, stations.stream().map(StationEntity::getRefDept).collect(Collectors.toList())).ge(PowerEntity::getMon, mon + "-01"));

        // Report fallback. mon is the current year as yyyy, and the query above keeps rows whose
        // month text compares at or after "yyyy-01". It runs once for all matched departments, and
        // the rows are then split per station by creating department.
        return stations.stream().map(station -> {
            InstalledCapacityVo item = new InstalledCapacityVo();
            item.setStationName(station.getName());
            List<PowerEntity> stationPowers = powers.stream().filter(o -> o.getCreateDept().equals(station.getRefDept())).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(stationPowers)) {
                item.setInstalledCapacity(0.0);
            } else {
                //取时间最大的
                PowerEntity power = stationPowers.stream().sorted(Comparator.comparing(PowerEntity::getMon).reversed()).collect(Collectors.toList()).get(0);
                item.setInstalledCapacity(power.getInstalledCapacity());
            }
            // Every station in this branch gets the same notice as its detail, whether or not a
            // report row was found.
            item.setDetail("站点为填报数据,暂无设备装机容量信息！");
            return item;
        }).collect(Collectors.toList());
    }

    /**
     * 指标分析 --- 发电量
     */
    @Override
    public List<ElectricGenerationVo> electricGeneration(String stationName, Integer type) {
        // Same station filter as installedCapacity, so both views cover the same stations for the
        // same name.
        LambdaQueryWrapper<StationEntity> wappers = Wrappers.lambdaQuery();
        wappers.eq(StationEntity::getType, HomePageConstant.HYDROPOWER);
        wappers.eq(StationEntity::getServeType, 2);
        if (!StringUtils.isEmpty(stationName)) {
            wappers.like(StationEntity::getName, stationName);
        }
        //查询到单位
        List<StationEntity> stations = stationService.list(wappers);
        if (CollectionUtils.isEmpty(stations)) return new ArrayList<>();
        //水电智能化系统
        if (HomePageConstant.HYDROPOWER.equals(type)) {
            // Unit targets are read from Redis under a fixed key and cast without a check. If the
            // entry is absent or empty, the whole call returns an empty list rather than a row of
            // zeros for each station.
            List<HydropowerUnitTargetVo> targets = (List<HydropowerUnitTargetVo>) redisTemplate.opsForValue().get(load_hydropower_unit_target_key);
            if (CollectionUtils.isEmpty(targets)) return new ArrayList<>();
            //按照站点划分
            return stations.stream().map(station -> {
                ElectricGenerationVo item = new ElectricGenerationVo();
                item.setStationName(station.getName());
                //按照部门划分获取发电量
                List<HydropowerUnitTargetVo> stationTargets = targets.stream().filter(device -> device.getDeptId().equals(station.getRefDept())).collect(Collectors.toList());
                if (CollectionUtils.isEmpty(stationTargets)) {
                    item.setElectricGeneration(0.0);
                    item.setDetail("站点暂无发电");
                    return item;
                }
                // Yearly generation is summed across the station's units, and the detail labels
                // each unit by its device code. For example, units with 1200 and 800 give 2000.
                double sum = stationTargets.stream().mapToDouble(HydropowerUnitTargetVo::getPowerYear).sum();
                item.setElectricGeneration(sum);
                List<String> details = stationTargets.stream().map(target -> "[" + target.getDeviceCode() + " " + target.getPowerYear() + "kw]").collect(Collectors.toList());
                item.setDetail(String.join("|", details));
                return item;
            }).collect(Collectors.toList());
        }
        //水电年报系统
        String mon = DateUtil.format(new Date(), "yyyy");
        //按照时间获取发电量
        List<PowerEntity> powers = powerService.list(Wrappers.<PowerEntity>lambdaQuery().in(PowerEntity::getCreateDept, stations.stream().map(StationEntity::getRefDept).collect(Collectors.toList())).ge(PowerEntity::getMon, mon + "-01"));
        // Report fallback: each station takes the yearly power of its latest month row, or 0.0
        // when it has no row this year.
        return stations.stream().map(station -> {
            ElectricGenerationVo item = new ElectricGenerationVo();
            item.setStationName(station.getName());
            List<PowerEntity> stationPowers = powers.stream().filter(o -> o.getCreateDept().equals(station.getRefDept())).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(stationPowers)) {
                item.setElectricGeneration(0.0);
            } else {
                //取时间最大的
                PowerEntity power = stationPowers.stream().sorted(Comparator.comparing(PowerEntity::getMon).reversed()).collect(Collectors.toList()).get(0);
                item.setElectricGeneration(power.getPowerYear());
            }
            item.setDetail("站点为填报数据,暂无设备装机发电量信息！");
            return item;
        }).collect(Collectors.toList());
    }

    /**
     * 指标分析 --- 完成发电量
     */
    @Override
    public List<CompleteGenerationVo> completeGeneration(String stationName, Integer type) {
        LambdaQueryWrapper<StationEntity> wappers = Wrappers.lambdaQuery();
        wappers.eq(StationEntity::getType, HomePageConstant.HYDROPOWER);
        wappers.eq(StationEntity::getServeType, 2);
        if (!StringUtils.isEmpty(stationName)) {
            wappers.like(StationEntity::getName, stationName);
        }
        //查询到单位
        List<StationEntity> stations = stationService.list(wappers);
        if (CollectionUtils.isEmpty(stations)) return new ArrayList<>();
        //水电智能化系统
        if (HomePageConstant.HYDROPOWER.equals(type)) {
            //获取计划发电
            List<PlanGenerationEntity> plans = planClient.getPlanGenerationByParam(stations.stream().map(StationEntity::getCode).collect(Collectors.toList()), null, DateUtil.format(new Date(), "yyyy"));
            //实际发电
            List<HydropowerUnitTargetVo> targets = (List<HydropowerUnitTargetVo>) redisTemplate.opsForValue().get(load_hydropower_unit_target_key);
            // Plans are fetched by station code for the current year. The empty-cache check
            // concerns only actual generation, and it ends the whole call before any plan figure
            // is used.
            if (CollectionUtils.isEmpty(targets)) return new ArrayList<>();
            //按照站点划分
            return stations.stream().map(station -> {
                CompleteGenerationVo item = new CompleteGenerationVo();
                item.setStationName(station.getName());
                //按照部门划分获取发电量
                List<HydropowerUnitTargetVo> stationTargets = targets.stream().filter(device -> device.getDeptId().equals(station.getRefDept())).collect(Collectors.toList());
                // A station with no matching units reports 0.0 actual generation but still goes on
                // to the plan and rate steps.
                if (CollectionUtils.isEmpty(stationTargets)) {
                    item.setRealityGeneration(0.0);
                } else {
                    double sum = stationTargets.stream().mapToDouble(HydropowerUnitTargetVo::getPowerYear).sum();
                    item.setRealityGeneration(sum);
                }
                //获取计划发电
                List<Float> planGenerations = plans.stream().filter(plan -> plan.getStationId().equals(station.getCode())).map(PlanGenerationEntity::getPlanGeneration).collect(Collectors.toList());
                // Only the first plan entry whose station id equals the station code is used. It
                // is rounded half-up to one decimal, so 1234.56 becomes 1234.6.
                if (CollectionUtils.isEmpty(planGenerations)) {
                    item.setPlanGeneration(0.0);
                } else {
                    item.setPlanGeneration(BigDecimal.valueOf(planGenerations.get(0)).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue());
                }
                //计算完成率
                if (Math.abs(item.getPlanGeneration()) <= 0.0) {
                    item.setCompleteRate(0.0);
                } else {
                    item.setCompleteRate(BigDecimal.valueOf((item.getRealityGeneration() / item.getPlanGeneration()) * 100).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue());
                }
                return item;
            }).collect(Collectors.toList());
        }
        //水电年报系统
        String mon = DateUtil.format(new Date(), "yyyy");
        //按照时间获取发电量
        List<PowerEntity> powers = powerService.list(Wrappers.<PowerEntity>lambdaQuery().in(PowerEntity::getCreateDept, stations.stream().map(StationEntity::getRefDept).collect(Collectors.toList())).ge(PowerEntity::getMon, mon + "-01"));
        return stations.stream().map(station -> {
            CompleteGenerationVo item = new CompleteGenerationVo();
            item.setStationName(station.getName());
            List<PowerEntity> stationPowers = powers.stream().filter(o -> o.getCreateDept().equals(station.getRefDept())).collect(Collectors.toList());
            // Without a report row this year, plan, actual and rate are all zero.
            if (CollectionUtils.isEmpty(stationPowers)) {
                item.setPlanGeneration(0.0);
                item.setRealityGeneration(0.0);
                item.setCompleteRate(0.0);
            } else {
                //取时间最大的
                item.setPlanGeneration(stationPowers.stream().sorted(Comparator.comparing(PowerEntity::getMon).reversed()).collect(Collectors.toList()).get(0).getPlannedPowerYear());
                item.setRealityGeneration(stationPowers.stream().sorted(Comparator.comparing(PowerEntity::getMon).reversed()).collect(Collectors.toList()).get(0).getPowerYear());
                item.setCompleteRate(Double.valueOf(stationPowers.stream().sorted(Comparator.comparing(PowerEntity::getMon).reversed()).collect(Collectors.toList()).get(0).getPowerRateYear()));
            }
            return item;
        }).collect(Collectors.toList());
    }

    /**
     * 指标分析 --- 完成工作票
     */
    @Override
    public List<CompleteTicketVo> completeTicket(String areaName, Integer type) {
        //风电及为数填报数据
        if (HomePageConstant.WIND_POWER.equals(type) || HomePageConstant.PHOTOVOLTAIC.equals(type)) {
            //光伏和风电走站点
            return getcompleteFillTicket(areaName, type);
        }
        //水电单独查询
        List<Integer> types;
        // The water-conservancy type expands to the whole HomePageConstant.waterList; any other
        // type is queried on its own.
        if (HomePageConstant.WATER_CONSERVANCY.equals(type)) {
            types = HomePageConstant.waterList;
        } else {
            types = Collections.singletonList(type);
        }
        // getAuthArea maps each authorized department to its stations. Only the department keys
        // are used here, filtered by a substring match on the department name.
        Map<Dept, List<StationEntity>> areas = areaService.getAuthArea(null, null, types, HomePageConstant.HYDROPOWER_SERVETYPE);
        if (MapUtils.isEmpty(areas)) return new ArrayList<>();
        //查询所有企业
        List<Dept> depts = areas.keySet().stream().filter(dept -> StringUtils.isEmpty(areaName) || dept.getDeptName().contains(areaName)).collect(Collectors.toList());
        // This early return also keeps the pool size positive, since Executors.newFixedThreadPool
        // throws IllegalArgumentException when asked for zero threads.
        if (CollectionUtils.isEmpty(depts)) return new ArrayList<>();
        //获取一年的第一天
        LocalDate firstDay = LocalDate.now().withDayOfYear(1);
        // The window starts at midnight on January 1 of the current year. Its end is taken fresh
        // as now for each department request.
        LocalDateTime firstDateTime = LocalDateTime.of(firstDay, LocalTime.MIN);
        //异步查询
        ExecutorService pool = Executors.newFixedThreadPool(depts.size());
        // The latch starts at one count per department. It is counted down in the finally block,
        // so a department whose lookup throws still releases its count.
        CountDownLatch countDownLatch = new CountDownLatch(depts.size());
        //工作票返回
        List<CompleteTicketVo> completeTickets = new ArrayList<>();
        // One task is submitted, and it handles the departments one after another on a single
        // worker thread. The rows are appended to completeTickets in department order.
        pool.execute(() -> {
            for (Dept dept : depts) {
                try {
                    DoublePassRateVO doublePass = ticketInfoAllClient.getDoublePassRate(Collections.singletonList(dept.getId()), firstDateTime, LocalDateTime.now());
                    CompleteTicketVo completeTicketVo = new CompleteTicketVo();
                    // An empty pass-rate answer still produces a row for the department, with
                    // counts "0" and rate "0.0".
                    if (ObjectUtil.isEmpty(doublePass)) {
                        completeTicketVo.setAreaName(dept.getDeptName());
                        completeTicketVo.setTicketCount("0");
                        completeTicketVo.setCompleteCount("0");
                        completeTicketVo.setCompleteRate("0.0");
                    } else {
                        completeTicketVo.setAreaName(dept.getDeptName());
                        // Double-ticket totals and pass counts are turned into text, and the pass
                        // rate is stored as the client returned it.
                        completeTicketVo.setTicketCount(doublePass.getDoubleTicketCount().toString());
                        completeTicketVo.setCompleteCount(doublePass.getDoubleTicketPassCount().toString());
                        completeTicketVo.setCompleteRate(doublePass.getDoublePassRate());
                    }
                    completeTickets.add(completeTicketVo);
                } catch (Exception e) {
                    // Any failure for one department is printed, that department gets no row, and
                    // the loop moves on to the next one.
                    e.printStackTrace();
                } finally {
                    countDownLatch.countDown();
                }
            }
        });
        try {
            // Blocks the caller until the worker has counted down once for every department.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag, and the list as filled so far is returned.
            Thread.currentThread().interrupt();
        }
        // Shutdown runs after the wait, so the pool accepts no new tasks and its threads end once
        // idle.
        pool.shutdown();
        return completeTickets;
    }

    /**
     * 获取填报站点工作票完成情况
     */
    private List<CompleteTicketVo> getcompleteFillTicket(String stationName, Integer type) {
        // Stations of the requested type with the hydropower serve type. like() takes a condition
        // flag, so the name match is added only for a non-empty name.
        List<StationEntity> stations = stationService.list(Wrappers.<StationEntity>lambdaQuery().eq(StationEntity::getType, type).eq(StationEntity::getServeType, HomePageConstant.HYDROPOWER_SERVETYPE).like(!StringUtils.isEmpty(stationName), StationEntity::getName, stationName));
        if (CollectionUtils.isEmpty(stations)) return new ArrayList<>();
        //年度时间
        String mon = DateUtil.format(new Date(), "yyyy");
        //按照时间获取发电量
        List<PowerEntity> powers = powerService.list(Wrappers.<PowerEntity>lambdaQuery().in(PowerEntity::getCreateDept, stations.stream().map(StationEntity::getRefDept).collect(Collectors.toList())).ge(PowerEntity::getMon, mon + "-01"));
        // Each station becomes one row named after the station, although the field is the area
        // name.
        return stations.stream().map(station -> {
            CompleteTicketVo item = new CompleteTicketVo();
            item.setAreaName(station.getName());
            // For these stations the ticket counts are shown as "*" and only the rate is filled.
            item.setTicketCount("*");
            item.setCompleteCount("*");
            // The rate is the mean of the double-qualify rate over this year's report rows for the
            // station. For example, 90 and 100 give "95.0". With no rows, average() is empty and
            // the rate becomes "0.0".
            item.setCompleteRate(String.valueOf(powers.stream().filter(o -> o.getCreateDept().equals(station.getRefDept())).mapToDouble(o -> Double.valueOf(o.getDoubleQualifyRate())).average().orElse(0.0)));
            return item;
        }).collect(Collectors.toList());
    }

    /**
     * 指标分析 --- 缺陷
     */
    @Override
    public List<CompleteDefectVo> defect(String areaName, Integer type) {
        // The distribution-network type is answered from filled-in solve records instead of the
        // defect service.
        if (HomePageConstant.DISTRIBUTION_NETWORK.equals(type)) return getFillDefect(areaName, type);
        // Other types ask for the areas authorized for exactly that one type.
        Map<Dept, List<StationEntity>> areas = areaService.getAuthArea(null, null, Collections.singletonList(type), HomePageConstant.HYDROPOWER_SERVETYPE);
        if (MapUtils.isEmpty(areas)) return new ArrayList<>();
        //查询所有企业
        List<Dept> depts = areas.keySet().stream().filter(dept -> StringUtils.isEmpty(areaName) || dept.getDeptName().contains(areaName)).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(depts)) return new ArrayList<>();
        //时间
        String startTime = getFristDayByYear();
        String endTime = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        //异步查询
        ExecutorService pool = Executors.newFixedThreadPool(depts.size());
        CountDownLatch countDownLatch = new CountDownLatch(depts.size());
        //缺陷返回
        List<CompleteDefectVo> completeDefects = new ArrayList<>();
        // As in completeTicket, one worker task walks all departments in turn and counts the latch
        // down once each.
        pool.execute(() -> {
            for (Dept dept : depts) {
                try {
                    DutyDefectVO defectVO = phenomenonService.getDutyDefect(startTime, endTime, Collections.singletonList(dept.getId()));
                    CompleteDefectVo defect = new CompleteDefectVo();
                    defect.setAreaName(dept.getDeptName());
                    // Totals come from the defect service. For example, 10 defects with 8
                    // completed give 8.0/10*100 = 80.0. A total of zero or less gives 0.0.
                    defect.setDefectCount(defectVO.getDefectSum());
                    defect.setCompleteCount(defectVO.getDefect());
                    if (defect.getDefectCount() <= 0) {
                        defect.setCompleteRate(0.0);
                    } else {
                        defect.setCompleteRate(BigDecimal.valueOf((defect.getCompleteCount().doubleValue() / defect.getDefectCount()) * 100).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue());
                    }
                    completeDefects.add(defect);
                } catch (Exception e) {
                    // A department whose lookup throws, including a null answer from the defect
                    // service, is printed and left out of the result.
                    e.printStackTrace();
                } finally {
                    countDownLatch.countDown();
                }
            }
        });
        try {
            // Waits for every department to be counted down before the collected rows are
            // returned.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        pool.shutdown();
        return completeDefects;
    }

    /**
     * 获取填报站点缺陷完成情况
     */
    private List<CompleteDefectVo> getFillDefect(String areaName, Integer type) {
        // Uses the hydropower station filter, matching the area name against station names.
        LambdaQueryWrapper<StationEntity> wappers = Wrappers.lambdaQuery();
        wappers.eq(StationEntity::getType, HomePageConstant.HYDROPOWER);
        wappers.eq(StationEntity::getServeType, 2);
        if (!StringUtils.isEmpty(areaName)) {
            wappers.like(StationEntity::getName, areaName);
        }
        //查询到单位
        List<StationEntity> stations = stationService.list(wappers);
        if (CollectionUtils.isEmpty(stations)) return new ArrayList<>();
        //时间
        String startTime = getFristDayByYear();
        String endTime = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        //缺陷返回
        List<SolveEntity> solves = solveService.list(Wrappers.<SolveEntity>lambdaQuery().in(SolveEntity::getCreateDept, stations.stream().map(StationEntity::getRefDept).collect(Collectors.toList())).ge(SolveEntity::getCreateTime, startTime).le(SolveEntity::getCreateTime, endTime));
        // Stations with no solve record in the window get no row, and with no records at all the
        // result is empty.
        if (CollectionUtils.isEmpty(solves)) return new ArrayList<>();
        // Rows are grouped by creating department. Each group's name comes from the first station
        // whose ref dept matches, and such a station exists because the query was limited to those
        // departments. HashMap grouping leaves the row order unspecified.
        return solves.stream().collect(Collectors.groupingBy(SolveEntity::getCreateDept)).entrySet().stream().map(entry -> {
            CompleteDefectVo defect = new CompleteDefectVo();
            defect.setAreaName(stations.stream().filter(station -> station.getRefDept().equals(entry.getKey())).collect(Collectors.toList()).get(0).getName());
            // The defect count and completed count are sums of solve and successful-solve
            // quantities. For example, 4+6 solves with 3+5 successes give 8/10*100 = 80.0.
            defect.setDefectCount(entry.getValue().stream().mapToInt(SolveEntity::getSolveQuantity).sum());
            defect.setCompleteCount(entry.getValue().stream().mapToInt(SolveEntity::getSolveSucQuantity).sum());
            if (Math.abs(defect.getDefectCount()) <= 0) {
                defect.setCompleteRate(0.0);
            } else {
                defect.setCompleteRate(BigDecimal.valueOf((defect.getCompleteCount().doubleValue() / defect.getDefectCount()) * 100).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue());
            }
            return defect;
        }).collect(Collectors.toList());
    }

    /**
     * 指标分析 --- 检验卡
     */
    @Override
    public List<ExamineCardVo> examineCard(String stationName, Integer type) {
        LambdaQueryWrapper<StationEntity> wappers = Wrappers.lambdaQuery();
        wappers.eq(StationEntity::getType, HomePageConstant.HYDROPOWER);
        wappers.eq(StationEntity::getServeType, 2);
        if (!StringUtils.isEmpty(stationName)) {
            wappers.like(StationEntity::getName, stationName);
        }
        // Stations come from the same hydropower filter; over records are then limited to their
        // ref depts and to this year.
        List<StationEntity> stations = stationService.list(wappers);
        if (CollectionUtils.isEmpty(stations)) return new ArrayList<>();
        //时间
        String startTime = getFristDayByYear();
        String endTime = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        //过优表
        List<OverEntity> overs = overService.list(Wrappers.<OverEntity>lambdaQuery().in(OverEntity::getCreateDept, stations.stream().map(StationEntity::getRefDept).collect(Collectors.toList())).ge(OverEntity::getCreateTime, startTime).le(OverEntity::getCreateTime, endTime));
        // If there are no over records in the window, the method returns an empty list before the
        // details are queried.
        if (CollectionUtils.isEmpty(overs)) return new ArrayList<>();
        //过优详情表
        List<OverDetailsEntity> overDetails = overDetailsService.list(Wrappers.<OverDetailsEntity>lambdaQuery().in(OverDetailsEntity::getOverId, overs.stream().map(BaseEntity::getId).collect(Collectors.toList())));
        // One card row is produced per creating department that has over records, named after its
        // matching station.
        return overs.stream().collect(Collectors.groupingBy(BaseEntity::getCreateDept)).entrySet().stream().map(entry -> {
            ExamineCardVo examineCard = new ExamineCardVo();
            examineCard.setStationName(stations.stream().filter(station -> station.getRefDept().equals(entry.getKey())).collect(Collectors.toList()).get(0).getName());
            // The card total sums each record's total price, converted through its text form to a
            // double.
            examineCard.setCardTotal(entry.getValue().stream().mapToDouble(over -> Double.valueOf(over.getTotalPrice().toString())).sum());
            // The card count sums the quantities of details whose over id is one of this group's
            // ids. For example, ids {1,2} with details (1,3), (2,2) and (5,4) give 5. The group's
            // id list is rebuilt for each detail.
            examineCard.setCardCount(overDetails.stream().filter(detail -> entry.getValue().stream().map(BaseEntity::getId).collect(Collectors.toList()).contains(detail.getOverId())).mapToInt(OverDetailsEntity::getQuantity).sum());
            return examineCard;
        }).collect(Collectors.toList());
    }

    /**
     * 指标分析 --- 其他设备
     */
    @Override
    public List<CompleteOtherVo> completeOther(String stationName, Integer type, Integer queryType) {
        LambdaQueryWrapper<StationEntity> wappers = Wrappers.lambdaQuery();
        wappers.eq(StationEntity::getType, HomePageConstant.HYDROPOWER);
        wappers.eq(StationEntity::getServeType, 2);
        if (!StringUtils.isEmpty(stationName)) {
            wappers.like(StationEntity::getName, stationName);
        }
        List<StationEntity> stations = stationService.list(wappers);
        if (CollectionUtils.isEmpty(stations)) return new ArrayList<>();
        //时间
        String startTime = getFristDayByYear();
        String endTime = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        //其他设备
        List<OtherEntity> others = otherService.list(Wrappers.<OtherEntity>lambdaQuery().in(OtherEntity::getCreateDept, stations.stream().map(StationEntity::getRefDept).collect(Collectors.toList())).ge(OtherEntity::getCreateTime, startTime).le(OtherEntity::getCreateTime, endTime));
        // No "other" records in the window means an empty result; stations without records get no
        // row.
        if (CollectionUtils.isEmpty(others)) return new ArrayList<>();
        return others.stream().collect(Collectors.groupingBy(BaseEntity::getCreateDept)).entrySet().stream().map(entry -> {
            CompleteOtherVo other = new CompleteOtherVo();
            other.setStationName(stations.stream().filter(station -> station.getRefDept().equals(entry.getKey())).collect(Collectors.toList()).get(0).getName());
            // A queryType equal to QUERY_TYPE_DEFAULT fills only the average online rate. Any
            // other value, null included, fills only the summed FA quantity.
            if (CensusConstant.QUERY_TYPE_DEFAULT.equals(queryType)) {
                // The online rate is averaged per department. For example, 98 and 96 give 97.0,
                // and an empty group would give 0.0.
                other.setOnlineRate(entry.getValue().stream().mapToDouble(value -> Double.valueOf(value.getOnlineRate())).average().orElse(0.0));
            } else {
                other.setFaCount(entry.getValue().stream().mapToDouble(OtherEntity::getFaQuantity).sum());
            }
            return other;
        }).collect(Collectors.toList());
    }

    /**
     * 指标分析 --- 日常维护
     */
    @Override
    public R<IPage<OperMaintenanceTaskVO>> routineMaintenance(OperMaintenanceTaskDTO params, Query query, Integer type) {
        // The ids of all areas authorized for the type overwrite any dept ids already in params
        // before the paged query is handed on.
        Map<Dept, List<StationEntity>> areas = areaService.getAuthArea(null, null, Collections.singletonList(type), HomePageConstant.HYDROPOWER_SERVETYPE);
        // With no authorized area the method returns null rather than an empty page.
        if (MapUtils.isEmpty(areas)) return null;
        params.setDeptIds(areas.entrySet().stream().map(entry -> entry.getKey().getId()).collect(Collectors.toList()));
        return maintenanceTaskService.list(params, query);
    }

    /**
     * 指标分析 --- 检修
     */
    @Override
    public R<IPage<OperAccessTaskVO>> examineRepair(OperAccessTaskDTO params, Query query, Integer type) {
        // Same area lookup as routineMaintenance, applied to access tasks.
        Map<Dept, List<StationEntity>> areas = areaService.getAuthArea(null, null, Collections.singletonList(type), HomePageConstant.HYDROPOWER_SERVETYPE);
        if (MapUtils.isEmpty(areas)) return null;
        // The dept ids overwrite those in params, and paging and any other filters are left to
        // accessTaskService.
        params.setDeptIds(areas.keySet().stream().map(key -> key.getId()).collect(Collectors.toList()));
        return accessTaskService.list(params, query);
    }

    /**
     * 指标分析 --- 设备运行状态
     */
    @Override
    public List<DeviceClassifyVo> deviceClassify(String stationName, Long deptId, Integer status) {
        //获取设备
        Map<String, List<String>> deviceClassifyMap = (Map<String, List<String>>) redisTemplate.opsForValue().get(device_classify_key);
        // The cached classification map holds lists of em codes under "fault", "overhaul" and
        // "run". The entry is used directly, with no null check.
        List<String> faultList = deviceClassifyMap.get("fault");
        List<String> overhaultList = deviceClassifyMap.get("overhaul");
        List<String> runtList = deviceClassifyMap.get("run");
        // Departments of the current user; a failed call or empty data ends with an empty list.
        R<List<Dept>> result = sysClient.getDeptByCurrentUser();
        if (!result.isSuccess() || ObjectUtil.isEmpty(result.getData())) return new ArrayList<>();
        // Hydropower stations within the user's departments, further limited by deptId inside
        // getStationList.
        List<StationEntity> stations = stationService.getStationList(result.getData(), deptId, Collections.singletonList(HomePageConstant.HYDROPOWER), HomePageConstant.HYDROPOWER_SERVETYPE);
        if (CollectionUtils.isEmpty(stations)) return new ArrayList<>();
        // The name filter picks ref dept ids, and devices are kept later only when their creating
        // dept is among them.
        List<Long> detpIds = stations.stream().filter(o -> StringUtils.isEmpty(stationName) || o.getName().contains(stationName)).map(StationEntity::getRefDept).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(detpIds)) return new ArrayList<>();
        List<EminfoAndEmParamVo> devices = maintenanceService.getEmInfoList();
        if (CollectionUtils.isEmpty(devices)) return new ArrayList<>();
        //按照站点获取企业id
        List<DeviceClassifyVo> deviceClassifys = devices.stream().filter(device -> detpIds.contains(device.getCreateDept())).sorted(Comparator.comparing(EmInfoExtendVo::getCreateDept)).map(device -> {
            DeviceClassifyVo deviceClassify = new DeviceClassifyVo();
            // The station name is taken from the first station whose ref dept equals the device's
            // creating dept.
            deviceClassify.setStationName(stations.stream().filter(o -> o.getRefDept().equals(device.getCreateDept())).collect(Collectors.toList()).get(0).getName());
            deviceClassify.setDeviceName(device.getName());
            // Checks run in the order fault, overhaul, run, so a code found in several lists takes
            // the first match. Fault gives 4, overhaul 0, run 1, and a code in none of them gives
            // 2.
            if (faultList.contains(device.getEmCode()))
                deviceClassify.setDeviceStatus(4);
            else if (overhaultList.contains(device.getEmCode())) {
                deviceClassify.setDeviceStatus(0);
            } else if (runtList.contains(device.getEmCode())) {
                deviceClassify.setDeviceStatus(1);
            } else {
                deviceClassify.setDeviceStatus(2);
            }
            return deviceClassify;
        }).filter(deviceClass -> StringUtils.isEmpty(stationName) || deviceClass.getStationName().contains(stationName)).collect(Collectors.toList());
        //按照设备状态进行过滤
        if (ObjectUtil.isEmpty(status)) {
            // Sorting by status is stable on this ordered stream, so within one status the devices
            // keep their earlier order by creating dept.
            return deviceClassifys.stream().sorted(Comparator.comparing(DeviceClassifyVo::getDeviceStatus)).collect(Collectors.toList());
        } else {
            // When a status is given, only devices with exactly that status code remain.
            return deviceClassifys.stream().filter(o -> o.getDeviceStatus().equals(status)).sorted(Comparator.comparing(DeviceClassifyVo::getDeviceStatus)).collect(Collectors.toList());
        }
    }

    /**
     * 指标分析 --- 水电站点指标
     */
    @Override
    public List<HydropowerTargetVo> hydropowerTarget(String stationName, Long deptId, Integer target) {
        LambdaQueryWrapper<StationEntity> wappers = Wrappers.lambdaQuery();
        wappers.eq(StationEntity::getType, HomePageConstant.HYDROPOWER);
        wappers.eq(StationEntity::getServeType, 2);
        if (!StringUtils.isEmpty(stationName)) {
            wappers.like(StationEntity::getName, stationName);
        }
        if (!ObjectUtil.isEmpty(deptId)) {
            // deptId selects the current user's departments whose parent id equals it, and
            // stations are then limited to those ref depts. The data of the user lookup is used
            // directly.
            List<Long> deptIds = sysClient.getDeptByCurrentUser().getData().stream().filter(dept -> dept.getParentId().equals(deptId)).map(Dept::getId).collect(Collectors.toList());
            wappers.in(StationEntity::getRefDept, deptIds);
        }
        List<StationEntity> stations = stationService.list(wappers);
        if (CollectionUtils.isEmpty(stations)) return new ArrayList<>();
        //功率
        if (HomePageConstant.POWER.equals(target)) {
            //有功功率
            Map<String, Double> activePowerMap = (Map<String, Double>) redisTemplate.opsForValue().get(activePowerKey);
            // Active power is looked up by station code. A missing cache map or a missing key
            // gives 0.0, and the rows are sorted ascending by power.
            return stations.stream().map(station -> {
                HydropowerTargetVo hydropowerTarget = new HydropowerTargetVo();
                hydropowerTarget.setStationName(station.getName());
                if (MapUtils.isEmpty(activePowerMap)) {
                    hydropowerTarget.setPower(0.0);
                    return hydropowerTarget;
                }
                Double power = activePowerMap.get(station.getCode());
                hydropowerTarget.setPower(Optional.ofNullable(power).orElse(0.0));
                return hydropowerTarget;
            }).sorted(Comparator.comparing(HydropowerTargetVo::getPower)).collect(Collectors.toList());
        }
        //发电量
        KeyIndicatorsVo keyIndicatorsVo = (KeyIndicatorsVo) redisTemplate.opsForValue().get(KEY_INDICATORS_INFO);
        // Key indicators are read from Redis and used directly. Their per-station totals are
        // matched by station id, not by code.
        List<PowerStationTotalVo> powers = keyIndicatorsVo.getPowerStationTotalVoList();
        return stations.stream().map(station -> {
            HydropowerTargetVo hydropowerTarget = new HydropowerTargetVo();
            hydropowerTarget.setStationName(station.getName());
            if (CollectionUtils.isEmpty(powers)) {
                hydropowerTarget.setElectric(0.0);
                return hydropowerTarget;
            }
            List<PowerStationTotalVo> stationTargets = powers.stream().filter(o -> o.getStationId().equals(station.getId())).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(stationTargets)) {
                hydropowerTarget.setElectric(0.0);
                return hydropowerTarget;
            }
            // Targets 1 and 3 take the day and year generation through floatValue, rounded half-up
            // to two decimals, so 1234.567 becomes 1234.57. Target 2 takes the completed
            // generation as stored.
            switch (target) {
                case 1: {
                    hydropowerTarget.setElectric(new BigDecimal(stationTargets.get(0).getCurrentDayPowerGeneration().floatValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                    break;
                }
                case 2: {
                    //完成发电量
                    hydropowerTarget.setElectric(stationTargets.get(0).getPowerGeneration());
                    break;
                }
                case 3: {
                    //年发电量
                    hydropowerTarget.setElectric(new BigDecimal(stationTargets.get(0).getCurrentYearPowerGeneration().floatValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                    break;
                }
            }
            return hydropowerTarget;
        }).sorted(Comparator.comparing(HydropowerTargetVo::getElectric)).collect(Collectors.toList());
    }

    /**
     * 指标分析 --- 水利站点指标
     */
    @Override
    public List<WaterTargetVo> waterTarget(String stationName, Long deptId, Integer target) {
        LambdaQueryWrapper<StationEntity> wappers = Wrappers.lambdaQuery();
        // Water stations cover every type in HomePageConstant.waterList, with the same serve type
        // and name and dept filters as the hydropower view.
        wappers.in(StationEntity::getType, HomePageConstant.waterList);
        wappers.eq(StationEntity::getServeType, 2);
        if (!StringUtils.isEmpty(stationName)) {
            wappers.like(StationEntity::getName, stationName);
        }
        if (!ObjectUtil.isEmpty(deptId)) {
            List<Long> deptIds = sysClient.getDeptByCurrentUser().getData().stream().filter(dept -> dept.getParentId().equals(deptId)).map(Dept::getId).collect(Collectors.toList());
            wappers.in(StationEntity::getRefDept, deptIds);
        }
        List<StationEntity> stations = stationService.list(wappers);
        if (CollectionUtils.isEmpty(stations)) return new ArrayList<>();
        //负载
        if (HomePageConstant.LOADING.equals(target)) {
            // Real-time pump figures come from Redis. Load is the sum of the active power of pumps
            // whose dept equals the station's ref dept, so 30 and 45 give 75.0.
            List<WaterPumpRealVo> pumps = (List<WaterPumpRealVo>) redisTemplate.opsForValue().get(loadwaterpump_real_key);
            return stations.stream().map(station -> {
                WaterTargetVo water = new WaterTargetVo();
                water.setStationName(station.getName());
                if (CollectionUtil.isEmpty(pumps)) {
                    water.setLoad(0.0);
                    return water;
                }
                Double use = pumps.stream().filter(o -> o.getDeptId().equals(station.getRefDept())).mapToDouble(WaterPumpRealVo::getActivePower).sum();
                // sum() on an empty stream returns 0.0, so a station without pumps gets 0.0.
                water.setLoad(Optional.ofNullable(use).orElse(0.0));
                return water;
            }).sorted(Comparator.comparing(WaterTargetVo::getLoad)).collect(Collectors.toList());
        }
        //用电
        List<WaterPumpTargetVo> targets = (List<WaterPumpTargetVo>) redisTemplate.opsForValue().get(loadwaterpump_target_key);
        // Consumption comes from the pump target list. A missing or empty cache entry gives 0.0
        // for every station.
        return stations.stream().map(station -> {
            WaterTargetVo water = new WaterTargetVo();
            water.setStationName(station.getName());
            if (CollectionUtil.isEmpty(targets)) {
                water.setUse(0.0);
                return water;
            }
            // Targets 1, 2 and 3 sum the day, month and year consumption of the station's pumps,
            // and the rows are then sorted ascending by use.
            switch (target) {
                case 1: {
                    //日耗电量
                    water.setUse(targets.stream().filter(o -> o.getDeptId().equals(station.getRefDept())).mapToDouble(WaterPumpTargetVo::getUsrPowerDay).sum());
                    break;
                }
                case 2: {
                    //月耗电量
                    water.setUse(targets.stream().filter(o -> o.getDeptId().equals(station.getRefDept())).mapToDouble(WaterPumpTargetVo::getUsrPowerMon).sum());
                    break;
                }
                case 3: {
                    //年累计耗电
                    water.setUse(targets.stream().filter(o -> o.getDeptId().equals(station.getRefDept())).mapToDouble(WaterPumpTargetVo::getUsrPowerYear).sum());
                    break;
                }
            }
            return water;
        }).sorted(Comparator.comparing(WaterTargetVo::getUse)).collect(Collectors.toList());
    }


    /**
     * 设备分组
     */
    @Override
    public List<DeviceGroupVo> deviceGroup(String areaName) {
        //水电单独查询
        Map<Dept, List<StationEntity>> areas = areaService.getAuthArea(null, null, Collections.singletonList(HomePageConstant.HYDROPOWER), HomePageConstant.HYDROPOWER_SERVETYPE);
        // With no authorized hydropower area the method returns null instead of an empty list.
        if (MapUtils.isEmpty(areas)) return null;
        //查询到住哦有设备
        List<EminfoAndEmParamVo> devices = maintenanceService.getEmInfoList();
        //获取设备
        Map<String, List<String>> deviceClassifyMap = (Map<String, List<String>>) redisTemplate.opsForValue().get(device_classify_key);
        // A missing classification map is replaced by an empty one, so the three lists come back
        // null and are counted as zero below.
        if (deviceClassifyMap == null) {
            deviceClassifyMap = new HashMap<>();
        }
        List<String> faultList = deviceClassifyMap.get("fault");
        List<String> overhaultList = deviceClassifyMap.get("overhaul");
        List<String> runtList = deviceClassifyMap.get("run");
        //按照企业设置list
        return areas.entrySet().stream().filter(o -> StringUtil.isEmpty(areaName) || o.getKey().getDeptName().contains(areaName)).map(entry -> {
            DeviceGroupVo group = new DeviceGroupVo();
            group.setDeptId(entry.getKey().getId());
            group.setAreaName(entry.getKey().getDeptName());
            //按照企业过去设备
            if (CollectionUtils.isEmpty(devices)) {
                // With no devices at all, every count is zero for each area.
                group.setFaultCount(0L);
                group.setOverhaultCount(0L);
                group.setRunCount(0L);
                group.setReserveCount(0L);
                return group;
            }
            // Codes are gathered from devices created by any of the area's stations. The station
            // ref-dept list is rebuilt for each device.
            List<String> numbers = devices.stream().filter(device -> entry.getValue().stream().map(StationEntity::getRefDept).collect(Collectors.toList()).contains(device.getCreateDept())).map(EmInfoExtendVo::getEmCode).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(faultList)) {
                group.setFaultCount(0L);
            } else {
                group.setFaultCount(numbers.stream().filter(number -> faultList.contains(number)).count());
            }
            if (CollectionUtils.isEmpty(overhaultList)) {
                group.setOverhaultCount(0L);
            } else {
                group.setOverhaultCount(numbers.stream().filter(number -> overhaultList.contains(number)).count());
            }
            if (CollectionUtils.isEmpty(runtList)) {
                group.setRunCount(0L);
            } else {
                group.setRunCount(numbers.stream().filter(number -> runtList.contains(number)).count());
            }
            // Reserve is what is left over. For example, 10 codes with 2 fault, 1 overhaul and 5
            // run give 10 - 2 - 1 - 5 = 2.
            group.setReserveCount(numbers.size() - group.getFaultCount() - group.getOverhaultCount() - group.getRunCount());
            return group;
        }).collect(Collectors.toList());
    }

    /**
     * 工作票分组
     */
    @Override
    public List<TicketGroupVo> ticketGroup(String areaName, Long type) {
        //水电单独查询
        Map<Dept, List<StationEntity>> areas = areaService.getAuthArea(null, null, Collections.singletonList(HomePageConstant.HYDROPOWER), HomePageConstant.HYDROPOWER_SERVETYPE);
        if (MapUtils.isEmpty(areas)) return null;
        //区域值班信息
        List<AreaDutyVo> areaDutyVoList = (List<AreaDutyVo>) redisTemplate.opsForValue().get(areaDutyInfoKey);
        // Areas are filtered by name, and each one's duty info is matched by depart id against the
        // department id, reading the cached list directly.
        return areas.entrySet().stream().filter(o -> StringUtil.isEmpty(areaName) || o.getKey().getDeptName().contains(areaName)).map(area -> {
            TicketGroupVo ticket = new TicketGroupVo();
            ticket.setDeptId(area.getKey().getId());
            ticket.setAreaName(area.getKey().getDeptName());
            List<AreaDutyVo> dutys = areaDutyVoList.stream().filter(duty -> duty.getDepartId().equals(area.getKey().getId())).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(dutys)) {
                // An area without duty info gets a count of 0.
                ticket.setCount(0);
                return ticket;
            }
            // A type of 0 selects the operation-ticket count of the first matching duty entry; any
            // other value selects the work-ticket count.
            if (type == 0L) {
                ticket.setCount(dutys.get(0).getOperationTicketCount());
            } else {
                ticket.setCount(dutys.get(0).getWorkTicketCount());
            }
            return ticket;
        }).collect(Collectors.toList());
    }

    /**
     * 获取本年第一天时间
     */
    private String getFristDayByYear() {
        // Starts from the current time and walks each field back to the start of the year.
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so subtracting its own value lands on January. For
        // example, index 5 minus 5 is 0.
        calendar.add(Calendar.MONTH, -calendar.get(Calendar.MONTH));
        // Subtracting day minus one moves to the first of the month. For example, day 17 plus -16
        // is 1.
        calendar.add(Calendar.DAY_OF_MONTH, -calendar.get(Calendar.DAY_OF_MONTH) + 1);
        // Hour, minute and second are zeroed the same way. Milliseconds are left, but the format
        // below does not show them.
        calendar.add(Calendar.HOUR_OF_DAY, -calendar.get(Calendar.HOUR_OF_DAY));
        calendar.add(Calendar.MINUTE, -calendar.get(Calendar.MINUTE));
        calendar.add(Calendar.SECOND, -calendar.get(Calendar.SECOND));
        // The result has the form yyyy-MM-dd 00:00:00 and is compared as text with create times in
        // the queries above.
        return DateUtil.format(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    }
}
