package com.galladex.hzims.message.vo.log;

import com.galladex.hzims.message.entity.log.MailLogEntity;
import lombok.Data;

import java.io.Serializable;

/**
 *
 * 邮件发送结果日志 实体
 */
@Data
public class MailLogVO extends MailLogEntity implements Serializable {


}
