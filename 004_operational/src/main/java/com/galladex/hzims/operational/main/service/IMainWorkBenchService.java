package com.galladex.hzims.operational.main.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.main.entity.MainWorkBenchEntity;
import com.galladex.hzims.operational.main.vo.InDustryVo;
import com.galladex.hzims.operational.main.vo.MainWorkBenchVO;
import com.galladex.hzims.operational.main.vo.RoutingParamVo;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;

/**
 * Counts come in list-scoped and single-department variants; pick by whether a list of ids or one
 * id is at hand.
 */
public interface IMainWorkBenchService extends BaseService<MainWorkBenchEntity> {

    /**
     * list
     *
     * @param mainWorkBenchEntity mainWorkBenchEntity
     * @param query query
     * @return IPage<MainWorkBenchVO>
     */
    IPage<MainWorkBenchVO> list(MainWorkBenchEntity mainWorkBenchEntity, Query query);


    /**
     * Redeclared from BaseService with the same signature, so calls through either type reach the
     * same implementation.
     */
    @Override
    boolean updateById(MainWorkBenchEntity mainWorkBenchEntity);



    /**
     * 获取需要项目消息列表统计
     * @param deptIds
     * @param refDomain
     * @return List
     */
    List<MainWorkBenchEntity> getInRefDeptStationCount(List<Long> deptIds, String refDomain);
    /**
     * 获取需要项目消息列表统计
     * @param deptIds
     * @param refDomain
     * @return List
     */
    List<MainWorkBenchEntity> getLikeForEachRefDeptStationCount(List<Long> deptIds, String refDomain);

    /**
     * 获取需要项目消息列表统计
     * @param deptId
     * @param refDomain
     * @return List
     */
    List<MainWorkBenchEntity> getLikeRefDeptStationCount(Long deptId, String refDomain);

    /**
     * 获取需要项目消息列表统计
     * @param deptId
     * @param refDomain
     * @return List
     */
    List<MainWorkBenchEntity> getEqualToRefDeptStationCount(Long deptId, String refDomain);

    /**
     * 获取国网/调度/上层库的状态=0的统计数量
     * @param status
     * @return int
     */
    int getStationCount(int status);

    /**
     * 获取refDomain=0的待上报数量
     *
     * @return int
     */
    int getRefDomainCount();

    /**
     *  获取项目中心
     * @param refDomain domain
     * @param status status
     * @param dept dept
     * @param type type
     * @return MainWorkBenchEntity
     */
    List<MainWorkBenchEntity> getMainWorkBenchByType(String refDomain, Integer status, String dept, List<Integer> type);

    /**
     * 获取项目中心
     * @param refDomain refDomain
     * @param type type
     * @param dept dept
     * @param status status
     * @return MainWorkBenchEntity
     */
    List<MainWorkBenchEntity> getMainWorkBenchByTypes(String refDomain, List<Integer> type, String dept, List<Integer> status);

    /**
     * The type queries above take dept as a String, while the count queries take Long ids.
     */
    InDustryVo getHomePageWorkBench(RoutingParamVo param);


}
