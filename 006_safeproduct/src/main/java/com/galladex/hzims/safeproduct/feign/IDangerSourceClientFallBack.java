/*
 * Feign fallback for IDangerSourceClient: each failed remote call returns a fixed result instead
 * of throwing.
 */
package com.galladex.hzims.safeproduct.feign;

import com.galladex.hzims.safeproduct.entity.DangerSourceEntity;
import com.galladex.hzims.safeproduct.vo.SourceVO;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.system.vo.CreateTableVO;
import org.springframework.stereotype.Component;

/**
 * @ClassName IDangerSourceClientFallBack
 * @Description 危险源
 */
@Component
public class IDangerSourceClientFallBack implements IDangerSourceClient {

    private static final Logger log = LoggerFactory.getLogger(IDangerSourceClientFallBack.class);

    @Override
    public List<DangerSourceEntity> details(String[] ids) {
        // Logs which endpoint failed and returns an empty list, so callers can iterate the result
        // without a null check.
        log.error("远程调用失败，接口：" + IDangerSourceClient.DETAILS);
        return new ArrayList<>();
    }

    @Override
    public List<SourceVO> listByTenantId(String tenantId) {
        log.error("远程调用失败，接口：" + IDangerSourceClient.LIST_BY_TENANT_ID);
        return new ArrayList<>();
    }

    @Override
    public List<CreateTableVO> getSafeCreateTable(List<String> names) {
        // Unlike the two methods above, this one logs nothing and returns null, so callers must
        // check for null.
        return null;
    }
}
