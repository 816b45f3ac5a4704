/*
 * Declares a Feign client for the hzims-safeproduct service with two POST calls under
 * /feign/safeEquipmentTrial. One sends a SafeEquipmentDTO and receives a wrapped list of trial
 * entities. The other sends a SafeEquipmentTrialDTO and receives a wrapped integer. On failure,
 * Feign calls SafeEquipmentTrialClientFallback, whose methods return null rather than an R result.
 */
package com.galladex.hzims.safeproduct.feign;

import com.galladex.hzims.safeproduct.dto.SafeEquipmentDTO;
import com.galladex.hzims.safeproduct.dto.SafeEquipmentTrialDTO;
import com.galladex.hzims.safeproduct.entity.SafeEquipmentTrialEntity;

import java.util.List;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 特检监管
 */
@FeignClient(
        value = "hzims-safeproduct",
        fallback = SafeEquipmentTrialClientFallback.class
)
public interface ISafeEquipmentTrialClient {

    String API_PREFIX = "/feign/safeEquipmentTrial";
    String GET_LIST = API_PREFIX + "/list";
    String GET_COUNT = API_PREFIX + "/getCount";

    @PostMapping(GET_LIST)
    R<List<SafeEquipmentTrialEntity>> getList(@RequestBody SafeEquipmentDTO safeEquipment);

    @PostMapping(GET_COUNT)
    R<Integer> getCount(@RequestBody SafeEquipmentTrialDTO safeEquipmentTrialDTO);
}
