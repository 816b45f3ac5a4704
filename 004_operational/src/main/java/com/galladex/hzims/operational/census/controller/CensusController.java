/*
 * Exposes one water level–flow statistics endpoint under /census. The query arrives as a JSON body
 * and goes to CensusService, and the returned list comes back wrapped in R.data.
 */
package com.galladex.hzims.operational.census.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.census.service.CensusService;
import com.galladex.hzims.operational.census.vo.WaterFlowVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import lombok.AllArgsConstructor;

import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
@RequestMapping("/census")
@Api(value = "统计", tags = "数据统计")
public class CensusController {

	private final CensusService service;

	@ApiOperation("水位-流量统计")
	@PostMapping("/water-flow")
	@ApiOperationSupport(order = 1)
	public R waterFlow(@RequestBody WaterFlowVo waterFlow) {
		return R.data(service.waterFlow(waterFlow));
	}
}
