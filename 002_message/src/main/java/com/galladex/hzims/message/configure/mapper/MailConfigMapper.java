package com.galladex.hzims.message.configure.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.message.entity.config.MailConfigEntity;

/**
 * 邮件推送配置 Mapper 接口
 */
public interface MailConfigMapper extends BaseMapper<MailConfigEntity> {

}
