/*
 * Declares a Feign client to the hzims-assets service that posts one stock-out record as a JSON
 * body; ISpareClientFallback is named as its fallback.
 */
package com.galladex.hzims.spare.feign;

import com.galladex.hzims.spare.entity.SpRecordEntity;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(
    value = "hzims-assets",
    fallback = ISpareClientFallback.class
)
public interface ISpareClient {
    String API_PREFIX = "/client";
    /**
     * Resolves to /client/warehouseOut.
     */
    String WAREHOUSEOUT =API_PREFIX + "/warehouseOut";

    /**
     * 各类出库接口
     *
     * @param recordEntity
     * @return
     */
    @PostMapping(WAREHOUSEOUT)
    Boolean warehouseOut(@RequestBody SpRecordEntity recordEntity);
}
