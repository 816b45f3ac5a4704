/*
 * Builds the hydropower home-page figures for areas and their stations in two stages. The
 * scheduled entry points loadDutyInfo and deviceClassify gather duty, task, ticket, power and
 * device data from local services and remote clients, then write the results to Redis under
 * configured keys. Request-time methods such as areaDutyInfoCount and equipmentStateCount read
 * those results back and filter them by the departments the current user can see. The other public
 * methods combine Redis snapshots (recent power per station, active power, unit start counts, unit
 * targets) with plan data and weather to produce per-area shares, percentages and daily power
 * lists. Most ratio helpers multiply by 100, round to two decimals with HALF_UP and return 0 when
 * the denominator is zero. areaDutyInfoCount returns null until loadDutyInfo has cached a list,
 * and equipmentStateCount treats a missing classification as empty.
 */
package com.galladex.hzims.operational.main.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.entity.PlanGenerationEntity;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.equipment.feign.IPlanGenertionClient;
import com.galladex.hzims.equipment.vo.EmInfoExtendVo;
import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;
import com.galladex.hzims.hzimsweather.response.weather.Daily;
import com.galladex.hzims.hzimsweather.response.weather.HeWeatherWeatherDailyResponse;
import com.galladex.hzims.hzimsweather.response.weather.HeWeatherWeatherNowResponse;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.operational.defect.constants.DefectConstant;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.service.IOperPhenomenonService;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.duty.vo.DutyInfoVo;
import com.galladex.hzims.operational.duty.vo.DutyTaskVo;
import com.galladex.hzims.operational.duty.vo.NextDutyInfoVo;
import com.galladex.hzims.operational.main.service.AreaService;
import com.galladex.hzims.operational.main.service.IHomePageService;
import com.galladex.hzims.operational.main.service.IMainSystemMonitoringService;
import com.galladex.hzims.operational.main.service.IMainTaskStatisticService;
import com.galladex.hzims.operational.main.service.ISideHustleService;
import com.galladex.hzims.operational.main.service.IWeatherService;
import com.galladex.hzims.operational.main.vo.AreaDutyVo;
import com.galladex.hzims.operational.main.vo.AreaPowerScaleVo;
import com.galladex.hzims.operational.main.vo.AreaScaleVo;
import com.galladex.hzims.operational.main.vo.DeviceVo;
import com.galladex.hzims.operational.main.vo.EquipmentStateCountVo;
import com.galladex.hzims.operational.main.vo.GenerationPowerVo;
import com.galladex.hzims.operational.main.vo.HydropowerUnitTargetVo;
import com.galladex.hzims.operational.main.vo.JointRelayVo;
import com.galladex.hzims.operational.main.vo.MaintainVo;
import com.galladex.hzims.operational.main.vo.MapMarkerVo;
import com.galladex.hzims.operational.main.vo.OverhaulVo;
import com.galladex.hzims.operational.main.vo.PowerDayVo;
import com.galladex.hzims.operational.main.vo.PowerFinishVo;
import com.galladex.hzims.operational.main.vo.ShortagesVo;
import com.galladex.hzims.operational.main.vo.StationBodyVo;
import com.galladex.hzims.operational.maintenance.constants.HomePageConstant;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;
import com.galladex.hzims.operational.maintenance.vo.RegularWorkVO;
import com.galladex.hzims.operational.report.vo.DutyDefectVO;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.ticket.workTicket.feign.ITicketInfoClient;
import com.galladex.hzims.ticket.workTicket.vo.TicketMonthVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketStatisticVO;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseInstanceClient;
import com.galladex.hzinfo.inspect.task.feign.IInspectTaskReportClient;
import com.galladex.hzinfo.inspect.task.vo.DutyInspectTaskVO;
import com.xxl.job.core.log.XxlJobLogger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections4.MapUtils;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.entity.Region;
import org.springblade.system.feign.ISysClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

