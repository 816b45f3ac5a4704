/*
 * Builds the comprehensive monitoring view and serves alarm, SOE and fault queries for stations.
 * getDataList joins real-time values passed in by the caller, focus properties, stored alarm
 * records and an FDP fault list read from Redis. It gives each watched property a colour status
 * and creates unprocessed alarm records when values leave their limits. It returns the per-station
 * result and also caches it in Redis. Other methods page and export alarm records, list today's
 * SOE events and FDP faults for the current user's stations, and sync device run states from relay
 * signals.
 */
package com.galladex.hzims.operational.config.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.core.map.MapUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;
import com.galladex.hzims.fdp.feign.IFdpMonitorClient;
import com.galladex.hzims.fdp.vo.FdpFaultStatusVo;
import com.galladex.hzims.operational.config.entity.DataSet;
import com.galladex.hzims.operational.config.entity.StAlarmRecordEntity;
import com.galladex.hzims.operational.config.entity.StFocusPropertiesEntity;
import com.galladex.hzims.operational.config.enume.ConfigStatus;
import com.galladex.hzims.operational.config.mapper.StAlarmRecordMapper;
import com.galladex.hzims.operational.config.service.StAlamRecordService;
import com.galladex.hzims.operational.config.service.StFocusPropertiesService;
import com.galladex.hzims.operational.config.vo.FaultVo;
import com.galladex.hzims.operational.config.vo.SoeBodyVo;
import com.galladex.hzims.operational.config.vo.StAlarmRecordExcelVo;
import com.galladex.hzims.operational.config.vo.StAlarmRecordVo;
import com.galladex.hzims.operational.config.vo.TimeDataVo;
import com.galladex.hzims.operational.main.service.IMainSystemMonitoringService;
import com.galladex.hzims.operational.main.vo.SoeDataVo;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.operational.util.ExcelUtil;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeCodeBySignagesVO;
import com.galladex.hzinfo.datasearch.soe.domian.SoeData;
import com.galladex.hzinfo.datasearch.soe.domian.SoeQueryConditionByStation;
import com.galladex.hzinfo.sdk.analyse.po.MultiAnalyzeCodePO;
import com.galladex.hzinfo.sdk.core.response.HzPage;
import com.galladex.hzinfo.sdk.core.response.Result;
import com.galladex.hzinfo.sdk.soe.ISoeClient;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import org.apache.commons.collections4.MapUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

/**
 * Alarm record service on top of the MyBatis-Plus base service; every collaborator is injected
 * through the Lombok-generated constructor for the final fields.
 */
@Service
@RequiredArgsConstructor
public class StAlamRecordServiceImpl extends BaseServiceImpl<StAlarmRecordMapper, StAlarmRecordEntity> implements StAlamRecordService {

	private static final Logger log = LoggerFactory.getLogger(StAlamRecordServiceImpl.class);

	/**
	 * Response that exportExcel streams the generated workbook into.
	 */
	private final HttpServletResponse httpServletResponse;

	private final StFocusPropertiesService stFocusPropertiesService;

	private final IStationService stationService;

	private final ISoeClient soeClient;

	/**
	 * Raw template shared by getDataList (FDP fault list in, cached result out) and
	 * deviceStatusChange (real-time values in).
	 */
	private final RedisTemplate redisTemplate;

	private final IUserClient userClient;

	private final ISysClient sysClient;

	private final IFdpMonitorClient fdpMonitorClient;

	private final IAnalyseDataSearchClient analyseDataSearchClient;

	private final IMainSystemMonitoringService systemMonitoringService;

	private final IEmInfoClient emInfoClient;

	/**
	 * Redis key under which getDataList stores its whole result as a JSON string.
	 */
	@Value("${hzims.operation.comprehensiveD}")
	public String path;

	@Value("${hzims.operation.realIdKeyGather}")
	public String realIdKeyGatherPath;

	@Value("${hzims.operation.realIdKey}")
	public String realIdKeyPath;

	/**
	 * Redis key holding the FDP fault list; getDataList casts the stored value straight to a List
	 * of FdpFaultStatusVo.
	 */
	@Value("${hzims.equipment.fdp.redisData}")
	public String redisFdpFaultDataAddr;

	//跛行下限
	@Value("${hzims.equipment.fdp.greaterThan}")
	public Double greaterThan;

	//跛行上限
	@Value("${hzims.equipment.fdp.lessThan}")
	public Double lessThan;

	/**
	 * Lower bound, inclusive, of the FDP rate that setStatus marks ORANGE; it is checked only when
	 * the rate is not inside the greaterThan/lessThan band.
	 */
	@Value("${hzims.equipment.fdp.beEqualOrGreaterThan}")
	public Double beEqualOrGreaterThan;

	@Value("${hzims.operation.homePage.jointRelayKey}")
	public String jointRelayKey;

