/*
 * Scheduled job handlers that mirror device, fault and monitor definitions from an external HTTP
 * service into local tables, push realtime and history monitor data back to it, and cache
 * fault-status rates in Redis. The sync path runs from foreachStationId, which fetches the station
 * list from stationDataPath and resolves each entry through stationClient, to querySourceDate.
 * querySourceDate posts the station code to path and then either wipes and reloads rows (type 0)
 * or reconciles them by fdpId (type 1). The local rows of each station are scoped by createDept
 * set to the station's refDept. Apart from the injected services and configured URLs, the bean
 * keeps no state between runs.
 */
package com.galladex.hzims.fdp.scheduled;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.fdp.entity.FdpDeviceEntity;
import com.galladex.hzims.fdp.entity.FdpFaultEntity;
import com.galladex.hzims.fdp.entity.FdpMonitorEntity;
import com.galladex.hzims.fdp.mapper.FdpDeviceMapper;
import com.galladex.hzims.fdp.mapper.FdpFaultMapper;
import com.galladex.hzims.fdp.mapper.FdpMonitorMapper;
import com.galladex.hzims.fdp.service.IFdpDeviceService;
import com.galladex.hzims.fdp.service.IFdpFaultService;
import com.galladex.hzims.fdp.service.IFdpMonitorService;
import com.galladex.hzims.fdp.util.HttpRequestUtil;
import com.galladex.hzims.fdp.vo.FdpFaultStatusVo;
import com.galladex.hzims.fdp.vo.FdpHisDataVo;
import com.galladex.hzims.fdp.vo.FdpRealTimeAndHisDataVo;
import com.galladex.hzims.fdp.vo.FdpRealTimeDataVo;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.feign.IStationClient;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * @Description 数据定时任务
 */
@Component
public class FdpDeviceCreateTask {

    private static final Logger log = LoggerFactory.getLogger(FdpDeviceCreateTask.class);

    @Autowired
    private IFdpDeviceService fdpDeviceService;
    @Autowired
    private IFdpFaultService fdpFaultService;
    @Autowired
    private IFdpMonitorService fdpMonitorService;
    @Autowired
    private FdpFaultMapper fdpFaultMapper;
    @Autowired
    private FdpDeviceMapper fdpDeviceMapper;
    @Autowired
    private FdpMonitorMapper fdpMonitorMapper;
    @Autowired
    private IStationClient stationClient;
    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * Recorded as the create user, and in most branches the update user, on every row this class
     * inserts; the value itself carries no meaning in this code.
     */
    private static final Long USER_ID = 1377143375838359553L;
    /**
     * Endpoint posted with a stationId by querySourceDate; its "data" object holds the "devices",
     * "faults" and "monitors" lists.
     */
    @Value("${url.getFaultAndMonitor}")
    public String path;

    /**
     * Endpoint that receives one realtime-plus-history bundle per station from dataPush.
     */
    @Value(("${url.updateFaultState_Auto}"))
    public String pushPath;

    /**
     * Endpoint posted with no parameters by getStationList and getStationMap; its "data" field is
     * a list of maps, each read by the key "ID".
     */
    @Value("${url.getStations}")
    public String stationDataPath;

    /**
     * Endpoint queried by getMonitorByFaultStatus with a threshold and station ids; its reply's
     * "data" list is flattened into Redis.
     */
    @Value("${url.getMonitorByFaultStatus}")
    public String monitorByFaultStatusPush;

    /**
     * Redis key whose whole value is replaced by each run of getMonitorByFaultStatusValue.
     */
    @Value("${hzims.equipment.fdp.redisData}")
    public String redisDataAddr;

    /**
     * 初始化数据
     *
     * @param param
     * @return
     */
    @XxlJob("fdpDeviceInitializeCreateHandler")
    public ReturnT<String> initializeData(String param) throws Exception {
        // Type 0 selects the full reload: for each station, delete its rows and then batch insert
        // everything the source returns.
        this.foreachStationId(0);
        return new ReturnT<String>("SUCCESS");
    }

    /**
     * 更新数据
     *
     * @param param
     * @return
     */
    @XxlJob("fdpDeviceInitializeUpdateHandler")
    public ReturnT<String> updatedData(String param) throws Exception {
        // Type 1 selects reconciliation: update rows whose fdpId already exists, insert new ones,
        // and remove ones the source no longer lists.
        this.foreachStationId(1);
        return new ReturnT<String>("SUCCESS");
    }

