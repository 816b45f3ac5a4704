/*
 * Declares a Feign client for the hzims-safeproduct service that posts a camera entity as the JSON
 * body to /ims-mon-camera/detail and receives a wrapped camera record; failures go to
 * IImsMonCameraInfoClientFallback.
 */
package com.galladex.hzims.safeproduct.feign;

import com.galladex.hzims.safeproduct.entity.ImsMonCameraInfoEntity;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(
        value = "hzims-safeproduct",
        fallback = IImsMonCameraInfoClientFallback.class
)
public interface IImsMonCameraInfoClient {

    String API_PREFIX = "/ims-mon-camera";
    String DETAIL = API_PREFIX + "/detail";

    @PostMapping(DETAIL)
    R<ImsMonCameraInfoEntity> detail(@RequestBody ImsMonCameraInfoEntity entity);
}
