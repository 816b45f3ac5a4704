package com.galladex.hzims.operational.report.service;

import com.galladex.hzims.operational.report.vo.PersonalMonthReportVO;

/**
 * 人员月报Service
 */
public interface IOperPersonalMonthReportService  {

    /**
     * 获取个人月报
     * @param month
     * @return
     */
    PersonalMonthReportVO getPersonalMonthReport(String month, Long userId);

    /**
     * 导出个人月报
     * @param month
     */
    void exportPersonalMonthReport(String month);
}
