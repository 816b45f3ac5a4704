/*
 * Manages diagnosis monitor points and turns their bound signals into the real-time and historical
 * payloads that remote diagnosis endpoints consume. Monitors are selected through the mapper by
 * real id, partition, fault id or station. getRealTimeData and getHistoryData group them by
 * instance device code, so each device needs one real-time query and, for history, one query per
 * shared sampling setup; the results are then split back per monitor. The callbackRealType and
 * callbackHistoryType columns hold JSON that decides which faults a monitor feeds and how its
 * history window, aggregation and unit are chosen. Several diagnosis entry points save a task,
 * then post the assembled FdpRealTimeAndHisDataVo over HTTP, call the diagnosis proxy, or hand it
 * to ThreadTask. A result handed to ThreadTask is later read from Redis under fdpReturnValuePath
 * plus the task id.
 */
package com.galladex.hzims.fdp.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.google.common.collect.Lists;
import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.service.IEmInfoService;
import com.galladex.hzims.fdp.dto.FdpMonitorDTO;
import com.galladex.hzims.fdp.dto.FdpMonitorExtendDTO;
import com.galladex.hzims.fdp.dto.FdpTaskDTO;
import com.galladex.hzims.fdp.entity.FdpDeviceEntity;
import com.galladex.hzims.fdp.entity.FdpFaultEntity;
import com.galladex.hzims.fdp.entity.FdpMonitorEntity;
import com.galladex.hzims.fdp.entity.FdpTaskEntity;
import com.galladex.hzims.fdp.mapper.FdpDeviceMapper;
import com.galladex.hzims.fdp.mapper.FdpMonitorMapper;
import com.galladex.hzims.fdp.mapper.FdpMonitorNoScopeMapper;
import com.galladex.hzims.fdp.proxy.IDiagnoseProxy;
import com.galladex.hzims.fdp.request.DiagnoseFaultAllReq;
import com.galladex.hzims.fdp.request.DiagnoseFaultReq;
import com.galladex.hzims.fdp.request.DiagnoseNextstepReq;
import com.galladex.hzims.fdp.request.MonitorBandingReq;
import com.galladex.hzims.fdp.response.BaseResp;
import com.galladex.hzims.fdp.response.DiagnoseNextstepResp;
import com.galladex.hzims.fdp.response.MonitorFaultResp;
import com.galladex.hzims.fdp.scheduled.ThreadTask;
import com.galladex.hzims.fdp.service.IFdpFaultService;
import com.galladex.hzims.fdp.service.IFdpMonitorService;
import com.galladex.hzims.fdp.service.IFdpTaskService;
import com.galladex.hzims.fdp.util.HttpRequestUtil;
import com.galladex.hzims.fdp.vo.DataBackHisBoolDataVo;
import com.galladex.hzims.fdp.vo.DataBackHisFloDataVo;
import com.galladex.hzims.fdp.vo.DataBackVo;
import com.galladex.hzims.fdp.vo.FdpCallbackHistoryTypeVo;
import com.galladex.hzims.fdp.vo.FdpHisDataVo;
import com.galladex.hzims.fdp.vo.FdpMonitorVO;
import com.galladex.hzims.fdp.vo.FdpRealTimeAndHisDataVo;
import com.galladex.hzims.fdp.vo.FdpRealTimeDataVo;
import com.galladex.hzims.fdp.vo.RealTimeDataBoolVo;
import com.galladex.hzims.fdp.vo.RealTimeDataFloVo;
import com.galladex.hzims.fdp.wrapper.FdpMonitorWrapper;
import com.galladex.hzims.monitor.dto.FdpMonitorBindingDTO;
import com.galladex.hzims.monitor.utils.DateUtils;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.feign.IStationClient;
import com.galladex.hzims.util.HttpClientUtils;
import com.galladex.hzims.util.pojo.HttpResponse;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseInstanceClient;
import com.galladex.hzinfo.datasearch.analyse.domain.FieldsData;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyseCodeByAnalyseDataPO;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyzeDataConditionPO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyseDataTaosVO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeDataConditionVO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeInstanceFieldVO;
import com.galladex.hzinfo.datasearch.real.IRealDataSearchClient;
import com.galladex.hzinfo.datasearch.real.po.RealDataSearchPO;
import com.xxl.job.core.log.XxlJobLogger;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.apache.commons.collections4.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
public class FdpMonitorServiceImpl extends BaseServiceImpl<FdpMonitorMapper, FdpMonitorEntity> implements IFdpMonitorService {
	private static final Logger log = LoggerFactory.getLogger(FdpMonitorServiceImpl.class);

	/**
	 * Pages the device rows that listTree decorates with their monitors.
	 */
	private final FdpDeviceMapper fdpDeviceMapper;

	/**
	 * Resolves the equipment name shown by doBindingList, matched on the EmInfoEntity number.
	 */
	private final IEmInfoService emInfoService;

	private final IAnalyseInstanceClient deviceInstanceClient;

	/**
	 * Lists the fields (signage and display name) of an analyse instance. listTree and
	 * doBindingList use it to turn signage codes into readable names, and
	 * getInstanceFieldByDeviceCode uses it to offer fields not yet bound.
	 */
	private final IAnalyseInstanceClient analyseInstanceClient;

	/**
	 * Live signal values per analyze code and signage list; the real-time assembly and the joint
	 * relay check both go through it.
	 */
	private final IRealDataSearchClient realDataSearchClient;

	/**
	 * Historical series per device code with one condition per signage; both history paths send a
	 * single request per call.
	 */
	private final IAnalyseDataSearchClient deviceDataSearchClient;

	private final IFdpTaskService fdpTaskService;

	/**
	 * Diagnosis engine call that returns the next step for a fault id, sent with the station id as
	 * tenant.
	 */
	private final IDiagnoseProxy diagnoseProxy;

	/**
	 * Second monitor mapper, used by the diagnosis flows to find the monitor behind a real id.
	 */
	private final FdpMonitorNoScopeMapper fdpMonitorNoScopeMapper;

	/**
	 * Maps a monitor's creating department to its stations; getMonitorFault takes the first
	 * station's code.
	 */
	private final IStationClient stationClient;

	/**
	 * Fault records are looked up by fdpId with limit 1 before each diagnosis run; this service
	 * also supplies the tree-based next step.
	 */
	private final IFdpFaultService fdpFaultService;

	/**
	 * Raw template read by getNextstepData for results stored under fdpReturnValuePath plus the
	 * task id.
	 */
	private final RedisTemplate redisTemplate;

	/**
	 * Endpoint posted with stationId and monitorId; its answer is a BaseResp list of candidate
	 * faults, each with a rate.
	 */
	@Value("${url.getMonitorFault}")
	private String getMonitorFaultUrl;

	/**
	 * Threshold on a candidate fault's rate: below it the data counts as normal, at or above it
	 * the fault is acted on. With rateRange 0.6, a rate of "0.75" takes the fault path and "0.4"
	 * returns normal.
	 */
	@Value("${fdp.monitor.rateRange}")
	private float rateRange;

	@Value("${fdp.tenantId}")
	private String tenantId;

	/**
	 * Posted with no parameters by getAtlas; only the response's data map is returned.
	 */
	@Value("${url.listAll}")
	public String atalsPath;

	/**
	 * Target of dataByRealIdPush; the response is not read.
	 */
	@Value("${url.updateFaultState_Auto}")
	public String pushPath;

	/**
	 * Receives the combined automatic and manual diagnosis request from dianogse and
	 * updateFaultState.
	 */
	@Value("${url.updateFaultState_All}")
	public String updateFaultStateAll;

	/**
	 * Redis key prefix; the full key is this value, an underscore and the task id.
	 */
	@Value("${hzims.equipment.fdp.fdpReturnValuePath}")
	public String fdpReturnValuePath;

	/**
	 * Posted by getFaultList with the station ids of stations that have bound monitors.
	 */
	@Value("${url.getAutoFault}")
	public String autoFaultPath;

	/**
	 * 联络信号
	 */
	private static final String JOINT_RELAY_SIGNAGE = "joint_relay";


	@Override
	public List<MonitorBandingReq> getMonitorBanding() {
		return baseMapper.getMonitorBanding();
	}

	@Override
	public R doSave(FdpMonitorDTO req) {
		return R.status(super.save(req));
	}

	@Override
	public R<FdpMonitorVO> detail(Long id) {
		FdpMonitorEntity detail = super.getById(id);
		if (detail == null) {
			return R.fail("该id无法获取到诊断监测点记录！");
		}
		return R.data(FdpMonitorWrapper.build().entityVO(detail));
	}

	/**
	 * Builds the filter inside the initializer of an anonymous LambdaQueryWrapper subclass. Blank
	 * fields add no condition, name and device name match by LIKE, the other fields by equality,
	 * and rows come newest id first.
	 */
	@Override
	public R<IPage<FdpMonitorVO>> list(FdpMonitorDTO req, Query query) {
		Wrapper<FdpMonitorEntity> queryWrapper = new LambdaQueryWrapper<FdpMonitorEntity>() {{
			// 排序
			orderByDesc(FdpMonitorEntity::getId);
			// 条件（模糊查询）
			if (StringUtil.isNotBlank(req.getName())) {
				like(FdpMonitorEntity::getName, req.getName());
			}
			if (StringUtil.isNotBlank(req.getFdpId())) {
				eq(FdpMonitorEntity::getFdpId, req.getFdpId());
			}
			if (StringUtil.isNotBlank(req.getEmCode())) {
				eq(FdpMonitorEntity::getEmCode, req.getEmCode());
			}
			if (StringUtil.isNotBlank(req.getMonitorStyle())) {
				eq(FdpMonitorEntity::getMonitorStyle, req.getMonitorStyle());
			}
			if (StringUtil.isNotBlank(req.getFdpDeviceId())) {
				eq(FdpMonitorEntity::getFdpDeviceId, req.getFdpDeviceId());
			}
			if (StringUtil.isNotBlank(req.getFdpDeviceName())) {
				like(FdpMonitorEntity::getFdpDeviceName, req.getFdpDeviceName());
			}
			if (StringUtil.isNotBlank(req.getCallbackType())) {
				eq(FdpMonitorEntity::getCallbackType, req.getCallbackType());
			}
		}};
		// The raw IPage lets the entity records be replaced by VOs in place, keeping the total and
		// paging values from the entity query.
		IPage pages = super.page(Condition.getPage(query), queryWrapper);
		pages.setRecords(FdpMonitorWrapper.build().listVO(pages.getRecords()));
		return R.data(pages);
	}

	/**
	 * 获取树型监测点
	 *
	 * @param page
	 * @param entity
	 * @return
	 */
	@Override
	public R<IPage<FdpDeviceEntity>> listTree(IPage<FdpDeviceEntity> page, FdpDeviceEntity entity) {
		// Pages devices by the given filters, then attaches to each device the monitors whose
		// fdpDeviceId equals the device's fdpId. Blank or null filters add no condition, and name
		// and ord are LIKE matches.
		IPage<FdpDeviceEntity> fdpDeviceEntityIPage = fdpDeviceMapper.selectPage(page, new LambdaQueryWrapper<FdpDeviceEntity>() {{
			if (StringUtil.isNotBlank(entity.getEmCode())) {
				eq(FdpDeviceEntity::getEmCode, entity.getEmCode());
			}
			if (StringUtil.isNotBlank(entity.getFdpId())) {
				eq(FdpDeviceEntity::getFdpId, entity.getFdpId());
			}
			// 模糊查询
			if (StringUtil.isNotBlank(entity.getName())) {
				like(FdpDeviceEntity::getName, entity.getName());
			}
			// 模糊查询
			if (StringUtil.isNotBlank(entity.getOrd())) {
				like(FdpDeviceEntity::getOrd, entity.getOrd());
			}
			// 根据站点查找
			if (null != entity.getCreateDept()) {
				eq(BaseEntity::getCreateDept, entity.getCreateDept());
			}
		}});
		// Every monitor is loaded once and scanned for each device on the page, instead of running
		// one query per device.
		List<FdpMonitorEntity> fdpMonitorEntityList = baseMapper.selectListAll();
		for (FdpDeviceEntity fdpDeviceEntity : fdpDeviceEntityIPage.getRecords()) {
			List<FdpMonitorEntity> list = new ArrayList<>();
			List<AnalyzeInstanceFieldVO> data=new ArrayList<>();
			if (StringUtil.isNotBlank(fdpDeviceEntity.getEmCode())) {
				 // A failing instance lookup is only logged. data stays empty, so that device's
				 // monitors are still attached but get no realNames.
				 try {
					  data = analyseInstanceClient.getInstanceFieldByAnalyseCode(fdpDeviceEntity.getEmCode(), 1, null).getData();
				 }catch (Exception e){
					 log.error(e.getMessage());
				 }
			}
			for (FdpMonitorEntity fdpMonitorEntity : fdpMonitorEntityList) {
				if (fdpDeviceEntity.getFdpId().equals(fdpMonitorEntity.getFdpDeviceId())) {
					if (CollectionUtil.isNotEmpty(data)){
						if (StringUtil.isNotBlank(fdpMonitorEntity.getImsSignages())) {
							String realNames = "";
							int count = 0;
							// realNames follows the order of imsSignages and joins the names of
							// matching fields with commas. A signage with no field adds nothing,
							// so imsSignages "a,b,c" with fields a=Flow and c=Temp gives
							// "Flow,Temp".
							for (String signage : fdpMonitorEntity.getImsSignages().split(",")) {
								for (AnalyzeInstanceFieldVO datum : data) {
									if (signage.equals(datum.getSignage())) {
										if (count == 0) {
											realNames = datum.getName();
										} else {
											realNames = realNames + "," + datum.getName();
										}
										count++;
									}
								}
							}
							// Only the in-memory entity changes; nothing is written back.
							fdpMonitorEntity.setRealNames(realNames);
						}
					}
					list.add(fdpMonitorEntity);
				}
			}
			fdpDeviceEntity.setMonitors(list);
		}
		return R.data(fdpDeviceEntityIPage);
	}

