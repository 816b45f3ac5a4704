/*
 * Builds the figures for two dashboard views: the cloud platform view (station counts per type,
 * key indicators, today's alarms, alarm and run-data rankings) and the operations view (duty
 * shifts, today's tasks, per-station generation or water levels, handover and inspection alerts).
 * Each public method first narrows stations or departments by serve type and, where given, station
 * type, using the station and department services. It then fetches the equipment under those
 * departments and queries realtime, analysis, history or SOE data per equipment or analyse code.
 * The private helpers do the per-equipment aggregation. Every time window is computed from the
 * current clock on each call, and the only shared state is the two static label arrays.
 */
package com.galladex.hzims.operational.main.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.entity.EmParamEntity;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.equipment.feign.IEmParamClient;
import com.galladex.hzims.equipment.feign.IPlanGenertionClient;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.duty.service.IImsDutyRecService;
import com.galladex.hzims.operational.duty.vo.ImsDutyMainMergeVo;
import com.galladex.hzims.operational.duty.vo.ImsRecVo;
import com.galladex.hzims.operational.main.service.IPlatformService;
import com.galladex.hzims.operational.main.vo.AlarmRankingVo;
import com.galladex.hzims.operational.main.vo.CloudKeyIndexVo;
import com.galladex.hzims.operational.main.vo.OperationsAlarmInfoVo;
import com.galladex.hzims.operational.main.vo.RunDataRankingVo;
import com.galladex.hzims.operational.main.vo.SoeDataVo;
import com.galladex.hzims.operational.main.vo.StationCountVo;
import com.galladex.hzims.operational.main.vo.TaskSituationVo;
import com.galladex.hzims.operational.main.vo.WithOperationsKeyIndexVo;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;
import com.galladex.hzims.operational.station.entity.ImsDeptEntity;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.enume.StationEnumConstants;
import com.galladex.hzims.operational.station.service.IImsDeptService;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.operational.station.vo.StationAndDeptVo;
import com.galladex.hzinfo.datasearch.PointData;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseInstanceClient;
import com.galladex.hzinfo.datasearch.analyse.domain.FieldsData;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyseCodeByAnalyseDataPO;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyzeDataConditionPO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyseDataTaosVO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeCodeBySignagesVO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeDataConditionVO;
import com.galladex.hzinfo.datasearch.history.IHistoryDataSearchClient;
import com.galladex.hzinfo.datasearch.history.OriginalDataQuery;
import com.galladex.hzinfo.datasearch.real.IRealDataSearchClient;
import com.galladex.hzinfo.datasearch.real.po.RealDataSearchPO;
import com.galladex.hzinfo.datasearch.soe.ISoeClient;
import com.galladex.hzinfo.datasearch.soe.domian.SoeData;
import com.galladex.hzinfo.datasearch.soe.domian.SoeQueryConditionByStation;
import com.galladex.hzinfo.datasearch.soe.vo.SoeCountVO;
import com.galladex.hzinfo.inspect.report.feign.IInspectReportClient;
import com.galladex.hzinfo.inspect.report.vo.AlarmRoutReportVO;
import com.galladex.hzinfo.inspect.task.entity.TaskEntity;
import com.galladex.hzinfo.inspect.task.feign.IInspectTaskClient;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections4.MapUtils;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.support.BladePage;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.cache.DictCache;
import org.springblade.system.entity.Dict;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@AllArgsConstructor
public class PlatformServiceImpl implements IPlatformService {

    /**
     * Source of station lists, station-to-department links and the station id to name maps used by
     * most methods here.
     */
    private final IStationService stationService;

    /**
     * Resolves equipment records and codes from department ids; the equipment number is what later
     * queries pass as device or analyse code.
     */
    private final IEmInfoClient emInfoClient;

    /**
     * Supplies installed capacity totals and the ct and pt parameters that getRideCount
     * multiplies.
     */
    private final IEmParamClient emParamClient;

    private final IAnalyseDataSearchClient analyseDataSearchClient;

    /**
     * Source of SOE alarm records and of per-station alarm counts.
     */
    private final ISoeClient soeClient;

    /**
     * Realtime point reads by analyse code and signage, used for load, water levels and joint
     * relay values.
     */
    private final IRealDataSearchClient realDataSearchClient;

    private final IImsDutyMainService dutyMainService;

    private final IOperAccessTaskService accessTaskService;

    private final IOperMaintenanceTaskService maintenanceTaskService;

    private final IInspectTaskClient inspectTaskClient;

    /**
     * History point reads that getRunDataCollect walks to count state changes.
     */
    private final IHistoryDataSearchClient historyDataSearchClient;

    /**
     * Yearly planned generation looked up by station code.
     */
    private final IPlanGenertionClient planGenertionClient;

    private final IAnalyseInstanceClient analyseInstanceClient;

    private final IImsDutyRecService imsDutyRecService;

    private final IInspectReportClient inspectReportClient;

    private final IImsDeptService imsDeptService;

    /**
     * Resolves shift managers to names and phones in doDutySituation.
     */
    private final IUserClient userClient;

    /**
     * Signage of the running-state point; it is used for realtime reads in getJointRelay and for
     * locating the history point in getRunCount.
     */
    private static final String JOINT_RELAY_SIGNAGE = "joint_relay";

    /**
     * Signage queried per equipment in getGenerate, with a year save cycle and the diff-cycle
     * access rule.
     */
    private static final String GENERATE_SIGNAGE = "generation_capacity";

    /**
     * Labels indexed by SOE type minus one: doCloudAlarmInfo requests types 1 to 16, turning type
     * 1 into the first entry and type 16 into the last, so the array must keep sixteen entries in
     * this order.
     */
    private static String[] array = {"系统告警", "告警", "故障、事故", "操作", "遥测越限", "遥信变位", "注册信息", "信息提示"
            , "设备巡检", "遥信变位", "遥测越限", "遥测越限2", "遥控操作", "遥控操作2", "遥测越限恢复","用于初始化"};
    /**
     * Labels indexed by a handover record's delay status minus one, so status 1 gives the first
     * label and 3 the last; a status outside 1 to 3 throws ArrayIndexOutOfBoundsException.
     */
    private static String[] arrayRec = {"交班延迟", "接班延迟", "交接班延迟"};

