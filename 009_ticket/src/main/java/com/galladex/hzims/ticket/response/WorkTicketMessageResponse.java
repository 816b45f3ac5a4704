/*
 * Message body for one step of the two-ticket workflow. It identifies the current task node, the
 * process instance and the business key, and may also carry the work ticket content as a
 * WorkTicketInfoDto. Lombok supplies the accessors.
 */
package com.galladex.hzims.ticket.response;

import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;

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

    /**
     * 流程实例ID
     */
    @ApiModelProperty(value = "流程实例ID")
    private String processInstanceId;

    /**
     * 业务key
     */
    @ApiModelProperty(value = "业务key")
    private String businessKey;

    /**
     * 开票信息：开票节点（startEvent1）消息携带的工作票内容
     */
    @ApiModelProperty(value = "开票信息")
    private WorkTicketInfoDto workTicketInfo;
}
