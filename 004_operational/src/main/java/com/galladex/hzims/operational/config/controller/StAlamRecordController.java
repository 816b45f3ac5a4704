/*
 * Exposes alarm record endpoints under /stAlamRecord for updating a record, listing the day's
 * alarms, listing faults, paging records and exporting them to Excel. Each endpoint only prepares
 * its arguments and delegates to StAlamRecordService. The service builds the data, or for
 * getDaySoeList the whole response.
 */
package com.galladex.hzims.operational.config.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.config.entity.StAlarmRecordEntity;
import com.galladex.hzims.operational.config.service.StAlamRecordService;
import com.galladex.hzims.operational.config.vo.FaultVo;
import com.galladex.hzims.operational.config.vo.SoeBodyVo;
import com.galladex.hzims.operational.config.vo.StAlarmRecordVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;
import java.util.List;

import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "告警记录")
@RestController
@RequestMapping("/stAlamRecord")
public class StAlamRecordController {

	/**
	 * Field-injected; the class has no constructor that takes it.
	 */
	@Autowired
	private StAlamRecordService stAlamRecordService;

	@ApiOperation(value = "修改告警记录")
	@RequestMapping(value = "/updateAlarmRecord", method = RequestMethod.POST)
	public R updateAlarmRecord(@RequestBody StAlarmRecordEntity record){
		// Status 1 stamps processTime with the server's current time, overwriting any value that
		// was sent. Other statuses keep what the body carries, and a null status fails when
		// unboxed for the comparison.
		if(1 == record.getStatus()){
			record.setProcessTime(new Date());
		}
		// MyBatis-Plus saveOrUpdate inserts or updates depending on the record's id; its boolean
		// result becomes the response status.
		return  R.status(stAlamRecordService.saveOrUpdate(record));
	}

	@ApiOperation(value = "获取当天的告警列表")
	@RequestMapping(value = "/getDaySoeList", method = { RequestMethod.GET, RequestMethod.POST})
	public R<SoeBodyVo> getDaySoeList(
		@ApiParam(value = "时间  yyyy-MM-dd HH:mm:ss")@RequestParam(required = false) String date,
		@ApiParam(value = "告警类型")@RequestParam(required = false) String type,
		@ApiParam(value = "当前页码")@RequestParam(required = false) Integer current,
		@ApiParam(value = "每页条目")@RequestParam(required = false) Integer size,
		@ApiParam(value = "站点编码")@RequestParam(required = false) String code){
		// A blank type, whether null or whitespace, is replaced by the fixed list 2,3,5,6,13,14.
		// The current user is passed along, and the other parameters may reach the service as
		// null.
		if(Func.isBlank(type)){
			type = "2,3,5,6,13,14";
		}
		return stAlamRecordService.getDaySoeList(AuthUtil.getUser(), date,type,current,size,code);
	}

	@ApiOperation(value = "获取故障列表数据")
	@RequestMapping(value = "/getFaultList", method = { RequestMethod.GET, RequestMethod.POST})
	public R<List<FaultVo>> getFaultList(@ApiParam(value = "站点编码")@RequestParam(required = false) String code){
		// code is optional and reaches the service as null when absent.
		return R.data(stAlamRecordService.getFaultList(code));
	}

	/**
	 * @description: 分页
	 * @param vo
	 */
	@GetMapping("/listPage")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入vo")
	public R<IPage<StAlarmRecordVo>> list(StAlarmRecordVo vo, Query query) {
		// The Query paging values become a MyBatis-Plus page, and the vo fields bound from request
		// parameters go to the service alongside it.
		return R.data(stAlamRecordService.doPageList(Condition.getPage(query),vo));
	}

	/**
	 * @description: 导出Excel
	 * @param vo
	 */
	@ApiOperation(value = "导出Excel,查询条件参考list接口")
	@ApiOperationSupport(order = 60)
	@GetMapping("/exportExcel")
	public void exportExcel(StAlarmRecordVo vo) {
		// Nothing is returned here, so any file output is produced inside the service. The query
		// conditions are the same vo fields that listPage uses.
		stAlamRecordService.exportExcel(vo);
	}

}
