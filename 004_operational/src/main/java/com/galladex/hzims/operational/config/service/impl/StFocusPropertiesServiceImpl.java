/*
 * Builds, per station, the list of monitoring point ids to watch and caches that list in Redis. It
 * also resolves point ids for device and station signages through the analysis data-search client.
 * getStationRealIds is the main path: it reads the cached device list from Redis, asks the
 * workshop and analysis clients for workshop point ids, and loads station attribute rows. It then
 * merges the three sources per station code and writes the result back under the configured key.
 * The two private helpers feed that merge, while getRealIdByEmCodeAndSign and getRealIds stand
 * alone and share only the injected collaborators.
 */
package com.galladex.hzims.operational.config.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.google.common.collect.Lists;
import com.galladex.hzims.equipment.entity.WorkshopInfoEntity;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.equipment.feign.IWorkshopInfoClient;
import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;
import com.galladex.hzims.operational.config.entity.StFocusPropertiesEntity;
import com.galladex.hzims.operational.config.mapper.StFocusPropertiesMapper;
import com.galladex.hzims.operational.config.service.StFocusPropertiesService;
import com.galladex.hzims.operational.config.vo.StationRealVo;
import com.galladex.hzims.operational.maintenance.constants.HomePageConstant;
import com.galladex.hzims.operational.station.entity.StationAttributeEntity;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationAttributeService;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeCodeBySignagesVO;
import com.galladex.hzinfo.sdk.analyse.po.MultiAnalyzeCodePO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springblade.core.log.logger.BladeLogger;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

/**
 * 服务类实现
 *
 * @ClassName StFocusPropertiesServiceImpl
 **/
@Service
public class StFocusPropertiesServiceImpl extends BaseServiceImpl<StFocusPropertiesMapper, StFocusPropertiesEntity> implements StFocusPropertiesService {

    private final IStationService stationService;

    private final IStationAttributeService attbtService;

    private final IEmInfoClient emInfoClient;

    private final IAnalyseDataSearchClient analyseDataSearchClient;

    private final IWorkshopInfoClient workshopInfoClient;

    private final RedisTemplate redisTemplate;

    private final BladeLogger logger;

    /**
     * Redis key under which getStationRealIds writes the list of StationRealVo entries; each run
     * replaces the previous value.
     */
    @Value("${hzims.operation.monitor.realId}")
    public String moniter_realId_key;

    /**
     * Redis key read for the device list, stored as JSON text of EminfoAndEmParamVo records; a
     * missing value is treated as having no devices.
     */
    @Value("${hzims.equipment.emInfo.emInfoList}")
    public String em_info_list_path;

    /**
     * Split at commas into two signages, which getRealIdByEmCodeAndSign requests for every station
     * code.
     */
    private final static String WATER_LEVEL = "water_level,limit_water_level";

    /**
     * Joins the ids returned by the mapper with commas, e.g. [a, b] gives "a,b"; a null or empty
     * result gives the empty string.
     */
    @Override
    public String getRealIds() {
        List<String> list = baseMapper.selectRealIds();
        if (CollectionUtil.isEmpty(list)) {
            return "";
        }
        return StringUtil.join(list, ",");
    }

