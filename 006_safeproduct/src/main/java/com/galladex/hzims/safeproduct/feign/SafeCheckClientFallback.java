/*
 * Feign fallback for ISafeCheckClient; a failed getCount call returns null rather than an R
 * result, so callers must null-check before reading it.
 */
package com.galladex.hzims.safeproduct.feign;

import java.util.Map;

import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 监督检查
 */
@Component
public class SafeCheckClientFallback implements ISafeCheckClient {


    @Override
    public R<Map<String, Object>> getCount(@RequestBody Map<String, Object> map) {
        return null;
    }
}
