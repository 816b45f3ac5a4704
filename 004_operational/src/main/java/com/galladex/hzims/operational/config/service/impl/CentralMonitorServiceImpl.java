/*
 * Serves hydropower station monitoring data limited to the current user's departments. It asks the
 * system client for those departments and loads the hydropower stations that belong to them. It
 * then keeps only the cached RealStationVo entries whose station code is among those stations. The
 * cached list is read from Redis under a configured key, and this class only reads it.
 */
package com.galladex.hzims.operational.config.service.impl;

import com.galladex.hzims.operational.config.service.CentralMonitorService;
import com.galladex.hzims.operational.maintenance.constants.HomePageConstant;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.operational.station.vo.RealStationVo;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class CentralMonitorServiceImpl implements CentralMonitorService {

    private final IStationService stationService;
    private final ISysClient sysClient;
    private final RedisTemplate redisTemplate;

    /**
     * Redis key holding the whole RealStationVo list, taken from hzims.operation.monitor.station.
     */
    @Value("${hzims.operation.monitor.station}")
    public String moniter_station_key;

    @Override
    public List<RealStationVo> getStationMonitor() {
        // 获取当前用户所属机构
        R<List<Dept>> deptResult = sysClient.getDeptByCurrentUser();
        // A failed call or a user with no departments returns null, not an empty list, so callers
        // must check for null.
        if (deptResult.isSuccess() && !CollectionUtil.isEmpty(deptResult.getData())) {
            List<Long> deptIdList = deptResult.getData().stream().map(Dept::getId).collect(Collectors.toList());
            List<StationEntity> list = stationService.getStationType(null, Collections.singletonList(HomePageConstant.HYDROPOWER), deptIdList);
            if (CollectionUtil.isEmpty(list)) {
                // Finding no matching stations also ends in null.
                return null;
            }
            List<String> codeList = list.stream().map(StationEntity::getCode).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(codeList)) {
                return null;
            }
            // 从缓存读取电站监控数据，按电站编码过滤
            List<RealStationVo> result= (List<RealStationVo>) redisTemplate.opsForValue().get(moniter_station_key);
            // A missing cache entry returns null.
            if (StringUtil.isEmpty(result)) {
                return null;
            }
            // For example, station codes A and B checked against cached entries for A and C return
            // only the entry for A.
            return result.stream().filter(o -> codeList.contains(o.getStationCode())).collect(Collectors.toList());
        }
        return null;
    }

    public CentralMonitorServiceImpl(final IStationService stationService, final ISysClient sysClient, final RedisTemplate redisTemplate) {
        this.stationService = stationService;
        this.sysClient = sysClient;
        this.redisTemplate = redisTemplate;
    }
}