	/**
	 * 获取监测点列表
	 *
	 * @param page
	 * @param entity
	 * @return
	 */
	@Override
	public R<IPage<FdpMonitorEntity>> listPage(IPage<FdpMonitorEntity> page, FdpMonitorEntity entity) {
		// The mapper query fills the page's counts through the page argument, and the returned
		// list becomes its records.
		List<FdpMonitorEntity> fdpMonitorEntityList = baseMapper.selectListPage(page, entity);
		if (fdpMonitorEntityList.size() > 0) {
			// Callback type codes are replaced in place by display labels for single-point and
			// multi-point bool or float data; any other value is left as stored.
			fdpMonitorEntityList.forEach(o -> {
				if ("bool".equals(o.getCallbackType())) {
					o.setCallbackType("单点遥信");
				} else if ("bool[]".equals(o.getCallbackType())) {
					o.setCallbackType("多点遥信");
				} else if ("float".equals(o.getCallbackType())) {
					o.setCallbackType("单点遥测");
				} else if ("float[]".equals(o.getCallbackType())) {
					o.setCallbackType("多点遥测");
				}
			});
		}
		return R.data(page.setRecords(fdpMonitorEntityList));
	}

	/**
	 * 上下文获取监测点
	 *
	 * @param req
	 * @return
	 */
	@Override
	public List<FdpMonitorEntity> list(FdpMonitorDTO req) {
		// Without monitorIds no condition is added and every monitor is returned; otherwise
		// monitors are matched on fdpId.
		LambdaQueryWrapper<FdpMonitorEntity> qw = Wrappers.lambdaQuery();
		// 非空处理
		if (CollectionUtil.isNotEmpty(req.getMonitorIds())) {
			qw.in(FdpMonitorEntity::getFdpId, req.getMonitorIds());
		}
		return super.list(qw);
	}

	/**
	 * 监测点站点历史数据
	 *
	 * @param fdpMonitorEntityList
	 * @return
	 */
	@Override
	public List<FdpHisDataVo> getHistoryData(List<FdpMonitorEntity> fdpMonitorEntityList) {
		// Only monitors with a callbackHistoryType take part. One Date is captured so every device
		// group is queried against the same end time.
		List<FdpHisDataVo> listMap = new ArrayList<>();
		List<FdpMonitorEntity> list = fdpMonitorEntityList.stream().filter(s -> s.getCallbackHistoryType() != null).collect(Collectors.toList());
		Date date = new Date();
		if (CollectionUtil.isNotEmpty(list)) {
			Map<String, Map<String, Object>> valueMap = new HashMap<>();
			// Groups by instance device code so each device's history is fetched together.
			// Collectors.groupingBy throws a NullPointerException if any remaining monitor has no
			// instance device code.
			Map<String, List<FdpMonitorEntity>> collectMap = list.stream().collect(Collectors.groupingBy(FdpMonitorEntity::getInstanceDeviceCode));
			for (String codeKey : collectMap.keySet()) {
				List<FdpMonitorEntity> fdpMonitorEntityList1 = collectMap.get(codeKey);
				// 获取分区的设备编码
				String code = fdpMonitorEntityList1.get(0).getInstanceDeviceCode();
				// Keys are monitor fdpIds and the groups hold disjoint monitors, so merging one
				// group's results does not replace another group's entries.
				valueMap.putAll(getHisKeyValueDataPartition(fdpMonitorEntityList1, date, fdpMonitorEntityList1.get(0).getInstanceDeviceCode()));
			}
			for (FdpMonitorEntity fdpMonitorEntity : list) {
				FdpHisDataVo vo = new FdpHisDataVo();
				vo.setId(fdpMonitorEntity.getFdpId());
				vo.setName(fdpMonitorEntity.getName());
				vo.setOrd(fdpMonitorEntity.getOrd());
				// A monitor whose configuration produced no history gets null data but is still
				// listed.
				vo.setData(valueMap.get(fdpMonitorEntity.getFdpId()));
				listMap.add(vo);
			}
		}
		return listMap;
	}

	/**
	 * 监测点站点历史数据回溯
	 * @param fdpMonitorEntityList
	 * @return
	 */
	public List<Map<String, Object>> getHistoryDataBack(List<FdpMonitorEntity> fdpMonitorEntityList, String faultId) {
		// Back-tracking variant: each monitor with a callbackHistoryType is queried on its own.
		// Its data holds only the history configured for faultId, or null when none applies.
		List<Map<String, Object>> listMap = new ArrayList<>();
		Date date = new Date();
		//过滤非空数据
		List<FdpMonitorEntity> list = fdpMonitorEntityList.stream().filter(o4 -> null != o4.getCallbackHistoryType()).collect(Collectors.toList());
		if (CollectionUtil.isNotEmpty(list)) {
			for (FdpMonitorEntity fdpMonitorEntity : list) {
				Map<String, Object> map = new HashMap<>();
				map.put("id", fdpMonitorEntity.getFdpId());
				map.put("name", fdpMonitorEntity.getName());
				map.put("ord", fdpMonitorEntity.getOrd());
				map.put("data", getHisKeyValueDataBack(fdpMonitorEntity,date,faultId));
				listMap.add(map);
			}

		}
		return listMap;
	}

	/**
	 * 站点历史数据回溯
	 * @param fdpMonitorEntityList
	 * @param faultId
	 * @param beginTime
	 * @param endTime
	 * @return
	 */
	public List<Map<String, Object>> getHistoryMonthlyDataBack(List<FdpMonitorEntity> fdpMonitorEntityList,String faultId,LocalDateTime beginTime, LocalDateTime endTime) {
		// Same as getHistoryDataBack, but the window is the caller's beginTime and endTime instead
		// of one ending now.
		List<Map<String, Object>> listMap = new ArrayList<>();
		//过滤非空数据
		List<FdpMonitorEntity> list = fdpMonitorEntityList.stream().filter(o4 -> null != o4.getCallbackHistoryType()).collect(Collectors.toList());
		if (CollectionUtil.isNotEmpty(list)) {
			for (FdpMonitorEntity fdpMonitorEntity : list) {
				Map<String, Object> map = new HashMap<>();
				map.put("id", fdpMonitorEntity.getFdpId());
				map.put("name", fdpMonitorEntity.getName());
				map.put("ord", fdpMonitorEntity.getOrd());
				map.put("data", getHisKeyValueMonthlyDataBack(fdpMonitorEntity,faultId,beginTime, endTime));
				listMap.add(map);
			}
		}
		return listMap;
	}


	/**
	 * 获取诊断的监测点的属性信息
	 *
	 * @param stationIdList
	 * @param fdpDeviceCodeList
	 * @return
	 */
	@Override
	public List<FdpMonitorEntity> getFdpMonitorList(List<String> stationIdList, List<String> fdpDeviceCodeList) {
		// Only device codes and station ids filter the query; the first three mapper parameters
		// are passed as null.
		List<FdpMonitorEntity> fdpMonitorEntityRealTimeList = baseMapper.getFdpMonitorEntityRealTimeList(null, null, null, fdpDeviceCodeList, stationIdList);
		return fdpMonitorEntityRealTimeList;
	}

	/**
	 * Runs a diagnosis for a fault. With a realId, only the monitors bound to that real id are
	 * assembled and no manual request is attached. Otherwise the fault's partition within its
	 * creating department is assembled, and dianogse adds a manual request (type "1").
	 */
	@Override
	public R updateFaultStateAll(FdpTaskDTO taskDTO) {
		if (StringUtil.isEmpty(taskDTO.getFaultId())) {
			return R.fail("未传入faultId参数");
		}
		//获取对应数据
		LambdaQueryWrapper<FdpFaultEntity> wrapper = new LambdaQueryWrapper<>();
		// last appends raw SQL, so duplicate fdpIds still yield one row instead of making getOne
		// fail.
		wrapper.eq(FdpFaultEntity::getFdpId, taskDTO.getFaultId()).last("limit 1");
		FdpFaultEntity fdpFaultEntity = fdpFaultService.getOne(wrapper);
		//获取不到对应数据抛异常
		if (ObjectUtil.isEmpty(fdpFaultEntity)) {
			// A missing fault is raised as an exception rather than returned as a failed R.
			throw new ServiceException("获取对应故障对象失败");
		}
		//是否传入实时ID，传入走实时ID推送，不传走分区推送
		if (StringUtil.isNotBlank(taskDTO.getRealId())) {
			String realId = taskDTO.getRealId();
			//检测点实时历史推送
			R<FdpRealTimeAndHisDataVo> mapR = dataPushByRealId(realId, null);
			//未推送成功直接返回
			if (!mapR.isSuccess()) {
				// A realId with no bound monitors ends here with the failure from
				// dataPushByRealId, before any task is saved.
				return mapR;
			}
			//未返回任何数据直接返回
			if (ObjectUtil.isEmpty(mapR.getData())) {
				return mapR;
			}
			DiagnoseFaultAllReq faultAllReq = new DiagnoseFaultAllReq();
			faultAllReq.setAutoData(mapR.getData());
			return dianogse(taskDTO, faultAllReq, fdpFaultEntity,null);
		} else {
			//分区推送
			FdpRealTimeAndHisDataVo pushResp = dataPushByPartition(fdpFaultEntity.getFdpPartition(),fdpFaultEntity.getCreateDept());
			DiagnoseFaultAllReq faultAllReq = new DiagnoseFaultAllReq();
			faultAllReq.setAutoData(pushResp);
			return dianogse(taskDTO, faultAllReq, fdpFaultEntity,"1");
		}
	}


	/**
	 * Asynchronous diagnosis: assembles partition data and saves the task so it gets an id. It
	 * then hands everything to ThreadTask.fdpTask and returns the id at once; the caller polls
	 * getNextstepData with that id.
	 */
	@Override
	public R getRealTimeHisData(FdpTaskDTO taskDTO) {
		//获取对应数据
		LambdaQueryWrapper<FdpFaultEntity> wrapper = new LambdaQueryWrapper<>();
		wrapper.eq(FdpFaultEntity::getFdpId, taskDTO.getFaultId()).last("limit 1");
		FdpFaultEntity fdpFaultEntity = fdpFaultService.getOne(wrapper);
		//获取不到对应数据抛异常
		if (ObjectUtil.isEmpty(fdpFaultEntity)) {
			throw new ServiceException("获取对应故障对象失败");
		}
		//分区推送
		FdpRealTimeAndHisDataVo pushResp = dataPushByPartition(fdpFaultEntity.getFdpPartition(),fdpFaultEntity.getCreateDept());
		//诊断任务
		boolean flag = fdpTaskService.save(taskDTO);
		if (!flag) {
			return R.fail("诊断任务保存失败");
		}
		// The id is read after save, which fills it in, so the save must come first. The same id
		// is the Redis key suffix for the result.
		String key = taskDTO.getId().toString();
		ThreadTask.fdpTask(taskDTO , fdpFaultEntity,pushResp, key);
		Map<String,String> map = new HashMap<>();
		map.put("id" , key);
		return R.data(map);

	}


	/**
	 * Same flow as getRealTimeHisData, but handed to ThreadTask.fdpTaskNew.
	 */
	@Override
	public R getRealTimeHisDataNew(FdpTaskDTO taskDTO) {
		//获取对应数据
		LambdaQueryWrapper<FdpFaultEntity> wrapper = new LambdaQueryWrapper<>();
		wrapper.eq(FdpFaultEntity::getFdpId, taskDTO.getFaultId()).last("limit 1");
		FdpFaultEntity fdpFaultEntity = fdpFaultService.getOne(wrapper);
		//获取不到对应数据抛异常
		if (ObjectUtil.isEmpty(fdpFaultEntity)) {
			throw new ServiceException("获取对应故障对象失败");
		}
		//分区推送
		FdpRealTimeAndHisDataVo pushResp = dataPushByPartition(fdpFaultEntity.getFdpPartition(),fdpFaultEntity.getCreateDept());
		//诊断任务
		boolean flag = fdpTaskService.save(taskDTO);
		if (!flag) {
			return R.fail("诊断任务保存失败");
		}
		String key = taskDTO.getId().toString();
		ThreadTask.fdpTaskNew(taskDTO , fdpFaultEntity,pushResp, key);
		Map<String,String> map = new HashMap<>();
		map.put("id" , key);
		return R.data(map);

	}

