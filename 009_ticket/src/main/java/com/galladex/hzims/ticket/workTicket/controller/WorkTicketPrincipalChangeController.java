/*
 * Serves HTTP endpoints under /workTicket/principalChange for records of work-ticket principal
 * changes. Every endpoint except userListByDeptId hands its work to the injected change service.
 * remove, save, update and detail wrap the service result in R, while list and changePrincipal
 * return the service's own R unchanged. changePrincipal takes a loose JSON map that must hold both
 * an "info" and a "change" entry, and turns each one into a typed DTO before the service applies
 * the change. userListByDeptId forwards to the remote user client to list a department's users.
 */
package com.galladex.hzims.ticket.workTicket.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketPrincipalChangeDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketPrincipalChangeEntity;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketPrincipalChangeService;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketPrincipalChangeVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Map;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 工作票负责人变更管理控制器
 *
 */
@RestController
@AllArgsConstructor
@Api(value = "工作票负责人变更管理", tags = "工作票负责人变更管理")
@RequestMapping("/workTicket/principalChange")
public class WorkTicketPrincipalChangeController {

	/**
	 * Holds the persistence and change logic behind every endpoint except userListByDeptId.
	 */
	private final IWorkTicketPrincipalChangeService workTicketPrincipalChangeService;
	/**
	 * Remote user client, used only by userListByDeptId.
	 */
	private final IUserClient userClient;
	/**
	 * 删除
	 */
	@PostMapping("/remove")
	@ApiOperationSupport(order = 10)
	@ApiOperation(value = "逻辑删除")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// The ids arrive as one comma-separated string, so "3,7" becomes [3, 7]. The boolean
		// result of the logical delete becomes a success or failure R.
		return R.status(workTicketPrincipalChangeService.deleteLogic(Func.toLongList(ids)));
	}

	/**
	 * 新增
	 */
	@PostMapping("/save")
	@ApiOperationSupport(order = 20)
	@ApiOperation(value = "新增")
	public R save(@Valid @RequestBody WorkTicketPrincipalChangeDto req) {
		// Bean validation runs on the body before this call, and the boolean from save becomes
		// R.status.
		return R.status(workTicketPrincipalChangeService.save(req));
	}

	/**
	 * 修改
	 */
	@PostMapping("/update")
	@ApiOperationSupport(order = 30)
	@ApiOperation(value = "修改")
	public R update(@Valid @RequestBody WorkTicketPrincipalChangeDto req) {
		// The row to update is found by the id carried inside the body.
		return R.status(workTicketPrincipalChangeService.updateById(req));
	}

	/**
	 * 详情
	 */
	@GetMapping("/detail")
	@ApiOperationSupport(order = 40)
	@ApiOperation(value = "详情")
	public R<WorkTicketPrincipalChangeEntity> detail(@RequestParam Long id) {
		return R.data(workTicketPrincipalChangeService.getById(id));
	}

	/**
	 * 分页
	 */
	@GetMapping("/list")
	@ApiOperationSupport(order = 50)
	@ApiOperation(value = "分页")
	public R<IPage<WorkTicketPrincipalChangeVO>> list(WorkTicketPrincipalChangeDto req, Query query) {
		// The service builds the full R with its page, so it is returned without wrapping.
		return workTicketPrincipalChangeService.queryList(req, query);
	}

	@PostMapping("/changePrincipal")
	@ApiOperationSupport(order = 60)
	@ApiOperation(value = "变更工作负责人")
	public R changePrincipal(@RequestBody Map<String, Object> params) {
		// An empty body, or a missing or empty "info" or "change" entry, is rejected with code
		// 400, so conversion is tried only when both parts are present.
		if (CollectionUtil.isEmpty(params) || ObjectUtil.isEmpty(params.get("info")) || ObjectUtil.isEmpty(params.get("change"))) {
			return R.fail(400, "传参错误");
		}
		// The entry is a generic JSON structure after deserialization. Writing it back to JSON
		// text and parsing it with fastjson maps its keys onto the typed DTO.
		WorkTicketInfoDto workTicketInfoDto = JSONObject.parseObject(JSONObject.toJSONString(params.get("info")), WorkTicketInfoDto.class);
		WorkTicketPrincipalChangeDto workTicketPrincipalChangeDto = JSONObject.parseObject(JSONObject.toJSONString(params.get("change")), WorkTicketPrincipalChangeDto.class);
		// The service's R, success or failure, goes back to the caller as it is.
		return workTicketPrincipalChangeService.changePrincipal(workTicketInfoDto, workTicketPrincipalChangeDto);
	}
	@GetMapping("/userListByDeptId")
	@ApiOperationSupport(order = 70)
	@ApiOperation(value = "变更负责人人员选择列表")
	public R userListByDeptId(@RequestParam("deptId") Long deptId)
	{
		// The user client's R is passed through without checks or wrapping.
		return userClient.userListByDeptId(deptId);
	}
}
