package com.galladex.hzims.message.vo.config;

import com.galladex.hzims.message.entity.config.WsConfigEntity;

import java.io.Serializable;

/**
 *
 * WS配置 实体
 */
public class WsConfigVO extends WsConfigEntity implements Serializable {



}
