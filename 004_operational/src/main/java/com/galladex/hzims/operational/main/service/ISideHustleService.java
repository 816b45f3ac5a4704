package com.galladex.hzims.operational.main.service;

import com.galladex.hzims.equipment.entity.PlanGenerationEntity;
import com.galladex.hzims.operational.main.vo.AreaDutyVo;
import com.galladex.hzims.operational.main.vo.AreaPowerScaleVo;
import com.galladex.hzims.operational.main.vo.AreaScaleVo;
import com.galladex.hzims.operational.main.vo.EquipmentStateCountVo;
import com.galladex.hzims.operational.main.vo.MapMarkerVo;
import com.galladex.hzims.operational.main.vo.PowerFinishVo;
import com.galladex.hzims.operational.station.entity.StationEntity;

import java.util.List;
import java.util.Map;

import org.springblade.system.entity.Dept;

/**
 * getAreaOrStaion returns the same Dept-to-stations map shape that getStaionPlanPower accepts, so
 * its result can be passed straight in. Because these maps are keyed by Dept, lookups depend on
 * Dept equality. The load methods take a date string and return void, while the query methods take
 * a department id.
 */
public interface ISideHustleService {
    /**
     * 通知值班情况
     *
     * @param date 月份
     */
    void loadDutyInfo(String date);

    /**
     * 加载所有设备设备
     *
     * @param date 日期
     */
    void deviceClassify(String date);

    /**
     * 加载所有设备状态及其数量
     *
     * @param deptId 部门id
     * @return List<EquipmentStateCountVo>
     */
    List<EquipmentStateCountVo> equipmentStateCount(Long deptId);

    /**
     * 计划完成情况对比
     *
     * @param deptId 部门id
     * @return PowerFinishVo
     */
    PowerFinishVo powerFinishMonth(Long deptId);

    /**
     * 分地区计划完成情况对比
     *
     * @param deptId 部门id
     * @return List<PowerFinishVo>
     */
    List<PowerFinishVo> areaPowerMonth(Long deptId);

    /**
     * 各地区值班及交接班情况记录
     *
     * @param deptId 区域部门id
     * @return List<AreaDutyVo>
     */
    List<AreaDutyVo> areaDutyInfoCount(Long deptId);

    /**
     * 所辖各地区电站规模分析
     *
     * @param deptId 区域部门id
     * @return List<AreaPowerScaleVo>
     */
    List<AreaPowerScaleVo> areaPowerScale(Long deptId);

    /**
     * 各（子）站点发电规模分析
     *
     * @param deptId 区域部门id
     * @return List<AreaScaleVo>
     */
    List<AreaScaleVo> areaScale(Long deptId);

    /**
     * 获取地图标记
     *
     * @param deptId 区域部门id
     * @param types  部门类型
     * @return List<MapMarkerVo>
     */
    List<MapMarkerVo> getMapMarker(Long deptId, List<Integer> types);

    /**
     * 获取电站计划发电量
     *
     * @param areaMap 地区列表
     * @return List<PlanGenerationEntity>
     */
    List<PlanGenerationEntity> getStaionPlanPower(Map<Dept, List<StationEntity>> areaMap);

    /**
     * 获取区域或电站，根据登录用户获取部门树，区域电站使用
     *
     * @param deptId 部门id
     * @param types  部门类型
     * @return Map<Dept, List<StationEntity>>
     */
    Map<Dept, List<StationEntity>> getAreaOrStaion(Long deptId, List<Integer> types);
}
