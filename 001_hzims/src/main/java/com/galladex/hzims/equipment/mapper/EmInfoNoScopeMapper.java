package com.galladex.hzims.equipment.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.equipment.entity.EmInfoEntity;

/**
 * 设备信息表 Mapper 接口
 *
 */
public interface EmInfoNoScopeMapper extends BaseMapper<EmInfoEntity> {
}
