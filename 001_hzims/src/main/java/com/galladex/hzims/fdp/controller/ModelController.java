/*
 * Exposes read-only endpoints under /model for the data platform's model definitions, passing each
 * request to the injected model service and wrapping the returned list in an R success response.
 * The endpoints follow a drill-down order: list all model groups, then the models in one group by
 * its id, then the attributes of one model by its signage.
 */
package com.galladex.hzims.fdp.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.monitor.server.IModelService;
import com.galladex.hzinfo.sdk.v5.model.vo.ModelAttrVO;
import com.galladex.hzinfo.sdk.v5.model.vo.ModelGroupVO;
import com.galladex.hzinfo.sdk.v5.model.vo.ModelVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 数据平台模型定义管理
 */
@RestController
@AllArgsConstructor
@RequestMapping("/model")
@Api(value = "数据平台模型定义管理", tags = "数据平台模型定义管理")
public class ModelController extends BladeController {

    /**
     * The model service that answers all three endpoints, injected through the Lombok constructor.
     */
    private final IModelService modelService;

    /**
     * 获取所有模型分组
     *
     * @return 模型分组列表
     */
    @GetMapping("/getAllModelGroup")
    @ApiOperation("获取所有模型分组")
    @ApiOperationSupport(order = 1)
    public R<List<ModelGroupVO>> getAllModelGroup() {
        // Returns every model group, with no filter or paging applied.
        return R.data(modelService.getAllModelGroup());
    }

    /**
     * 根据模型分组ID获取模型列表
     *
     * @param modelGroupId 模型分组ID
     * @return
     */
    @GetMapping("/getAllModelGroup/{modelGroupId}")
    @ApiOperation("根据模型分组ID获取模型列表")
    @ApiOperationSupport(order = 2)
    public R<List<ModelVO>> mGroupByModel(@PathVariable @ApiParam("模型分组ID") Long modelGroupId) {
        // The group id is taken from the URL path, and the service returns the models that belong
        // to that group.
        return R.data(modelService.mGroupByModel(modelGroupId));
    }

    /**
     * 根据模型标识获取物模型属性
     *
     * @param modelSignage 模型标识
     * @return 物模型属性
     */
    @GetMapping("/getAttr/{modelSignage}")
    @ApiOperation("根据模型标识获取物模型属性")
    @ApiOperationSupport(order = 3)
    public R<List<ModelAttrVO>> getAttr(@PathVariable @ApiParam("模型标识") String modelSignage) {
        // The signage string is taken from the URL path, so it identifies a single model, and the
        // service returns that model's attribute list.
        return R.data(modelService.getAttr(modelSignage));
    }

}