    /**
     * 实时数据和历史数据推送
     *
     * @param param
     * @return
     * @throws Exception
     */
    @XxlJob("emDeviceTimeDateAndHisDatePush")
    public ReturnT<String> dataPush(String param) throws Exception {
        log.info("emDeviceTimeDateAndHisDatePush start...................................................................................."
                + DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        //查询需要推送的站点ID
        List<String> stationList = getStationList();
        // getStationList returns null, not an empty list, when the reply is blank or has no data;
        // isNotEmpty treats null as empty, so the job then just logs its end.
        if (CollectionUtil.isNotEmpty(stationList)) {
//        根据指定站点查询开机实例编码
            List<String> fdpDeviceCodeByOff = fdpMonitorService.getFdpDeviceCodeByOff(stationList);
            XxlJobLogger.log("==============开始进入推送,查询站点ID为：" + JSON.toJSONString(stationList) + "开机实例编码为：" + fdpDeviceCodeByOff + "==============");
            if (CollectionUtil.isNotEmpty(fdpDeviceCodeByOff)) {
                List<FdpMonitorEntity> fdpMonitorList = fdpMonitorService.getFdpMonitorList(stationList, fdpDeviceCodeByOff);
                if (CollectionUtil.isNotEmpty(fdpMonitorList)) {
                    // Groups the monitors by station so each station gets one request, e.g.
                    // monitors from stations A, A, B give the set {A, B} and two posts, each built
                    // from only its own monitors.
                    Set<String> stationIdList = fdpMonitorList.stream().map(o -> o.getStationId()).collect(Collectors.toSet());
                    for (String stationId : stationIdList) {
                        FdpRealTimeAndHisDataVo vo = new FdpRealTimeAndHisDataVo();
                        List<FdpMonitorEntity> collect = fdpMonitorList.stream().filter(o -> o.getStationId().equals(stationId)).collect(Collectors.toList());
                        // Realtime and history data are both derived from the same per-station
                        // monitor subset, so the two lists in the bundle describe the same
                        // monitors.
                        List<FdpRealTimeDataVo> realTimeDataPush = fdpMonitorService.getRealTimeData(collect);
                        List<FdpHisDataVo> historyDataPush = fdpMonitorService.getHistoryData(collect);
                        vo.setRealTimeData(realTimeDataPush);
                        vo.setHistoryData(historyDataPush);
                        vo.setStationId(stationId);
                        log.info("dataPush结果集JSON{}:......................" + JSONObject.toJSONString(vo));
                        XxlJobLogger.log("历史数据以及实时数据推送内容为：" + JSON.toJSONString(vo));
                        // The reply is only logged; a failed post for one station does not stop
                        // the loop over the others.
                        String post = HttpRequestUtil.postCallObjectParam(vo, pushPath, "POST");
                        log.info("返回值{}------------" + post);
                    }
                }
            }
        }
        log.info("emDeviceTimeDateAndHisDatePush{} end...................................................................................." + DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        return ReturnT.SUCCESS;
    }

    /**
     * 告警故障信息添加到redis
     * 具体逻辑描述：
     * 1.向FDP查询故障状态对应的监测点并将返回值添加到redis中
     *
     * @param param
     * @return
     * @throws Exception
     */
    @XxlJob("fdpFaultDataAddRedis")
    public ReturnT<String> getMonitorByFaultStatus(String param) throws Exception {
        // The threshold is sent to the service as-is; this class does not use it anywhere else.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("threshold", 0.3);
        // Station ids come from the local monitor table; when there are none, no request is made
        // and the Redis value is left as it was.
        List<String> list = fdpMonitorMapper.selectStationIds();
        if (CollectionUtil.isNotEmpty(list)) {
            // Sent as a String array rather than a List so it serializes as a JSON array of ids.
            paramMap.put("stationIds", list.toArray(new String[list.size()]));
            String result = HttpRequestUtil.postCall(paramMap, monitorByFaultStatusPush, "POST");
            JSONObject msg = JSONObject.parseObject(result);
            getMonitorByFaultStatusValue(msg);
        }
        return ReturnT.SUCCESS;
    }

    /**
     * For each entry in the reply's "data" list, finds a local monitor with a matching fdpId that
     * has imsRealIds and emits one status record per comma-separated real id. For example,
     * MONITOR_ID m1 with RATE 0.5 and imsRealIds "r1,r2" yields two records, (r1, 0.5) and (r2,
     * 0.5), both tagged with that FAULT_ID and m1.
     */
    private void getMonitorByFaultStatusValue(Map<String, Object> msg) {
        List<FdpFaultStatusVo> faultStatusVoList = new ArrayList<>();
        // Loads every monitor once and then filters in memory for each reply entry, rather than
        // querying per entry.
        List<FdpMonitorEntity> list = fdpMonitorService.list();
        List<Map<String, Object>> data = (List<Map<String, Object>>) msg.get("data");
        if (CollectionUtil.isNotEmpty(data)) {
            for (Map<String, Object> datum : data) {
                String monitorId = MapUtils.getString(datum, "MONITOR_ID");
                String faultId = MapUtils.getString(datum, "FAULT_ID");
                Double rate = MapUtils.getDouble(datum, "RATE");
                List<FdpMonitorEntity> collect = list.stream().filter(o -> o.getFdpId().equals(monitorId) && null != o.getImsRealIds()).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(collect)) {
                    // Only the first matching monitor is used; the split keeps empty pieces
                    // between commas as empty real ids.
                    for (String realId : collect.get(0).getImsRealIds().split(",")) {
                        FdpFaultStatusVo vo = new FdpFaultStatusVo();
                        vo.setRealId(realId);
                        vo.setValue(rate);
                        vo.setFaultId(faultId);
                        vo.setMonitorId(monitorId);
                        faultStatusVoList.add(vo);
                    }
                }
            }
        }
        // Written even when the list is empty, so a reply without data clears the cached records
        // under this key.
        redisTemplate.opsForValue().set(redisDataAddr, faultStatusVoList);
    }


    /**
     * Stations without a refDept are skipped, because refDept is the createDept that scopes every
     * delete, query and insert for that station.
     */
    public void foreachStationId(int type) {
        List<HashMap<String, Object>> stationList = getStationMap();
        if (CollectionUtil.isNotEmpty(stationList)) {
            for (HashMap<String, Object> map : stationList) {
                StationEntity stationEntity = getStation(map);
                if (ObjectUtil.isNotEmpty(stationEntity) && null != stationEntity.getRefDept()) {
                    querySourceDate(stationEntity, type);
                }
            }
        }
        log.info("结束---------------end---------------");
    }


    /**
     * Builds a probe entity whose code is the map's "ID" and asks stationClient for the matching
     * station. Returns null for an empty map, a blank ID, a failed call, or a successful call with
     * empty data.
     */
    public StationEntity getStation(HashMap<String, Object> map) {
        if (ObjectUtil.isNotEmpty(map)) {
            String stationId = MapUtils.getString(map, "ID");
            if (StringUtil.isNotBlank(stationId)) {
                StationEntity stationEntity = new StationEntity();
                stationEntity.setCode(stationId);
                R<StationEntity> stationByCodeOrRedDept = this.stationClient.getStationByCodeOrRedDept(stationEntity);
                if (stationByCodeOrRedDept.isSuccess() && ObjectUtil.isNotEmpty(stationByCodeOrRedDept.getData())) {
                    return stationByCodeOrRedDept.getData();
                }
            }
        }
        return null;
    }

    /**
     * Keeps input order and size; an entry with no "ID" key contributes a null, because
     * MapUtils.getString returns null for a missing key.
     */
    public List<String> getStationList(List<HashMap<String, Object>> stationList) {
        List<String> stationIdList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(stationList)) {
            for (HashMap<String, Object> map : stationList) {
                String stationId = MapUtils.getString(map, "ID");
                stationIdList.add(stationId);
            }
        }
        return stationIdList;
    }


