/*
 * These are the REST endpoints under /imsDutyMain for duty records. The detail and list endpoints
 * bind request parameters into an ImsDutyMainEntity and use it as the query filter through
 * Condition.getQueryWrapper. Every other endpoint hands its arguments to the injected
 * IImsDutyMainService. Most of those return the service's R unchanged, so success flags and
 * messages are decided there. The scheduling and schedule-list endpoints fill in a missing
 * department from the logged-in user's department before delegating. The only state is the service
 * reference, and no endpoint needs another to be called first.
 */
package com.galladex.hzims.operational.duty.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.duty.vo.HomePageDutyMainInfoVo;
import com.galladex.hzims.operational.duty.vo.ImsSchedulingVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 值班信息主表表控制器
 *
 */
@RestController
@RequestMapping("/imsDutyMain")
@Api(value = "值班信息主表controller", tags = "值班信息主表相关操作")
public class ImsDutyMainController extends BladeController {

    /**
     * Set once by the constructor at the end of the class, so every handler delegates to the same
     * service instance.
     */
    private final IImsDutyMainService imsDutyMainService;

    /**
     * 详情
     *
     * @param imsDutyMain
     * @return
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入imsDutyMainEntity")
    public R<ImsDutyMainEntity> detail(ImsDutyMainEntity imsDutyMain) {
        // getOne expects at most one row for the filter built from the bound fields, so a filter
        // that matches several rows fails rather than picking one. If no row matches, the response
        // carries null data.
        ImsDutyMainEntity detail = imsDutyMainService.getOne(Condition.getQueryWrapper(imsDutyMain));
        return R.data(detail);
    }

    /**
     * 分页
     *
     * @param imsDutyMain
     * @param query
     * @return
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入imsDutyMain")
    public R<IPage<ImsDutyMainEntity>> list(ImsDutyMainEntity imsDutyMain, Query query) {
        // Condition.getPage turns the paging parameters in Query into an IPage, and the entity
        // filter is the same one the detail endpoint uses.
        IPage<ImsDutyMainEntity> pages = imsDutyMainService.page(Condition.getPage(query), Condition.getQueryWrapper(imsDutyMain));
        return R.data(pages);
    }

    /**
     * 列表（不分页）
     *
     * @param dutyDate
     * @return
     */
    @GetMapping("/getList")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "列表(不分页)", notes = "传入imsDutyMain")
    public R getlists(@ApiParam("值班时间") @Valid @RequestParam("dutyDate") String dutyDate,
                      @ApiParam("申请人ID") Long personId) {
        // dutyDate is a required query parameter, but personId is optional and reaches the service
        // as null when it is absent.
        return imsDutyMainService.getByDateListAll(dutyDate, personId);
    }

    /**
     * 新增或修改
     */
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入imsDutyMain")
    public R submit(@Valid @RequestBody ImsDutyMainEntity imsDutyMain) {
        // The service decides whether this inserts or updates, and its R is returned as is.
        return imsDutyMainService.saveOrUpdateImsDutyMain(imsDutyMain);
    }

    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Func.toLongList splits the comma-separated id string, so "3,7" becomes [3, 7] before the
        // service deletes those records.
        return imsDutyMainService.delete(Func.toLongList(ids));
    }

    /**
     * 排班管理
     */
    @PostMapping("/scheduling")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "排班管理", notes = "")
    public R scheduling(@Valid @RequestBody ImsSchedulingVo imsSchedulingVo) {
        // When the body has no createDept, the caller's department id is used. AuthUtil gives it
        // as a string, which Long.valueOf parses.
        if (null == imsSchedulingVo.getCreateDept()) {
            imsSchedulingVo.setCreateDept(Long.valueOf(AuthUtil.getDeptId()));
        }
        return imsDutyMainService.getScheduling(imsSchedulingVo);
    }

    /**
     * 查询列表
     */
    @PostMapping("/scheduling/list")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "查询排班", notes = "传年份和月份  year   month")
    public R schedulingList(@Valid @ApiParam(value = "年份", required = true) @RequestParam int year,
                            @ApiParam(value = "月份", required = true) @RequestParam int month,
                            @ApiParam(value = "机构Id", required = true) Long deptId) {
        // Same defaulting as the scheduling endpoint, so an omitted deptId means the logged-in
        // user's department. year and month are required ints, and a missing one makes the request
        // fail before this point.
        if (null == deptId) {
            deptId = Long.valueOf(AuthUtil.getDeptId());
        }
        return imsDutyMainService.getSchedulingList(year, month, deptId);
    }

    /**
     * 根据值班id查询人员
     */
    @PostMapping("/person")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "根据值班id查询人员", notes = "传id")
    public R person(@ApiParam(value = "值班Id", required = true) @RequestParam Long id) {
        // The duty id is passed through unchanged, and the service builds the response holding the
        // people on that duty.
        return imsDutyMainService.getMainIdByPerson(id);
    }

    /**
     * 数据清理
     */
    @PostMapping("/dataDelete")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "数据清理", notes = "传id")
    public R dataDelete(@ApiParam(value = "机构ID", required = true) @RequestParam Long deptId,
                        @ApiParam(value = "开始时间", required = true) @RequestParam String startDate,
                        @ApiParam(value = "结束时间", required = true) @RequestParam String endDate) {
        // startDate and endDate arrive as raw strings, so any date format rules are enforced only
        // by the service.
        return imsDutyMainService.dataDelete(deptId, startDate, endDate);
    }

    /**
     * 首页值班数据
     */
    @GetMapping("/getHomePageDutyInfo")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "获取首页值班数据", notes = "")
    public R<List<HomePageDutyMainInfoVo>> getHomePageDutyInfo(Long deptId) {
        // Unlike the scheduling endpoints, a missing deptId is not defaulted here and reaches the
        // service as null. The list it returns is wrapped with R.data.
        return R.data(imsDutyMainService.getHomePageDutyInfo(deptId));
    }

    /**
     * Constructor injection makes the service a required dependency of the controller.
     */
    public ImsDutyMainController(final IImsDutyMainService imsDutyMainService) {
        this.imsDutyMainService = imsDutyMainService;
    }

}
