/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.history.IHistoryDataSearchClient, not served by
 * any registry: Feign client of the platform's history data of measuring points.
 * Served under HzinfoServiceConstant.DATA_SEARCH_NAME.
 */
package com.galladex.hzinfo.datasearch.history;

import com.galladex.hzinfo.HzinfoServiceConstant;
import com.galladex.hzinfo.datasearch.PointData;
import com.galladex.hzinfo.datasearch.history.po.HistorPointPO;
import org.springblade.core.mp.support.BladePage;
import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 历史数据查询 Feign 接口
 */
@FeignClient(value = HzinfoServiceConstant.DATA_SEARCH_NAME, contextId = "historyDataSearchClient")
public interface IHistoryDataSearchClient {

	String API_PREFIX = "/feign/history/data";
	String GET_LAST_ROW_DATA_BY_TIME = API_PREFIX + "/getLastRowDataByTime";
	String GET_ORIGINAL_DATA_BY_REAL_IDS = API_PREFIX + "/getOriginalDataByRealIds";

	/**
	 * 查询测点在某时刻及之前的最后一条数据
	 *
	 * @param po 测点及时刻
	 * @return 测点数据
	 */
	@PostMapping(GET_LAST_ROW_DATA_BY_TIME)
	R<PointData> getLastRowDataByTime(@RequestBody HistorPointPO po);

	/**
	 * 分页查询测点的原始历史数据
	 *
	 * @param query 测点、时间范围及分页
	 * @return 原始数据分页
	 */
	@PostMapping(GET_ORIGINAL_DATA_BY_REAL_IDS)
	R<BladePage<PointData>> getOriginalDataByRealIds(@RequestBody OriginalDataQuery query);

}
