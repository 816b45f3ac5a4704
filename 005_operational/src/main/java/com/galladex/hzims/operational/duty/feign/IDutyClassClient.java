/*
 * Declares a Feign client to the hzims-operational service that fetches a duty class's name by id
 * through a POST to /ims_duty_class/className, with IDutyClassClientFallback answering failed
 * calls.
 */
package com.galladex.hzims.operational.duty.feign;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
        value = "hzims-operational",
        fallback = IDutyClassClientFallback.class
)
public interface IDutyClassClient {
    String API_PREFIX = "/ims_duty_class";
    String CLASS_NAME = API_PREFIX + "/className";

    @PostMapping(CLASS_NAME)
    String getClassName(@RequestParam("classId") Long classId);
}
