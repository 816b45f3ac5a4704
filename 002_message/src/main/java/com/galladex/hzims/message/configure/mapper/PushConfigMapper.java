package com.galladex.hzims.message.configure.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.message.entity.config.PushConfigEntity;

/**
 * app推送配置 Mapper 接口
 */
public interface PushConfigMapper extends BaseMapper<PushConfigEntity> {

}
