/*
 * Declares the monitoring-point service on top of BaseService<FdpMonitorEntity>, covering paging
 * and binding, real-time and history data push and retrieval, and the diagnosis steps built on
 * fault state. DiagnoseServiceImpl relies on the plain list(FdpMonitorDTO) overload: it fills only
 * monitorIds and groups what comes back by fdpId. Many methods wrap their results in R, while the
 * data-fetching ones return lists, maps or strings directly.
 */
package com.galladex.hzims.fdp.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.fdp.dto.FdpMonitorDTO;
import com.galladex.hzims.fdp.dto.FdpMonitorExtendDTO;
import com.galladex.hzims.fdp.dto.FdpTaskDTO;
import com.galladex.hzims.fdp.entity.FdpDeviceEntity;
import com.galladex.hzims.fdp.entity.FdpMonitorEntity;
import com.galladex.hzims.fdp.request.DiagnoseFaultReq;
import com.galladex.hzims.fdp.request.DiagnoseNextstepReq;
import com.galladex.hzims.fdp.request.MonitorBandingReq;
import com.galladex.hzims.fdp.response.DiagnoseNextstepResp;
import com.galladex.hzims.fdp.response.MonitorFaultResp;
import com.galladex.hzims.fdp.vo.DataBackVo;
import com.galladex.hzims.fdp.vo.FdpHisDataVo;
import com.galladex.hzims.fdp.vo.FdpMonitorVO;
import com.galladex.hzims.fdp.vo.FdpRealTimeAndHisDataVo;
import com.galladex.hzims.fdp.vo.FdpRealTimeDataVo;
import com.galladex.hzims.monitor.dto.FdpMonitorBindingDTO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeInstanceFieldVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * FDP监测数据表 服务类
 */
public interface IFdpMonitorService extends BaseService<FdpMonitorEntity> {

    /**
     * Takes no arguments and returns request-type objects (MonitorBandingReq) as a plain list.
     */
    List<MonitorBandingReq> getMonitorBanding();

    /**
     * 保存或更新
     *
     * @param fdpMonitorDTO
     * @return
     */
    R doSave(FdpMonitorDTO fdpMonitorDTO);

    /**
     * 查询详细
     *
     * @param id
     * @return
     */
    R<FdpMonitorVO> detail(Long id);

    /**
     * 查询分页
     *
     * @param entity
     * @param query
     * @return
     */
    R<IPage<FdpMonitorVO>> list(FdpMonitorDTO entity, Query query);

    /**
     * Takes the page to fill and an FdpDeviceEntity argument, and returns R-wrapped pages of
     * device entities rather than monitor entities.
     */
    R<IPage<FdpDeviceEntity>> listTree(IPage<FdpDeviceEntity> page, FdpDeviceEntity fdpDeviceEntity);

    R<IPage<FdpMonitorEntity>> listPage(IPage<FdpMonitorEntity> page, FdpMonitorEntity fdpMonitorEntity);

    /**
     * Overload of list with no Query, paging or R wrapper. DiagnoseServiceImpl calls it with only
     * monitorIds set on the DTO.
     */
    List<FdpMonitorEntity> list(FdpMonitorDTO fdpMonitorDTO);

    R doSetCycle(FdpMonitorEntity fdpMonitorEntity);

    /**
     * Takes the whole batch of binding DTOs in one call and returns a single R for all of them.
     */
    R bindingBatch(List<FdpMonitorBindingDTO> fdpMonitorBindingDTOList);

    List<FdpMonitorExtendDTO> doBindingList(FdpMonitorEntity fdpMonitorEntity);

    /**
     * Takes both a numeric device id and a device code, plus an instance code.
     */
    R<List<AnalyzeInstanceFieldVO>> getInstanceFieldByDeviceCode(Long deviceId, String deviceCode, String instanceCode);

    R getAtlas();

    /**
     * Takes a monitor id string and, like the fault service's method of the same name, returns an
     * Integer.
     */
    Integer updateByFdpId(String monitorId);