    /*
     *
     *云服务平台站图——获取各类型站数量
     */
    @Override
    public List<StationCountVo> doStationCount(Integer serveType) {
        // The grouping query already returns the counts, so this method only adds each row's
        // display name from the stationType dictionary.
        List<StationCountVo> list = stationService.getStationTypeGroupCount(serveType);
        // An empty or null result is returned as it is, without names.
        if (CollectionUtil.isNotEmpty(list)) {
            list.stream().forEach(
                    iter -> iter.setStationTypeName(DictCache.getValue("stationType", iter.getStationType())));
        }
        return list;
    }

    /**
     * @Title: doStationAuthCount
     * @Description: 站图授权遥控功能
     */
    @Override
    public List<StationCountVo> doStationAuthCount(Integer serveType) {
        // Unlike doStationCount, the counts are computed in memory from the raw station list, so
        // every dictionary type appears even when it has no stations.
        List<StationCountVo> voList = new ArrayList<>();
        // Double-brace wrapper: an anonymous subclass whose initializer adds the serve type
        // equality condition.
        List<StationEntity> list = stationService.list(new LambdaQueryWrapper<StationEntity>() {{
            eq(StationEntity::getServeType, serveType);
        }});
        List<Dict> dictList =  DictCache.getList("stationType");
        // Stations with a null type are dropped before grouping, because groupingBy throws on a
        // null key; the map goes from type number to that type's stations.
        Map<Integer,List<StationEntity>> map = list.stream().filter(o->null!=o.getType()).collect(Collectors.groupingBy(StationEntity::getType));
        // The output follows the dictionary's order, with one entry per dictionary item; stations
        // whose type has no dictionary entry are counted nowhere.
        dictList.forEach(o->{
            StationCountVo stationCountVo = new StationCountVo();
            stationCountVo.setStationType(o.getDictKey());
            stationCountVo.setStationTypeName(o.getDictValue());
            // The count starts at zero, so a type with no stations still shows 0.
            stationCountVo.setCount(0);
            // Dictionary keys are strings and station types are Integers, so the key is parsed to
            // match the map; a non-numeric key throws NumberFormatException.
            Integer type = Integer.valueOf(o.getDictKey());
            List<StationEntity> stationEntityList = map.get(type);
            if (CollectionUtil.isNotEmpty(stationEntityList)){
                stationCountVo.setCount(stationEntityList.size());
            }
            voList.add(stationCountVo);

        });

        return voList;
    }

    /*
     *
     *云服务平台百宝箱弹框内容->页头页面点击各个站类型显示内容
     */
    @Override
    public CloudKeyIndexVo doCloudKeyIndex(Integer stationType, Integer serveType) {
        // The object is filled step by step, so fields that a step cannot reach keep their
        // defaults.
        CloudKeyIndexVo cloudKeyIndexVo = new CloudKeyIndexVo();
        //站下属的部门
        List<Long> deptList = stationService.getRefDeptByStationId(stationType, serveType);
        // With no linked departments the method returns null; with departments but no equipment
        // codes it returns the empty indicator object instead.
        if (CollectionUtil.isEmpty(deptList)) {
            return null;
        }
        // Equipment codes under those departments are mapped to analyse codes, and the number of
        // analyse codes becomes the unit count.
        List<String> emCodes = emInfoClient.getEmInfoCodeByDept(deptList).getData();
        if (CollectionUtil.isEmpty(emCodes)) {
            return cloudKeyIndexVo;
        }
        R<List<String>> listDeviceCode = analyseInstanceClient.getListAnalyseCode(emCodes);
        // Installed capacity is set whenever equipment exists, even if the analyse-code lookup
        // fails; a null total becomes 0.
        Integer installedCapacityCount = emParamClient.getInstalledCapacityCountByDepts(deptList).getData();
        cloudKeyIndexVo.setInstalledCapacityCount(installedCapacityCount == null ? 0 : installedCapacityCount);
        if (listDeviceCode.isSuccess() && CollectionUtil.isNotEmpty(listDeviceCode.getData())
        ) {

            cloudKeyIndexVo.setUnitCount(listDeviceCode.getData().size());
            // Station type 0 reports the summed realtime load over all analyse codes, while types
            // 2 and 9 report how many codes show a joint relay value containing 1. Other types get
            // only the unit count and the capacity.
            if (stationType == 0) {
                //当前负荷
                cloudKeyIndexVo.setLoadCount(getNowLoadCount(listDeviceCode.getData()));
            } else if (stationType == 2||stationType==9) {
                //运行中数量
                cloudKeyIndexVo.setRunCount((Integer) getJointRelay(listDeviceCode.getData()).get("kjCount"));
            }
        }
        return cloudKeyIndexVo;
    }

    /*
     *
     *云服务平台页面底部——云服务告警信息模块的获取

     */

    @Override
    public List<SoeDataVo> doCloudAlarmInfo(Integer serveType) {
        // Map from station id to station name, used to label each alarm.
        Map<String, String> stationIdKey = stationService.getKyeStationNameValueStationId(true);
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // Station ids of every type under the serve type; with none the method returns null, not
        // an empty list.
        List<String> stationList = stationService.getStationIdByServeType(null, serveType);
        if (CollectionUtil.isEmpty(stationList)) {
            return null;
        }
        SoeQueryConditionByStation soe = new SoeQueryConditionByStation();
        // Requests SOE types 1 through 16, matching the sixteen labels in array.
        String types = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16";
        soe.setTypes(Arrays.asList(types.split(",")));
        soe.setStationIds(stationList);
        // Paged with a limit of 20, so at most 20 records from today are shown.
        soe.setNeedPage(true);
        soe.setLimit(20);
        // Formatting today with a literal 00:00:00 time and parsing it back gives today's
        // midnight; a call at 14:30 queries from 00:00 of the same day up to now.
        soe.setBeginTime(LocalDateTime.parse(DateUtil.format(new Date(), "yyyy-MM-dd 00:00:00"), df));
        soe.setEndTime(LocalDateTime.now());
        List<SoeDataVo> collect = new ArrayList<>();
        R<BladePage<SoeData>> soeDataListPage = soeClient.getByStationsAndTime(soe);
        // A failed call or a missing page returns the empty list.
        if (soeDataListPage.isSuccess() && ObjectUtil.isNotEmpty(soeDataListPage.getData())) {
            List<SoeData> records = soeDataListPage.getData().getRecords();
            collect = records.stream().map(iter -> {
                SoeDataVo soeDataVo = new SoeDataVo();
                BeanUtil.copyProperties(iter, soeDataVo);
                return soeDataVo;
            }).sorted(Comparator.comparing(SoeData::getTs, Comparator.reverseOrder())).collect(Collectors.toList());
            collect.stream().forEach(iter -> {
                // The station name comes from the id map; an unknown id leaves the name null.
                iter.setStationName(stationIdKey.get(iter.getStation()));
                iter.setContent(iter.getSoeExplain());
                // The SOE type arrives as a numeric string and is replaced by its label, so type
                // "5" becomes array[4].
                iter.setSoeType(array[Integer.valueOf(iter.getSoeType()) - 1]);
            });
        }
        return collect;
    }

