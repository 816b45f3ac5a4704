package com.galladex.hzims.message.entity.log;

import io.swagger.annotations.ApiModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 消息推送日志 基类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "消息推送日志对象", description = "消息推送日志对象")
public class MessageLogEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;

}
