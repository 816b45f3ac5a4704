/*
 * REST endpoints under /fdp/device manage the device records used by fault diagnosis: logical
 * delete, create, update, detail, paged list, a tree view, an unpaged filtered list, and binding
 * or unbinding a device. Each handler passes its input straight to IFdpDeviceService. Save,
 * detail, list, tree and the binding calls return the service's own R, while remove and update
 * wrap a boolean outcome with R.status.
 */
package com.galladex.hzims.fdp.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.equipment.entity.EmTreeNode;
import com.galladex.hzims.fdp.dto.FdpDeviceDTO;
import com.galladex.hzims.fdp.entity.FdpDeviceEntity;
import com.galladex.hzims.fdp.service.IFdpDeviceService;
import com.galladex.hzims.fdp.vo.FdpDeviceVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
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
 * fdp设备表 表现层
 *
 */
@RestController
@RequestMapping("/fdp/device")
@AllArgsConstructor
@Api(tags = "智能诊断设备表")
public class FdpDeviceController extends BladeController {

	/**
	 * Injected through the Lombok-generated constructor, and every handler delegates to it.
	 */
	private final IFdpDeviceService service;


	/**
	 * 逻辑删除
	 *
	 * @param ids 主键集合
	 */
	@PostMapping("/remove")
	@ApiOperationSupport(order = 10)
	@ApiOperation(value = "逻辑删除")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// ids arrives as one comma-separated string, so "3,7" becomes the list [3, 7] before the
		// service marks those rows deleted. R.status turns the returned boolean into a success or
		// failure reply.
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
	public R save(@Valid @RequestBody FdpDeviceDTO req) {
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
	public R update(@Valid @RequestBody FdpDeviceDTO req) {
		// The DTO is passed directly to updateById, so it must carry the primary key of the row to
		// change.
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
	public R<FdpDeviceVO> detail(@RequestParam  Long id) {
		return service.detail(id);
	}

	/**
	 * 自定义分页
	 *
	 * @param entity
	 * @param query
	 */
	@GetMapping("/list")
	@ApiOperationSupport(order = 100)
	@ApiOperation(value = "自定义分页   FDP设备列表")
	public R<IPage<FdpDeviceVO>> list(FdpDeviceDTO entity, Query query) {
		// Condition.getPage builds the page request from the Query paging parameters, and the DTO
		// supplies the filter fields.
		return service.doList(Condition.getPage(query),entity);
	}


	/**
	 * 获取树
	 */
	@GetMapping("/list/tree")
	@ApiOperationSupport(order = 100)
	@ApiOperation(value = "自定义分页   FDP设备列表")
	public R<List<EmTreeNode>>  listTree() {
		return service.doListTree();
	}

	@GetMapping("/list/all")
	@ApiOperationSupport(order = 50)
	@ApiOperation(value = "查询所有")
	public R listAll(FdpDeviceEntity fdpDeviceEntity){
		// Condition.getQueryWrapper turns the entity's non-null fields into equality filters, so a
		// request with no parameters returns every device without paging.
		List<FdpDeviceEntity> list = service.list(Condition.getQueryWrapper(fdpDeviceEntity));
		return R.data(list);
	}

	/**
	 * 设备绑定
	 *
	 * @param vo
	 */
	@PostMapping("/binding")
	@ApiOperationSupport(order = 60)
	@ApiOperation(value = "设备绑定")
	public R binding(@Valid @RequestBody FdpDeviceVO vo) {
		return service.doBinding(vo);
	}


	/**
	 * 设备解绑
	 *
	 * @param vo
	 */
	@PostMapping("/not-binding")
	@ApiOperationSupport(order = 80)
	@ApiOperation(value = "解绑")
	public R notBinding(@Valid @RequestBody FdpDeviceVO vo) {
		return service.doNotBinding(vo);
	}


}
