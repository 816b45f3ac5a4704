/*
 * Exposes REST endpoints under /station/videoType for managing per-station video source records
 * and for reading video monitor lists, stream addresses and camera device data. Create and update
 * requests run a duplicate-name check scoped to one station before writing, and create also stamps
 * the configured video credentials and a department taken from the matching station. Listing pages
 * records sorted by station and sort order, then fills in each record's department name through
 * the system client. The remaining endpoints pass their parameters straight to the video type
 * service and wrap its result in R.
 */
package com.galladex.hzims.operational.station.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.station.dto.StationVideoTypeDTO;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.entity.StationVideoTypeEntity;
import com.galladex.hzims.operational.station.response.HikDeviceResp;
import com.galladex.hzims.operational.station.response.HikMonitorResp;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.operational.station.service.IStationVideoTypeService;
import com.galladex.hzims.operational.station.vo.StationVO;
import com.galladex.hzims.operational.station.vo.StationVideoTypeVO;
import com.galladex.hzims.operational.station.vo.VideoMonitorVO;
import com.galladex.hzims.operational.station.wrapper.StationVideoTypeWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 站点视频类型配置 控制器
 */
@RestController
@RequestMapping("/station/videoType")
@Api(value = "站点视频类型配置", tags = "站点视频类型配置")
public class StationVideoTypeController extends BladeController {

	/**
	 * Handles all persistence and video lookups for these endpoints; the controller itself holds
	 * no state beyond these three collaborators and the injected settings.
	 */
	private final IStationVideoTypeService stationVideoTypeService;

	/**
	 * Used only by list, where it resolves a department name for each record on the page.
	 */
	private final ISysClient sysClient;

	/**
	 * Used only by save, to find the station whose department becomes the new record's creating
	 * department.
	 */
	private final IStationService stationService;

	/**
	 * The three video settings come from configuration and are copied onto every record created
	 * through save; update leaves whatever values the request carries.
	 */
	@Value("${hzims.videoProperties.appKey}")
	private String appKey;
	@Value("${hzims.videoProperties.videoHost}")
	private String videoHost;
	@Value("${hzims.videoProperties.appSecret}")
	private String appSecret;


	/**
	 * 分页 站点视频类型配置
	 *
	 * @param stationVideoType
	 */
	@RequestMapping(value = "/list", method = { RequestMethod.GET, RequestMethod.POST })
	@ApiOperationSupport(order = 10)
	@ApiOperation(value = "分页", notes = "传入stationVideoType")
	public R<IPage<StationVideoTypeVO>> list(StationVideoTypeEntity stationVideoType, Query query) {
		// Builds the filter from the request-bound entity, so fields the client supplies become
		// query conditions.
		LambdaQueryWrapper<StationVideoTypeEntity> queryWrapper = Condition.getQueryWrapper(new StationVideoTypeEntity(), stationVideoType);
		// Sorting by station first and then by sort keeps each station's videos together and in
		// their configured order across page boundaries.
		queryWrapper.orderByAsc(StationVideoTypeEntity::getStationId)
			.orderByAsc(StationVideoTypeEntity::getSort);
		IPage<StationVideoTypeEntity> pages = stationVideoTypeService.page(Condition.getPage(query), queryWrapper);
		// Converts the entity page into a VO page so deptName can be set on each record before
		// returning.
		IPage<StationVideoTypeVO> vos = StationVideoTypeWrapper.builder().pageVO(pages);
		List<StationVideoTypeVO> records = vos.getRecords();
		// Makes one remote department lookup per record, so a page of 20 records costs 20 calls; a
		// failed call leaves deptName unset, while a successful call with no data sets it to null.
		records.forEach(vo -> {
			R<Dept> deptR = sysClient.getDept(vo.getDeptId());
			if (deptR.isSuccess()) {
				vo.setDeptName(Optional.ofNullable(deptR.getData()).map(Dept::getDeptName).orElse(null));
			}
		});
		return R.data(vos);
	}

