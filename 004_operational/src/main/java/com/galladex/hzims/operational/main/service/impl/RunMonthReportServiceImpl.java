/*
 * Builds and stores a monthly operations report per station for its generating units. getByStation
 * finds the station by code and selects the department's units that are shown on the home page.
 * getData then collects, for each unit, the month's generation, running time and start count from
 * switch-state history, a run status from SOE points, and daily curves; type 0 stations also get
 * month average and maximum figures. It adds the station's SOE summary at the end. doSave runs
 * this for one station or for every station and upserts the result as JSON keyed by station and
 * month, and the two fill methods turn report lists into row maps for an Excel template.
 */
package com.galladex.hzims.operational.main.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.entity.EmParamEntity;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.equipment.feign.IEmParamClient;
import com.galladex.hzims.monitor.utils.DateUtils;
import com.galladex.hzims.operational.main.entity.RunMonthReportEntity;
import com.galladex.hzims.operational.main.mapper.RunMonthReportMapper;
import com.galladex.hzims.operational.main.service.IRunMonthReportService;
import com.galladex.hzims.operational.main.vo.RunMonthReportAvgMaxVo;
import com.galladex.hzims.operational.main.vo.RunMonthReportDataVo;
import com.galladex.hzims.operational.main.vo.RunMonthReportUnitVo;
import com.galladex.hzims.operational.main.vo.RunReportViewVO;
import com.galladex.hzims.operational.main.vo.SoeDataVo;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzinfo.datasearch.PointData;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseInstanceClient;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyseCodeByAnalyseDataPO;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyzeDataConditionPO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyseDataTaosVO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeCodeBySignagesVO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeDataConditionVO;
import com.galladex.hzinfo.datasearch.history.IHistoryDataSearchClient;
import com.galladex.hzinfo.datasearch.history.OriginalDataQuery;
import com.galladex.hzinfo.datasearch.history.po.HistorPointPO;
import com.galladex.hzinfo.datasearch.soe.ISoeClient;
import com.galladex.hzinfo.datasearch.soe.domian.SoeData;
import com.galladex.hzinfo.datasearch.soe.domian.SoeQueryCondition;
import com.galladex.hzinfo.datasearch.soe.po.SoeLastValueMonthByRealIdsPO;
import com.galladex.hzinfo.datasearch.soe.vo.SoeLastValueMonthByRealIdsVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.support.BladePage;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.cache.DictCache;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 运行月报
 */
@Service
@AllArgsConstructor
public class RunMonthReportServiceImpl extends ServiceImpl<RunMonthReportMapper, RunMonthReportEntity> implements IRunMonthReportService {

	private static final Logger log = LoggerFactory.getLogger(RunMonthReportServiceImpl.class);

	/**
	 * Remote clients and the station service arrive through the Lombok all-args constructor. Each
	 * remote call returns an R wrapper, and its isSuccess flag is checked before its data is read.
	 */
	private final IEmInfoClient emInfoClient;
	private final IAnalyseInstanceClient analyseInstanceClient;
	private final IEmParamClient emParamClient;
	private final ISoeClient soeClient;
	private final IAnalyseDataSearchClient analyseDataSearchClient;
	private final IHistoryDataSearchClient historyDataSearchClient;
	private final IStationService stationService;

	// 发电量标识
	private static final String GENERATE_SIGNAGE = "generation_capacity";

	/**
	 * @return java.util.Map<java.lang.String, java.lang.Object>
	 * @Description 获取月报全部数据
	 **/
	@Override
	public Map<String, Object> getByStation(String date, String stationId) {
		// The stationId argument is looked up as a station code; batchAdd passes
		// StationEntity.getCode() here. A missing station, or a department with no qualifying
		// units, returns null, which addSingle treats as nothing to save.
		StationEntity station = stationService.getStationByStationCode(stationId);
		if (ObjectUtil.isNotEmpty(station)) {
			//根据站点id查询下属所有机组统计
			List<EmInfoEntity> emInfoExtendVos = getEmCode(station.getRefDept());

			if (CollectionUtil.isNotEmpty(emInfoExtendVos)) {

				// The returned LinkedHashMap keeps insertion order: avgList first for type 0
				// stations, then soeDataList, ycList, runDataList and stationType.
				Map<String, Object> data = getData(emInfoExtendVos, station, date);
				return data;
			}
		}

		return null;
	}

	/**
	 * @param runDataList
	 * @param excelMap
	 * @return void
	 * @Description 填充月报机组运行数据
	 **/
	@Override
	public void fillMonthReportRunData(List<RunReportViewVO> runDataList, Map<String, Object> excelMap) {
		// 运行数据 （参数重点运行数据）
		List<Map<String, Object>> runReportViewList = new ArrayList<>();
		// A null or empty input still puts an empty list under runReportView, so the template
		// always finds the key.
		if (!CollectionUtils.isEmpty(runDataList)) {
			for (RunReportViewVO runReportViewVO : runDataList) {
				// Keys are the names the template reads. remark is always blank, and startingNum
				// is only set for type 2 stations, so it may be null here.
				Map<String, Object> runReportViewMap = new HashMap<>();
				runReportViewMap.put("genName", runReportViewVO.getName());
				runReportViewMap.put("runningTime", runReportViewVO.getRunningTime());
				runReportViewMap.put("sumPower", runReportViewVO.getSumPower());
				runReportViewMap.put("runInfo", runReportViewVO.getRunInfo());
				runReportViewMap.put("stopNum", runReportViewVO.getStopNum());
				runReportViewMap.put("stoppingTime", runReportViewVO.getStoppingTime());
				runReportViewMap.put("startingNum", runReportViewVO.getStartingNum());
				runReportViewMap.put("remark", "");
				runReportViewList.add(runReportViewMap);
			}
		}
		excelMap.put("runReportView", runReportViewList);
	}

