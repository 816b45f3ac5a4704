/*
 * Declares the OpenFeign client that other services use to open and fetch emergency repair tickets
 * on the hzims-ticket service. Each method maps to a path under one shared prefix, and
 * RepairClientFallback answers when the remote call cannot complete.
 */
package com.galladex.hzims.ticket.repair.fegin;

import com.galladex.hzims.ticket.repair.entity.RepairEntity;
import com.galladex.hzims.ticket.repair.vo.RepairVO;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
        value = "hzims-ticket",
        fallback = RepairClientFallback.class
)
public interface IRepairClient {
    /**
     * Both endpoint paths are built from this prefix, so the handlers on the ticket service must
     * listen on exactly these strings.
     */
    String API_PREFIX = "/feign/repair/info";
    String START_REPAIR = API_PREFIX + "/start_Repair";
    String GET_REPAIR = API_PREFIX + "/getRepair";

    /**
     * 抢修票开票
     *
     * @param repair 抢修票数据
     * @return 开票结果
     */
    @PostMapping(START_REPAIR)
    R<RepairEntity> startRepair(@RequestBody RepairEntity repair);

    /**
     * 获取抢修票
     *
     * @param id 抢修票ID
     * @return 抢修票数据
     */
    @GetMapping(GET_REPAIR)
    R<RepairVO> getRepair(@RequestParam("id") Long id);
}
