/*
 * Exposes HTTP endpoints under /token/distribute/workOrder that hand a maintenance task or a
 * defect record to the distribute work order service, or ask that service for the maintenance and
 * defect work order lists, returning its R result unchanged. A fifth endpoint takes work order
 * codes and a status, logs them, and answers with a fixed success message without calling any
 * service.
 */
package com.galladex.hzims.operational.workOrder.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.service.IOperDefectService;
import com.galladex.hzims.operational.workOrder.service.IDistributeWorkOrderService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/token/distribute/workOrder")
@AllArgsConstructor
@Api(value = "派发工单", tags = "派发工单")
@Slf4j
public class DistributeWorkOrderController {

	/**
	 * Set through the constructor Lombok generates; all four delegating endpoints call this
	 * service and add no logic of their own.
	 */
	private final IDistributeWorkOrderService distributeWorkOrderService;

	private final IOperAccessTaskService operAccessTaskService;

	private final IOperDefectService operDefectService;

	@GetMapping("/testDistributeWorkOrder")
	@ApiOperation(value = "检修工单派发", notes = "检修工单派发")
	@ApiImplicitParam(name = "operAccessTaskEntity", value = "检修任务", paramType = "body", dataType = "OperAccessTaskEntity")
	@ApiOperationSupport(order = 1)
	public R distributeWorkOrder(@RequestBody OperAccessTaskEntity operAccessTaskEntity) {
		// The task entity is read from the request body and passed on as is, so success or failure
		// is whatever R the service builds.
		return distributeWorkOrderService.distributeAccessTask(operAccessTaskEntity);
	}

	@GetMapping("/testDistributeDefect")
	@ApiOperation(value = "消缺工单派发", notes = "消缺工单派发")
	@ApiImplicitParam(name = "operAccessTaskEntity", value = "消缺对象", paramType = "query", dataType = "operDefectEntity")
	@ApiOperationSupport(order = 2)
	public R testDistributeDefect(@RequestBody OperDefectEntity operDefectEntity){
		// Same pass-through as the maintenance endpoint, but the body is bound to a defect record.
		return  distributeWorkOrderService.distributeDefectTask(operDefectEntity);
	}

	/**
	 * 获取检修工单列表
	 */
	@GetMapping("/getAccessWorkOrderList")
	@ApiOperation(value = "获取检修工单列表", notes = "获取检修工单列表")
	@ApiOperationSupport(order = 3)
	public R getAccessWorkOrderList() {
		// Takes no parameters; the service decides what the list contains.
		return distributeWorkOrderService.getAccessWorkOrderList();
	}

	/**
	 * 获取消缺工单列表
	 */
	@GetMapping("/getDefectWorkOrderList")
	@ApiOperation(value = "获取消缺工单列表", notes = "获取消缺工单列表")
	@ApiOperationSupport(order = 4)
	public R getDefectWorkOrderList() {
		return distributeWorkOrderService.getDefectWorkOrderList();
	}

	/**
	 * 接收工单处理结果，仅记录日志
	 */
	@GetMapping("/getWorkOrderResult")
	@ApiOperation(value = "工单处理结果", notes = "工单处理结果")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "工单Code", paramType = "query", dataType = "String"),
		@ApiImplicitParam(name = "status", value = "状态", paramType = "query", dataType = "String")
	})
	@ApiOperationSupport(order = 5)
	public R getWorkOrderResult(@RequestParam(value = "ids") String ids, @RequestParam(value = "status") String status) {
		// Both ids and status are required request parameters, so Spring rejects a call missing
		// either before this log runs; nothing is stored.
		log.info("--------工单id为：{}，状态为：{}--------", ids, status);
		// The reply is this same message whatever ids and status hold.
		return R.success("工单传输数据成功！");
	}


}
