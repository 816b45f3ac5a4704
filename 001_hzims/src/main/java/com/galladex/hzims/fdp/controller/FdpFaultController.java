/*
 * REST endpoints under /fdp/fault cover diagnosis faults: logical delete, create, update, detail
 * and paged listing. They also serve analysis views such as an ordered fault list, an occurrence
 * trend over a time range, the current task's state graph, step-by-step diagnosis data with a
 * tree, and the list of fields. Every handler delegates to IFdpFaultService. getGraph is the one
 * place that builds an R from a raw map returned by the service, by reading its code, message and
 * data entries.
 */
package com.galladex.hzims.fdp.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.fdp.dto.FdpFaultDTO;
import com.galladex.hzims.fdp.entity.FdpFaultEntity;
import com.galladex.hzims.fdp.response.FaultStateResp;
import com.galladex.hzims.fdp.service.IFdpFaultService;
import com.galladex.hzims.fdp.vo.FdpFaultVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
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
 * 智能诊断故障表 表现层
 *
 */
@RestController
@RequestMapping("/fdp/fault")
@AllArgsConstructor
@Api(tags = "智能诊断故障表")
public class FdpFaultController extends BladeController {

	private final IFdpFaultService service;

	/**
	 * 逻辑删除
	 *
	 * @param ids 主键集合
	 */
	@PostMapping("/remove")
	@ApiOperationSupport(order = 10)
	@ApiOperation(value = "逻辑删除")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// ids is a comma-separated string of primary keys, so "5,9" becomes [5, 9]. R.status maps
		// the service's boolean to a success or failure reply.
		return R.status(service.deleteLogic(Func.toLongList(ids)));
	}

	/**
	 * 新增
	 *
	 * @param req
	 */
	@PostMapping("/save")
	@ApiOperationSupport(order = 20)
	@ApiOperation(value = "新增")
	public R save(@Valid @RequestBody FdpFaultDTO req) {
		return service.doSave(req);
	}

	/**
	 * 修改
	 *
	 * @param req
	 */
	@PostMapping("/update")
	@ApiOperationSupport(order = 30)
	@ApiOperation(value = "修改")
	public R update(@Valid @RequestBody FdpFaultDTO req) {
		// updateById needs the DTO's primary key to find the row.
		return R.status(service.updateById(req));
	}

	/**
	 * 详情
	 *
	 * @param id
	 */
	@GetMapping("/detail")
	@ApiOperationSupport(order = 40)
	@ApiOperation(value = "详情")
	public R<FdpFaultVO> detail(@RequestParam Long id) {
		return service.detail(id);
	}

	/**
	 * 自定义分页
	 *
	 * @param fdpFault
	 * @param query
	 */
	@GetMapping("/list")
	@ApiOperationSupport(order = 50)
	@ApiOperation(value = "分页 查询参数:name,fdpId,emId,detectability,severity,fdpDeviceId,fdpDeviceName")
	public R<IPage<FdpFaultVO>> list(FdpFaultDTO fdpFault, Query query) {
		return service.list(fdpFault,query);
	}

	/**
	 * 诊断故障分析列表
	 */
	@GetMapping("/queryFaultListOrd")
	@ApiOperationSupport(order = 60)
	@ApiOperation(value = "分页 查询参数:name,fdpId,emId,detectability,severity,fdpDeviceId,fdpDeviceName")
	public R queryFaultListOrd(FdpFaultDTO fdpFault, Query query) {
		// Unlike list, the service result here is not already an R, so it is wrapped with R.data.
		return R.data(service.queryFaultListOrd(fdpFault,query));
	}

	/**
	 * 故障发生趋势
	 *
	 * @param stationId 站点编号
	 * @param faultId  故障
	 * @return
	 */
	@GetMapping("/getFaultAmountTrend")
	@ApiOperationSupport(order = 80)
	@ApiOperation(value = "分页 查询参数:stationId,faultId,start,end")
	public R<List<FaultStateResp>> getFaultAmountTrend(@RequestParam String stationId, @RequestParam String faultId, @RequestParam String start, @RequestParam String end) {
		// start and end are passed on as the raw strings received, so their format is whatever the
		// service parses.
		List<FaultStateResp> pages = service.getFaultAmountTrend(stationId,faultId,start,end);
		return R.data(pages);
	}

	/**
	 * 获取当前任务故障状态图
	 *
	 * @param faultId
	 * @return
	 */
	@GetMapping("/getGraph")
	@ApiOperationSupport(order = 70)
	@ApiOperation(value = "获取当前任务故障状态图")
	public R getGraph(@RequestParam String faultId) {
		Map<String,Object> data = service.getGraph(faultId);
		// The service map must hold an int under code. A code other than 200, say 500, yields
		// R.fail(500, message) using the message entry, while 200 returns only the data entry as
		// the payload.
		if((int)data.get("code") != 200)
			return R.fail((int)data.get("code"),(String)data.get("message"));
		else
			return R.data(data.get("data"));
	}
	/**
	 * 获取包含树状结构的逐步诊断数据
	 *
	 * @param fdpFaultEntity
	 * @return
	 */
	@PostMapping("/getNextStepWithTree")
	@ApiOperationSupport(order = 70)
	@ApiOperation(value = "获取包含树状结构的逐步诊断数据")
	public R getNextStepWithTree(@RequestBody FdpFaultEntity fdpFaultEntity){
		// Only fdpId and stationId are read from the posted entity, and any other fields in the
		// body are ignored.
		return service.getNextStepWithTree(fdpFaultEntity.getFdpId(),fdpFaultEntity.getStationId());
	}

	/**
	 * 获取所有专业
	 *
	 * @return
	 */
	@GetMapping("/getFieldList")
	@ApiOperationSupport(order = 70)
	@ApiOperation(value = "获取所有专业")
	public R getFieldList(){
		return service.getFieldList();
	}
}
