package com.galladex.hzims.operational.main.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.operational.main.entity.RunMonthReportEntity;

/**
 * 电站月报 Mapper 接口
 *
 */
public interface RunMonthReportMapper extends BaseMapper<RunMonthReportEntity> {

}
