/*
 * Request body a WebSocket client sends, carrying the department ids that scope the monitoring
 * reply.
 */
package com.galladex.hzims.operational.config.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class MessageParamVo {
    @ApiModelProperty(value = "权限机构Id集合")
    private List<Long> deptIds;
}
