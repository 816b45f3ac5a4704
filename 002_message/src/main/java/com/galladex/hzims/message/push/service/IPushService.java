package com.galladex.hzims.message.push.service;

import com.galladex.hzims.message.dto.SmsPushDto;

import org.springblade.core.tool.api.R;

/**
 * 定时任务消息推送服务
 */
public interface IPushService {

    /**
     * 按模板推送短信
     * @param templatePush 短信推送对象
     * @return 推送结果
     */
    R send(SmsPushDto templatePush);

}
