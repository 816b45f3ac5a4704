package com.galladex.hzims.fdp.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.fdp.entity.FdpMonitorEntity;

/**
 * 无数据权限过滤的监测mapper
 */

public interface FdpMonitorNoScopeMapper extends BaseMapper<FdpMonitorEntity> {

}
