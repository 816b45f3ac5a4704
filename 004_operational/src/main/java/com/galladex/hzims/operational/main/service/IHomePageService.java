package com.galladex.hzims.operational.main.service;

import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;
import com.galladex.hzims.operational.main.vo.AreaGenerationMakeUpVo;
import com.galladex.hzims.operational.main.vo.AreaVo;
import com.galladex.hzims.operational.main.vo.HomePageCountVo;
import com.galladex.hzims.operational.main.vo.HydropowerScoreVo;
import com.galladex.hzims.operational.main.vo.OtherStationVo;
import com.galladex.hzims.operational.main.vo.PlanGenerationTrendVo;
import com.galladex.hzims.operational.main.vo.PowerMonthVo;
import com.galladex.hzims.operational.main.vo.PowerTargetVo;
import com.galladex.hzims.operational.main.vo.StationCountVo;
import com.galladex.hzims.operational.main.vo.StorageConservancyVo;

import java.util.List;
import java.util.Map;

import org.springblade.core.tool.api.R;
import org.springblade.system.entity.Dept;

/**
 * The three power methods return primitive float, so an implementation must yield a number even
 * when no data is found and cannot signal absence with null. getMonthList takes primitive int and
 * boolean arguments, so none of them can be null, while the year and month arguments elsewhere are
 * boxed Integers and can be. getChildDept and getChildArea accept a list of the result's element
 * type as their last argument, so callers should not assume the returned list is a different
 * object. compareDate takes only one time, so the other side of the comparison is fixed by the
 * implementation.
 */
public interface IHomePageService {
    /**
     * 加载电站水力指数
     *
     * @param date 月份
     * @param type 站点类型
     */
    void loadHydropower(String date, Integer type);

    /**
     * 加载计划完成数据
     *
     * @param date 月份
     * @param type 站点类型
     */
    void loadPowerData(String date, Integer type, int count);

    /**
     * 获取年月份列表
     *
     * @param start  起始月
     * @param end    结束月
     * @param number 起始月前月数
     * @return 月份列表
     */
    List<String> getMonthList(int start, int end, boolean number);

    /**
     * 在线率
     *
     * @param type   月份
     * @param deptId 站点类型
     * @return StationCountVo
     */
    List<StationCountVo> getStationCount(Long deptId, Integer type);

    /**
     * 电量目标完成情况
     *
     * @param year   年份
     * @param deptId 站点类型
     * @return List<PowerTargetVo>
     */
    List<PowerTargetVo> powerTarget(Integer year, Long deptId);

    /**
     * 储能运行数据
     *
     * @param year   年份
     * @param deptId 站点类型
     * @return List<StorageConservancyVo>
     */
    List<StorageConservancyVo> storageConservancy(Integer year, Long deptId);

    /**
     * 光伏运行数据
     *
     * @param year   年份
     * @param deptId 站点类型
     * @return OtherStationVo
     */
    OtherStationVo otherStation(Integer year, Long deptId);

    /**
     * 计划与实际趋势
     *
     * @param deptId 站点类型
     * @param year   年份
     * @param month  月份
     * @return R<List < PlanGenerationTrendVo>>
     */
    R<Map<Long, List<PlanGenerationTrendVo>>> planGenerationTrend(Long deptId, Integer year, Integer month);

    /**
     * 区域发电构成分析
     *
     * @param deptId 站点类型
     * @param year   年份
     * @param month  月份
     * @return R<List < AreaGenerationMakeUpVo>>
     */
    R<Map<Long, List<AreaGenerationMakeUpVo>>> areaGenerationMakeUp(Long deptId, Integer year, Integer month);

    /**
     * 获取电站水力指数
     *
     * @param deptId 地区编码
     * @return List<HydropowerScoreVo>
     */
    List<HydropowerScoreVo> getHydropowerData(Long deptId);

    /**
     * Shares the deptId, year and month parameters and the Long-keyed map result of
     * planGenerationTrend and areaGenerationMakeUp, wrapped in R rather than returned bare.
     */
    R<Map<Long, List<HomePageCountVo>>> getCount(Long deptId, Integer year, Integer month);

    /**
     * 获取子站和子电站id列表
     *
     * @param deptId voList
     * @return Map<Long, List < Long>>
     */
    Map<Long, List<Long>> getDepartMap(Long deptId);

    /**
     * 获取区域
     *
     * @param deptId 地区编码
     * @return R<List < AreaVo>>
     */
    R<List<AreaVo>> getArea(Long deptId);

    /**
     * 获取所有区域部门id
     *
     * @param deptList 部分列表
     * @param deptId   部分id
     * @param deptIds  id列表
     * @return List<Long>
     */
    List<Long> getChildDept(List<Dept> deptList, Long deptId, List<Long> deptIds);

    /**
     * 获取部分的子节点
     *
     * @param all  部分列表
     * @param pid  上级编码
     * @param down 子列表
     * @return 部分列表
     */
    List<Dept> getChildArea(List<Dept> all, Long pid, List<Dept> down);


    /**
     * 获取电站实时发电功率
     *
     * @param pidList   站点列表
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @param type      分钟或者小时或只取尾数据
     * @return float
     */
    float getPowerGeneration(List<EminfoAndEmParamVo> pidList, String startTime, String endTime, Integer type);

    /**
     * 获取电站实时发电功率
     *
     * @param emInfo    站点信息
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @param type      分钟或者小时或只取尾数据
     * @return float
     */
    float getEmInfoPower(EminfoAndEmParamVo emInfo, String startTime, String endTime, Integer type);

    /**
     * 获取电站实时发电功率
     *
     * @param emInfo    站点信息
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @param type      分钟或者小时或只取尾数据
     * @param signage   查询表达式
     * @return float
     */
    float getAnalyzeCodeAndSignages(EminfoAndEmParamVo emInfo, String startTime, String endTime, Integer type, String signage);

    /**
     * 计划与实际趋势
     *
     * @return List<PowerMonthVo>
     */
    List<PowerMonthVo> planActualTrend(Long deptId);

    /**
     * 首页电站情况
     *
     * @return List<AreaVo>
     */
    List<AreaVo> homeStation(Long deptId);

    /**
     * 比较两个时间的先后
     *
     * @param time 时间
     * @return boolean
     */
    boolean compareDate(String time);
}
