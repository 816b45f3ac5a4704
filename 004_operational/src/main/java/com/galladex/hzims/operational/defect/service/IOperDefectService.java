/*
 * Declares the service contract for defect records (OperDefectEntity). It covers starting a defect
 * flow from a phenomenon record, moving approval steps forward through a BladeFlow, updating
 * defect details and handling state, and reading defects for statistics, reports, Excel export and
 * detail views. It extends BaseService, so the usual persistence operations on OperDefectEntity
 * come with it.
 */
package com.galladex.hzims.operational.defect.service;

import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.vo.OperDefectVO;
import com.galladex.hzims.operational.report.vo.DefectReportsVO;
import com.galladex.hzims.vo.SafeCheckStatisticVO;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.tool.api.R;
import org.springblade.flow.core.entity.BladeFlow;

public interface IOperDefectService extends BaseService<OperDefectEntity> {

    /**
     * 新建缺陷检查单
     */
    void startFlow(OperPhenomenonEntity defectCheckEntity, OperDefectEntity oath);

    /**
     * 缺陷审批流程
     *
     * @param bladeFlow 流程实体
     * @return boolean
     */
    boolean handleProcess(BladeFlow bladeFlow);

    /**
     * getDefectStatistics 获取缺陷统计
     *
     * @param year year
     * @return Map<String, Object>
     */
    Map<String, Object> getDefectStatistics(String year);

    /**
     * exportFualtMonthExcel 导出excel，根据传入的日期，进行各故障类型的统计
     *
     * @param response response
     */
    void exportFualtMonthExcel(HttpServletResponse response, String tenentId) throws IOException;

    /**
     * getDefectList 根据电站和电厂 获取非计划停机
     *
     * @param ldEmCode    ldEmCode
     * @param defectState defectState
     * @return List<OperDefectEntity>
     */
    List<OperDefectEntity> getDefectList(String ldEmCode, List<String> defectState);

    /**
     * Returns the defects for one device code, without the defect-state filter that getDefectList
     * applies.
     */
    List<OperDefectEntity> getDefectByEmCodeList(String emCode);

    /**
     * Two overloads serve fault-code reports: this one takes a date range and a list of department
     * ids as typed arguments, while the next accepts its criteria as a free-form parameter map.
     */
    List<DefectReportsVO> getFaultByFaultCode(LocalDate inspectionTime, LocalDate inspectionTime1, List<Long> deptId);

    List<DefectReportsVO> getFaultByFaultCode(Map<String, Object> param);

    List<Map<String, Object>> getDefectConclusion(Map<String, Object> param);

    /**
     * Wraps the detail view in the R response envelope instead of returning the VO bare.
     */
    R<OperDefectVO> detail(OperDefectEntity operDefect);

    SafeCheckStatisticVO getDefectCheck(String startTime, String endTime, Long org, String tenantId);

    /**
     * updateDefectInfo
     *
     * @param defectEntity 缺陷实体
     * @return boolean
     */
    boolean updateDefectInfo(OperDefectEntity defectEntity);


    /**
     * 更新缺陷处理状态
     *
     * @param defectEntity
     * @return
     */
    boolean updateDefectHanderState(OperDefectEntity defectEntity);
}
