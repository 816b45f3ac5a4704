/*
 * Serves the paged list of abnormal-data alarms for central monitoring, delegating to
 * HistoryAbnormalAlarmService.
 */
package com.galladex.hzims.operational.config.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.alert.service.HistoryAbnormalAlarmService;
import com.galladex.hzims.operational.station.vo.HistoryAbnormalAlarmVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 集中监控智能告警
 **/
@RestController
@Api(value = "集中监控智能告警", tags = "集中监控智能告警")
@RequestMapping("/abnormalAlarm")
@AllArgsConstructor
public class HistoryAbnormalAlarmController extends BladeController {

	/**
	 * Sole collaborator; the controller adds no filtering of its own.
	 */
	private final HistoryAbnormalAlarmService historyAbnormalAlarmService;

	/**
	 * Condition.getPage turns the paging values bound into Query into a MyBatis-Plus page. type is
	 * optional; when absent it is passed on as null, so any filtering by it is left to the
	 * service.
	 */
	@PostMapping("/list")
	@ApiOperation("智能告警数据异常列表查询")
	@ApiOperationSupport(order = 1)
	public R<IPage<HistoryAbnormalAlarmVo>> getStationMonitor(@RequestParam(value = "type", required = false) String type, Query query) {
		return R.data(historyAbnormalAlarmService.list(Condition.getPage(query),type));
	}
}
