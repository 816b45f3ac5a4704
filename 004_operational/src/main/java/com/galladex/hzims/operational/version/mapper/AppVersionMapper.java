package com.galladex.hzims.operational.version.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.operational.version.entity.AppVersionEntity;

/**
 *
 * Mapper 接口
 *
 *
 */
public interface AppVersionMapper extends BaseMapper<AppVersionEntity> {

}