    /*
     *
     *云服务平台告警排行榜

     */

    @Override
    public R<List<AlarmRankingVo>> doCloudAlarmRanking(Integer serveType) {
        // Map from station id to station name, used for the ranking rows.
        Map<String, String> stationIdKey = stationService.getKyeStationNameValueStationId(true);
        List<String> stationIdByServeType = stationService.getStationIdByServeType(null, serveType);
        // Counts alarms per station from the first day of the current month at midnight up to now;
        // the station ids are passed as one comma-separated string.
        R<List<SoeCountVO>> soeCountByStation = soeClient.getSoeCountByStation(StringUtil.join(stationIdByServeType, ","), DateUtil.parse(DateUtil.format(new Date(), "yyyy-MM-01 00:00:00"), "yyyy-MM-dd HH:mm:ss"), new Date());
        if (soeCountByStation.isSuccess() && CollectionUtil.isNotEmpty(soeCountByStation.getData()
        )) {
            List<SoeCountVO> data = soeCountByStation.getData();

            // Keeps the five stations with the highest counts: counts 9, 4, 12, 7, 1 and 3 give
            // 12, 9, 7, 4 and 3.
            List<SoeCountVO> collect = data.stream().sorted(Comparator.comparing(SoeCountVO::getCount).reversed()).limit(5l).collect(Collectors.toList());

            // BeanUtil.copy creates an AlarmRankingVo per row from properties with matching names;
            // the station id copied this way is then used for the name lookup.
            List<AlarmRankingVo> copy = collect.stream().map(o -> BeanUtil.copy(o, AlarmRankingVo.class)).collect(Collectors.toList());

            copy.forEach(iter -> iter.setStationName(stationIdKey.get(iter.getStationId())));

            return R.data(copy);
        }
        // A failed or empty count query yields a successful R whose data is null.
        return R.data(null);
    }

