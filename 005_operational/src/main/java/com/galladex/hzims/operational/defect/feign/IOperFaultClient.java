/*
 * Declares the Feign client that reads fault data from hzims-operational: faults for one tenant,
 * and CreateTableVO rows for a list of strings. When a call fails, IOperFaultClientFallback
 * supplies empty lists instead.
 */
package com.galladex.hzims.operational.defect.feign;

import com.galladex.hzims.operational.defect.vo.FaultVO;

import java.util.List;

import org.springblade.system.vo.CreateTableVO;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "hzims-operational", fallback = IOperFaultClientFallback.class)
public interface IOperFaultClient {
	String API_PREFIX = "/feign/fault";
	String LIST_BY_TENANT_ID = API_PREFIX + "/listByTenantId";
	String GET_FAUL_CREATE_TABLE = API_PREFIX + "/getFaulCreateTable";

	/**
	 * tenantId is sent as a query parameter, and the response is read as a list of FaultVO.
	 */
	@GetMapping(value = LIST_BY_TENANT_ID)
	List<FaultVO> listByTenantId(@RequestParam("tenantId") String tenantId);

	/**
	 * Although this is a POST, the strings travel as a request parameter named list, not as a
	 * body.
	 */
	@PostMapping(value = GET_FAUL_CREATE_TABLE)
	List<CreateTableVO> getFaulCreateTable(@RequestParam("list") List<String> list);

}
