/*
 * Listens on the work-ticket flow Redis topic and parses each JSON message into a flow response.
 * It maps the response's task definition key to a flow node and, for the start node, passes the
 * ticket info to the billing step of the first work ticket service. Keys that match no node are
 * logged and ignored.
 */
package com.galladex.hzims.ticket.redisConsume;

import com.alibaba.fastjson.JSONObject;
import com.galladex.hzims.common.config.RedisMessageListener;
import com.galladex.hzims.ticket.constants.TicketConstants;
import com.galladex.hzims.ticket.response.WorkTicketMessageResponse;
import com.galladex.hzims.ticket.twoTicket.service.IFirstWorkTicketService;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.log.logger.BladeLogger;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * @decription:
 *      两票流程消息接收平台
 */
@Slf4j
@Component
@AllArgsConstructor
public class WorkTicketMsgConsume {

    private final IFirstWorkTicketService firstWorkTicketService;

    private final BladeLogger logger;

    /**
     * 接收两票流程消息，按流程节点处理
     */
    @RedisMessageListener(topic = RedisMessageTopic.WORK_TICKET_MESSAGE_KEY)
    public void dealWorkTicketFlow(String message) {
        // For a blank message, Assert calls the message supplier, and that supplier throws a
        // ServiceException, so nothing is parsed.
        Assert.isTrue(StringUtil.isNotBlank(message), () -> {
            throw new ServiceException("两票接收流程消息为空！");
        });
        WorkTicketMessageResponse response = JSONObject.parseObject(message, WorkTicketMessageResponse.class);
        TicketConstants.WorkTicketFlowEnum workTicketFlowEnum = TicketConstants.WorkTicketFlowEnum.getEnumByFlowId(response.getTaskDefinitionKey());
        // Keys with no matching enum value return here, so the receipt log at the end is skipped
        // for them.
        if (workTicketFlowEnum == null) {
            log.info("工作票流程节点[{}]无需处理", response.getTaskDefinitionKey());
            return;
        }
        switch (workTicketFlowEnum) {
            case START:
                firstWorkTicketService.billing(response.getWorkTicketInfo());
                break;
            // Recognized nodes other than START are accepted without further action.
            default:
                break;
        }
        log.info("接收工作票流程，接收消息为：{}", message);
    }
}
