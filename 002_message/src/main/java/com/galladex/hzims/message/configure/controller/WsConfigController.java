/*
 * Serves REST endpoints under /ws/config that page, create, read, delete, update and push web push
 * configuration records through IWsConfigService. Reads are converted to WsConfigVO objects by
 * WsConfigWrapper. Writes return the service's boolean, as data for save and as a status for
 * delete and update. Push reads the stored row by id and hands it to the service, whose R is
 * returned as is.
 */
package com.galladex.hzims.message.configure.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.message.configure.service.IWsConfigService;
import com.galladex.hzims.message.configure.wrapper.WsConfigWrapper;
import com.galladex.hzims.message.entity.config.WsConfigEntity;
import com.galladex.hzims.message.vo.config.WsConfigVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
@RequestMapping("/ws/config")
@Validated
@Api(value = "web推送配置管理",tags = "web推送配置管理")
@Slf4j
public class WsConfigController extends BladeController {

	/**
	 * Set by the Lombok constructor; every endpoint delegates to it.
	 */
	private final IWsConfigService wsConfigService;

	/**
	 * 分页
	 */
	@GetMapping("/queryPage")
	@ApiOperation(value = "分页查询")
	@ApiOperationSupport(order = 1)
	public R<IPage> queryPage(WsConfigEntity entity, Query query) {
		// The bound entity's set fields act as the filter against a fresh WsConfigEntity template,
		// and Query supplies the page number and size.
		IPage page = wsConfigService.page(Condition.getPage(query), Condition.getQueryWrapper(new WsConfigEntity(), entity));
		// Replaces the entity records with WsConfigVO objects, keeping the page's total and paging
		// values.
		page.setRecords(WsConfigWrapper.build().listVO(page.getRecords()));
		return R.data(page);
	}


	/**
	 * 新增
	 */
	@PostMapping("/save")
	@ApiOperation(value = "新增")
	@ApiOperationSupport(order = 2)
	public R<Boolean> save(@Validated @RequestBody  WsConfigEntity entity) {
		// The save result goes back as data, not as a status.
		return R.data(wsConfigService.save(entity));
	}


	/**
	 * 查询详情
	 */
	@GetMapping("/detail/{id}")
	@ApiOperation(value = "查询详情")
	@ApiOperationSupport(order = 3)
	public R<WsConfigVO> detail(@PathVariable @ApiParam(value = "主键Id", required = true)
									   @Valid @NotNull(message = "主键ID不能为空") Long id) {
		// getById gives null for an unknown id, and entityVO then receives that null.
		WsConfigEntity wsConfigEntity = wsConfigService.getById(id);
		return R.data(WsConfigWrapper.build().entityVO(wsConfigEntity));
	}


	/**
	 * 删除详情
	 */
	@DeleteMapping("/delete/{ids}")
	@ApiOperation(value = "删除详情")
	@ApiOperationSupport(order = 4)
	public R<Boolean> delete(@PathVariable @ApiParam(value = "主键Id，多个按逗号分隔", required = true)
									 @Valid @NotNull(message = "主键ID不能为空") String ids) {
		// The comma split turns "1,8" into the string ids "1" and "8" for removeByIds.
		return R.status(wsConfigService.removeByIds(Arrays.asList(ids.split(","))));
	}


	/**
	 * 更新
	 */
	@PutMapping("/update")
	@ApiOperation(value = "更新")
	@ApiOperationSupport(order = 5)
	public R<Boolean> update(@RequestBody @Validated WsConfigEntity entity) {
		// The id carried in the body selects which row is updated.
		return R.status(wsConfigService.updateById(entity));
	}

	@GetMapping("/push/{id}")
	@ApiOperation(value = "推送")
	@ApiOperationSupport(order = 6)
	public R<Boolean> push(@PathVariable @ApiParam(value = "主键Id", required = true) @Valid @NotNull(message = "主键ID不能为空") Long id){
		// Loads the row first so that push works with its stored fields; an unknown id gives null.
		WsConfigEntity wsConfigEntity = wsConfigService.getById(id);
		// The service's own response, including any failure message, goes back to the caller
		// unchanged.
		return wsConfigService.push(wsConfigEntity);
	}

}
