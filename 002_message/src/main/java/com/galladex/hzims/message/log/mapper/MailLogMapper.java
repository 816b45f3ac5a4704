package com.galladex.hzims.message.log.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.message.entity.log.MailLogEntity;

/**
 * 邮件推送日志 Mapper
 */
public interface MailLogMapper extends BaseMapper<MailLogEntity> {

}