	//时间转换格式
	private final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * SOE type names indexed by the numeric type, so type "6" becomes "遥信变位"; the 15 entries cover
	 * indexes 0 to 14.
	 */
	private static String[] array = {"默认", "系统", "告警", "故障", "用户操作", "遥测越限", "遥信变位", "注册信息", "信息提示",
		"设备巡检", "遥控操作", "遥测越限恢复", "未定义", "通讯中断", "数据异常"};

	/**
	 * Single signage sent per device by getJointRelayInfo; splitting it on commas yields a
	 * one-element list.
	 */
	private static final String JOINT_RELAY = "joint_relay";

	/**
	 * Returns one map per station code (data list, stationId, stationName, serveType, isWarn),
	 * with warning stations first. It may also insert new alarm records as a side effect. With an
	 * empty realIdKeyMap it returns, and caches, an empty map.
	 */
	@Override
	public Map<String, LinkedHashMap<String, Object>> getDataList(Map<String, Map<String, String>> realIdKeyMap) {
		List<FdpFaultStatusVo> faultStatusVoList = new ArrayList<>();
		// A missing or empty Redis value leaves the fault list empty, so setStatus changes nothing
		// later.
		Object json = redisTemplate.opsForValue().get(redisFdpFaultDataAddr);
		if (ObjectUtil.isNotEmpty(json)) {
			List<FdpFaultStatusVo> faultStatusVoList1  = (List<FdpFaultStatusVo>) json;
			faultStatusVoList.addAll(faultStatusVoList1);
		}

		LinkedHashMap<String, LinkedHashMap<String, Object>> resultMap = new LinkedHashMap<>();
		if (MapUtil.isNotEmpty(realIdKeyMap)) {
			Map<String, Map<String, Object>> map = new HashMap<>();
			//获取所有电站信息
			List<StationEntity> station = stationService.getStationByType(null, null);
			Set<String> stationIds = station.stream().map(StationEntity::getCode).collect(Collectors.toSet());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date2 = new Date();
			System.out.println("开始：" + sdf.format(date2));
			//获取关注量列表
			List<StFocusPropertiesEntity> list = stFocusPropertiesService.list(new LambdaQueryWrapper<StFocusPropertiesEntity>() {{
				in(StFocusPropertiesEntity::getStationId, stationIds);
			}});
			//获取告警记录列表
			List<StAlarmRecordEntity> stAlarmRecordList = list(new LambdaQueryWrapper<StAlarmRecordEntity>() {{
				orderByDesc(StAlarmRecordEntity::getCreateTime);
			}});
			//电站编码对应的电站信息
			Map<String, StationEntity> stationIdKey = stationService.getKeyStringValueStation(true);
			// Groups focus properties by station; each group becomes one station entry in the
			// result.
			Map<String, List<StFocusPropertiesEntity>> collect = list.stream().collect(Collectors.groupingBy(StFocusPropertiesEntity::getStationId));
			//按电站遍历关注量
			for (String key : collect.keySet()) {
				// Any exception for a station, such as a non-numeric value in a numeric property,
				// is logged and that station is left out of the result.
				try {
					List<DataSet> mapList = new ArrayList<>();
					//默认无告警 数据正常
					int isWarn = 0;
					Map<String, Object> dataMap = new LinkedHashMap<>();
					List<StFocusPropertiesEntity> entityList = collect.get(key);
					if (CollectionUtil.isNotEmpty(entityList)) {
						for (int k = 0; k < entityList.size(); k++) {
							//距上次告警处理的时长（毫秒）
							long time = 0L;
							StFocusPropertiesEntity stFocusPropertiesEntity1 = entityList.get(k);
							TimeDataVo data = new TimeDataVo();
							//从实时数据中取该属性的值
							setTimeDataVo(realIdKeyMap, stFocusPropertiesEntity1, data);
							String value = data.getValue() == null ? "-" : data.getValue();
							//过滤告警记录
							List<StAlarmRecordEntity> recordList = stAlarmRecordList.stream().filter(st -> st.getStationId().equals(key) && st.getRealId().equals(stFocusPropertiesEntity1.getRealId()) && st.getStatus() == 0).collect(Collectors.toList());
							List<StAlarmRecordEntity> alarmList = stAlarmRecordList.stream().filter(st -> st.getStationId().equals(key) && st.getRealId().equals(stFocusPropertiesEntity1.getRealId()) && st.getStatus() == 1).collect(Collectors.toList());
							// Status-0 focus entries for the same realId, newest first; only the
							// newest one decides the type and limits used.
							List<StFocusPropertiesEntity> collect1 = entityList.stream().filter(st -> st.getStationId().equals(key) && st.getRealId().equals(stFocusPropertiesEntity1.getRealId()) && st.getStatus().equals(0)).sorted(Comparator.comparing(StFocusPropertiesEntity::getCreateTime).reversed()).collect(Collectors.toList());
							//取状态为0的最新关注量
							if (CollectionUtil.isNotEmpty(collect1)) {
								StFocusPropertiesEntity stFocusPropertiesEntity = collect1.get(0);
								//开关数据类型
								if (1 == stFocusPropertiesEntity.getPropertyType()) {
									// Switch-type property: the value is copied as-is.
									DataSet dataSet = new DataSet();
									dataSet.setRealId(stFocusPropertiesEntity.getRealId());
									dataSet.setPropertyName(stFocusPropertiesEntity.getPropertyName());
									if (null != data.getQ()) {
										dataSet.setQ(data.getQ());
									}
									if (null != data.getTime()) {
										dataSet.setTime(data.getTime());
									}
									dataSet.setValue(value);
									if (!"-".equals(value)) {
										dataSet.setValue(value);
									}
									dataSet.setPropertyType(stFocusPropertiesEntity.getPropertyType());
									//默认正常
									dataSet.setStatus(ConfigStatus.ConfigStatusEnum.NORMAL.getStatus());
									//没有质量和时间戳，无数据，灰色
									if (null == data.getQ() && null == data.getTime()) {
										dataSet.setStatus(ConfigStatus.ConfigStatusEnum.GRAY.getStatus());
									}
									//值为1且质量位为0，则标记状态红色
									if ("1".equals(data.getValue()) && null != data.getQ() && 0 == data.getQ()) {
										// A value of "1" with quality 0 turns the point red; this
										// runs after the gray check, so it wins over it.
										dataSet.setStatus(ConfigStatus.ConfigStatusEnum.RED.getStatus());
									}
									//根据FDP故障概率覆盖状态
									setStatus(faultStatusVoList, dataSet, data, value);
									//保存该属性到list
									mapList.add(dataSet);
									//数值数据类型
								} else if (2 == stFocusPropertiesEntity.getPropertyType()) {
									// Numeric-type property, checked against four limits.
									DataSet dataSet = new DataSet();
									dataSet.setRealId(stFocusPropertiesEntity.getRealId());
									dataSet.setPropertyName(stFocusPropertiesEntity.getPropertyName());
									if (null != data.getQ()) {
										dataSet.setQ(data.getQ());
									}
									if (null != data.getTime()) {
										dataSet.setTime(data.getTime());
									}
									dataSet.setValue(value);
									if (!"-".equals(value)) {
										// Rounds to two decimals, e.g. "3.14159" becomes "3.14"; a
										// non-numeric string throws here.
										dataSet.setValue(String.format("%.2f", Double.valueOf(value)));
									}
									dataSet.setPropertyType(stFocusPropertiesEntity.getPropertyType());
									//默认正常
									dataSet.setStatus(ConfigStatus.ConfigStatusEnum.NORMAL.getStatus());
									//没有质量和时间戳，无数据，灰色
									if (null == data.getQ() && null == data.getTime()) {
										dataSet.setStatus(ConfigStatus.ConfigStatusEnum.GRAY.getStatus());
									}
									//限制值都不为null
									if (null != stFocusPropertiesEntity.getUpperUpperLimit() && null != stFocusPropertiesEntity.getLowerLowerLimit() && null != stFocusPropertiesEntity.getUpperLimit() && null != stFocusPropertiesEntity.getLowerLimit()) {
										//有质量位
										if (null != data.getQ()) {
											//正常情况
											//越过告警上限值或者告警下限值
											if (0 == data.getQ() && (Double.valueOf(value) > stFocusPropertiesEntity.getUpperUpperLimit() || Double.valueOf(value) < stFocusPropertiesEntity.getLowerLowerLimit())) {
												// The 30-minute hold-off counts from the process
												// time of the newest processed record.
												if (alarmList.size() > 0) {
													//如果存在已处理，告警中断30分钟才算正式告警
													time = (new Date()).getTime() - alarmList.get(0).getProcessTime().getTime();
												}
												// A new record is inserted with status 2 when the
												// point has never alarmed, or when its last
												// processing is over 30 minutes old and nothing is
												// open. For example, 31 minutes is 1,860,000 ms,
												// /1000/60 = 31 > 30, but 30 minutes 59 seconds
												// gives 30 and does not count.
												if ((recordList.size() == 0 && alarmList.size() == 0) || ((time / 1000 / 60) > 30 && recordList.size() == 0)) {
													isWarn = setStAlarmRecordEntity(dataSet, stFocusPropertiesEntity, isWarn, 2, true);
													//存在处理时间 则说明被处理过 标记状态为正常
												} else if (recordList.size() > 0 && null != recordList.get(0).getProcessTime() && recordList.get(0).getStatus() == 1) {
													// Reuses the open record's id so the caller can act
													// on that record.
													dataSet.setId(recordList.get(0).getId());
													dataSet.setStatus(ConfigStatus.ConfigStatusEnum.NORMAL.getStatus());
													//数据复归
												} else if (recordList.size() > 0 && null == recordList.get(0).getProcessTime() && recordList.get(0).getStatus() == 0) {
													// Open record with no process time: reuse its id and
													// mark HAND_DELAY_STATUS.
													dataSet.setId(recordList.get(0).getId());
													dataSet.setStatus(ConfigStatus.ConfigStatusEnum.HAND_DELAY_STATUS.getStatus());
												}
											} else if (0 == data.getQ() && ((Double.valueOf(value) > stFocusPropertiesEntity.getUpperLimit() && Double.valueOf(value) < stFocusPropertiesEntity.getUpperUpperLimit()) || (Double.valueOf(value) > stFocusPropertiesEntity.getLowerLowerLimit() && Double.valueOf(value) < stFocusPropertiesEntity.getLowerLimit()))) {
												if (alarmList.size() > 0) {
													time = (new Date()).getTime() - alarmList.get(0).getProcessTime().getTime();
												}
												if ((recordList.size() == 0 && alarmList.size() == 0) || ((time / 1000 / 60) > 30 && recordList.size() == 0)) {
													// Passes false, so no record is inserted; only the
													// red status, the id held by the new entity and
													// isWarn are set.
													isWarn = setStAlarmRecordEntity(dataSet, stFocusPropertiesEntity, isWarn, ConfigStatus.ConfigStatusEnum.RED.getStatus(), false);
												} else if (recordList.size() > 0 && recordList.get(0).getStatus() == 0 && null != recordList.get(0).getCreateTime()) {
													// An open record with a create time keeps the point
													// red and flags the station.
													dataSet.setId(recordList.get(0).getId());
													dataSet.setStatus(ConfigStatus.ConfigStatusEnum.RED.getStatus());
													if (isWarn == 0) {
														isWarn = 1;
													}
												} else {
													// Otherwise the point shows normal, still linked to
													// the newest open record if one exists.
													if (recordList.size() > 0) {
														dataSet.setId(recordList.get(0).getId());
													}
													dataSet.setStatus(ConfigStatus.ConfigStatusEnum.NORMAL.getStatus());
												}
											}
										}
									}
									//根据FDP故障概率覆盖状态
									setStatus(faultStatusVoList, dataSet, data, value);
									// FDP status is applied last on purpose, so it overrides any
									// limit-based colour.
									mapList.add(dataSet);
								}
							}
						}
					}
					// Placed first unsorted so an empty list still appears under "data".
					dataMap.put("data", mapList);
					if (CollectionUtil.isNotEmpty(mapList)) {
						// Highest status first, then ascending property type.
						List<DataSet> collect1 = mapList.stream().sorted(Comparator.comparing(DataSet::getStatus, Comparator.reverseOrder())
							.thenComparing(DataSet::getPropertyType)).collect(Collectors.toList());
						dataMap.put("data", collect1);
					}

					// Name and serve type are added only if the station map knows the code;
					// stationId is always set.
					StationEntity stationEntity = stationIdKey.get(key);
					if (ObjectUtil.isNotEmpty(stationEntity)) {
						dataMap.put("serveType", stationEntity.getServeType());
						dataMap.put("stationName", stationEntity.getName());
					}
					dataMap.put("stationId", key);
					dataMap.put("isWarn", isWarn);
					map.put(key, dataMap);
				} catch (Exception e) {
					log.error("报错：" + e.getMessage(), e);
				}
			}
			//有告警的放在前面
			List<Map.Entry<String, Map<String, Object>>> mapList = new ArrayList<>(map.entrySet());
			// Sorts by isWarn descending. Collections.sort is stable, so stations with equal
			// isWarn keep the HashMap iteration order.
			Collections.sort(mapList, new Comparator<Map.Entry<String, Map<String, Object>>>() {
				@Override
				public int compare(Map.Entry<String, Map<String, Object>> o1, Map.Entry<String, Map<String, Object>> o2) {
					Map<String, Object> map1 = o1.getValue();
					Integer isWarn1 = (Integer) map1.get("isWarn");
					Map<String, Object> map2 = o2.getValue();
					Integer isWarn2 = (Integer) map2.get("isWarn");
					if (isWarn1 > isWarn2) {
						return -1;
					}
					if (isWarn1 < isWarn2) {
						return 1;
					}
					return 0;
				}
			});
			for (Map.Entry<String, Map<String, Object>> entry : mapList) {
				resultMap.put(entry.getKey(), (LinkedHashMap<String, Object>) entry.getValue());
			}
			System.out.printf("总共耗时：" + String.valueOf(new Date().getTime() - date2.getTime()));
		}
		R result = new R();
		result.setCode(200);
		result.setMsg("操作成功");
		result.setData(resultMap);
		log.info("综合监控数据-getDataList---------------------------------------");
		// The cached copy is wrapped as a success R with code 200 and holds the same ordered map
		// that is returned.
		redisTemplate.opsForValue().set(path, JSONObject.toJSONString(result));
		return resultMap;
	}