    @Override
    public void getStationRealIds(String param) {
        // With no stations nothing is written, so the cached entry under the key keeps its earlier
        // value.
        List<StationEntity> list = stationService.getAll();
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        // 获取设备pointsId
        Object json = redisTemplate.opsForValue().get(em_info_list_path);
        // Parses the value's toString, so it must be JSON text of a list; a missing key gives an
        // empty list and therefore no device points.
        List<EminfoAndEmParamVo> deviceList = null == json ? new ArrayList<EminfoAndEmParamVo>() : JSONObject.parseObject(json.toString(), new TypeReference<List<EminfoAndEmParamVo>>() {
        });
        // 获取实时量点位id
        List<AnalyzeCodeBySignagesVO> wsRealList = getRealIdByWsCodeAndSign();
        // 获取辅助数据点位id
        List<StationAttributeEntity> realTimeList = attbtService.list(new LambdaQueryWrapper<StationAttributeEntity>() {{
            eq(StationAttributeEntity::getIsDeleted, "0");
            isNotNull(StationAttributeEntity::getMonitorId);
            orderByAsc(StationAttributeEntity::getSort);
        }});

        List<StationRealVo> voList = new ArrayList<>();
        // 获取监测点位
        list.forEach(station -> {
            StationRealVo vo = new StationRealVo();
            vo.setStation(station.getCode());
            // 获取设备的point
            List<String> deviceMonitor = getRealDeviceList(station.getRefDept(), deviceList);
            // 获取实时量的realId
            List<String> wsMonitor = wsRealList.stream().filter(o -> Func.isNotEmpty(o.getStation()) && o.getStation().equals(station.getCode())).map(AnalyzeCodeBySignagesVO::getRealId).collect(Collectors.toList());
            // 查询辅助监测id
            List<String> realTime = realTimeList.stream().filter(o -> null != o.getStationId() && o.getStationId().equals(station.getCode())).map(StationAttributeEntity::getMonitorId).collect(Collectors.toList());
            // Device points come first, then attribute ids, then workshop ids; the distinct step
            // below keeps the first occurrence of each.
            if (CollectionUtil.isNotEmpty(realTime)) {
                deviceMonitor.addAll(realTime);
            }
            if (CollectionUtil.isNotEmpty(wsMonitor)) {
                deviceMonitor.addAll(wsMonitor);
            }
            // A station with no ids from any source gets no entry in the cached list.
            if (CollectionUtil.isEmpty(deviceMonitor)) {
                return;
            }
            List<String> realList = deviceMonitor.stream().distinct().collect(Collectors.toList());
            // Joining and then splitting breaks any element holding commas into separate ids, e.g.
            // ["a", "b,c"] becomes ["a", "b", "c"].
            String[] realArr = StringUtil.join(realList, ",").split(",");
            vo.setRealId(realArr);
            voList.add(vo);
        });
        // The whole list replaces the previous value, even when every station was skipped and the
        // list is empty.
        redisTemplate.opsForValue().set(moniter_realId_key, voList);
        return;
    }

