/*
 * Stands in for IOperFaultClient when a remote call fails, so callers get an empty list instead of
 * an exception.
 */
package com.galladex.hzims.operational.defect.feign;

import com.galladex.hzims.operational.defect.vo.FaultVO;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.system.vo.CreateTableVO;
import org.springframework.stereotype.Component;

@Component
public class IOperFaultClientFallback implements IOperFaultClient {
	private static final Logger log = LoggerFactory.getLogger(IOperFaultClientFallback.class);

	@Override
	public List<FaultVO> listByTenantId(String tenantId) {
		// Only this path is logged.
		log.error("远程调用失败，接口：/feign/fault/listByTenantId");
		return new ArrayList<>();
	}

	@Override
	public List<CreateTableVO> getFaulCreateTable(List<String> list) {
		// Returns without logging, so a failure looks the same as a remote reply with no rows.
		return new ArrayList<>();
	}

}