	/**
	 * Fills dataVo from the real-time entry keyed by the property's realId; missing or blank
	 * fields stay null, which later reads as no data.
	 */
	private void setTimeDataVo(Map<String, Map<String, String>> realIdKeyMap,
							   StFocusPropertiesEntity stFocusPropertiesEntity, TimeDataVo dataVo) {
		if (MapUtil.isNotEmpty(realIdKeyMap)) {
			Map<String, String> map = realIdKeyMap.get(stFocusPropertiesEntity.getRealId());
			if (MapUtil.isNotEmpty(map)) {
				// Commons MapUtils converts the stored value to an Integer and yields null when it
				// cannot.
				Integer q = MapUtils.getInteger(map, "q");
				if (null != q) {
					dataVo.setQ(q);
				}
				String realId = MapUtils.getString(map, "realId");
				if (StringUtil.isNotBlank(realId)) {
					dataVo.setRealId(realId);
				}
				String value = MapUtils.getString(map, "value");
				if (StringUtil.isNotBlank(value)) {
					dataVo.setValue(value);
				}
				String timeDate = MapUtils.getString(map, "time");
				if (StringUtil.isNotBlank(timeDate)) {
					dataVo.setTime(timeDate);
				}
			}
		}
	}

	/**
	 * 根据FDP故障概率覆盖状态
	 */
	private void setStatus(List<FdpFaultStatusVo> faultStatusVoList, DataSet dataSet, TimeDataVo dataVo, String value) {
		// Skipped for points without a value ("-"); only the first FDP entry with the same realId
		// is used.
		if (CollectionUtil.isNotEmpty(faultStatusVoList) && !"-".equals(value)) {
			List<FdpFaultStatusVo> collect2 = faultStatusVoList.stream().filter(o -> o.getRealId().equals(dataSet.getRealId())).collect(Collectors.toList());
			if (CollectionUtil.isNotEmpty(collect2)) {
				FdpFaultStatusVo fdpFaultStatusVo = collect2.get(0);
				// With, say, greaterThan 0.5 and lessThan 0.8, a rate of 0.6 gives YELLOW. A rate
				// at or above beEqualOrGreaterThan gives ORANGE, and any other rate leaves the
				// status unchanged.
				if (fdpFaultStatusVo.getValue() > greaterThan && fdpFaultStatusVo.getValue() < lessThan) {
					//跛行
					dataSet.setStatus(ConfigStatus.ConfigStatusEnum.YELLOW.getStatus());
					dataSet.setFdpRate(fdpFaultStatusVo.getValue());
					dataSet.setFdpFaultId(fdpFaultStatusVo.getFaultId());
					dataSet.setFdpMonitorId(fdpFaultStatusVo.getMonitorId());
				} else if (fdpFaultStatusVo.getValue() >= beEqualOrGreaterThan) {
					//停机
					dataSet.setStatus(ConfigStatus.ConfigStatusEnum.ORANGE.getStatus());
					dataSet.setFdpRate(fdpFaultStatusVo.getValue());
					dataSet.setFdpFaultId(fdpFaultStatusVo.getFaultId());
					dataSet.setFdpMonitorId(fdpFaultStatusVo.getMonitorId());
				}
			}
		}
	}

