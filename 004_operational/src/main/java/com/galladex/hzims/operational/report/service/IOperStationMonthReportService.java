package com.galladex.hzims.operational.report.service;

import com.galladex.hzims.operational.report.vo.StationReportAllVO;

import org.springblade.system.vo.DeptVO;

/**
 * 站室月报Service
 */
public interface IOperStationMonthReportService {

    /**
     * 获取站室月报
     * @param yearMonth
     * @param dept
     * @return
     */
    StationReportAllVO getStationMonthReport(String yearMonth, DeptVO dept);

    /**
     * 导出站室月报
     * @param month
     */
    void exportStationMonthReport(String month, String deptId, String type);

}
