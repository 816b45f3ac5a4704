/*
 * Exposes HTTP endpoints under /abnormal/alarm for communication-interruption and data-abnormal
 * alarm records, plus smart-alarm counts and data. Each method hands its bound request parameters
 * to HistoryAbnormalAlarmService and wraps the result in an R response; the controller keeps no
 * state of its own. The statistics and second-level queries use dedicated service methods, while
 * detail, list, submit and remove rely on the service's generic wrapper, paging, save and
 * logical-delete operations.
 */
package com.galladex.hzims.operational.alert.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.alert.entity.HistoryAbnormalAlarmEntity;
import com.galladex.hzims.operational.alert.service.HistoryAbnormalAlarmService;
import com.galladex.hzims.operational.config.vo.AlarmDataPageVo;
import com.galladex.hzims.operational.config.vo.AlarmVo;
import com.galladex.hzims.operational.config.vo.IntelligentAlarmCountVo;
import com.galladex.hzims.operational.station.vo.HistoryAbnormalAlarmVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 通讯中断 控制器
 *
 */
@Api(tags = "通讯中断、数据异常")
@RestController
@AllArgsConstructor
@RequestMapping("/abnormal/alarm")
public class AbnormalAlarmController extends BladeController {

    private final HistoryAbnormalAlarmService service;



    @GetMapping("/statisticsTime")
    @ApiOperationSupport(order = 0)
    @ApiOperation(value = "统计通讯中断时间", notes = "传入imsDutyMainEntity")
    public R<IPage<HistoryAbnormalAlarmVo>> statisticsTime(HistoryAbnormalAlarmEntity entity, Query query) {
        // Paging comes from Query and the filter from the bound entity; this service call takes
        // (query, entity), while queryByEntity below takes (entity, query).
        IPage<HistoryAbnormalAlarmVo> pages = service.getAlarmTime(query,entity);
        return R.data(pages);
    }

    @GetMapping("/queryByEntity")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "统计通讯中断二级目录查询", notes = "传入imsDutyMainEntity")
    public R<IPage<HistoryAbnormalAlarmVo>> queryByEntity(HistoryAbnormalAlarmEntity entity, Query query){
        IPage<HistoryAbnormalAlarmVo> pages = service.queryByEntity(entity,query);
        return R.data(pages);
    }

    @GetMapping("/queryStationName")
    @ApiOperationSupport(order = 0)
    @ApiOperation("查询站点")
    public R<List<String>> queryStationName() {
        // Returns the station names as a plain list with no paging.
        List<String> res =service.queryStationName();
        return R.data(res);
    }





    @GetMapping("/detail")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "详情", notes = "传入HistoryAbnormalAlarmEntity")
    public R<HistoryAbnormalAlarmEntity> detail(HistoryAbnormalAlarmEntity entity) {
        // Condition.getQueryWrapper turns the entity's non-null fields into equality conditions;
        // getOne expects at most one matching row.
        HistoryAbnormalAlarmEntity detail = service.getOne(Condition.getQueryWrapper(entity));
        return R.data(detail);
    }

    @GetMapping("/list")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "分页", notes = "传入HistoryAbnormalAlarmEntity")
    public R<IPage<HistoryAbnormalAlarmEntity>> list(HistoryAbnormalAlarmEntity entity, Query query) {
        // Condition.getPage builds the MyBatis-Plus page from Query's page number and size, and
        // the same entity wrapper filters the rows.
        IPage<HistoryAbnormalAlarmEntity> pages = service.page(Condition.getPage(query), Condition.getQueryWrapper(entity));
        return R.data(pages);
    }

    @PostMapping("/submit")

    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增或修改", notes = "传入HistoryAbnormalAlarmEntity")
    public R submit(@Valid @RequestBody HistoryAbnormalAlarmEntity entity) {
        // @Valid rejects the body before this line when its constraints fail; saveOrUpdate inserts
        // when the entity has no id and updates otherwise, and R.status turns its boolean into a
        // success or failure response.
        return R.status(service.saveOrUpdate(entity));
    }

    @PostMapping("/remove")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids is a comma-separated string, e.g. "3,7" becomes [3, 7]; the rows are marked deleted
        // rather than removed.
        return R.status(service.deleteLogic(Func.toLongList(ids)));
    }

    @ApiOperation("智能告警数量")
    @ApiOperationSupport(order = 6)
    @RequestMapping(value = "/count", method = {RequestMethod.GET,RequestMethod.POST})
    public R<List<IntelligentAlarmCountVo>> count() {
        return R.data(service.alarmCount());
    }

    @ApiOperation("智能告警数据")
    @ApiOperationSupport(order = 7)
    @RequestMapping(value = "/data", method = RequestMethod.GET)
    public R<IPage<AlarmVo>> data(AlarmDataPageVo page, Query query) {
        // Filter fields bind from AlarmDataPageVo and paging from Query.
        return R.data(service.alarmData(page,query));
    }
}
