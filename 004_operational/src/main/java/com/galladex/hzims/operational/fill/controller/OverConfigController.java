/*
 * Manages records under /overConfig through OverConfigService with create, logical delete, update
 * and paged list. Two helper calls fetch a sort number and check a name for duplicates. Writes are
 * reported with R.status on the service's boolean, the helpers wrap the service value in R.data,
 * and the list returns the service's R directly.
 */
package com.galladex.hzims.operational.fill.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.fill.entity.OverConfigEntity;
import com.galladex.hzims.operational.fill.service.OverConfigService;
import com.galladex.hzims.operational.fill.vo.OverConfigVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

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
 * <p>
 * 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/overConfig")
@Api(value = "检修卡配置", tags = "检修卡配置")
public class OverConfigController extends BladeController {

    private final OverConfigService service;


    /**
     * 新增
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "新增", notes = "传入OverConfigEntity对象")
    public R save(@RequestBody OverConfigEntity entity) {
        // Bound without @Valid, so unlike update, no bean validation runs before save.
        return R.status(service.save(entity));
    }

    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "逻辑删除", notes = "传入id字符串以逗号分隔")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Ids such as "6,11" become [6, 11] and are passed together to deleteLogic.
        return R.status(service.deleteLogic(Func.toLongList(ids)));
    }

    /**
     * 修改
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "修改")
    public R update(@Valid @RequestBody OverConfigEntity entity) {
        return R.status(service.updateById(entity));
    }

    /**
     * 分页 列表
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "分页", notes = "查询条件：over_name")
    public R<IPage<OverConfigVo>> list(OverConfigVo vo, Query query) {
        // OverConfigVo carries the filter fields and is bound from query parameters alongside the
        // paging Query.
        return service.pageCondition(vo, query);
    }

    @PostMapping("/getSort")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "获取排序号")
    public R getSort(){
        // Takes no input; whatever getSort returns is placed in the data field of a success
        // response.
        return R.data(service.getSort());
    }

    @PostMapping("/checkName")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "检修卡名称重复检查  true - 通过, false - 不通过")
    public R checkOverName(@RequestParam String overName){
        // overName is a required request parameter, so a request without it fails in Spring before
        // the service is called. The boolean result is returned as data rather than as the
        // response status, so a duplicate name still gives a successful response carrying false.
        return R.data(service.checkOverName(overName));
    }

    public OverConfigController(final OverConfigService service) {
        this.service = service;
    }
}
