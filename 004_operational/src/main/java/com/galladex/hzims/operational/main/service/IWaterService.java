package com.galladex.hzims.operational.main.service;

import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;
import com.galladex.hzims.operational.main.vo.ActivePowerVo;
import com.galladex.hzims.operational.main.vo.WaterConservancyVo;
import com.galladex.hzims.operational.main.vo.WaterDetailsVo;
import com.galladex.hzims.operational.main.vo.WaterGateVo;
import com.galladex.hzims.operational.main.vo.WaterPumpVo;
import com.galladex.hzims.operational.main.vo.WaterRankingVo;
import com.galladex.hzims.operational.main.vo.WaterStationVo;
import com.galladex.hzims.operational.main.vo.WaterYearDataVo;

import java.util.List;

import org.springblade.system.entity.Dept;

/**
 * The load methods take only a date string and return void, while the query methods take a
 * department id. getTitleDetp needs the caller to supply the full department list alongside the
 * id. getActivePowerVoList takes an EminfoAndEmParamVo rather than an id.
 */
public interface IWaterService {
    /**
     * 加载水泵真实有功功率百分比
     *
     * @param date
     */
    void loadWaterPumpReal(String date);
    /**
     * 加载水泵目标有功功率百分比
     *
     * @param date
     */
    void loadWaterPumpTarget(String date);
    /**
     * 加载测压站水位
     *
     * @param date
     */
    void loadWaterLevel(String date);
    /**
     * 获取电站调蓄列表
     *
     * @param deptId
     * @return
     */
    WaterConservancyVo waterConservancy(Long deptId);

    /**
     * 电站调蓄详情
     *
     * @param deptId
     * @return
     */
    List<WaterDetailsVo> waterDetails(Long deptId);
    /**
     * 电站调蓄年排行榜
     *
     * @param deptId
     * @return
     */
    List<WaterRankingVo> waterUseEleRanking(Long deptId);
    /**
     * 电站调蓄年对比
     * @param deptId
     * @return
     */
    List<WaterYearDataVo> waterYearCompare(Long deptId);
    /**
     * 雨量统计对比
     * @param deptId
     * @return
     */
    List<WaterYearDataVo> waterYearRain(Long deptId);
    /**
     * 获取电站详情
     *
     * @param deptId
     * @return
     */
    Dept getTitleDetp(List<Dept>allDept,Long deptId);
    /**
     * 获取电站详情
     *
     * @param deptId
     * @return
     */
    WaterStationVo waterStationPage(Long deptId);

    List<WaterPumpVo> getPumpList(Long deptId);
    /**
     * 获取闸门参数
     *
     * @param deptId
     * @return
     */
    List<WaterGateVo> getGateList(Long deptId);
    /**
     * 获取电站实时有功功率
     *
     * @param deptId
     * @return
     */
    List<ActivePowerVo> getActivePowerVoList(EminfoAndEmParamVo deptId);
}
