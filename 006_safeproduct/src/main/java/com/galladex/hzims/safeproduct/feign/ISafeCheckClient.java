/*
 * Declares a Feign client that posts an arbitrary key-value map to /feign/safeCheck/getCount on
 * hzims-safeproduct and receives a wrapped map result; failures go to SafeCheckClientFallback.
 */
package com.galladex.hzims.safeproduct.feign;

import java.util.Map;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(
        value = "hzims-safeproduct",
        fallback = SafeCheckClientFallback.class
)
public interface ISafeCheckClient {

    String API_PREFIX = "/feign/safeCheck";
    String GET_COUNT = API_PREFIX + "/getCount";

    @PostMapping(GET_COUNT)
    R<Map<String,Object>> getCount(@RequestBody Map<String,Object> map);
}
