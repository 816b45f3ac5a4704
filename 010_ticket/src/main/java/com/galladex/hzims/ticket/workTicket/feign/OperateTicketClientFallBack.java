/*
 * Implements IOperateTicketClient with a local answer that makes no remote call: a success result
 * wrapping a freshly built, empty SafeCheckStatisticVO.
 */
package com.galladex.hzims.ticket.workTicket.feign;

import com.galladex.hzims.vo.SafeCheckStatisticVO;

import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Component;

@Component
public class OperateTicketClientFallBack implements IOperateTicketClient {

    @Override
    public R<SafeCheckStatisticVO> getOperateTicketCheck(String startDate, String endDate, Long dept) {
        return R.data(new SafeCheckStatisticVO());
    }
}