    /**
     * Makes the same request as getStationMap but reduces the result to ids; callers must handle a
     * null return.
     */
    public List<String> getStationList() {
        String result = HttpRequestUtil.postCall(null, stationDataPath, "POST");
        if (StringUtil.isNotBlank(result)) {
            // The reply is parsed in two steps: first the outer object, then its "data" value
            // re-read as text and parsed again as a list of maps.
            HashMap<String, Object> map = JSONObject.parseObject(result, new TypeReference<HashMap<String, Object>>() {
            });
            if (ObjectUtil.isNotEmpty(map)) {
                List<HashMap<String, Object>> data = JSONObject.parseObject(MapUtils.getString(map, "data"), new TypeReference<List<HashMap<String, Object>>>() {
                });
                if (CollectionUtil.isNotEmpty(data)) {
                    return getStationList(data);
                }
            }
        }
        return null;
    }

    /**
     * Returns the raw station maps so that getStation can read each "ID"; the result is null
     * rather than empty when the reply is blank or has no data.
     */
    public List<HashMap<String, Object>> getStationMap() {
        String result = HttpRequestUtil.postCall(null, stationDataPath, "POST");
        if (StringUtil.isNotBlank(result)) {
            HashMap<String, Object> map = JSONObject.parseObject(result, new TypeReference<HashMap<String, Object>>() {
            });
            if (ObjectUtil.isNotEmpty(map)) {
                List<HashMap<String, Object>> data = JSONObject.parseObject(MapUtils.getString(map, "data"), new TypeReference<List<HashMap<String, Object>>>() {
                });
                if (CollectionUtil.isNotEmpty(data)) {
                    return data;
                }
            }
        }
        return null;
    }

