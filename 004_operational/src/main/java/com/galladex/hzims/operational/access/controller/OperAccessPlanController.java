/*
 * Exposes HTTP endpoints under /access/plan for maintenance plans. Every handler except the
 * role-based user lookup delegates to the one injected plan service, and most return its R result
 * unchanged. The user lookup instead calls the user client taken from the Spring context. The
 * controller holds no state beyond the service reference, so its handlers can be called in any
 * order.
 */
package com.galladex.hzims.operational.access.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.access.dto.OperAccessPlanDTO;
import com.galladex.hzims.operational.access.dto.OperAccessPlanFlowDTO;
import com.galladex.hzims.operational.access.dto.OperAccessPlanListDTO;
import com.galladex.hzims.operational.access.entity.OperAccessMaterialEntity;
import com.galladex.hzims.operational.access.entity.OperAccessPlanEntity;
import com.galladex.hzims.operational.access.service.IOperAccessPlanService;
import com.galladex.hzims.operational.access.vo.OperAccessPlanVO;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketTemplateEntity;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
* 描述: 设备检修计划控制器
*/
@RestController
@RequestMapping("/access/plan")
@Api(tags = "检修计划")
@Validated
@AllArgsConstructor
public class OperAccessPlanController extends BladeController {

	/**
	 * Injected through the Lombok-generated constructor and final, so it is set once per
	 * controller instance.
	 */
	private final IOperAccessPlanService service;

	@PostMapping("/remove")
	@ApiOperationSupport(order = 10)
	@ApiOperation(value = "逻辑删除")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// ids is a comma-separated string: "3,7" becomes the list [3, 7]. R.status turns the
		// service's boolean into a success or failure response.
		return R.status(service.deleteLogic(Func.toLongList(ids)));
	}

	@PostMapping("/save")
	@ApiOperationSupport(order = 20)
	@ApiOperation(value = "新增")
	public R save(@Valid @RequestBody OperAccessPlanDTO req) {
		return service.doSave(req);
	}

	@PostMapping("/update")
	@ApiOperationSupport(order = 30)
	@ApiOperation(value = "修改")
	public R update(@Valid @RequestBody OperAccessPlanDTO req) {
		return service.doUpdateById(req);
	}
	@PostMapping("/updatePlanOnly")
	@ApiOperationSupport(order = 31)
	@ApiOperation(value = "修改（不修改材料、检修内容数据）")
	public R handlePlan(@Valid @RequestBody OperAccessPlanFlowDTO dto) {
		// The service's outcome is not inspected. A normal return always yields this fixed success
		// message, so a failure reaches the client only as an exception.
		service.handlePlan(dto.getPlanDTO(),dto.getComleteTask());
		return R.data("检修任务流程执行成功!");
	}

	@GetMapping("/detail")
	@ApiOperationSupport(order = 40)
	@ApiOperation(value = "详情")
	public R<OperAccessPlanVO> detail(@RequestParam Long id) {
		return service.detail(id);
	}

	@ApiOperation("导出Word")
	@ApiOperationSupport(order = 41)
	@PostMapping("/exportWord")
	public void exportWord(@RequestParam Long id) {
		// Returns void, so the controller adds no response body of its own.
		service.exportWord(id);
	}

	@GetMapping("/list")
	@ApiOperationSupport(order = 50)
	@ApiOperation(value = "分页 查询参数:code,name,gradeCode,manager,techLead,handleStatus,status")
	public R<IPage<OperAccessPlanVO>> list(OperAccessPlanListDTO req, Query query) {
		return service.list(req,query);
	}

	@GetMapping("/getMaterialsByTaskId")
	@ApiOperationSupport(order = 60)
	@ApiOperation(value = "查询任务材料列表")
	public R<List<OperAccessMaterialEntity>> getMaterialsByTaskId(Long taskId) {
		// taskId has no @RequestParam, so it is an optional query parameter and reaches the
		// service as null when omitted.
		return service.getMaterialsByTaskId(taskId);
	}

	@GetMapping("/getUserByRoleAlias")
	@ApiOperationSupport(order = 80)
	@ApiOperation(value = "根据角色别称获取人员列表")
	public R getUserByRoleAlias(@RequestParam("roleAlias") @ApiParam(value = "角色别称", required = true) String roleAlias, @RequestParam("createDept") @ApiParam(value = "创建机构", required = true) Long createDept) {
		// The user client is looked up from the Spring context on every call rather than injected.
		IUserClient userClient = SpringUtil.getBean(IUserClient.class);
		// The tenant comes from the current login, not the request, so the result is scoped to the
		// caller's tenant.
		return userClient.relationUserListByRoleAlias(AuthUtil.getTenantId(), createDept, roleAlias);
	}

	@PostMapping("/billing")
	@ApiOperationSupport(order = 90)
	@ApiOperation(value = "检修计划开票")
	public R billing(OperAccessPlanEntity entity, WorkTicketTemplateEntity templateEntity) {
		// Neither argument uses @RequestBody, so both objects are bound from the same request
		// parameters. A parameter name that exists on both types fills both.
		return service.billing(entity,templateEntity);
	}


}