	/**
	 * Returns one page of today's SOE events for the user's stations, or a single station when
	 * code is given. Returns null data when the user has no stations and an empty vo when the SOE
	 * query fails or is empty.
	 */
	@Override
	public R<SoeBodyVo> getDaySoeList(BladeUser user, String date, String type, Integer current, Integer size, String code) {
		SoeBodyVo vo = new SoeBodyVo();
		List<StationEntity> station = getStationByUserAuth(code);
		if (CollectionUtil.isEmpty(station)) {
			return R.data(null);
		}
		// 获得操作人有权限的电站code 集合
		List<String> stationIds = station.stream().map(StationEntity::getCode).collect(Collectors.toList());
		//电站编码对应的电站信息
		Map<String, StationEntity> stationIdKey = stationService.getKeyStringValueStation(true);
		//筛选出有告警记录的的遥信变位
		List<StAlarmRecordEntity> list = list(new LambdaQueryWrapper<StAlarmRecordEntity>() {{
			// likeRight on the create time with today's "yyyy-MM-dd" matches records created
			// today; only processed ones (status "1") are kept.
			likeRight(StAlarmRecordEntity::getCreateTime, DateUtil.format(new Date(), "yyyy-MM-dd"));
			eq(StAlarmRecordEntity::getStatus, "1");
		}});
		// Events on any of these points are hidden from the list.
		List<String> realList = list.stream().map(StAlarmRecordEntity::getRealId).collect(Collectors.toList());
		//获取所有绑定的realId
		R<List<String>> fdpRealIds = fdpMonitorClient.getRealIds();
		SoeQueryConditionByStation soeQueryConditionByStation = new SoeQueryConditionByStation();
		soeQueryConditionByStation.setBeginTime(LocalDateTime.now().toLocalDate().atStartOfDay());
		soeQueryConditionByStation.setEndTime(LocalDateTime.now().toLocalDate().atStartOfDay().plusDays(1));
		soeQueryConditionByStation.setNeedPage(true);
		soeQueryConditionByStation.setPage(current);
		soeQueryConditionByStation.setLimit(size);
		soeQueryConditionByStation.setStationIds(stationIds);
		// type may list several SOE types separated by commas.
		soeQueryConditionByStation.setTypes(Arrays.asList(type.split(",")));
		log.error("stations_and_time : {}", soeQueryConditionByStation);
		List<SoeDataVo> collect = new ArrayList<>();
		Result<HzPage<SoeData>> byStationsAndTime = soeClient.getByStationsAndTime(soeQueryConditionByStation);
		// A failed or empty remote result returns the vo with no list, count or total set.
		if (!byStationsAndTime.isSuccess() || ObjectUtil.isEmpty(byStationsAndTime.getData()) || CollectionUtil.isEmpty(byStationsAndTime.getData().getRecords())) {
			return R.data(vo);
		}
		List<SoeData> data = byStationsAndTime.getData().getRecords();
		// Sorts all shown events newest first only to take the latest trigger time for vo.date.
		List<SoeDataVo> listVo = data.stream().filter(o -> !realList.contains(o.getRealId())).map(soeData -> {
			SoeDataVo soeDataVo = new SoeDataVo();
			BeanUtil.copyProperties(soeData, soeDataVo);
			return soeDataVo;
		}).sorted(Comparator.comparing(SoeData::getTs, Comparator.reverseOrder())).collect(Collectors.toList());
		if (CollectionUtil.isNotEmpty(listVo)) {
			//最新触发时间
			vo.setDate(DateUtil.format(listVo.get(0).getTs(), "yyyy-MM-dd HH:mm:ss"));
		}
		// Also drops events whose timestamp, formatted to the second, equals the given date
		// string.
		collect = data.stream().filter(o -> (!realList.contains(o.getRealId()) && !DateUtil.format(o.getTs(), "yyyy-MM-dd HH:mm:ss").equals(date))).map(soeData -> {
			SoeDataVo soeDataVo = new SoeDataVo();
			BeanUtil.copyProperties(soeData, soeDataVo);
			return soeDataVo;
		}).sorted(Comparator.comparing(SoeData::getTs, Comparator.reverseOrder())).collect(Collectors.toList());
		//数据封装
		if (CollectionUtil.isNotEmpty(collect)) {
			for (SoeDataVo iter : collect) {
				if (fdpRealIds.isSuccess() && CollectionUtil.isNotEmpty(fdpRealIds.getData())) {
					// Binding is checked only when type is exactly "5" or "6", so a list such as
					// "5,6" never marks bindings.
					if ("5".equals(type) || "6".equals(type)) {
						List<String> realIds = fdpRealIds.getData();
						// Substring match: a bound id that contains the event's realId counts as
						// bound.
						List<String> realIdList = realIds.stream().filter(o -> StringUtil.isNotBlank(o) && o.contains(iter.getRealId())).collect(Collectors.toList());
						if (CollectionUtil.isNotEmpty(realIdList)) {
							iter.setIsBinding(true);
						}
					}
				}
				StationEntity stationEntity = stationIdKey.get(iter.getStation());
				if (ObjectUtil.isNotEmpty(stationEntity)) {
					iter.setStationName(stationEntity.getName());
					iter.setServeType(stationEntity.getServeType());
				}
				iter.setStationCode(iter.getStationCode());
				iter.setContent(iter.getSoeExplain());
				iter.setType(iter.getSoeType());
				// Keeps the numeric code in type and replaces soeType with its name from the
				// array; a code outside 0 to 14 throws.
				iter.setSoeType(array[Integer.valueOf(iter.getSoeType())]);
			}
		}
		// count is the size of the filtered page, while total comes from the remote query before
		// filtering.
		vo.setCount(collect.size());
		vo.setSoeList(collect);
		vo.setTotal(byStationsAndTime.getData().getTotal());
		return R.data(vo);
	}

