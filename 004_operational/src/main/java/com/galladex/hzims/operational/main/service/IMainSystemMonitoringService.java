package com.galladex.hzims.operational.main.service;

import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;
import com.galladex.hzims.operational.main.vo.InDustryVo;
import com.galladex.hzims.operational.main.vo.MainVo;
import com.galladex.hzims.operational.main.vo.StationDeptVo;
import com.galladex.hzims.operational.main.vo.StationVo;
import com.galladex.hzims.operational.report.vo.StationReportVO;
import com.galladex.hzims.operational.station.entity.StationEntity;

import java.util.LinkedHashMap;
import java.util.List;

import org.springblade.core.tool.api.R;
import org.springblade.system.entity.Dept;

/**
 * Department ids here are passed as strings, unlike the Long ids taken by the other services.
 */
public interface IMainSystemMonitoringService {


    /**
     * 获取设备關聯信號結果的历史值
     * @param id    在考核编码设备关联信号
     * @param time  时间
     */
    void getHisDataByDeptRedis(Integer id, String time);

    /**
     * Same parameters as getHisDataByDeptRedis; callers choose between the two versions
     * explicitly.
     */
    void getHisDataByDeptRedisNew(Integer id, String time);

    /**
     * 查询redis缓存补录
     * @param startTime
     * @param endTime
     */
    R<LinkedHashMap<String, LinkedHashMap<String, MainVo>>> getRedisTheDayHydrographNew(String startTime, String endTime);
    /**
     * 查询redis缓存补录
     * @param startTime
     * @param endTime
     */
    R<LinkedHashMap<String, LinkedHashMap<String, MainVo>>> getRedisTheDayHydrograph(String startTime, String endTime);
    /**
     * 获取设备當日历史值
     * @param startTime  开始时间
     * @param endTime    结束时间
     */
    void getTheDayHydrographRedis(String startTime, String endTime);

    /**
     * Same parameters as getTheDayHydrographRedis; callers choose between the two versions
     * explicitly.
     */
    void getTheDayHydrographRedisNew(String startTime, String endTime);

    /**
     * 获取设备關聯信號結果的历史值
     * @param id    在考核编码设备关联信号
     * @param time  时间
     * @return StationVo
     */
    R<StationVo> getRedisHisDataByDept(Integer id, String deptId, String time);

    /**
     * Same parameters as getRedisHisDataByDept, with deptId again a string rather than a Long.
     */
    R<StationVo> getRedisHisDataByDeptNew(Integer id, String deptId, String time);

    /**
     * 统计计划完成、发电量、可利用小时数
     * @param time 时间
     * @param type 分钟或者小时
     * @return List<StationReportVO>
     */
    List<StationReportVO> getElectricSituation(String time, String type);


    /**
     * 获取当前角色拥有的区域或电站
     * @param type 区域 ：electric ；电站 ： sub
     * @param deptId 部门id  最外层默认的deptId
     * @param flag 是否马上去设置缓存  true 设置 ； false 不设置
     * @return
     */
    List<StationEntity> classifyUserDataScopeType(String type, String deptId, List<String> deptIds, boolean flag);

    /**
     * 权限标识
     */
    InDustryVo getUserDataScopeHomePage(String startTime, String endTime, String type, String dataType);

    String classifyUserDataStringDepts();

    /**
     * 智能运维系统左侧站点信息
     * @return R<List<Dept>>
     */
    R<List<Dept>> doDeptList();

    /**
     * The station passed in acts as the filter, and the result is restricted by the current user's
     * authority.
     */
    List<StationEntity> doListByAuth(StationEntity station);

    List<StationDeptVo> doListByAuthDept();

    /**
     * The raw R return leaves the payload type unchecked for callers.
     */
    R deptByAuthUser();

    /**
     * Takes no arguments, so which equipment is listed is decided by the implementation.
     */
    List<EminfoAndEmParamVo> getEmInfoList();
}