    /**
     * 获取设备实时量实时点位
     * @param deptId
     * @param deviceList
     * @return
     */
    private List<String> getRealDeviceList(Long deptId, List<EminfoAndEmParamVo> deviceList) {
        // No devices, or no department on the station, means no device points.
        if(CollectionUtil.isEmpty(deviceList) || ObjectUtil.isEmpty(deptId)) {
            return new ArrayList<>();
        }
        // 筛选对应部门设备
        List<EminfoAndEmParamVo> devices = deviceList.stream().filter(o -> o.getCreateDept().equals(deptId) && CollectionUtil.isNotEmpty(o.getPoint())).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(devices)) {
            return new ArrayList<>();
        }
        List<String> result = new ArrayList<>();
        for (EminfoAndEmParamVo device : devices) {
            // Only the point map values are collected, in device order; the keys are discarded.
            result.addAll(device.getPoint().values());
        }
        return result;
    }

    /**
     * 根据 电站code、标签构建realId
     */
    private List<AnalyzeCodeBySignagesVO> getRealIdByWsCodeAndSign() {
        R<List<WorkshopInfoEntity>> wsInfoListR = workshopInfoClient.getAllWorkshop();
        // A null response, a failed call or an empty list all lead to an empty result, so the
        // caller never receives null here.
        List<WorkshopInfoEntity> wsInfoList = Optional.ofNullable(wsInfoListR).filter(r -> r.isSuccess()
                && CollectionUtil.isNotEmpty(wsInfoListR.getData())).map(R::getData).orElse(null);
        if (CollectionUtil.isEmpty(wsInfoList)) {
            return Lists.newArrayList();
        }
        // Each workshop number becomes one request asking for the same three signages.
        Function<String, MultiAnalyzeCodePO> getAnalyzeCodePO = wsCode -> {
            MultiAnalyzeCodePO multiAnalyzeCodePO = new MultiAnalyzeCodePO();
            multiAnalyzeCodePO.setDeviceCode(wsCode);
            multiAnalyzeCodePO.setSignages(Lists.newArrayList("joint_relay",
                    "reactive_power", "generation_capacity"));
            return multiAnalyzeCodePO;
        };
        List<MultiAnalyzeCodePO> analyzeCodePOList = wsInfoList.stream()
                .map(WorkshopInfoEntity::getNumber)
                .map(getAnalyzeCodePO)
                .collect(Collectors.toList());
        R<List<AnalyzeCodeBySignagesVO>> analyzeCodeBySignages = analyseDataSearchClient.getAnalyzeCodeBySignages(analyzeCodePOList);
        // A failed call, or a response without data, yields an empty list.
        return Optional.ofNullable(analyzeCodeBySignages).filter(r -> r.isSuccess()).map(R::getData).orElse(Lists.newArrayList());
    }

    /**
     * 根据 设备code、电站code、标签构建realId
     */
    @Override
    public List<AnalyzeCodeBySignagesVO> getRealIdByEmCodeAndSign() {
        List<MultiAnalyzeCodePO> list = new ArrayList<>();
        List<MultiAnalyzeCodePO> multiAnalyzeCodePOList = new ArrayList<>();
        // Each device code gets one request with the shared home page signages; a failed or empty
        // response adds no device requests.
        R<List<String>> emCodeList = emInfoClient.getEmCodeList();
        if(emCodeList.isSuccess() && CollectionUtil.isNotEmpty(emCodeList.getData())){
            List<String> data = emCodeList.getData();
            for(String datum : data){
                MultiAnalyzeCodePO multiAnalyzeCodePO = new MultiAnalyzeCodePO();
                multiAnalyzeCodePO.setDeviceCode(datum);
                multiAnalyzeCodePO.setSignages(HomePageConstant.SIGNAGES);
                multiAnalyzeCodePOList.add(multiAnalyzeCodePO);
            }
        }
        if (CollectionUtil.isNotEmpty(multiAnalyzeCodePOList)) {
            list.addAll(multiAnalyzeCodePOList);
        }

        // Station codes are appended after the device codes, each asking for the two water-level
        // signages.
        List<StationEntity> stationServiceAll = stationService.getAll();
        if(CollectionUtil.isNotEmpty(stationServiceAll)){
            for(StationEntity stationEntity : stationServiceAll){
                MultiAnalyzeCodePO multiAnalyzeCodePO = new MultiAnalyzeCodePO();
                multiAnalyzeCodePO.setDeviceCode(stationEntity.getCode());
                multiAnalyzeCodePO.setSignages(Arrays.asList(WATER_LEVEL.split(",")));
                list.add(multiAnalyzeCodePO);
            }
        }
        // Returns null rather than an empty list when there are no requests or the call fails or
        // returns nothing, so callers must check for null.
        if(CollectionUtil.isNotEmpty(list)){
            R<List<AnalyzeCodeBySignagesVO>> analyzeCodeBySignages = analyseDataSearchClient.getAnalyzeCodeBySignages(list);
            if(analyzeCodeBySignages.isSuccess() && CollectionUtil.isNotEmpty(analyzeCodeBySignages.getData())){
                return analyzeCodeBySignages.getData();
            }
        }
        return null;
    }

    /**
     * Every collaborator arrives through this constructor, so all of them are final and set once
     * at creation.
     */
    public StFocusPropertiesServiceImpl(final IStationService stationService, final IStationAttributeService attbtService,
                                        final IEmInfoClient emInfoClient, final IAnalyseDataSearchClient analyseDataSearchClient,
                                        final IWorkshopInfoClient workshopInfoClient, final RedisTemplate redisTemplate,
                                        final BladeLogger logger) {
        this.stationService = stationService;
        this.attbtService = attbtService;
        this.emInfoClient = emInfoClient;
        this.analyseDataSearchClient = analyseDataSearchClient;
        this.workshopInfoClient = workshopInfoClient;
        this.redisTemplate = redisTemplate;
        this.logger = logger;
    }
}
