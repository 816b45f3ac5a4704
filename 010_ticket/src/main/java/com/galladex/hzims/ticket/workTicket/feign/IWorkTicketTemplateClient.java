/*
 * Declares a Feign client for the hzims-ticket service's work-ticket template endpoints. One
 * method POSTs a template entity as JSON to save it and returns the stored entity. The other asks
 * the server to build work tickets from a template ID plus task and equipment details sent as
 * query parameters. The annotation names WorkTicketTemplateClientFallback to answer when a call
 * fails.
 */
package com.galladex.hzims.ticket.workTicket.feign;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketTemplateEntity;

import java.util.List;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
        value = "hzims-ticket",
        fallback = WorkTicketTemplateClientFallback.class
)
public interface IWorkTicketTemplateClient {

    String API_PREFIX = "/feign/workTicket/template";

    /**
     * Resolves to /feign/workTicket/template/save; because it is a constant, the annotation below
     * can reference it.
     */
    String SAVE = API_PREFIX + "/save";

    /**
     * taskIds is plural but is sent as one String parameter, so any splitting of it is left to the
     * server.
     */
    String GENERATE_TICKET_BY_TEMPLATE_ID = API_PREFIX + "/generateTicketByTemplateId";

    /**
     * 保存工作票模板
     * @param templateEntity
     * @return
     */
    @PostMapping(SAVE)
    R<WorkTicketTemplateEntity> save(@RequestBody WorkTicketTemplateEntity templateEntity);

    /**
     * 通过模板生成工作票
     * @param templateId 模板ID
     * @param taskIds 任务ID
     * @return
     */
    @GetMapping(GENERATE_TICKET_BY_TEMPLATE_ID)
    R<List<WorkTicketInfoEntity>> generateTicketByTemplateId(@RequestParam Long templateId,
                                                             @RequestParam String taskIds,
                                                             @RequestParam String emCode,
                                                             @RequestParam String emName,
                                                             @RequestParam String taskName);
}
