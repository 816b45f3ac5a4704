/*
 * Exposes /workTicket/operateTime endpoints for the working-time records of work tickets, each a
 * thin call into IWorkTicketOperateTimeService. Writes and deletes return R.status built from the
 * service's boolean, and detail wraps the entity with R.data. The paged list passes the service's
 * R through, and the batch endpoint saves a whole list in one call.
 */
package com.galladex.hzims.ticket.workTicket.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketOperateTimeDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketOperateTimeEntity;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketOperateTimeService;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketOperateTimeVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 工作票工作时间 前端控制器
 * </p>
 */
@Slf4j
@RestController
@AllArgsConstructor
@Api(value = "工作票工作时间管理", tags = "工作票工作时间管理")
@RequestMapping("/workTicket/operateTime")
public class WorkTicketOperateTimeController {

    private final IWorkTicketOperateTimeService workTicketOperateTimeService;

    /**
     * 逻辑删除
     *
     * @param ids 主键集合
     * @return
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "逻辑删除")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Func.toLongList splits the ids string, e.g. "1,2,3" into [1, 2, 3], and the records are
        // deleted logically in one call.
        return R.status(workTicketOperateTimeService.deleteLogic(Func.toLongList(ids)));
    }

    /**
     * 新增
     *
     * @param req
     * @return
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "新增")
    public R save(@Valid @RequestBody WorkTicketOperateTimeDto req) {
        // @Valid runs bean validation on the DTO before save is reached.
        return R.status(workTicketOperateTimeService.save(req));
    }

    /**
     * 修改
     *
     * @param req
     * @return
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "修改")
    public R update(@Valid @RequestBody WorkTicketOperateTimeDto req) {
        // Update gets the same validation as save. updateById uses the id inside the DTO to pick
        // the row.
        return R.status(workTicketOperateTimeService.updateById(req));
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 40)
    @ApiOperation(value = "详情")
    public R<WorkTicketOperateTimeEntity> detail(@RequestParam Long id) {
        return R.data(workTicketOperateTimeService.getById(id));
    }

    /**
     * 分页
     *
     * @param req
     * @return
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页")
    public R<IPage<WorkTicketOperateTimeVO>> list(WorkTicketOperateTimeDto req, Query query) {
        // queryList returns a complete R, so it is not wrapped again.
        return workTicketOperateTimeService.queryList(req, query);
    }

    /**
     * 批量保存
     *
     * @param entityList
     * @return
     */
    @GetMapping("/saveOrUpdateBatch")
    @ApiOperationSupport(order = 60)
    @ApiOperation(value = "批量保存")
    public R saveOrUpdateBatch(@RequestBody List<WorkTicketOperateTimeEntity> entityList) {
        // The list is read from the request body. Each entity without a matching row is inserted
        // and each with one is updated, all in one batch. R.status reports the combined outcome.
        return R.status(workTicketOperateTimeService.saveOrUpdateBatch(entityList));
    }

}