	/**
	 * 从缓存获取诊断结果，无结果时返回-1
	 * @param id
	 * @return
	 */
	@Override
	public R getNextstepData(String id) {
		 // Reads the key fdpReturnValuePath_id, so prefix P and id 42 give P_42. A stored value is
		 // parsed back into an R; a missing value gives R.data("-1"), meaning no result yet.
		 Object o = redisTemplate.opsForValue().get(fdpReturnValuePath + "_" + id);
		if (ObjectUtil.isNotEmpty(o)) {
			R r = JSONObject.parseObject(o.toString(), new TypeReference<R>() {
			}, new Feature[0]);
			return r;
		}else {
			return R.data("-1");
		}

	}


	/**
	 * 故障停运接口
	 *
	 * @param diagnoseFaultReq
	 * @return
	 */
	@Override
	public R updateFaultState(DiagnoseFaultReq diagnoseFaultReq) {
		// Synchronous fault outage call. Priority is forced to 2, the partition data and the
		// manual request are combined and posted to updateFaultStateAll, and the endpoint's
		// BaseResp becomes the returned R.
		diagnoseFaultReq.setPriority(2);
		//获取对应数据
		LambdaQueryWrapper<FdpFaultEntity> wrapper = new LambdaQueryWrapper<>();
		wrapper.eq(FdpFaultEntity::getFdpId, diagnoseFaultReq.getFaultId()).last("limit 1");
		FdpFaultEntity fdpFaultEntity = fdpFaultService.getOne(wrapper);
		//获取不到对应数据抛异常
		if (ObjectUtil.isEmpty(fdpFaultEntity)) {
			throw new ServiceException("获取对应故障对象失败");
		}
		//分区推送
		FdpRealTimeAndHisDataVo pushResp = dataPushByPartition(fdpFaultEntity.getFdpPartition(),fdpFaultEntity.getCreateDept());
		DiagnoseFaultAllReq faultAllReq = new DiagnoseFaultAllReq();
		faultAllReq.setAutoData(pushResp);
		faultAllReq.setStationId(fdpFaultEntity.getStationId());
		//创建任务传递租户id
		diagnoseFaultReq.setTenantId(fdpFaultEntity.getStationId());
		faultAllReq.setManualData(diagnoseFaultReq);

		String jsonString = JSONObject.toJSONString(faultAllReq);
		System.out.println(jsonString);

		// The body is serialized again here; r.getData must be JSON in BaseResp form.
		HttpResponse r = HttpClientUtils.post(updateFaultStateAll, JSONObject.toJSONString(faultAllReq));
		return JSONObject.parseObject(r.getData(), BaseResp.class).convert2R();
	}

	/**
	 * 获取所有监测点数据
	 *
	 * @return
	 */
	@Override
	public List<FdpMonitorEntity> getAll() {
		return baseMapper.selectAll();
	}

	/**
	 * 获取所有监测点的实时ID
	 *
	 * @return
	 */
	@Override
	public List<String> getRealIds() {
		return baseMapper.getRealIds();
	}

	/**
	 * 推送绑定监测点的站点获取故障列表
	 * @return
	 */
	@Override
	public String getFaultList() {
		// Returns null when no station has bound monitors or the endpoint answers blank; otherwise
		// it returns the response's data field as a JSON string.
		List<String> list =baseMapper.selectStationIds();
		if (CollectionUtil.isEmpty(list)){
			return null;
		}
		Map<String , Object> paramMap = new HashMap<>();
		// Station ids are sent as a String array under stationIds.
		paramMap.put("stationIds", list.toArray(new String[list.size()]));
		String result = HttpRequestUtil.postCall(paramMap ,autoFaultPath,"POST");
		if (StringUtil.isBlank(result)) {
			return null;
		}
		return JSONObject.parseObject(result).get("data").toString();
	}

	/**
	 * Fills the task with the fault's device name, ord and name, saves it, and posts the request
	 * to updateFaultStateAll. The task id is returned whatever the endpoint answers.
	 */
	public R dianogse(FdpTaskDTO req, DiagnoseFaultAllReq faultAllReq, FdpFaultEntity fdpFaultEntity,String type) {
		req.setFdpDeviceName(fdpFaultEntity.getFdpDeviceName());
		req.setFdpOrd(fdpFaultEntity.getOrd());
		req.setName(fdpFaultEntity.getName());
		boolean flag = fdpTaskService.save(req);
		if (!flag) {
			return R.fail("诊断任务保存失败");
		}
		faultAllReq.setStationId(fdpFaultEntity.getStationId());
		// Only type "1" attaches a manual request, tied to the saved task through taskId, with
		// status 1.0, lifeTime 1 and priority 2. The realId path passes null and sends automatic
		// data only.
		if ("1".equals(type)){
			DiagnoseFaultReq diagnoseFaultReq = new DiagnoseFaultReq();
			diagnoseFaultReq.setTaskId(req.getId().toString());
			log.info("存入taskId为：{}", req.getId().toString());
			diagnoseFaultReq.setFaultId(req.getFaultId());
			diagnoseFaultReq.setStatus(1.0);
			diagnoseFaultReq.setLifeTime(1);
			diagnoseFaultReq.setPriority(2);
			//创建任务传递租户id
			diagnoseFaultReq.setTenantId(fdpFaultEntity.getStationId());
			//告警推送手动触发无人员信息
			diagnoseFaultReq.setCreateUser(ObjectUtil.isEmpty(AuthUtil.getUser()) ? "告警推送" : AuthUtil.getUser().getUserName());
			faultAllReq.setManualData(diagnoseFaultReq);
		}

		log.info("---智能诊断推送对象为：{}---", JSONObject.toJSONString(faultAllReq));

		// The response is not read, so an endpoint failure does not reach the caller.
		HttpClientUtils.post(updateFaultStateAll, JSONObject.toJSONString(faultAllReq));

		return R.data(req.getId());
	}

	/**
	 * Checks the stored monitor found by fdpId before updating it. A single-point type ("bool" or
	 * "float") may bind one real id only, so imsRealIds "r1,r2" on a "float" monitor fails.
	 * req.getImsRealIds must not be null, and the stored row must exist when more than one id is
	 * given.
	 */
	@Override
	public R doSetCycle(FdpMonitorEntity req) {

		FdpMonitorEntity entity = this.getOne(new LambdaQueryWrapper<FdpMonitorEntity>() {{
			eq(FdpMonitorEntity::getFdpId, req.getFdpId()).last(" LIMIT 1");
		}});

		// 校验单点遥测和单点遥信只能绑定一个实时点
		if (req.getImsRealIds().split(",").length > 1) {
			String name = "";
			if ("bool".equals(entity.getCallbackType()) || "float".equals(entity.getCallbackType())) {
				if ("bool".equals(entity.getCallbackType())) {
					name = "单点遥信";
				} else if ("float".equals(entity.getCallbackType())) {
					name = "单点遥测";
				}
				return R.fail("该数据格式为：" + name + ",故该值最多绑定一个");
			}
		}

		// Applies req to every row with the given fdpId.
		return R.status(this.update(req, new LambdaQueryWrapper<FdpMonitorEntity>() {{
			eq(FdpMonitorEntity::getFdpId, req.getFdpId());
		}}));
	}

	/**
	 * 监测点批量绑定
	 *
	 * @param monitorBindingDTOList
	 * @return
	 */
	@Override
	@Transactional
	public R bindingBatch(List<FdpMonitorBindingDTO> monitorBindingDTOList) {
		// 修改监测点的属性
		List<FdpMonitorEntity> fdpMonitorEntityList = monitorBindingDTOList.stream().map(FdpMonitorBindingDTO::getMonitorEntity).collect(Collectors.toList());
		// 执行批量修改
		boolean flag = this.updateBatchById(fdpMonitorEntityList);
		// Monitors are updated by primary id. A failed batch throws ServiceException, which is
		// unchecked because the method declares no throws, so the transaction rolls back.
		if (!flag) {
			throw new ServiceException("监测点批量绑定失败");
		}

		// 收集设备实例信号牌
		List<AnalyzeInstanceFieldVO> fieldVOList = monitorBindingDTOList.stream().map(FdpMonitorBindingDTO::getAnalyzeInstanceFieldVO).collect(Collectors.toList());
		return R.success("绑定成功！");
	}

	/**
	 * 获取绑定信息
	 *
	 * @param entity
	 * @return
	 */
	@Override
	public List<FdpMonitorExtendDTO> doBindingList(FdpMonitorEntity entity) {

		// Lists one entry per bound signage of the monitor found by fdpId; nothing is returned
		// when the monitor is missing or has no signages.
		FdpMonitorEntity fdpMonitorEntity = baseMapper.selectOne(new LambdaQueryWrapper<FdpMonitorEntity>() {{
			eq(FdpMonitorEntity::getFdpId, entity.getFdpId());
		}});

		// 判断imsSignages是否空
		List<FdpMonitorExtendDTO> list = new ArrayList<>();
		if (ObjectUtil.isNotEmpty(fdpMonitorEntity) && StringUtil.isNotBlank(fdpMonitorEntity.getImsSignages())) {
			String[] signage = fdpMonitorEntity.getImsSignages().split(",");
			// Equipment and instance fields are looked up with the request's emCode, not the
			// stored monitor's.
			EmInfoEntity emInfoEntity = emInfoService.getOne(new LambdaQueryWrapper<EmInfoEntity>() {{
				eq(EmInfoEntity::getNumber, entity.getEmCode());
			}});
			// 获取实例设备对应的信号牌
			List<AnalyzeInstanceFieldVO> data = analyseInstanceClient.getInstanceFieldByAnalyseCode(entity.getEmCode(), 1, null).getData();
			// 获取多个信号牌名称：如限流联锁
			for (int i = 0; i < signage.length; i++) {
				String realName = "";
				// If several fields share a signage, the last one's name wins; with no match
				// realName stays empty.
				for (AnalyzeInstanceFieldVO analyzeInstanceFieldVO : data) {
					if (analyzeInstanceFieldVO.getSignage().equals(signage[i])) {
						realName = analyzeInstanceFieldVO.getName();
					}
				}
				FdpMonitorExtendDTO dto = new FdpMonitorExtendDTO();

				if (ObjectUtil.isNotEmpty(emInfoEntity)) {
					dto.setEmName(emInfoEntity.getName());
				}
				dto.setRealName(realName);
				dto.setSignage(signage[i]);
				dto.setEmCode(entity.getEmCode());
				dto.setFdpId(fdpMonitorEntity.getFdpId());
				list.add(dto);
			}
		}


		return list;
	}

	/**
	 * Returns the device's fields that are still free to bind. Signages already bound for id and
	 * instanceDeviceCode are removed, together with fields lacking a fieldName. With bound "a,b"
	 * and fields a, b and c, only c remains. With nothing bound, every field is returned,
	 * including those without a fieldName. A failed or empty remote answer gives an empty list.
	 */
	@Override
	public R<List<AnalyzeInstanceFieldVO>> getInstanceFieldByDeviceCode(Long id, String instanceDeviceCode, String instanceFieldName) {
		String signages = "";
		//获取已经绑定的监测点
		FdpMonitorVO fdpMonitorVO = baseMapper.selectSignagesById(id, instanceDeviceCode);
		if (ObjectUtil.isNotEmpty(fdpMonitorVO) && StringUtil.isNotBlank(fdpMonitorVO.getSignages())) {
			signages = fdpMonitorVO.getSignages();
		}
		R<List<AnalyzeInstanceFieldVO>> deviceFieldByAnalyseCode = analyseInstanceClient.getDeviceFieldByAnalyseCode(instanceDeviceCode, instanceFieldName);
		if (deviceFieldByAnalyseCode.isSuccess() && CollectionUtil.isNotEmpty(deviceFieldByAnalyseCode.getData())) {
			List<AnalyzeInstanceFieldVO> data = deviceFieldByAnalyseCode.getData();
			if (CollectionUtil.isNotEmpty(data) && StringUtil.isNotBlank(signages)) {
				List<String> list = Arrays.asList(signages.split(","));
				Set<String> signage = new HashSet<>(list);
				data = data.stream().filter(o -> !signage.contains(o.getSignage()) && null != o.getFieldName()).collect(Collectors.toList());
			}
			return R.data(data);
		}
		return R.data(Lists.newArrayList());
	}

	/**
	 * 地图地址
	 *
	 * @return
	 */
	@Override
	public R getAtlas() {
		// Posts with no parameters and returns the response's data map, or R.data(null) when that
		// map is absent or empty.
		String result = HttpRequestUtil.postCall(null, atalsPath, "POST");
		HashMap<String, Object> stringObjectHashMap = JSONObject.parseObject(result, new TypeReference<HashMap<String, Object>>() {
		}, new Feature[0]);
		Map<?, ?> data = MapUtils.getMap(stringObjectHashMap, "data");
		if (ObjectUtil.isEmpty(data)) {
			return R.data(null);
		}
		return R.data(data);
	}

	@Override
	public Integer updateByFdpId(String fdpId) {
		return baseMapper.updateByFdpId(fdpId);
	}

