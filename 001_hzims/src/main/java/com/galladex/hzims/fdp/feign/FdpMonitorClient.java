/*
 * Serves the online fault-monitoring Feign contract over HTTP, exposing the monitor service's full
 * record list, its realId list and its fault list as separate GET endpoints.
 */
package com.galladex.hzims.fdp.feign;

import com.galladex.hzims.fdp.entity.FdpMonitorEntity;
import com.galladex.hzims.fdp.service.IFdpMonitorService;

import java.util.List;

import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 故障在线监测 Feign 实现类
 *
 *
 */
@RestController
public class FdpMonitorClient implements IFdpMonitorClient {

	/**
	 * Injected by field, unlike the constructor-injected clients beside it.
	 */
	@Autowired
	private IFdpMonitorService fdpMonitorService;

	@Override
	@GetMapping("/feign/fdp/monitor/getAll")
	public R<List<FdpMonitorEntity>> getAll() {
		// Both this endpoint and the realId endpoint wrap the service's list in an R success
		// response.
		return R.data(fdpMonitorService.getAll());
	}

	@Override
	@GetMapping("/feign/fdp/monitor/getRealIds")
	public R<List<String>> getRealIds() {
		return R.data(fdpMonitorService.getRealIds());
	}

	@Override
	@GetMapping("/feign/fdp/monitor/getFaultList")
	public String getFaultList() {
		// The fault list is returned as a raw string, not wrapped in R, so callers get the
		// service's text as it is.
		return fdpMonitorService.getFaultList();
	}

}
