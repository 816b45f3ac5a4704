/*
 * Answers a water-flow query by turning each requested station, or every analysis-model station
 * when none is given, into a time-series request for one signage. It fetches each series through
 * the remote analysis-data client and reshapes the points into time/value pairs. waterFlow drives
 * the flow: getDefaultStations picks the stations, the two time helpers fix the window, and each
 * station is queried separately. The response therefore keeps the station order and has one entry
 * per station.
 */
package com.galladex.hzims.operational.census.service.impl;

import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.operational.census.service.CensusService;
import com.galladex.hzims.operational.census.vo.WaterFlowDataVo;
import com.galladex.hzims.operational.census.vo.WaterFlowResponseVo;
import com.galladex.hzims.operational.census.vo.WaterFlowVo;
import com.galladex.hzims.operational.station.entity.HzimsAnalyzeModelStationEntity;
import com.galladex.hzims.operational.station.service.IHzimsAnalyzeModelStationService;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyseCodeByAnalyseDataPO;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyzeDataConditionPO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeDataConditionVO;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.springblade.core.tool.utils.DateUtil;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

@Service
@AllArgsConstructor
public class CensusServiceImpl implements CensusService {
	/**
	 * Remote client that returns the analysed series; waterFlow calls it once per station.
	 */
	private final IAnalyseDataSearchClient dateSearch;
	/**
	 * Source of the default station list when the request names none.
	 */
	private final IHzimsAnalyzeModelStationService analyzeStationService;

	@Override
	public List<WaterFlowResponseVo> waterFlow(WaterFlowVo waterFlow) {
		// If the request is empty and no stations are configured, the call ends here with an empty
		// list before any remote query.
		List<String> stations = getDefaultStations(waterFlow.getStations());
		if (CollectionUtils.isEmpty(stations)) {
			return new ArrayList<>();
		}
		// Every request carries exactly one condition, so only the first returned condition result
		// is read below.
		List<AnalyseCodeByAnalyseDataPO> params = stations.stream().map((instance) -> {
			AnalyseCodeByAnalyseDataPO analyseCodeByAnalyseData = new AnalyseCodeByAnalyseDataPO();
			analyseCodeByAnalyseData.setDeviceCode(instance);
			List<AnalyzeDataConditionPO> signboardConditions = new ArrayList<>();
			AnalyzeDataConditionPO analyzeDataCondition = new AnalyzeDataConditionPO();
			analyzeDataCondition.setFull(1);
			// A missing type falls back to front_water_level and a missing time type to 3. Begin
			// and end times are worked out again for each station, but always from the same
			// request values.
			analyzeDataCondition.setSignages(Optional.ofNullable(waterFlow.getType()).orElse("front_water_level"));
			analyzeDataCondition.setAccessRules(EquipmentConstants.AccessRulesEnum.AVG_CYCLE.getType());
			analyzeDataCondition.setSaveTimeType(Optional.ofNullable(waterFlow.getTimeType()).orElse(3));
			analyzeDataCondition.setTimeInterval(1);
			analyzeDataCondition.setBeginTime(getSearchStartTime(waterFlow.getStartDate()));
			analyzeDataCondition.setEndTime(getSearchEndTime(waterFlow.getEndDate()));
			signboardConditions.add(analyzeDataCondition);
			analyseCodeByAnalyseData.setSignboardConditions(signboardConditions);
			return analyseCodeByAnalyseData;
		}).collect(Collectors.toList());

		return params.stream().map(o -> {
			WaterFlowResponseVo waterFlowResponse = new WaterFlowResponseVo();
			waterFlowResponse.setStation(o.getDeviceCode());
			List<AnalyzeDataConditionVO> data = dateSearch.getAnalyzeDataByAnalyzeCodeAndSignages(o).getData();
			// A station with no data still appears in the response, with datas set to null rather
			// than to an empty list.
			if (CollectionUtils.isEmpty(data)) {
				waterFlowResponse.setDatas(null);
			} else {
				List<WaterFlowDataVo> datas = data.get(0).getList().stream().map(m -> {
					WaterFlowDataVo waterFlowDataVo = new WaterFlowDataVo();
					waterFlowDataVo.setTime(m.getTs());
					waterFlowDataVo.setValue(m.getVal());
					return waterFlowDataVo;
				}).collect(Collectors.toList());
				waterFlowResponse.setDatas(datas);
			}
			return waterFlowResponse;
		}).collect(Collectors.toList());
	}

	/**
	 * Returns the caller's list unchanged when it has entries. Otherwise it returns the instance
	 * code of every analysis-model station, or an empty list if there are none.
	 */
	private List<String> getDefaultStations(List<String> stations) {
		if (CollectionUtils.isEmpty(stations)) {
			List<HzimsAnalyzeModelStationEntity> models = analyzeStationService.list();
			if (CollectionUtils.isEmpty(models)) {
				return new ArrayList<>();
			}
			return models.stream().map(HzimsAnalyzeModelStationEntity::getInstanceCode).collect(Collectors.toList());
		}
		return stations;
	}

	/**
	 * With no start date the window opens one calendar month before now. Date normalises the
	 * month, so in January getMonth() returns 0, and 0 minus 1 gives December of the previous
	 * year.
	 */
	private LocalDateTime getSearchStartTime(String date) {
		if (ObjectUtils.isEmpty(date)) {
			Date startDate = new Date();
			startDate.setMonth(startDate.getMonth() - 1);
			date = DateUtil.format(startDate, "yyyy-MM-dd HH:mm:ss");
		}
		return LocalDateTime.parse(DateUtil.format(new Date(), date),
			DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/**
	 * With no end date the window closes at the current time; the value is parsed with the
	 * yyyy-MM-dd HH:mm:ss pattern.
	 */
	private LocalDateTime getSearchEndTime(String date) {
		if (ObjectUtils.isEmpty(date)) {
			date = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
		}
		return LocalDateTime.parse(DateUtil.format(new Date(), date),
			DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

}