	/**
	 * 根据实时点获取的监测点
	 * @param realId
	 * @param stationId
	 * @return
	 */
	@Override
	public R<FdpRealTimeAndHisDataVo> dataPushByRealId(String realId, String stationId) {
		// 获取实时Id对应的监测点
		List<FdpMonitorEntity> fdpMonitorEntityList = baseMapper.selectMonitorByRealId(realId, stationId);
		// 返回对象
		FdpRealTimeAndHisDataVo vo = new FdpRealTimeAndHisDataVo();
		// Assembles the real-time and history data of the monitors bound to realId without sending
		// it; dataByRealIdPush is the sending form. An empty match returns a failure.
		vo.setStationId(stationId);
		if (CollectionUtil.isNotEmpty(fdpMonitorEntityList)) {
			List<FdpRealTimeDataVo> realTimeDataPush = getRealTimeData(fdpMonitorEntityList);
			List<FdpHisDataVo> historyDataPush = getHistoryData(fdpMonitorEntityList);
			vo.setRealTimeData(realTimeDataPush);
			vo.setHistoryData(historyDataPush);
			log.info("dataPushByRealId 结果集{}:......................" + JSONObject.toJSONString(realTimeDataPush));
		}
		if (CollectionUtil.isEmpty(fdpMonitorEntityList)) {
			return R.fail("该监测点在智能诊断功能未进行数据绑定!");
		}
		return R.data(vo);
	}

	/**
	 * 根据实时点获取的监测点并推送故障
	 * @param realId
	 * @param stationId
	 * @return
	 */
	@Override
	public R<FdpRealTimeAndHisDataVo> dataByRealIdPush(String realId, String stationId) {
		// 获取实时Id对应的监测点
		List<FdpMonitorEntity> fdpMonitorEntityList = baseMapper.selectMonitorByRealId(realId, stationId);
		// 返回对象
		FdpRealTimeAndHisDataVo vo = new FdpRealTimeAndHisDataVo();
		// Assembles the data as dataPushByRealId does and also posts the VO to pushPath. The
		// post's result is ignored and the VO is returned.
		vo.setStationId(stationId);
		if (CollectionUtil.isNotEmpty(fdpMonitorEntityList)) {
			List<FdpRealTimeDataVo> realTimeDataPush = getRealTimeData(fdpMonitorEntityList);
			//组装推送格式
			vo.setRealTimeData(realTimeDataPush);
			List<FdpHisDataVo> historyDataPush = getHistoryData(fdpMonitorEntityList);
			vo.setHistoryData(historyDataPush);

			log.info("dataByRealIdPush 结果集{}:......................" + JSONObject.toJSONString(vo));
			//实时数据推送
			HttpRequestUtil.postCallObjectParam(vo, pushPath, "POST");
		}
		if (CollectionUtil.isEmpty(fdpMonitorEntityList)) {
			return R.fail("该监测点在智能诊断功能未进行数据绑定!");
		}
		return R.data(vo);
	}


	/**
	 * 根据分区获取监测点
	 * @param fdpPartition
	 * @return
	 */
	@Override
	public FdpRealTimeAndHisDataVo dataPushByPartition(Long fdpPartition,Long dept) {
		// Selects monitors by partition and department. Unlike the real-id forms, an empty match
		// is not an error and yields a VO with no data set.
		List<FdpMonitorEntity> fdpMonitorEntityList = baseMapper.selectMonitorByPartition(fdpPartition,dept);
		FdpRealTimeAndHisDataVo vo = new FdpRealTimeAndHisDataVo();
		if (CollectionUtil.isNotEmpty(fdpMonitorEntityList)) {
			List<FdpRealTimeDataVo> realTimeDataPush = getRealTimeData(fdpMonitorEntityList);
			List<FdpHisDataVo> historyDataPush = getHistoryData(fdpMonitorEntityList);
			vo.setRealTimeData(realTimeDataPush);
			vo.setHistoryData(historyDataPush);

			log.info("dataPushByPartition 结果集{}:......................" + JSONObject.toJSONString(vo));
		}
		return vo;
	}

	/**
	 * 数据回溯程序
	 * @param faultId
	 */
	@Override
	public Map<String,Object> dataBack(String faultId) {
		//根据故障ID查询监测点属性信息
		List<FdpMonitorEntity> fdpMonitorEntityList = baseMapper.selectByFaultId(faultId);

		// Both keys start as null so callers see them even when the fault has no monitors.
		Map<String,Object> resultMap = new HashMap<>();
		resultMap.put("realTimeData" , null);
		resultMap.put("historyData" , null);

		if (ObjectUtil.isNotEmpty(fdpMonitorEntityList)) {
			//获取实时数据
			List<Map<String,Object>> realTimeDataPush = getRealTimeDataBack(fdpMonitorEntityList);
			//获取历史数据
			List<Map<String,Object>>  historyDataPush = getHistoryDataBack(fdpMonitorEntityList,faultId);
			resultMap.put("realTimeData" , realTimeDataPush);
			resultMap.put("historyData" , historyDataPush);
		}

		return resultMap;
	}

	/**
	 * 数据回溯程序
	 * @param vo
	 */
	@Override
	public Map<String,Object> monthlyDataBack(DataBackVo vo) {
		//根据故障ID查询监测点属性信息
		List<FdpMonitorEntity> fdpMonitorEntityList = baseMapper.selectByFaultId(vo.getFaultId());
		// The window bounds come from DateUtils.minutlDate with offsets -5 and 5 around
		// vo.getDate. vo.getDate and both results must be in yyyy-MM-dd HH:mm:ss form, or parsing
		// throws.
		DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
		LocalDateTime beginTime = LocalDateTime.parse(DateUtils.minutlDate(DateUtil.parse(vo.getDate(), "yyyy-MM-dd HH:mm:ss"), -5, "yyyy-MM-dd HH:mm:ss"), df);
		LocalDateTime endTime = LocalDateTime.parse(DateUtils.minutlDate(DateUtil.parse(vo.getDate(), "yyyy-MM-dd HH:mm:ss"), 5, "yyyy-MM-dd HH:mm:ss"), df);

		Map<String,Object> resultMap = new HashMap<>();
		resultMap.put("historyData" , null);
		// Monthly back-tracking returns history only, with no real-time key.
		if (ObjectUtil.isNotEmpty(fdpMonitorEntityList)) {
            //获取历史数据
			List<Map<String,Object>>  historyDataPush = getHistoryMonthlyDataBack(fdpMonitorEntityList,vo.getFaultId(),beginTime, endTime);
			resultMap.put("historyData" , historyDataPush);
		}

		return resultMap;
	}

	/**
	 * 根据监测点Id进行诊断推送
	 *
	 * @param realId
	 * @param stationId
	 * @return
	 */
	@Override
	@Transactional
	public R diagnosisByMonitorIdAndStation(String realId, String stationId) {
		// Sends the real-id data to pushPath first, so a real id without bound monitors fails
		// before anything else runs.
		R pushResult = dataByRealIdPush(realId, stationId);
		if (!pushResult.isSuccess()) {
			return R.fail(pushResult.getMsg());
		}
		// 获取接口信息和监测点接口推送参数一致
		FdpMonitorEntity monitorEntity = new FdpMonitorEntity();
		monitorEntity.setImsRealIds(realId);
		// The monitor is found with a query derived from an entity whose only set field is
		// imsRealIds, unlike the LIKE match in getMonitorFault.
		FdpMonitorEntity fdpMonitorEntity = fdpMonitorNoScopeMapper.selectOne(Condition.getQueryWrapper(monitorEntity, FdpMonitorEntity.class).last("limit 1"));
		if (ObjectUtil.isEmpty(fdpMonitorEntity)) {
			return R.fail("获取智能诊断监测点失败");
		}
		Map<String, Object> params = new HashMap<>(2);
		params.put("stationId", stationId);
		// 监测点ID
		params.put("monitorId", fdpMonitorEntity.getFdpId());
		HttpResponse r = HttpClientUtils.post(getMonitorFaultUrl, JSONObject.toJSONString(params));
		R<List<MonitorFaultResp>> monitorFaultRespListR = JSONObject.parseObject(r.getData(), new TypeReference<BaseResp<List<MonitorFaultResp>>>() {
		}, new Feature[0]).convert2R();
		if (!monitorFaultRespListR.isSuccess()) {
			return R.fail(monitorFaultRespListR.getMsg());
		}
		List<MonitorFaultResp> monitorFaultRespList = monitorFaultRespListR.getData();
		// Entries with an empty rate are dropped and the first remaining entry is taken, so the
		// order sent by the endpoint decides the fault.
		monitorFaultRespList = CollectionUtil.isNotEmpty(monitorFaultRespList) ? monitorFaultRespList.stream().filter(m -> Func.isNotEmpty(m.getRate())).collect(Collectors.toList()) : null;
		if (CollectionUtil.isEmpty(monitorFaultRespList)) {
			return R.fail("获取检测点最有可能的故障ID失败，未返回相应记录");
		}
		MonitorFaultResp monitorFaultResp = monitorFaultRespList.get(0);
		// Rates are strings, and a non-numeric one throws NumberFormatException. A rate of "NaN"
		// fails all three comparisons and reaches the final failure.
		if (Float.parseFloat(monitorFaultResp.getRate()) < 0) {
			return R.fail("数据错误，请检查传感器或通信");
		} else if (Float.parseFloat(monitorFaultResp.getRate()) < rateRange) {
			return R.success("数据正常");
		} else if (Float.parseFloat(monitorFaultResp.getRate()) >= rateRange) {
			// 保存诊断任务
			FdpTaskDTO fdpTaskDTO = new FdpTaskDTO();
			fdpTaskDTO.setFaultId(monitorFaultResp.getId());
			fdpTaskDTO.setName(monitorFaultResp.getName());
			fdpTaskDTO.setType(EquipmentConstants.TaskTypeEnum.AUTO.getType());
			fdpTaskDTO.setCreateTime(new Date());
			fdpTaskDTO.setCreateUser(1377143375838359553L);
			fdpTaskDTO.setCreateDept(1123598813738675201L);
			if (Func.isNotEmpty(realId)) {
				// 设置实时值Id
				fdpTaskDTO.setRealId(realId);
			}
			R saveTaskR = fdpTaskService.doSave(fdpTaskDTO);
			if (!saveTaskR.isSuccess()) {
				return R.fail("保存任务失败");
			}
			// 故障id，诊断引擎接口
			DiagnoseNextstepReq req = new DiagnoseNextstepReq();
			req.setExist(monitorFaultResp.getId());
			req.setTenantId(stationId);
			R<DiagnoseNextstepResp> nextStepRespR = diagnoseProxy.nextstep(req);
			if (!nextStepRespR.isSuccess()) {
				// ServiceException is unchecked, so throwing here marks this transactional method,
				// including the task save above, for rollback.
				throw new ServiceException(nextStepRespR.getMsg());
			}
			// The engine's answer is stored as JSON on the task before it is returned.
			fdpTaskService.update(Wrappers.<FdpTaskEntity>lambdaUpdate().set(FdpTaskEntity::getReasonObject, JSONObject.toJSONString(nextStepRespR.getData())).eq(BaseEntity::getId, fdpTaskDTO.getId()));
			// 诊断引擎返回对象
			return nextStepRespR;
		}
		return R.fail("获取数据无法与rateRange比较");
	}

	/**
	 * 监测点数据判定检测点最有可能的故障ID
	 *
	 * @param realId
	 * @param stationId
	 * @return
	 */
	@Override
	@Transactional
	public R<MonitorFaultResp> getMonitorFault(String realId, String stationId) {
		// Same checks as diagnosisByMonitorIdAndStation, but it returns the most likely fault
		// instead of starting a diagnosis. The station sent to the endpoint comes from the
		// monitor's department, not from the stationId argument.
		R pushResult = dataByRealIdPush(realId, stationId);
		if (!pushResult.isSuccess()) {
			return R.fail(pushResult.getMsg());
		}
		// 获取接口信息和监测点接口推送参数一致
		FdpMonitorEntity monitorEntity = new FdpMonitorEntity();
		monitorEntity.setImsRealIds(realId);
		FdpMonitorEntity fdpMonitorEntity = fdpMonitorNoScopeMapper.selectOne(new LambdaQueryWrapper<FdpMonitorEntity>() {
			{
				//根据实时ID获取监测点
				like(FdpMonitorEntity::getImsRealIds, realId);
				//取第一条数据
				last("limit 1;");
			}
		});
		if (ObjectUtil.isEmpty(fdpMonitorEntity)) {
			return R.fail("获取智能诊断监测点失败");
		}
		//通过监测点所属部门获取站点
		R<List<StationEntity>> stationListR = stationClient.getStationsByRefDept(fdpMonitorEntity.getCreateDept());
		if (!stationListR.isSuccess() || CollectionUtil.isEmpty(stationListR.getData())) {
			return R.fail("获取监测点站点失败");
		}
		Map<String, Object> params = new HashMap<>(2);
		//站点ID
		params.put("stationId", stationListR.getData().get(0).getCode());
		//监测点ID
		params.put("monitorId", fdpMonitorEntity.getFdpId());
		HttpResponse r = HttpClientUtils.post(getMonitorFaultUrl, JSONObject.toJSONString(params));
		R<List<MonitorFaultResp>> monitorFaultRespListR = JSONObject.parseObject(r.getData(), new TypeReference<BaseResp<List<MonitorFaultResp>>>() {
		}, new Feature[0]).convert2R();
		if (!monitorFaultRespListR.isSuccess()) {
			return R.fail(monitorFaultRespListR.getMsg());
		}
		List<MonitorFaultResp> monitorFaultRespList = monitorFaultRespListR.getData();
		monitorFaultRespList = CollectionUtil.isNotEmpty(monitorFaultRespList) ? monitorFaultRespList.stream().filter(m -> Func.isNotEmpty(m.getRate())).collect(Collectors.toList()) : null;
		if (CollectionUtil.isEmpty(monitorFaultRespList)) {
			return R.fail("获取检测点最有可能的故障ID失败，未返回相应记录");
		}
		MonitorFaultResp monitorFaultResp = monitorFaultRespList.get(0);
		if (Float.parseFloat(monitorFaultResp.getRate()) < 0) {
			return R.fail("数据错误，请检查传感器或通信");
		} else if (Float.parseFloat(monitorFaultResp.getRate()) < rateRange) {
			return R.success("数据正常");
		} else if (Float.parseFloat(monitorFaultResp.getRate()) >= rateRange) {
			return R.data(monitorFaultResp);
		}
		return R.fail("获取数据无法与rateRange比较");
	}

