package com.galladex.hzims.operational.main.service;

import com.galladex.hzims.operational.main.vo.HydropowerStationVo;
import com.galladex.hzims.operational.main.vo.HydropowerUnitVo;

import java.util.List;

/**
 * The load methods take a settle string and return nothing. The query methods take a department id
 * and return either one station view or a list.
 */
public interface IWebHomeService {

    /**
     * 加载水电实时出力
     * @param settle
     */
    void loadHydropowerReal(String settle);

    /**
     * 加载水电计划出力
     * @param settle
     */
    void loadHydropowerTarget(String settle);

    /**
     * 获取水电站信息
     * @param deptId
     * @return
     */
    HydropowerStationVo webStation(Long deptId);
    
    /**
     * 水电设备
     * @param deptId
     * @return
     */
    List<HydropowerUnitVo> hydropowerDevice(Long deptId);


    /**
     * 水电站列表
     * @param deptId
     * @return
     */
    List<HydropowerStationVo> webStationList(Long deptId);
}
