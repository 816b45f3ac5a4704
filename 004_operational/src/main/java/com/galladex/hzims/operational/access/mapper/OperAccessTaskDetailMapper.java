package com.galladex.hzims.operational.access.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.operational.access.entity.OperAccessTaskDetailEntity;

/**
 * Plain BaseMapper for task detail rows.
 */
public interface OperAccessTaskDetailMapper extends BaseMapper<OperAccessTaskDetailEntity> {
}
