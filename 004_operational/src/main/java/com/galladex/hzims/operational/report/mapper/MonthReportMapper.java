package com.galladex.hzims.operational.report.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.operational.report.entity.OperMonthReportEntity;

/**
 * 月报Mapper
 */
public interface MonthReportMapper extends BaseMapper<OperMonthReportEntity> {
}
