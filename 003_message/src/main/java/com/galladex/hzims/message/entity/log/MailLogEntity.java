/*
 * Mail log rows stored in hzims_mail_log; all their fields come from MessageLogEntity.
 */
package com.galladex.hzims.message.entity.log;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@Data
@ApiModel(value = "邮件日志对象", description = "邮件日志对象")
@TableName("hzims_mail_log")
public class MailLogEntity extends MessageLogEntity {
}
