/*
 * Answers failed class-name lookups with null, so callers must null-check the name.
 */
package com.galladex.hzims.operational.duty.feign;

import org.springframework.stereotype.Component;

@Component
public class IDutyClassClientFallback implements IDutyClassClient {

    @Override
    public String getClassName(Long classId) {
        return null;
    }
}
