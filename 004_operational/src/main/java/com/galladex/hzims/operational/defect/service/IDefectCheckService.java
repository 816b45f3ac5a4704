package com.galladex.hzims.operational.defect.service;

import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;

import org.springblade.core.mp.base.BaseService;
import org.springblade.flow.core.vo.ComleteTask;

/**
 * Defect check service stored as phenomenon records; each ComleteTask method completes one step of
 * the check workflow.
 */
public interface IDefectCheckService extends BaseService<OperPhenomenonEntity> {

    /**
     * 新建缺陷检查单
     * @param defectCheckEntity
     * @return
     */
    OperPhenomenonEntity startCheck(OperPhenomenonEntity defectCheckEntity);

    /**
     * 筛选缺陷
     * @param comleteTask
     */
    void screeDefect(ComleteTask comleteTask);

    /**
     * 处理方式
     * @param comleteTask
     */
    void treatmentMethod(ComleteTask comleteTask);

    /**
     * 制定消缺票
     * @param comleteTask
     */
    void makeUpTicket(ComleteTask comleteTask);

    /**
     * 结论
     * @param comleteTask
     */
    void conclusion(ComleteTask comleteTask);

}
