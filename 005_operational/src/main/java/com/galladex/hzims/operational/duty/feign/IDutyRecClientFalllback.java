/*
 * Answers a failed shift-change query with R.data wrapping a new response whose count is 0 and
 * rate is 0.0, so callers get zero statistics instead of a failure result, and any other response
 * fields stay at their defaults.
 */
package com.galladex.hzims.operational.duty.feign;

import com.galladex.hzims.operational.duty.dto.ChangeShiftsReqDTO;
import com.galladex.hzims.operational.duty.dto.ChangeShiftsRspDTO;

import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Component;

@Component
public class IDutyRecClientFalllback implements IDutyRecClient{
    @Override
    public R<ChangeShiftsRspDTO> getChangeShifts(ChangeShiftsReqDTO reqDTO) {
        ChangeShiftsRspDTO response = new ChangeShiftsRspDTO();
        response.setShiftsCount(0);
        response.setShiftsRate(0.0);
        return R.data(response);
    }
}
