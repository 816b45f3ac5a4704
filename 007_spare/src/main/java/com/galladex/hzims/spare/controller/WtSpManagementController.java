/*
 * Serves HTTP endpoints under /SP_MANAGEMENT for spare-part categories. Each endpoint hands its
 * work to the injected category service and wraps the outcome in an R envelope. Detail and paging
 * bind request parameters onto an entity and turn it into a MyBatis-Plus query wrapper with
 * Condition.getQueryWrapper. The lazy list instead passes the raw parameter map to the service and
 * reshapes the rows into tree nodes through WtSpManagementWrapper. Two dropdown endpoints read
 * business dictionaries through the Feign dictionary client and return the bare list with no R
 * envelope.
 */
package com.galladex.hzims.spare.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.spare.entity.WtSpManagementEntity;
import com.galladex.hzims.spare.service.IWtSpManagementService;
import com.galladex.hzims.spare.vo.WtSpManagementVO;
import com.galladex.hzims.spare.wrapper.WtSpManagementWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.entity.DictBiz;
import org.springblade.system.feign.IDictBizClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/SP_MANAGEMENT")
@Api(value = "备品备件分类管理", tags = "备品备件分类管理")
public class WtSpManagementController extends BladeController {


    /**
     * All category reads and writes go through this service, which is set once in the constructor.
     */
    private final IWtSpManagementService SP_MANAGEMENTService;
    /**
     * Only getSpareDictList and getSpareUnitList use this client.
     */
    private IDictBizClient dictBizClient;
    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入SP_MANAGEMENT")
    public R<WtSpManagementEntity> detail(WtSpManagementEntity SP_MANAGEMENT) {
        // The wrapper filters on the fields bound from the query string. MyBatis-Plus getOne
        // throws if more than one row matches, and R.data carries null if none does.
        WtSpManagementEntity detail = SP_MANAGEMENTService.getOne(Condition.getQueryWrapper(SP_MANAGEMENT));
        return R.data(detail);
    }


    /**
     * 分页
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入SP_MANAGEMENT")
    public R<IPage<WtSpManagementEntity>> list(WtSpManagementEntity SP_MANAGEMENT, Query query) {
        QueryWrapper<WtSpManagementEntity> queryWrapper = Condition.getQueryWrapper(SP_MANAGEMENT);
        // Condition.getPage turns the current-page and size values in Query into the page object,
        // so the wrapper's filters apply within that page.
        IPage<WtSpManagementEntity> pages = SP_MANAGEMENTService.page(Condition.getPage(query), queryWrapper);
        return R.data(pages);
    }


    /**
     * 懒加载列表
     */
    @GetMapping("/lazy-list")
    @ApiImplicitParams({
            // These documented parameters are not method arguments. An unannotated Map with
            // @RequestParam collects every query parameter, parentId included, so code and name
            // reach the service inside managent.
            @ApiImplicitParam(name = "code", value = "备品备件分类编码", paramType = "query", dataType = "string"),
            @ApiImplicitParam(name = "name", value = "备品备件分类名称", paramType = "query", dataType = "string")
    })
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "懒加载列表", notes = "传入parentId")
    public R<List<WtSpManagementVO>> lazyList(Long parentId, @ApiIgnore @RequestParam Map<String, Object> managent) {
        // The service returns the child rows of parentId matching the map's filters. The
        // controller never reads parentId itself.
        List<WtSpManagementVO> list = SP_MANAGEMENTService.lazyList(parentId, managent);
        // The wrapper converts the flat VO list into lazy-tree nodes before it is returned.
        return R.data(WtSpManagementWrapper.build().listNodeLazyVO(list));
    }

    @GetMapping("/selectOptionList")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "备品备件分类列表(下拉框)", notes = "传入parentId")
    public R<List<WtSpManagementEntity>> selectOptionList(Long parentId, String name) {
        // Both parameters are optional simple-type request parameters, so either can reach the
        // service as null.
        List<WtSpManagementEntity> list = SP_MANAGEMENTService.selectOptionList(parentId, name);
        return R.data(list);
    }

    @GetMapping("/getSpareDictList")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "备品备件类型列表(下拉框)")
    public List<DictBiz> getSpareDictList() {
        // The dictionary code "spare_type" picks the dictionary. getData unwraps the Feign result,
        // so a failed or empty remote call gives the caller the raw data, possibly null, with no
        // success flag.
        R<List<DictBiz>> list = dictBizClient.getList("spare_type");
        return list.getData();
    }
    @GetMapping("/getSpareUnitList")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "备品备件计量单位列表(下拉框)")
    public List<DictBiz> getSpareUnitList() {
        // This mirrors getSpareDictList, using dictionary code "spare_unit".
        R<List<DictBiz>> list = dictBizClient.getList("spare_unit");
        return list.getData();
    }

    /**
     * 新增
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入SP_MANAGEMENT")
    public R save(@Valid @RequestBody WtSpManagementEntity SP_MANAGEMENT) {
        // @Valid rejects an invalid body before this line runs. R.status reports the insert's
        // boolean as success or failure.
        return R.status(SP_MANAGEMENTService.save(SP_MANAGEMENT));
    }


    /**
     * 修改
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入SP_MANAGEMENT")
    public R update(@Valid @RequestBody WtSpManagementEntity SP_MANAGEMENT) {
        // updateById needs the body's primary key. If no row has that key the result is false, and
        // the response says so.
        return R.status(SP_MANAGEMENTService.updateById(SP_MANAGEMENT));
    }


    /**
     * 新增或修改
     */
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入SP_MANAGEMENT")
    @ApiIgnore
    public R submit(@Valid @RequestBody WtSpManagementEntity SP_MANAGEMENT) {
        // MyBatis-Plus saveOrUpdate inserts when the id is null or matches no row, and otherwise
        // updates.
        return R.status(SP_MANAGEMENTService.saveOrUpdate(SP_MANAGEMENT));
    }


    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Func.toLongList splits a comma-separated string, so "3,7" becomes [3, 7]. deleteLogic
        // then flags those rows as deleted instead of removing them.
        return R.status(SP_MANAGEMENTService.deleteLogic(Func.toLongList(ids)));
    }

    /**
     * 生成编码
     */
    @PostMapping("/createCode")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "生成编码", notes = "传入parentId")
    public String createCode(@ApiParam(value = "父ID", required = true) @RequestParam Long parentId, Integer type) {
        // The generated code comes back as a plain string without an R envelope. type is optional
        // and may reach the service as null.
        return SP_MANAGEMENTService.createCode(parentId, type);
    }

    /**
     * 导出
     */
    @GetMapping("/derive-device")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "导出", notes = "")
    public void derive(HttpServletResponse response) {
        // The method returns void because the service writes the export straight into the servlet
        // response.
        SP_MANAGEMENTService.derive(response);
    }

    /**
     * Constructor injection of both dependencies.
     */
    public WtSpManagementController(final IWtSpManagementService SP_MANAGEMENTService, final IDictBizClient dictBizClient) {
        this.SP_MANAGEMENTService = SP_MANAGEMENTService;
        this.dictBizClient = dictBizClient;
    }
}
