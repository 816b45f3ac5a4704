/*
 * Web push log record that adds nothing to the inherited message log fields and declares no table
 * name.
 */
package com.galladex.hzims.message.entity.log;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@Data
@ApiModel(value = "web推送日志对象", description = "web推送日志对象")
public class WsLogEntity extends MessageLogEntity {
}
