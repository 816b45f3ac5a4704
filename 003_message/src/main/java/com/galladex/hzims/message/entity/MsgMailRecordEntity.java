/*
 * Tenant-scoped mapping of the hz_msg_mail_record table for mail send records; it declares no
 * columns of its own beyond those inherited from TenantEntity.
 */
package com.galladex.hzims.message.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 邮件发送记录
 */
@TableName("hz_msg_mail_record")
@ApiModel(value = "邮件推送日志对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class MsgMailRecordEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;

}
