/*
 * Serves HTTP endpoints under /app_version that manage app release records and let an installed
 * app ask whether a newer build exists. The create, read, update and delete handlers pass request
 * data straight to the service and wrap the entity or boolean result in R. checkUpdate instead
 * finds the highest version code above the caller's for the same package and returns a hand-built
 * JSON string.
 */
package com.galladex.hzims.operational.version.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.version.dto.VersionRequest;
import com.galladex.hzims.operational.version.dto.VersionResponse;
import com.galladex.hzims.operational.version.entity.AppVersionEntity;
import com.galladex.hzims.operational.version.service.IAppVersionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.jackson.JsonUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app_version")
@Api(value = "app版本升级", tags = "app版本升级")
@AllArgsConstructor
public class AppVersionController extends BladeController {

	/**
	 * Injected through the Lombok-generated constructor and used by every endpoint.
	 */
	private final IAppVersionService appVersionService;


	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入app_version")
	public R<AppVersionEntity> detail(AppVersionEntity appVersion) {
		// Non-null fields of the bound parameters become equality conditions, so a request
		// carrying only an id fetches that one record.
		AppVersionEntity detail = appVersionService.getOne(Condition.getQueryWrapper(appVersion));
		return R.data(detail);
	}



	@GetMapping("/list")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入app_version")
	public R<IPage<AppVersionEntity>> list(AppVersionEntity appVersion, Query query) {
		// Page number and size come from Query, and the same field-equality filter as detail
		// applies.
		IPage<AppVersionEntity> pages = appVersionService.page(Condition.getPage(query), Condition.getQueryWrapper(appVersion));
		return R.data(pages);
	}

	/**
	 * 新增
	 */
	@PostMapping("/save")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "新增", notes = "传入app_version")
	public R save(@Valid @RequestBody AppVersionEntity appVersion) {
		return R.status(appVersionService.save(appVersion));
	}

	/**
	 * 修改
	 */
	@PostMapping("/update")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "修改", notes = "传入app_version")
	public R update(@Valid @RequestBody AppVersionEntity appVersion) {
		return R.status(appVersionService.updateById(appVersion));
	}

	/**
	 * 新增或修改
	 */
	@PostMapping("/submit")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "新增或修改", notes = "传入app_version")
	public R submit(@Valid @RequestBody AppVersionEntity appVersion) {
		// Inserts when no row with the record's id exists, otherwise updates that row.
		return R.status(appVersionService.saveOrUpdate(appVersion));
	}


	/**
	 * 删除
	 */
	@PostMapping("/remove")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "逻辑删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// ids is a comma-separated string such as "3,8" that becomes a Long list, and the rows are
		// marked deleted rather than removed.
		return R.status(appVersionService.deleteLogic(Func.toLongList(ids)));
	}

	/**
	 * 检查是否有更新
	 * @param versionRequest 前端传递参数
	 */
	@GetMapping("/checkUpdate")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "检查APP是否有更新", notes = "检查APP是否有更新")
	public String checkUpdate(@Valid VersionRequest versionRequest) {
		//拼接查询条件
		AppVersionEntity newVersion = appVersionService.getOne(Wrappers.<AppVersionEntity>lambdaQuery()
			.eq(AppVersionEntity::getPackageName, versionRequest.getPackageName())
			.gt(AppVersionEntity::getVersionCode, Integer.valueOf(versionRequest.getAppVersionCode()))
			.orderByDesc(AppVersionEntity::getVersionCode).last("" +
				" limit 1 ") );
		// Example: the caller sends "5" for a package whose rows have codes 4, 6 and 7. Only 6 and
		// 7 pass the greater-than filter, descending order puts 7 first, and limit 1 keeps it. A
		// non-numeric code makes Integer.valueOf throw before any query runs.
		VersionResponse response = new VersionResponse();
		//如果有新版本
		if(Func.isNotEmpty(newVersion)){
			//设置返回参数
			response.setUpdate("Yes");
			// The numeric version code goes back as a string.
			response.setNew_version(newVersion.getVersionCode().toString());
			response.setApk_file_url(newVersion.getApkFileUrl());
			response.setUpdate_log(newVersion.getUpdateLog());
			response.setTarget_size(newVersion.getTargetSize());
		}else {
			// The other string fields stay null.
			response.setUpdate("No");
		}
		//返回给前端最新版本数据
		return JsonUtil.toJson(response);
	}

}
