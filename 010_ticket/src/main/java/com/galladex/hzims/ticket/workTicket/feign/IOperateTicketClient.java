/*
 * Declares a Feign client that sends HTTP GET requests to the hzims-ticket service for
 * operate-ticket check statistics, filtered by a date range and a department.
 */
package com.galladex.hzims.ticket.workTicket.feign;

import com.galladex.hzims.vo.SafeCheckStatisticVO;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
        value = "hzims-ticket"
)
public interface IOperateTicketClient {
    String API_PREFIX = "/feign/operateTicket/info";
    /**
     * Interface fields are implicitly static final, so this concatenation is a compile-time
     * constant that the mapping annotation can use.
     */
    String GET_OPERATE_TICKET_CHECK = API_PREFIX + "/getOperateTicketCheck";

    /**
     *  获取操作票检查总次数
     * @param startDate
     * @param endDate
     * @param dept
     * @return
     */
    @GetMapping(GET_OPERATE_TICKET_CHECK)
    R<SafeCheckStatisticVO> getOperateTicketCheck(@RequestParam("startDate")String startDate, @RequestParam("endDate")String endDate,@RequestParam("dept")Long dept);
}