    public void querySourceDate(StationEntity dept, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", dept.getCode());
        String result = HttpRequestUtil.postCall(map, path, "POST");
        //取出json串中的data值
        HashMap<String, Object> stringObjectHashMap = JSONObject.parseObject(result, new TypeReference<HashMap<String, Object>>() {
        });
        // The extracted data map holds the three lists read by the save and update helpers; it is
        // null when the reply has no "data" object.
        Map data = MapUtils.getMap(stringObjectHashMap, "data");
        // The full reload deletes only after non-empty data has arrived, so an empty or failed
        // reply leaves the existing rows in place. The delete runs before the inserts so a
        // repeated reload does not duplicate rows.
        if (type == 0 && !CollectionUtil.isEmpty(data)) {
            this.delete(dept);
            foreachDeviceDataSave(data, dept);
            foreachFaultsDataSave(data, dept);
            foreachMonitorDataSave(data, dept);
        }
        // Update mode passes data on even when it is empty; each updatedQuery method then returns
        // false without touching the database.
        if (type == 1) {
            updatedQueryDevicesData(data, dept);
            updatedQueryFaultData(data, dept);
            updatedQueryMonitorData(data, dept);
        }
    }


    /**
     * 更新设备数据
     *
     * @param dept
     * @return
     */
    private boolean updatedQueryDevicesData(Map param, StationEntity dept) {
        // Looks up the station's existing devices by createDept and tenant. If there are none, it
        // falls back to a plain batch insert; otherwise it reconciles by fdpId.
        if (CollectionUtil.isEmpty(param)) {
            return false;
        }
        List<Map> listMap = (List<Map>) param.get("devices");
        if (CollectionUtil.isEmpty(listMap)) {
            return false;
        }

        // The anonymous subclass's instance initializer adds the two equality conditions to the
        // wrapper before it is passed to list.
        List<FdpDeviceEntity> list = fdpDeviceService.list(new LambdaQueryWrapper<FdpDeviceEntity>() {
            {
                eq(FdpDeviceEntity::getCreateDept, dept.getRefDept());
                eq(FdpDeviceEntity::getTenantId, dept.getTenantId());
            }
        });

        if (CollectionUtil.isEmpty(list)) {
            this.foreachDeviceDataSave(param, dept);
        } else {
            matchingDeviceData(listMap, list, dept);
        }
        return true;
    }


    /**
     * 更新告警数据
     *
     * @param param
     * @param dept
     * @return
     */
    private boolean updatedQueryFaultData(Map param, StationEntity dept) {
        // Same flow as the device update, applied to the "faults" list and fault rows.
        if (CollectionUtil.isEmpty(param)) {
            return false;
        }
        List<Map> listMap = (List<Map>) param.get("faults");
        if (CollectionUtil.isEmpty(listMap)) {
            return false;
        }

        List<FdpFaultEntity> list = fdpFaultService.list(new LambdaQueryWrapper<FdpFaultEntity>() {
            {
                eq(FdpFaultEntity::getCreateDept, dept.getRefDept());
                eq(FdpFaultEntity::getTenantId, dept.getTenantId());
            }
        });
        if (CollectionUtil.isEmpty(list)) {
            this.foreachFaultsDataSave(param, dept);
        } else {
            matchingFaultData(listMap, list, dept);
        }
        return true;
    }

