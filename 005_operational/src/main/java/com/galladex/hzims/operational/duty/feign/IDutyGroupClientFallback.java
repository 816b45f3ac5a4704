/*
 * Answers failed group lookups with null rather than an empty view object, so callers must
 * null-check the result.
 */
package com.galladex.hzims.operational.duty.feign;

import com.galladex.hzims.operational.duty.vo.ImsDutyGroupVO;

import org.springframework.stereotype.Component;

@Component
public class IDutyGroupClientFallback implements IDutyGroupClient {
    @Override
    public ImsDutyGroupVO getDutyGroup(Long groupId, Long charge) {
        return null;
    }
}
