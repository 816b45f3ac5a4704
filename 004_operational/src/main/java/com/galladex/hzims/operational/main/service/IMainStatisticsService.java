/*
 * Declares three statistics queries returning duty, equipment and defect-analysis view objects;
 * only the duty query takes a department id, while the equipment and operation queries take no
 * arguments at all.
 */
package com.galladex.hzims.operational.main.service;

import com.galladex.hzims.operational.main.vo.DefectAnalyseStatisticsVO;
import com.galladex.hzims.operational.main.vo.DutyStatisticsVO;
import com.galladex.hzims.operational.main.vo.EmStatisticsVO;

public interface IMainStatisticsService {
    /**
     * 值班相关统计
     * @param deptId     部门id
     * @return DutyStatisticsVO
     */
    DutyStatisticsVO getDutyStatistics(Long deptId);

    /**
     * 设备相关统计
     * @return EmStatisticsVO
     */
    EmStatisticsVO getEmStatistics();
    /**
     * 运维相关统计
     * @return DefectAnalyseStatisticsVO
     */
    DefectAnalyseStatisticsVO getOperationStatistics();
}
