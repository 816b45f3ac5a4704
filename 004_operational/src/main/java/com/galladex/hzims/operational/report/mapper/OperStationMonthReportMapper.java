package com.galladex.hzims.operational.report.mapper;

/**
 * 站点汇报mapper
 */
public interface OperStationMonthReportMapper{

}
