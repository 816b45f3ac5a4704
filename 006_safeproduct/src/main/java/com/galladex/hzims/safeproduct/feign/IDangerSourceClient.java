/*
 * Declares a Feign client for the hzims-safeproduct service that fetches danger-source records by
 * id, source views by tenant, and table-creation views; failed calls go to
 * IDangerSourceClientFallBack.
 */
package com.galladex.hzims.safeproduct.feign;

import com.galladex.hzims.safeproduct.entity.DangerSourceEntity;
import com.galladex.hzims.safeproduct.vo.SourceVO;

import java.util.List;

import org.springblade.system.vo.CreateTableVO;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
        value = "hzims-safeproduct",
        fallback = IDangerSourceClientFallBack.class
)
public interface IDangerSourceClient {

    /**
     * Every path constant below builds on this prefix, and the fallback's log messages reuse
     * DETAILS and LIST_BY_TENANT_ID, so a change here shows in both.
     */
    String API_PREFIX = "/feign/dangerSource";
    String DETAILS = API_PREFIX + "/details";
    String LIST_BY_TENANT_ID = API_PREFIX + "/listByTenantId";

    String GET_SAFE_CREATE_TABLE = API_PREFIX + "/getSafeCreateTable";


    @GetMapping(DETAILS)
    List<DangerSourceEntity> details(@RequestParam("ids") String[] ids);

    @GetMapping(LIST_BY_TENANT_ID)
     List<SourceVO> listByTenantId(@RequestParam("tenantId") String tenantId);

    /**
     * This is a POST, yet the names travel as a repeated list query parameter, not in the body.
     */
    @PostMapping(GET_SAFE_CREATE_TABLE)
    List<CreateTableVO> getSafeCreateTable(@RequestParam("list") List<String> list);
}