    /**
     * 更新监测点数据
     *
     * @param param
     * @param dept
     * @return
     */
    private boolean updatedQueryMonitorData(Map param, StationEntity dept) {
        // Same flow as the device update, applied to the "monitors" list and monitor rows.
        if (CollectionUtil.isEmpty(param)) {
            return false;
        }
        List<Map> listMap = (List<Map>) param.get("monitors");
        if (CollectionUtil.isEmpty(listMap)) {
            return false;
        }

        List<FdpMonitorEntity> list = fdpMonitorService.list(new LambdaQueryWrapper<FdpMonitorEntity>() {
            {
                eq(FdpMonitorEntity::getCreateDept, dept.getRefDept());
                eq(FdpMonitorEntity::getTenantId, dept.getTenantId());
            }
        });
        if (CollectionUtil.isEmpty(list)) {
            this.foreachMonitorDataSave(param, dept);
        } else {
            matchingMonitorData(listMap, list, dept);
        }
        return true;
    }

    /**
     * 设备信息匹配
     *
     * @param fdpListMap
     * @param imsList
     * @param dept
     */
    private void matchingDeviceData(List<Map> fdpListMap, List<FdpDeviceEntity> imsList, StationEntity dept) {
        // Both maps map each fdpId to itself and serve as key sets for membership tests. For
        // example, with local {d1, d2} and source {d2, d3}, d2 is updated, d3 is inserted, and d1
        // is deleted together with the faults and monitors whose fdpDeviceId is d1.
        Map<String, Object> imsMap = new HashMap<>();
        for (FdpDeviceEntity deviceEntity : imsList) {
            imsMap.put(deviceEntity.getFdpId(), deviceEntity.getFdpId());
        }
        Map<String, Object> fdpMap = new HashMap<>();
        for (Map map : fdpListMap) {
            String fdpId = MapUtils.getString(map, "ID");
            fdpMap.put(fdpId, fdpId);
        }
        for (Map map : fdpListMap) {
            String fdpId = MapUtils.getString(map, "ID");
            FdpDeviceEntity device = device(map);
            device.setCreateDept(dept.getRefDept());
            device.setTenantId(dept.getTenantId());
            device.setUpdateUser(USER_ID);
            // A non-blank lookup value means the fdpId already exists locally for this station, so
            // the row is updated instead of inserted.
            if (Func.isNotBlank(MapUtils.getString(imsMap, fdpId))) {
                device.setUpdateTime(new Date());
                // The update matches on fdpId alone, without the dept or tenant conditions used in
                // the earlier lookup.
                fdpDeviceService.update(device, new LambdaQueryWrapper<FdpDeviceEntity>() {
                    {
                        eq(FdpDeviceEntity::getFdpId, fdpId);
                    }
                });
            } else {
                device.setCreateUser(USER_ID);
                device.setUpdateUser(USER_ID);
                fdpDeviceService.save(device);
            }
        }

        // Collects the local device fdpIds that are absent from the source reply; these are the
        // rows to remove.
        List<String> fdpIds = new ArrayList<>();
        for (FdpDeviceEntity deviceEntity : imsList) {
            if (Func.isBlank(MapUtils.getString(fdpMap, deviceEntity.getFdpId()))) {
                fdpIds.add(deviceEntity.getFdpId());
            }
        }

        if (CollectionUtil.isNotEmpty(fdpIds)) {
            // Devices are removed through the mapper delete; their dependent faults and monitors
            // are then removed one device id at a time below.
            fdpDeviceMapper.delete(new LambdaQueryWrapper<FdpDeviceEntity>() {
                {
                    in(FdpDeviceEntity::getFdpId, fdpIds);
                }
            });

            for (String fdpDeviceId : fdpIds) {
                fdpFaultMapper.delete(new LambdaQueryWrapper<FdpFaultEntity>() {
                    {
                        eq(FdpFaultEntity::getFdpDeviceId, fdpDeviceId);
                    }
                });
                fdpMonitorMapper.delete(new LambdaQueryWrapper<FdpMonitorEntity>() {
                    {
                        eq(FdpMonitorEntity::getFdpDeviceId, fdpDeviceId);
                    }
                });
            }
        }
    }

