/*
 * Declares monthly report retrieval on top of the base service for stored report rows: a station
 * report for a department and month, and a personal report for the calling user.
 */
package com.galladex.hzims.operational.report.service;

import com.galladex.hzims.operational.report.entity.OperMonthReportEntity;
import com.galladex.hzims.operational.report.vo.PersonalMonthReportVO;
import com.galladex.hzims.operational.report.vo.StationReportAllVO;

import org.springblade.core.mp.base.BaseService;

public interface IMonthReportService extends BaseService<OperMonthReportEntity> {

    /**
     * 获取站室月报数据
     * @param deptId
     * @param month
     * @return
     * @throws Exception
     */
    StationReportAllVO getStationMonthReportByStationCode(Long deptId, String month) throws Exception;

    /**
     * No user is passed in, so the implementation takes the user from the request's authentication
     * context.
     */
    PersonalMonthReportVO getPersonalMonthReport(String month) throws Exception;
}
