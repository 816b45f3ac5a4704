/*
 * Gathers region and station statistics from other services and posts them as JSON to two
 * configured external URLs. saveArea fetches departments through the Feign client and groups the
 * authorised stations of four types by region. It then counts hydropower and other stations and
 * sums installed capacity from the device list before serialising the result. saveStation sends
 * the station count list without changing it. Both methods hand the bytes to sendMessage, which
 * makes one HTTP POST and reports the outcome as a boolean instead of throwing.
 */
package com.galladex.hzims.operational.data.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;
import com.galladex.hzims.operational.data.service.HzimsDataService;
import com.galladex.hzims.operational.data.vo.AreaVo;
import com.galladex.hzims.operational.main.service.AreaService;
import com.galladex.hzims.operational.main.service.IMainSystemMonitoringService;
import com.galladex.hzims.operational.maintenance.constants.HomePageConstant;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.operational.station.vo.HzimsStationCountVo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections4.MapUtils;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * @ClassName HzimsDataServiceImpl
 */
@Service
@Slf4j
@RequiredArgsConstructor
public class HzimsDataServiceImpl implements HzimsDataService {

    /**
     * 区域业务类注入
     */
    @NotNull
    private final AreaService areaService;

    /**
     * 台账业务类注入
     */
    @NotNull
    private final IMainSystemMonitoringService emService;

    /**
     * feign接口注入
     */
    @NotNull
    private final ISysClient sysClient;

    /**
     * 厂站Service注入
     */
    @NotNull
    private final IStationService stationService;

    /**
     * This is the POST target for saveArea. If the value does not parse as a java.net.URL,
     * sendMessage catches the exception and the push returns false.
     */
    @Value("${hzims.operation.save.area.url}")
    public String AREA_URL;

    /**
     * This is the POST target for saveStation, with the same parsing rule as AREA_URL.
     */
    @Value("${hzims.operation.save.station.url}")
    public String STATION_URL;

    /**
     * 向外部平台推送区域列表数据
     *
     * @return 是否成功
     */
    @Override
    public boolean saveArea() {

        // If this call fails or returns an empty list, the else branch ends in a ServiceException.
        R<List<Dept>> result = sysClient.getDeptList();
        if (result.isSuccess() && !CollectionUtil.isEmpty(result.getData())) {
            // Only stations of these four types are grouped into regions.
            List<Integer> types = Arrays.asList(HomePageConstant.HYDROPOWER, HomePageConstant.WATER_CONSERVANCY,
                    HomePageConstant.PUMPING, HomePageConstant.GATE);
            // The result maps each region Dept to its stations. It feeds the per-region counts
            // below.
            Map<Dept, List<StationEntity>> map = areaService.getAuthArea(result.getData(), null, types,
                    HomePageConstant.HYDROPOWER_SERVETYPE);
            // An empty grouping is treated as an error, with the same message as a missing
            // department list.
            if (MapUtils.isEmpty(map)) {
                throw new ServiceException("暂无区域数据!");
            }
            // The device list is loaded once, before the stream, so every region's capacity sum
            // scans the same list.
            List<EminfoAndEmParamVo> deviceList = emService.getEmInfoList();
            List<AreaVo> list = map.entrySet().stream().map(entry -> {
                AreaVo vo = new AreaVo();
                vo.setDeptId(entry.getKey().getId());
                vo.setDeptName(entry.getKey().getDeptName());
                //设置水电站数量
                int hydropowerCount = (int) entry.getValue().stream().filter(o -> HomePageConstant.HYDROPOWER.equals(o.getType())).count();
                // For example, a region whose stations are typed hydropower, hydropower and
                // pumping gets 2 here.
                vo.setHydropowerStationCount(hydropowerCount);
                //设置水利站数量
                int waterCount = entry.getValue().size() - hydropowerCount;
                vo.setWaterStationCount(waterCount);
                //设置装机容量
                List<Long> value = entry.getValue().stream().filter(o -> HomePageConstant.HYDROPOWER.equals(o.getType())).
                        map(StationEntity::getRefDept).collect(Collectors.toList());
                // A region with no hydropower stations gets capacity 0 without scanning the
                // devices.
                if (CollectionUtil.isEmpty(value)) {
                    vo.setInstalledCapacity(0.00);
                } else {
                    // Sums the capacity of devices whose createDept is the refDept of one of the
                    // region's hydropower stations, skipping null capacities. Two matching devices
                    // of 5.0 and 3.5 give 8.5.
                    double installedCapacity = deviceList.stream().filter(
                            o -> null != o.getInstalledCapacity() && value.contains(o.getCreateDept())
                    ).mapToDouble(EminfoAndEmParamVo::getInstalledCapacity).sum();
                    vo.setInstalledCapacity(installedCapacity);
                }
                return vo;
            }).collect(Collectors.toList());
            // fastjson serialises the whole region list into one JSON byte array, which goes out
            // in a single POST.
            return sendMessage(JSONObject.toJSONBytes(list), AREA_URL);
        } else {
            throw new ServiceException("暂无区域数据!");
        }
    }


    /**
     * 向外部平台推送站点统计数据
     *
     * @return 是否成功
     */
    @Override
    public boolean saveStation() {
        List<HzimsStationCountVo> list = stationService.getStationCount();
        // Unlike saveArea, missing data here is reported as false instead of an exception.
        if (CollectionUtil.isEmpty(list)) {
            return false;
        }
        return sendMessage(JSONObject.toJSONBytes(list), STATION_URL);
    }

    /**
     * 发送数据到指定网关
     *
     * @param params  参数
     * @param sendUrl 网关
     * @return 是否推送成功
     */
    private boolean sendMessage(byte[] params, String sendUrl) {
        // Any exception is caught and turned into false, whether from URL parsing, connecting,
        // timeouts or I/O.
        try {
            URL url = new URL(sendUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            // The connect timeout is 10 seconds and the read timeout is 6 seconds.
            connection.setConnectTimeout(1000 * 10);
            connection.setReadTimeout(1000 * 6);
            connection.setRequestProperty("Content-Type", "application/json");
            // Output has to be enabled before getOutputStream is called, or HttpURLConnection will
            // not send a request body.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            OutputStream out = connection.getOutputStream();
            out.write(params);
            out.flush();
            out.close();

            byte[] bytes = new byte[1024];
            // For HTTP error statuses, getInputStream throws an IOException, which the catch turns
            // into false.
            InputStream inputStream = connection.getInputStream();
            StringBuilder stringBuilder = new StringBuilder();
            // The loop reads the response to the end of the stream before success is reported.
            while ((inputStream.read(bytes)) != -1) {
                stringBuilder.append(Arrays.toString(bytes));
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
