/*
 * Serves REST endpoints under /sms/config that page, create, read, delete, update and push SMS
 * configuration records through ISmsConfigService. Paging here uses the project's own Condition
 * helper from hzims.common.utils rather than Blade's. Both reads pass each entity through
 * getCustomizePhones, and what that returns is what the caller receives. Save and update must pass
 * the service's invalid check before they write anything. Push takes two more path segments, a
 * push type and a push time, and passes them to the service along with the loaded row.
 */
package com.galladex.hzims.message.configure.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.common.utils.Condition;
import com.galladex.hzims.message.configure.service.ISmsConfigService;
import com.galladex.hzims.message.entity.config.SmsConfigEntity;
import com.galladex.hzims.message.vo.config.SmsConfigVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.exception.ServiceException;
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
@RequestMapping("/sms/config")
@Validated
@Api(value = "短信推送配置管理",tags = "短信推送配置管理")
@Slf4j
public class SmsConfigController extends BladeController {

	/**
	 * Injected by the Lombok constructor; it handles the checks, the phone enrichment, storage and
	 * push.
	 */
	private final ISmsConfigService smsConfigService;

	/**
	 * 分页
	 */
	@GetMapping("/queryPage")
	@ApiOperation(value = "分页查询")
	@ApiOperationSupport(order = 1)
	public R<IPage> queryPage(SmsConfigEntity entity, Query query) {
		// Filtering follows the fields set on the bound entity, applied against a fresh
		// SmsConfigEntity template, and Query supplies the paging.
		IPage<SmsConfigEntity> page = smsConfigService.page(Condition.getPage(query), Condition.getQueryWrapper(new SmsConfigEntity(), entity));
		// getCustomizePhones may run on several threads at once, yet collecting the parallel
		// stream to a list keeps the original record order; the raw List cast lets the page hold
		// the mapped objects instead of entities.
		page.setRecords((List) page.getRecords().parallelStream().map(e -> smsConfigService.getCustomizePhones(e)).collect(Collectors.toList()));
		return R.data(page);
	}


	/**
	 * 新增
	 */
	@PostMapping("/save")
	@ApiOperation(value = "新增")
	@ApiOperationSupport(order = 2)
	public R<Boolean> save(@Validated @RequestBody SmsConfigEntity entity) {
		// The save goes ahead only when invalid returns true; false throws a ServiceException
		// carrying the SMS-variable mismatch message, and nothing is stored.
		if (!smsConfigService.invalid(entity)){
			throw new ServiceException("校验失败，短信变量与定义的不符！");
		}
		// Returns the boolean as data rather than as a status.
		return R.data(smsConfigService.save(entity));
	}


	/**
	 * 查询详情
	 */
	@GetMapping("/detail/{id}")
	@ApiOperation(value = "查询详情")
	@ApiOperationSupport(order = 3)
	public R<SmsConfigVO> detail(@PathVariable @ApiParam(value = "主键Id", required = true)
								  @Valid @NotNull(message = "主键ID不能为空") Long id) {
		SmsConfigEntity smsConfigEntity = smsConfigService.getById(id);
		// The detail response is whatever getCustomizePhones returns for the loaded row, which may
		// be null when the id has no row.
		return R.data(smsConfigService.getCustomizePhones(smsConfigEntity));
	}


	/**
	 * 删除详情
	 */
	@DeleteMapping("/delete/{ids}")
	@ApiOperation(value = "删除详情")
	@ApiOperationSupport(order = 4)
	public R<Boolean> delete(@PathVariable @ApiParam(value = "主键Id，多个按逗号分隔", required = true)
									 @Valid @NotNull(message = "主键ID不能为空") String ids) {
		// Splits the comma list, so "2,4" deletes the string ids "2" and "4".
		return R.status(smsConfigService.removeByIds(Arrays.asList(ids.split(","))));
	}


	/**
	 * 更新
	 */
	@PutMapping("/update")
	@ApiOperation(value = "更新")
	@ApiOperationSupport(order = 5)
	public R<Boolean> update(@RequestBody @Validated SmsConfigEntity entity) {
		// Same invalid check as save, done before updateById so that a rejected body never reaches
		// the database.
		if (!smsConfigService.invalid(entity)){
			throw new ServiceException("校验失败，短信变量与定义的不符！");
		}
		return R.status(smsConfigService.updateById(entity));
	}

	@GetMapping("/push/{id}/{pushType}/{pushTime}")
	@ApiOperation(value = "推送")
	@ApiOperationSupport(order = 6)
	public R<Boolean> push(@PathVariable @ApiParam(value = "主键Id", required = true) @Valid @NotNull(message = "主键ID不能为空") Long id,
						   @PathVariable String pushType, @PathVariable String pushTime){
		// Loads the full stored row so that push works with every saved field.
		SmsConfigEntity smsConfigEntity = smsConfigService.getById(id);
		// pushType and pushTime arrive as raw path strings and are passed on without any parsing
		// here.
		return smsConfigService.push(smsConfigEntity,pushType,pushTime);
	}

}
