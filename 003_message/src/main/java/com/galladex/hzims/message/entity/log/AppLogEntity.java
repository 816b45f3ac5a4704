/*
 * Maps hzims_app_log rows to an app push log record, adding platform scope fields to the inherited
 * message log fields.
 */
package com.galladex.hzims.message.entity.log;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "app推送日志对象", description = "app推送日志对象")
@TableName("hzims_app_log")
public class AppLogEntity extends MessageLogEntity {
	@ApiModelProperty(value = "是否推送全平台")
	private Boolean isAll;

	/**
	 * This is free text, and no set of allowed values is enforced here.
	 */
	@ApiModelProperty(value = "推送类型")
	private String platformType;
}
