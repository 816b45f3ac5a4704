/*
 * Serves indicator-related statistics over HTTP under /target. Each endpoint reads its filters
 * from request parameters, hands them to TargetService and returns the result. Most endpoints wrap
 * the service's list in R.data, but the two paged task endpoints return the service's R unchanged.
 * Station names, area names and department ids are optional filters. The type, queryType, status
 * or target parameter that an endpoint declares is required, so a request without it fails
 * parameter binding before the service runs.
 */
package com.galladex.hzims.operational.census.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.access.dto.OperAccessTaskDTO;
import com.galladex.hzims.operational.access.vo.OperAccessTaskVO;
import com.galladex.hzims.operational.census.service.TargetService;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceTaskDTO;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenanceTaskVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import lombok.AllArgsConstructor;

import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
@RequestMapping("/target")
@Api(value = "指标关联数据", tags = "指标关联数据")
public class TargetController {

	private final TargetService service;

	/**
	 * Although it only reads data, this endpoint and the next three are mapped to POST and still
	 * take their filters as request parameters, not a body.
	 */
	@ApiOperation("装机容量统计:区分填报/接入站点")
	@PostMapping("/installed-capacity")
	@ApiOperationSupport(order = 1)
	public R installedCapacity(@RequestParam(value = "stationName", required = false) String stationName, @RequestParam("type") Integer type) {
		return R.data(service.installedCapacity(stationName, type));
	}

	@ApiOperation("发电量统计:区分填报/接入站点")
	@PostMapping("/electric-generation")
	@ApiOperationSupport(order = 2)
	public R electricGeneration(@RequestParam(value = "stationName", required = false) String stationName, @RequestParam("type") Integer type) {
		return R.data(service.electricGeneration(stationName, type));
	}

	@ApiOperation("计划发电量/实际发电量统计:区分填报/接入站点")
	@PostMapping("/complete-generation")
	@ApiOperationSupport(order = 3)
	public R completeGeneration(@RequestParam(value = "stationName", required = false) String stationName, @RequestParam("type") Integer type) {
		return R.data(service.completeGeneration(stationName, type));
	}

	@ApiOperation("两票统计:区分填报/平台业务数据")
	@PostMapping("/complete-ticket")
	@ApiOperationSupport(order = 4)
	public R completeTicket(@RequestParam(value = "areaName", required = false) String areaName, @RequestParam("type") Integer type) {
		return R.data(service.completeTicket(areaName, type));
	}

	/**
	 * Unlike the ticket endpoint above, this one is a GET, and it calls the service's defect
	 * method.
	 */
	@ApiOperation("缺陷率统计:区分填报/平台业务数据")
	@GetMapping("/complete-defect")
	@ApiOperationSupport(order = 5)
	public R completeDefect(@RequestParam(value = "areaName", required = false) String areaName, @RequestParam("type") Integer type) {
		return R.data(service.defect(areaName, type));
	}

	/**
	 * Both type and queryType are required and are passed unchanged to the service, which alone
	 * decides how they combine.
	 */
	@ApiOperation("上线率/Fa投入条数统计")
	@GetMapping("/complete-other")
	@ApiOperationSupport(order = 6)
	public R completeOther(@RequestParam(value = "stationName", required = false) String stationName,
						   @RequestParam("type") Integer type,
						   @RequestParam("queryType") Integer queryType) {
		return R.data(service.completeOther(stationName, type, queryType));
	}

	@ApiOperation("日常维护统计")
	@GetMapping("/routine-maintenance")
	@ApiOperationSupport(order = 7)
	public R<IPage<OperMaintenanceTaskVO>> routineMaintenance(OperMaintenanceTaskDTO params, Query query, Integer type) {
		// The service already builds the R response, so it is returned without another R.data
		// wrapper.
		return service.routineMaintenance(params, query, type);
	}

	/**
	 * Bound the same way as routineMaintenance: the DTO and paging fields come from the query
	 * string, and type is optional.
	 */
	@ApiOperation("检修任务统计")
	@GetMapping("/examine-repair")
	@ApiOperationSupport(order = 8)
	public R<IPage<OperAccessTaskVO>> examineRepair(OperAccessTaskDTO params, Query query, Integer type) {
		return service.examineRepair(params, query, type);
	}

	@ApiOperation("检修卡统计")
	@GetMapping("/examineCard")
	@ApiOperationSupport(order = 9)
	public R examineCard(@RequestParam(value = "stationName", required = false) String stationName, @RequestParam("type") Integer type) {
		return R.data(service.examineCard(stationName, type));
	}

	@ApiOperation("设备统计")
	@GetMapping("/device-classify")
	@ApiOperationSupport(order = 10)
	public R deviceClassify(@RequestParam(value = "stationName", required = false) String stationName, @RequestParam(value = "deptId", required = false) Long deptId, @RequestParam("status") Integer status) {
		return R.data(service.deviceClassify(stationName, deptId, status));
	}

	/**
	 * Shares order 10 with deviceClassify and waterTarget, so the API docs give these three no
	 * distinct sequence.
	 */
	@ApiOperation("水电集团、区域指标关联")
	@GetMapping("/hydropower-target")
	@ApiOperationSupport(order = 10)
	public R hydropowerTarget(@RequestParam(value = "stationName", required = false) String stationName, @RequestParam(value = "deptId", required = false) Long deptId, @RequestParam("target") Integer target) {
		return R.data(service.hydropowerTarget(stationName, deptId, target));
	}

	@ApiOperation("水利集团、区域指标关联")
	@GetMapping("/water-target")
	@ApiOperationSupport(order = 10)
	public R waterTarget(@RequestParam(value = "stationName", required = false) String stationName, @RequestParam(value = "deptId", required = false) Long deptId, @RequestParam("target") Integer target) {
		return R.data(service.waterTarget(stationName, deptId, target));
	}

	@ApiOperation("集团设备统计")
	@GetMapping("/device-group")
	@ApiOperationSupport(order = 11)
	public R deviceGroup(@RequestParam(value = "areaName", required = false) String areaName) {
		return R.data(service.deviceGroup(areaName));
	}


	@ApiOperation("集团操作票/工作票")
	@GetMapping("/ticket-group")
	@ApiOperationSupport(order = 12)
	public R ticketGroup(@RequestParam(value = "areaName", required = false) String areaName, @RequestParam("type") Long type) {
		return R.data(service.ticketGroup(areaName, type));
	}
}
