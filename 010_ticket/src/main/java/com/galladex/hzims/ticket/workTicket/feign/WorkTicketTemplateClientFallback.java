/*
 * Answers IWorkTicketTemplateClient calls locally, as named in that interface's annotation. Both
 * save and ticket generation return R.fail with the same remote-call-failed message.
 */
package com.galladex.hzims.ticket.workTicket.feign;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketTemplateEntity;

import java.util.List;

import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Component;

@Component
public class WorkTicketTemplateClientFallback implements IWorkTicketTemplateClient {

    /**
     * The raw R return type still satisfies the generic interface method through unchecked
     * conversion.
     */
    @Override
    public R save(WorkTicketTemplateEntity templateEntity) {
        return R.fail("远程调用失败！");
    }

    @Override
    public R<List<WorkTicketInfoEntity>> generateTicketByTemplateId(Long templateId, String taskIds, String emCode, String emName, String taskName) {
        return R.fail("远程调用失败！");
    }
}