    /**
     * Same upsert-by-fdpId pattern as the device version. Here, though, stale rows are collected
     * by primary id and passed to deleteLogic, and no dependent rows are touched.
     */
    private void matchingFaultData(List<Map> fdpListMap, List<FdpFaultEntity> imsList, StationEntity dept) {
        Map<String, Object> imsMap = new HashMap<>();
        for (FdpFaultEntity faultEntity : imsList) {
            imsMap.put(faultEntity.getFdpId(), faultEntity.getFdpId());
        }


        Map<String, Object> fdpMap = new HashMap<>();
        for (Map map : fdpListMap) {
            String fdpId = MapUtils.getString(map, "ID");
            fdpMap.put(fdpId, fdpId);
        }
        for (Map map : fdpListMap) {
            String fdpId = MapUtils.getString(map, "ID");
            FdpFaultEntity fault = fault(map);
            fault.setCreateDept(dept.getRefDept());
            fault.setTenantId(dept.getTenantId());
            // The update branch stamps only updateTime; createUser and updateUser are set only on
            // the insert branch.
            if (Func.isNotBlank(MapUtils.getString(imsMap, fdpId))) {
                fault.setUpdateTime(new Date());
                fdpFaultService.update(fault, new LambdaQueryWrapper<FdpFaultEntity>() {
                    {
                        eq(FdpFaultEntity::getFdpId, fdpId);
                    }
                });
            } else {
                fault.setCreateUser(USER_ID);
                fault.setUpdateUser(USER_ID);
                fdpFaultService.save(fault);
            }
        }

        // Primary ids, not fdpIds, are gathered here because deleteLogic takes the list of row
        // ids.
        List<Long> ids = new ArrayList<>();
        for (FdpFaultEntity faultEntity : imsList) {
            if (Func.isBlank(MapUtils.getString(fdpMap, faultEntity.getFdpId()))) {
                ids.add(faultEntity.getId());
            }
        }
        if (CollectionUtil.isNotEmpty(ids)) {
            fdpFaultService.deleteLogic(ids);
        }
    }

    /**
     * Same reconciliation as matchingFaultData, applied to monitor rows, with stale monitors
     * removed by id through deleteLogic.
     */
    private void matchingMonitorData(List<Map> fdpListMap, List<FdpMonitorEntity> imsList, StationEntity dept) {

        Map<String, Object> imsMap = new HashMap<>();
        for (FdpMonitorEntity faultEntity : imsList) {
            imsMap.put(faultEntity.getFdpId(), faultEntity.getFdpId());
        }


        Map<String, Object> fdpMap = new HashMap<>();
        for (Map map : fdpListMap) {
            String fdpId = MapUtils.getString(map, "ID");
            fdpMap.put(fdpId, fdpId);
        }
        for (Map map : fdpListMap) {
            String fdpId = MapUtils.getString(map, "ID");
            FdpMonitorEntity monitor = monitor(map);
            monitor.setCreateDept(dept.getRefDept());
            monitor.setTenantId(dept.getTenantId());
            if (Func.isNotBlank(MapUtils.getString(imsMap, fdpId))) {
                monitor.setUpdateTime(new Date());
                fdpMonitorService.update(monitor, new LambdaQueryWrapper<FdpMonitorEntity>() {
                    {
                        eq(FdpMonitorEntity::getFdpId, fdpId);
                    }
                });
            } else {
                monitor.setCreateUser(USER_ID);
                monitor.setUpdateUser(USER_ID);
                fdpMonitorService.save(monitor);
            }
        }
        List<Long> ids = new ArrayList<>();
        for (FdpMonitorEntity deviceEntity : imsList) {
            if (Func.isBlank(MapUtils.getString(fdpMap, deviceEntity.getFdpId()))) {
                ids.add(deviceEntity.getId());
            }
        }
        if (CollectionUtil.isNotEmpty(ids)) {
            fdpMonitorService.deleteLogic(ids);
        }
    }


