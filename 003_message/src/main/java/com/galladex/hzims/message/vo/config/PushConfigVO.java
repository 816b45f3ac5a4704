package com.galladex.hzims.message.vo.config;

import com.galladex.hzims.message.entity.config.PushConfigEntity;
import lombok.Data;

import java.io.Serializable;

/**
 *
 * 推送配置 实体
 */
@Data
public class PushConfigVO extends PushConfigEntity implements Serializable {
}
