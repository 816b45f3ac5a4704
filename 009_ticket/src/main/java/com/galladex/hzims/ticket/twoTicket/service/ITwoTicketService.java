package com.galladex.hzims.ticket.twoTicket.service;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.vo.ComleteTask;

/**
 * T is the stored entity, D the DTO that billing takes and V the view that detail returns.
 */
public interface ITwoTicketService<T, D, V> extends BaseService<T> {
    /**
     * 工作票编码
     *
     * @return
     */
    String generateCode();

    /**
     * 开票
     *
     * @param workTicketInfoDto
     * @return
     */
    R billing(D workTicketInfoDto);

    /**
     * 预览
     *
     * @param ticketType 工作票类型
     * @param ticketId   票据ID
     */
    void preview(String ticketType, Long ticketId);

    /**
     * 删除票据对应的流程实例
     *
     * @param processInstKey
     * @param deleteReason
     * @return
     */
    default R<Boolean> deleteTicketFlow(String processInstKey, String deleteReason) {
        // Looked up on every call, because an interface default method cannot hold an injected
        // field.
        IFlowClient flowClient = SpringUtil.getBean(IFlowClient.class);
        return flowClient.delProcessInstanceById(processInstKey, deleteReason);
    }

    /**
     * 评价
     *
     * @param type
     * @param ticketId
     * @return
     */
    R evaluation(Integer type, Long ticketId, String remark);

    /**
     * 执行工作流
     *
     * @param comleteTask
     * @return
     */
    R nextStep(ComleteTask comleteTask);

    /**
     * 查看详情
     *
     * @param id
     * @return
     */
    R<V> detail(Long id);
}