    /**
     * Removes every device, fault and monitor row whose createDept equals the station's refDept,
     * without a tenant condition, in preparation for a full reload.
     */
    private void delete(StationEntity stationEntity) {
        fdpDeviceMapper.delete(new LambdaQueryWrapper<FdpDeviceEntity>() {
            {
                eq(FdpDeviceEntity::getCreateDept, stationEntity.getRefDept());
            }
        });

        fdpFaultMapper.delete(new LambdaQueryWrapper<FdpFaultEntity>() {
            {
                eq(FdpFaultEntity::getCreateDept, stationEntity.getRefDept());
            }
        });

        fdpMonitorMapper.delete(new LambdaQueryWrapper<FdpMonitorEntity>() {
            {
                eq(FdpMonitorEntity::getCreateDept, stationEntity.getRefDept());
            }
        });

    }
    /**
     * 设备数据初始化
     *
     * @param dept
     * @return
     */
    public boolean foreachDeviceDataSave(Map param, StationEntity dept) {
        // Returns false without writing when the payload or its "devices" list is empty. Otherwise
        // it maps each entry through device, stamps tenant, dept and USER_ID, and inserts them all
        // in one saveBatch.
        if (CollectionUtil.isEmpty(param)) {
            return false;
        }
        List<Map> listMap = (List<Map>) param.get("devices");
        if (CollectionUtil.isEmpty(listMap)) {
            return false;
        }

        List<FdpDeviceEntity> fdpDeviceEntityList = new ArrayList<>();
        for (Map map : listMap) {
            FdpDeviceEntity fdpDeviceEntity = device(map);
            fdpDeviceEntity.setTenantId(dept.getTenantId());
            fdpDeviceEntity.setCreateDept(dept.getRefDept());
            fdpDeviceEntity.setCreateUser(USER_ID);
            fdpDeviceEntity.setUpdateUser(USER_ID);
            fdpDeviceEntityList.add(fdpDeviceEntity);
        }
        fdpDeviceService.saveBatch(fdpDeviceEntityList);

        return true;
    }


    /**
     * Copies the source fields by their upper-case keys; FATHER_ID is set only when non-blank, so
     * otherwise the entity keeps its default value.
     */
    public FdpDeviceEntity device(Map map) {
        FdpDeviceEntity fdpDeviceEntity = new FdpDeviceEntity();
        fdpDeviceEntity.setFdpId(MapUtils.getString(map, "ID"));
        fdpDeviceEntity.setName(MapUtils.getString(map, "NAME"));
        fdpDeviceEntity.setOrd(MapUtils.getString(map, "ORD"));
        fdpDeviceEntity.setOrd(MapUtils.getString(map, "ORD"));
        String fatherId = MapUtils.getString(map, "FATHER_ID");
        if (StringUtil.isNotBlank(fatherId)) {
            fdpDeviceEntity.setFatherId(fatherId);
        }
        return fdpDeviceEntity;

    }

    /**
     * tenantId is first taken from "STATION" here, but every caller in this class overwrites it
     * with the station's tenant, while stationId keeps the "STATION" value.
     */
    public FdpFaultEntity fault(Map map) {
        FdpFaultEntity fdpFaultEntity = new FdpFaultEntity();
        fdpFaultEntity.setFdpId(MapUtils.getString(map, "ID"));
        fdpFaultEntity.setName(MapUtils.getString(map, "NAME"));
        fdpFaultEntity.setOrd(MapUtils.getString(map, "ORD"));
        // DISPLAY and PARTITION are read as Long; MapUtils.getLong yields null when a key is
        // missing or its value cannot be converted.
        fdpFaultEntity.setDisplay(MapUtils.getLong(map, "DISPLAY"));
        fdpFaultEntity.setFdpDeviceId(MapUtils.getString(map, "DEVICE_ID"));
        fdpFaultEntity.setFdpDeviceName(MapUtils.getString(map, "DEVICE_NAME"));
        fdpFaultEntity.setTenantId(MapUtils.getString(map, "STATION"));
        fdpFaultEntity.setDetectability(MapUtils.getString(map, "DETECTABILITY"));
        fdpFaultEntity.setInfo(MapUtils.getString(map, "INFO"));
        fdpFaultEntity.setSeverity(MapUtils.getString(map, "SEVERITY"));
        fdpFaultEntity.setFdpPartition(MapUtils.getLong(map, "PARTITION"));
        fdpFaultEntity.setStationId(MapUtils.getString(map, "STATION"));
        fdpFaultEntity.setField(MapUtils.getString(map, "FIELD"));
        return fdpFaultEntity;
    }

