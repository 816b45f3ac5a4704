/*
 * These are the endpoints under /imsDutyRec for duty handover records. Detail loads one record
 * using the bound entity as a filter, copies it into an ImsDutyRecVO, and hands that VO to the
 * service for the final result. list pages raw entities, while pageList asks the service for a
 * page of VOs. Submit, save, remove and complete-task change records or advance a BladeFlow task.
 * The remaining endpoints ask the service for the current duty group and a QR code, mark a group
 * as on duty, run reminder and handover checks, run test updates, or delete records by process
 * instance id. The single injected IImsDutyRecService is the only shared state.
 */
package com.galladex.hzims.operational.duty.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyRecEntity;
import com.galladex.hzims.operational.duty.service.IImsDutyRecService;
import com.galladex.hzims.operational.duty.vo.ImsDutyRecVO;
import com.galladex.hzinfo.inspect.plan.vo.PlanVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.flow.core.entity.BladeFlow;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 值班交接表控制器
 *
 */
@RestController
@RequestMapping("/imsDutyRec")
@Api(value = "值班交接controller", tags = "值班交接相关操作（交接班管理）")
public class ImsDutyRecController extends BladeController {

    /**
     * Set once by the constructor, and every handler calls through it.
     */
    private final IImsDutyRecService imsDutyRecService;

