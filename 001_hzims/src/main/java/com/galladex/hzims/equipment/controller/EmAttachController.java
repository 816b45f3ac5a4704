/*
 * Provides REST endpoints for equipment attachment records backed by the attachment service.
 * Unlike the association controllers, the paged list builds its filter from the raw request
 * parameter map, and submit lets one endpoint both insert and update. Deletion is logical and goes
 * through a POST with the ids as a request parameter.
 */
package com.galladex.hzims.equipment.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.equipment.entity.EmAttachEntity;
import com.galladex.hzims.equipment.service.IEmAttachService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Map;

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

import springfox.documentation.annotations.ApiIgnore;

/**
 * 控制器
 */
@RestController
@AllArgsConstructor
@RequestMapping("/em/attach")
@Api(value = "设备附件", tags = "设备附件")
public class EmAttachController extends BladeController {

	/**
	 * The single service dependency, injected through the Lombok-generated constructor.
	 */
	private final IEmAttachService em_attachService;

	/**
	* 详情
	*/
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入em_attach")
	public R<EmAttachEntity> detail(EmAttachEntity em_attach) {
		// Non-null fields of the bound entity are equality filters; getOne expects one match at
		// most.
		EmAttachEntity detail = em_attachService.getOne(Condition.getQueryWrapper(em_attach));
		return R.data(detail);
	}

	/**
	* 分页
	*/
	@GetMapping("/list")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入em_attach")
	@ApiImplicitParams({
	})
	public R<IPage<EmAttachEntity>> list(@ApiIgnore @RequestParam Map<String, Object> em_attach, Query query) {
		// The raw parameter map, rather than a bound entity, is converted by Condition into
		// conditions on EmAttachEntity.
		QueryWrapper<EmAttachEntity> queryWrapper = Condition.getQueryWrapper(em_attach, EmAttachEntity.class);
		// Returns one page of matches plus the total, sized by the Query parameters.
		IPage<EmAttachEntity> pages = em_attachService.page(Condition.getPage(query), queryWrapper);
		return R.data(pages);
	}

	/**
	* 新增
	*/
	@PostMapping("/save")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "新增", notes = "传入em_attach")
	public R save(@Valid @RequestBody EmAttachEntity em_attach) {
		return R.status(em_attachService.save(em_attach));
	}

	/**
	* 修改
	*/
	@PostMapping("/update")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "修改", notes = "传入em_attach")
	public R update(@Valid @RequestBody EmAttachEntity em_attach) {
		// Updates the row identified by the primary key carried in the body.
		return R.status(em_attachService.updateById(em_attach));
	}

	/**
	* 新增或修改
	*/
	@PostMapping("/submit")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "新增或修改", notes = "传入em_attach")
	public R submit(@Valid @RequestBody EmAttachEntity em_attach) {
		// saveOrUpdate inserts when the body has no id or no row with that id exists, and
		// otherwise updates that row.
		return R.status(em_attachService.saveOrUpdate(em_attach));
	}

	
	/**
	* 删除
	*/
	@PostMapping("/remove")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "逻辑删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// ids such as "5,6" become [5, 6]; those rows are deleted logically rather than removed.
		return R.status(em_attachService.deleteLogic(Func.toLongList(ids)));
	}


}
