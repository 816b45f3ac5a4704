/*
 * Declares a Feign client to hzims-operational that loads a duty group view by group id and charge
 * id, both sent as request parameters, with IDutyGroupClientFallback answering failed calls.
 */
package com.galladex.hzims.operational.duty.feign;

import com.galladex.hzims.operational.duty.vo.ImsDutyGroupVO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
        value = "hzims-operational",
        fallback = IDutyGroupClientFallback.class
)
public interface IDutyGroupClient {
    String API_PREFIX = "/ims_duty_group";
    String GET_DUTY_GROUP = API_PREFIX + "/getDutyGroup";

    @PostMapping(GET_DUTY_GROUP)
    ImsDutyGroupVO getDutyGroup(@RequestParam("groupId") Long groupId, @RequestParam("charge") Long charge);
}