	/**
	 * 获取故障停运状态的FdpDeviceCode
	 * @param stationIdList
	 * @return
	 */
	@Override
	public List<String> getFdpDeviceCodeByOff(List<String> stationIdList) {

		// Collects the device codes whose joint relay signal currently reads "1" with quality 0,
		// using one real-time query per device. The XXL-JOB logger records each answer.
		List<String> fdpDeviceCodeList = new ArrayList<>();

		// 通过站点集合查询设备编码
		List<String> list = baseMapper.selectFdpDeviceCodeByStation(stationIdList);

		// 判断集合是否为空
		if(CollectionUtil.isNotEmpty(list)) {
			// 循环获取每个设备对应的信号值
			for (String fdpDeviceCode : list) {
				R<List<FieldsData>> realDataByAnalyzeCode = null;
				RealDataSearchPO realDataSearchPO = new RealDataSearchPO();
				realDataSearchPO.setAnalyzeCode(fdpDeviceCode);
				// The constant holds one signage, so the list has a single element.
				realDataSearchPO.setSignages(Arrays.asList(JOINT_RELAY_SIGNAGE.split(",")));
				try{
					// 获取联络信号的实时值
					realDataByAnalyzeCode =  realDataSearchClient.getRealDataByAnalyzeCode(realDataSearchPO);
				} catch (Exception e) {
					// A failing query aborts the whole scan and keeps only the message of the
					// original exception.
					throw new RuntimeException(e.getMessage());
				}
				XxlJobLogger.log(fdpDeviceCode + "实时数据返回："  + JSON.toJSONString(realDataByAnalyzeCode));
				if (realDataByAnalyzeCode.isSuccess() && CollectionUtil.isNotEmpty(realDataByAnalyzeCode.getData())) {
					// Only the first returned field is checked.
					FieldsData fieldsData  = realDataByAnalyzeCode.getData().get(0);
					// 判断是否在故障停运状态(0 good)
					if (0 == fieldsData.getQ() && "1".equals(fieldsData.getValue())) {
						// 符合条件加入集合
						fdpDeviceCodeList.add(fdpDeviceCode);
					}
				}
			}
		}
		return fdpDeviceCodeList;
	}

