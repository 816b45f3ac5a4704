/*
 * Exposes organisation endpoints over IImsDeptService: paged list, detail, save-or-update and
 * delete of dept entities, plus tree and area lookups that the service builds. The list and detail
 * endpoints derive query conditions from the filled fields of the bound entity, and the lookup
 * endpoints pass their parameters through unchanged.
 */
package com.galladex.hzims.operational.station.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.station.entity.ImsDeptEntity;
import com.galladex.hzims.operational.station.service.IImsDeptService;
import com.galladex.hzims.operational.station.vo.AreaTypeVo;
import com.galladex.hzims.operational.station.vo.DeptTreeVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 机构表
 */
@Api(tags = "机构表")
@RestController
@RequestMapping("/ims/dept")
public class ImsDeptController {
    @Autowired
    private IImsDeptService imsDeptService;

    /**
     * 分页列表
     *
     * @param query
     * @return
     */
    @ApiOperation(value = "查询分页数据")
    @RequestMapping(value = "/list")
    public R<IPage<ImsDeptEntity>> list(ImsDeptEntity entity, Query query) {
        // The mapping names no HTTP method, so any verb reaches this list, unlike the GET-only
        // detail endpoint.
        IPage<ImsDeptEntity> page = imsDeptService.page(Condition.getPage(query), Condition.getQueryWrapper(entity));
        return R.data(page);
    }

    /**
     * 查询数据
     *
     * @param entity
     * @return
     */
    @GetMapping(value = "/detail")
    @ApiOperation(value = "详情")
    public R<ImsDeptEntity> detail(ImsDeptEntity entity) {
        ImsDeptEntity imsDeptEntity = imsDeptService.getOne(Condition.getQueryWrapper(entity));
        return R.data(imsDeptEntity);
    }

    /**
     * 新增/修改
     *
     * @param entity
     * @return
     */
    @ApiOperation(value = "新增或修改")
    @PostMapping(value = "/submit")
    public R submit(ImsDeptEntity entity) {
        // Without @RequestBody the entity binds from form or query parameters rather than a JSON
        // body; saveOrUpdate inserts when id is null and updates otherwise.
        return R.data(imsDeptService.saveOrUpdate(entity));
    }

    /**
     * 删除
     *
     * @param ids
     * @return
     */
    @ApiOperation(value = "逻辑删除")
    @PostMapping(value = "/remove")
    public R remove(@RequestParam(value = "ids") String ids) {
        // ids is a comma-separated string, so 4,9 becomes a list of two ids for removeByIds.
        return R.data(imsDeptService.removeByIds(Func.toLongList(ids)));
    }

    /**
     * 获取机构树
     *
     * @return
     */
    @ApiOperation(value = "获取机构树")
    @GetMapping(value = "/getDeptTree")
    public R getDeptTree() {
        // Returns the service's R as is, so the response status and data are decided there.
        return imsDeptService.getDeptTree();
    }

    /**
     * 获取水电站机构树
     *
     * @return
     */
    @ApiOperation(value = "获取水电站机构树")
    @GetMapping(value = "/getHydropowerTree")
    public R<List<DeptTreeVo>> getHydropowerTree(@ApiParam(value = "站点类型: 水电、光伏、风电...") Integer stationType, @RequestParam(required = false) Integer serveType) {
        if (ObjectUtil.isEmpty(serveType)) {
            R.data(imsDeptService.getHydropowerTree(stationType, null));
        }
        // Whether or not serveType was given, this call produces the response, passing null when
        // it is absent; stationType is not required either and may also arrive as null.
        return R.data(imsDeptService.getHydropowerTree(stationType, serveType));
    }

    /**
     * 获取区域类型列表
     * @param typeArea
     * @param deptId
     * @return
     */
    @ApiOperation(value = "获取权限区域")
    @GetMapping(value = "/getTypeArea")
    public R<List<AreaTypeVo>> getTypeArea(@ApiParam(value = "站点类型: 水电、光伏、风电...") Integer typeArea, Long deptId) {
        // Both values come from the query string and may be null when omitted.
        return R.data(imsDeptService.getTypeArea(typeArea, deptId));
    }
}
