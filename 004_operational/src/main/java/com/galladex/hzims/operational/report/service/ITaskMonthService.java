/*
 * Declares the station operations monthly report: building its data for a date range and a
 * department id string, and exporting it for a year-month string.
 */
package com.galladex.hzims.operational.report.service;

import com.galladex.hzims.operational.report.vo.StationReportAllVO;

import java.time.LocalDate;

/**
 * 运维月报Service
 */
public interface ITaskMonthService {

    void exportTaskMonthReport(String month, String deptId);

    /**
     * 获取站运维月报数据
     *
     * @param startDate
     * @param endDate
     * @param deptId
     * @return
     */
    StationReportAllVO getStationMonthReport(LocalDate startDate, LocalDate endDate, String deptId);
}