/**
 * 副业务接口实现类
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class SideHustleServiceImpl implements ISideHustleService {

    /**
     * Supplies getPowerGeneration for shift power, getMonthList for the twelve month keys and
     * getChildDept for department children.
     */
    @NotNull
    private final IHomePageService homePageService;
    @NotNull
    private final IStationService stationService;
    @NotNull
    private final IPlanGenertionClient planGenertionClient;
    @NotNull
    private final IOperPhenomenonService operPhenomenonService;
    @NotNull
    private final IOperAccessTaskService operAccessTaskService;
    @NotNull
    private final IOperMaintenanceTaskService operMaintenanceTaskService;
    @NotNull
    private final IMainTaskStatisticService mainTaskStatisticService;
    /**
     * Provides, through getEmInfoList, the device list with each device's point map; both
     * scheduled jobs start from it.
     */
    @NotNull
    private final IMainSystemMonitoringService maintenanceTaskService;
    @NotNull
    private final IImsDutyMainService dutyMainService;
    /**
     * getAuthArea maps area departments to their stations; the job passes all departments, while
     * request paths pass a deptId.
     */
    @NotNull
    private final AreaService areaService;
    @NotNull
    private final IWeatherService weatherService;
    /**
     * Its getListAnalyseCode reply decides which devices factoryStationRun counts towards a
     * running station.
     */
    @NotNull
    private final IAnalyseInstanceClient instanceClient;
    @NotNull
    private final ITicketInfoClient ticketInfoClient;
    @NotNull
    private final IInspectTaskReportClient inspectTaskReportClient;
    @NotNull
    private final ISysClient sysClient;
    @NotNull
    private final IEmInfoClient emInfoClient;
    /**
     * Untyped template shared by every cache read and write here; values are cast on read, so each
     * key must hold the type its reader expects, such as a List<AreaDutyVo> under areaDutyInfoKey.
     */
    @NotNull
    private final RedisTemplate redisTemplate;

    /**
     * Redis key where loadDutyInfo stores the List<AreaDutyVo> that areaDutyInfoCount reads back.
     */
    @Value("${hzims.operation.region.areaDutyInfoKey}")
    private String areaDutyInfoKey;
    /**
     * Redis key for the map from classification name (fault, overhaul, run, spare) to device
     * codes, written by deviceClassify and read by equipmentStateCount.
     */
    @Value("${hzims.operation.region.deviceClassifyKey}")
    private String deviceClassifyKey;
    /**
     * Redis key holding a JSON string of station records keyed by string; getStationData parses it
     * into StationBodyVo values for the installed-capacity sums.
     */
    @Value("${hzims.operation.homePage.systemMonitoring.hydropowerStation.hisDataNew}")
    public String station_data_key;
    /**
     * Redis key of a map from station code to active power, summed per area in getCapacityUseRate.
     */
    @Value("${hzims.operation.homePage.activePowerKey}")
    public String active_power_key;
    /**
     * Redis key of a map from station department id to JointRelayVo unit totals and start-up
     * counts, used by getStationUseRate.
     */
    @Value("${hzims.operation.homePage.jointRelayKey}")
    public String joint_relay_key;
    /**
     * Redis key of a JSON object that maps real-time point ids to their current value as text;
     * deviceClassify reads each device's joint_relay point through it.
     */
    @Value("${hzims.operation.realIdKey}")
    public String real_id_key;

    /**
     * Cache of recent power per station: station id to a map of month key to power.
     * areaPowerScale, areaScale and areaPowerMonth read it, and nothing in this class writes it.
     */
    private static final String RECENT_YEAR_POWER_DATA = "hzims:operation:key:power:data";
    /**
     * Cache of a List<HydropowerUnitTargetVo>, each entry with a department id and dated
     * generation entries, read by getPowerMonth for the daily power list.
     */
    private static final String load_hydropower_unit_target_key = "hzims:operation:loadhydropowerunit:target:key";

    /**
     * Shared formatter for the duty window strings; getTaskCount calls it before submitting its
     * tasks, so the worker threads only receive the finished strings.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Immutable formatter with the same pattern, used for the monthly window inside the worker
     * threads of executeTaskMonth and to parse day strings in getPowerMonth.
     */
    private final DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Serves as both the pool size and the latch count in getTaskCount and executeTaskMonth. Each
     * method submits exactly four tasks, so adding or removing a task means changing this value;
     * otherwise await either never returns or returns before every task is done.
     */
    private static final int POOL_QUANTITY = 4;


    /**
     * Scheduled job that rebuilds the per-area duty panel and replaces the whole list in Redis. It
     * uses every department from sysClient, not only the current user's, so the cache covers all
     * areas, and the param argument is not read. It stops without writing when the department
     * list, the area map or the duty data is empty, which leaves the previous cache in place.
     */
    @Override
    public void loadDutyInfo(String param) {

        //获取全部机构，按区域取其下所属站
        R<List<Dept>> result = sysClient.getDeptList();
        if (!result.isSuccess() || CollectionUtil.isEmpty(result.getData())) {
            return;
        }
        // The keys of this map are the areas processed below; the values are the stations that
        // factoryStationRun and getDutyPower count and sum over.
        Map<Dept, List<StationEntity>> map = areaService.getAuthArea(result.getData(), null, Collections.singletonList(HomePageConstant.HYDROPOWER), HomePageConstant.HYDROPOWER_SERVETYPE);
        if (MapUtils.isEmpty(map)) {
            return;
        }

        // Fetches duty records for all areas at once; each area later picks its own records by
        // matching createDept to its id and uses the first one.
        List<DutyInfoVo> dutyInfoVoList = dutyMainService.getDutyData(map.keySet().stream().map(Dept::getId).collect(Collectors.toList()));
        if (CollectionUtil.isEmpty(dutyInfoVoList)) {
            return;
        }
        // Loaded once and shared by every area for the station-run counts and power sums.
        List<EminfoAndEmParamVo> deviceList = maintenanceTaskService.getEmInfoList();

        List<AreaDutyVo> areaDutyVoList = new ArrayList<>();
        map.forEach((key, value) -> {
            // Single-element department list passed to the monthly, ticket and run-condition
            // queries, so each area is queried on its own.
            List<Long> singlet = Collections.singletonList(key.getId());

            AreaDutyVo areaDutyVo = new AreaDutyVo();
            areaDutyVo.setDepartId(key.getId());
            areaDutyVo.setDepartName(key.getDeptName());
            areaDutyVo.setSort(key.getSort());

            //值班情况
            dutySituation(dutyInfoVoList, key, areaDutyVo);

            //电站数，电站运行台账数量
            factoryStationRun(deviceList, value, areaDutyVo);

            //月度任务
            executeTaskMonth(singlet, areaDutyVo);

            // With no duty record, dutySituation set nothing, so the area keeps only the station
            // counts and monthly figures and skips everything that needs a shift start and end.
            List<DutyInfoVo> dutyList = dutyInfoVoList.stream().filter(o -> key.getId().equals(o.getCreateDept())).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(dutyList)) {
                areaDutyVoList.add(areaDutyVo);
                return;
            }

            //时间
            Date startDate = getDutyStartTime(dutyList.get(0).getDateTime(), dutyList.get(0).getStartTime());
            // getDutyEndTime moves the end to the next day when the start time is later than the
            // end time, so a shift from 20:00 to 08:00 ends at 08:00 on the following day.
            Date endDate = getDutyEndTime(dutyList.get(0).getDateTime(), dutyList.get(0).getStartTime(), dutyList.get(0).getEndTime());
            // The same two Date values drive the power, ticket and run-condition queries below,
            // and the order matters. getUpDutyPower runs getDutyPower with flag true, which also
            // resets the area's generating capacity to 0. The later call with flag false then
            // stores the current shift's power, replacing the capacity that dutySituation copied
            // from the duty record.
            areaDutyVo.setStartTimeDuty(DateUtil.format(startDate, "yyyy-MM-dd HH:mm:ss"));
            areaDutyVo.setEndTimeDuty(DateUtil.format(endDate, "yyyy-MM-dd HH:mm:ss"));

            //上一班值班发电量
            getUpDutyPower(dutyList, deviceList, key.getId(), value, areaDutyVo);

            //当前值班发电量
            getDutyPower(startDate, endDate, deviceList, value, areaDutyVo, false);

            //值班双票操作
            dutyDoubleTicket(startDate, endDate, singlet, areaDutyVo);

            //值班运行情况：巡检任务，定期工作，缺陷消项
            dutyRunCondition(startDate, endDate, singlet, areaDutyVo);

            areaDutyVoList.add(areaDutyVo);
        });
        // Logs the full JSON of all areas to the job log before caching.
        XxlJobLogger.log("结果为：" + JSON.toJSONString(areaDutyVoList));
        // Overwrites the whole cached list in one set, so an area missing from this run also
        // disappears from the cache.
        redisTemplate.opsForValue().set(areaDutyInfoKey, areaDutyVoList);
    }

    /**
     * Counts one department's tasks for one shift by running four statistics queries in parallel
     * (maintenance, defects, overhaul, inspection) and returns "total|finish". Each task writes
     * its own fields of the shared DutyTaskVo and counts the latch down in finally, so a failing
     * query still lets await return. The defect finished count is the shortages field. Example:
     * maintain 3 done 2, shortages 1 done 1, overhaul 0 done 0, inspect 4 done 3 gives "8|6".
     */
    private String getTaskCount(Date dateTime, Time startTime, Time endTime, Long createDept) {
        DutyTaskVo task = new DutyTaskVo();

        // A new pool is created per call and shut down after await; shutdown does not stop tasks
        // that are still running if await was interrupted.
        ExecutorService exe = Executors.newFixedThreadPool(POOL_QUANTITY);
        CountDownLatch countDownLatch = new CountDownLatch(POOL_QUANTITY);

        List<Long> list = Collections.singletonList(createDept);
        // Formatted on the calling thread before submission, so the tasks share only these strings
        // and the single-element list.
        String start = sdf.format(getDutyStartTime(dateTime, startTime));
        String end = sdf.format(getDutyEndTime(dateTime, startTime, endTime));
        XxlJobLogger.log("当班值班情况传参为：" + start + "," + end + "," + createDept);
        exe.execute(() -> {
            try {
            MaintainVo maintainVo = mainTaskStatisticService.getMaintain(start, end, list);
            int maintainSum = maintainVo.getMaintain();
            int maintainFinish = maintainVo.getMaintainFinish();

            task.setMaintainSum(maintainSum);
            task.setMaintainFinish(maintainFinish);
            } finally {
                countDownLatch.countDown();
            }
        });

        exe.execute(() -> {
            try {
            ShortagesVo shortagesVo = mainTaskStatisticService.getShortage(start, end, list);
            int shortagesSum = shortagesVo.getShortagesSum();
            int shortages = shortagesVo.getShortages();

            task.setShortagesSum(shortagesSum);
            task.setShortages(shortages);
            } finally {
                countDownLatch.countDown();
            }
        });

        exe.execute(() -> {
            try {
            OverhaulVo overhaulVo = mainTaskStatisticService.getOverhaul(start, end, list);
            int overhaul = overhaulVo.getOverhaul();
            int overhaulFinish = overhaulVo.getOverhaulFinish();

            task.setOverhaul(overhaul);
            task.setOverhaulFinish(overhaulFinish);
            } finally {
                countDownLatch.countDown();
            }
        });

        exe.execute(() -> {
            try {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("startDate", start);
            paramMap.put("endDate", end);
            paramMap.put("deptList", list);

            // Unlike the three statistic-service calls, inspection goes through a remote client
            // that returns R, so a failed or empty reply records 0 of 0 instead of reading the
            // data.
            R<DutyInspectTaskVO> result = inspectTaskReportClient.getDutyInspectTask(paramMap);
            if (result.isSuccess() && ObjectUtil.isNotEmpty(result.getData())) {
                int inspect = result.getData().getInspectTaskSum();
                int inspectFinish = result.getData().getInspectTaskFinish();

                task.setInspect(inspect);
                task.setInspectFinish(inspectFinish);
            } else {
                task.setInspect(0);
                task.setInspectFinish(0);
            }
            } finally {
                countDownLatch.countDown();
            }
        });

        try {
            // Blocks until all four tasks have counted down; on interrupt the flag is restored and
            // the method goes on with whatever fields the tasks have set so far.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        exe.shutdown();


        XxlJobLogger.log("当班运行任务情况为：maintenance -> sum:" + task.getMaintainSum() + "," + "finish:" + task.getMaintainFinish());
        XxlJobLogger.log("当班运行任务情况为：shortages -> sum:" + task.getShortagesSum() + "," + "finish:" + task.getShortages());
        XxlJobLogger.log("当班运行任务情况为：overhaul -> sum:" + task.getOverhaul() + "," + "finish:" + task.getOverhaulFinish());
        XxlJobLogger.log("当班运行任务情况为：inspect -> sum:" + task.getInspect() + "," + "finish:" + task.getInspectFinish());

        // Total is maintainSum + shortagesSum + overhaul + inspect and finished is maintainFinish
        // + shortages + overhaulFinish + inspectFinish, joined by the pipe that dutySituation
        // splits on.
        return (task.getMaintainSum() + task.getShortagesSum() + task.getOverhaul() + task.getInspect()) + "|" + (task.getMaintainFinish() + task.getShortages() + task.getOverhaulFinish() + task.getInspectFinish());
    }

    /**
     * Scheduled job that sorts devices into fault, overhaul, run and spare lists and caches the
     * map under deviceClassifyKey. Precedence follows that order, and a device in an earlier list
     * is left out of the later ones. The exception is the task-based part of the overhaul list,
     * which is not filtered against faults, so a device with both an open defect and an open
     * access task is in both lists. Devices that fit no list are stored nowhere, and
     * equipmentStateCount counts them as backup.
     */
    @Override
    public void deviceClassify(String param) {
        List<EminfoAndEmParamVo> deviceList = maintenanceTaskService.getEmInfoList();
        if (CollectionUtil.isEmpty(deviceList)) {
            return;
        }
        // The real-time values arrive as one JSON string; when it is blank, realMap stays null and
        // getRunDeviceList finds no running device.
        String json = (String) redisTemplate.opsForValue().get(real_id_key);
        Map<String, String> realMap = null;
        if (StringUtil.isNotBlank(json)) {
            realMap = JSONObject.parseObject(json, new TypeReference<Map<String, String>>() {
            });
        }

        Map<String, List<String>> deviceClassifyMap = new HashMap<>();
        // All device codes, used as the IN list of both database queries below.
        List<String> deviceCodeList = deviceList.stream().map(EmInfoExtendVo::getEmCode).collect(Collectors.toList());

        //故障
        List<OperPhenomenonEntity> operPhenomenonEntityList = operPhenomenonService.list(new QueryWrapper<OperPhenomenonEntity>() {{
            in("EM_CODE", deviceCodeList);
            ne("CONCLUSION_STATUS", DefectConstant.HandlerStatusEnum.FINISH_STATUS.getStatus());
        }});
        // Devices with at least one defect record whose CONCLUSION_STATUS differs from the
        // finished status; distinct removes repeats when a device has several open records.
        List<String> faultList = operPhenomenonEntityList.stream().map(OperPhenomenonEntity::getEmCode).distinct().collect(Collectors.toList());
        deviceClassifyMap.put("fault", faultList);

        //检修
        List<OperAccessTaskEntity> operAccessTaskEntityList = operAccessTaskService.list(new QueryWrapper<OperAccessTaskEntity>() {{
            in("EM_CODE", deviceCodeList);
            ne("STATUS", 4);
        }});
        // Devices with any access task whose STATUS is not 4; this list is extended right below,
        // so it has to stay mutable.
        List<String> overhaulList = operAccessTaskEntityList.stream().map(OperAccessTaskEntity::getEmCode).distinct().collect(Collectors.toList());

        //追加运行状态为检修的设备
        List<String> overhaulOldList = deviceList.stream().
                filter(o4 -> !faultList.contains(o4.getEmCode()))
                .filter(o4 -> !overhaulList.contains(o4.getEmCode()))
                .filter(o4 -> Func.isNotEmpty(o4.getRunStatus()))
                .filter(o4 -> EquipmentConstants.RunStatus.access.getStatus().equals(o4.getRunStatus()))
                .map(EmInfoExtendVo::getEmCode).collect(Collectors.toList());
        // Adds devices whose own run status is the access status and that are not already fault or
        // overhaul, so overhaul can come either from a task or from the device record.
        overhaulList.addAll(overhaulOldList);

        deviceClassifyMap.put("overhaul", overhaulList);

        //运行
        List<EminfoAndEmParamVo> runDeviceList = deviceList.stream().filter(o4 -> !faultList.contains(o4.getEmCode()))
                .filter(o4 -> !overhaulList.contains(o4.getEmCode()))
                .distinct()
                .collect(Collectors.toList());
        // Running is decided only by the real-time joint_relay value, not by the stored run
        // status; the candidates already exclude fault and overhaul devices.
        List<String> runList = getRunDeviceList(runDeviceList, realMap);
        deviceClassifyMap.put("run", runList);

        //备用
        List<String> spareList = deviceList.stream().filter(o4 -> !faultList.contains(o4.getEmCode()))
                .filter(o4 -> !overhaulList.contains(o4.getEmCode()))
                .filter(o4 -> !runList.contains(o4.getEmCode()))
                .filter(o4 -> Func.isNotEmpty(o4.getRunStatus()))
                .filter(o4 -> EquipmentConstants.RunStatus.spare.getStatus().equals(o4.getRunStatus()))
                .map(EmInfoExtendVo::getEmCode).distinct().collect(Collectors.toList());
        // Spare needs an explicit spare run status and must not be running by the real-time value;
        // the run list may contain one empty string, which only a device with an empty code could
        // match.
        deviceClassifyMap.put("spare", spareList);

        // Replaces the stored classification in one write.
        redisTemplate.opsForValue().set(deviceClassifyKey, deviceClassifyMap);
    }

    /**
     * Maps each candidate to its code when its joint_relay point resolves to a running value, and
     * otherwise to an empty string; distinct then collapses the empty strings into one entry. A
     * value counts as running when it contains the character 1 anywhere, so "1", "1.0" and "10"
     * pass while "0" and "0.0" do not. A device without points, without a joint_relay id, or whose
     * id has no value in realMap is not running.
     */
    private List<String> getRunDeviceList(List<EminfoAndEmParamVo> runDeviceList, Map<String, String> realMap) {
        return runDeviceList.stream().map(o -> {
            Map<String, String> points = o.getPoint();
            if (CollectionUtil.isEmpty(points)) {
                return "";
            }
            String realId = points.get("joint_relay");
            if (StringUtil.isBlank(realId)) {
                return "";
            }
            String value = realMap == null ? null : realMap.get(realId);
            if (StringUtil.isBlank(value)) {
                return "";
            }
            if (!value.contains("1") && !"1.0".equals(value)) {
                return "";
            }
            return o.getEmCode();
        }).distinct().collect(Collectors.toList());
    }

    /**
     * 值班情况
     *
     * @param dutyInfoVoList
     * @param dept
     */
    private void dutySituation(List<DutyInfoVo> dutyInfoVoList, Dept dept, AreaDutyVo areaDutyVo) {
        // Copies the area's current shift details from its first duty record, then fills task
        // counts for that shift and, when present, for the previous one. It returns without
        // touching areaDutyVo when the list is empty or the area has no record.
        if (CollectionUtil.isEmpty(dutyInfoVoList) || ObjectUtil.isEmpty(dept)) {
            return;
        }
        Long deptId = dept.getId();
        List<DutyInfoVo> filterList = dutyInfoVoList.stream().filter(o -> o.getCreateDept().equals(deptId)).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(filterList)) {
            return;
        }
        DutyInfoVo dutyInfoVo = filterList.get(0);
        areaDutyVo.setGeneratingCapacity(dutyInfoVo.getGeneratingCapacity());
        areaDutyVo.setOnlineCapacity(dutyInfoVo.getOnlineCapacity());
        areaDutyVo.setClassName(dutyInfoVo.getClassName());
        areaDutyVo.setGroupName(dutyInfoVo.getGroupName());
        areaDutyVo.setManagerName(dutyInfoVo.getManagerName());
        areaDutyVo.setManagerPhone(dutyInfoVo.getManagerPhone());
        areaDutyVo.setNextDutyInfoVo(dutyInfoVo.getNextDutyInfoVo());

        //当班总任务量和完成量，格式为 total|finish
        String taskCount = getTaskCount(dutyInfoVo.getDateTime(), dutyInfoVo.getStartTime(), dutyInfoVo.getEndTime(), dutyInfoVo.getCreateDept());
        // getTaskCount always returns two integers joined by a pipe, so both indexes exist; the
        // regex escapes the pipe because a bare | would split around empty matches.
        String[] task = taskCount.split("\\|");
        areaDutyVo.setTaskCount(Integer.valueOf(task[0]));
        areaDutyVo.setFinishTaskCount(Integer.valueOf(task[1]));


        NextDutyInfoVo upDutyInfoVo = dutyInfoVo.getUpDutyInfoVo();
        if (ObjectUtil.isEmpty(upDutyInfoVo)) {
            return;
        }
        // The previous shift is counted for the current record's department but with its own date
        // and times. Its counts go onto the NextDutyInfoVo taken from the record, which is then
        // attached to the area, and getDutyPower later relies on it being attached.
        String upTaskCount = getTaskCount(upDutyInfoVo.getDateTime(), upDutyInfoVo.getStartTime(), upDutyInfoVo.getEndTime(), dutyInfoVo.getCreateDept());
        String[] upTask = upTaskCount.split("\\|");
        upDutyInfoVo.setTaskCount(Integer.valueOf(upTask[0]));
        upDutyInfoVo.setFinishTaskCount(Integer.valueOf(upTask[1]));
        areaDutyVo.setUpDutyInfoVo(upDutyInfoVo);

    }

    /**
     * 站数，电站运行台账数量
     *
     * @param areaDutyVo
     */
    private void factoryStationRun(List<EminfoAndEmParamVo> deviceList, List<StationEntity> list, AreaDutyVo areaDutyVo) {

        // Both counts start at 0, so an area with no stations or no devices still reports zeros.
        areaDutyVo.setStationSum(0);
        areaDutyVo.setStationRun(0);
        if (CollectionUtil.isEmpty(list) || CollectionUtil.isEmpty(deviceList)) {
            return;
        }
        areaDutyVo.setStationSum(list.size());

        List<Long> deptList = list.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(deptList)) {
            log.info("run_station_dept_list_null : {}", areaDutyVo.getDepartName());
            return;
        }
        // Device codes owned by this area's station departments; only devices whose codes come
        // back in the analyse client's reply are grouped below.
        List<String> codes = deviceList.stream().filter(o -> deptList.contains(o.getCreateDept())).map(EmInfoExtendVo::getEmCode).collect(Collectors.toList());
        R<List<String>> result = instanceClient.getListAnalyseCode(codes);
        if (!result.isSuccess() || CollectionUtil.isEmpty(result.getData())) {
            log.info("run_station_valid_device_null : {}", areaDutyVo.getDepartName());
            return;
        }

        // Groups the returned devices by creating department, so each key stands for one
        // department with at least one such device.
        Map<Long, List<EminfoAndEmParamVo>> map = deviceList.stream().filter(o -> result.getData().contains(o.getEmCode()))
                .collect(Collectors.groupingBy(EmInfoExtendVo::getCreateDept));
        if (CollectionUtil.isEmpty(map)) {
            log.info("run_station_group_by_valid_null : {}", areaDutyVo.getDepartName());
            return;
        }
        // A department counts once as running when any of its devices has no run status or run
        // status "1". Example: with three stations and devices returned only for departments A
        // (status "1") and B (status "0"), stationSum is 3 and stationRun is 1.
        int runCount = 0;
        for (Map.Entry<Long, List<EminfoAndEmParamVo>> entry : map.entrySet()) {
            List<String> runCodes = entry.getValue().stream().filter(o -> Func.isEmpty(o.getRunStatus()) || "1".equals(o.getRunStatus())).map(EmInfoExtendVo::getEmCode).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(runCodes)) {
                continue;
            }
            runCount++;
        }

        areaDutyVo.setStationRun(runCount);
        areaDutyVo.setStationSum(list.size());

    }

    /**
     * Computes the previous shift's power from the up-duty record's date and times and stores it
     * on that record through getDutyPower with flag true. It returns early when the department has
     * no duty record or the record has no previous shift. dutyList arrives already narrowed to
     * this area, and dutySituation has attached the same up-duty record to areaDutyVo, which the
     * flag-true branch dereferences.
     */
    private void getUpDutyPower(List<DutyInfoVo> dutyList, List<EminfoAndEmParamVo> deviceList, Long deptId, List<StationEntity> value, AreaDutyVo areaDutyVo) {
        List<DutyInfoVo> list = dutyList.stream().filter(o -> deptId.equals(o.getCreateDept())).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        NextDutyInfoVo upDutyInfoVo = dutyList.get(0).getUpDutyInfoVo();
        if (ObjectUtil.isEmpty(upDutyInfoVo)) {
            return;
        }
        //时间
        Date startDate = getDutyStartTime(upDutyInfoVo.getDateTime(), upDutyInfoVo.getStartTime());
        Date endDate = getDutyEndTime(upDutyInfoVo.getDateTime(), upDutyInfoVo.getStartTime(), upDutyInfoVo.getEndTime());

        getDutyPower(startDate, endDate, deviceList, value, areaDutyVo, true);
    }

    /**
     * Sums the generation of the area's devices over a window through getPowerGeneration with the
     * day cycle type. With flag false it stores the result on the area; with flag true it stores
     * it on the previous-shift record. The first step resets the area's generating capacity to 0
     * in both modes, so an area with no station departments or devices ends with 0.
     */
    private void getDutyPower(Date startDate, Date endDate, List<EminfoAndEmParamVo> deviceList, List<StationEntity> list, AreaDutyVo areaDutyVo, boolean flag) {
        areaDutyVo.setGeneratingCapacity(0D);
        List<Long> deptList = list.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(deptList)) {
            return;
        }
        List<EminfoAndEmParamVo> valid = deviceList.stream().filter(o -> deptList.contains(o.getCreateDept())).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(valid)) {
            return;
        }
        // Local formatter with the same pattern, shadowing the shared field.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        float generatingCapacity = homePageService.getPowerGeneration(valid, sdf.format(startDate), sdf.format(endDate), EquipmentConstants.CycleTypeEnum.DAY_CYCLE.getType());
        if (flag) {
            NextDutyInfoVo upDutyInfoVo = areaDutyVo.getUpDutyInfoVo();
            upDutyInfoVo.setGeneratingCapacity(generatingCapacity);
            areaDutyVo.setUpDutyInfoVo(upDutyInfoVo);
            return;
        }
        areaDutyVo.setGeneratingCapacity(generatingCapacity);
    }

    /**
     * 值班双票操作
     *
     * @param start
     * @param end
     * @param list
     * @param areaDutyVo
     */
    private void dutyDoubleTicket(Date start, Date end, List<Long> list, AreaDutyVo areaDutyVo) {
        // Fills the work-ticket counts (total, transfer, invalid, delay, complete) and the
        // operation-ticket count for the shift window. The two remote replies are checked
        // separately, so a failed work-ticket call zeros only the five work counts and still asks
        // for operation tickets.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (CollectionUtil.isEmpty(list)) {
            areaDutyVo.setWorkTicketCount(0);
            areaDutyVo.setHandoverTicketCount(0);
            areaDutyVo.setVoidTicketCount(0);
            areaDutyVo.setDeferredTicketCount(0);
            areaDutyVo.setCloseTicketCount(0);
            areaDutyVo.setOperationTicketCount(0);
            return;
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("startDate", sdf.format(start));
        paramMap.put("endDate", sdf.format(end));
        paramMap.put("deptList", list);

        R<WorkTicketStatisticVO> workR = ticketInfoClient.getWorkTicketStatistic(paramMap);
        if (!workR.isSuccess() || ObjectUtil.isEmpty(workR.getData())) {
            areaDutyVo.setWorkTicketCount(0);
            areaDutyVo.setHandoverTicketCount(0);
            areaDutyVo.setVoidTicketCount(0);
            areaDutyVo.setDeferredTicketCount(0);
            areaDutyVo.setCloseTicketCount(0);
        } else {
            WorkTicketStatisticVO workTicketStatisticVO = workR.getData();
            areaDutyVo.setWorkTicketCount(workTicketStatisticVO.getTotal());
            areaDutyVo.setHandoverTicketCount(workTicketStatisticVO.getTransfer());
            areaDutyVo.setVoidTicketCount(workTicketStatisticVO.getInvalid());
            areaDutyVo.setDeferredTicketCount(workTicketStatisticVO.getDelay());
            areaDutyVo.setCloseTicketCount(workTicketStatisticVO.getComplete());
        }

        R<Integer> operateR = ticketInfoClient.getOperateTicketStatistic(paramMap);
        // This check also guards against a null reply before reading isSuccess.
        if (ObjectUtil.isEmpty(operateR) || !operateR.isSuccess()) {
            areaDutyVo.setOperationTicketCount(0);
            return;
        }
        areaDutyVo.setOperationTicketCount(operateR.getData());
    }

    /**
     * Takes the day from date and the hour, minute and second from time, keeping date's
     * milliseconds; both go through Calendar in the default time zone. Example: a duty date at
     * midnight and a start of 08:30:00 give 08:30:00 on that day.
     */
    private Date getDutyStartTime(Date date, Time time) {
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(date);

        Calendar timeCal = Calendar.getInstance();
        timeCal.setTime(time);

        dateCal.set(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY));
        dateCal.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
        dateCal.set(Calendar.SECOND, timeCal.get(Calendar.SECOND));

        return dateCal.getTime();
    }

    /**
     * Combines the date with the end time in the same way and moves one day forward when the start
     * time is later than the end time, which marks a shift crossing midnight. Equal start and end
     * stay on the same day. Calendar is lenient, so day 31 plus one rolls into the next month.
     */
    private Date getDutyEndTime(Date date, Time time, Time endTime) {
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(date);


        Calendar timeCal = Calendar.getInstance();
        timeCal.setTime(time);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endTime);

        // Compares the two Time values as full instants, so they need the same date part for this
        // check to reflect only the time of day.
        if (timeCal.after(endCal)) {
            dateCal.set(Calendar.DAY_OF_MONTH, dateCal.get(Calendar.DAY_OF_MONTH) + 1);
        }

        dateCal.set(Calendar.HOUR_OF_DAY, endCal.get(Calendar.HOUR_OF_DAY));
        dateCal.set(Calendar.MINUTE, endCal.get(Calendar.MINUTE));
        dateCal.set(Calendar.SECOND, endCal.get(Calendar.SECOND));

        return dateCal.getTime();
    }

    /**
     * 值班运行情况
     *
     * @param start
     * @param end
     * @param childList
     * @param areaDutyVo
     */
    private void dutyRunCondition(Date start, Date end, List<Long> childList, AreaDutyVo areaDutyVo) {

        // Fills inspection, defect and regular-work totals, finished counts, ids and rates for one
        // shift window. Each block first sets zeros and then overwrites them when its source
        // returns data. Rates are finished / total * 100 rounded to two places, so 7 of 9 gives
        // 77.78, and a total of 0 gives 0.
        String startTime = sdf.format(start);
        String endTime = sdf.format(end);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("startDate", startTime);
        paramMap.put("endDate", endTime);
        paramMap.put("deptList", childList);
        R<DutyInspectTaskVO> result = inspectTaskReportClient.getDutyInspectTask(paramMap);

        areaDutyVo.setInspectionSum(0);
        areaDutyVo.setInspectionFinish(0);
        if (result.isSuccess() && ObjectUtil.isNotEmpty(result.getData())) {
            areaDutyVo.setInspectionSum(result.getData().getInspectTaskSum());
            areaDutyVo.setInspectionFinish(result.getData().getInspectTaskFinish());
            // abs(x) <= 0 is true only for zero, so only a zero total takes the 0 branch.
            if (Math.abs(result.getData().getInspectTaskSum()) <= 0) {
                areaDutyVo.setInspectionFinishRate(0D);
            } else {
                double inspectionFinishRate = BigDecimal.valueOf(((double) result.getData().getInspectTaskFinish() / result.getData().getInspectTaskSum()) * 100).setScale(2, RoundingMode.HALF_UP).doubleValue();
                areaDutyVo.setInspectionFinishRate(inspectionFinishRate);
            }
            areaDutyVo.setInspectTaskIds(result.getData().getInspectTaskIds());
        }

        //值班缺陷消项：defectSum -> 消缺总量，defect 消缺完成量,totalIds 缺陷Ids
        DutyDefectVO defectVO = operPhenomenonService.getDutyDefect(startTime, endTime, childList);
        areaDutyVo.setShortagesSum(0);
        areaDutyVo.setShortages(0);
        if (ObjectUtil.isNotEmpty(defectVO)) {
            areaDutyVo.setShortagesSum(defectVO.getDefectSum());
            areaDutyVo.setShortages(defectVO.getDefect());
            areaDutyVo.setPhenomenonIds(defectVO.getTotalIds());
            if (Math.abs(defectVO.getDefectSum()) <= 0) {
                areaDutyVo.setShortagesRate(0D);
            } else {
                double shortagesRate = BigDecimal.valueOf(((double) defectVO.getDefect() / defectVO.getDefectSum()) * 100).setScale(2, RoundingMode.HALF_UP).doubleValue();
                areaDutyVo.setShortagesRate(shortagesRate);
            }
        }

        //值班定期工作任务 -> regularWorkSum 任务总量，regularWork 任务完成量,mainTaskIds
        RegularWorkVO regularWorkVO = operMaintenanceTaskService.getDutyRegularWork(startTime, endTime, childList);
        areaDutyVo.setWorkRegularlySum(0);
        areaDutyVo.setWorkRegularly(0);
        if (ObjectUtil.isNotEmpty(regularWorkVO)) {
            areaDutyVo.setWorkRegularlySum(regularWorkVO.getRegularWorkSum());
            areaDutyVo.setWorkRegularly(regularWorkVO.getRegularWork());
            areaDutyVo.setMainTaskIds(regularWorkVO.getMainTaskIds());
            // Here the rate reads back the values just stored on areaDutyVo rather than reading
            // the VO again.
            if (Math.abs(areaDutyVo.getWorkRegularlySum()) <= 0) {
                areaDutyVo.setWorkRegularlyRate(0D);
            } else {
                double workRegularlyRate = BigDecimal.valueOf(((double) areaDutyVo.getWorkRegularly() / areaDutyVo.getWorkRegularlySum()) * 100).setScale(2, RoundingMode.HALF_UP).doubleValue();
                areaDutyVo.setWorkRegularlyRate(workRegularlyRate);
            }
        }
    }


    /**
     * Fills month-to-date figures for maintenance, defects, overhaul and operation/work tickets,
     * each in its own pool thread, and waits for all four before returning. The tasks write
     * separate fields of areaDutyVo. An empty department list sets every count to 0 and every rate
     * to "0" without starting threads. Rates are strings with two decimals at most, so 3 finished
     * of 8 gives "37.5".
     */
    private void executeTaskMonth(List<Long> list, AreaDutyVo areaDutyVo) {
        if (CollectionUtil.isEmpty(list)) {
            areaDutyVo.setMaintainSumMoth(0);
            areaDutyVo.setMaintainFinishSumMoth(0);
            areaDutyVo.setMaintainRateMoth("0");
            areaDutyVo.setShortagesSumMoth(0);
            areaDutyVo.setShortagesMoth(0);
            areaDutyVo.setShortagesRateMoth("0");
            areaDutyVo.setOverhaulSumMoth(0);
            areaDutyVo.setOverhaulFinishSumMoth(0);
            areaDutyVo.setOverhaulRateMoth("0");
            areaDutyVo.setOperateSumMoth(0);
            areaDutyVo.setOperateQualifySumMoth(0);
            areaDutyVo.setOperateRateMoth("0");
            areaDutyVo.setWorkSumMoth(0);
            areaDutyVo.setWorkQualifySumMoth(0);
            areaDutyVo.setWorkRateMoth("0");

            return;
        }

        // The window starts at midnight on day 1 of the current month and ends at the current
        // moment, both in the system default zone.
        LocalDate firstDay = LocalDate.now().withDayOfMonth(1);
        LocalDateTime startTime = LocalDateTime.of(firstDay, LocalTime.MIN);
        LocalDateTime endTime = LocalDateTime.now();

        areaDutyVo.setStartTimeMoth(dtf.format(startTime));
        areaDutyVo.setEndTimeMoth(dtf.format(endTime));

        ExecutorService exe = Executors.newFixedThreadPool(POOL_QUANTITY);
        CountDownLatch countDownLatch = new CountDownLatch(POOL_QUANTITY);

        exe.execute(() -> {
            try {
            MaintainVo maintainVo = mainTaskStatisticService.getMaintain(dtf.format(startTime), dtf.format(endTime), list);
            int maintainSum = maintainVo.getMaintain();
            int maintainFinish = maintainVo.getMaintainFinish();

            areaDutyVo.setMaintainSumMoth(maintainSum);
            areaDutyVo.setMaintainFinishSumMoth(maintainFinish);
            // This branch tests the finished count rather than the total, so 0 finished gives "0"
            // whatever the total is.
            if (maintainFinish == 0) {
                areaDutyVo.setMaintainRateMoth("0");
            } else {
                double maintainRate = BigDecimal.valueOf((double) maintainFinish / maintainSum * 100).setScale(2, RoundingMode.HALF_UP).doubleValue();
                areaDutyVo.setMaintainRateMoth(String.valueOf(maintainRate));
            }
            } finally {
                countDownLatch.countDown();
            }
        });

        exe.execute(() -> {
            try {
            // The defect query receives only the department list, with no start or end time.
            ShortagesVo shortagesVo = mainTaskStatisticService.getShortages(list);
            int shortagesSum = shortagesVo.getShortagesSum();
            int shortages = shortagesVo.getShortages();

            areaDutyVo.setShortagesSumMoth(shortagesSum);
            areaDutyVo.setShortagesMoth(shortages);

            // Unlike the maintenance and overhaul tasks, this one tests the total before dividing.
            if (Math.abs(shortagesSum) <= 0) {
                areaDutyVo.setShortagesRateMoth("0");
            } else {
                double shortagesRate = BigDecimal.valueOf((double) shortages / shortagesSum * 100).setScale(2, RoundingMode.HALF_UP).doubleValue();
                areaDutyVo.setShortagesRateMoth(String.valueOf(shortagesRate));
            }
            } finally {
                countDownLatch.countDown();
            }
        });

        exe.execute(() -> {
            try {
            OverhaulVo overhaulVo = mainTaskStatisticService.getOverhaul(dtf.format(startTime), dtf.format(endTime), list);
            int overhaul = overhaulVo.getOverhaul();
            int overhaulFinish = overhaulVo.getOverhaulFinish();

            areaDutyVo.setOverhaulSumMoth(overhaul);
            areaDutyVo.setOverhaulFinishSumMoth(overhaulFinish);
            if (overhaulFinish == 0) {
                areaDutyVo.setOverhaulRateMoth("0");
            } else {
                double overhaulRate = BigDecimal.valueOf((double) overhaulFinish / overhaul * 100).setScale(2, RoundingMode.HALF_UP).doubleValue();
                areaDutyVo.setOverhaulRateMoth(String.valueOf(overhaulRate));
            }
            } finally {
                countDownLatch.countDown();
            }
        });

        exe.execute(() -> {
            try {
            Map<String, Object> map = new HashMap<>();
            map.put("startDate", dtf.format(startTime));
            map.put("endDate", dtf.format(endTime));
            map.put("deptList", list);

            // One remote call supplies both the operation-ticket and work-ticket month figures; a
            // failed or empty reply zeros all six and returns from the task, and the latch still
            // counts down in finally.
            R<TicketMonthVO> result = ticketInfoClient.getOperateWorkStatistic(map);
            if (!result.isSuccess() || ObjectUtil.isEmpty(result.getData())) {
                areaDutyVo.setOperateSumMoth(0);
                areaDutyVo.setOperateQualifySumMoth(0);
                areaDutyVo.setOperateRateMoth("0");
                areaDutyVo.setWorkSumMoth(0);
                areaDutyVo.setWorkQualifySumMoth(0);
                areaDutyVo.setWorkRateMoth("0");
                return;
            }
            TicketMonthVO ticketMonthVO = result.getData();
            int operate = ticketMonthVO.getOperate();
            int operateQualify = ticketMonthVO.getOperateQualify();

            areaDutyVo.setOperateSumMoth(operate);
            areaDutyVo.setOperateQualifySumMoth(operateQualify);
            if (operateQualify == 0) {
                areaDutyVo.setOperateRateMoth("0");
            } else {
                double operateRate = BigDecimal.valueOf((double) operateQualify / operate * 100).setScale(2, RoundingMode.HALF_UP).doubleValue();
                areaDutyVo.setOperateRateMoth(String.valueOf(operateRate));
            }

            int work = ticketMonthVO.getWork();
            int workQualify = ticketMonthVO.getWorkQualify();
            areaDutyVo.setWorkSumMoth(work);
            areaDutyVo.setWorkQualifySumMoth(workQualify);
            if (workQualify == 0) {
                areaDutyVo.setWorkRateMoth("0");
            } else {
                double workRate = BigDecimal.valueOf((double) workQualify / work * 100).setScale(2, RoundingMode.HALF_UP).doubleValue();
                areaDutyVo.setWorkRateMoth(String.valueOf(workRate));
            }
            } finally {
                countDownLatch.countDown();
            }
        });

        try {
            // Same wait as in getTaskCount: all four tasks must count down, and an interrupt only
            // restores the flag.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        exe.shutdown();
    }


    @Override
    public List<AreaDutyVo> areaDutyInfoCount(Long deptId) {
        // Serves the cached duty panel. It returns null until loadDutyInfo has stored a non-empty
        // list, then keeps only the areas getAuthArea returns for deptId and sorts them by
        // department sort value.
        List<AreaDutyVo> areaDutyVoList = (List<AreaDutyVo>) redisTemplate.opsForValue().get(areaDutyInfoKey);
        if (CollectionUtil.isEmpty(areaDutyVoList)) {
            return null;
        }
        Map<Dept, List<StationEntity>> map = areaService.getAuthArea(null, deptId, Collections.singletonList(HomePageConstant.HYDROPOWER), HomePageConstant.HYDROPOWER_SERVETYPE);
        if (MapUtils.isEmpty(map)) {
            return null;
        }
        List<Long> areaIds = map.keySet().stream().map(Dept::getId).collect(Collectors.toList());
        return areaDutyVoList.stream().filter(o -> areaIds.contains(o.getDepartId())).sorted(Comparator.comparing(AreaDutyVo::getSort)).collect(Collectors.toList());
    }

    @Override
    public List<AreaPowerScaleVo> areaPowerScale(Long deptId) {
        // Gives each area's share of the total power of all returned areas over the month keys
        // from getMonthList(0, 12, false).
        Map<Dept, List<StationEntity>> map = getAreaOrStaion(deptId, Collections.singletonList(HomePageConstant.HYDROPOWER));
        if (MapUtils.isEmpty(map)) {
            return null;
        }
        // May be null when the cache is empty; getPower and getSumPower then return 0, so every
        // area is dropped.
        Map<Long, Map<String, Float>> powerMap = (Map<Long, Map<String, Float>>) redisTemplate.opsForValue().get(RECENT_YEAR_POWER_DATA);
        List<String> monList = homePageService.getMonthList(0, 12, false);
        float sumPower = getSumPower(map.values(), powerMap, monList);
        List<AreaPowerScaleVo> list = new ArrayList<>();
        map.forEach((key, value) -> {
            AreaPowerScaleVo areaPowerScaleVo = new AreaPowerScaleVo();
            areaPowerScaleVo.setDeptId(key.getId());
            areaPowerScaleVo.setName(key.getDeptName());
            float power = getPower(value, powerMap, monList);
            if (Math.abs(power) <= 0) {
                return;
            }
            areaPowerScaleVo.setPower(power);
            double scale = getPowerScale(power, sumPower);
            areaPowerScaleVo.setScale(scale);
            list.add(areaPowerScaleVo);
        });
        // Areas with zero power were skipped above; the rest are sorted by power, highest first.
        // Example: areas with 600 and 400 give shares of 60.0 and 40.0.
        return list.stream().sorted(Comparator.comparing(AreaPowerScaleVo::getPower, Comparator.reverseOrder())).collect(Collectors.toList());
    }

    @Override
    public List<AreaScaleVo> areaScale(Long deptId) {
        Map<Dept, List<StationEntity>> map = getAreaOrStaion(deptId, Collections.singletonList(HomePageConstant.HYDROPOWER));
        if (MapUtils.isEmpty(map)) {
            return null;
        }
        // Weather is looked up by the code of the first station of each area, so every area in the
        // map needs at least one station.
        List<String> codes = map.entrySet().stream().map(o -> o.getValue().get(0).getCode()).collect(Collectors.toList());
        Map<String, HeWeatherWeatherNowResponse> nowWeather = weatherService.getNowWeather(codes);
        Map<String, HeWeatherWeatherDailyResponse> weekWeather = weatherService.getWeekWeather(codes);
        // All Redis snapshots, plan data and weather are read once before the loop and shared by
        // every area.
        Map<Long, Map<String, Float>> powerMap = (Map<Long, Map<String, Float>>) redisTemplate.opsForValue().get(RECENT_YEAR_POWER_DATA);
        List<PlanGenerationEntity> planGenerationList = getStaionPlanPower(map);
        List<StationBodyVo> stationDataList = getStationData();
        Map<String, Double> activePowerMap = (Map<String, Double>) redisTemplate.opsForValue().get(active_power_key);
        Map<Long, JointRelayVo> deviceStateMap = (Map<Long, JointRelayVo>) redisTemplate.opsForValue().get(joint_relay_key);
        List<String> monList = homePageService.getMonthList(0, 12, false);
        float sumPower = getSumPower(map.values(), powerMap, monList);
        List<AreaScaleVo> list = new ArrayList<>();
        map.forEach((key, value) -> {
            AreaScaleVo areaScaleVo = new AreaScaleVo();
            areaScaleVo.setDeptId(key.getId());
            areaScaleVo.setSort(key.getSort());
            areaScaleVo.setDeptName(key.getDeptName());
            float power = getPower(value, powerMap, monList);
            //地区占比
            double powerScale = getPowerScale(power, sumPower);
            areaScaleVo.setAreaMakeUp(powerScale);
            //装机容量利用率
            double capacityUseRate = getCapacityUseRate(value, stationDataList, activePowerMap);
            areaScaleVo.setCapacityUse(capacityUseRate);
            //发电完成占比
            double planFinishRate = getPlanFinishRate(power, value, planGenerationList);
            areaScaleVo.setGenerationPercentageComplete(planFinishRate);
            //年计划发电量
            float planPowerYear = getPlanPowerYear(value, planGenerationList);
            areaScaleVo.setPlanPowerYear(planPowerYear);
            //累计发电量
            areaScaleVo.setPowerYear(power);
            double stationUseRate = getStationUseRate(value, deviceStateMap);
            areaScaleVo.setStationUse(stationUseRate);

            // An area is left out only when all four rates are zero; its plan and power totals
            // alone do not keep it.
            if (Math.abs(powerScale) <= 0 && Math.abs(capacityUseRate) <= 0 && Math.abs(planFinishRate) <= 0 && Math.abs(stationUseRate) <= 0) {
                return;
            }
            //天气信息
            getAreaWearther(nowWeather, weekWeather, areaScaleVo, value.get(0).getCode());
            list.add(areaScaleVo);
        });
        return list.stream().sorted(Comparator.comparing(AreaScaleVo::getSort)).collect(Collectors.toList());
    }

    @Override
    public List<MapMarkerVo> getMapMarker(Long deptId, List<Integer> types) {
        // Defaults to hydropower when no types are given.
        if (CollectionUtil.isEmpty(types)) {
            types = Collections.singletonList(HomePageConstant.HYDROPOWER);
        }
        Map<Dept, List<StationEntity>> deptMap = getAreaOrStaion(deptId, types);
        if (MapUtils.isEmpty(deptMap)) {
            return null;
        }
        List<MapMarkerVo> list = new ArrayList<>();
        deptMap.forEach((key, value) -> {
            MapMarkerVo vo = new MapMarkerVo();
            vo.setDeptId(key.getId());
            vo.setStationName(key.getDeptName());
            // Each marker takes latitude and longitude from the first station of its department;
            // entries without a station or area code are skipped.
            StationEntity station = value.get(0);
            if (ObjectUtil.isEmpty(station)) {
                return;
            }
            vo.setLttd(station.getLttd());
            vo.setLgtd(station.getLgtd());
            String areaCode = station.getAreaCode();
            if (StringUtil.isBlank(areaCode)) {
                return;
            }
            vo.setAreaCode(areaCode);
            String[] arrCode = areaCode.split(",");
            // The region lookup uses the second comma-separated part of the area code, and the
            // area name stays unset when the lookup fails.
            R<Region> result = sysClient.getRegion(arrCode[1]);
            if (result.isSuccess() && ObjectUtil.isNotEmpty(result.getData())) {
                vo.setAreaName(result.getData().getName());
            }
            list.add(vo);
        });
        return list;
    }

    private List<StationBodyVo> getStationData() {
        Map<String, StationBodyVo> map = new HashMap<>();
        // The cache holds a JSON string; it is parsed into a map and its values returned, or null
        // when the key is missing or the map is empty, which getCapacityUseRate treats as 0.
        Object json = redisTemplate.opsForValue().get(station_data_key);
        if (ObjectUtil.isNotEmpty(json)) {
            map = JSONObject.parseObject(json.toString(), new TypeReference<Map<String, StationBodyVo>>() {
            });
            if (MapUtils.isNotEmpty(map)) {
                return new ArrayList<>(map.values());
            }
        }
        return null;
    }

    /**
     * Computes power / sumPower * 100 in float, rounded to two places, and returns 0 for a zero
     * total. Example: 250 of 1000 gives 25.0.
     */
    private double getPowerScale(float power, float sumPower) {
        if (Math.abs(sumPower) <= 0F) {
            return 0D;
        }
        return BigDecimal.valueOf((power / sumPower) * 100F).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 总发电量
     *
     * @param values
     * @param powerMap
     * @return
     */
    private float getSumPower(Collection<List<StationEntity>> values, Map<Long, Map<String, Float>> powerMap, List<String> monList) {
        // Flattens all areas' stations into one list and sums them through getPower, so the total
        // uses the same month filter as each area's own figure.
        if (CollectionUtil.isEmpty(values) || MapUtils.isEmpty(powerMap) || CollectionUtil.isEmpty(monList)) {
            return 0F;
        }
        List<StationEntity> list = new ArrayList<>();
        values.forEach(list::addAll);
        if (CollectionUtil.isEmpty(list)) {
            return 0F;
        }
        return getPower(list, powerMap, monList);
    }

    /**
     * Sums, for every station id present in powerMap, the values whose month key is in monList;
     * the map is keyed by StationEntity id, not station code.
     */
    private float getPower(List<StationEntity> list, Map<Long, Map<String, Float>> powerMap, List<String> monList) {
        if (CollectionUtil.isEmpty(list) || MapUtils.isEmpty(powerMap) || CollectionUtil.isEmpty(monList)) {
            return 0F;
        }
        List<Long> stationIdList = list.stream().map(StationEntity::getId).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(stationIdList)) {
            return 0F;
        }
        List<Map<String, Float>> floatList = powerMap.entrySet().stream().filter(o -> stationIdList.contains(o.getKey())).map(Map.Entry::getValue).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(floatList)) {
            return 0F;
        }
        float sumPower = 0F;
        for (Map<String, Float> item : floatList) {
            // Example: two stations with 10 and 15 in the listed months plus 40 in an older month
            // give 25, because the older month key is not in monList.
            sumPower = (float) (sumPower + item.entrySet().stream().filter(o -> monList.contains(o.getKey())).mapToDouble(Map.Entry::getValue).sum());
        }
        return sumPower;
    }

    /**
     * 装机容量利用率
     *
     * @param stationList
     * @param list
     * @param map
     * @return
     */

    private double getCapacityUseRate(List<StationEntity> stationList, List<StationBodyVo> list, Map<String, Double> map) {
        // Current active power of the area's stations over their installed capacity, in percent.
        // StationBodyVo records are matched by stationId and the active-power map by key, both
        // against station codes. Missing snapshot data or zero capacity gives 0.
        if (CollectionUtil.isEmpty(stationList) || CollectionUtil.isEmpty(list) || MapUtils.isEmpty(map)) {
            return 0D;
        }
        List<String> codeList = stationList.stream().map(StationEntity::getCode).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(codeList)) {
            return 0D;
        }

        //总装机容量
        int sumCapacity = list.stream().filter(o -> codeList.contains(o.getStationId())).mapToInt(StationBodyVo::getInstalledCapacityCount).sum();
        if (Math.abs(sumCapacity) <= 0) {
            return 0D;
        }
        double sumActivePower = map.entrySet().stream().filter(o -> codeList.contains(o.getKey())).mapToDouble(Map.Entry::getValue).sum();
        // Example: active power 30 over an installed capacity of 120 gives 25.0.
        return BigDecimal.valueOf(sumActivePower / sumCapacity * 100D).setScale(2, RoundingMode.HALF_UP).doubleValue();

    }

    /**
     * 发电完成占比
     *
     * @param power
     * @param value
     * @param list
     * @return
     */
    private double getPlanFinishRate(float power, List<StationEntity> value, List<PlanGenerationEntity> list) {
        // Power over the summed plan of the area's stations, in percent with two decimals; plan
        // entries are matched by stationId against station codes. Example: 450 against a plan of
        // 600 gives 75.0. Zero power, a zero plan or no plan list gives 0.
        if (Math.abs(power) <= 0F || CollectionUtil.isEmpty(value) || CollectionUtil.isEmpty(list)) {
            return 0D;
        }
        List<String> codeList = value.stream().map(StationEntity::getCode).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(codeList)) {
            return 0D;
        }
        float planPower = (float) list.stream().filter(o -> codeList.contains(o.getStationId())).mapToDouble(PlanGenerationEntity::getPlanGeneration).sum();
        if (Math.abs(planPower) <= 0F) {
            return 0D;
        }
        return BigDecimal.valueOf(power / planPower * 100F).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 年计划发电量
     *
     * @param value
     * @param list
     * @return
     */
    private float getPlanPowerYear(List<StationEntity> value, List<PlanGenerationEntity> list) {
        // Sums the plan generation of entries whose stationId is one of the area's station codes;
        // the list comes from getStaionPlanPower for the current year.
        if (CollectionUtil.isEmpty(value) || CollectionUtil.isEmpty(list)) {
            return 0F;
        }
        List<String> codeList = value.stream().map(StationEntity::getCode).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(codeList)) {
            return 0F;
        }
        return (float) list.stream().filter(o -> codeList.contains(o.getStationId())).mapToDouble(PlanGenerationEntity::getPlanGeneration).sum();
    }

    /**
     * 电站机组开停机占比
     *
     * @param stationList
     * @param map
     * @return
     */
    private double getStationUseRate(List<StationEntity> stationList, Map<Long, JointRelayVo> map) {
        // Units started over total units of the area, in percent; the JointRelayVo map is keyed by
        // station department id (refDept).
        if (CollectionUtil.isEmpty(stationList) || MapUtils.isEmpty(map)) {
            return 0D;
        }
        List<Long> deptIds = stationList.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(deptIds)) {
            return 0D;
        }
        int unitSumCount = map.entrySet().stream().filter(o -> deptIds.contains(o.getKey())).mapToInt(o -> o.getValue().getUnitSum()).sum();
        if (Math.abs(unitSumCount) <= 0) {
            return 0D;
        }
        int onOffCount = map.entrySet().stream().filter(o -> deptIds.contains(o.getKey())).mapToInt(o -> o.getValue().getStartingUpCount()).sum();
        // Example: 3 of 4 units started gives 75.0; with no units the method has already returned
        // 0.
        return BigDecimal.valueOf((double) onOffCount / unitSumCount * 100D).setScale(2, RoundingMode.HALF_UP).doubleValue();

    }

    /**
     * 天气信息
     *
     * @param nowWeather
     * @param weekWeather
     * @param areaScaleVo
     * @param code
     */
    private void getAreaWearther(Map<String, HeWeatherWeatherNowResponse> nowWeather, Map<String, HeWeatherWeatherDailyResponse> weekWeather, AreaScaleVo areaScaleVo, String code) {
        // Sets the current temperature and the daily forecast only when the station code has an
        // entry with data; otherwise those fields keep their values.
        if (MapUtils.isNotEmpty(nowWeather) && nowWeather.containsKey(code)) {
            HeWeatherWeatherNowResponse nowData = nowWeather.get(code);
            if (ObjectUtil.isNotEmpty(nowData.getNow())) {
                areaScaleVo.setTemp(nowData.getNow().getTemp());
            }
        }
        if (MapUtils.isNotEmpty(weekWeather) && weekWeather.containsKey(code)) {
            HeWeatherWeatherDailyResponse weekData = weekWeather.get(code);
            List<Daily> dailyList = weekData.getDaily();
            if (CollectionUtil.isNotEmpty(dailyList)) {
                areaScaleVo.setWeather(dailyList);
            }
        }
    }


    @Override
    public List<PlanGenerationEntity> getStaionPlanPower(Map<Dept, List<StationEntity>> map) {
        // Collects every station code of every area and asks the plan client for the current year,
        // formatted "yyyy"; returns null when there are no areas or no codes.
        if (MapUtils.isEmpty(map)) {
            return null;
        }
        List<String> codeList = new ArrayList<String>();
        map.values().forEach(item -> codeList.addAll(item.stream().map(e -> e.getCode()).collect(Collectors.toList())));
        if (CollectionUtil.isEmpty(codeList)) {
            return null;
        }
        return planGenertionClient.getPlanGenerationByParam(codeList, null, DateUtil.format(new Date(), "yyyy"));
    }

    @Override
    public List<EquipmentStateCountVo> equipmentStateCount(Long deptId) {

        // Counts, per area, the devices of its station departments by the cached classification.
        // Fault, overhaul and run come from the cache, backup is every device in none of them, and
        // maintenance is always 0. A missing cache gives empty lists, so every device ends up as
        // backup. Areas whose device query fails still appear, with all counts 0.
        Map<String, List<String>> deviceClassifyMap = (Map<String, List<String>>) redisTemplate.opsForValue().get(deviceClassifyKey);
        if (deviceClassifyMap == null) {
            deviceClassifyMap = new HashMap<>();
        }
        List<String> faultList = deviceClassifyMap.get("fault");
        List<String> overhaultList = deviceClassifyMap.get("overhaul");
        List<String> runtList = deviceClassifyMap.get("run");

        Map<Dept, List<StationEntity>> deptMap = getAreaOrStaion(deptId, Collections.singletonList(HomePageConstant.HYDROPOWER));
        if (MapUtils.isEmpty(deptMap)) {
            return null;
        }
        List<EquipmentStateCountVo> equipmentList = new ArrayList<>();
        deptMap.forEach((key, value) -> {
            EquipmentStateCountVo equipmentCountVo = new EquipmentStateCountVo();
            equipmentCountVo.setDeptId(key.getId());
            equipmentCountVo.setDeptName(key.getDeptName());
            List<Long> refDeptList = value.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
            R<List<EmInfoEntity>> result = emInfoClient.getEmInfoByDept(refDeptList);
            if (!result.isSuccess() || CollectionUtil.isEmpty(result.getData())) {
                equipmentCountVo.setEquipmentCount(0);
                equipmentCountVo.setRunCount(0L);
                equipmentCountVo.setOverhaulCount(0L);
                equipmentCountVo.setFaultCount(0L);
                equipmentCountVo.setMaintainanceCount(0L);
                equipmentCountVo.setBackupCount(0L);
                equipmentList.add(equipmentCountVo);
                return;
            }
            List<DeviceVo> deviceVoList = new ArrayList<>();
            // Device numbers are matched against the cached emCode lists, so the two must use the
            // same code values.
            List<String> equipmentCodeList = result.getData().stream().map(EmInfoEntity::getNumber).collect(Collectors.toList());

            equipmentCountVo.setEquipmentCount(equipmentCodeList.size());
            equipmentCountVo.setMaintainanceCount(0L);

            List<DeviceVo> fault = handlerDeviceStatus(faultList, equipmentCodeList, "故障");
            equipmentCountVo.setFaultCount((long) fault.size());
            deviceVoList.addAll(fault);

            List<DeviceVo> overhaul = handlerDeviceStatus(overhaultList, equipmentCodeList, "检修");
            equipmentCountVo.setOverhaulCount((long) overhaul.size());
            deviceVoList.addAll(overhaul);

            List<DeviceVo> run = handlerDeviceStatus(runtList, equipmentCodeList, "运行");
            equipmentCountVo.setRunCount((long) run.size());
            deviceVoList.addAll(run);

            // Codes already placed as fault, overhaul or run; a code in more than one cached list
            // appears more than once here but is still excluded from backup only once.
            List<String> surplusDevices = deviceVoList.stream().map(DeviceVo::getDeviceCode).collect(Collectors.toList());
            List<String> backupList = equipmentCodeList.stream().filter(o -> !surplusDevices.contains(o)).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(backupList)) {
                equipmentCountVo.setBackupCount(0L);
            } else {
                List<DeviceVo> backup = backupList.stream().map(o -> {
                    DeviceVo deviceVo = new DeviceVo();
                    deviceVo.setDeviceCode(o);
                    deviceVo.setState("备用");
                    return deviceVo;
                }).collect(Collectors.toList());
                equipmentCountVo.setBackupCount((long) backup.size());
                deviceVoList.addAll(backup);
            }

            // Attaches names and creating departments; every code in deviceVoList came from
            // equipmentCodeList, so each one has a matching entity.
            setDeviceInfo(result.getData(), deviceVoList, equipmentCountVo);

            equipmentList.add(equipmentCountVo);
        });
        return equipmentList;
    }

    /**
     * Intersects a cached status list with the area's device numbers, drops repeats and wraps each
     * match in a DeviceVo with the given state label; empty input gives a new empty list.
     */
    private List<DeviceVo> handlerDeviceStatus(List<String> statusList, List<String> equipmentCodeList, String desc) {

        if (CollectionUtil.isEmpty(statusList) || CollectionUtil.isEmpty(equipmentCodeList)) {
            return new ArrayList<>();
        }
        List<String> statusDevice = statusList.stream().filter(o -> equipmentCodeList.contains(o)).distinct().collect(Collectors.toList());
        if (CollectionUtil.isEmpty(statusDevice)) {
            return new ArrayList<>();
        }

        return statusDevice.stream().map(o -> {
            DeviceVo device = new DeviceVo();
            device.setDeviceCode(o);
            device.setState(desc);
            return device;
        }).collect(Collectors.toList());
    }

    /**
     * 获取厂或者站
     *
     * @param deptId
     * @return
     */
    @Override
    public Map<Dept, List<StationEntity>> getAreaOrStaion(Long deptId, List<Integer> types) {
        // Resolves deptId against the current user's departments, and a deptId outside them gives
        // null. When it names an area, the result has one entry per station, keyed by the
        // station's own department with a singleton list, so callers treat each station as its own
        // row. With no deptId or a department that is not an area, it returns getAuthArea's
        // area-to-stations map.
        R<List<Dept>> result = sysClient.getDeptByCurrentUser();
        if (!result.isSuccess() || CollectionUtil.isEmpty(result.getData())) {
            return null;
        }
        if (ObjectUtil.isNotEmpty(deptId)) {
            //deptId不为空，查询该节点为厂还是站
            List<Dept> list = result.getData().stream().filter(o -> deptId.equals(o.getId())).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(list)) {
                return null;
            }
            Dept dept = list.get(0);
            if (HomePageConstant.AREA.equals(dept.getDeptCategory())) {
                List<StationEntity> stationList = stationService.getStationList(result.getData(), dept.getId(), types, HomePageConstant.HYDROPOWER_SERVETYPE);
                if (CollectionUtil.isEmpty(stationList)) {
                    return null;
                }
                Map<Dept, List<StationEntity>> map = new HashMap<>();
                stationList.forEach(item -> {
                    // Stations whose department is not among the user's departments are skipped.
                    List<Dept> stationDeptList = result.getData().stream().filter(o1 -> o1.getId().equals(item.getRefDept())).collect(Collectors.toList());
                    if (CollectionUtil.isEmpty(stationDeptList)) {
                        return;
                    }
                    Dept station = stationDeptList.get(0);
                    map.put(station, Collections.singletonList(item));
                });

                return map;
            }
        }

        return areaService.getAuthArea(result.getData(), deptId, types, HomePageConstant.HYDROPOWER_SERVETYPE);
    }

    private void setDeviceInfo(List<EmInfoEntity> data, List<DeviceVo> deviceVoList,
                               EquipmentStateCountVo equipmentCountVo) {
        if (CollectionUtil.isEmpty(data) || CollectionUtil.isEmpty(deviceVoList)) {
            return;
        }
        // toMap throws IllegalStateException when two entities share a number, so numbers must be
        // unique within one area's devices.
        Map<String, EmInfoEntity> map = data.stream().collect(Collectors.toMap(EmInfoEntity::getNumber, EmInfoEntity -> EmInfoEntity));
        deviceVoList.forEach(item -> {
            EmInfoEntity em = map.get(item.getDeviceCode());
            item.setDeviceName(em.getName());
            item.setStation(em.getCreateDept());
        });
        equipmentCountVo.setDeviceVoList(deviceVoList);
    }


    /**
     * Walks the tree below parentPart recursively, adding every descendant of category 4 to the
     * shared list, then keeps only those that own a hydropower station. The nested calls' return
     * values are ignored, and only their additions to list count. null means none were found or
     * none has a station.
     */
    private List<Dept> getAreaStation(List<Dept> departList, Dept parentPart, List<Dept> list) {
        departList.forEach(dept -> {
            if (dept.getParentId().equals(parentPart.getId())) {
                if (dept.getDeptCategory().equals(4)) {
                    list.add(dept);
                }
                getAreaStation(departList, dept, list);
            }
        });
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        List<Long> deptList = list.stream().map(Dept::getId).collect(Collectors.toList());
        List<StationEntity> stationList = getStation(Collections.singletonList(HomePageConstant.HYDROPOWER), deptList);
        if (CollectionUtil.isEmpty(stationList)) {
            return null;
        }
        List<Long> refDeptList = stationList.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
        return list.stream().filter(o -> refDeptList.contains(o.getId())).collect(Collectors.toList());
    }


    /**
     * Returns true when the area has no direct child of category 4, and false when it has one or
     * more.
     */
    private boolean isExistStation(List<Dept> deptAuthList, Long area) {
        List<Dept> stationList = deptAuthList.stream().filter(o -> o.getParentId().equals(area) && o.getDeptCategory().equals(4)).collect(Collectors.toList());
        return CollectionUtil.isEmpty(stationList);
    }

    /**
     * Records devices with an open defect (CONCLUSION_STATUS not finished) as fault rows, sets the
     * fault count and returns the codes. getOverhaulList and getMaintainanceList grow the returned
     * list so that codes already claimed are excluded.
     */
    private List<String> getFaultList(List<String> codeList, EquipmentStateCountVo equipmentCountVo, List<DeviceVo> deviceVoList) {
        List<OperPhenomenonEntity> operPhenomenonEntityList = operPhenomenonService.list(new QueryWrapper<OperPhenomenonEntity>() {{
            in("EM_CODE", codeList);
            ne("CONCLUSION_STATUS", DefectConstant.HandlerStatusEnum.FINISH_STATUS.getStatus());
        }});
        if (CollectionUtil.isEmpty(operPhenomenonEntityList)) {
            equipmentCountVo.setFaultCount(0L);
            return new ArrayList<>();
        }
        List<String> faultList = operPhenomenonEntityList.stream().map(OperPhenomenonEntity::getEmCode).distinct().collect(Collectors.toList());
        if (CollectionUtil.isEmpty(faultList)) {
            equipmentCountVo.setFaultCount(0L);
            return new ArrayList<>();
        }
        equipmentCountVo.setFaultCount((long) faultList.size());
        faultList.forEach(item -> {
            DeviceVo deviceVo = new DeviceVo();
            deviceVo.setDeviceCode(item);
            deviceVo.setState("故障");
            deviceVoList.add(deviceVo);
        });
        return faultList;
    }

    /**
     * Adds devices with an access task whose STATUS is not 4 and that are not in faultList as
     * overhaul rows, then appends them to faultList so a following maintenance pass skips them;
     * faultList must be mutable.
     */
    private void getOverhaulList(List<String> equipmentCodeList, List<String> faultList, EquipmentStateCountVo equipmentCountVo, List<DeviceVo> deviceVoList) {
        List<OperAccessTaskEntity> operAccessTaskEntityList = operAccessTaskService.list(new QueryWrapper<OperAccessTaskEntity>() {{
            in("EM_CODE", equipmentCodeList);
            ne("STATUS", 4);
        }});


        if (CollectionUtil.isEmpty(operAccessTaskEntityList)) {
            equipmentCountVo.setOverhaulCount(0L);
            return;
        }
        List<String> accessCodeList = operAccessTaskEntityList.stream().map(OperAccessTaskEntity::getEmCode).distinct().filter(code -> !faultList.contains(code)).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(accessCodeList)) {
            equipmentCountVo.setOverhaulCount(0L);
            return;
        }
        faultList.addAll(accessCodeList);
        equipmentCountVo.setOverhaulCount((long) accessCodeList.size());
        accessCodeList.forEach(item -> {
            DeviceVo deviceVo = new DeviceVo();
            deviceVo.setDeviceCode(item);
            deviceVo.setState("检修");
            deviceVoList.add(deviceVo);
        });
    }

    /**
     * Follows the same pattern for maintenance tasks whose STATUS is not 5, labelled as
     * maintenance; devices claimed by earlier passes are excluded, so the calling order sets
     * precedence.
     */
    private void getMaintainanceList(List<String> equipmentCodeList, List<String> faultList, EquipmentStateCountVo equipmentCountVo, List<DeviceVo> deviceVoList) {
        List<OperMaintenanceTaskEntity> operMaintenanceTaskEntityList = operMaintenanceTaskService.list(new QueryWrapper<OperMaintenanceTaskEntity>() {{
            in("EM_CODE", equipmentCodeList);
            ne("STATUS", 5);
        }});
        if (CollectionUtil.isEmpty(operMaintenanceTaskEntityList)) {
            equipmentCountVo.setMaintainanceCount(0L);
            return;
        }
        List<String> maintenanceCodeList = operMaintenanceTaskEntityList.stream().map(OperMaintenanceTaskEntity::getEmCode).distinct().filter(o -> !faultList.contains(o)).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(maintenanceCodeList)) {
            equipmentCountVo.setMaintainanceCount(0L);
            return;
        }
        faultList.addAll(maintenanceCodeList);
        equipmentCountVo.setMaintainanceCount((long) maintenanceCodeList.size());
        maintenanceCodeList.forEach(item -> {
            DeviceVo deviceVo = new DeviceVo();
            deviceVo.setDeviceCode(item);
            deviceVo.setState("保养");
            deviceVoList.add(deviceVo);
        });
    }

    @Override
    public List<PowerFinishVo> areaPowerMonth(Long deptId) {
        // For each visible area, pairs this month's plan with the actual power read from the
        // cached recent data, and sorts the results by department sort value. The plan client is
        // called once per area.
        Map<Long, Map<String, Float>> powerMap = (Map<Long, Map<String, Float>>) redisTemplate.opsForValue().get(RECENT_YEAR_POWER_DATA);
        Map<Dept, List<StationEntity>> map = areaService.getAuthArea(null, deptId, Collections.singletonList(HomePageConstant.HYDROPOWER), HomePageConstant.HYDROPOWER_SERVETYPE);
        if (MapUtils.isEmpty(map)) {
            return null;
        }
        List<PowerFinishVo> powerFinishVoList = new ArrayList<>();
        map.forEach((key, value) -> {
            List<String> stationCodeList = value.stream().map(StationEntity::getCode).collect(Collectors.toList());

            // The month string is taken again for each area; it serves both as the plan query key
            // and, with "-01" appended, as the key into each station's power map.
            String month = DateUtil.format(new Date(), "yyyy-MM");
            List<PlanGenerationEntity> planList = planGenertionClient.getPlanGenerationByParam(stationCodeList, null, month);

            PowerFinishVo powerFinishVo = new PowerFinishVo();
            powerFinishVo.setDepartId(key.getId());
            powerFinishVo.setDepartName(key.getDeptName());
            powerFinishVo.setSort(key.getSort());
            if (CollectionUtil.isEmpty(planList)) {
                powerFinishVo.setPlanPowerMonth(0F);
            } else {
                // Only entries with a non-null, non-zero plan are summed, so an area whose plans
                // are all zero reports 0.
                float planPower = (float) planList.stream().filter(o -> (null != o.getPlanGeneration() && Math.abs(o.getPlanGeneration().floatValue()) > 0F)).mapToDouble(PlanGenerationEntity::getPlanGeneration).sum();
                powerFinishVo.setPlanPowerMonth(planPower);
            }
            float actualPower = getStationActualPower(value, powerMap, month + "-01");
            powerFinishVo.setActualPowerMonth(actualPower);
            powerFinishVo.setMonth(month);
            powerFinishVoList.add(powerFinishVo);
        });
        return powerFinishVoList.stream().sorted(Comparator.comparing(PowerFinishVo::getSort)).collect(Collectors.toList());
    }

    /**
     * Adds each matched station's value for the given month key; stations absent from powerMap are
     * skipped, and each matched station needs a value under that key because the Float is unboxed.
     */
    private float getStationActualPower(List<StationEntity> value, Map<Long, Map<String, Float>> powerMap, String mon) {
        if (CollectionUtil.isEmpty(value) || MapUtils.isEmpty(powerMap)) {
            return 0F;
        }
        List<Long> stationIdList = value.stream().map(StationEntity::getId).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(stationIdList)) {
            return 0F;
        }
        List<Map<String, Float>> list = powerMap.entrySet().stream().filter(o -> stationIdList.contains(o.getKey())).map(Map.Entry::getValue).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(list)) {
            return 0F;
        }
        float power = 0F;
        for (Map<String, Float> item : list) {
            power += item.get(mon);
        }
        return power;
    }

    /**
     * Keeps category-3 departments for which isExistStation is false, that is, areas with at least
     * one direct category-4 child.
     */
    private List<Dept> getAreaAll(List<Dept> departList) {
        List<Dept> areaDeptList = departList.stream().filter(d -> d.getDeptCategory().equals(3)).collect(Collectors.toList());
        List<Dept> efficientList = new ArrayList<>();
        areaDeptList.forEach(area -> {
            boolean existStation = isExistStation(departList, area.getId());
            if (existStation) {
                return;
            }
            efficientList.add(area);
        });
        return efficientList;
    }


    @Override
    public PowerFinishVo powerFinishMonth(Long deptId) {
        // Builds the daily actual power for the current month of one department, using the
        // hydropower stations of its child departments. Returns null when the department is not
        // among the current user's or has no children or stations.
        R<List<Dept>> result = sysClient.getDeptByCurrentUser();
        if (!result.isSuccess() || CollectionUtil.isEmpty(result.getData())) {
            return null;
        }
        List<Dept> list = result.getData().stream().filter(o -> o.getId().equals(deptId)).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        Dept area = list.get(0);
        List<Long> stationDeprList = homePageService.getChildDept(result.getData(), area.getId(), new ArrayList<>());
        if (CollectionUtil.isEmpty(stationDeprList)) {
            return null;
        }
        List<StationEntity> stationList = getStation(Collections.singletonList(HomePageConstant.HYDROPOWER), stationDeprList);
        if (CollectionUtil.isEmpty(stationList)) {
            return null;
        }
        //当月每日日期集合，月度实际发电量
        List<String> dayList = getCurrentDayList();
        return getPowerMonth(area, dayList, stationList);
    }

    /**
     * Builds one PowerDayVo per day of the month. Every day gets power 0 through
     * getDefaultPowerMonth when the stations have no departments, the unit-target cache is empty,
     * or no cached entry belongs to those departments.
     */
    private PowerFinishVo getPowerMonth(Dept dept, List<String> dayList, List<StationEntity> stationList) {
        PowerFinishVo powerFinishVo = new PowerFinishVo();
        powerFinishVo.setDepartId(dept.getId());
        powerFinishVo.setDepartName(dept.getDeptName());

        List<Long> deptList = stationList.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(deptList)) {
            return getDefaultPowerMonth(dayList, powerFinishVo);
        }

        List<HydropowerUnitTargetVo> targetList = (List<HydropowerUnitTargetVo>) redisTemplate.opsForValue().get(load_hydropower_unit_target_key);
        if (CollectionUtil.isEmpty(targetList)) {
            return getDefaultPowerMonth(dayList, powerFinishVo);
        }
        List<HydropowerUnitTargetVo> validList = targetList.stream().filter(o -> deptList.contains(o.getDeptId())).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(validList)) {
            return getDefaultPowerMonth(dayList, powerFinishVo);
        }

        powerFinishVo.setActualPowerDayVoList(dayList.stream().map(o -> {
            // Day strings are "yyyy-MM-dd", so a midnight time is appended to parse them with the
            // shared full pattern; only the day of month is kept.
            LocalDateTime localDateTime = LocalDateTime.parse(o + " 00:00:00", dtf);
            PowerDayVo powerDayVo = new PowerDayVo();
            powerDayVo.setDay(localDateTime.getDayOfMonth());

            float power = getActualPower(o, validList);
            powerDayVo.setPower(power);
            return powerDayVo;
        }).collect(Collectors.toList()));
        return powerFinishVo;
    }

    /**
     * Gathers every generation entry of the matched unit targets and sums those whose date string
     * equals the day exactly; for example, entries of 12.5 and 7.5 dated that day give 20.
     */
    private float getActualPower(String o, List<HydropowerUnitTargetVo> validList) {
        List<GenerationPowerVo> list = new ArrayList<>();
        validList.forEach(item -> {
            if (CollectionUtil.isEmpty(item.getGenerationPowerVoList())) {
                return;
            }
            list.addAll(item.getGenerationPowerVoList());
        });
        if (CollectionUtil.isEmpty(list)) {
            return 0F;
        }
        return (float) list.stream().filter(v -> o.equals(v.getDate())).mapToDouble(GenerationPowerVo::getGenerationPower).sum();
    }

    private PowerFinishVo getDefaultPowerMonth(List<String> dayList, PowerFinishVo powerFinishVo) {
        powerFinishVo.setActualPowerDayVoList(dayList.stream().map(o -> {
            LocalDateTime localDateTime = LocalDateTime.parse(o + " 00:00:00", dtf);
            PowerDayVo powerDayVo = new PowerDayVo();
            powerDayVo.setDay(localDateTime.getDayOfMonth());
            powerDayVo.setPower(0F);
            return powerDayVo;
        }).collect(Collectors.toList()));
        return powerFinishVo;
    }

    /**
     * Moves both calendars to day 1 of this month, pushes the end one month further, then adds one
     * day at a time while start is before end, giving one string per calendar day. Example: a
     * 30-day month yields 30 strings ending in "-01" through "-30". Both calendars keep the
     * current time of day, which cancels out in the comparison.
     */
    private List<String> getCurrentDayList() {//返回当月每一天的日期集合

        List<String> list = new ArrayList<>();
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(new Date());
        startCal.add(Calendar.DAY_OF_MONTH, -startCal.get(Calendar.DAY_OF_MONTH) + 1);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(new Date());
        endCal.add(Calendar.DAY_OF_MONTH, -endCal.get(Calendar.DAY_OF_MONTH) + 1);
        endCal.add(Calendar.MONTH, 1);

        while (endCal.after(startCal)) {
            list.add(DateUtil.format(startCal.getTime(), "yyyy-MM-dd"));
            startCal.add(Calendar.DAY_OF_MONTH, 1);
        }

        return list;

    }

    /**
     * Looks up stations of the given types under the given departments with the hydropower serve
     * type.
     */
    private List<StationEntity> getStation(List<Integer> singletonList, List<Long> childDeptIdList) {
        return stationService.getStationType(HomePageConstant.HYDROPOWER_SERVETYPE, singletonList, childDeptIdList);
    }
}
