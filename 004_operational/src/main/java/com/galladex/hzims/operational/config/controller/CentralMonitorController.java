/*
 * Exposes two monitoring endpoints under /centralMonitor. One returns station monitoring views
 * from CentralMonitorService wrapped in R; the other triggers a real-time data call on
 * IRealMonitorService.
 */
package com.galladex.hzims.operational.config.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.config.service.CentralMonitorService;
import com.galladex.hzims.operational.station.service.IRealMonitorService;
import com.galladex.hzims.operational.station.vo.RealStationVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 集中监控展示
 **/
@RestController
@Api(value = "集中监控展示", tags = "集中监控展示")
@RequestMapping("/centralMonitor")
@AllArgsConstructor
public class CentralMonitorController extends BladeController {
	private final CentralMonitorService monitorService;

	private final IRealMonitorService realMonitorService;

	/**
	 * Takes no parameters; the station list comes entirely from the service.
	 */
	@PostMapping("/getStationMonitor")
	@ApiOperation("获取站点监控")
	@ApiOperationSupport(order = 1)
	public R<List<RealStationVo>> getStationMonitor() {
		return R.data(monitorService.getStationMonitor());
	}

	/**
	 * The service's result is not used. Once the call returns, the response is always success with
	 * the text true; an exception from the call propagates instead.
	 */
	@GetMapping("/getRealTimeData")
	@ApiOperation("获取站点实时缓存数据")
	@ApiOperationSupport(order = 1)
	public R getRealTimeData(){
		realMonitorService.realTimeData("");
		return R.success("true");
	}
}
