package com.galladex.hzims.operational.config.service;

import com.galladex.hzims.operational.station.vo.RealStationVo;

import java.util.List;

/**
 * 监控设置接口
 */
public interface CentralMonitorService {

    /**
     * 获取当前用户所属机构下水电站的监控数据
     * @return
     */
    List<RealStationVo> getStationMonitor();

}