	/**
	 * 新增 站点视频类型配置
	 *
	 * @param req
	 */
	@PostMapping("/save")
	@ApiOperationSupport(order = 20)
	@ApiOperation(value = "新增")
	public R save(@Valid @RequestBody StationVideoTypeEntity req) {
		// Finds existing records in the same station with the same name; the result only decides
		// the outcome at the return, after the request object has been filled in.
		List<StationVideoTypeEntity> list = stationVideoTypeService.list(Wrappers.<StationVideoTypeEntity>lambdaQuery()
			.eq(StationVideoTypeEntity::getStationId, req.getStationId())
			.eq(StationVideoTypeEntity::getName, req.getName()));
		// The station id of the request is looked up as a station code; when no station matches,
		// createDept keeps whatever the request sent.
		StationVO station = stationService.getStationByCode(req.getStationId());
		if (ObjectUtil.isNotEmpty(station)) {
			req.setCreateDept(station.getRefDept());
		}
		// These assignments overwrite any credential values supplied in the request body.
		req.setAppKey(appKey);
		req.setVideoHost(videoHost);
		req.setAppSecret(appSecret);
		// Any match blocks the insert with a 400; for example, a second record named "Gate 1" for
		// a station that already has one is rejected, otherwise the boolean from save becomes the
		// status.
		return list.size() > 0 ? R.fail(400, "该名称已录入数据，请找到相应记录做修改处理") : R.status(stationVideoTypeService.save(req));
	}

	/**
	 * 修改 站点视频类型配置
	 *
	 * @param req
	 */
	@PostMapping("/update")
	@ApiOperationSupport(order = 30)
	@ApiOperation(value = "修改", notes = "传入stationVideoType")
	public R update(@Valid @RequestBody StationVideoTypeEntity req) {
		// Excludes the record's own id so saving it with an unchanged name does not count as a
		// clash; updating record 5 still named "Gate 1" finds nothing and proceeds, while renaming
		// it to another record's name in the same station fails.
		List<StationVideoTypeEntity> list = stationVideoTypeService.list(Wrappers.<StationVideoTypeEntity>lambdaQuery()
			.eq(StationVideoTypeEntity::getStationId, req.getStationId())
			.eq(StationVideoTypeEntity::getName,req.getName())
			.ne(StationVideoTypeEntity::getId,req.getId()));
		return  list.size() > 0 ? R.fail(400, "该名称/视频源已录入数据，请找到相应记录做修改处理") : R.status(stationVideoTypeService.updateById(req));
	}

	/**
	 * 删除 站点视频类型配置
	 *
	 * @param ids
	 */
	@PostMapping("/remove")
	@ApiOperationSupport(order = 40)
	@ApiOperation(value = "逻辑删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// The ids string is split into longs, so "3,7" marks records 3 and 7 as deleted rather
		// than removing the rows.
		return R.status(stationVideoTypeService.deleteLogic(Func.toLongList(ids)));
	}


	@RequestMapping(value = "/getVideoMonitor", method = { RequestMethod.GET, RequestMethod.POST })
	@ApiOperationSupport(order = 50)
	@ApiOperation(value = "获取视频监测列表", notes = "获取视频监测列表")
	public R<List<VideoMonitorVO>> getVideoMonitor() {
		// The no-argument service variant; getVideoMonitorByAgency below calls the overload that
		// filters by a video category.
		List<VideoMonitorVO> result = stationVideoTypeService.getVideoMonitor();
		return R.data(result);
	}


	@RequestMapping(value = "/getById", method = { RequestMethod.GET, RequestMethod.POST })
	@ApiOperationSupport(order = 60)
	@ApiOperation(value = "获取视频监测对象", notes = "获取视频监测对象")
	public R<StationVideoTypeEntity> getById(@RequestParam Long id,@RequestParam int streamType) {
		// The stream type is passed through unchanged to choose which stream address the service
		// fills in.
		return R.data(stationVideoTypeService.getById(id,streamType));
	}

	/**
	 * Returns the service's string result as is, without Swagger documentation on this endpoint.
	 */
	@RequestMapping(value = "/getHikVideo", method = { RequestMethod.GET, RequestMethod.POST })
	public R<String> getHikVideo() {
		return R.data(stationVideoTypeService.getHikVideo());
	}


