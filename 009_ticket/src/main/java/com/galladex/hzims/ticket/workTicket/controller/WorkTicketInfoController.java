/*
 * Exposes the /workTicketInfo endpoints that create, change, query, export and advance work
 * tickets through their workflow. Nearly every endpoint hands its input to IWorkTicketInfoService
 * and returns that service's R unchanged. The exceptions are update, which wraps a boolean with
 * R.status, and the two exports, which write straight to the HTTP response and return nothing.
 * userListByRoleAlias alone works outside this service: it fetches IUserClient from the Spring
 * context and chooses between a tenant-wide and a department-scoped lookup based on the caller's
 * login.
 */
package com.galladex.hzims.ticket.workTicket.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.common.invalid.DictInvalid;
import com.galladex.hzims.common.invalid.ObjectRequiredInvalid;
import com.galladex.hzims.ticket.workTicket.dto.TicketAccessTaskDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkInfoFlowDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketInfoService;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketInfoVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 工作票基础信息 前端控制器
 * </p>
 */
@RestController
@AllArgsConstructor
@RequestMapping("/workTicketInfo")
@Api(value = "工作票管理", tags = "工作票管理")
@Validated
public class WorkTicketInfoController {

    /**
     * Injected through the Lombok-generated constructor. The role lookup further down does not go
     * through this service.
     */
    private final IWorkTicketInfoService workTicketInfoService;