	/**
	 * Stations linked to the current user's departments, narrowed to the one matching code when
	 * code is not empty; returns null when the department lookup fails or is empty.
	 */
	private List<StationEntity> getStationByUserAuth(String code) {
		//获取用户部门ID列表
		R<List<Dept>> result = sysClient.getDeptByCurrentUser();
		if (result.isSuccess() && !CollectionUtil.isEmpty(result.getData())) {
			//根据部门ID列表获取所有电站列表
			List<Long> refDeptList = result.getData().stream().map(Dept::getId).collect(Collectors.toList());
			List<StationEntity> list = stationService.getStationByRefDept(refDeptList);
			if (StringUtil.isEmpty(code)) {
				return list;
			}
			return list.stream().filter(o -> code.equals(o.getCode())).collect(Collectors.toList());
		}
		return null;
	}


	/**
	 * The mapper fills the page from vo's filters; setProcessor then adds status text and
	 * processor names.
	 */
	@Override
	public IPage<StAlarmRecordVo> doPageList(IPage<StAlarmRecordVo> page, StAlarmRecordVo vo) {
		List<StAlarmRecordVo> stAlarmRecordVos = baseMapper.selectPageList(page, vo);
		setProcessor(stAlarmRecordVos);
		return page.setRecords(stAlarmRecordVos);
	}

