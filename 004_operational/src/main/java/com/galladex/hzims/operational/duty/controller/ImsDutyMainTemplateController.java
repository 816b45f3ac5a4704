/*
 * These are the endpoints under /imsDutyMainTemplate for scheduling templates. One lists every
 * template matching the bound entity and returns the service's ImsSchedulingVo objects without
 * paging. The other logically deletes templates by id. Both delegate to the single injected
 * IImsDutyMainTemplateService and keep no other state.
 */
package com.galladex.hzims.operational.duty.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainTemplateEntity;
import com.galladex.hzims.operational.duty.service.IImsDutyMainTemplateService;
import com.galladex.hzims.operational.duty.vo.ImsSchedulingVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 值班模板controller
 *
 */
@RestController
@RequestMapping("/imsDutyMainTemplate")
@Api(value = "排班模版controller", tags = "排班模版")
public class ImsDutyMainTemplateController extends BladeController {


    /**
     * Set once through the constructor and shared by both handlers.
     */
    private final IImsDutyMainTemplateService iImsDutyMainTemplateService;

    /**
     * 查询（不分页）
     *
     * @param entity
     * @return
     */
    @GetMapping("/listAll")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "查询  不分页", notes = "传入ImsDutyMainTemplateEntity")
    public R<List<ImsSchedulingVo>> list(ImsDutyMainTemplateEntity entity) {
        // Query parameters bind into the entity that doListAll filters on. There is no paging, so
        // the whole match set comes back in one response.
        return R.data(iImsDutyMainTemplateService.doListAll(entity));
    }

    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // The comma-separated ids are turned into longs, for example "5,9" becomes [5, 9]. The
        // boolean from deleteLogic becomes a success or failure status through R.status.
        return R.status(iImsDutyMainTemplateService.deleteLogic(Func.toLongList(ids)));
    }

    /**
     * Constructor injection of the template service.
     */
    public ImsDutyMainTemplateController(final IImsDutyMainTemplateService iImsDutyMainTemplateService) {
        this.iImsDutyMainTemplateService = iImsDutyMainTemplateService;
    }


}
