/*
 * REST endpoints under /dutyChange for duty swap requests: lookups by field or by id, paged
 * listing, create, update, submit into the workflow, logical delete, workflow task completion, and
 * a swap record listing. The main detail endpoint loads the change record and converts it through
 * ImsDutyChangeWrapper. It then has the change service fill user names on the view object and
 * attaches the applicant's and acceptor's duty schedules from the duty main service. Both services
 * arrive through the constructor and are final.
 */
package com.galladex.hzims.operational.duty.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.duty.entity.ImsDutyChangeEntity;
import com.galladex.hzims.operational.duty.service.IImsDutyChangeService;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.duty.vo.ImsDutyChangeTowVo;
import com.galladex.hzims.operational.duty.vo.ImsDutyChangeVO;
import com.galladex.hzims.operational.duty.vo.ImsSchedulingVo;
import com.galladex.hzims.operational.duty.wrapper.ImsDutyChangeWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.flow.core.entity.BladeFlow;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 排班变动管理表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/dutyChange")
@Api(value = "调班管理", tags = "调班管理")
public class ImsDutyChangeController extends BladeController {

    /**
     * Set once by the constructor at the end of the class.
     */
    private final IImsDutyChangeService imsDutyService;
    private final IImsDutyMainService imsDutyMainService;

    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入dutyChange")
    public R<ImsDutyChangeVO> detail(ImsDutyChangeEntity changeEntity) {
        ImsDutyChangeEntity detail = null;
        ImsDutyChangeVO vo;
        // Matches on the request entity's non-null fields; getOne raises an error if more than one
        // row matches.
        detail = imsDutyService.getOne(Condition.getQueryWrapper(changeEntity));
        // With no matching record, the response carries null data and the schedule lookups are
        // skipped.
        if (detail == null) {
            return R.data(null);
        }
        vo = ImsDutyChangeWrapper.build().entityVO(detail);
        // vo is passed to the service after conversion; any return value is not used.
        imsDutyService.setUserNmae(vo);

        // The accepting side's duty schedule is looked up by acceptDutyId and stays null when none
        // is found.
        ImsSchedulingVo imsSchedulingVo1 = imsDutyMainService.getByIdOne(detail.getAcceptDutyId());
        vo.setAcceptDutyMainVo(imsSchedulingVo1 == null ? null : imsSchedulingVo1);

        // The applying side's schedule is looked up the same way, by applyDutyId.
        ImsSchedulingVo imsSchedulingVo =  imsDutyMainService.getByIdOne(detail.getApplyDutyId());
        vo.setApplyDutyMainVo(imsSchedulingVo == null ? null : imsSchedulingVo);

        return R.data(vo);
    }


    @GetMapping("/detail/test")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情示例", notes = "传入dutyChange")
    public R<ImsDutyChangeVO> detailTest(ImsDutyChangeEntity changeEntity) {
        // All assembly of this sample detail is left to the service.
        return R.data(imsDutyService.getDetailTest(changeEntity));
    }

    @GetMapping("/detailById")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入 主键Id")
    public R<ImsDutyChangeVO> detail(Long businessId) {
        // Looks up by primary key and converts through the wrapper only, without the user names
        // and schedules that /detail adds.
        ImsDutyChangeVO detail = ImsDutyChangeWrapper.build().entityVO(imsDutyService.getById(businessId));
        return R.data(detail);
    }


    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入dutyChange")
    public R<IPage<ImsDutyChangeVO>> list(ImsDutyChangeEntity changeEntity, Query query) {
        // The entity's non-null fields filter the page, and pageVO runs each record through the
        // wrapper's entityVO.
        IPage<ImsDutyChangeEntity> pages = imsDutyService.page(Condition.getPage(query), Condition.getQueryWrapper(changeEntity));
        IPage<ImsDutyChangeVO> vos = ImsDutyChangeWrapper.build().pageVO(pages);
        return R.data(vos);
    }



    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入dutyChange")
    public R save(@Valid @RequestBody ImsDutyChangeEntity changeEntity) {
        // The JSON body is validated by @Valid before saving; R.status reports the boolean result.
        return R.status(imsDutyService.save(changeEntity));
    }



    @PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入dutyChange")
    public R update(@Valid @RequestBody ImsDutyChangeEntity changeEntity) {
        // Updates the row whose id is in the body; the body is validated the same way.
        return R.status(imsDutyService.updateById(changeEntity));
    }



    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改,然后提交,开始工作流程", notes = "传入dutyChange")
    public R submit(@Valid @RequestBody ImsDutyChangeEntity changeEntity) {
        // The service decides whether to insert or update and then starts the workflow; only its
        // boolean outcome is returned.
        return R.status(imsDutyService.submit(changeEntity));
    }



    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Comma-separated ids, e.g. "4,9" becomes [4L, 9L], are handed to the service's logical
        // delete.
        return R.status(imsDutyService.deleteLogic(Func.toLongList(ids)));
    }

    @PostMapping("/complete-task")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "处理工作流程", notes = "传入flow")
    public R submit(@Valid @RequestBody BladeFlow flow, @RequestBody ImsDutyChangeEntity changeEntity) {
        // The flow data and change entity go together to completeTask, and its boolean result
        // becomes the response status.
        return R.status(imsDutyService.completeTask(flow, changeEntity));
    }

    @PostMapping("/getList")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "查询调班记录", notes = "")
    public R<IPage<ImsDutyChangeTowVo>> getList(Query query) {
        // Only paging values are taken; no filter fields are passed to the service.
        return R.data(imsDutyService.getList(Condition.getPage(query)));
    }

    /**
     * Constructor injection gives the controller both services; no other setters exist, so the
     * fields never change after construction.
     */
    public ImsDutyChangeController(final IImsDutyChangeService imsDutyService, final IImsDutyMainService imsDutyMainService) {
        this.imsDutyService = imsDutyService;
        this.imsDutyMainService = imsDutyMainService;
    }
}
