/*
 * Manages workbench configuration records through paging, create, update and logical-delete
 * endpoints, plus one that builds a home-page routing view from a RoutingParamVo. Create first
 * looks for a matching stored record and refuses to save when one exists. Update and remove go
 * straight to the service and report the boolean outcome through R.status.
 */
package com.galladex.hzims.operational.main.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.main.entity.MainWorkBenchEntity;
import com.galladex.hzims.operational.main.service.IMainWorkBenchService;
import com.galladex.hzims.operational.main.vo.InDustryVo;
import com.galladex.hzims.operational.main.vo.MainWorkBenchVO;
import com.galladex.hzims.operational.main.vo.RoutingParamVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 首页工作台配置
 */

@RestController
@AllArgsConstructor
@RequestMapping("/main/workBench")
@Api(value = "首页工作台", tags = "首页工作台管理")
public class MainWorkBenchController extends BladeController {

    private final IMainWorkBenchService workBenchService;

    /**
     * 分页列表
     */
    @RequestMapping(value = "/list", method = {RequestMethod.GET, RequestMethod.POST})
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "分页", notes = "传入StationEntity")
    public R<IPage<MainWorkBenchVO>> list(MainWorkBenchEntity entity, Query query) {
        // Entity fields act as filters and Query carries the paging values; the service returns
        // the page already converted to VOs.
        IPage<MainWorkBenchVO> vos = workBenchService.list(entity, query);
        return R.data(vos);
    }

    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "新增")
    public R save(@Valid @RequestBody MainWorkBenchEntity req) {
        // The lookup query is built from req itself, so a stored record matching the submitted
        // values makes the save fail with code 400 and nothing is written.
        LambdaQueryWrapper queryWrapper = Condition.getQueryWrapper(MainWorkBenchEntity.class, req);
        List<MainWorkBenchEntity> mainWorkBenchEntityList =workBenchService.list(queryWrapper);
        return CollectionUtil.isNotEmpty(mainWorkBenchEntityList)?R.fail(400, "该录入数据已有记录"):R.status(workBenchService.save(req));
    }

    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "修改", notes = "传入StationEntity")
    public R update(@Valid @RequestBody MainWorkBenchEntity req) {
        // Updates the row identified by the id inside req; R.status turns the boolean result into
        // success or failure.
        return R.status(workBenchService.updateById(req));
    }


    @PostMapping("/remove")
    @ApiOperationSupport(order = 40)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids is a comma-separated string, e.g. "3,7" becomes [3, 7]; the records are deleted
        // logically rather than physically removed.
        return R.status(workBenchService.deleteLogic(Func.toLongList(ids)));
    }


    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "获取路由")
    @PostMapping(value = "/getHomePageWorkBench")
    public R<InDustryVo> getHomePageWorkBench(@Valid @RequestBody RoutingParamVo vo) {
        return R.data(workBenchService.getHomePageWorkBench(vo));
    }
}
