/*
 * Serves defect records under /defect: details of one defect, a filtered paged list, advancing a
 * defect through its handling workflow, and a monthly statistics report, returned as data or as an
 * Excel download. Request parameters bind onto OperDefectEntity, BladeFlow or a month string. The
 * list endpoint builds a MyBatis-Plus lambda query itself, while every other endpoint hands its
 * input straight to IOperDefectService.
 */
package com.galladex.hzims.operational.defect.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.common.invalid.DictInvalid;
import com.galladex.hzims.common.invalid.ObjectRequiredInvalid;
import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.service.IOperDefectService;
import com.galladex.hzims.operational.defect.vo.OperDefectVO;
import com.galladex.hzims.operational.defect.wrapper.OperDefectWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.flow.core.entity.BladeFlow;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 缺陷 控制器
 *
 */
@RestController
@RequestMapping("/defect")
@AllArgsConstructor
@Api(value = "缺陷管理", tags = "缺陷管理")
@Validated
public class OperDefectController extends BladeController {

	/**
	 * This is the controller's only dependency. The list endpoint uses its page method, and the
	 * other endpoints call its own operations.
	 */
	private final IOperDefectService defectService;


	/**
	 * 详情
	 */
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入defect")
	public R<OperDefectVO> detail(OperDefectEntity defect) {
		// The service builds the R response itself, and it is passed through unchanged.
		return defectService.detail(defect);
	}

	/**
	 * 分页 缺陷
	 */
	@GetMapping("/list")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入defect")
	@ApiImplicitParams({
	})
	public R<IPage<OperDefectVO>> list(OperDefectEntity defect, Query query) {
		// Starts from the conditions that Condition derives from the request entity. The time
		// ranges below are added on top of them.
		LambdaQueryWrapper<OperDefectEntity> queryWrapper = Condition.getQueryWrapper(new OperDefectEntity(), defect);
		// The actual start and end times bound their own columns inclusively, through ge and le.
		if (defect.getActStartTime() != null) {
			queryWrapper.ge(OperDefectEntity::getActStartTime, defect.getActStartTime());
		}
		if (defect.getActEndTime() != null) {
			queryWrapper.le(OperDefectEntity::getActEndTime, defect.getActEndTime());
		}
		// startTime and endTime bound the record's createTime, not the actual handling times.
		// Giving both keeps the rows created within that inclusive window.
		if (defect.getStartTime() != null) {
			queryWrapper.ge(OperDefectEntity::getCreateTime, defect.getStartTime());
		}
		if (defect.getEndTime() != null) {
			queryWrapper.le(OperDefectEntity::getCreateTime, defect.getEndTime());
		}
		// Rows with the latest actual start come first.
		queryWrapper.orderByDesc(OperDefectEntity::getActStartTime);
		// Condition.getPage turns the paging parameters into a page object for the query.
		IPage<OperDefectEntity> pages = defectService.page(Condition.getPage(query), queryWrapper);
		// OperDefectWrapper converts each entity on the page into an OperDefectVO and keeps the
		// paging totals.
		IPage<OperDefectVO> vos = OperDefectWrapper.build().pageVO(pages);
		return R.data(vos);
	}


	/**
	 * 执行缺陷处理流程
	 */
	@PostMapping("/handleProcess")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "执行问题处理流程", notes = "执行问题处理流程")
	public R<Void> handleProcess(@RequestBody @ObjectRequiredInvalid(
			attributes = {"taskId", "processInstanceId", "comment", "flag", "variables.pass","variables.handleStatus",
					"variables.disposeDesc",
					"variables.actHours","variables.actStartTime", "variables.actEndTime"},
			message = "参数不能为空") @DictInvalid(dictKey = "defectHandleStatus", attribute = "variables.handleStatus") BladeFlow flow) {
		// The annotations reject the body unless every listed attribute is present, including the
		// nested variables. handleStatus must also be a value of the defectHandleStatus
		// dictionary. The service's boolean then becomes the response status.
		return R.status(defectService.handleProcess(flow));
	}


	/**
	 * 获取缺陷的统计月报
	 * @param month 日期 格式：2021-01
	 * @return 数据
	 */
	@GetMapping("/getDefectStatistics")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "获取缺陷的统计月报", notes = " month 格式：2021-01")
	public R<Map<String, Object>> getDefectStatistics(@ApiParam(value = "month 格式：2021-01", required = true) @RequestParam String month) {
		// The month string goes to the service unchanged, in the year-month form given in the
		// parameter description.
		Map<String, Object> defectStatistics = defectService.getDefectStatistics(month);
		return R.data(defectStatistics);
	}


	/**
	 * 缺陷月报表导出Excel
	 * @param month 日期 格式：2021-01
	 */
	@ApiOperation(value = "缺陷月报表导出-Excel")
	@RequestMapping(value = "/exportFualtMonthExcel", method = {RequestMethod.GET, RequestMethod.POST})
	public void exportFualtMonthExcel(HttpServletResponse response, @ApiParam(value = "month 格式：2021-01", required = true) @RequestParam String month){
		Map<String,Object> result = new HashMap<>();
		try{
			// The service writes the workbook directly to the servlet response.
			defectService.exportFualtMonthExcel(response, month);
			result.put("success","true");
		}catch(IOException e){
			// An IOException is recorded in the local map with its message instead of being
			// propagated.
			result.put("success","false");
			result.put("msg", "按月巡检详细信息导出失败-"+e.getMessage());
		}
	}
}