	@RequestMapping(value = "/getStationsByVideo", method = { RequestMethod.GET, RequestMethod.POST })
	@ApiOperationSupport(order = 70)
	@ApiOperation(value = "获取视频对应站点", notes = "获取视频对应站点")
	public R<List<StationEntity>> getStationsByVideo() {
		return R.data(stationVideoTypeService.getStationsByVideo());
	}

	/**
	 * Filtering and paging are left entirely to the service; the raw IPage type carries no record
	 * type to the caller.
	 */
	@GetMapping("/getStationVideoOrderBySort")
	@ApiOperationSupport(order = 80)
	@ApiOperation(value = "根据站点、视频排序获取视频列表", notes = "根据站点、视频排序获取视频列表")
	public R<IPage> getStationVideoOrderBySort(StationVideoTypeDTO stationVideoTypeDTO, Query query){
		return R.data(stationVideoTypeService.getStationVideoOrderBySort(stationVideoTypeDTO,query));
	}

	/**
	 * Both the ids and the stream type arrive as strings and are interpreted by the service.
	 */
	@RequestMapping(value = "/getVideoByIdsAndType", method = { RequestMethod.GET, RequestMethod.POST })
	@ApiOperationSupport(order = 90)
	@ApiOperation(value = "根据视频ID、视频流类型获取视频地址", notes = "根据视频ID、视频流类型获取视频地址")
	public R<List<StationVideoTypeEntity>> getVideoByIdsAndType(@RequestParam String ids,@RequestParam String type){
		return R.data(stationVideoTypeService.getVideoByIdsAndType(ids,type));
	}

	/**
	 * The randomCode parameter is required and passed through with the ids to the service.
	 */
	@GetMapping("/getVideoByIds")
	@ApiOperationSupport(order = 100)
	@ApiOperation(value = "根据视频ID获取视频地址", notes = "根据视频ID获取视频地址")
	public R<List<StationVideoTypeEntity>> getVideoByIds(@RequestParam String ids,@RequestParam String randomCode) {
		return R.data(stationVideoTypeService.getVideoByIds(ids,randomCode));
	}

	/**
	 * Returns the token string produced by the service without any checks here.
	 */
	@RequestMapping(value = "/getVideoReviewerToken", method = { RequestMethod.GET, RequestMethod.POST })
	public R<String> getVideoReviewerToken() {
		return R.data(stationVideoTypeService.getVideoReviewerToken());
	}


	/**
	 * @param type 视频分类
	 */
	@GetMapping("/getVideoMonitorByAgency")
	@ApiOperationSupport(order = 110)
	@ApiOperation(value = "获取云服务站点（清污机类型）视频", notes = "根获取代运维站点（清污机类型）视频")
	public R<List<VideoMonitorVO>> getVideoMonitorByAgency(@RequestParam @ApiParam("视频分类") String type){
		return R.data(stationVideoTypeService.getVideoMonitor(type));
	}

	/**
	 * Returns the area list as generic JSON objects from the service.
	 */
	@GetMapping("/getHikVisionStations")
	@ApiOperationSupport(order = 120)
	@ApiOperation(value = "获取海康视频区域列表", notes = "获取海康视频区域列表")
	public R<List<JSONObject>> getHikVisionStations() {
		return R.data(stationVideoTypeService.getHikVisionStations());
	}

	/**
	 * The result maps each device to its list of monitor points for the given station id.
	 */
	@GetMapping("/getMonitorsByStation")
	@ApiOperationSupport(order = 130)
	@ApiOperation(value = "获取海康威视站点下的检测点", notes = "获取海康威视站点下的检测点")
	public R<Map<HikDeviceResp, List<HikMonitorResp>>> getMonitorsByStation(@RequestParam String stationId) {
		return R.data(stationVideoTypeService.getMonitorsByStation(stationId));
	}

	public StationVideoTypeController(final IStationVideoTypeService stationVideoTypeService, final ISysClient sysClient, final IStationService stationService) {
		this.stationVideoTypeService = stationVideoTypeService;
		this.sysClient = sysClient;
		this.stationService = stationService;
	}
}