    /*
     *
     *云服务平台运行数据排行榜

     */
    @Override
    public List<RunDataRankingVo> doCloudRunDataRanking(Integer stationType, Integer serveType, String type) {
        List<RunDataRankingVo> list = new ArrayList<>();
        Map<String, String> stationIdKey = stationService.getKyeStationNameValueStationId(true);
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // Two lookups scope the same stations: the list of ids is only checked for emptiness, and
        // the station-department pairs drive the loop.
        List<String> stationIdByServeType = stationService.getStationIdByServeType(stationType, serveType);
        List<StationAndDeptVo> stationIdAndDeptByType = stationService.getStationIdAndDeptByType(stationType, serveType);
        if (CollectionUtil.isEmpty(stationIdAndDeptByType)) {
            return null;
        }
        // Department ids of those stations, used to fetch all equipment in one call.
        List<Long> deptList = stationIdAndDeptByType.stream().map(StationAndDeptVo::getDeptId).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(stationIdByServeType)) {
            return null;
        }
          // Start of the generation window, chosen by type as today, this month or this year at
          // midnight; "month" on any day gives the first of the month at 00:00:00.
          String date ="";
        if ("day".equals(type)) {
              date = DateUtil.format(new Date(), "yyyy-MM-dd 00:00:00");
        } else if ("month".equals(type)) {
            date = DateUtil.format(new Date(), "yyyy-MM-01 00:00:00");
        } else if ("year".equals(type)) {
            date = DateUtil.format(new Date(), "yyyy-01-01 00:00:00");
        }
        // Equipment is fetched once for all departments and split per station below.
        R<List<EmInfoEntity>> emInfoByDepts = emInfoClient.getEmInfoByDept(deptList);
        //只查询 ct*pt
        R<List<EmParamEntity>> paramByParamNameGenerate = emParamClient.getParamByParamNameGenerate();
        //设备组信息
        if (emInfoByDepts.isSuccess() && CollectionUtil.isNotEmpty(emInfoByDepts.getData())) {
            List<EmInfoEntity> eminfoDataList = emInfoByDepts.getData();
            for (int i = 0; i < stationIdAndDeptByType.size(); i++) {
                StationAndDeptVo stationAndDeptVo = stationIdAndDeptByType.get(i);
                //站对应部门下的设备组信息
                List<EmInfoEntity> collect = eminfoDataList.stream().filter(o -> o.getCreateDept().toString().equals(stationAndDeptVo.getDeptId().toString())).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(collect)) {
                    RunDataRankingVo vo = new RunDataRankingVo();
                    // Type 0 gets the generation since date, summed over the station's equipment
                    // with the ct and pt multipliers. Type 2 gets the running transitions counted
                    // from this year's history. A station with no equipment gets no row.
                    if (stationType == 0) {
                         vo.setGererationCount(getGenerate(collect, df, paramByParamNameGenerate.getData(), date));
                    } else if (stationType == 2) {
                        vo.setRunCount(getRunCount(collect));
                    }
                    vo.setStationId(stationAndDeptVo.getStationId());
                    vo.setStationName(stationIdKey.get(stationAndDeptVo.getStationId()));
                    list.add(vo);
                }
            }
        }
        // Returns the top five rows by the figure filled for that type; any other station type
        // returns null.
        if (stationType== StationEnumConstants.StationTypeEnum.STATION_TYPE_0.getStatus()){
           return list.stream().sorted(Comparator.comparing(RunDataRankingVo::getGererationCount).reversed()).limit(5).collect(Collectors.toList());
        }else if (stationType== StationEnumConstants.StationTypeEnum.STATION_TYPE_2.getStatus()){
            return list.stream().sorted(Comparator.comparing(RunDataRankingVo::getRunCount).reversed()).limit(5).collect(Collectors.toList());
        }
        return  null;
    }

    @Override
    public List<ImsDutyMainMergeVo> doDutySituation(Integer stationType, Integer serveType) {
        // Map from department id string to name, used for each shift's station name.
        Map<String, String> deptKeyMap = imsDeptService.getDeptKeyMap(false);
        //获取该类型下的所有
        List<ImsDutyMainMergeVo> list = new ArrayList<>();
        // Departments whose department type equals the station type and whose serve type matches.
        List<ImsDeptEntity> imsDeptEntityList = imsDeptService.list(new LambdaQueryWrapper<ImsDeptEntity>() {{
            eq(ImsDeptEntity::getDeptType, stationType);
            eq(ImsDeptEntity::getServeType, serveType);
        }});

        // With no matching department the method returns null, not an empty list.
        if (CollectionUtil.isEmpty(imsDeptEntityList)) {
            return null;
        }
        List<Long> deptList = imsDeptEntityList.stream().map(ImsDeptEntity::getId).collect(Collectors.toList());

        // Duty records of those departments; each carries its own duty id, the id of the preceding
        // duty and a status.
        List<ImsDutyMainMergeVo> dutyMainByDept = dutyMainService.getDutyMainByDept(deptList);
        //班次的map 的key 是接班信息  value是交班信息
        Map<Long, List<ImsDutyMainMergeVo>> collect = dutyMainByDept.stream().collect(Collectors.groupingBy(ImsDutyMainMergeVo::getDutyId));
        //班次的map 的key 是交班信息  value是接班信息
        Map<Long, List<ImsDutyMainMergeVo>> preDytuMap = dutyMainByDept.stream().collect(Collectors.groupingBy(ImsDutyMainMergeVo::getPreDutyId));
        //key 是接班信息id  value为交接班信息
        Map<Long, List<ImsDutyMainMergeVo>> beOnDutyMap = dutyMainByDept.stream().filter(o -> o.getStatus() == 1).collect(Collectors.groupingBy(ImsDutyMainMergeVo::getDutyId));
        for (Long aLong : beOnDutyMap.keySet()) {
            // Each row is built from the first record with that duty id.
            ImsDutyMainMergeVo imsDutyMainMergeVo = collect.get(aLong).get(0);
            // Looks up the duty whose preceding duty is this one and fills the desc fields from
            // it; when there is none, a blank placeholder leaves those fields null and skips the
            // second user lookup.
            ImsDutyMainMergeVo imsDutyMainMergeVo1 = preDytuMap.getOrDefault(imsDutyMainMergeVo.getDutyId(), Arrays.asList(new ImsDutyMainMergeVo())).get(0);
            ImsDutyMainMergeVo vo = new ImsDutyMainMergeVo();
            vo.setDutyId(imsDutyMainMergeVo.getDutyId());
            vo.setDeptId(imsDutyMainMergeVo.getDeptId());
            vo.setClassId(imsDutyMainMergeVo.getClassId());
            vo.setClassName(imsDutyMainMergeVo.getClassName());
            vo.setGroupId(imsDutyMainMergeVo.getGroupId());
            vo.setGroupName(imsDutyMainMergeVo.getGroupName());
            // Manager name and phone come from the user service; a failed or empty lookup leaves
            // them unset and the row is still added.
            if (null != imsDutyMainMergeVo.getManagerId()) {
                R<User> userR = userClient.userInfoById(imsDutyMainMergeVo.getManagerId());
                if (userR.isSuccess() && ObjectUtil.isNotEmpty(userR.getData())) {
                    User data = userR.getData();

                    vo.setPhone(data.getPhone() == null ? null : data.getPhone());
                    vo.setUserName(data.getName());
                }
            }
            vo.setDescDutyId(imsDutyMainMergeVo1.getDutyId());
            vo.setDescClassId(imsDutyMainMergeVo1.getClassId());
            vo.setDescClassName(imsDutyMainMergeVo1.getClassName());
            vo.setDescGroupId(imsDutyMainMergeVo1.getGroupId());
            vo.setDescGroupName(imsDutyMainMergeVo1.getGroupName());

            // Same lookup for the following duty's manager, filling the desc name and phone.
            if (null != imsDutyMainMergeVo1.getManagerId()) {
                R<User> userR = userClient.userInfoById(imsDutyMainMergeVo1.getManagerId());
                if (userR.isSuccess() && ObjectUtil.isNotEmpty(userR.getData())) {
                    User data = userR.getData();
                    vo.setDescPhone(data.getPhone() == null ? null : data.getPhone());
                    vo.setDescUserName(data.getName());
                }
            }
            // The station name is resolved through the current duty's department id.
            vo.setStationName(deptKeyMap.get(imsDutyMainMergeVo.getDeptId().toString()));
            vo.setDeptId(imsDutyMainMergeVo.getDeptId());
            list.add(vo);
        }
        return list;
    }

    @Override
    public R<List<TaskSituationVo>> doTaskSituation(Integer stationType, Integer serveType) {
        //获取该类型下的所有
        List<ImsDeptEntity> imsDeptEntityList = imsDeptService.list(new LambdaQueryWrapper<ImsDeptEntity>() {{
            eq(ImsDeptEntity::getDeptType, stationType);
            eq(ImsDeptEntity::getServeType, serveType);
        }});
        // Returns null, not an R, when no department matches.
        if (CollectionUtil.isEmpty(imsDeptEntityList)) {
            return null;
        }
        List<Long> deptList = imsDeptEntityList.stream().map(ImsDeptEntity::getId).collect(Collectors.toList());

        // The per-department counts come from getTaskInfo, wrapped in a successful R.
        return R.data(getTaskInfo(deptList));
    }

    @Override
    public List<WithOperationsKeyIndexVo> doWithOperationsKeyIndex(Integer stationType, Integer serveType) {

        // Stations of the given type and serve type; each station's linked department selects its
        // equipment.
        List<StationEntity> stationAndDeptVoList = stationService.getStationByType(stationType, serveType);
        if (CollectionUtil.isEmpty(stationAndDeptVoList)) {
            return null;
        }
        List<Long> deptList = stationAndDeptVoList.stream().map(StationEntity::getRefDept).collect(Collectors.toList());

        R<List<EmInfoEntity>> emInfoByDepts = emInfoClient.getEmInfoByDept(deptList);
        // The ct and pt parameters are fetched once and reused for every station.
        R<List<EmParamEntity>> paramByParamNameGenerate = emParamClient.getParamByParamNameGenerate();
        //设备组信息
        if (emInfoByDepts.isSuccess() && CollectionUtil.isNotEmpty(emInfoByDepts.getData())) {
            List<EmInfoEntity> data = emInfoByDepts.getData();
            // Type 0 stations get generation figures and type 2 stations get water levels. Any
            // other type, or a failed or empty equipment query, gives null. Water levels are read
            // by station code and do not use the equipment list.
            if (stationType == StationEnumConstants.StationTypeEnum.STATION_TYPE_0.getStatus()) {
                return withOperationsGeneration(stationAndDeptVoList, data,paramByParamNameGenerate.getData());
            } else if (stationType == StationEnumConstants.StationTypeEnum.STATION_TYPE_2.getStatus()) {
                return withOperationsWaterLevel(stationAndDeptVoList);
            }

        }
        return null;
    }

    @Override
    public R<List<OperationsAlarmInfoVo>> doWithOperationsAlarmInfo(Integer serveType) {
        // Two maps from the same service: with true it is keyed by station code and labels
        // inspection rows, with false it is keyed by department id and labels handover rows.
        Map<String, String> stationIdKey = stationService.getKyeStationNameValueStationId(true);
        Map<String, String> deptIdKey = stationService.getKyeStationNameValueStationId(false);
        List<StationEntity> stationAndDeptVoList = stationService.getStationByType(null, serveType);
        if (CollectionUtil.isEmpty(stationAndDeptVoList)) {
            return null;
        }
        List<Long> deptList = stationAndDeptVoList.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
        // Today's handover delay records for all the stations' departments are fetched once and
        // then split per station.
        List<ImsRecVo> recInfoByDepts = imsDutyRecService.getRecInfoByDepts(deptList, DateUtil.format(new Date(), "yyyy-MM-dd"));
        List<OperationsAlarmInfoVo> recList = new ArrayList<>();
        List<OperationsAlarmInfoVo> iTaskList = new ArrayList<>();
        String date = DateUtil.format(new Date(), "yyyy-MM-dd");
        for (int i = 0; i < stationAndDeptVoList.size(); i++) {
            StationEntity stationEntity = stationAndDeptVoList.get(i);

            // Records are matched to a station by equal department ids and copied into alarm rows.
            List<OperationsAlarmInfoVo> collect = recInfoByDepts.stream().filter(rec -> rec.getCreateDept().equals(stationEntity.getRefDept())).map(rec -> {
                OperationsAlarmInfoVo vo = new OperationsAlarmInfoVo();
                BeanUtil.copyProperties(rec, vo);
                return vo;
            }).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(collect)) {
                recList.addAll(collect);
            }
            OperationsAlarmInfoVo iTaskVo = new OperationsAlarmInfoVo();
            // The inspection report for all departments is requested inside the loop, once per
            // station, and only this station's entry is read.
            Map<Long, AlarmRoutReportVO> alarmReport = inspectReportClient.getAlarmReport(deptList, DateUtil.format(new Date(), "yyyy-MM-dd"));
            if (MapUtils.isNotEmpty(alarmReport)) {
                String content = "";
                AlarmRoutReportVO alarmRoutReportVO = alarmReport.get(stationEntity.getRefDept());
                if (ObjectUtil.isNotEmpty(alarmRoutReportVO)) {
                    Long overNum = alarmRoutReportVO.getOverNum();
                    Long missingNum = alarmRoutReportVO.getMissingNum();
                    // Builds the content from the over and missed inspection counts. Two positive
                    // counts, such as 2 and 1, give both parts joined by an underscore. A single
                    // positive count gives only its part. Both zero or null leave an empty string,
                    // and the row is still added.
                    if (null != overNum && overNum > 0 && null != missingNum && missingNum > 0) {
                        content = "过检：" + overNum + "_漏检：" + missingNum;
                    } else if (null != overNum && overNum > 0 && (null == missingNum || 0L == missingNum)) {
                        content = "过检：" + overNum;
                    } else if ((null == overNum || 0 == overNum) && null != missingNum && missingNum > 0) {
                        content = "漏检：" + missingNum;
                    }
                    iTaskVo.setContent(content);
                    // The inspection row carries the station code as its station id.
                    iTaskVo.setStationId(stationEntity.getCode());
                    iTaskVo.setDate(date);
                    iTaskVo.setType("巡检");
                    iTaskVo.setStationName(stationIdKey.get(stationEntity.getCode()));
                    iTaskList.add(iTaskVo);
                }
            }
        }

        // Handover rows are labelled after the loop: the name by department, today's date and
        // content from arrayRec by delay status, so status 2 gives the second label.
        if (CollectionUtil.isNotEmpty(recList)) {
            recList.stream().forEach(iter -> {
                iter.setStationName(deptIdKey.get(String.valueOf(iter.getCreateDept())));
                iter.setType("交接班");
                iter.setDate(date);
                iter.setContent(arrayRec[iter.getDelayStatus() - 1]);
            });

        }
        // Handover rows come first, followed by the inspection rows in station order.
        recList.addAll(iTaskList);
        return R.data(recList);
    }

    /**
     * @Title: withOperationsWaterLevel
     * @Description: 获取泵站进出水位
     */
    private List<WithOperationsKeyIndexVo> withOperationsWaterLevel(List<StationEntity> stationEntityList) {
        List<WithOperationsKeyIndexVo> resultList = new ArrayList<>();
        // Two signages are requested together. The first returned field is read as the inlet level
        // and the second, if present, as the outlet level, so the response is expected to keep the
        // request order.
        String signages = "pump_within_jsksw,pump_outer_csksw";
        for (int i = 0; i < stationEntityList.size(); i++) {
            StationEntity stationEntity = stationEntityList.get(i);

            WithOperationsKeyIndexVo vo = new WithOperationsKeyIndexVo();
            R<List<FieldsData>> realDataByAnalyzeCode = null;
            RealDataSearchPO po = new RealDataSearchPO();
            po.setAnalyzeCode(stationEntity.getCode());
            List<String> signList = Arrays.asList(signages.split(","));
            po.setSignages(signList);
            // Any client exception is rethrown as a RuntimeException carrying only its message,
            // which aborts the whole list.
            try {
                realDataByAnalyzeCode = realDataSearchClient.getRealDataByAnalyzeCode(po);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
            if (realDataByAnalyzeCode.isSuccess() && CollectionUtil.isNotEmpty(realDataByAnalyzeCode.getData())) {
                List<FieldsData> data = realDataByAnalyzeCode.getData();
                FieldsData fieldsData = data.get(0);
                // A blank value leaves the level unset, and a non-numeric value throws
                // NumberFormatException.
                if (StringUtil.isNotBlank(fieldsData.getValue())) {
                    vo.setImportWaterLevel(Float.valueOf(fieldsData.getValue()));
                }
                FieldsData fieldsData1 = data.size() > 1 ? data.get(1) : null;
                if (fieldsData1 != null && StringUtil.isNotBlank(fieldsData1.getValue())) {
                    vo.setExportWaterLevel(Float.valueOf(fieldsData1.getValue()));
                }

            }
            // Coordinates, code and name are set in every case, so each station gets a row even
            // without realtime data.
            vo.setLgtd(stationEntity.getLgtd());
            vo.setLttd(stationEntity.getLttd());
            vo.setStationId(stationEntity.getCode());
            vo.setStationName(stationEntity.getName());
            resultList.add(vo);

        }
        return resultList;
    }

    /**
      * @Title: withOperationsGeneration
      * @Description: 获取发电相关数据

     */
    private List<WithOperationsKeyIndexVo> withOperationsGeneration(List<StationEntity> stationEntityList, List<EmInfoEntity> data,List<EmParamEntity> paramList) {
        List<WithOperationsKeyIndexVo> list = new ArrayList<>();

        // Start of the current year at midnight, the window for accumulated generation.
        String date = DateUtil.format(new Date(), "yyyy-01-01 00:00:00");
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < stationEntityList.size(); i++) {
            StationEntity stationEntity = stationEntityList.get(i);
            WithOperationsKeyIndexVo vo = new WithOperationsKeyIndexVo();
            //获取对应部门下的所有组
            List<EmInfoEntity> emInfoList = data.stream().filter(o -> o.getCreateDept().toString().equals(stationEntity.getRefDept().toString())).collect(Collectors.toList());
            //根据站获取年计划发电量
            R<Float> planGenerationYearCount = planGenertionClient.planGenerationYearCount(stationEntity.getCode());
            // Stays 0 when the station has no equipment.
            Float generate = 0.0f;
            if (CollectionUtil.isNotEmpty(emInfoList)) {
                //年累计发电功率
                generate = getGenerate(emInfoList, df,paramList, date);
            }
            // Equipment numbers serve as analyse codes for the realtime joint relay read; with no
            // equipment the list is empty and both counts are 0.
            List<String> codeList = emInfoList.stream().map(EmInfoEntity::getNumber).collect(Collectors.toList());
            //运行台数
            Map<String, Integer> jointRelay = getJointRelay(codeList);
            vo.setStationId(stationEntity.getCode());
            vo.setStationName(stationEntity.getName());
            // The running count comes from kjCount; the sum comes from unitCount, which counts
            // only codes that returned realtime data.
            vo.setRunUnitCount(jointRelay.get("kjCount"));
            vo.setSumUnitCount(jointRelay.get("unitCount"));
            vo.setYearGenerateCount(generate);
            // The planned value stays unset when the call fails or returns null.
            if (planGenerationYearCount.isSuccess() && null != planGenerationYearCount.getData()) {
                vo.setYearPlanGenerateSumCount(planGenerationYearCount.getData());
            }
            list.add(vo);
        }
        return list;
    }

    /**
     * @Title: getRideCount
     * @Description: 获取互感装置
     */
    private int getRideCount(List<EmParamEntity> paramList, EmInfoEntity entity) {
        int rideCount = 0;
        int ct = 0;
        int pt = 0;
        // Without parameters both factors stay 0, so the product is 0, which getGenerate treats as
        // no multiplier.
        if (CollectionUtil.isNotEmpty(paramList)){
            // Picks this equipment's parameters by info id compared as strings, by name ct or pt;
            // only the first match of each is used.
            List<EmParamEntity> cts = paramList.stream().filter(o -> o.getInfoId().toString().equals(entity.getId().toString())&& "ct".equals(o.getParamName())).collect(Collectors.toList());
            List<EmParamEntity> pts = paramList.stream().filter(o -> o.getInfoId().toString().equals(entity.getId().toString())&& "pt".equals(o.getParamName())).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(cts)){
                EmParamEntity emParamEntity = cts.get(0);
                // The value must parse as an integer, otherwise NumberFormatException is thrown.
                ct = Integer.valueOf(emParamEntity.getParamValue());
            }
            if (CollectionUtil.isNotEmpty(pts)){
                EmParamEntity emParamEntity = pts.get(0);
                pt = Integer.valueOf(emParamEntity.getParamValue());
            }
        }
        // Product of both ratios: ct 200 and pt 100 give 20000, and a missing factor makes the
        // result 0.
        rideCount = ct * pt;
        return rideCount;

    }

    /**
     * @Title: getGenerate
     * @Description: 获取发电量参数

     */
    private Float getGenerate(List<EmInfoEntity> emInfoList, DateTimeFormatter df, List<EmParamEntity> paramList, String date) {
        Float resultFloat = 0.0f;
        // Each equipment gets its own query over the same window, and the results are summed.
        for (EmInfoEntity entity : emInfoList) {
            int rideCount = 0;
            //互感装置
            rideCount=getRideCount(paramList,entity);

            AnalyzeDataConditionPO analyzeDataConditionPO = new AnalyzeDataConditionPO();
            List<AnalyzeDataConditionPO> signboardConditions = new ArrayList<>();
            AnalyseCodeByAnalyseDataPO po = new AnalyseCodeByAnalyseDataPO();
            // Query settings: year save cycle, window from date to now, the generation signage,
            // interval 1 and the diff-cycle access rule.
            analyzeDataConditionPO.setSaveTimeType(EquipmentConstants.CycleTypeEnum.YEAR_CYCLE.getType());
            analyzeDataConditionPO.setBeginTime(LocalDateTime.parse(date, df));
            analyzeDataConditionPO.setEndTime(LocalDateTime.now());
            analyzeDataConditionPO.setSignages(GENERATE_SIGNAGE);
            analyzeDataConditionPO.setTimeInterval(1);
            analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.DIFF_CYCLE.getType());
            signboardConditions.add(analyzeDataConditionPO);
            // The equipment number is passed as the device code.
            po.setDeviceCode(entity.getNumber());
            po.setSignboardConditions(signboardConditions);

            R<List<AnalyzeDataConditionVO>> analyzeDataByDeviceCodeAndSignages2 = analyseDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(po);
            if (analyzeDataByDeviceCodeAndSignages2.isSuccess() && CollectionUtil.isNotEmpty(analyzeDataByDeviceCodeAndSignages2.getData())) {
                List<AnalyzeDataConditionVO> records = analyzeDataByDeviceCodeAndSignages2.getData();
                // Only the first value of each returned record is added, and blank values are
                // skipped.
                for (AnalyzeDataConditionVO record : records) {
                    if (CollectionUtil.isNotEmpty(record.getList())) {
                        AnalyseDataTaosVO analyseDataTaosVO1 = record.getList().get(0);
                        //互感器为空的时候紧查询有功功率
                        if (ObjectUtil.isNotEmpty(analyseDataTaosVO1) && StringUtil.isNotBlank(analyseDataTaosVO1.getVal())) {
                           Float aFloat=Float.valueOf(analyseDataTaosVO1.getVal());
                            // The raw value is multiplied by the ratio product when one exists:
                            // value 12.5 with ratio 20000 adds 250000, while with ratio 0 the raw
                            // 12.5 is added.
                            if (0!=rideCount){
                                aFloat=Float.valueOf(analyseDataTaosVO1.getVal())*rideCount;
                            }
                            resultFloat=resultFloat+aFloat;
                        }
                    }
                }
            }
        }
        return resultFloat;
    }




    private List<TaskSituationVo> getTaskInfo(List<Long> depts) {
        Map<String, String> deptKeyMap = imsDeptService.getDeptKeyMap(false);
        List<TaskSituationVo> list = new ArrayList<>();
        // The window covers today from 00:00:00 to 23:59:59, passed as strings to all three task
        // queries.
        String startTime = DateUtil.format(new Date(), "yyyy-MM-dd 00:00:00");
        String endTime = DateUtil.format(new Date(), "yyyy-MM-dd 23:59:59");
        // Inspection, maintenance and access tasks for today across all the given departments.
        List<TaskEntity> taskEntities = inspectTaskClient.queryByPlanStartTimeAndDept(startTime, endTime, depts);
        List<OperMaintenanceTaskEntity> maintenanceTask = maintenanceTaskService.getMaintenanceTask(startTime, endTime, depts);
        List<OperAccessTaskEntity> accessTask = accessTaskService.getAccessTask(startTime, endTime, depts);
        // Department ids are gathered from every task of all three kinds and reduced to a set.
        // Only departments with at least one task today get a row, and each gets exactly one.
        List<Long> deptList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(taskEntities)) {
            List<Long> collect = taskEntities.stream().map(BaseEntity::getCreateDept).collect(Collectors.toList());
            deptList.addAll(collect);
        }
        if (CollectionUtil.isNotEmpty(maintenanceTask)) {
            List<Long> collect = maintenanceTask.stream().map(BaseEntity::getCreateDept).collect(Collectors.toList());
            deptList.addAll(collect);
        }
        if (CollectionUtil.isNotEmpty(accessTask)) {
            List<Long> collect = accessTask.stream().map(BaseEntity::getCreateDept).collect(Collectors.toList());
            deptList.addAll(collect);
        }
        if (CollectionUtil.isNotEmpty(deptList)) {
            Set<Long> deptList2 = deptList.stream().collect(Collectors.toSet());
            for (Long aLong : deptList2) {
                TaskSituationVo vo = new TaskSituationVo();
                // Inspection counts are set only when any inspection task exists; otherwise both
                // keep the VO's defaults.
                if (CollectionUtil.isNotEmpty(taskEntities)) {
                    List<TaskEntity> collect = taskEntities.stream().filter(o -> o.getCreateDept().toString().equals(aLong.toString())).collect(Collectors.toList());
                    vo.setDayInspectTaskCount(collect.size());
                    if (CollectionUtil.isNotEmpty(collect)) {
                        // Inspection tasks with status 3 make the OFF count; maintenance uses
                        // status 5 and access uses status 4.
                        int size = collect.stream().filter(o -> o.getStatus() == 3).collect(Collectors.toList()).size();
                        vo.setDayInspectTaskOFFCount(size);
                    }
                }
                List<OperMaintenanceTaskEntity> collect2 = maintenanceTask.stream().filter(o -> o.getCreateDept().toString().equals(aLong.toString())).collect(Collectors.toList());
                // Maintenance and access totals are always set, 0 when the department has none of
                // that kind.
                vo.setDayMaintenanceTaskCount(collect2.size());
                if (CollectionUtil.isNotEmpty(collect2)) {
                    int size = collect2.stream().filter(o -> o.getStatus() == 5).collect(Collectors.toList()).size();
                    vo.setDayMaintenanceTaskOFFCount(size);
                }

                List<OperAccessTaskEntity> collect3 = accessTask.stream().filter(o -> o.getCreateDept().toString().equals(aLong.toString())).collect(Collectors.toList());
                vo.setDayAccessTaskCount(collect3.size());
                if (CollectionUtil.isNotEmpty(collect3)) {
                    int size = collect3.stream().filter(o -> o.getStatus() == 4).collect(Collectors.toList()).size();
                    vo.setDayAccessTaskOFFCount(size);
                }
                // Name and id come from the department key, looked up in the department map.
                vo.setStationName(deptKeyMap.get(aLong.toString()));
                vo.setDeptId(aLong);
                list.add(vo);
            }
        }
        return list;
    }

    /**
     * @ClassName: getRunCount
     * @Description: 获取联动设备
     */
    private int getRunCount(List<EmInfoEntity> entityList) {
        int runCount = 0;
        for (int i = 0; i < entityList.size(); i++) {
            EmInfoEntity entity = entityList.get(i);
            // For each equipment number, the signage list is fetched to find the joint relay
            // point.
            R<List<AnalyzeCodeBySignagesVO>> analyzeCodeBySignages = analyseDataSearchClient.getAnalyzeCodeBySignages(entity.getNumber());
            if (analyzeCodeBySignages.isSuccess() && CollectionUtil.isNotEmpty(analyzeCodeBySignages.getData())) {
                List<AnalyzeCodeBySignagesVO> data = analyzeCodeBySignages.getData();
                List<AnalyzeCodeBySignagesVO> jointRelayList = data.stream().filter(o -> JOINT_RELAY_SIGNAGE.equals(o.getSignage())).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(jointRelayList)) {
                    // Only the first joint relay entry is used, and only when its real id is not
                    // blank.
                    AnalyzeCodeBySignagesVO analyzeCodeBySignagesVO = jointRelayList.get(0);
                    if (StringUtil.isNotBlank(analyzeCodeBySignagesVO.getRealId())) {
                        // Running transitions since the start of the year for that point are added
                        // to the total.
                        runCount += getRunDataCollect(analyzeCodeBySignagesVO.getRealId());
                    }
                }
            }
        }
        return runCount;
    }

    /**
     * @ClassName: getRunDataCollect
     * @Description: 历史数据查询获取运行数据

     */

    private int getRunDataCollect(String realId) {
        //初始状态
        int lastType = 1;
        //第一预判
        int count = 1;
        // Counts transitions out of state 2 across the point's history.
        int kjCount = 0;
        OriginalDataQuery originalDataQuery = new OriginalDataQuery();
        originalDataQuery.setRealId(realId);
        // History from this year's start to now, fetched as one page because of the very large
        // limit.
        originalDataQuery.setBeginTime(DateUtil.parse(DateUtil.format(new Date(), "yyyy-01-01 00:00:00"), "yyyy-MM-dd HH:mm:ss"));
        originalDataQuery.setEndTime(new Date());
        originalDataQuery.setLimit(100000000);
        originalDataQuery.setPage(1);
        R<BladePage<PointData>> originalDataByRealIds = historyDataSearchClient.getOriginalDataByRealIds(originalDataQuery);
        if (originalDataByRealIds.isSuccess() && ObjectUtil.isNotEmpty(originalDataByRealIds.getData())) {
            List<PointData> records = originalDataByRealIds.getData().getRecords();
            if (CollectionUtil.isNotEmpty(records)) {
                // Walks the records in the order returned, keeping lastType as 1, 2 or 3 between
                // records.
                for (PointData record : records) {
                    //第二次记录数据判断值质量，1 01 10正常   2,3 初始值抛弃1 ，2倒1 3 倒0
                    if (count == 1) {
                        //8是扰动量 按2算
                        if (record.getQ() > 0 && record.getQ() < 9) {
                            // First record: quality 1 to 8 sets state 1, and quality 0 or 9 sets
                            // state 2 for value "1" and state 3 for value "0"; other values keep
                            // state 1.
                            lastType = 1;
                        } else if (record.getQ() == 0 || record.getQ() == 9) {
                            if (Func.isNotBlank(record.getValue()) && "1".equals(record.getValue())) {
                                lastType = 2;
                            } else if (Func.isNotBlank(record.getValue()) && "0".equals(record.getValue())) {
                                lastType = 3;
                            }
                        }

                    } else {
                        // A later record with quality 1 to 8 returns to state 1 and counts once
                        // when it leaves state 2; state 1 stays unchanged.
                        if (record.getQ() > 0 && record.getQ() < 9) {
                            if (lastType == 2) {
                                lastType = 1;
                                kjCount++;
                            } else if (lastType == 3) {
                                lastType = 1;
                            }
                        } else if (record.getQ() == 0 || record.getQ() == 9) {
                            // Quality 0 or 9 with value "1" moves to state 2 without counting, and
                            // value "0" moves to state 3, counting when it leaves state 2. The
                            // records (q0,"1"),(q0,"1"),(q0,"0"),(q0,"1"),(q5,x) give states 2, 2,
                            // 3, 2, 1 and return 2; qualities outside 0 to 9 change nothing.
                            if (Func.isNotBlank(record.getValue()) && "1".equals(record.getValue())) {
                                if (lastType == 1) {
                                    lastType = 2;
                                } else if (lastType == 3) {
                                    lastType = 2;
                                }

                            } else if (Func.isNotBlank(record.getValue()) && "0".equals(record.getValue())) {
                                if (lastType == 1) {
                                    lastType = 3;
                                } else if (lastType == 2) {
                                    lastType = 3;
                                    kjCount++;
                                }
                            }
                        }
                    }

                    // count only marks whether the first record has been handled; every later
                    // record takes the else branch.
                    count++;

                }
            }
        }


        return kjCount;
    }

    /**
     * @ClassName: getNowLoadCount
     * @Description: 获取负荷总和
     */
    private Float getNowLoadCount(List<String> codes) {
        // Sums the first realtime load value of each analyse code; blank values add nothing.
        Float loadSumCount = 0.0f;
        String signages = "index_load_fh";
        List<String> signList = Arrays.asList(signages.split(","));
        for (int i = 0; i < codes.size(); i++) {
            String code = codes.get(i);
            R<List<FieldsData>> realDataByAnalyzeCode = null;
            RealDataSearchPO po = new RealDataSearchPO();
            po.setAnalyzeCode(code);
            po.setSignages(signList);
            try {
                // Any client exception is rethrown with only its message, ending the whole sum.
                realDataByAnalyzeCode = realDataSearchClient.getRealDataByAnalyzeCode(po);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
            if (realDataByAnalyzeCode.isSuccess() && CollectionUtil.isNotEmpty(realDataByAnalyzeCode.getData())) {
                FieldsData fieldsData = realDataByAnalyzeCode.getData().get(0);
                if (StringUtil.isNotBlank(fieldsData.getValue())) {
                    // Codes reading 120.5 and 80 give 200.5; a non-numeric value throws
                    // NumberFormatException.
                    loadSumCount += Float.valueOf(fieldsData.getValue());
                }
            }
        }
        return loadSumCount;
    }

    /**
     * @ClassName: getJointRelay
     * @Description: 获取联动台数
     */
    private Map<String, Integer> getJointRelay(List<String> codes) {
        // Reads the joint relay signage per code and returns both counts in one map.
        Map<String, Integer> resultMap = new HashMap<>();
        int unitCount = 0;
        int jointRelayCount = 0;
        for (int i = 0; i < codes.size(); i++) {
            String code = codes.get(i);
            RealDataSearchPO realDataSearchPO = new RealDataSearchPO();
            realDataSearchPO.setAnalyzeCode(code);
            realDataSearchPO.setSignages(Arrays.asList(JOINT_RELAY_SIGNAGE.split(",")));
            R<List<FieldsData>> realDataByDeviceCode1 = null;
            try {
                // Any client exception is rethrown with only its message, ending the whole count.
                realDataByDeviceCode1 = realDataSearchClient.getRealDataByAnalyzeCode(realDataSearchPO);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
            if (realDataByDeviceCode1.isSuccess() && CollectionUtil.isNotEmpty(realDataByDeviceCode1.getData())) {
                // unitCount counts codes whose read succeeded with data, not every code passed in.
                unitCount++;
                List<FieldsData> data1 = realDataByDeviceCode1.getData();
                if (CollectionUtil.isNotEmpty(data1)) {
                    for (FieldsData fieldsData : data1) {
                        // A field counts as running when its value contains the character 1, and
                        // each matching field adds one. Three codes reading "1", "0" and "1.0"
                        // give kjCount 2 and unitCount 3.
                        if (StringUtil.isNotBlank(fieldsData.getValue()) && fieldsData.getValue().contains("1")) {
                            jointRelayCount++;
                        }
                    }
                }
            }
        }
        // Both keys are always present, 0 when nothing matched; doCloudKeyIndex reads kjCount, and
        // withOperationsGeneration reads both keys.
        resultMap.put("kjCount", jointRelayCount);
        resultMap.put("unitCount", unitCount);
        return resultMap;
    }


}
