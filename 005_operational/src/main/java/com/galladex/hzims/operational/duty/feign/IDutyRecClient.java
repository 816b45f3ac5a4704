/*
 * Declares a Feign client to hzims-operational that posts a ChangeShiftsReqDTO as JSON to
 * /ims_duty_rec/getChangeShifts and receives shift-change statistics wrapped in R.
 */
package com.galladex.hzims.operational.duty.feign;

import com.galladex.hzims.operational.duty.dto.ChangeShiftsReqDTO;
import com.galladex.hzims.operational.duty.dto.ChangeShiftsRspDTO;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(
        value = "hzims-operational",
        fallback = IDutyRecClientFalllback.class
)
public interface IDutyRecClient {
    String API_PREFIX = "/ims_duty_rec";

    String GET_CHANGE_SHIFTS = API_PREFIX + "/getChangeShifts";

    /**
     * When the remote call fails, the fallback returns zero statistics through R.data, so a zero
     * here may mean the service could not be reached.
     */
    @PostMapping(GET_CHANGE_SHIFTS)
    R<ChangeShiftsRspDTO> getChangeShifts(@RequestBody ChangeShiftsReqDTO reqDTO);
}
