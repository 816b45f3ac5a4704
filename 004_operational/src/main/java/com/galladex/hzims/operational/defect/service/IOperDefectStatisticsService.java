/*
 * Declares the service for per-device defect statistics, adding a lookup of DTO rows for one
 * device code to the BaseService operations on OperDefectStatisticsEntity.
 */
package com.galladex.hzims.operational.defect.service;

import com.galladex.hzims.operational.defect.dto.OperDefectStatisticsDTO;
import com.galladex.hzims.operational.defect.entity.OperDefectStatisticsEntity;

import java.util.List;

import org.springblade.core.mp.base.BaseService;

public interface IOperDefectStatisticsService extends BaseService<OperDefectStatisticsEntity> {

    /**
     * 设备缺陷统计
     * @param emCode 设备编号或ID
     * @return
     */
    List<OperDefectStatisticsDTO> getEMStaticstic(String emCode);
}
