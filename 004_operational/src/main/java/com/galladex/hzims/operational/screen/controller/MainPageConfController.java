/*
 * Exposes REST endpoints under /screen/mainPage to save, batch-delete, page through, update and
 * list big-screen home page menu module configurations, wrapping each service result in R. Save
 * and update first ask the service's invalid check whether the request's department and path pair
 * is free, and stop with a ServiceException if it is not. List and listPage hand the request DTO
 * to the service as query filters.
 */
package com.galladex.hzims.operational.screen.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.screen.dto.MainPageConfDto;
import com.galladex.hzims.operational.screen.entity.MainPageConfEntity;
import com.galladex.hzims.operational.screen.service.IMainPageConfService;
import com.galladex.hzims.operational.screen.vo.MainPageConfVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import lombok.AllArgsConstructor;

import java.util.List;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.util.Assert;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 *  大屏首页菜单模块配置表 前端控制器
 * </p>
 *
 */
@RestController
@Api(value = "大屏首页配置管理", tags = "大屏首页配置管理")
@RequestMapping("/screen/mainPage")
@AllArgsConstructor
public class MainPageConfController {

    private final IMainPageConfService mainPageConfService;

    /**
     * 保存菜单模块配置信息
     * @param req
     * @return
     */
    @PostMapping("/save")
    @ApiOperation("保存大屏首页配置")
    @ApiOperationSupport(order = 1)
    public R<Boolean> save(@RequestBody @Validated MainPageConfDto req) {
        // Assert.isTrue calls this supplier only when the check fails, and the supplier throws, so
        // the caller gets this ServiceException rather than an IllegalArgumentException.
        Assert.isTrue(mainPageConfService.invalid(req), () -> {
            throw new ServiceException("参数校验失败，该页面已有配置");
        });
        return R.status(mainPageConfService.save(BeanUtil.copy(req, MainPageConfEntity.class)));
    }

    /**
     * 批量删除菜单配置
     * @param ids
     * @return
     */
    @GetMapping("/remove")
    @ApiOperation("批量删除大屏首页配置")
    @ApiOperationSupport(order = 2)
    public R<Boolean> remove(@RequestParam @ApiParam("主键ID，按逗号分隔") String ids) {
        // The comma-separated text becomes a list of Long IDs, for example "3,7" gives [3, 7], and
        // all of them are deleted in one call.
        return R.status(mainPageConfService.removeByIds(Func.toLongList(",", ids)));
    }

    /**
     * 分页查询菜单配置
     * @param query
     * @param req
     * @return
     */
    @GetMapping("/listPage")
    @ApiOperation("分页查询大屏首页配置")
    @ApiOperationSupport(order = 3)
    public R<IPage<MainPageConfVo>> listPage(Query query, MainPageConfDto req) {
        // Page number and size come from Query, and the DTO's fields act as filters.
        return R.data(mainPageConfService.listPage(query, req));
    }

    /**
     * 更新大屏首页配置信息
     * @param req
     * @return
     */
    @PostMapping("/update")
    @ApiOperation("更新大屏首页配置")
    @ApiOperationSupport(order = 4)
    public R<Boolean> update(@RequestBody @Validated MainPageConfDto req) {
        // The same pair check applies here, but invalid accepts a single match that carries this
        // request's own id, so a record can be updated without changing its department or path.
        Assert.isTrue(mainPageConfService.invalid(req), () -> {
            throw new ServiceException("参数校验失败，该页面已有配置");
        });
        return R.status(mainPageConfService.updateById(req));
    }

    /**
     * 查询大屏首页配置列表
     * @param req
     * @return
     */
    @GetMapping("/list")
    @ApiOperation("更新大屏首页配置查询")
    @ApiOperationSupport(order = 5)
    public R<List<MainPageConfEntity>> list(MainPageConfDto req) {
        // For any account other than admin, the service replaces the DTO's department with the
        // caller's own.
        return R.data(mainPageConfService.list(req));
    }
}
