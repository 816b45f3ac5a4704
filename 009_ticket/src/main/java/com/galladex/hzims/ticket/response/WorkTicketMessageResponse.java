package com.galladex.hzims.ticket.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * @decription:
 *      两票流程消息体
 */
@Data
@ApiModel(value = "两票流程消息", description = "两票流程消息")
public class WorkTicketMessageResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 流程节点key
     */
    @ApiModelProperty(value = "流程节点key")
    private String taskDefinitionKey;
}
