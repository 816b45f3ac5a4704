/*
 * Declares a Feign client to hzims-assets that pages through tool consumption records for one
 * plan. The plan id, tenant id, page number and page size go out as query parameters, and
 * ISpareOutServiceFallback is named as its fallback.
 */
package com.galladex.hzims.spare.feign;

import com.galladex.hzims.spare.vo.WtSpToolVO;

import org.springblade.core.mp.support.BladePage;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 备件openFeign远程调用
 *
 */
@FeignClient(
        value = "hzims-assets",
        fallback = ISpareOutServiceFallback.class
)
public interface ISpareOutServiceClient {

    String API_PREFIX = "/spare";

    /**
     * Resolves to /spare/spTooLList, and the spelling must match the server's mapping exactly.
     */
    String SPTOOLLIST = API_PREFIX + "/spTooLList";

    /**
     * 根据计划id查询工具消耗记录
     * @return
     */
    @GetMapping(SPTOOLLIST)
    BladePage<WtSpToolVO> spTooLList(@RequestParam(name = "waterPlanId") Long waterPlanId,
                                     @RequestParam(name = "tenantId") Long tenantId,
                                     @RequestParam(name = "current") Integer current,
                                     @RequestParam(name = "size") Integer size);

}
