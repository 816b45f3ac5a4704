/*
 * Serves HTTP endpoints under /workTicket/safetyMeasure for the safety measures of work tickets,
 * all delegated to one injected service. Besides single-record create, update, delete, detail and
 * paging, it offers a batch save-or-update and two batch execution endpoints, one of them for
 * offline tickets with uploaded pictures. remove, save, detail and saveOrUpdateBatch wrap the
 * service result in R, while update, list and both execution endpoints return the service's own R,
 * so any failure codes there come from the service.
 */
package com.galladex.hzims.ticket.workTicket.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketSafetyMeasureDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketSafetyMeasureEntity;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketSafetyMeasureService;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketSafetyMeasureVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 工作票安全措施管理控制器
 *
 */
@RestController
@AllArgsConstructor
@Api(value = "工作票安全措施管理", tags = "工作票安全措施管理")
@RequestMapping("/workTicket/safetyMeasure")
public class WorkTicketSafetyMeasureController {

	/**
	 * The single collaborator that every endpoint in this controller delegates to.
	 */
	private final IWorkTicketSafetyMeasureService workTicketSafetyMeasureService;


	/**
	 * 删除
	 */
	@PostMapping("/remove")
	@ApiOperationSupport(order = 10)
	@ApiOperation(value = "逻辑删除")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// A comma-separated string such as "3,7" becomes [3, 7], and the boolean result of the
		// logical delete becomes R.status.
		return R.status(workTicketSafetyMeasureService.deleteLogic(Func.toLongList(ids)));
	}

	/**
	 * 新增
	 */
	@PostMapping("/save")
	@ApiOperationSupport(order = 20)
	@ApiOperation(value = "新增")
	public R save(@Valid @RequestBody WorkTicketSafetyMeasureDto req) {
		// The body passes bean validation first, and the boolean from save becomes R.status.
		return R.status(workTicketSafetyMeasureService.save(req));
	}

	/**
	 * 修改
	 */
	@PostMapping("/update")
	@ApiOperationSupport(order = 30)
	@ApiOperation(value = "修改")
	public R update(@Valid @RequestBody WorkTicketSafetyMeasureDto req) {
		// Unlike save, this returns the service's R directly, so any update checks and their
		// messages live in the service.
		return workTicketSafetyMeasureService.updateById(req);
	}

	/**
	 * 详情
	 */
	@GetMapping("/detail")
	@ApiOperationSupport(order = 40)
	@ApiOperation(value = "详情")
	public R<WorkTicketSafetyMeasureEntity> detail(@RequestParam Long id) {
		return R.data(workTicketSafetyMeasureService.getById(id));
	}

	/**
	 * 分页
	 */
	@GetMapping("/list")
	@ApiOperationSupport(order = 50)
	@ApiOperation(value = "分页")
	public R<IPage<WorkTicketSafetyMeasureVO>> list(WorkTicketSafetyMeasureDto req, Query query) {
		// The service builds the paged R itself.
		return workTicketSafetyMeasureService.queryList(req, query);
	}

	/**
	 * 新增工作票安全措施
	 */
	@PostMapping("/saveOrUpdateBatch")
	@ApiOperationSupport(order = 60)
	@ApiOperation(value = "批量新增工作票安全措施")
	public R saveOrUpdateBatch(@RequestBody List<WorkTicketSafetyMeasureEntity> measureList) {
		// Each element with an id is updated and each one without is inserted, and the result is
		// one boolean for the whole list.
		return R.status(workTicketSafetyMeasureService.saveOrUpdateBatch(measureList));
	}

	/**
	 * 批量执行工作票安全措施
	 */
	@PostMapping("/executeMeasureBatch")
	@ApiOperationSupport(order = 70)
	@ApiOperation(value = "批量执行/取消工作票安全措施")
	public R executeMeasureBatch(@RequestBody List<WorkTicketSafetyMeasureEntity> measureEntityList) {
		// Executing or cancelling each listed measure is decided in the service, which also builds
		// the response.
		return workTicketSafetyMeasureService.executeMeasureBatch(measureEntityList);
	}

	/**
	 * 线下票据执行
	 */
	@PostMapping("/executeOfflineMeasure")
	@ApiOperationSupport(order = 80)
	@ApiOperation(value = "线下票据执行（上传图片）")
	public R executeOfflineMeasure(@RequestBody List<WorkTicketSafetyMeasureEntity> measureList) {
		// The service handles the listed measures for offline tickets, and its R is returned
		// unchanged.
		return workTicketSafetyMeasureService.executeOfflineMeasure(measureList);
	}


}