	/**
	 * @param soeDataList
	 * @param excelMap
	 * @return void
	 * @Description 填充月报SOE告警数据
	 **/
	@Override
	public void fillMonthReportSoeData(List<SoeDataVo> soeDataList, Map<String, Object> excelMap) {
		// soe (soe信息清单)
		List<Map<String, Object>> soeList = new ArrayList<>();
		// The formatter is created per call rather than kept in a field, since SimpleDateFormat
		// holds mutable state while formatting.
		if (!CollectionUtils.isEmpty(soeDataList)) {
			// 初始化格式化类
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			for (SoeDataVo runMonthReportSoe : soeDataList) {
				Map<String, Object> soeMap = new HashMap<>();
				soeMap.put("group", runMonthReportSoe.getUnitName());
				// If ts cannot be formatted, the exception is printed and the row is still added,
				// just without a firstTime entry.
				try {
					soeMap.put("firstTime", sdf.format(runMonthReportSoe.getTs()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				soeMap.put("content", runMonthReportSoe.getPointName());
				// 字典获取告警类型名称
				soeMap.put("type", DictCache.getValue("soe_kind", runMonthReportSoe.getSoeType()));
				soeMap.put("total", runMonthReportSoe.getCount());
				// cause and dispose are fixed texts written into every row; they are not taken
				// from the SOE data.
				soeMap.put("cause", "待查");
				soeMap.put("dispose", "待处理");
				soeMap.put("remark", "");
				soeList.add(soeMap);
			}
		}
		// Always put, even when the list is empty.
		excelMap.put("soeList", soeList);
	}

	/**
	 * @param stationId
	 * @param date
	 * @return org.springblade.core.tool.api.R
	 * @Description 修改后台查詢數據
	 **/
	@Override
	public R doSave(String stationId, String date) {
		// With no month given, the current month as yyyy-MM is used, and getDate then ends that
		// month at the present time.
		if (StringUtils.isBlank(date)) {
			date = DateUtil.format(new Date(), "yyyy-MM");
		}
		// A blank station regenerates the report for every station; otherwise only the given
		// station code is processed. The method answers success in either case, even when nothing
		// was saved.
		if (StringUtil.isBlank(stationId)) {
			batchAdd(date);
		} else if (StringUtil.isNotBlank(stationId)) {
			addSingle(stationId, date);
		}
		return R.success("操作成功");
	}

	public void addSingle(String stationId, String date) {
		// The report is built first, then an existing row for the same station and month is looked
		// up, so a rerun updates that row instead of inserting another.
		Map<String, Object> map = getByStation(date, stationId);
		RunMonthReportEntity monthReport = this.getOne(new LambdaQueryWrapper<RunMonthReportEntity>() {{
			eq(RunMonthReportEntity::getStationId, stationId);
			eq(RunMonthReportEntity::getDateMonth, date);
		}});
		// A null or empty report (unknown station, no qualifying units) writes nothing and leaves
		// any earlier row for that month untouched.
		if (!CollectionUtils.isEmpty(map)) {
			RunMonthReportEntity runMonthReport = new RunMonthReportEntity();
			// WriteMapNullValue keeps keys whose value is null in the JSON instead of dropping
			// them, so the stored shape stays the same.
			String data = JSONObject.toJSONString(map, SerializerFeature.WriteMapNullValue);
			runMonthReport.setStationId(stationId);
			runMonthReport.setParam(data);
			runMonthReport.setDateMonth(date);
			if (null == monthReport) {
				this.save(runMonthReport);
			} else {
				// The update matches on the same station and month condition rather than an id,
				// because the new entity is built without one.
				this.update(runMonthReport, new LambdaQueryWrapper<RunMonthReportEntity>() {{
					eq(RunMonthReportEntity::getStationId, stationId);
					eq(RunMonthReportEntity::getDateMonth, date);
				}});
			}
		}
	}

	public void batchAdd(String date) {
		// Each station is processed with the same month, one after another; a station that yields
		// no report is simply skipped by addSingle.
		List<StationEntity> stationEntityList = stationService.getAll();
		if (CollectionUtil.isNotEmpty(stationEntityList)) {
			for (StationEntity stationEntity : stationEntityList) {
				addSingle(stationEntity.getCode(), date);
			}
		}
	}

	/**
	 * @param emInfoExtendVos
	 * @return Map<String, Object>
	 * @Description 制作月报
	 **/
	private Map<String, Object> getData(List<EmInfoEntity> emInfoExtendVos,
										StationEntity station, String date) {
		// 返回结果
		Map<String, Object> result = new LinkedHashMap<>();
		// 时间格式化
		DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
		// 统计曲线数据集合
		List<RunMonthReportUnitVo> avgList = new ArrayList<>();
		// 遥测曲线数据集合
		List<RunMonthReportUnitVo> unitYcDataList = new ArrayList<>();
		// 机组数据显示集合
		List<RunReportViewVO> runDataList = new ArrayList<>();
		// 获取当月起止时间
		Map<String, String> dateMap = getDate(date);

		// 每个机组
		for (EmInfoEntity emInfoExtendVo : emInfoExtendVos) {
			// Filled below and added to runDataList only when the unit's signage lookup succeeds
			// with data; units without signages get no row at all.
			RunReportViewVO runReportViewVO = new RunReportViewVO();
			// ct and pt start at 0; getEmParamCTOrPT replaces them with the unit's parameters and
			// hands these zeros back when a parameter is absent.
			int ct = 0;
			int pt = 0;
			Map<String, Integer> emParamCTOrPT = getEmParamCTOrPT(emInfoExtendVo.getId(), ct, pt);
			ct = emParamCTOrPT.get("ct");
			pt = emParamCTOrPT.get("pt");
			// For example, ct 200 and pt 100 give rideCount 20000. If either parameter is missing
			// the product is 0, and getUnitGener then leaves the generation value unscaled.
			int rideCount = ct * pt;
			// joint_relay 获取机组开停机的realId
			String realId = "";
			// 获取机组信号牌集合
			R<List<AnalyzeCodeBySignagesVO>> analyzeCodeBySignages = analyseDataSearchClient.getAnalyzeCodeBySignages(emInfoExtendVo.getNumber());
			// Fetches every signage configured for the unit, each with its real point id and
			// instance name; all figures below are derived from this list.
			if (analyzeCodeBySignages.isSuccess()
						&& CollectionUtil.isNotEmpty(analyzeCodeBySignages.getData())) {
				// A fresh month map is made for each unit because getAverageValue later moves its
				// startTime back one month. Reusing one map would shift the next unit's queries.
				Map<String, String> map = getDate(date);
				// 信号牌:点位(起/停机只是用)
				Map<String, String> signKeyMap = new HashMap<>();
				// 用作起/停机查询
				Map<String, String> realIdKeyMap = new HashMap<>();
				// 获取到的机组信号牌数据
				List<AnalyzeCodeBySignagesVO> dataAll = analyzeCodeBySignages.getData();
				// 信号牌单独拎出来
				List<String> signageAll = dataAll.stream().map(iter -> iter.getSignage()).collect(Collectors.toList());
				if (CollectionUtil.isNotEmpty(dataAll)) {
					for (AnalyzeCodeBySignagesVO codeBySignagesVO : dataAll) {
						// The joint_relay signage's realId is the switch-state point used for
						// running time and start count. If several match, the last one wins; if
						// none match, realId stays empty.
						if ("joint_relay".equals(codeBySignagesVO.getSignage())) {
							realId = codeBySignagesVO.getRealId();
						}
						// signKeyMap turns a signage into its display name for curve labels, while
						// realIdKeyMap turns a point id into its name for the run status text.
						signKeyMap.put(codeBySignagesVO.getSignage(), codeBySignagesVO.getInstancefName());
						realIdKeyMap.put(codeBySignagesVO.getRealId(), codeBySignagesVO.getInstancefName());
					}
				}
				// 获取发电量
				Float unitGener = getUnitGener(emInfoExtendVo.getNumber(), map, rideCount, df);
				// 发电量
				runReportViewVO.setSumPower(unitGener == null ? "" : unitGener.toString());
				// 获取机组运行数据聚合
				Map<String, Object> runDataCollect = getRunDataCollect(realId, map);
				runReportViewVO.setEmCode(emInfoExtendVo.getNumber());
				runReportViewVO.setName(emInfoExtendVo.getName());
				// 运行时间
				if (ObjectUtil.isNotEmpty(runDataCollect.get("type2time"))) {
					int runningTime = (int) runDataCollect.get("type2time");
					String runTimeStr = DateUtils.secondConvert(runningTime);
					runReportViewVO.setRunningTime(runTimeStr);
				}
				// 停机时间
				// 停机次数
				runReportViewVO.setStopNum("0");
				runReportViewVO.setStoppingTime("0");
				// 运行情况
				runReportViewVO.setRunInfo("正常");
				// soe (用作运行情况判断)
				List<String> soeRealIds = dataAll.stream().filter(iter -> iter.getSignage().contains("soe_")).map(AnalyzeCodeBySignagesVO::getRealId).collect(Collectors.toList());
				if (CollectionUtil.isNotEmpty(soeRealIds)) {
					String runInfo = getRunInfo(soeRealIds, date, realIdKeyMap);
					if (StringUtil.isNotBlank(runInfo)) {
						runReportViewVO.setRunInfo(runInfo);
					}
				}
				// 水电站
				if (station.getType() == 0) {
					// The load curve takes every signage containing active_power, whereas
					// joinSignages takes only the exact active_power signage together with the
					// bearing_ and stator_ ones.
					List<String> loadSignages = signageAll.stream().filter(iter -> iter.contains("active_power")).collect(Collectors.toList());
					List<String> bearingSignages = signageAll.stream().filter(iter -> iter.contains("bearing_")).collect(Collectors.toList());
					List<String> statorSignages = signageAll.stream().filter(iter -> iter.contains("stator_")).collect(Collectors.toList());
					List<String> joinSignages = signageAll.stream().filter(iter -> "active_power".equals(iter) || iter.contains("bearing_") || iter.contains("stator_")).collect(Collectors.toList());
					RunMonthReportUnitVo runMonthReportUnitVoFH = new RunMonthReportUnitVo();
					Map<String, List<RunMonthReportDataVo>> loadMap = getHisData(emInfoExtendVo.getNumber(), map, df, loadSignages, signKeyMap, date);
					runMonthReportUnitVoFH.setName(emInfoExtendVo.getName() + "负荷曲线");
					runMonthReportUnitVoFH.setDataMap(loadMap);
					unitYcDataList.add(runMonthReportUnitVoFH);
					RunMonthReportUnitVo runMonthReportUnitVoZC = new RunMonthReportUnitVo();
					Map<String, List<RunMonthReportDataVo>> bearingMap = getHisData(emInfoExtendVo.getNumber(), map, df, bearingSignages, signKeyMap, date);
					runMonthReportUnitVoZC.setName(emInfoExtendVo.getName() + "轴承温度曲线");
					runMonthReportUnitVoZC.setDataMap(bearingMap);
					unitYcDataList.add(runMonthReportUnitVoZC);
					RunMonthReportUnitVo runMonthReportUnitVoDZ = new RunMonthReportUnitVo();
					Map<String, List<RunMonthReportDataVo>> statorMap = getHisData(emInfoExtendVo.getNumber(), map, df, statorSignages, signKeyMap, date);
					runMonthReportUnitVoDZ.setName(emInfoExtendVo.getName() + "定子温度曲线");
					runMonthReportUnitVoDZ.setDataMap(statorMap);
					unitYcDataList.add(runMonthReportUnitVoDZ);
					//统计
					getAverageValue(emInfoExtendVo.getNumber(), map, df, joinSignages, signKeyMap, avgList, emInfoExtendVo.getName());
					result.put("avgList", avgList);
				}else if(station.getType() == 2){
					// 开机次数
					runReportViewVO.setStartingNum(MapUtils.getInteger(runDataCollect, "startingNum"));
					// Pump units: the load curve uses pump_load_ signages and the temperature
					// curve uses temperature_ signages.
					List<String> pumpPackageLoadSignages = signageAll.stream().filter(iter -> iter.contains("pump_load_")).collect(Collectors.toList());
					List<String> pumpPackageBearingSignages = signageAll.stream().filter(iter -> iter.contains("temperature_")).collect(Collectors.toList());
					RunMonthReportUnitVo runMonthReportUnitVoFH = new RunMonthReportUnitVo();
					Map<String, List<RunMonthReportDataVo>> statorMap = getHisData(emInfoExtendVo.getNumber(), map, df, pumpPackageLoadSignages, signKeyMap, date);
					runMonthReportUnitVoFH.setName(emInfoExtendVo.getName() + "负荷曲线");
					runMonthReportUnitVoFH.setDataMap(statorMap);
					unitYcDataList.add(runMonthReportUnitVoFH);
					RunMonthReportUnitVo runMonthReportUnitVoWD = new RunMonthReportUnitVo();
					Map<String, List<RunMonthReportDataVo>> temperatureMap = getHisData(emInfoExtendVo.getNumber(), map, df, pumpPackageBearingSignages, signKeyMap, date);
					runMonthReportUnitVoWD.setName(emInfoExtendVo.getName() + "温度曲线");
					runMonthReportUnitVoWD.setDataMap(temperatureMap);
					unitYcDataList.add(runMonthReportUnitVoWD);
				}

				// The row is added for every unit whose signages were found, whatever the station
				// type.
				runDataList.add(runReportViewVO);
			}
		}
		// 泵站内河
		if (station.getType() == 2) {
			R<List<AnalyzeCodeBySignagesVO>> analyzeCodeBySignages = analyseDataSearchClient.getAnalyzeCodeBySignages(station.getCode());
			if (analyzeCodeBySignages.isSuccess()) {
				List<AnalyzeCodeBySignagesVO> dataAll = analyzeCodeBySignages.getData();
				Map<String, String> signKeyMap = new HashMap<>();
				if (CollectionUtil.isNotEmpty(dataAll)) {
					for (AnalyzeCodeBySignagesVO codeBySignagesVO : dataAll) {
						signKeyMap.put(codeBySignagesVO.getSignage(), codeBySignagesVO.getInstancefName());
					}
				}
				// 内河
				List<String> within = new ArrayList<>();
				within.add("pump_within_jsksw");
				// 外河
				List<String> outer = new ArrayList<>();
				outer.add("pump_outer_csksw");
				RunMonthReportUnitVo runMonthReportUnitVoNH = new RunMonthReportUnitVo();
				// dateMap is the month map built before the unit loop. getAverageValue never
				// touches it, since that method only runs for type 0 stations.
				Map<String, List<RunMonthReportDataVo>> loadMap = getHisData(station.getCode(), dateMap, df, within, signKeyMap, date);
				runMonthReportUnitVoNH.setName("内河水位曲线");
				runMonthReportUnitVoNH.setDataMap(loadMap);
				unitYcDataList.add(runMonthReportUnitVoNH);
				RunMonthReportUnitVo runMonthReportUnitVoWH = new RunMonthReportUnitVo();
				Map<String, List<RunMonthReportDataVo>> bearingMap = getHisData(station.getCode(), dateMap, df, outer, signKeyMap, date);
				runMonthReportUnitVoWH.setName("外河水位曲线");
				runMonthReportUnitVoWH.setDataMap(bearingMap);
				unitYcDataList.add(runMonthReportUnitVoWH);
			}
		}

		// SOE events for the whole station over the month. The start and end strings are parsed
		// back to Date for the query.
		Map<String, String> map = getDate(date);
		// 获取soe信息
		SoeQueryCondition soeQueryCondition = new SoeQueryCondition();
		soeQueryCondition.setStationId(station.getCode());
		soeQueryCondition.setBeginTime(DateUtil.parse(map.get("startTime"), "yyyy-MM-dd HH:mm:ss"));
		soeQueryCondition.setEndTime(DateUtil.parse(map.get("endTime"), "yyyy-MM-dd HH:mm:ss"));
		R<List<SoeData>> byTypeAndTimeRange = soeClient.getByTypeAndTimeRange(soeQueryCondition);
		List<SoeData> soeDataList = new ArrayList<>();
		List<SoeData> collect = new ArrayList<>();
		if (byTypeAndTimeRange.isSuccess()) {
			soeDataList = byTypeAndTimeRange.getData();
			// Events without an explanation are dropped and the rest are sorted by time, so each
			// group's first element in getGroupCount is its earliest event.
			collect = soeDataList.stream().filter(soeData -> soeData.getSoeExplain() != null).sorted(Comparator.comparing(SoeData::getTs)).collect(Collectors.toList());
		}

		// soe次数统计
		result.put("soeDataList", getGroupCount(collect));
		result.put("ycList", unitYcDataList);
		result.put("runDataList", runDataList);
		result.put("stationType", station.getType());
		return result;
	}

	/**
	 * Groups events by realId into one SoeDataVo each, copied from the group's first event, with
	 * count set to the group size. The explanation is split on '_': 'G1_breaker trip' gives
	 * unitName 'G1' and pointName 'breaker trip', and without '_' both stay unset. Group order
	 * follows the map built by groupingBy, not event time.
	 */
	private List<SoeDataVo> getGroupCount(List<SoeData> soeDataList) {
		List<SoeDataVo> soeDataVoList = new ArrayList<>();
		if (CollectionUtil.isNotEmpty(soeDataList)) {
			Map<String, List<SoeData>> collect = soeDataList.stream().collect(Collectors.groupingBy(SoeData::getRealId));
			for (String key : collect.keySet()) {
				List<SoeData> soeDataList1 = collect.get(key);
				SoeDataVo soeDataVo = BeanUtil.copy(soeDataList1.get(0), SoeDataVo.class);
				soeDataVo.setCount(soeDataList1.size());
				if (StringUtil.isNotBlank(soeDataVo.getSoeExplain()) && soeDataVo.getSoeExplain().contains("_")) {
					String[] soeExplain = soeDataVo.getSoeExplain().split("_");
					soeDataVo.setUnitName(soeExplain[0]);
					if (soeExplain.length > 1) {
						soeDataVo.setPointName(soeExplain[1]);
					}
				}
				soeDataVoList.add(soeDataVo);
			}
		}
		return soeDataVoList;
	}

	/**
	 * Asks the SOE service which of the given points have a value in the month of date (yyyy-MM),
	 * then joins their names from realIdKeyMap with no separator, so points named A and B give
	 * "AB". A failed call or no data gives an empty string, and the caller keeps its default
	 * status.
	 */
	private String getRunInfo(List<String> reldIds, String date, Map<String, String> realIdKeyMap) {
		String info = "";
		if (CollectionUtil.isNotEmpty(reldIds)) {
			SoeLastValueMonthByRealIdsPO po = new SoeLastValueMonthByRealIdsPO();
			po.setRealIds(reldIds);
			po.setTime(DateUtil.fromDate(DateUtil.parse(date, "yyyy-MM")));
			R<List<SoeLastValueMonthByRealIdsVO>> lastMonthByRealIds = soeClient.getLastMonthByRealIds(po);
			if (lastMonthByRealIds.isSuccess()) {
				List<SoeLastValueMonthByRealIdsVO> data = lastMonthByRealIds.getData();
				if (CollectionUtil.isNotEmpty(data)) {
					for (SoeLastValueMonthByRealIdsVO datum : data) {
						info += realIdKeyMap.get(datum.getRealId());
					}
				} else {
					return "";
				}
			}
		}
		return info;
	}

	/***
	 * @description 获取每个机组发电量
	 * @param emCode
	 * @param dateMap
	 * @param rideCount
	 * @return java.lang.Float
	 */
	public Float getUnitGener(String emCode, Map<String, String> dateMap, int rideCount, DateTimeFormatter df) {
		// Requests one month-cycle difference value of generation_capacity for the device between
		// the month bounds. Only the first value of the first result is used.
		AnalyseCodeByAnalyseDataPO po = new AnalyseCodeByAnalyseDataPO();
		po.setDeviceCode(emCode);
		List<AnalyzeDataConditionPO> signboardConditions = new ArrayList<>();
		AnalyzeDataConditionPO analyzeDataConditionPO = new AnalyzeDataConditionPO();
		analyzeDataConditionPO.setFull(1);
		analyzeDataConditionPO.setSignages(GENERATE_SIGNAGE);
		// 月差值
		analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.DIFF_CYCLE.getType());
		analyzeDataConditionPO.setSaveTimeType(EquipmentConstants.CycleTypeEnum.MONTH_CYCLE.getType());
		analyzeDataConditionPO.setTimeInterval(1);
		// The time string is passed to DateUtil.format as the pattern. It holds only digits and
		// separators, which pattern formatting copies as they are, so the same text comes out and
		// df parses it into a LocalDateTime.
		analyzeDataConditionPO.setBeginTime(LocalDateTime.parse(DateUtil.format(new Date(), dateMap.get("startTime")), df));
		analyzeDataConditionPO.setEndTime(LocalDateTime.parse(DateUtil.format(new Date(), dateMap.get("endTime")), df));
		signboardConditions.add(analyzeDataConditionPO);
		po.setSignboardConditions(signboardConditions);
		// 获取信号牌数据
		R<List<AnalyzeDataConditionVO>> analyzeDataByDeviceCodeAndSignages2 = analyseDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(po);
		if (analyzeDataByDeviceCodeAndSignages2.isSuccess() && CollectionUtil.isNotEmpty(analyzeDataByDeviceCodeAndSignages2.getData())) {
			List<AnalyzeDataConditionVO> records = analyzeDataByDeviceCodeAndSignages2.getData();
			//获取当月统计结果
			AnalyzeDataConditionVO analyzeDataConditionVO = records.get(0);
			if (ObjectUtil.isNotEmpty(analyzeDataConditionVO) && CollectionUtil.isNotEmpty(analyzeDataConditionVO.getList())) {
				AnalyseDataTaosVO analyseDataTaosVO = analyzeDataConditionVO.getList().get(0);
				if (StringUtil.isNotBlank(analyseDataTaosVO.getVal())) {
					Float aFloat = Float.valueOf(analyseDataTaosVO.getVal());
					// With rideCount 0 (ct or pt missing) the raw value is returned; otherwise it
					// is multiplied, so val "1.5" with rideCount 20000 gives 30000.0.
					if (0 != rideCount) {
						aFloat = Float.valueOf(analyseDataTaosVO.getVal()) * rideCount;
					}
					return aFloat;
				}
			}
		}
		return null;
	}

	private void setTypeTime(int oneLastType, String lastTime, String dateTime, int type_1_time, int type_2_time, int type_3_time, boolean bool) {
		if (bool) {
			// 类型一一致
			if (oneLastType == 1) {
				type_1_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
							DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss"));
			} else if (oneLastType == 2) {
				// 类型二一致
				type_2_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
							DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss"));

			} else if (oneLastType == 3) {
				// 类型三一致
				type_3_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
							DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss"));

			}
		}
	}

	/***
	 * @description 获取机组开关机
	 * @param realId
	 * @param dateMap
	 * @return java.util.Map<java.lang.String, java.lang.Object>
	 */
	private Map<String, Object> getRunDataCollect(String realId, Map<String, String> dateMap) {
		// Walks the month's raw history of the switch point and sums the seconds spent in three
		// states. Type 1 means quality 1 to 8. With quality 0 or 9, value "1" means type 2 and
		// value "0" means type 3. Totals go under type1time, type2time and type3time, and exits
		// from type 2 go under startingNum; if the history call fails, the map stays empty.
		Map<String, Object> resutMap = new HashMap<>();
		// 机组状态时间
		int type_1_time = 0;
		int type_2_time = 0;
		int type_3_time = 0;
		// 上次机组状态
		int lastType = 1;
		// 上一天===上次机组状态
		int oneLastType = 1;
		// 从一开始标注
		int count = 1;
		// 开机次数表示
		int kjCount = 0;
		// 历史查询
		OriginalDataQuery originalDataQuery = new OriginalDataQuery();
		originalDataQuery.setRealId(realId);
		originalDataQuery.setBeginTime(DateUtil.parse(dateMap.get("startTime"), "yyyy-MM-dd HH:mm:ss"));
		originalDataQuery.setEndTime(DateUtil.parse(dateMap.get("endTime"), "yyyy-MM-dd HH:mm:ss"));
		// A single page of at most 100000 records is requested; later records in the month are not
		// read.
		originalDataQuery.setLimit(100000);
		originalDataQuery.setPage(1);
		R<BladePage<PointData>> originalDataByRealIds = historyDataSearchClient.getOriginalDataByRealIds(originalDataQuery);
		// 获取该点位当月开始前的最后一条数据
		HistorPointPO historPointPO = new HistorPointPO();
		historPointPO.setRealId(realId);
		// The last value before month start tells which state the unit was already in when the
		// month began.
		historPointPO.setQueryTime(DateUtil.parse(dateMap.get("startTime"), "yyyy-MM-dd HH:mm:ss"));
		// 判断是否需要计算
		boolean bool = false;
		// 用作计算
		PointData pointData = null;
		R<PointData> lastRowDataByTime = historyDataSearchClient.getLastRowDataByTime(historPointPO);
		if (lastRowDataByTime.isSuccess() && ObjectUtil.isNotEmpty(lastRowDataByTime.getData())) {
			pointData = new PointData();
			pointData = lastRowDataByTime.getData();
		}
		if (ObjectUtil.isNotEmpty(pointData)) {
			bool = true;
			// 有q品质
			if (pointData.getQ() > 0 && pointData.getQ() < 9) {
				oneLastType = 1;
			} else if (pointData.getQ() == 0 || pointData.getQ() == 9) {
				// 没有q品质
				if (Func.isNotBlank(pointData.getValue()) && "1".equals(pointData.getValue())) {
					oneLastType = 2;
				} else if (Func.isNotBlank(pointData.getValue()) && "0".equals(pointData.getValue())) {
					oneLastType = 3;
				}
			}
		}
		if (originalDataByRealIds.isSuccess() && ObjectUtil.isNotEmpty(originalDataByRealIds.getData())) {
			List<PointData> records = originalDataByRealIds.getData().getRecords();
			// 上次结束时间
			String lastTime = "";
			// 一条数据都没有，特殊情况
			if (CollectionUtil.isEmpty(records) && bool) {
				if (oneLastType == 1) {
					type_1_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(dateMap.get("startTime"), "yyyy-MM-dd HH:mm:ss"),
								DateUtil.parse(dateMap.get("endTime"), "yyyy-MM-dd HH:mm:ss"));
				} else if (oneLastType == 2) {
					type_2_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(dateMap.get("startTime"), "yyyy-MM-dd HH:mm:ss"),
								DateUtil.parse(dateMap.get("endTime"), "yyyy-MM-dd HH:mm:ss"));
				} else if (oneLastType == 3) {
					type_3_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(dateMap.get("startTime"), "yyyy-MM-dd HH:mm:ss"),
								DateUtil.parse(dateMap.get("endTime"), "yyyy-MM-dd HH:mm:ss"));
				}
			}

			if (CollectionUtil.isNotEmpty(records)) {
				for (PointData record : records) {
					// 时间
					String dateTime = record.getTime();
					// 如果是第一条的话
					if (count == 1) {
						lastTime = dateMap.get("startTime");
						//第一个的判断, 有q品质
						if (record.getQ() > 0 && record.getQ() < 9) {
							// 上个月还没结束,第一条进行记录
							if (ObjectUtil.isNotEmpty(pointData) && bool) {
								if (oneLastType == 1) {
									type_1_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
												DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss"));
								} else if (oneLastType == 2) {
									type_2_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
												DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss"));
								} else if (oneLastType == 3) {
									type_3_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
												DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss"));
								}
							}
							lastType = 1;
						} else if (record.getQ() == 0 || record.getQ() == 9) {
							// 第一个的判断，没有q品质,开机
							if (Func.isNotBlank(record.getValue()) && "1".equals(record.getValue())) {
								// 上个月还没结束,第一条进行记录
								if (ObjectUtil.isNotEmpty(pointData) && bool) {
									if (oneLastType == 1) {
										type_1_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
													DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss"));
									} else if (oneLastType == 2) {
										type_2_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
													DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss"));
									} else if (oneLastType == 3) {
										type_3_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
													DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss"));
									}
								}
								lastType = 2;
							} else if (Func.isNotBlank(record.getValue()) && "0".equals(record.getValue())) {
								// 第一个的判断，没有q品质,停机
								// 上个月还没结束,第一条进行记录
								if (ObjectUtil.isNotEmpty(pointData) && bool) {
									if (oneLastType == 1) {
										type_1_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
													DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss"));
									} else if (oneLastType == 2) {
										type_2_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
													DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss"));
									} else if (oneLastType == 3) {
										type_3_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
													DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss"));
									}
								}
								lastType = 3;
							}
						}
						//更新最后的时间
						lastTime = record.getTime();
					} else {
						// 非第一条,有q品质
						if (record.getQ() > 0 && record.getQ() < 9) {
							// 上次开机
							if (lastType == 2) {
								type_2_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
											DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss"));
								lastType = 1;
								lastTime = record.getTime();
								// kjCount counts exits from state 2, here to state 1 and below to
								// state 3. A unit still in state 2 at month end, or leaving it
								// only on the first record, adds no start.
								kjCount++;
							} else if (lastType == 3) {
								// 上期停机
								type_3_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
											DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss"));
								lastType = 1;
								lastTime = record.getTime();
							}
						} else if (record.getQ() == 0 || record.getQ() == 9) {
							// 没有q品质,开机
							if (Func.isNotBlank(record.getValue()) && "1".equals(record.getValue())) {
								if (lastType == 1) {
									// 上次正常
									type_1_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
												DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss"));
									lastType = 2;
									lastTime = record.getTime();
								} else if (lastType == 3) {
									// 上次停机
									type_3_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
												DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss"));
									lastType = 2;
									lastTime = record.getTime();
								}
							} else if (Func.isNotBlank(record.getValue()) && "0".equals(record.getValue())) {
								// 没有q品质,停机
								// 上期正常
								if (lastType == 1) {
									type_1_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
												DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss"));
									lastType = 3;
									lastTime = record.getTime();
								} else if (lastType == 2) {
									// 上期开机
									type_2_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
												DateUtil.parse(dateTime, "yyyy-MM-dd HH:mm:ss"));
									lastType = 3;
									lastTime = record.getTime();
									kjCount++;
								}
							}
						}
					}
					// count only tells the first record apart from the rest.
					count++;
				}
			}
			// 最后一个计算
			if (StringUtil.isNotBlank(lastTime)) {
				if (lastType == 1) {
					type_1_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
								DateUtil.parse(dateMap.get("endTime"), "yyyy-MM-dd HH:mm:ss"));
				} else if (lastType == 2) {
					type_2_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
								DateUtil.parse(dateMap.get("endTime"), "yyyy-MM-dd HH:mm:ss"));
				} else if (lastType == 3) {
					type_3_time += DateUtils.getSecondOfTwoDate(DateUtil.parse(lastTime, "yyyy-MM-dd HH:mm:ss"),
								DateUtil.parse(dateMap.get("endTime"), "yyyy-MM-dd HH:mm:ss"));
				}
			}
			resutMap.put("type1time", type_1_time);
			resutMap.put("type2time", type_2_time);
			resutMap.put("type3time", type_3_time);
			resutMap.put("startingNum", kjCount);
		}
		return resutMap;
	}

	/***
	 * @description 获取当月起止时间
	 * @param date
	 * @return java.util.Map
	 */
	private static Map getDate(String date) {
		// startTime is the first day at 00:00:00 and endTime the last day at 23:59:59, so a 30-day
		// month gives -01 00:00:00 and -30 23:59:59 after the yyyy-MM prefix. For the current
		// month, endTime becomes the present time. An unparsable date prints the error and returns
		// an empty map. The raw Map return type lets callers assign it to Map<String, String>.
		Map<String, String> map = new HashMap<>();
		try {
			Date parseDate = new SimpleDateFormat("yyyy-MM").parse(date);
			// 获得传参年月当月天数
			int day = DateUtils.getDaysOfMonth(parseDate);
			String dayStr = String.valueOf(day);
			map.put("startTime", date + "-01 00:00:00");
			map.put("endTime", date + "-" + dayStr + " 23:59:59");
			// 获取当前时间月份
			String format = DateUtil.format(new Date(), "yyyy-MM");
			if (date.equals(format)) {
				map.put("endTime", DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * @param emCode
	 * @param map
	 * @param df
	 * @param signages
	 * @param signKeyMap
	 * @param avgList
	 * @return void
	 * @Description 组装月平均值和月最大值
	 **/
	private void getAverageValue(String emCode, Map<String, String> map, DateTimeFormatter df,
								 List<String> signages, Map<String, String> signKeyMap,
								 List<RunMonthReportUnitVo> avgList, String namePerfix) {
		// Runs two queries over the same signages: month-cycle averages and month-cycle maximums
		// for the device.
		AnalyseCodeByAnalyseDataPO poAvg = new AnalyseCodeByAnalyseDataPO();
		poAvg.setDeviceCode(emCode);
		AnalyseCodeByAnalyseDataPO poMax = new AnalyseCodeByAnalyseDataPO();
		poMax.setDeviceCode(emCode);
		String startTime = map.get("startTime");
		// 平均
		List<AnalyzeDataConditionPO> analyzeDataConditionPOSAvg = setAnalyzeDataConditionPO(startTime, map, df, signages, true, false);
		// 最大值
		List<AnalyzeDataConditionPO> analyzeDataConditionPOSMax = setAnalyzeDataConditionPO(startTime, map, df, signages, true, true);
		// 获取信号牌数据
		if (CollectionUtil.isNotEmpty(analyzeDataConditionPOSAvg)) {
			poAvg.setSignboardConditions(analyzeDataConditionPOSAvg);
			poMax.setSignboardConditions(analyzeDataConditionPOSMax);
			R<List<AnalyzeDataConditionVO>> analyzeCodeAndSignages = analyseDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(poAvg);
			R<List<AnalyzeDataConditionVO>> analyzeCodeAndSignagesMax = analyseDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(poMax);
			// Proceeds when either call succeeded with data. Average and maximum results are
			// paired by position, average i with maximum i.
			if ((analyzeCodeAndSignages.isSuccess() || analyzeCodeAndSignagesMax.isSuccess())
						&& (CollectionUtil.isNotEmpty(analyzeCodeAndSignages.getData())
									|| CollectionUtil.isNotEmpty(analyzeCodeAndSignagesMax.getData()))) {
				int size = 0;
				List<AnalyzeDataConditionVO> recordAvg = new ArrayList<>();
				if (CollectionUtil.isNotEmpty(analyzeCodeAndSignages.getData())) {
					recordAvg = analyzeCodeAndSignages.getData();
					size = recordAvg.size();
				}
				List<AnalyzeDataConditionVO> recordsMax = new ArrayList<>();
				if (CollectionUtil.isNotEmpty(analyzeCodeAndSignagesMax.getData())) {
					recordsMax = analyzeCodeAndSignagesMax.getData();
					if (size == 0) {
						size = recordAvg.size();
					}
				}
				if (size > 0) {
					for (int i = 0; i < size; i++) {
						AnalyzeDataConditionVO analyzeDataConditionVOAvg = recordAvg.get(i);
						List<AnalyseDataTaosVO> listAvg = analyzeDataConditionVOAvg.getList();
						AnalyzeDataConditionVO analyzeDataConditionVOMax = i < recordsMax.size() ? recordsMax.get(i) : null;
						List<AnalyseDataTaosVO> listMax = analyzeDataConditionVOMax == null ? null : analyzeDataConditionVOMax.getList();
						if (CollectionUtil.isNotEmpty(listAvg) || CollectionUtil.isNotEmpty(listMax)) {
							RunMonthReportUnitVo runMonthReportDataVo = new RunMonthReportUnitVo();
							// The row name is the unit name followed by the signage's display name
							// from signKeyMap.
							String name = signKeyMap.get(analyzeDataConditionVOAvg.getSignage());
							runMonthReportDataVo.setName(namePerfix + name);
							int count = 1;
							Map<String, RunMonthReportAvgMaxVo> monthValue = new LinkedHashMap<>();
							int avgSize = CollectionUtil.isEmpty(listAvg) ? 0 : listAvg.size();
							int maxSize = CollectionUtil.isEmpty(listMax) ? 0 : listMax.size();
							// At most two values are kept. The first goes under the previous
							// month's yyyy-MM (startTime after the shift), the second under the
							// report month's yyyy-MM taken from endTime, and any further values
							// are dropped. A missing side leaves avgVal or maxVal null.
							for (int k = 0; k < Math.max(avgSize, maxSize); k++) {
								RunMonthReportAvgMaxVo vo = new RunMonthReportAvgMaxVo();
								AnalyseDataTaosVO analyseDataTaosVOAvg = k < avgSize ? listAvg.get(k) : null;
								AnalyseDataTaosVO analyseDataTaosVOMax = k < maxSize ? listMax.get(k) : null;
								if (count == 1) {
									vo.setAvgVal(analyseDataTaosVOAvg == null ? null : analyseDataTaosVOAvg.getVal());
									vo.setMaxVal(analyseDataTaosVOMax == null ? null : analyseDataTaosVOMax.getVal());
									monthValue.put(map.get("startTime").substring(0, 7), vo);
								} else if (count == 2) {
									vo.setAvgVal(analyseDataTaosVOAvg == null ? null : analyseDataTaosVOAvg.getVal());
									vo.setMaxVal(analyseDataTaosVOMax == null ? null : analyseDataTaosVOMax.getVal());
									monthValue.put(map.get("endTime").substring(0, 7), vo);
								}
								count++;
							}
							runMonthReportDataVo.setDataMap(monthValue);
							avgList.add(runMonthReportDataVo);
						}
					}
				}
			}
		}
	}

	/**
	 * @param emId
	 * @return java.util.Map<java.lang.String, java.lang.Integer>
	 * @Description 获取机组ct和pt
	 **/
	private Map<String, Integer> getEmParamCTOrPT(Long emId, int ct, int pt) {
		// Reads the unit's ct and pt parameters. A failed call, missing entity or blank value
		// keeps the passed default, which getData sets to 0. A value that is not an integer makes
		// Integer.valueOf throw NumberFormatException.
		Map<String, Integer> map = new HashMap<>();
		R<EmParamEntity> EmParamEntityCT = emParamClient.getParamByEmId(emId, "ct");
		if (EmParamEntityCT.isSuccess() && ObjectUtil.isNotEmpty(EmParamEntityCT.getData())) {
			if (StringUtil.isNotBlank(EmParamEntityCT.getData().getParamValue())) {
				ct = Integer.valueOf(EmParamEntityCT.getData().getParamValue());
			}
		}
		R<EmParamEntity> EmParamEntityPT = emParamClient.getParamByEmId(emId, "pt");
		if (EmParamEntityPT.isSuccess() && ObjectUtil.isNotEmpty(EmParamEntityPT.getData())) {
			if (StringUtil.isNotBlank(EmParamEntityPT.getData().getParamValue())) {
				pt = Integer.valueOf(EmParamEntityPT.getData().getParamValue());
			}
		}
		map.put("ct", ct);
		map.put("pt", pt);
		return map;
	}

	/**
	 * @param startTime
	 * @param map
	 * @param df
	 * @param signages
	 * @param bool
	 * @param boolMax
	 * @return java.util.List<com.galladex.hzinfo.datasearch.analyse.po.AnalyzeDataConditionPO>
	 * @Description 获取analyseDataSearch查询条件
	 **/
	private List<AnalyzeDataConditionPO> setAnalyzeDataConditionPO(String startTime, Map<String, String> map,
																   DateTimeFormatter df, List<String> signages,
																   boolean bool, boolean boolMax) {
		// bool selects month-cycle queries (the average, or the maximum when boolMax is true) and
		// also writes a startTime one month earlier into the caller's map. With bool false, each
		// signage gets a daily average, and startTime may be null since it is not read.
		List<AnalyzeDataConditionPO> signboardConditions = new ArrayList<>();
		// 组装平均值集合
		if (bool) {
			map.put("startTime", DateUtils.monthDate(DateUtil.parse(startTime, "yyyy-MM-dd HH:mm:ss"), -1, "yyyy-MM-dd HH:mm:ss"));
		}
		if (CollectionUtil.isNotEmpty(signages)) {
			for (String signage : signages) {
				AnalyzeDataConditionPO analyzeDataConditionPO = new AnalyzeDataConditionPO();
				// Every condition shares the same time range from map; the strings pass through
				// DateUtil.format unchanged before df parses them.
				analyzeDataConditionPO.setBeginTime(LocalDateTime.parse(DateUtil.format(new Date(), map.get("startTime")), df));
				analyzeDataConditionPO.setEndTime(LocalDateTime.parse(DateUtil.format(new Date(), map.get("endTime")), df));
				analyzeDataConditionPO.setFull(1);
				if (bool) {
					// 获取平均值时，需要两边都放开
					if (boolMax) {
						// 最大值
						analyzeDataConditionPO.setSaveTimeType(EquipmentConstants.CycleTypeEnum.MONTH_CYCLE.getType());
						analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.MAX_CYCLE.getType());
					} else {
						analyzeDataConditionPO.setSaveTimeType(EquipmentConstants.CycleTypeEnum.MONTH_CYCLE.getType());
						analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.AVG_CYCLE.getType());
					}
				} else {
					// 正常查询日均值
					analyzeDataConditionPO.setSaveTimeType(EquipmentConstants.CycleTypeEnum.DAY_CYCLE.getType());
					analyzeDataConditionPO.setAccessRules(EquipmentConstants.AccessRulesEnum.AVG_CYCLE.getType());
				}
				analyzeDataConditionPO.setTimeInterval(1);
				analyzeDataConditionPO.setSignages(signage);
				signboardConditions.add(analyzeDataConditionPO);
			}
		}
		return signboardConditions;
	}

	/**
	 * @param emCode
	 * @param map
	 * @param df
	 * @param signages
	 * @return java.util.Map<java.lang.String, java.util.List<com.galladex.hzims.operational.main.vo.RunMonthReportDataVo>>
	 * @Description 获取各个点位历史数据并组装
	 **/
	private Map<String, List<RunMonthReportDataVo>> getHisData(String emCode, Map<String, String> map,
															   DateTimeFormatter df, List<String> signages,
															   Map<String, String> signKeyMap, String date) {
		// Returns the day numbers "1" to day, each mapped to the points whose daily average falls
		// on that day. Days are keyed even when their list is empty, but only if the query
		// succeeded with data.
		Map<String, List<RunMonthReportDataVo>> dayKeyMap = new LinkedHashMap<>();
		// 获得当月天数
		int day = DateUtils.getDaysOfMonth(DateUtil.parse(date, "yyyy-MM"));
		// 判断是否为当月，若是则只需要到当前日期结束
		if (date.equals(DateUtil.format(new Date(), "yyyy-MM"))) {
			// For the current month, the curve stops at today's day of month instead of the month
			// length.
			day = Integer.valueOf(DateUtil.format(new Date(), "dd"));
		}
		AnalyseCodeByAnalyseDataPO po = new AnalyseCodeByAnalyseDataPO();
		po.setDeviceCode(emCode);
		// 获得各个天的日期
		String[] split = date.split("-");
		// Expected date strings for day 1 to day, matched below against each value's ts.
		List<String> twoPeriodsAll = DateUtils.getTwoPeriodsAll(Integer.valueOf(split[0]), Integer.valueOf(split[1]), 1,
					Integer.valueOf(split[0]), Integer.valueOf(split[1]), day);
		// Daily average conditions, one per signage, over the month bounds held in map.
		List<AnalyzeDataConditionPO> analyzeDataConditionPOS = setAnalyzeDataConditionPO(null, map, df, signages, false, false);
		// 获取信号牌数据
		if (CollectionUtil.isNotEmpty(analyzeDataConditionPOS)) {
			po.setSignboardConditions(analyzeDataConditionPOS);
			R<List<AnalyzeDataConditionVO>> analyzeCodeAndSignages = analyseDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(po);
			if (analyzeCodeAndSignages.isSuccess() && CollectionUtil.isNotEmpty(analyzeCodeAndSignages.getData())) {
				List<AnalyzeDataConditionVO> records = analyzeCodeAndSignages.getData();
				for (int i = 0; i < day; i++) {
					List<RunMonthReportDataVo> runMonthReportDataVoList = new ArrayList<>();
					for (AnalyzeDataConditionVO record : records) {
						RunMonthReportDataVo vo = new RunMonthReportDataVo();
						List<AnalyseDataTaosVO> list = record.getList();
						if (CollectionUtil.isNotEmpty(list)) {
							// Values are read by position: the i-th value of each signage is taken
							// as day i+1 and kept only if its ts contains the expected date for
							// that day.
							AnalyseDataTaosVO analyseDataTaosVO = list.get(i);
							// 判断时间是否对的上
							if (analyseDataTaosVO.getTs().contains(twoPeriodsAll.get(i))) {
								if (StringUtil.isNotBlank(analyseDataTaosVO.getVal())) {
									// A blank value leaves value unset, but the point is still
									// listed for that day with its name and time.
									vo.setValue(Double.valueOf(analyseDataTaosVO.getVal()));
								}
								vo.setName(signKeyMap.get(record.getSignage()));
								vo.setSignage(record.getSignage());
								vo.setTs(analyseDataTaosVO.getTs());
								runMonthReportDataVoList.add(vo);
							}
						}
					}
					dayKeyMap.put(i + 1 + "", runMonthReportDataVoList);
				}
			}
		}
		return dayKeyMap;
	}

	/**
	 * @param deptId
	 * @return java.util.List<com.galladex.hzims.equipment.entity.EmInfoEntity>
	 * @Description 根据部门和是否在首页展示过滤出设备
	 **/
	public List<EmInfoEntity> getEmCode(Long deptId) {
		// Three lookups narrow the units: codes of the department's units shown on the home page,
		// then those codes that have analysis instances, then their entities. Any failed or empty
		// step returns null.
		R<List<String>> emCodeByDeptIdAndHomePage = emInfoClient.getEmCodeByDeptIdAndHomePage(deptId);
		if (emCodeByDeptIdAndHomePage.isSuccess() && CollectionUtil.isNotEmpty(emCodeByDeptIdAndHomePage.getData())) {
			List<String> emCodes = emCodeByDeptIdAndHomePage.getData();
			R<List<String>> listDeviceCode = analyseInstanceClient.getListAnalyseCode(emCodes);
			if (listDeviceCode.isSuccess()) {
				List<String> emCodeList = listDeviceCode.getData();
				if (CollectionUtil.isNotEmpty(emCodeList)) {
					R<List<EmInfoEntity>> emInfoByEmCode = emInfoClient.getEmInfoByEmCodes(emCodeList);
					if (emInfoByEmCode.isSuccess()) {
						List<EmInfoEntity> data = emInfoByEmCode.getData();
						if (CollectionUtil.isNotEmpty(data)) {
							return data;
						}
					}
				}
			}
		}
		return null;
	}

}
