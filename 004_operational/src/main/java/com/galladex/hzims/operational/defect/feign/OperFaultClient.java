/*
 * Feign-facing endpoints that expose fault data for a tenant and table-creation details for named
 * fault tables. Both pass straight through to the fault service and return its lists unwrapped.
 */
package com.galladex.hzims.operational.defect.feign;

import com.galladex.hzims.operational.defect.service.IOperFaultService;
import com.galladex.hzims.operational.defect.vo.FaultVO;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springblade.system.vo.CreateTableVO;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
public class OperFaultClient implements IOperFaultClient {

    private final IOperFaultService service;

    @Override
    @GetMapping("/feign/fault/listByTenantId")
    public List<FaultVO> listByTenantId(String tenantId) {
        // Returns a bare list, not an R wrapper, so callers get no status envelope.
        return service.listByTenantId(tenantId);
    }


    @Override
    @PostMapping("/feign/fault/getFaulCreateTable")
    public List<CreateTableVO> getFaulCreateTable(List<String> tableNames) {
        // The requested table names go through unchanged.
        return service.getFaulCreateTable(tableNames);
    }
}