    /**
     * 数据推送
     *
     * @param ipPort 对接系统ip
     * @param mpCode 设备仪表编码
     * @return 推送状态
     * @see com.galladex.hzims.fdp.vo.FdpRealTimeDataVo 实时数据
     * @see com.galladex.hzims.fdp.vo.FdpHisDataVo 历史数据
     */
    R<FdpRealTimeAndHisDataVo> dataPushByRealId(String ipPort, String mpCode);

    /**
     * 根据设备和环境实时数据推送
     *
     * @param ipPort 对接系统ip
     * @param mpCode 设备仪表编码
     * @return 推送状态
     * @see com.galladex.hzims.fdp.vo.FdpRealTimeDataVo 实时数据
     * @see com.galladex.hzims.fdp.vo.FdpHisDataVo 历史数据
     */
    R<FdpRealTimeAndHisDataVo> dataByRealIdPush(String ipPort, String mpCode);

    /**
     * 环境实时数据推送
     *
     * @param stationId 站点
     * @param partitionId 分区
     * @return 推送状态
     * @see com.galladex.hzims.fdp.vo.FdpRealTimeDataVo 实时数据
     * @see com.galladex.hzims.fdp.vo.FdpHisDataVo 历史数据
     */
    FdpRealTimeAndHisDataVo dataPushByPartition(Long stationId, Long partitionId);

    /**
     * 获取实时数据
     * @param fdpMonitorEntityList
     * @return
     */
    List<FdpRealTimeDataVo> getRealTimeData(List<FdpMonitorEntity> fdpMonitorEntityList);

    /**
     * 获取历史数据
     *
     * @param fdpMonitorEntityList
     * @return
     */
    List<FdpHisDataVo> getHistoryData(List<FdpMonitorEntity> fdpMonitorEntityList);

    /**
     * Takes one realId string and returns an untyped Map, so callers must know which keys it
     * carries.
     */
    Map<String, Object> dataBack(String realId);

    /**
     * Returns the same kind of untyped Map as dataBack, but the request arrives as a DataBackVo.
     */
    Map<String, Object> monthlyDataBack(DataBackVo dataBackVo);

    /**
     * Takes the monitor id before the station id; getMonitorFault uses the same order.
     */
    R diagnosisByMonitorIdAndStation(String monitorId, String stationId);

    R<DiagnoseNextstepResp> diagnosisNextStep(FdpTaskDTO param, DiagnoseNextstepReq diagnoseNextstepReq);

    /**
     * Same parameters and result type as diagnosisNextStep, so the compiler cannot tell a caller
     * which of the two it meant.
     */
    R<DiagnoseNextstepResp> diagnosisNextStepNew(FdpTaskDTO param, DiagnoseNextstepReq diagnoseNextstepReq);

    R<MonitorFaultResp> getMonitorFault(String monitorId, String stationId);

    List<String> getFdpDeviceCodeByOff(List<String> deviceCodes);

    /**
     * Narrows by two lists at once: device codes and FDP ids.
     */
    List<FdpMonitorEntity> getFdpMonitorList(List<String> deviceCodes, List<String> fdpIds);

    /**
     * Takes a whole FdpTaskDTO, whereas updateFaultState takes the narrower DiagnoseFaultReq.
     */
    R updateFaultStateAll(FdpTaskDTO task);

    R updateFaultState(@RequestBody DiagnoseFaultReq task);

    R getRealTimeHisData(@RequestBody FdpTaskDTO task);

    /**
     * Same signature as getRealTimeHisData.
     */
    R getRealTimeHisDataNew(@RequestBody FdpTaskDTO task);

    R getNextstepData(String next);

    /**
     * No argument narrows the result.
     */
    List<FdpMonitorEntity> getAll();

    List<String> getRealIds();

    /**
     * Returns the fault list as one String rather than a typed list.
     */
    String getFaultList();
}
