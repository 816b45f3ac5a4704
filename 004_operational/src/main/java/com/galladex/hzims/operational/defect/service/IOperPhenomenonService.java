/*
 * Declares the service for phenomenon records (OperPhenomenonEntity). It covers submitting them,
 * moving their check flow forward through a BladeFlow, counting defects for the current shift, and
 * querying them by device, status, handling task or defect code. It builds on BaseService, so list
 * and save operations on the same entity are available too.
 */
package com.galladex.hzims.operational.defect.service;

import com.galladex.hzims.fdp.entity.FdpTaskEntity;
import com.galladex.hzims.operational.defect.dto.OperMainDefectDTO;
import com.galladex.hzims.operational.defect.dto.OperPhenomenonDTO;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.duty.vo.MainOperPhenomenonVo;
import com.galladex.hzims.operational.report.vo.DutyDefectVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.base.BaseService;
import org.springblade.flow.core.entity.BladeFlow;

/**
 * 缺陷服务类
 */
public interface IOperPhenomenonService extends BaseService<OperPhenomenonEntity> {

    /**
     * 遗留现象提交
     * @param defectCheckEntity 现象实体
     * @return
     */
    OperPhenomenonEntity submit(OperPhenomenonEntity defectCheckEntity);

    /**
     * 流程走动
     * @param bladeFlow 流程
     * @return
     */
    boolean handleCheckProcess(BladeFlow bladeFlow);

    /**
     * 当班缺陷统计
     * @param emCode
     * @return
     */
    OperMainDefectDTO getTheDayDefectCount(String emCode);

    /**
     * 统计当班当班缺陷生成故障统计
     * @param emCode
     * @return
     */
    OperPhenomenonDTO getTheDayFlawCount(String emCode);

    /**
     * 缺陷结论
     * @param param
     * @return
     */
    List<Map<String, Object>> getPhenomenonConclusion(Map<String, Object> param);

    void autoDiscriminate(OperPhenomenonEntity convertVo);

    FdpTaskEntity getFdpTaskByDefectCode(String defectCode);

    /**
     * Lists phenomena for a device code and an organisational code, returned as the view type from
     * the duty package.
     */
    List<MainOperPhenomenonVo> getListByStatus(String ldEmCode, String organizationalCode);

    DutyDefectVO getDutyDefect(String emCode, String kksCode, List<Long> orgCodeList);

    /**
     * Finds the phenomenon record by the id of the task that handles it.
     */
    OperPhenomenonEntity queryPhenomentByHandleTaskId(Long handleTaskId);

    boolean updatePhenomenonHandleStatus(OperPhenomenonEntity checkEntity);
}