    /**
     * 逻辑删除
     *
     * @param id 主键ID
     * @return
     */
    @GetMapping("/remove")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "逻辑删除")
    public R remove(@RequestParam Long id, @RequestParam String comment) {
        // This removes a single ticket by id rather than a list of ids, and passes the caller's
        // comment along. The outcome is left entirely to the service.
        return workTicketInfoService.remove(id,comment);
    }

    /**
     * 新增
     *
     * @param req
     * @return
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "新增")
    public R save(@Valid @RequestBody WorkTicketInfoDto req) {
        // Save goes through doSave and returns its R. Update below uses the generic updateById and
        // only reports success or failure.
        return workTicketInfoService.doSave(req);
    }

    /**
     * 修改
     *
     * @param req
     * @return
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "修改")
    public R update(@Valid @RequestBody WorkTicketInfoDto req) {
        return R.status(workTicketInfoService.updateById(req));
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 40)
    @ApiOperation(value = "详情")
    public R<WorkTicketInfoVO> detail(@RequestParam Long id) {
        return workTicketInfoService.detail(id);
    }


    /**
     * 分页
     *
     * @param req
     * @return
     */
    @PostMapping("/queryList")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页")
    public R<IPage<WorkTicketInfoVO>> queryList(WorkTicketInfoDto req, Query query) {
        // There is no @RequestBody, so the filter fields and the paging values of Query are bound
        // from request parameters even though the mapping is POST.
        return workTicketInfoService.queryList(req, query);
    }


    /**
     * 导出工作票pdf文档
     *
     * @param id 工作票主键ID
     * @param response
     */
    @GetMapping("/exportWorkTicketInfoPdf")
    @ApiOperationSupport(order = 60)
    @ApiImplicitParam(value = "工作票dto对象，导出传参id进入即可", name = "req")
    @ApiOperation(value = "导出工作票pdf文档")
    public void exportWorkTicketInfoPdf(@RequestParam Long id, HttpServletResponse response) {
        // The method returns void because the service writes the PDF to the response, so no R body
        // is produced here.
        workTicketInfoService.exportWorkTicketInfoPdf(id, response);
    }

    /**
     * 导出工作票pdf模板
     *
     * @param id 工作票主键ID
     * @param response
     */
    @GetMapping("/exportWorkTicketTemplate")
    @ApiOperationSupport(order = 80)
    @ApiImplicitParam(value = "工作票dto对象，导出传参id进入即可", name = "req")
    @ApiOperation(value = "导出工作票pdf模板")
    public void exportWorkTicketTemplate(@RequestParam Long id, HttpServletResponse response) {
        workTicketInfoService.exportWorkTicketTemplate(id, response);
    }

    /**
     * 执行流程任务
     */
    @ApiOperation(value = "执行工作流任务")
    @ApiOperationSupport(order = 70)
    @PostMapping("/completeTask")
    public R completeTask(@RequestBody @ObjectRequiredInvalid(attributes = {
        "req.id", "req.status", "flow.processInstanceId", "flow.taskId", "flow.flag"
    }) @DictInvalid(dictKey = "workTicketFlow", attribute = "req.status")WorkInfoFlowDto workInfoFlowDto){
        // The constraint annotations name the nested fields this call needs (req.id, req.status,
        // flow.processInstanceId, flow.taskId, flow.flag) and tie req.status to the workTicketFlow
        // dictionary. @Validated on the class lets Spring apply parameter constraints like these.
        // The wrapper is then split, so the service gets the ticket and the flow data as separate
        // arguments.
        return workTicketInfoService.completeTask(workInfoFlowDto.getReq(),workInfoFlowDto.getFlow());
    }

    /**
     * One body carries both the access task and the ticket, as the implicit parameters describe,
     * and it is passed whole to the service.
     */
    @ApiOperation(value = "终结离线工作票")
    @ApiOperationSupport(order = 80)
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "body", name = "accessTaskDTO", value =
                    "检修任务对象，需传id、actHours，accessMaterials", required = true, dataType = "AccessTaskDTO对象"),
            @ApiImplicitParam(paramType = "body", name = "workTicketInfoDto", value =
                    "工作票对象,需传id", required = true, dataType = "WorkTicketInfoDto对象")
    })
    @PostMapping("/finishOfflineTicket")
    public R finishOfflineTicket(@RequestBody TicketAccessTaskDto ticketAccessTaskDto){
        return workTicketInfoService.finishOfflineTicket(ticketAccessTaskDto);
    }

    /**
     * Only the ticket id is documented as required in the body, but the full WorkTicketInfoDto is
     * forwarded.
     */
    @ApiOperation(value = "许可离线工作票")
    @ApiOperationSupport(order = 90)
    @ApiImplicitParams({
        @ApiImplicitParam(paramType = "body",name = "id",value = "工作票主键ID",dataType = "Long",required = true),
    })
    @PostMapping("/licenseOfflineTicket")
    public R licenseOfflineTicket(@RequestBody WorkTicketInfoDto req){
        return workTicketInfoService.licenseOfflineTicket(req);
    }

    @ApiOperation(value = "获取某机构下角色的人员列表")
    @ApiOperationSupport(order = 100)
    @GetMapping("/userListByRoleAlias")
    public R userListByRoleAlias(@RequestParam("roleAlias") @ApiParam("角色别称") String roleAlias) {
        // IUserClient is fetched from the Spring context on each call instead of being injected
        // like the service.
        IUserClient userClient = SpringUtil.getBean(IUserClient.class);
        String ADMIN = "admin";
        // A blank department id, or an account equal to admin in any letter case, gets the
        // tenant-wide list. For example, account "ADMIN" in department 12 still takes this branch,
        // while account "ops" in department 12 gets only users related to department 12.
        if (StringUtil.isBlank(AuthUtil.getDeptId()) || ADMIN.equalsIgnoreCase(AuthUtil.getUserAccount())) {
            return userClient.userListByRoleAlias(AuthUtil.getTenantId(), roleAlias);
        } else {
            // The department id is read as a single number by Long.parseLong.
            return userClient.relationUserListByRoleAlias(AuthUtil.getTenantId(), Long.parseLong(AuthUtil.getDeptId()), roleAlias);
        }
    }


    /**
     * roleAliasArray is one string of role aliases, separated as the parameter note states.
     * Splitting the string and checking each alias against the department is left to the service.
     */
    @ApiOperation(value = "验证某机构下的角色是否能查询到相关人员")
    @ApiOperationSupport(order = 110)
    @ApiImplicitParams(value = {
        @ApiImplicitParam(name = "deptId", value = "机构ID", paramType = "path", dataType = "Long"),
        @ApiImplicitParam(name = "roleAliasArray", value = "角色别称 按，分隔", paramType = "path", dataType = "String"),
    })
    @GetMapping("/verificationRole")
    public R<Map<String,Object>> verificationRole(@RequestParam("deptId") Long deptId,
                                   @RequestParam("roleAliasArray") String roleAliasArray) {
        return workTicketInfoService.verificationRole(deptId,roleAliasArray);
    }

}
