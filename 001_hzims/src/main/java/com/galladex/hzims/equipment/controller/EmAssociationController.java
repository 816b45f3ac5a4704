/*
 * Exposes create, read, update and delete endpoints for equipment association records, each
 * delegating directly to the association service. Query endpoints bind request parameters into an
 * entity whose filled fields act as filters. Write endpoints validate the JSON body and turn the
 * service's boolean result into a success or failure response.
 */
package com.galladex.hzims.equipment.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.equipment.entity.EmAssociationEntity;
import com.galladex.hzims.equipment.service.IEmAssociationService;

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
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 控制器
 */
@RestController
@AllArgsConstructor
@RequestMapping("/em/association")
@Api(value = "设备关联绑定", tags = "设备关联绑定")
public class EmAssociationController extends BladeController {
    /**
     * The only dependency of this controller, injected through the Lombok-generated constructor.
     */
    private final IEmAssociationService emAssociationService;

    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入attach")
    public R<EmAssociationEntity> detail(EmAssociationEntity emAssociationEntity) {
        // Non-null fields of the bound entity become equality conditions; getOne expects at most
        // one match, so a filter matching several rows fails instead of picking one, and no match
        // yields empty data.
        EmAssociationEntity detail = emAssociationService.getOne(Condition.getQueryWrapper(emAssociationEntity));
        return R.data(detail);
    }

    /**
     * 查询
     */
    @GetMapping(value = "/list")
    @ApiOperation(value = "查询")
    public R<List<EmAssociationEntity>> list(EmAssociationEntity emAssociationEntity) {
        // Same filtering as detail but returns every matching row unpaged; with no parameters set,
        // no conditions are added.
        List<EmAssociationEntity> pages = emAssociationService.list(Condition
                .getQueryWrapper(emAssociationEntity));
        return R.data(pages);
    }

    /**
     * 分页查询
     */
    @GetMapping(value = "/pageList")
    @ApiOperation(value = "分页查询")
    public R<IPage<EmAssociationEntity>> pageList(EmAssociationEntity emAssociationEntity, Query query) {
        // Query supplies the page number and size, which Condition.getPage turns into a page
        // object that the service fills with one page of matches and the total count.
        IPage<EmAssociationEntity> pages = emAssociationService.page(Condition
                .getPage(query), Condition
                .getQueryWrapper(emAssociationEntity));
        return R.data(pages);
    }
    /**
     * 新增
     */
    @PostMapping(value = "/sava")
    @ApiOperation(value = "新增")
    public R<Integer> sava(@Valid @RequestBody  EmAssociationEntity emAssociationEntity) {
        // Inserts the validated body; the boolean result of the save becomes the response status.
        return R.status(emAssociationService.save(emAssociationEntity));
    }

    /**
     * 修改
     */
    @PostMapping(value = "/update")
    @ApiOperation(value = "修改")
    public R<Integer> update(@Valid @RequestBody  EmAssociationEntity emAssociationEntity) {
        // Updates the row whose primary key is carried in the body.
        return R.status(emAssociationService.updateById(emAssociationEntity));
    }

    /**
     * 删除
     */
    @DeleteMapping
    @ApiOperation(value = "删除")
    public R<Integer> delete(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids is a comma-separated list, e.g. "3,7" becomes [3, 7]; those rows are deleted
        // logically through the service rather than removed.
        return R.status(emAssociationService.deleteLogic(Func.toLongList(ids)));
    }
}