    /**
     * Maps one monitor entry the same way as fault does, and additionally stores the two callback
     * lists as JSON text.
     */
    public FdpMonitorEntity monitor(Map map) {
        FdpMonitorEntity fdpMonitorEntity = new FdpMonitorEntity();
        fdpMonitorEntity.setFdpId(MapUtils.getString(map, "ID"));
        fdpMonitorEntity.setName(MapUtils.getString(map, "NAME"));
        fdpMonitorEntity.setOrd(MapUtils.getString(map, "ORD"));
        fdpMonitorEntity.setFdpDeviceId(MapUtils.getString(map, "DEVICE_ID"));
        fdpMonitorEntity.setFdpDeviceName(MapUtils.getString(map, "DEVICE_NAME"));
        fdpMonitorEntity.setTenantId(MapUtils.getString(map, "STATION"));
        fdpMonitorEntity.setInfo(MapUtils.getString(map, "INFO"));
        fdpMonitorEntity.setMonitorStyle(MapUtils.getString(map, "MONITOR_STYLE"));
        fdpMonitorEntity.setCallbackType(MapUtils.getString(map, "CALLBACK_TYPE"));
        fdpMonitorEntity.setFdpPartition(MapUtils.getLong(map, "PARTITION"));
        fdpMonitorEntity.setStationId(MapUtils.getString(map, "STATION"));
        // Appending "" turns a missing value into the text "null", which is non-blank, so this
        // branch also runs for absent keys. When a list is present, WriteMapNullValue keeps
        // null-valued entries in the stored JSON.
        if (Func.isNotBlank(map.get("CALLBACK_HISTORY_TYPE") + "")) {
            List<Map> listMap = (List<Map>) map.get("CALLBACK_HISTORY_TYPE");
            String data = JSONObject.toJSONString(listMap, SerializerFeature.WriteMapNullValue);
            fdpMonitorEntity.setCallbackHistoryType(data);
        }
        if (Func.isNotBlank(map.get("CALLBACK_REAL_TYPE") + "")) {
            List<Map> listMap = (List<Map>) map.get("CALLBACK_REAL_TYPE");
            String data = JSONObject.toJSONString(listMap, SerializerFeature.WriteMapNullValue);
            fdpMonitorEntity.setCallbackRealType(data);
        }

        // Resets the column to null when the raw value is absent or prints as "null", undoing what
        // the branch above stored in that case.
        if (Func.isBlank(map.get("CALLBACK_HISTORY_TYPE") + "") || "null".equals(map.get("CALLBACK_HISTORY_TYPE") + "")) {
            fdpMonitorEntity.setCallbackHistoryType(null);
        }
        if (Func.isBlank(map.get("CALLBACK_REAL_TYPE") + "") || "null".equals(map.get("CALLBACK_REAL_TYPE") + "")) {
            fdpMonitorEntity.setCallbackRealType(null);
        }
        return fdpMonitorEntity;
    }


    /**
     * Mirrors foreachDeviceDataSave for the "faults" list: false on empty input, otherwise one
     * batch insert of stamped entities.
     */
    public boolean foreachFaultsDataSave(Map param, StationEntity dept) {

        if (CollectionUtil.isEmpty(param)) {
            return false;
        }
        List<Map> listMap = (List<Map>) param.get("faults");
        if (CollectionUtil.isEmpty(listMap)) {
            return false;
        }

        List<FdpFaultEntity> fdpFaultEntityList = new ArrayList<>();
        for (Map map : listMap) {
            FdpFaultEntity fdpFaultEntity = fault(map);
            fdpFaultEntity.setTenantId(dept.getTenantId());
            fdpFaultEntity.setCreateDept(dept.getRefDept());
            fdpFaultEntity.setCreateUser(USER_ID);
            fdpFaultEntity.setUpdateUser(USER_ID);
            fdpFaultEntityList.add(fdpFaultEntity);
        }
        fdpFaultService.saveBatch(fdpFaultEntityList);

        return true;
    }

    /**
     * Mirrors foreachDeviceDataSave for the "monitors" list, with each entry built by monitor so
     * that the callback JSON columns are filled.
     */
    public boolean foreachMonitorDataSave(Map param, StationEntity dept) {
        if (CollectionUtil.isEmpty(param)) {
            return false;
        }
        List<Map> listMap = (List<Map>) param.get("monitors");
        if (CollectionUtil.isEmpty(listMap)) {
            return false;
        }

        List<FdpMonitorEntity> fdpMonitorEntityList = new ArrayList<>();
        for (Map map : listMap) {
            FdpMonitorEntity fdpMonitorEntity = monitor(map);
            fdpMonitorEntity.setTenantId(dept.getTenantId());
            fdpMonitorEntity.setCreateDept(dept.getRefDept());
            fdpMonitorEntity.setCreateUser(USER_ID);
            fdpMonitorEntity.setUpdateUser(USER_ID);
            fdpMonitorEntityList.add(fdpMonitorEntity);
        }
        fdpMonitorService.saveBatch(fdpMonitorEntityList);

        return true;
    }
}