	/**
	 * Exports all records matching vo as a workbook named "运维告警数据"; when nothing matches, nothing
	 * is written to the response.
	 */
	@Override
	public void exportExcel(StAlarmRecordVo vo) {
		String fileName = "运维告警数据";
		List<StAlarmRecordVo> stAlarmRecordVos = baseMapper.selectByStAlarmRecordVoList(vo);
		setProcessor(stAlarmRecordVos);
		if (CollectionUtil.isNotEmpty(stAlarmRecordVos)) {
			List<StAlarmRecordExcelVo> data = stAlarmRecordVos.stream().map(o -> BeanUtil.copy(o, StAlarmRecordExcelVo.class)).collect(Collectors.toList());
			Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams(null, fileName), StAlarmRecordExcelVo.class, data);
			if (null != workbook) {
				ExcelUtil.excelOutPutUtil(workbook, httpServletResponse, fileName);
			}
		}
	}

	/**
	 * 根据继电信号同步设备启停状态
	 */
	@Override
	public void deviceStatusChange() {
		// Real-time values are read from Redis as a JSON object of realId to value; a missing or
		// empty value ends the sync early.
		Object realJson = redisTemplate.opsForValue().get(realIdKeyPath);
		if (ObjectUtil.isEmpty(realJson)) {
			return;
		}
		Map<String, String> real = JSONObject.parseObject(realJson.toString(), new TypeReference<Map<String, String>>() {});
		if (MapUtils.isEmpty(real)) {
			return;
		}

		//1.获取设备信息
		List<EminfoAndEmParamVo> eminfoList = systemMonitoringService.getEmInfoList();

		//2.获取继电设备信息
		List<AnalyzeCodeBySignagesVO> deviceList = getJointRelayInfo();
		if (CollectionUtil.isEmpty(deviceList)) {
			return;
		}

		List<String> boot = new ArrayList<>(); //启动设备集合
		List<String> shutdown = new ArrayList<>(); //停用设备集合

		deviceList.forEach(device -> {
			// Devices with no real-time value, or a value other than "0" or "1", are skipped.
			String value = real.get(device.getRealId()); //1 开机、0 关机
			if (StringUtil.isBlank(value)) {
				return;
			}
			// Matches equipment by code; only the first match's run status is read.
			List<EminfoAndEmParamVo> emList = eminfoList.stream().filter(o -> device.getDeviceCode().equals(o.getEmCode())).collect(Collectors.toList());

			// Value "0" shuts the device down if its run status is "1", or if it has no equipment
			// info.
			if ("0".equals(value)) {
				if (CollectionUtil.isEmpty(emList)) {
					//没有设备信息的继电设备默认关机
					shutdown.add(device.getDeviceCode());
					return;
				}
				EminfoAndEmParamVo em = emList.get(0);
				if ("1".equals(em.getRunStatus())) {
					shutdown.add(device.getDeviceCode());
				}
			} else if ("1".equals(value)) {
				if (CollectionUtil.isEmpty(emList)) {
					//没有设备信息的继电设备默认开机
					boot.add(device.getDeviceCode());
					return;
				}
				EminfoAndEmParamVo em = emList.get(0);
				// Value "1" boots the device if its run status is "2", or if it has no equipment
				// info.
				if ("2".equals(em.getRunStatus())) {
					boot.add(device.getDeviceCode());
				}
			}
		});
		// Called even when both lists are empty.
		emInfoClient.updateBachEmState(boot, shutdown);
	}

	/**
	 * 获取继电设备信息
	 * @return List<AnalyzeCodeBySignagesVO>
	 */
	@Override
	public List<AnalyzeCodeBySignagesVO> getJointRelayInfo() {
		// Builds one request per equipment code, each asking for the relay signage; list ends up
		// holding the same entries as multiAnalyzeCodePOList.
		List<MultiAnalyzeCodePO> list = new ArrayList<>();
		List<MultiAnalyzeCodePO> multiAnalyzeCodePOList = new ArrayList<>();
		List<EminfoAndEmParamVo> emInfoList = systemMonitoringService.getEmInfoList();
		if (CollectionUtil.isNotEmpty(emInfoList)) {
			for (EminfoAndEmParamVo datum : emInfoList) {
				MultiAnalyzeCodePO multiAnalyzeCodePO = new MultiAnalyzeCodePO();
				multiAnalyzeCodePO.setDeviceCode(datum.getEmCode());
				multiAnalyzeCodePO.setSignages(Arrays.asList(JOINT_RELAY.split(",")));
				multiAnalyzeCodePOList.add(multiAnalyzeCodePO);
			}
		}
		if (CollectionUtil.isNotEmpty(multiAnalyzeCodePOList)) {
			list.addAll(multiAnalyzeCodePOList);
		}
		if (CollectionUtil.isNotEmpty(list)) {
			R<List<AnalyzeCodeBySignagesVO>> analyzeCodeBySignages =  analyseDataSearchClient.getAnalyzeCodeBySignages(list);
			if (analyzeCodeBySignages.isSuccess() && CollectionUtil.isNotEmpty(analyzeCodeBySignages.getData())) {
				return analyzeCodeBySignages.getData();
			}
		}
		// Null covers no equipment, a failed remote call and an empty reply; deviceStatusChange
		// treats it as nothing to sync.
		return null;
	}

	/**
	 * Returns the FDP faults that belong to the user's stations, with station names filled in;
	 * returns null when there are no stations, no faults or an empty parse.
	 */
	@Override
	public List<FaultVo> getFaultList(String code) {
		List<StationEntity> stations = getStationByUserAuth(code);
		if (CollectionUtil.isEmpty(stations)) {
			return null;
		}
		String result = fdpMonitorClient.getFaultList();
		if (StringUtil.isEmpty(result)) {
			return null;
		}
		List<FaultVo> list = JSONArray.parseArray(result, FaultVo.class);
		if (CollectionUtil.isEmpty(list)) {
			return null;
		}
		log.error("fault_list_stations: {}", stations);
		log.error("fault_list_list: {}", list);
		// Collectors.toMap throws IllegalStateException if two stations share a code.
		Map<String, String> map = stations.stream().collect(Collectors.toMap(StationEntity::getCode, StationEntity::getName));
		// Faults on stations outside the user's set are dropped; each kept fault is changed in
		// place.
		return list.stream().filter(fault -> map.containsKey(fault.getStation())).map(o -> {o.setStationName(map.get(o.getStation())); return o;}).collect(Collectors.toList());
	}

	private void addLegacyData(Map<String, Map<String, String>> map) {
	}

	private void setReadIdRedis(Map<String, Map<String, String>> resultMap) {
	}

	/**
	 * 设置告警处理人
	 */
	private void setProcessor(List<StAlarmRecordVo> stAlarmRecordVos) {
		// The user list is loaded once per call and matched by id string against each record's
		// processor.
		List<User> userList = userClient.getAllUserList("200000").getData();
		if (CollectionUtil.isNotEmpty(stAlarmRecordVos)) {
			for (StAlarmRecordVo stAlarmRecordVo : stAlarmRecordVos) {
				if (0 == stAlarmRecordVo.getStatus()) {
					stAlarmRecordVo.setStatusd("未处理");
				} else if (1 == stAlarmRecordVo.getStatus()) {
					stAlarmRecordVo.setStatusd("已处理");
				}
				if (StringUtil.isNotBlank(stAlarmRecordVo.getProcessor())) {
					// A processor id with no matching user is left as the raw id.
					List<User> collect = userList.stream().filter(user -> user.getId().toString().equals(stAlarmRecordVo.getProcessor())).collect(Collectors.toList());
					if (CollectionUtil.isNotEmpty(collect)) {
						stAlarmRecordVo.setProcessor(collect.get(0).getName());
					}
				}
			}
		}
	}

	/**
	 * Builds an unprocessed record (status 0) for the property's station and point, sets the given
	 * status on dataSet and returns isWarn raised to at least 1.
	 */
	public int setStAlarmRecordEntity(DataSet dataSet, StFocusPropertiesEntity stFocusPropertiesEntity, int isWarn, int status, boolean bool) {
		StAlarmRecordEntity name = new StAlarmRecordEntity();
		name.setStationId(stFocusPropertiesEntity.getStationId());
		name.setRealId(stFocusPropertiesEntity.getRealId());
		name.setStatus(0);
		name.setCreateTime(new Date());
		// The record is inserted only when bool is true; insertReturnId fills in the generated id
		// that is then copied to dataSet.
		if (bool) {
			baseMapper.insertReturnId(name);
		}
		dataSet.setId(name.getId());
		dataSet.setStatus(status);
		if (isWarn == 0) {
			isWarn = 1;
		}
		return isWarn;
	}

	/**
	 * Inserts an unprocessed alarm record (status 0, created now) for the station and point.
	 */
	@Override
	public Long insertAlert(String stationId, String realId) {
		StAlarmRecordEntity name = new StAlarmRecordEntity();
		name.setStationId(stationId);
		name.setRealId(realId);
		name.setStatus(0);
		name.setCreateTime(new Date());
		log.info("insert_alert_entity:{}", name);
		// insertReturnId sets the generated key on the entity, which is what getId returns.
		baseMapper.insertReturnId(name);
		return name.getId();
	}

}
