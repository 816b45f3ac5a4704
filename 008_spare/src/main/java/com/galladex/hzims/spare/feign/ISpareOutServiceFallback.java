/*
 * Declared fallback for the tool-record query: it prints a message to standard output and returns
 * null, so callers must check the page for null.
 */
package com.galladex.hzims.spare.feign;

import com.galladex.hzims.spare.vo.WtSpToolVO;

import org.springblade.core.mp.support.BladePage;
import org.springframework.stereotype.Component;

/**
 * 备件openFeign远程调用
 *
 */
@Component
public class ISpareOutServiceFallback implements ISpareOutServiceClient {

    @Override
    public BladePage<WtSpToolVO> spTooLList(Long waterPlanId, Long tenantId, Integer current, Integer size) {
        System.out.println("熔断了");
        return null;
    }
}
