/*
 * Mapper for monitoring-object entities built on the data-scoped base mapper. It covers signal
 * bindings, realId lookups within an fdp partition, history and real-time lists, paging, and
 * queries by station or fault. Only the methods carrying @UserDataAuth are marked for user
 * data-scope filtering. FdpMonitorNoScopeMapper maps the same entity without the scoped base
 * mapper.
 */
package com.galladex.hzims.fdp.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.fdp.entity.FdpMonitorEntity;
import com.galladex.hzims.fdp.request.MonitorBandingReq;
import com.galladex.hzims.fdp.vo.FdpMonitorVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 故障监测Mapper
 */
public interface FdpMonitorMapper extends UserDataScopeBaseMapper<FdpMonitorEntity> {
    /**
     * 状态监测，信号绑定
     */
    List<MonitorBandingReq> getMonitorBanding();

    /**
     * 获取实时监测数据的realId
     * @param fdpPartition
     * @param bindingIds
     */
    String selectRealIds(Long fdpPartition, String bindingIds);

    /**
     * 同步数据
     */
    Integer updateByFdpId(@Param("fdpId") String fdpId);

    /**
     * 信号页查询主设备
     * @param id
     * @param instanceDeviceCode
     */
    @UserDataAuth
    FdpMonitorVO selectSignagesById(@Param("id") Long id, @Param("instanceDeviceCode") String instanceDeviceCode);

    /**
     * 查询全部监测对象
     */
    @UserDataAuth
    List<FdpMonitorEntity> selectListAll();

    /**
     * Returns a single entity for a realId, fdp partition and dept. The SQL must yield at most one
     * row, because MyBatis raises an error when a single-result select finds several rows.
     */
    FdpMonitorEntity getOneByLikeRealId(@Param("realId") String realId,@Param("fdpPartition") Long fdpPartition,@Param("dept") Long dept);

    /**
     * 通过realId查询历史数据集合
     * @param realId
     * @param fdpPartition
     * @param stationId
     */
    List<FdpMonitorEntity> getFdpMonitorEntityHisList(@Param("realId") String realId, @Param("fdpPartition") Long fdpPartition, @Param("stationId") String stationId);


    List<FdpMonitorEntity> getFdpMonitorEntityRealTimeList(@Param("realId") String realId,@Param("fdpPartition") Long fdpPartition,@Param("stationId") String stationId,List<String> realIdlist, List<String> stationIds);

    /**
     * 监测对象，分页查询
     * @param iPage
     * @param fdpMonitorEntity
     */
    @UserDataAuth
    List<FdpMonitorEntity> selectListPage(IPage iPage, FdpMonitorEntity fdpMonitorEntity);

    /**
     * 通过站code获取fdp设备
     * @param code 站编码
     * @return 返回fdp设备
     */
    List<String> selectFdpDeviceCodeByStation(List<String> code);

    /**
     * 查询监测实例数据
     */
    List<FdpMonitorEntity> selectAll();


    /**
     * 通过故障id找到监测id
     * @param faultId
     */
    List<FdpMonitorEntity> selectByFaultId(@Param("faultId") String faultId);

    /**
     * 查询 当前fdp段内监测对象
     * @param fdpPartition
     * @param dept
     */
    List<FdpMonitorEntity> selectMonitorByPartition(@Param("fdpPartition") Long fdpPartition, @Param("dept") Long dept);

    /**
     * 通过信号、状态的fdpRealId查询相关数据
     */
    List<FdpMonitorEntity> selectMonitorByRealId(@Param("realId") String realId, @Param("stationId") String stationId);

    /**
     * Returns station ids as a plain string list and takes no filter parameters.
     */
    List<String> selectStationIds();

    /**
     * Returns realIds as a plain string list and, like selectStationIds, takes no parameters.
     */
    List<String> getRealIds();
}
