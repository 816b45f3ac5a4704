/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.soe.ISoeClient, not served by any registry:
 * Feign client of the platform's SOE (sequence of events) records. Served under HzinfoServiceConstant.DATA_SEARCH_NAME.
 */
package com.galladex.hzinfo.datasearch.soe;

import com.galladex.hzinfo.HzinfoServiceConstant;
import com.galladex.hzinfo.datasearch.soe.domian.SoeData;
import com.galladex.hzinfo.datasearch.soe.domian.SoeQueryCondition;
import com.galladex.hzinfo.datasearch.soe.domian.SoeQueryConditionByStation;
import com.galladex.hzinfo.datasearch.soe.po.SoeLastValueMonthByRealIdsPO;
import com.galladex.hzinfo.datasearch.soe.vo.SoeCountVO;
import com.galladex.hzinfo.datasearch.soe.vo.SoeLastValueMonthByRealIdsVO;
import org.springblade.core.mp.support.BladePage;
import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import java.util.Date;
import java.util.List;

/**
 * SOE 查询 Feign 接口
 */
@FeignClient(value = HzinfoServiceConstant.DATA_SEARCH_NAME, contextId = "dataSearchSoeClient")
public interface ISoeClient {

	String API_PREFIX = "/feign/soe";
	String GET_BY_LAST_LIMIT_TIME = API_PREFIX + "/getByLastLimitTime";
	String GET_BY_STATIONS_AND_TIME = API_PREFIX + "/getByStationsAndTime";
	String GET_BY_TYPE_AND_TIME_RANGE = API_PREFIX + "/getByTypeAndTimeRange";
	String GET_LAST_MONTH_BY_REAL_IDS = API_PREFIX + "/getLastMonthByRealIds";
	String GET_SOE_COUNT_BY_STATION = API_PREFIX + "/getSoeCountByStation";

	/**
	 * 查询站点最近一段时间内的 SOE
	 *
	 * @param types     事件类型，逗号分隔，可空（空为全部类型）
	 * @param station   站点编码
	 * @param limitTime 最近时长（小时）
	 * @return SOE 列表
	 */
	@GetMapping(GET_BY_LAST_LIMIT_TIME)
	R<List<SoeData>> getByLastLimitTime(@RequestParam(value = "types", required = false) String types,
										@RequestParam("station") String station,
										@RequestParam("limitTime") Integer limitTime);

	/**
	 * 按站点、类型与时间段查询 SOE
	 *
	 * @param condition 查询条件
	 * @return SOE 分页（不分页时为全部记录）
	 */
	@PostMapping(GET_BY_STATIONS_AND_TIME)
	R<BladePage<SoeData>> getByStationsAndTime(@RequestBody SoeQueryConditionByStation condition);

	/**
	 * 按站点与时间段查询 SOE
	 *
	 * @param condition 查询条件
	 * @return SOE 列表
	 */
	@PostMapping(GET_BY_TYPE_AND_TIME_RANGE)
	R<List<SoeData>> getByTypeAndTimeRange(@RequestBody SoeQueryCondition condition);

	/**
	 * 查询测点在所在月份内有 SOE 的记录
	 *
	 * @param po 测点及月份
	 * @return 有 SOE 的测点
	 */
	@PostMapping(GET_LAST_MONTH_BY_REAL_IDS)
	R<List<SoeLastValueMonthByRealIdsVO>> getLastMonthByRealIds(@RequestBody SoeLastValueMonthByRealIdsPO po);

	/**
	 * 统计各站点时间段内的 SOE 数量
	 *
	 * @param stationIds 站点编码，逗号分隔
	 * @param beginTime  开始时间
	 * @param endTime    结束时间
	 * @return 各站点 SOE 数量
	 */
	@GetMapping(GET_SOE_COUNT_BY_STATION)
	R<List<SoeCountVO>> getSoeCountByStation(@RequestParam("stationIds") String stationIds,
											 @RequestParam("beginTime") @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss") Date beginTime,
											 @RequestParam("endTime") @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss") Date endTime);

}