    /**
     * 详情
     *
     * @param imsDutyRec
     * @return
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入imsDutyRec")
    public R<ImsDutyRecVO> detail(ImsDutyRecEntity imsDutyRec) {
        // Request parameters bound into the entity become the filter, and getOne expects at most
        // one matching row.
        ImsDutyRecEntity detail = imsDutyRecService.getOne(Condition.getQueryWrapper(imsDutyRec));
        // The row is copied into the VO first because getDdetail takes the VO type rather than the
        // entity.
        ImsDutyRecVO vo = BeanUtil.copy(detail, ImsDutyRecVO.class);
        return R.data(imsDutyRecService.getDdetail(vo));
    }

    /**
     * 分页
     *
     * @param imsDutyRec
     * @param query
     * @return
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入imsDutyRec")
    public R<IPage<ImsDutyRecEntity>> list(ImsDutyRecEntity imsDutyRec, Query query) {
        // Plain entity paging with the bound fields as filter. Use /pageList when the
        // service-built VO page is needed instead.
        IPage<ImsDutyRecEntity> pages = imsDutyRecService.page(Condition.getPage(query), Condition.getQueryWrapper(imsDutyRec));
        return R.data(pages);
    }

    /**
     * 分页 交接班记录
     *
     * @param vo
     * @param query
     * @return
     */
    @GetMapping("/pageList")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "分页--交接班记录", notes = "传入entity")
    public R<IPage<ImsDutyRecVO>> page(ImsDutyRecVO vo, Query query) {
        // Paging comes from Query, and filtering and any VO enrichment happen inside getRecVoPage.
        IPage<ImsDutyRecVO> pages = imsDutyRecService.getRecVoPage(Condition.getPage(query), vo);
        return R.data(pages);
    }


    /**
     * 新增或修改
     */
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改,然后提交,开始工作流程", notes = "传入imsDutyRec")
    public R submit(@Valid @RequestBody ImsDutyRecEntity imsDutyRec, @RequestBody PlanVO vo) {
        // Both the record and the PlanVO are handed to the service, and its R is returned
        // unchanged.
        return imsDutyRecService.submit(imsDutyRec, vo);
    }

    /**
     * 新增交接班记录
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增，交接班记录", notes = "传入imsDutyRec")
    public R save(@Valid @RequestBody ImsDutyRecEntity imsDutyRec) {
        // The save result, a boolean, becomes the response status.
        return R.status(imsDutyRecService.save(imsDutyRec));
    }


    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids such as "12,15" become [12, 15] before the logical delete, and a false result yields
        // a failure status.
        return R.status(imsDutyRecService.deleteLogic(Func.toLongList(ids)));
    }

	/**
	 * 处理工作流程
	 */
	@PostMapping("/complete-task")
	@ApiOperationSupport(order = 8)
	@ApiOperation(value = "处理工作流程", notes = "传入flow")
    public R submit(@Valid @RequestBody BladeFlow flow){
        // This overloads submit, but Spring routes by path, so only /complete-task reaches it. The
        // boolean from completeTask becomes the status.
        return R.status(imsDutyRecService.completeTask(flow));
    }


    /**
     * 获取当前值班班组
     */
    @GetMapping("/getTheCurrentDuty")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "获取当前值班班组")
    public R<ImsDutyRecVO> getTheCurrentDuty(@ApiParam("机构ID") Long deptId) {
        // An omitted deptId falls back to the logged-in user's department, parsed from its string
        // form.
        if(null ==deptId){
            deptId= Long.valueOf(AuthUtil.getDeptId());
        }
        return imsDutyRecService.getTheManinGroupRec(deptId);
    }

    /**
     * 生成二维码（签到）
     */
    @GetMapping("/getQrCode")
    @ApiOperationSupport(order = 11)
    @ApiOperation(value = "生成二维码（签到）", notes = "timeToRub")
    public R getQrCode() {
        // Takes no input. The QR content comes entirely from the service and is wrapped with
        // R.data.
        return R.data(imsDutyRecService.getQRCode());
    }

    /**
     * 指定当天班组为值班中
     */
    @GetMapping("/update")
    @ApiOperationSupport(order = 12)
    @ApiOperation(value = "指定当天班组为值班中", notes = "传入entity")
    public R getlists(String dutyDate, Long id) {
        // Both parameters are optional query values and reach the service as null when absent.
        return imsDutyRecService.doUpdate(dutyDate, id);
    }

    /**
     * 接班前提醒
     */
    @GetMapping("/messageRemondingTest")
    @ApiOperationSupport(order = 13)
    @ApiOperation(value = "消息提醒", notes = "传入entity")
    public R messageRemondingTest() {
        // The success message is fixed and is returned whenever the service call finishes without
        // throwing.
        imsDutyRecService.messageRemondingTest();
        return R.success("消息提醒成功");
    }

    /**
     * 交班
     */
    @GetMapping("/judgeDelayedHand")
    @ApiOperationSupport(order = 13)
    @ApiOperation(value = "交班", notes = "传入entity")
    public R judgeDelayedHand(ImsDutyMainEntity entity) {
        // The entity is bound from query parameters, and null is passed as the second argument of
        // the handover check.
        imsDutyRecService.judgeDelayedHand(entity, null);
        return R.success("消息提醒成功");
    }

    /**
     * 接班
     */
    @GetMapping("/judgeDelayedCarry")
    @ApiOperationSupport(order = 13)
    @ApiOperation(value = "接班", notes = "传入entity")
    public R judgeDelayedCarry(ImsDutyMainEntity entity) {
        // This mirrors the handover endpoint for taking over a shift, also with null as the second
        // argument, and returns the same fixed message.
        imsDutyRecService.judgeDelayedCarry(entity, null);
        return R.success("消息提醒成功");
    }

    /**
     * 批量修改 - 测试
     */
    @GetMapping("/batchUpdate-test")
    @ApiOperationSupport(order = 13)
    @ApiOperation(value = "批量修改-测试", notes = "")
    public R batchUpdateTest() {
        // The service builds and returns the R for this test update.
        return imsDutyRecService.batchUpdateTest();
    }

    /**
     * 时间修改-测试
     */
    @GetMapping("/ClassDate-test")
    @ApiOperationSupport(order = 13)
    @ApiOperation(value = "批量修改-测试", notes = "")
    public R testClassDate(@RequestParam("id") Long id, @RequestParam("type") Integer type) {
        // id and type are both required query parameters, so a request without either fails before
        // the service is called.
        return R.data(imsDutyRecService.testClassDate(id, type));
    }

    /**
     * 根据流程ID批量删除
     *
     * @param processInstanceIds
     * @return
     */
    @GetMapping("/delProcessInstanceIds")
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "根据流程ID批量删除", notes = "")
    public R processInstanceIds(@RequestParam("processInstanceIds") String processInstanceIds) {
        // The string is passed unparsed, so splitting it into process instance ids is left to the
        // service.
        return R.data(imsDutyRecService.delProcessInstanceIds(processInstanceIds));
    }

    /**
     * Constructor injection of the handover service.
     */
    public ImsDutyRecController(final IImsDutyRecService imsDutyRecService) {
        this.imsDutyRecService = imsDutyRecService;
    }

}
