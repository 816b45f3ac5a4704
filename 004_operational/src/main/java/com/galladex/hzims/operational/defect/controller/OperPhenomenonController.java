/*
 * REST endpoints under /phenomenon for problem phenomena: lookup, filtered paging, submission,
 * logical deletion, advancing the check workflow, and fetching the diagnosis task tied to a defect
 * code. Each handler delegates to phenomenonService. Reads pass through OperPhenomenonWrapper,
 * while writes return either the service result or its boolean status. @Validated on the class
 * turns on method-parameter constraints such as the one on handleCheckProcess's BladeFlow body.
 */
package com.galladex.hzims.operational.defect.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.google.common.collect.Lists;
import com.galladex.hzims.common.invalid.ObjectRequiredInvalid;
import com.galladex.hzims.fdp.entity.FdpTaskEntity;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.service.IOperPhenomenonService;
import com.galladex.hzims.operational.defect.vo.OperPhenomenonVO;
import com.galladex.hzims.operational.defect.wrapper.OperPhenomenonWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.flow.core.entity.BladeFlow;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 问题现象表 控制器
 */
@RestController
@AllArgsConstructor
@RequestMapping("/phenomenon")
@Api(value = "问题现象", tags = "问题现象")
@Validated
public class OperPhenomenonController extends BladeController {

    /**
     * Sole dependency, set by the Lombok constructor and used by every endpoint.
     */
    private final IOperPhenomenonService phenomenonService;


    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入phenomenon")
    public R<OperPhenomenonVO> detail(OperPhenomenonEntity phenomenon) {
        // Conditions come from the bound fields; getOne expects at most one matching row.
        OperPhenomenonEntity detail = phenomenonService.getOne(Condition.getQueryWrapper(phenomenon));
        OperPhenomenonVO vo = OperPhenomenonWrapper.build().entityVO(detail);
        return R.data(vo);
    }

    /**
     * 分页
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入phenomenon")
    @ApiImplicitParams({

    })
    public R<IPage<OperPhenomenonVO>> list(OperPhenomenonEntity entity,String taskIds, Query query, Date findTimeEnd) {
        // Base conditions come from the bound entity; the optional filters below are each added
        // only when their input is present.
        LambdaQueryWrapper<OperPhenomenonEntity> queryWrapper = Condition.getQueryWrapper(new OperPhenomenonEntity(), entity);
        if(StringUtil.isNotBlank(taskIds)){
            // taskIds is split on commas and matched against the record id column; for example
            // "5,9" keeps only rows with id 5 or 9. A blank value adds no filter.
            queryWrapper.in(OperPhenomenonEntity::getId, Lists.newArrayList(taskIds.split(",")));
        }
        if (Func.isNotEmpty(entity.getFindTime())) {
            // The entity's findTime serves as the inclusive lower bound of the discovery-time
            // window.
            queryWrapper.ge(OperPhenomenonEntity::getFindTime, entity.getFindTime());
        }
        if (Func.isNotEmpty(findTimeEnd)) {
            // The upper bound arrives as a separate request parameter because the entity holds
            // only one findTime; it is inclusive.
            queryWrapper.le(OperPhenomenonEntity::getFindTime, findTimeEnd);
        }
        if (Func.isNotEmpty(entity.getDiscriminateStatus())) {
            // Exact match on discriminate status when one is given.
            queryWrapper.eq(OperPhenomenonEntity::getDiscriminateStatus, entity.getDiscriminateStatus());
        }
        // Most recently updated first, applied before paging.
        queryWrapper.orderByDesc(OperPhenomenonEntity::getUpdateTime);
        IPage<OperPhenomenonEntity> pages = phenomenonService.page(Condition.getPage(query), queryWrapper);
        IPage<OperPhenomenonVO> vos = OperPhenomenonWrapper.build().pageVO(pages);
        return R.data(vos);
    }

    /**
     * 提交现象
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "提交现象，现象提交后不能修改", notes = "传入phenomenon")
    public R save(@Valid @RequestBody OperPhenomenonEntity phenomenon) {
        // Goes through the service's submit rather than a plain save, and returns its result as
        // data instead of a boolean status.
        return R.data(phenomenonService.submit(phenomenon));
    }


    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids is a comma-separated string turned into a list of longs for deleteLogic; for example
        // "2,4" gives 2 and 4.
        return R.status(phenomenonService.deleteLogic(Func.toLongList(ids)));
    }


    /**
     * 处理问题甄别流程
     */
    @PostMapping("/handleCheckProcess")
    @ApiOperation(value = "处理问题甄别流程", notes = "处理问题甄别流程")
    public R<Void> handleCheckProcess(@RequestBody @ObjectRequiredInvalid(attributes = {"taskId", "processInstanceId", "comment", "flag", "variables.pass"}, message = "参数不能为空") BladeFlow bladeFlow) {
        // The validator requires taskId, processInstanceId, comment, flag and variables.pass to be
        // present before the service advances the process; the service boolean becomes the status.
        return R.status(phenomenonService.handleCheckProcess(bladeFlow));
    }

    /**
     * 根据缺陷编码获取智能诊断任务
     *
     * @param defectCode 缺陷code
     * @return FdpTaskEntity
     */
    @GetMapping("/getFdpTaskByDefectCode")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "根据缺陷编码获取智能诊断任务", notes = "传入defectCode")
    public R<FdpTaskEntity> getFdpTaskByDefectCode(@RequestParam("defectCode") String defectCode) {
        // defectCode is a required query parameter, and the service's task lookup is returned as
        // data.
        return R.data(phenomenonService.getFdpTaskByDefectCode(defectCode));
    }

}
