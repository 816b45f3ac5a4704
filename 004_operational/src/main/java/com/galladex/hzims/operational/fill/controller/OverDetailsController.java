/*
 * Exposes only a paged list under /overDetails, passing an OverDetailsVo filter and the paging
 * Query to OverDetailsService and returning the service's R unchanged; there are no write
 * endpoints.
 */
package com.galladex.hzims.operational.fill.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.fill.service.OverDetailsService;
import com.galladex.hzims.operational.fill.vo.OverDetailsVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.constraints.NotNull;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/overDetails")
@Api(value = "检修卡填报详情", tags = "检修卡填报详情")
public class OverDetailsController extends BladeController {

    @NotNull
    private final OverDetailsService service;


    /**
     * 分页 列表
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "分页", notes = "查询条件：over_id")
    public R<IPage<OverDetailsVo>> list(OverDetailsVo vo, Query query) {
        // Both arguments are bound from query parameters since neither carries @RequestBody;
        // paging and filtering happen entirely in pageCondition.
        return service.pageCondition(vo, query);
    }

    /**
     * Spring injects the service through this single constructor.
     */
    public OverDetailsController(final OverDetailsService service) {
        this.service = service;
    }
}