	/**
	 * 诊断下步
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public R<DiagnoseNextstepResp> diagnosisNextStep(FdpTaskDTO fdpTaskDTO, DiagnoseNextstepReq req) {
		//保存任务（手动诊断）
		fdpTaskDTO.setType(EquipmentConstants.TaskTypeEnum.MANUAL.getType());
		// Manual diagnosis: the task is saved first, then the fault is loaded, the data for the
		// task's realId is assembled, and the engine is asked for the next step. Exceptions thrown
		// after the save roll this method's transaction back; rollbackFor covers checked
		// exceptions too.
		boolean flag = fdpTaskService.save(fdpTaskDTO);
		if (!flag) {
			// A failed save returns a failure without throwing, so nothing is rolled back.
			return R.fail("保存任务失败");
		}
		//获取对应的故障对象
		FdpFaultEntity fdpFaultEntity = fdpFaultService.getOne(new LambdaQueryWrapper<FdpFaultEntity>() {
			{
				eq(FdpFaultEntity::getFdpId, fdpTaskDTO.getFaultId());
				last("limit 1;");
			}
		});
		if (ObjectUtil.isEmpty(fdpFaultEntity)) {
			throw new ServiceException("操作失败，获取相关故障对象失败！");
		}
		req.setTenantId(fdpFaultEntity.getStationId());
		//监测点故障历史数据推送
		R pushResult = dataPushByRealId(fdpTaskDTO.getRealId(), null);
		if (!pushResult.isSuccess()) {
			throw new ServiceException(pushResult.getMsg());
		}
		//调用诊断接口
		R<DiagnoseNextstepResp> nextStepRespR = diagnoseProxy.nextstep(req);
		if (!nextStepRespR.isSuccess()) {
			throw new ServiceException(nextStepRespR.getMsg());
		}
		//存入诊断结果
		fdpTaskService.update(Wrappers.<FdpTaskEntity>lambdaUpdate().set(FdpTaskEntity::getReasonObject, JSONObject.toJSONString(nextStepRespR.getData())).eq(BaseEntity::getId, fdpTaskDTO.getId()));

		//拼接诊断任务id
		nextStepRespR.getData().setTaskId(fdpTaskDTO.getId());
		// 诊断引擎返回对象
		return nextStepRespR;
	}

	/**
	 * 诊断下步
	 * 新的诊断引擎逻辑
	 * @param req
	 * @return
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public R<DiagnoseNextstepResp> diagnosisNextStepNew(FdpTaskDTO fdpTaskDTO, DiagnoseNextstepReq req) {
		//设置任务类型（手动诊断）
		fdpTaskDTO.setType(EquipmentConstants.TaskTypeEnum.MANUAL.getType());
		//获取对应的故障对象
		FdpFaultEntity fdpFaultEntity = fdpFaultService.getOne(new LambdaQueryWrapper<FdpFaultEntity>() {
			{
				// Tree-based next step. Unlike diagnosisNextStep, no task is saved: the DTO only
				// receives the fault's ord and device name. The answer comes from
				// fdpFaultService.getNextStepWithTree, called with the fault id and station id.
				eq(FdpFaultEntity::getFdpId, fdpTaskDTO.getFaultId());
				last("limit 1;");
			}
		});
		if (ObjectUtil.isEmpty(fdpFaultEntity)) {
			throw new ServiceException("操作失败，获取相关故障对象失败！");
		}
		fdpTaskDTO.setFdpOrd(fdpFaultEntity.getOrd());
		fdpTaskDTO.setFdpDeviceName(fdpFaultEntity.getFdpDeviceName());
		req.setTenantId(fdpFaultEntity.getStationId());
		//监测点故障历史数据推送
		R pushResult = dataPushByRealId(fdpTaskDTO.getRealId(), null);
		if (!pushResult.isSuccess()) {
			throw new ServiceException(pushResult.getMsg());
		}
		//调用诊断接口
		R nextStepRespR = fdpFaultService.getNextStepWithTree(fdpFaultEntity.getFdpId() , fdpFaultEntity.getStationId());
		if (nextStepRespR.isSuccess()) {
			return nextStepRespR;
		}
		// A failed answer becomes an exception, which rolls back any writes made in this
		// transaction.
		throw new ServiceException(nextStepRespR.getMsg());
	}

	/**
	 * 实时数据上传
	 *
	 * @param realDataList
	 * @return 监测点诊断属性
	 */
	@Override
	public List<FdpRealTimeDataVo> getRealTimeData(List<FdpMonitorEntity> realDataList) {
		// Only monitors with a callbackRealType are sent. They are grouped by instance device code
		// and each group's signages are joined so the device needs one query; each monitor then
		// takes back its own signals.
		List<FdpRealTimeDataVo> listMap = new ArrayList<>();
		List<FdpMonitorEntity> list = realDataList.stream().filter(o -> null != o.getCallbackRealType()).collect(Collectors.toList());
		if (CollectionUtil.isNotEmpty(list)) {
			Map<String, List<FdpMonitorEntity>> collectMap = list.stream().collect(Collectors.groupingBy(FdpMonitorEntity::getInstanceDeviceCode));
			for (String codeKey : collectMap.keySet()) {
				List<FdpMonitorEntity> fdpMonitorEntityList = collectMap.get(codeKey);
				// Monitors A "s1,s2" and B "s3" on one device give the query signages "s1,s2,s3".
				String imsSignages = "";
				int count = 0;
				for (FdpMonitorEntity fdpMonitorEntity : fdpMonitorEntityList) {
					if (count==0){
						imsSignages = fdpMonitorEntity.getImsSignages();
					}else {
						imsSignages = imsSignages + "," +fdpMonitorEntity.getImsSignages() ;
					}
					count++;
				}
				// 获取分区的设备编码
				String code = fdpMonitorEntityList.get(0).getInstanceDeviceCode();
				List<FieldsData> valuePartition = getRealTimeDataValuePartition(fdpMonitorEntityList.get(0).getInstanceDeviceCode(), imsSignages);
				// A null or empty answer skips every monitor of that device.
				if (CollectionUtil.isNotEmpty(valuePartition)) {
					for (FdpMonitorEntity fdpMonitorEntity : fdpMonitorEntityList) {
						List<FieldsData> data = new ArrayList<>();
						// 按信号牌筛选数据
						for (String signage : fdpMonitorEntity.getImsSignages().split(",")) {
							// Matches are added in the monitor's own signage order, which fixes
							// the position of each value in the array types.
							List<FieldsData> collect = valuePartition.stream().filter(o -> o.getSignage().equals(signage)).collect(Collectors.toList());
							data.addAll(collect);
						}
						FdpRealTimeDataVo vo = getValuePartition(fdpMonitorEntity, data);
						// A monitor whose formatted data is empty is left out of the result.
						if (ObjectUtil.isNotEmpty((vo.getData()))) {
							vo.setId(fdpMonitorEntity.getFdpId());
							vo.setName(fdpMonitorEntity.getName());
							vo.setOrd(fdpMonitorEntity.getOrd());
							// time is the assembly time on this server, not the time of the
							// signals.
							vo.setTime(DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
							// callbackRealType is a JSON list of maps and is sent on as the
							// monitor's fault ids.
							vo.setFaultIds(JSONObject.parseObject(fdpMonitorEntity.getCallbackRealType(), new TypeReference<List<Map<String, Object>>>() {
							}, new Feature[0]));
							listMap.add(vo);
						}
					}
				}
			}
		}

		return listMap;

	}

	/**
	 * 实时数据回溯
	 * @param fdpMonitorEntityList
	 * @return
	 */
	public List<Map<String,Object>> getRealTimeDataBack(List<FdpMonitorEntity> fdpMonitorEntityList) {
		// Back-tracking real-time data: each monitor is queried on its own through getValue. The
		// result map gets id, name, ord and the current time next to data.
		List<FdpMonitorEntity> list = fdpMonitorEntityList.stream().filter(o4 -> null != o4.getCallbackRealType()).collect(Collectors.toList());
		List<Map<String,Object>> listMap = new ArrayList<>();
		if (CollectionUtil.isNotEmpty(list) && CollectionUtil.isNotEmpty(list) ) {
			for(int i=0; i< list.size();i++) {
				Map<String,Object> map = getValue(list.get(i));
				map.put("id",list.get(i).getFdpId());
				map.put("name",list.get(i).getName());
				map.put("ord",list.get(i).getOrd());
				map.put("time",DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
				listMap.add(map);
			}
		}
		return listMap;
	}

	/**
	 * 实时数据回溯获取方法
	 * @param fdpMonitorEntity
	 * @return
	 */
	public Map<String,Object>  getValue(FdpMonitorEntity fdpMonitorEntity){
		// Returns a map whose data entry holds the formatted values, or an empty map when the
		// query fails or returns nothing. A query that throws is rethrown with its message only.
		Map<String,Object> maps =new HashMap<>();
		Map<String,Object> map =new HashMap<>();
		RealDataSearchPO realDataSearchPO = new RealDataSearchPO();
		String[] signages = fdpMonitorEntity.getImsSignages().split(",");
		realDataSearchPO.setAnalyzeCode(fdpMonitorEntity.getInstanceDeviceCode());
		realDataSearchPO.setSignages(Arrays.asList(signages));
		R<List<FieldsData>> realDataByDeviceCode = null;
		try{
			realDataByDeviceCode = realDataSearchClient.getRealDataByAnalyzeCode(realDataSearchPO);
		}catch (Exception e){
			throw new RuntimeException(e.getMessage());
		}
		if (realDataByDeviceCode.isSuccess() && CollectionUtil.isNotEmpty(realDataByDeviceCode.getData())) {
			List<FieldsData> data = realDataByDeviceCode.getData();
			setRealTimeDataFormatBack(map, fdpMonitorEntity, data);
		}
		maps.put("data",map);
		return  maps;

	}

	/**
	 * 按分区获取平台数据
	 *
	 * @param code
	 * @param signages
	 * @return
	 */
	public List<FieldsData> getRealTimeDataValuePartition(String code, String signages) {
		// Returns null rather than an empty list when the query fails or is empty, so callers must
		// check for both.
		RealDataSearchPO realDataSearchPO = new RealDataSearchPO();
		String[] split = signages.split(",");
		realDataSearchPO.setAnalyzeCode(code);
		realDataSearchPO.setSignages(Arrays.asList(split));
		R<List<FieldsData>> realDataByDeviceCode = null;
		try{
			realDataByDeviceCode = realDataSearchClient.getRealDataByAnalyzeCode(realDataSearchPO);
		}catch (Exception e){
			throw new RuntimeException(e.getMessage());
		}
		if (realDataByDeviceCode.isSuccess() && CollectionUtil.isNotEmpty(realDataByDeviceCode.getData())) {
			return realDataByDeviceCode.getData();

		}
		return null;

	}

	/**
	 * 根据信号牌标识获取信号值
	 *
	 * @param fdpMonitorEntity
	 * @param data
	 * @return
	 */
	public FdpRealTimeDataVo getValuePartition(FdpMonitorEntity fdpMonitorEntity, List<FieldsData> data) {
		// data is set only when one of the four keys holds something non-empty; otherwise the VO
		// has no data and getRealTimeData drops it.
		Map<String, Object> map = new HashMap<>();
		FdpRealTimeDataVo vo = new FdpRealTimeDataVo();
		setRealTimeDataFormat(map, fdpMonitorEntity, data);
		// 判断是否为空
		if (ObjectUtil.isNotEmpty(map.get("value_array")) || ObjectUtil.isNotEmpty(map.get("value")) || ObjectUtil.isNotEmpty(map.get("state")) || ObjectUtil.isNotEmpty(map.get("state_array"))) {
			vo.setData(map);
		}
		return vo;
	}

	/**
	 * 实时数据 数据回溯格式设置
	 * @param map
	 * @param fdpMonitorEntity
	 * @param data
	 */
	private void setRealTimeDataFormatBack(Map<String, Object> map, FdpMonitorEntity fdpMonitorEntity, List<FieldsData> data) {
		// 集合大小
		Float[] flo = new Float[fdpMonitorEntity.getImsRealIds().split(",").length];
		// 集合控制用变量
		int count = 0;
		// Back-tracking format, with values but no times. Array slots are indexed by position in
		// data and sized by the number of imsRealIds, so data must not hold more items than
		// imsRealIds has entries. With "r1,r2,r3" and values "1.5" and "", the float array is
		// [1.5, null, null]. When every value is blank, an empty list is stored instead.
		if ("float[]".equals(fdpMonitorEntity.getCallbackType())) {
			for (int i = 0; i < data.size(); i++) {
				FieldsData datum = data.get(i);
				if (StringUtil.isNotBlank(datum.getValue())) {
					flo[i] = Float.valueOf(datum.getValue());
				} else {
					flo[i] = null;
					count++;
				}
			}
			if (data.size() == count) {
				map.put("value_array", new ArrayList<>());
			} else {
				map.put("value_array", flo);
			}
		} else if ("float".equals(fdpMonitorEntity.getCallbackType())) {
			// Single-point float: the last non-blank value wins, and the result is null when all
			// values are blank.
			Float floValue=null;
			for (FieldsData datum : data) {
				if (StringUtil.isNotBlank(datum.getValue())) {
					floValue = Float.valueOf(datum.getValue());
				}
			}
			map.put("value", floValue);
		} else if ("bool".equals(fdpMonitorEntity.getCallbackType())) {
			// Single-point bool: "1" is true and "0" is false. Other non-blank values leave the
			// previous result, and the last recognised value wins.
			Boolean bool = null;
			for (FieldsData datum : data) {
				if (StringUtil.isNotBlank(datum.getValue())) {
					if ("1".equals(datum.getValue())) {
						bool=true;
					} else if ("0".equals(datum.getValue())) {
						bool=false;
					}
				}
			}
			map.put("state", bool);
		} else if ("bool[]".equals(fdpMonitorEntity.getCallbackType())) {
			// Non-blank values other than "1" or "0" leave the slot null without counting as
			// missing, so they keep the array from being replaced by an empty list.
			Boolean[] booleans = new Boolean[fdpMonitorEntity.getImsRealIds().split(",").length];
			for (int i = 0; i < data.size(); i++) {
				FieldsData datum = data.get(i);
				if (StringUtil.isNotBlank(datum.getValue())) {
					if ("1".equals(datum.getValue())) {
						booleans[i] = true;
					} else if ("0".equals(datum.getValue())) {
						booleans[i] = false;
					}
				} else {
					booleans[i] = null;
					count++;
				}
			}
			if (data.size() == count) {
				map.put("state_array", new ArrayList<>());
			} else {
				map.put("state_array", booleans);
			}
		}
	}

	/**
	 * 实时数据格式设置
	 *
	 * @param map
	 * @param fdpMonitorEntity
	 * @param data
	 */
	private void setRealTimeDataFormat(Map<String, Object> map, FdpMonitorEntity fdpMonitorEntity, List<FieldsData> data) {
		// Live format: each value carries its time. In the array types a blank value still adds an
		// element with its time but no value. When every value is blank the key is set to null, so
		// getValuePartition treats it as empty.
		List<RealTimeDataFloVo> list = new ArrayList<>();
		int count = 0;
		if ("float[]".equals(fdpMonitorEntity.getCallbackType())) {
			for (int i = 0; i < data.size(); i++) {
				FieldsData datum = data.get(i);
				RealTimeDataFloVo vo = new RealTimeDataFloVo();
				if (StringUtil.isNotBlank(datum.getValue())) {
					vo.setValue(Float.valueOf(datum.getValue()));
				} else {
					count++;
				}
				vo.setTime(datum.getTime());
				list.add(vo);
			}
			if (data.size() == count) {
				map.put("value_array", null);
			} else {
				map.put("value_array", list);
			}
		} else if ("float".equals(fdpMonitorEntity.getCallbackType())) {
			RealTimeDataFloVo vo = new RealTimeDataFloVo();
			// The value comes from the last non-blank item but the time from the last item, so
			// [("2.0", t1), ("", t2)] yields value 2.0 with time t2.
			for (FieldsData datum : data) {
				if (StringUtil.isNotBlank(datum.getValue())) {
					vo.setValue(Float.valueOf(datum.getValue()));
				}
				vo.setTime(datum.getTime());
			}
			// 判断time是否为空
			if (StringUtil.isNotBlank(vo.getTime())) {
				map.put("value", vo);
			}
		} else if ("bool".equals(fdpMonitorEntity.getCallbackType())) {
			RealTimeDataBoolVo vo = new RealTimeDataBoolVo();
			for (FieldsData datum : data) {
				if (StringUtil.isNotBlank(datum.getValue())) {
					if ("1".equals(datum.getValue())) {
						vo.setValue(true);
					} else if ("0".equals(datum.getValue())) {
						vo.setValue(false);
					}
				}
				vo.setTime(datum.getTime());
			}
			// 判断time是否为空
			if (StringUtil.isNotBlank(vo.getTime())) {
				map.put("state", vo);
			}
		} else if ("bool[]".equals(fdpMonitorEntity.getCallbackType())) {
			List<RealTimeDataBoolVo> voList = new ArrayList<>();
			for (int i = 0; i < data.size(); i++) {
				FieldsData datum = data.get(i);
				RealTimeDataBoolVo vo = new RealTimeDataBoolVo();
				if (StringUtil.isNotBlank(datum.getValue())) {
					if ("1".equals(datum.getValue())) {
						vo.setValue(true);
					} else if ("0".equals(datum.getValue())) {
						vo.setValue(false);
					}
				} else {
					count++;
				}
				vo.setTime(datum.getTime());
				voList.add(vo);
			}
			if (data.size() == count) {
				map.put("state_array", null);
			} else {
				map.put("state_array", voList);
			}
		}

	}


	/**
	 * 按分区获取平台历史数据
	 *
	 * @param fdpMonitorEntityList
	 * @param date
	 * @param code
	 * @return
	 */
	public Map<String, Map<String, Object>> getHisKeyValueDataPartition(List<FdpMonitorEntity> fdpMonitorEntityList, Date date, String code) {
		// Parses each monitor's callbackHistoryType into one VO per configured fault, then groups
		// all VOs by interval, num, mode and unit. A key such as "1_10_avg_min" means every VO in
		// it shares one time window and aggregation, so they can be fetched with one query.
		List<FdpCallbackHistoryTypeVo> voList = new ArrayList<>();
		for (FdpMonitorEntity fdpMonitorEntity : fdpMonitorEntityList) {
			List<HashMap<String, Object>> hashMaps = JSONObject.parseObject(fdpMonitorEntity.getCallbackHistoryType(), new TypeReference<List<HashMap<String, Object>>>() {
			}, new Feature[0]);
			List<FdpCallbackHistoryTypeVo> vos = transformFormatPartition(hashMaps, fdpMonitorEntity);
			// A monitor with no usable configuration adds nothing.
			if (CollectionUtil.isEmpty(vos)) {
				continue;
			}
			voList.addAll(vos);
		}
		Map<String, List<FdpCallbackHistoryTypeVo>> collect = voList.stream().collect(Collectors.groupingBy(join -> join.getInterval() + "_" + join.getNum() + "_" + join.getMode() + "_" + join.getUnit()));
		return getRealIdHisValueMapPartition(collect, code, date);

	}

	/**
	 * 单个相关故障历史数据
	 * @param fdpMonitorEntity
	 * @param date
	 * @param faultId
	 * @return
	 */
	public Map<String, Object> getHisKeyValueDataBack(FdpMonitorEntity fdpMonitorEntity, Date date,String faultId) {
		// Picks only the configuration for faultId; a num of 1 or less yields null data for this
		// monitor.
		List<HashMap<String, Object>> hashMaps = JSONObject.parseObject(fdpMonitorEntity.getCallbackHistoryType(), new TypeReference<List<HashMap<String, Object>>>() {
		}, new Feature[0]);
		FdpCallbackHistoryTypeVo vo = transformFormatBack(hashMaps,faultId);
		if (vo.getNum() <=1){
			//相关故障数据为空则直接返回空值
			return null;
		}
		return getRealIdHisValueMapBack(vo, fdpMonitorEntity.getInstanceDeviceCode(), fdpMonitorEntity.getImsSignages(), date);
	}

	/**
	 * 单个相关故障历史数据
	 * @param fdpMonitorEntity
	 * @return
	 */
	public Map<String, Object> getHisKeyValueMonthlyDataBack(FdpMonitorEntity fdpMonitorEntity, String faultId,LocalDateTime beginTime, LocalDateTime endTime) {
		// Like getHisKeyValueDataBack but with the caller's window; the single value is keyed by
		// the fault id.
		List<HashMap<String, Object>> hashMaps = JSONObject.parseObject(fdpMonitorEntity.getCallbackHistoryType(), new TypeReference<List<HashMap<String, Object>>>() {
		}, new Feature[0]);
		FdpCallbackHistoryTypeVo vo = transformFormatBack(hashMaps,faultId);
		if (vo.getNum() <=1){
			//相关故障数据为空则直接返回空值
			return null;
		}
		Map<String, Object> maps = new  HashMap<>();
		//存入相关故障
		Object value = relevanceFaultObjectMonthlyBack(vo, fdpMonitorEntity.getInstanceDeviceCode(), fdpMonitorEntity.getImsSignages(), beginTime, endTime);
		maps.put(vo.getFaultId(),value);
		return maps;
	}


	/***
	 * 根据监测点获取相关故障和对应信号值
	 * @param collect                fdpcallbackVO
	 * @param instanceDeviceCode     设备编码
	 * @param date                   当前时间
	 * @return
	 */
	public Map<String, Map<String, Object>> getRealIdHisValueMapPartition(Map<String, List<FdpCallbackHistoryTypeVo>> collect, String instanceDeviceCode, Date date) {
		//创建最终返回maps
		Map<String, Map<String, Object>> resultMap = new HashMap<>();
		//构造多个时间构造多个maps(相关故障层)
		for (String key : collect.keySet()) {

			// For each setting group, one query covers the joined signages of all its VOs. The
			// answers are split back to each VO by its own signages, and the VOs are regrouped per
			// monitor into a map from fault id to values.
			List<FdpCallbackHistoryTypeVo> vos = collect.get(key);

			//将相同相关故障信号值拼成签名以便查询
			String imsSignages = "";
			int count = 0;
			for (FdpCallbackHistoryTypeVo vo : vos) {
				if (count == 0) {
					imsSignages = vo.getSignages();
				} else {
					imsSignages = imsSignages + "," + vo.getSignages();
				}
				count++;
			}

			//获取信号值
			List<AnalyzeDataConditionVO> analyzeDataConditionVOS = dataParameterValues(instanceDeviceCode, imsSignages, getFdpTimeMap(vos.get(0), date, vos.get(0).getNum()), getCountingMode(vos.get(0).getMode()), vos.get(0).getInterval());
			// On an empty answer the VOs get no data, and their values become empty lists.
			if (CollectionUtil.isNotEmpty(analyzeDataConditionVOS)) {
				for (FdpCallbackHistoryTypeVo vo : vos) {
					List<AnalyzeDataConditionVO> data = new ArrayList<>();
					for (String signage : vo.getSignages().split(",")) {
						data.addAll(analyzeDataConditionVOS.stream().filter(o1 -> o1.getSignage().equals(signage)).collect(Collectors.toList()));
					}
					vo.setData(data);
				}
			}
			//构造新的相关故障Maps(由于返回值为相关故障:相关故障数据集合)
			Map<String, List<FdpCallbackHistoryTypeVo>> collect1 = vos.stream().collect(Collectors.groupingBy(FdpCallbackHistoryTypeVo::getMonitorFdpIdId));
			//构造相关故障
			for (String fdpIdKey : collect1.keySet()) {
				//对象层
				Map<String, Object> maps = new HashMap<>();
				List<FdpCallbackHistoryTypeVo> vos1 = collect1.get(fdpIdKey);
				for (FdpCallbackHistoryTypeVo fdpCallbackHistoryTypeVo : vos1) {
					Object value = relevanceFaultObjectPartition(fdpCallbackHistoryTypeVo);
					// The JSON round trip turns the typed arrays into fastjson's generic JSON
					// values before they go into the map.
					String jsonString = JSONObject.toJSONString(value);
					Object stringListMap = JSONObject.parseObject(jsonString, new TypeReference<Object>() {
					}, new Feature[0]);
					maps.put(fdpCallbackHistoryTypeVo.getFaultId(), stringListMap);
				}
				String jsonString = JSONObject.toJSONString(maps);
				Map<String, Object> stringListMap = JSONObject.parseObject(jsonString, new TypeReference<Map<String, Object>>() {
				}, new Feature[0]);
				resultMap.put(fdpIdKey, stringListMap);
			}
		}
		return resultMap;
	}

	/**
	 * 根据相关故障获取历史记录
	 * @param vo
	 * @param instanceDeviceCode
	 * @param signages
	 * @param date
	 * @return
	 */
	public Map<String, Object> getRealIdHisValueMapBack(FdpCallbackHistoryTypeVo vo, String instanceDeviceCode, String signages, Date date) {
		// Wraps the value for one fault in a map keyed by its fault id.
		Map<String, Object> maps = new HashMap<>();
		//存入相关故障
		Object value = relevanceFaultObjectBack(vo, instanceDeviceCode, signages, date);
		maps.put(vo.getFaultId(),value);
		return maps;
	}

	/**
	 * 相关故障赋值(分区)
	 * @param vo
	 * @return
	 */
	private Object relevanceFaultObjectPartition(FdpCallbackHistoryTypeVo vo) {

		//创建返回值
		List<Float[]> floList = new ArrayList<>();
		// Dispatches on the configured history type: float and bool types in one or two
		// dimensions. Any other type gives null, and a VO that got no data gives an empty list.
		List<Boolean[]> boolList = new ArrayList<>();

		if (CollectionUtil.isNotEmpty(vo.getData())) {
			if ("float[]".equals(vo.getType())) {
				//为floatValue结果集赋值
				return floatValue(vo.getData(), floList, vo.getType());
			} else if ("float[][]".equals(vo.getType())) {
				//为floatValue结果集赋值
				return floatValue(vo.getData(), floList, vo.getType());
			} else if ("bool[]".equals(vo.getType())) {
				//为boolValue结果集赋值
				return bool(vo.getData(), boolList, vo.getType());
			} else if ("bool[][]".equals(vo.getType())) {
				//为boolValue结果集赋值
				return bool(vo.getData(), boolList, vo.getType());
			} else {
				//返回空
				return null;
			}
		}else {
			return new ArrayList<>();
		}
	}

	/**
	 * 相关故障赋值
	 * @param vo
	 * @return
	 */
	private Object relevanceFaultObjectBack(FdpCallbackHistoryTypeVo vo, String instanceDeviceCode,String signages, Date date) {

		//创建返回值
		List<List<DataBackHisFloDataVo>> floList = new ArrayList<>();
		// Queries this monitor's own signages with a window that ends at date and uses the
		// configured unit and num.
		List<List<DataBackHisBoolDataVo>> boolList = new ArrayList<>();

		List<AnalyzeDataConditionVO> analyzeDataConditionVOS = dataParameterValues(instanceDeviceCode,signages, getFdpTimeMap(vo, date, vo.getNum()), getCountingMode(vo.getMode()), vo.getInterval());
		//获取结果集
		return getResultValue(vo, analyzeDataConditionVOS, floList, boolList);
	}

	/**
	 * 相关故障赋值
	 * @param vo
	 * @return
	 */
	private Object relevanceFaultObjectMonthlyBack(FdpCallbackHistoryTypeVo vo, String instanceDeviceCode,String signages,LocalDateTime beginTime, LocalDateTime endTime) {

		//创建返回值
		List<List<DataBackHisFloDataVo>> floList = new ArrayList<>();
		// Queries with the caller's window; only the unit code is taken from the configuration.
		List<List<DataBackHisBoolDataVo>> boolList = new ArrayList<>();

		List<AnalyzeDataConditionVO> analyzeDataConditionVOS = dataParameterValuesBack(instanceDeviceCode,signages,getCountingMode(vo.getMode()), vo.getInterval(),beginTime, endTime, getFdpTimeBack(vo));
		//获取结果集
		return getResultValue(vo, analyzeDataConditionVOS, floList, boolList);
	}

	/**
	 * 根据不同类型获取信号值
	 * @param vo
	 * @param analyzeDataConditionVOS
	 * @param floList
	 * @param boolList
	 * @return
	 */
	private Object getResultValue(FdpCallbackHistoryTypeVo vo, List<AnalyzeDataConditionVO> analyzeDataConditionVOS, List<List<DataBackHisFloDataVo>> floList, List<List<DataBackHisBoolDataVo>> boolList) {
		// Like relevanceFaultObjectPartition but with the time-stamped back variants. A null or
		// empty answer gives an empty list, and an unknown type gives null.
		if (CollectionUtil.isNotEmpty(analyzeDataConditionVOS)) {
			if ("float[]".equals(vo.getType())) {
				//为floatValue结果集赋值
				return floatValueBack(analyzeDataConditionVOS, floList, vo.getType());
			} else if ("float[][]".equals(vo.getType())) {
				//为floatValue结果集赋值
				return floatValueBack(analyzeDataConditionVOS, floList, vo.getType());
			} else if ("bool[]".equals(vo.getType())) {
				//为boolValue结果集赋值
				return boolBack(analyzeDataConditionVOS, boolList, vo.getType());
			} else if ("bool[][]".equals(vo.getType())) {
				//为boolValue结果集赋值
				return boolBack(analyzeDataConditionVOS, boolList, vo.getType());
			} else {
				return null;
			}
		}else {
			return new ArrayList<>();
		}
	}

	/**
	 * 获取float类型信号值
	 * @param analyzeDataConditionVOS
	 * @param floList
	 * @param type
	 * @return
	 */
	public Object floatValue(List<AnalyzeDataConditionVO> analyzeDataConditionVOS, List<Float[]> floList, String type) {
		// Each answer entry (one per signage) becomes a Float array, with null for blank values.
		// "float[]" returns only the first signage's array and "float[][]" returns all of them.
		// When every value across all entries is blank, an empty array or list is returned; for
		// example, two signages of three blank points give listCount 6 equal to count 6.
		int listCount = 0;
		int count = 0;
		for (AnalyzeDataConditionVO analyzeDataConditionVO : analyzeDataConditionVOS) {
			List<AnalyseDataTaosVO> list = analyzeDataConditionVO.getList();
			listCount += list.size();
			Float[] floats = new Float[list.size()];
			for (int i = 0; i < list.size(); i++) {
				AnalyseDataTaosVO analyseDataTaosVO = list.get(i);
				if (StringUtil.isNotBlank(analyseDataTaosVO.getVal())) {
					floats[i] = Float.valueOf(analyseDataTaosVO.getVal());
				} else {
					floats[i] = null;
					count++;
				}
			}
			floList.add(floats);
		}
		if ("float[]".equals(type)) {
			if (listCount == count) {
				return new Float[]{};
			}
			return floList.get(0);
		} else if ("float[][]".equals(type)) {
			if (listCount == count) {
				return new ArrayList<>();
			}
			return floList;
		}
		return null;
	}

	/**
	 * 获取bool类型信号值
	 * @param analyzeDataConditionVOS
	 * @param boolList
	 * @param type
	 * @return
	 */
	public Object bool(List<AnalyzeDataConditionVO> analyzeDataConditionVOS, List<Boolean[]> boolList, String type) {
		// Works like floatValue: "1" maps to true, "0" to false, and a blank or any other value to
		// null, counted as missing.
		int listCount = 0;
		int count = 0;
		for (AnalyzeDataConditionVO analyzeDataConditionVO : analyzeDataConditionVOS) {
			List<AnalyseDataTaosVO> list = analyzeDataConditionVO.getList();
			listCount += list.size();
			Boolean[] booleans = new Boolean[list.size()];
			for (int i = 0; i < list.size(); i++) {
				AnalyseDataTaosVO analyseDataTaosVO = list.get(i);
				if (StringUtil.isNotBlank(analyseDataTaosVO.getVal())) {
					if ("1".equals(analyseDataTaosVO.getVal())) {
						booleans[i] = true;
					} else if ("0".equals(analyseDataTaosVO.getVal())) {
						booleans[i] = false;
					} else {
						booleans[i] = null;
						count++;
					}
				} else {
					booleans[i] = null;
					count++;
				}
			}

			boolList.add(booleans);
		}
		if ("bool[]".equals(type)) {
			if (listCount == count) {
				return new Boolean[]{};
			}
			return boolList.get(0);
		} else if ("bool[][]".equals(type)) {
			if (listCount == count) {
				return new ArrayList<>();
			}
			return boolList;
		}
		return null;
	}

	/**
	 * 获取float带时间类型信号值(回溯)
	 * @param analyzeDataConditionVOS
	 * @param type
	 * @return
	 */
	public Object floatValueBack(List<AnalyzeDataConditionVO> analyzeDataConditionVOS,List<List<DataBackHisFloDataVo>> listList , String type) {
		// Unlike floatValue, blank values are dropped instead of kept as null, so series can
		// differ in length and each kept value carries its time. Both float types return the list
		// of series.
		int listCount = 0;
		int count =0;
		for (AnalyzeDataConditionVO analyzeDataConditionVO : analyzeDataConditionVOS){
			List<AnalyseDataTaosVO> list = analyzeDataConditionVO.getList();
			listCount += list.size();
			List<DataBackHisFloDataVo> list1 =new ArrayList<>();
			for (int i = 0; i < list.size(); i++) {
				AnalyseDataTaosVO analyseDataTaosVO = list.get(i);
				DataBackHisFloDataVo vo =new DataBackHisFloDataVo();
				if (StringUtil.isNotBlank(analyseDataTaosVO.getVal())) {
					vo.setTime(analyseDataTaosVO.getTs());
					vo.setFloValue(Float.valueOf(analyseDataTaosVO.getVal())) ;
					list1.add(vo);
				} else {
					vo.setFloValue(null) ;
					count++;
				}
			}
			listList.add(list1);
		}
		if ("float[][]".equals(type) || "float[]".equals(type)){
			if (listCount == count){
				return new ArrayList<>();
			}
			return listList;
		}
		return null;
	}

	/**
	 *获取bool类型信号值
	 * @param analyzeDataConditionVOS
	 * @param type
	 * @return
	 */
	public Object  boolBack(List<AnalyzeDataConditionVO> analyzeDataConditionVOS,List<List<DataBackHisBoolDataVo>>  boolList ,String type) {
		// Same dropping rule for bools: only "1" and "0" are kept, each with its time.
		int listCount = 0;
		int count = 0;
		for (AnalyzeDataConditionVO analyzeDataConditionVO : analyzeDataConditionVOS){
			List<AnalyseDataTaosVO> list = analyzeDataConditionVO.getList();
			listCount += list.size();
			List<DataBackHisBoolDataVo> list1 = new ArrayList<>();
			for (int i = 0; i < list.size(); i++) {
				AnalyseDataTaosVO analyseDataTaosVO = list.get(i);
				DataBackHisBoolDataVo vo =new DataBackHisBoolDataVo();
				vo.setTime(analyseDataTaosVO.getTs());

				if (StringUtil.isNotBlank(analyseDataTaosVO.getVal())) {
					if ("1".equals(analyseDataTaosVO.getVal())) {
						vo.setBoolValue(true);
						list1.add(vo);
					} else if ("0".equals(analyseDataTaosVO.getVal())) {
						vo.setBoolValue(false);
						list1.add(vo);
					} else {
						vo.setBoolValue(null);
						count++;
					}
				} else {
					vo.setBoolValue(null);
					count++;
				}
			}
			boolList.add(list1);
		}
		if ("bool[][]".equals(type) || "bool[]".equals(type)){
			if (listCount == count){
				return new ArrayList<>();
			}
			return boolList;
		}
		return null;
	}

	/**
	 * 根据时间获取信号值(分区合并请求)
	 * @param instanceDeviceCode
	 * @param signages
	 * @param map
	 * @param ptMode
	 * @param interval
	 * @return
	 */
	public List<AnalyzeDataConditionVO> dataParameterValues(String instanceDeviceCode,String signages ,Map<String, Object> map, int ptMode, int interval) {

		// The start and end strings must be in yyyy-MM-dd HH:mm:ss form. A unit outside the six
		// handled by getFdpTimeMap leaves them empty, which LocalDateTime.parse rejects with a
		// DateTimeParseException.
		DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
		LocalDateTime beginTime = LocalDateTime.parse(MapUtils.getString(map, "start"), df);
		LocalDateTime endTime = LocalDateTime.parse(MapUtils.getString(map, "end"), df);

		AnalyseCodeByAnalyseDataPO po = new AnalyseCodeByAnalyseDataPO();
		//存入设备编码
		po.setDeviceCode(instanceDeviceCode);
		//构造信号牌信息
		List<AnalyzeDataConditionPO> list = new ArrayList<>();
		// One condition per signage, all with the same window, aggregation rule (accessRules),
		// unit code (saveTimeType) and interval, sent in a single request; full is set to 1 on
		// each.
		String[] split = signages.split(",");
		for (String signage : split){
			AnalyzeDataConditionPO analyzeDataConditionPO = new AnalyzeDataConditionPO();
			analyzeDataConditionPO.setBeginTime(beginTime);
			analyzeDataConditionPO.setEndTime(endTime);
			analyzeDataConditionPO.setFull(1);
			analyzeDataConditionPO.setSignages(signage);
			analyzeDataConditionPO.setAccessRules(ptMode);
			analyzeDataConditionPO.setSaveTimeType(MapUtils.getInteger(map, "unit"));
			analyzeDataConditionPO.setTimeInterval(interval);
			list.add(analyzeDataConditionPO);
		}
		//存入信号牌信息
		po.setSignboardConditions(list);
		R<List<AnalyzeDataConditionVO>> analyzeDataByDeviceCodeAndSignages = deviceDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(po);
		if (analyzeDataByDeviceCodeAndSignages.isSuccess() && CollectionUtil.isNotEmpty(analyzeDataByDeviceCodeAndSignages.getData())) {
			return analyzeDataByDeviceCodeAndSignages.getData();

		}
		// A failed or empty answer gives null, which callers treat as no data.
		return null;

	}

	/**
	 * 根据时间获取信号值(回溯)
	 * @param instanceDeviceCode
	 * @param signages
	 * @param ptMode
	 * @param interval
	 * @return
	 */
	public List<AnalyzeDataConditionVO> dataParameterValuesBack(String instanceDeviceCode,String signages ,int ptMode, int interval,LocalDateTime beginTime, LocalDateTime endTime,int unit) {

		// Same request as dataParameterValues, but with an explicit window and unit code.
		AnalyseCodeByAnalyseDataPO po = new AnalyseCodeByAnalyseDataPO();
		//存入设备编码
		po.setDeviceCode(instanceDeviceCode);
		//构造信号牌信息
		List<AnalyzeDataConditionPO> list = new ArrayList<>();
		String[] split = signages.split(",");
		for (String signage : split){
			AnalyzeDataConditionPO analyzeDataConditionPO = new AnalyzeDataConditionPO();
			analyzeDataConditionPO.setBeginTime(beginTime);
			analyzeDataConditionPO.setEndTime(endTime);
			analyzeDataConditionPO.setFull(1);
			analyzeDataConditionPO.setSignages(signage);
			analyzeDataConditionPO.setAccessRules(ptMode);
			analyzeDataConditionPO.setSaveTimeType(unit);
			analyzeDataConditionPO.setTimeInterval(interval);
			list.add(analyzeDataConditionPO);
		}
		//存入信号牌信息
		po.setSignboardConditions(list);
		R<List<AnalyzeDataConditionVO>> analyzeDataByDeviceCodeAndSignages = deviceDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(po);
		if (analyzeDataByDeviceCodeAndSignages.isSuccess() && CollectionUtil.isNotEmpty(analyzeDataByDeviceCodeAndSignages.getData())) {
			return analyzeDataByDeviceCodeAndSignages.getData();

		}
		return null;

	}

	/**
	 * 取时间（分区）
	 * @param vo
	 * @param date
	 * @param number
	 * @return
	 */
	private Map<String, Object> getFdpTimeMap(FdpCallbackHistoryTypeVo vo, Date date, int number) {
		// Builds the window for the last number units ending at date, with both bounds truncated
		// to the unit. sec keeps seconds, min zeroes seconds, hr zeroes minutes, day zeroes the
		// time, month starts at day 1 and year at January 1. Unit codes are sec 0, min 1, hr 2,
		// day 3, month 5 and year 6; an unknown unit gives empty bounds and code 0.
		Map<String, Object> map = new HashMap<>();
		String start = "";
		String end = "";
		int unit = 0;
		int interval = vo.getInterval();
		if ("sec".equals(vo.getUnit())) {
			start = secDate(date, number);
			end = secDate(date, 0);
			unit = 0;
		} else if ("min".equals(vo.getUnit())) {
			start = minutlDate(date, number);
			end = minutlDate(date, 0);
			unit = 1;
		} else if ("hr".equals(vo.getUnit())) {
			start = hrDate(date, number);
			end = hrDate(date, 0);
			unit = 2;
		} else if ("day".equals(vo.getUnit())) {
			start = dayDate(date, number);
			end = dayDate(date, 0);
			unit = 3;
		} else if ("month".equals(vo.getUnit())) {
			start = monthDate(date, number);
			end = monthDate(date, 0);
			unit = 5;
		} else if ("year".equals(vo.getUnit())) {
			start = yearDate(date, number);
			end = yearDate(date, 0);
			unit = 6;
		}
		map.put("start", start);
		map.put("end", end);
		map.put("unit", unit);
		return map;
	}

	/**
	 * 获取时间（回溯）
	 * @param vo
	 * @return
	 */
	private int getFdpTimeBack(FdpCallbackHistoryTypeVo vo ) {
		// Same unit codes as getFdpTimeMap, defaulting to 0 for an unknown unit.
		int unit = 0;
		if ("sec".equals(vo.getUnit())) {
			unit = 0;
		} else if ("min".equals(vo.getUnit())) {
			unit = 1;
		} else if ("hr".equals(vo.getUnit())) {
			unit = 2;
		} else if ("day".equals(vo.getUnit())) {
			unit = 3;
		} else if ("month".equals(vo.getUnit())) {
			unit = 5;
		} else if ("year".equals(vo.getUnit())) {
			unit = 6;
		}
		return unit;
	}


	/**
	 * 根据模式匹配取值方式
	 *
	 * @param mode
	 * @return
	 */
	private int getCountingMode(String mode) {
		// Maps the mode to the access rule code: current 6, avg 3, min 2, max 1 and "Sum" 4.
		// Matching is case-sensitive, so "sum" and any unknown mode fall back to 6.
		int ptMode = 6;
		if ("current".equals(mode)) {
			ptMode = 6;
		} else if ("avg".equals(mode)) {
			ptMode = 3;
		} else if ("min".equals(mode)) {
			ptMode = 2;
		} else if ("max".equals(mode)) {
			ptMode = 1;
		} else if ("Sum".equals(mode)) {
			ptMode = 4;
		}
		return ptMode;
	}

	/**
	 * 获取几年前的当前时间
	 */
	private String yearDate(Date date, int i) {
		// Only yyyy is a pattern letter and the rest is literal, so the result is the first moment
		// of the year i years before date. On any exception the empty string is returned.
		String reStr = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-" + "01-01 00:00:00");
			Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(date);
			rightNow.add(Calendar.YEAR, -i);// 减去i年
			Date dt1 = rightNow.getTime();
			reStr = sdf.format(dt1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reStr;
	}

	/**
	 * 获取几月前的当前时间
	 */
	private String monthDate(Date date, int i) {
		String reStr = "";
		try {
			// Only yyyy and MM are pattern letters, so the result is the first moment of the month
			// i months before date.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-" + "01 00:00:00");
			Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(date);
			rightNow.add(Calendar.MONTH, -i);// 减去i月
			Date dt1 = rightNow.getTime();
			reStr = sdf.format(dt1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reStr;
	}

	/**
	 * 获取几天前的当前时间
	 */
	private String dayDate(Date date, int i) {
		String reStr = "";
		try {
			// Gives midnight of the day i days before date.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
			Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(date);
			rightNow.add(Calendar.DAY_OF_MONTH, -i);// 减去i天
			Date dt1 = rightNow.getTime();
			reStr = sdf.format(dt1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reStr;
	}

	/**
	 * 获取几小时前的当前时间
	 */
	private String hrDate(Date date, int i) {
		String reStr = "";
		try {
			// Gives the start of the hour i hours before date.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
			Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(date);
			rightNow.add(Calendar.HOUR, -i);// 减去i小时
			Date dt1 = rightNow.getTime();
			reStr = sdf.format(dt1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reStr;
	}

	/**
	 * 获取几分钟前的当前时间
	 */
	private String minutlDate(Date date, int i) {
		String reStr = "";
		try {
			// Gives the start of the minute i minutes before date; at 10:37:25 with i of 10 this
			// is 10:27:00.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
			Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(date);
			rightNow.add(Calendar.MINUTE, -i);// 减去i分钟
			Date dt1 = rightNow.getTime();
			reStr = sdf.format(dt1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reStr;
	}

	/**
	 * 获取几秒钟前的当前时间
	 */
	private String secDate(Date date, int i) {
		String reStr = "";
		try {
			// Keeps full seconds, i seconds before date.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(date);
			rightNow.add(Calendar.SECOND, -i);// 减去i秒
			Date dt1 = rightNow.getTime();
			reStr = sdf.format(dt1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reStr;
	}

	/**
	 * list转化方法（分区）
	 * @param hashMaps
	 * @param fdpMonitorEntity
	 * @return
	 */
	private List<FdpCallbackHistoryTypeVo> transformFormatPartition(List<HashMap<String, Object>> hashMaps, FdpMonitorEntity fdpMonitorEntity) {
		// Turns each configuration entry that has an INTERVAL into a VO. It copies in the
		// monitor's device code, signages and fdpId so the values can be routed back to the
		// monitor. Such an entry must also have a MODE and a numeric NUM, or the conversion
		// throws.
		List<FdpCallbackHistoryTypeVo> voList = new ArrayList<>();
		if (ObjectUtil.isNotEmpty(hashMaps)) {
			for (HashMap<String, Object> hashMap : hashMaps) {
				FdpCallbackHistoryTypeVo vo = new FdpCallbackHistoryTypeVo();
				if (ObjectUtil.isNotEmpty(hashMap.get("INTERVAL"))) {
					vo.setFaultId(hashMap.get("FAULT_ID") + "");
					vo.setInterval(Integer.valueOf(hashMap.get("INTERVAL") + ""));
					vo.setMode(hashMap.get("MODE").toString());
					vo.setNum(Integer.valueOf(hashMap.get("NUM") + ""));
					vo.setType(hashMap.get("TYPE") + "");
					vo.setUnit(hashMap.get("UNIT") + "");
					vo.setCode(fdpMonitorEntity.getInstanceDeviceCode());
					vo.setSignages(fdpMonitorEntity.getImsSignages());
					vo.setMonitorFdpIdId(fdpMonitorEntity.getFdpId());
					voList.add(vo);
				}
			}
		}
		return voList;
	}

	/**
	 * VO转化
	 * @param hashMaps
	 * @return
	 */
	private FdpCallbackHistoryTypeVo transformFormatBack(List<HashMap<String, Object>> hashMaps , String faultId) {
		// Returns the first INTERVAL-bearing entry whose FAULT_ID text equals faultId; such
		// entries must carry a FAULT_ID. Without a match, the VO is returned as constructed.
		FdpCallbackHistoryTypeVo vo = new FdpCallbackHistoryTypeVo();
		if (ObjectUtil.isNotEmpty(hashMaps)) {
			for (HashMap<String, Object> hashMap : hashMaps) {
				if (ObjectUtil.isNotEmpty(hashMap.get("INTERVAL"))) {
					String faultid1 = hashMap.get("FAULT_ID").toString();
					if (faultid1.equals(faultId)){
						vo.setFaultId(hashMap.get("FAULT_ID") + "");
						vo.setInterval(Integer.valueOf(hashMap.get("INTERVAL") + ""));
						vo.setMode(hashMap.get("MODE").toString());
						vo.setNum(Integer.valueOf(hashMap.get("NUM") + ""));
						vo.setType(hashMap.get("TYPE") + "");
						vo.setUnit(hashMap.get("UNIT") + "");
						return vo;
					}

				}
			}
		}
		return vo;
	}



}
