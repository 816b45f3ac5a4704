/*
 * These are the endpoints under /imsDutyRecQRrecord for handover QR scan records. save creates a
 * new record from only the duty id in the request body plus the logged-in user's id, then lets the
 * service store it and build the reply. pageList filters with a VO taken from the JSON body and
 * pages with values from the query parameters. Both use the single injected
 * IImsDutyRecQRRecordService.
 */
package com.galladex.hzims.operational.duty.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.duty.entity.ImsDutyRecQRRecordEntity;
import com.galladex.hzims.operational.duty.service.IImsDutyRecQRRecordService;
import com.galladex.hzims.operational.duty.vo.ImsDutyRecQRRecordExtendVo;
import com.galladex.hzims.operational.main.vo.ImsDutyRecQRRecordVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 交接班扫码记录表控制器
 *
 */
@RestController
@RequestMapping("/imsDutyRecQRrecord")
@Api(value = "交接班扫码记录", tags = "交接班扫码相关操作")
public class ImsDutyRecQRRecordController extends BladeController {

    /**
     * Set once through the constructor and shared by both handlers.
     */
    private final IImsDutyRecQRRecordService recQRRecordService;


    /**
     * 保存
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增，交接班扫码记录", notes = "传入imsDutyRecQRRecordEntity")
    public R save(@Valid @RequestBody ImsDutyRecQRRecordExtendVo vo) {
        // A fresh entity is built rather than saving the body, so only the duty id and the person
        // are set here.
        ImsDutyRecQRRecordEntity imsDutyRecQRRecordEntity = new ImsDutyRecQRRecordEntity();
        // A null or non-numeric duty id makes Long.valueOf throw before anything is saved.
        imsDutyRecQRRecordEntity.setDutyId(Long.valueOf(vo.getDutyId()));
        // The person always comes from the login, so a scan is recorded against whoever made the
        // request.
        imsDutyRecQRRecordEntity.setPersonId(AuthUtil.getUserId());
        return recQRRecordService.doSave(imsDutyRecQRRecordEntity);
    }


    /**
     * 分页 交接班扫码记录
     *
     * @param vo
     * @param query
     * @return
     */
    @PostMapping("/pageList")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "分页--交接班扫码记录", notes = "传入vo")
    public R<IPage<ImsDutyRecQRRecordVo>> page(@Valid @RequestBody ImsDutyRecQRRecordVo vo, Query query) {
        // The filter VO comes from the request body, while the page number and size come from the
        // query string.
        return R.data(recQRRecordService.doPageList(Condition.getPage(query), vo));
    }

    /**
     * Constructor injection of the scan record service.
     */
    public ImsDutyRecQRRecordController(final IImsDutyRecQRRecordService recQRRecordService) {
        this.recQRRecordService = recQRRecordService;
    }


}
