/*
 * Manages equipment association detail records with the same CRUD endpoints as the parent
 * association controller, and adds a lookup that follows a detail out to the data platform. That
 * lookup reads the detail's fault diagnosis point id, finds the monitor entity bound to that
 * point, and asks the remote analysis client for the properties of the monitor's instance device.
 * A missing detail is reported as a failure, while a missing monitor or device code yields an
 * empty list.
 */
package com.galladex.hzims.equipment.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.equipment.entity.EmAssociationDetailEntity;
import com.galladex.hzims.equipment.service.IEmAssociationDetailService;
import com.galladex.hzims.fdp.entity.FdpMonitorEntity;
import com.galladex.hzims.fdp.service.IFdpMonitorService;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseInstanceClient;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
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
@RequestMapping("/em/association/detail")
@Api(value = "设备关联明细绑定", tags = "设备关联明细绑定")
public class EmAssociationDetailController extends BladeController {
    private final IEmAssociationDetailService emAssociationDetailService;
    private final IFdpMonitorService fdpMonitorService;
    /**
     * Remote client in the data-search analysis package; its package and name fall within the
     * pointcut of the Feign call counting aspect.
     */
    private final IAnalyseInstanceClient analyseInstanceClient;

    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入attach")
    public R<EmAssociationDetailEntity> detail(EmAssociationDetailEntity emAssociationDetailEntity) {
        // Non-null fields of the bound entity become equality conditions; several matches make
        // getOne fail, none gives empty data.
        EmAssociationDetailEntity detail = emAssociationDetailService.getOne(Condition.getQueryWrapper(emAssociationDetailEntity));
        return R.data(detail);
    }

    /**
     * 分页查询
     */
    @GetMapping(value = "/pageList")
    @ApiOperation(value = "分页查询")
    public R<IPage<EmAssociationDetailEntity>> pageList(EmAssociationDetailEntity emAssociationDetailEntity, Query query) {
        // Query's page number and size become the page that the service fills with matching rows
        // and the total count.
        IPage<EmAssociationDetailEntity> pages = emAssociationDetailService.page(Condition
                .getPage(query), Condition
                .getQueryWrapper(emAssociationDetailEntity));
        return R.data(pages);
    }

    /**
     * 查询
     */
    @GetMapping(value = "/list")
    @ApiOperation(value = "查询")
    public R<List<EmAssociationDetailEntity>> list(EmAssociationDetailEntity emAssociationDetailEntity) {
        List<EmAssociationDetailEntity> pages = emAssociationDetailService.list(Condition
                .getQueryWrapper(emAssociationDetailEntity));
        return R.data(pages);
    }
    /**
     * 新增
     */
    @PostMapping(value = "/sava")
    @ApiOperation(value = "新增")
    public R<Integer> sava(@Valid @RequestBody  EmAssociationDetailEntity emAssociationDetailEntity) {
        return R.status(emAssociationDetailService.save(emAssociationDetailEntity));
    }

    /**
     * 修改
     */
    @PostMapping(value = "/update")
    @ApiOperation(value = "修改")
    public R<Integer> update(@Valid @RequestBody  EmAssociationDetailEntity emAssociationDetailEntity) {
        return R.status(emAssociationDetailService.updateById(emAssociationDetailEntity));
    }

    /**
     * 删除
     */
    @DeleteMapping
    @ApiOperation(value = "删除")
    public R<Integer> delete(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Comma-separated ids such as "4,9" become [4, 9] and those rows are deleted logically.
        return R.status(emAssociationDetailService.deleteLogic(Func.toLongList(ids)));
    }

    /**
     * 关联明细绑定的数据平台实例属性：明细的故障诊断测点 -> 测点绑定的设备实例 -> 实例属性
     */
    @GetMapping(value = "/instance/property/list")
    @ApiOperation(value = "查询")
    public R instancePropertyList(@RequestParam Long id){
          // An unknown id returns a failure response here instead of continuing with a null
          // detail.
          EmAssociationDetailEntity detail = emAssociationDetailService.getById(id);
          if (ObjectUtil.isEmpty(detail)) {
              return R.fail("关联明细不存在");
          }
          // The detail's fdpEmPointId is matched against the monitor's fdpId; getOne expects at
          // most one monitor per point.
          FdpMonitorEntity monitor = fdpMonitorService.getOne(new LambdaQueryWrapper<FdpMonitorEntity>().eq(FdpMonitorEntity::getFdpId, detail.getFdpEmPointId()));
          // An unbound point, or a monitor without an instance device code, is not an error: the
          // caller gets a success response with an empty list.
          if (ObjectUtil.isEmpty(monitor) || StringUtil.isBlank(monitor.getInstanceDeviceCode())) {
              return R.data(new ArrayList<>());
          }
          // The remote response is returned as is, so its success flag and data come from the
          // analysis service; the second argument is passed as null.
          return analyseInstanceClient.getDeviceFieldByAnalyseCode(monitor.getInstanceDeviceCode(), null);
    }

}
