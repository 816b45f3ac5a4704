package com.galladex.hzims.message.vo.config;

import com.galladex.hzims.message.entity.config.MailConfigEntity;
import lombok.Data;

import java.io.Serializable;

/**
 *
 * 邮箱配置 实体
 */
@Data
public class MailConfigVO extends MailConfigEntity implements Serializable {


}
