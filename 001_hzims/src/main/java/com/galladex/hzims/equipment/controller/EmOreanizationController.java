/*
 * Exposes REST endpoints for the equipment organization tree: reading one node or the whole tree,
 * creating, editing and saving nodes, deleting nodes and reordering them. Create, edit and save
 * all enforce that no two nodes under the same parent share a name, by querying the organization
 * service before writing. Removal is guarded by the equipment service, which is consulted so that
 * a node still referenced by equipment records cannot be deleted. Reordering is handed entirely to
 * the organization service as a swap of two node ids.
 */
package com.galladex.hzims.equipment.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.entity.EmOreanizationEntity;
import com.galladex.hzims.equipment.entity.EmTreeNode;
import com.galladex.hzims.equipment.service.IEmInfoService;
import com.galladex.hzims.equipment.service.IEmOreanizationService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 设备组织结构
 */
@RestController
@AllArgsConstructor
@RequestMapping("/em/oreanization")
@Api(value = "设备组织结构", tags = "设备组织结构")
public class EmOreanizationController extends BladeController {
    /**
     * Handles every read and write of organization rows, including the tree build, sort values,
     * logical delete and position swaps.
     */
    private final IEmOreanizationService emOreanizationService;
    /**
     * Used only by remove, to find equipment rows whose REF_OREANIZATION points at a node about to
     * be deleted.
     */
    private final IEmInfoService emInfoService;

    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入ID")
    public R<EmOreanizationEntity> detail(@ApiParam(value = "主键", required = true) @RequestParam String id) {
        EmOreanizationEntity detail = emOreanizationService.getById(Func.toLong(id));
        return R.data(detail);
    }

    /**
     * 获取目录
     */
    @ApiOperation(value = "获取目录树形结构")
    @GetMapping("/initLoad")
    public R<List<EmTreeNode>> getStructTree() {
        // The service already wraps the tree in R, so its result is returned unchanged.
        return emOreanizationService.groupTree();
    }

    /**
     * 新增 不允许同级名称重复
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "新增", notes = "传入em_oreanization")
    public R save(@Valid @RequestBody EmOreanizationEntity emOreanization) {
        //判断是否添加到根节点
        if(StringUtil.isNotBlank(emOreanization.getPid()+"")){
            // Looks for an existing sibling with the same name, meaning the same PID and NAME,
            // built with an anonymous QueryWrapper subclass whose initializer adds the conditions.
            List<EmOreanizationEntity> emOreanizationEntities = emOreanizationService.list(new QueryWrapper<EmOreanizationEntity>(){{
                eq("PID",emOreanization.getPid());
                eq("NAME",emOreanization.getName());
            }});
            if (CollectionUtil.isNotEmpty(emOreanizationEntities)){
                return R.fail("同级名称已存在！");
            }
        }
        // The sort value comes from the service based on the parent id, and is assigned before
        // saving so that the new node gets a position among its siblings.
        emOreanization.setSort(emOreanizationService.sort(emOreanization.getPid()));
        return R.status(emOreanizationService.save(emOreanization));
    }

    /**
     * 修改 不允许同级名称重复
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "修改", notes = "传入em_oreanization")
    public R update(@Valid @RequestBody EmOreanizationEntity emOreanization) {
        // Checks whether the stored row with this ID already has the submitted name; if so, the
        // name is unchanged and the sibling check is skipped, so the row does not clash with
        // itself.
        List<EmOreanizationEntity> list = emOreanizationService.list(new QueryWrapper<EmOreanizationEntity>(){{
            eq("ID",emOreanization.getId());
            eq("NAME",emOreanization.getName());
        }});
        if(CollectionUtil.isEmpty(list)) {
            // Runs only for a rename, for example renaming node 5 to "B" fails when another node
            // under the same PID is already named "B".
            List<EmOreanizationEntity> emOreanizationEntities = emOreanizationService.list(new QueryWrapper<EmOreanizationEntity>() {{
                eq("PID", emOreanization.getPid());
                eq("NAME", emOreanization.getName());
            }});
            if (CollectionUtil.isNotEmpty(emOreanizationEntities)) {
                return R.fail("同级名称已存在！");
            }
        }
        // Writes through the service's updateOrg rather than the generic update.
        return R.status(emOreanizationService.updateOrg(emOreanization));
    }

    /**
     * 新增或修改
     */
    @PostMapping("/submit")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "新增或修改", notes = "传入em_oreanization")
    public R submit(@Valid @RequestBody EmOreanizationEntity emOreanization) {
        //判断是否添加到根节点
        if(StringUtil.isNotBlank(emOreanization.getPid()+"")){
            List<EmOreanizationEntity> emOreanizationEntities = emOreanizationService.list(new QueryWrapper<EmOreanizationEntity>(){{
                eq("NAME",emOreanization.getName());
                eq("PID",emOreanization.getPid());
                // The ID exclusion is added only when an id is present, so an edit ignores its own
                // row, while a new node (null id) is checked against all siblings.
                ne(emOreanization.getId() != null, "ID", emOreanization.getId());
            }});
            if (CollectionUtil.isNotEmpty(emOreanizationEntities)){
                return R.fail("同级名称已存在！");
            }
        }
        return R.status(emOreanizationService.saveOrUpdate(emOreanization));
    }


    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        String[] split = ids.split(",");
        // Every id is checked before anything is deleted, so a single blocked id rejects the whole
        // request and no rows are removed.
        for (String id : split) {
            List<EmOreanizationEntity> isThere = emOreanizationService.list(new QueryWrapper<EmOreanizationEntity>() {{
                eq("PID", id);
            }});
            if (CollectionUtil.isNotEmpty(isThere)) {
                return R.fail("请先删除子组织");
            }
            List<EmInfoEntity> refOreanization = emInfoService.list(new QueryWrapper<EmInfoEntity>() {{
                eq("REF_OREANIZATION", id);
            }});
            if (CollectionUtil.isNotEmpty(refOreanization)) {
                return R.fail("请先删除设备信息");
            }
        }
        // The comma-separated ids are converted to longs and logically deleted in one service
        // call.
        return R.status(emOreanizationService.deleteLogic(Func.toLongList(ids)));
    }

    /**
     * 下移
     */
    @PostMapping("/down")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "下移", notes = "传入ID")
    public R down(@ApiParam(value = "主键", required = true) @RequestParam String id1, @ApiParam(value = "主键", required = true) @RequestParam String id2) {
        // Down and up have identical bodies; which way a node moves depends only on the pair of
        // ids the caller passes to translocation.
        return R.status(emOreanizationService.translocation(Func.toLong(id1), Func.toLong(id2)));
    }

    /**
     * 上移
     */
    @PostMapping("/up")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "上移", notes = "传入ID")
    public R up(@ApiParam(value = "主键", required = true) @RequestParam String id1, @ApiParam(value = "主键", required = true) @RequestParam String id2) {

        // Same swap as down, with the caller supplying the pair in the order needed to move the
        // node upward.
        return R.status(emOreanizationService.translocation(Func.toLong(id1), Func.toLong(id2)));
    }


}
