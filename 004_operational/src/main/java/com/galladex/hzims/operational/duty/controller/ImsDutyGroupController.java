/*
 * Handles /imsDutyGroup endpoints for duty groups and their members: detail, paging, creating,
 * updating, logical deletion, setting a leader, adding and removing members, and listing groups
 * with their people. Before writing, create and update check by query that a group name is unique
 * within one department. Everything else goes to the group service. Several handlers return the
 * service's R directly, so their checks and messages are decided there.
 */
package com.galladex.hzims.operational.duty.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.duty.entity.ImsDutyGroupEntity;
import com.galladex.hzims.operational.duty.service.IImsDutyGroupService;
import com.galladex.hzims.operational.duty.vo.ImsDutyGroupPersonVO;
import com.galladex.hzims.operational.duty.vo.ImsDutyGroupVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 值班小组 控制器
 *
 */
@RestController
@RequestMapping("/imsDutyGroup")
@AllArgsConstructor
@Api(value = "值班小组controller", tags = "值班小组相关操作(班组设置+人员分组)")
public class ImsDutyGroupController extends BladeController {

    private final IImsDutyGroupService imsDutyGroupService;


	/**
	 * 详情
	 */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "班组详情", notes = "传入imsDutyGroup")
    public R<ImsDutyGroupEntity> detail(ImsDutyGroupEntity imsDutyGroup) {
        // Matches on the bound fields; getOne fails if several groups match.
        ImsDutyGroupEntity detail = imsDutyGroupService.getOne(Condition.getQueryWrapper(imsDutyGroup));
        return R.data(detail);
    }

	/**
	 * 分页
	 */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入imsDutyGroup")
    public R<IPage<ImsDutyGroupVO>> list(ImsDutyGroupEntity imsDutyGroup, Query query) {
        // Paging, filtering and the conversion to ImsDutyGroupVO all happen in the service.
        return imsDutyGroupService.list(imsDutyGroup,query);
    }


    /**
     * 新增
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "新增班组", notes = "传入imsDutyGroup")
    public R save(@Valid @RequestBody ImsDutyGroupEntity imsDutyGroup) {
        // Looks for a group with the same name in the same department. For example, a second group
        // named "A" in department 5 is refused, while "A" in department 6 is allowed.
        List<ImsDutyGroupEntity> groupEntity = imsDutyGroupService.list(new LambdaQueryWrapper<ImsDutyGroupEntity>() {{
            eq(ImsDutyGroupEntity::getGroupName, imsDutyGroup.getGroupName());
            eq(BaseEntity::getCreateDept, imsDutyGroup.getCreateDept());
        }});
        if (CollectionUtil.isNotEmpty(groupEntity)) {
            return R.fail("班组名称已存在");
        }
        return R.status(imsDutyGroupService.save(imsDutyGroup));
    }

    @PostMapping("/update")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "修改班组", notes = "传入imsDutyGroup")
    public R update(@Valid @RequestBody ImsDutyGroupVO imsDutyGroup) {
        // Applies the same rule as save, but the ne condition leaves out the group being edited.
        // So group 9, already named "A", may be saved as "A" again, while group 10 renamed to "A"
        // in the same department fails.
        List<ImsDutyGroupEntity> groupEntity = imsDutyGroupService.list(new LambdaQueryWrapper<ImsDutyGroupEntity>() {{
            eq(ImsDutyGroupEntity::getGroupName, imsDutyGroup.getGroupName());
            ne(BaseEntity::getId, imsDutyGroup.getId());
            eq(BaseEntity::getCreateDept, imsDutyGroup.getCreateDept());
        }});
        if (CollectionUtil.isNotEmpty(groupEntity)) {
            return R.fail("班组名称已存在");
        }
        return R.status(imsDutyGroupService.updateById(imsDutyGroup));
    }

    @PostMapping("/remove")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "逻辑删除班组", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // The raw comma-separated ids string is passed on unparsed, unlike removePerson, which
        // converts it to Longs first.
        return imsDutyGroupService.doDeleteLogic(ids);
    }

    @PostMapping("/insert")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增人员分组", notes = "传入imsDutyGroup")
    public R insert(@Valid @RequestBody ImsDutyGroupVO imsDutyGroup) {
        // Adding members goes through the service's insert with the VO, and its R is returned
        // unchanged.
        return imsDutyGroupService.insert(imsDutyGroup);
    }

    @PostMapping("/manager")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "设置班组长", notes = "传入imsDutyGroup")
    public R manager(@Valid @RequestBody ImsDutyGroupEntity imsDutyGroup) {
        // Setting the leader is a plain update by id of the posted group, with no name uniqueness
        // check.
        return R.status(imsDutyGroupService.updateById(imsDutyGroup));
    }

    @PostMapping("/remove/person")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "批量逻辑删除班组人员", notes = "传入ids")
    public R removePerson(@ApiParam(value = "主键集合", required = true) @RequestParam String ids,boolean updateDuty) {
        // updateDuty has no annotation and binds from a request parameter of that name; if it is
        // absent, Spring supplies false for the primitive.
        return imsDutyGroupService.doDeleteBatchGroupP(Func.toLongList(ids), updateDuty);
    }

    @PostMapping("/personGroupAll")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "人员分组查询", notes = "传入imsDutyGroup")
    public R<List<ImsDutyGroupPersonVO>> personGroupAll(@RequestParam(required = false)Long createDept) {
        // Although the mapping is POST, createDept is read as an optional request parameter and
        // may be null.
        return imsDutyGroupService.getPersonGroupAll(createDept);
    }

    @PostMapping("/person")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "根据班组id查询人员", notes = "传groupId")
    public R person(@ApiParam(value = "班组Id", required = true) @RequestParam Long groupid) {
        // Clients must send the parameter as groupid in lowercase, because it binds by the Java
        // parameter name.
        return imsDutyGroupService.getGroupIdByPerson(groupid);
    }

    @GetMapping("/list-manager")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "查询所有班组(已有负责人的班组)", notes = "传入imsDutyGroup")
    public R<List<ImsDutyGroupEntity>> list(@ApiParam("机构ID") Long createDept) {
        // This overload of list serves /list-manager; createDept binds from an optional parameter,
        // and the service picks the groups.
        return imsDutyGroupService.getListManager(createDept);
    }
}
