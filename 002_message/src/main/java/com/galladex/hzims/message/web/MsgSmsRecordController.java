/*
 * Offers REST endpoints under /msg/sms/record to remove logically, create, update, view and page
 * SMS push-log records. Every handler delegates to IMsgSmsRecordService. Boolean results are
 * turned into R.status responses, and R objects that the service builds are returned unchanged.
 */
package com.galladex.hzims.message.web;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.message.dto.MsgSmsRecordDTO;
import com.galladex.hzims.message.service.IMsgSmsRecordService;
import com.galladex.hzims.message.vo.MsgSmsRecordVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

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
 * 短信推送日志
 *
 */
@RestController
@RequestMapping("/msg/sms/record")
@AllArgsConstructor
@Api(value = "短信推送日志", tags = "短信推送日志")
public class MsgSmsRecordController extends BladeController {

    /**
     * Injected by the Lombok constructor and used by every endpoint.
     */
    private final IMsgSmsRecordService service;

	/**
	* 逻辑删除
	*/
    @PostMapping("/remove")
    @ApiOperationSupport(order = 10)
	@ApiOperation(value = "逻辑删除")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// The comma-separated ids string is split into Long keys by Func.toLongList before the
		// logical delete, and the boolean answer becomes R.status.
		return R.status(service.deleteLogic(Func.toLongList(ids)));
	}

	/**
	* 新增
	*/
    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
	@ApiOperation(value = "新增")
	public R save(@Valid @RequestBody MsgSmsRecordDTO req) {
		// doSave returns a complete R, so this endpoint adds nothing to it.
		return service.doSave(req);
	}

	/**
	* 修改
	*/
    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
	@ApiOperation(value = "修改")
	public R update(@Valid @RequestBody MsgSmsRecordDTO req) {
		// updateById receives the validated DTO directly, and its boolean result is wrapped in
		// R.status.
		return R.status(service.updateById(req));
	}

	/**
	* 详情
	*/
    @GetMapping("/detail")
    @ApiOperationSupport(order = 40)
	@ApiOperation(value = "详情")
	public R<MsgSmsRecordVO> detail(@RequestParam Long id) {
		// Looks up one record by the required id parameter and returns the service's R unchanged.
		return service.detail(id);
	}

	/**
	* 分页
	*/
    @GetMapping("/list")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页 查询参数:!!!查询条件为空，需要请找后端配置!!!")
	public R<IPage<MsgSmsRecordVO>> list(MsgSmsRecordDTO req, Query query) {
		// Query parameters fill both the filter DTO and the Query paging object, and the service
		// returns the wrapped page.
		return service.list(req, query);
	}

}
