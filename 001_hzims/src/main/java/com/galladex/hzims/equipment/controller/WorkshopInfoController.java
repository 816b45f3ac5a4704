/*
 * Serves CRUD endpoints under /workshopInfo for workshop (厂房) records through
 * IWorkshopInfoService. IEmParamService stores the parameter entities carried in a
 * WorkshopInfoDTO's params list. Saving writes the workshop first and then links each param to its
 * id. Updating changes the workshop row and, only if that succeeds, the params. Listing, paging,
 * deletion and detail are passed straight to the workshop service.
 */
package com.galladex.hzims.equipment.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.equipment.dto.WorkshopInfoDTO;
import com.galladex.hzims.equipment.service.IEmParamService;
import com.galladex.hzims.equipment.service.IWorkshopInfoService;
import com.galladex.hzims.equipment.vo.WorkShopInfoVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 厂房管理 控制器
 */
@RestController
@RequestMapping("/workshopInfo")
@Api(value = "厂房管理", tags = "厂房管理")
@AllArgsConstructor
public class WorkshopInfoController extends BladeController {

    private final IWorkshopInfoService service;

    private final IEmParamService emParamService;

    @RequestMapping(value = "/save", method = RequestMethod.POST)
    @ApiOperation(value = "保存")
    @ApiOperationSupport(order = 1)
    public R<Boolean> save(@RequestBody WorkshopInfoDTO req) {
        // Must run before the params are linked, because req.getId() is read afterwards and each
        // param takes that value as its infoId.
        service.save(req);
        // Params are optional; with a null or empty list only the workshop is saved.
        if(CollectionUtil.isNotEmpty(req.getParams())) {
            req.getParams().forEach(emParamEntity -> emParamEntity.setInfoId(req.getId()));
            emParamService.saveBatch(req.getParams());
        }
        return R.success("保存成功");
    }

    @RequestMapping(value = "/update", method = RequestMethod.PUT)
    @ApiOperation(value = "更新")
    @ApiOperationSupport(order = 2)
    public R<Boolean> update(@RequestBody WorkshopInfoDTO req) {
        // A false result returns early, so the params are left untouched when the workshop row was
        // not updated.
        if(!service.updateById(req))
            return R.fail("更新失败");
        // Params are updated by their own ids, and their infoId is not reassigned here as it is on
        // save.
        if(CollectionUtil.isNotEmpty(req.getParams()))
            emParamService.updateBatchById(req.getParams());
        return R.success("更新成功");
    }

    @RequestMapping(value = "/listPage", method = RequestMethod.GET)
    @ApiOperation(value = "列表分页查询")
    @ApiOperationSupport(order = 3)
    public R<IPage> listPage(WorkshopInfoDTO req, Query query) {
        // Condition.getPage turns the paging fields of query into a page object, and
        // getLambdaQuery builds the filter from req.
        return R.data(service.page(Condition.getPage(query), service.getLambdaQuery(req)));
    }

    @RequestMapping(value = "/list", method = RequestMethod.GET)
    @ApiOperation(value = "列表查询")
    @ApiOperationSupport(order = 4)
    public R<List<WorkShopInfoVO>> list(WorkshopInfoDTO req) {
        return R.data(service.list(req));
    }

    @RequestMapping(value = "/remove/{ids}", method = RequestMethod.DELETE)
    @ApiOperation(value = "厂房删除")
    @ApiOperationSupport(order = 5)
    public R<Boolean> remove(@PathVariable String ids) {
        // ids is a comma-separated string; for example "3,7" becomes [3, 7]. deleteLogic performs
        // a logical delete, and R.status maps its boolean to a success or failure response.
        return R.status(service.deleteLogic(Func.toLongList(ids)));
    }

    @RequestMapping(value = "/detail", method = RequestMethod.GET)
    @ApiOperation(value = "查看详情")
    @ApiOperationSupport(order = 6)
    public R<WorkShopInfoVO> detail(@RequestParam Long id) {
        return R.data(service.detail(id));
    }
}
