/*
 * Serves the fault-diagnosis Feign contract over HTTP by passing status-statistics requests
 * straight to the diagnosis proxy and returning its response unchanged.
 */
package com.galladex.hzims.fdp.feign;

import com.galladex.hzims.fdp.dto.StatisticStatusDTO;
import com.galladex.hzims.fdp.proxy.IDiagnoseProxy;
import com.galladex.hzims.fdp.vo.StatisticStatusVO;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 故障诊断 Feign 实现类
 *
 *
 */
@RestController
@Slf4j
@AllArgsConstructor
public class FdpDiagnoseClient implements IFdpDiagnoseClient {

	/**
	 * The diagnosis proxy, which builds the whole R response for the statistics request.
	 */
	private final IDiagnoseProxy service;

	@PostMapping("/feign/fdp/diagnose/getStatisticStatus")
	@Override
	public R<Map<String, List<StatisticStatusVO>>> getStatisticStatus(StatisticStatusDTO req) {
		// The result maps string keys to lists of status entries, exactly as the proxy groups
		// them.
		return service.getStatisticStatus(req);
	}
}
