/*
 * Exposes /workTicket/membersChange endpoints for records of changes to a work team's members,
 * each delegating to IWorkTicketMembersChangeService. Create, update, delete and detail wrap the
 * service's boolean or entity with R.status or R.data, and the paged list returns the service's R
 * directly. changeMembers takes a JSON map holding the ticket and the change. It checks that both
 * are present, converts them into their DTOs and passes them to the service in one call.
 */
package com.galladex.hzims.ticket.workTicket.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketMembersChangeDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketMembersChangeEntity;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketMembersChangeService;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketMembersChangeVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Map;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 工作班组成员变更表 前端控制器
 * </p>
 */
@Slf4j
@RestController
@AllArgsConstructor
@Api(value = "工作班组成员变更管理", tags = "工作班组成员变更管理")
@RequestMapping("/workTicket/membersChange")
public class WorkTicketMembersChangeController {

    /**
     * Injected through the Lombok-generated constructor and shared by all endpoints.
     */
    private final IWorkTicketMembersChangeService workTicketMembersChangeService;

    /**
     * 逻辑删除
     *
     * @param ids 主键集合
     * @return
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "逻辑删除")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Func.toLongList splits the comma-separated ids, e.g. "5,9" into [5, 9], for one logical
        // delete.
        return R.status(workTicketMembersChangeService.deleteLogic(Func.toLongList(ids)));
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
    public R save(@Valid @RequestBody WorkTicketMembersChangeDto req) {
        // Save and update below share this DTO, and both run @Valid bean validation before the
        // service is reached.
        return R.status(workTicketMembersChangeService.save(req));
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
    public R update(@Valid @RequestBody WorkTicketMembersChangeDto req) {
        return R.status(workTicketMembersChangeService.updateById(req));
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
    public R<WorkTicketMembersChangeEntity> detail(@RequestParam Long id) {
        return R.data(workTicketMembersChangeService.getById(id));
    }

    /**
     * 分页
     *
     * @param req
     * @return
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页")
    public R<IPage<WorkTicketMembersChangeVO>> list(WorkTicketMembersChangeDto req, Query query) {
        // Paging and filtering happen in queryList, and its R is passed through unchanged.
        return workTicketMembersChangeService.queryList(req, query);
    }

    /**
     * 变更组员
     */
    @ApiOperation(value = "变更组员")
    @ApiOperationSupport(order = 60)
    @PostMapping("/changeMembers")
    public R changeMembers(@RequestBody Map<String,Object> params){
        // Both info and changeMembers must be present and non-empty. Otherwise the call fails with
        // only a message, before any conversion is tried.
        if(CollectionUtil.isEmpty(params) || ObjectUtil.isEmpty(params.get("info")) || ObjectUtil.isEmpty(params.get("changeMembers"))){
            return R.fail("传参错误");
        }
        // The round trip through a JSON string turns the untyped maps from the body into typed
        // DTOs.
        WorkTicketInfoDto workTicketInfoDto = JSONObject.parseObject(JSONObject.toJSONString(params.get("info")),WorkTicketInfoDto.class);
        WorkTicketMembersChangeDto workTicketMembersChangeDto = JSONObject.parseObject(JSONObject.toJSONString(params.get("changeMembers")), WorkTicketMembersChangeDto.class);
        // The ticket and the member change travel to the service together in a single call.
        return workTicketMembersChangeService.changeMembers(workTicketInfoDto,workTicketMembersChangeDto);
    }
}
