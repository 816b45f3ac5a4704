/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.real.IRealDataSearchClient, not served by any
 * registry: Feign client of the platform's real-time data (by analysis object signages or by measuring points).
 * Served under HzinfoServiceConstant.DATA_SEARCH_NAME.
 */
package com.galladex.hzinfo.datasearch.real;

import com.galladex.hzinfo.HzinfoServiceConstant;
import com.galladex.hzinfo.datasearch.PointData;
import com.galladex.hzinfo.datasearch.analyse.domain.FieldsData;
import com.galladex.hzinfo.datasearch.real.po.RealDataSearchPO;
import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import java.util.List;

/**
 * 实时数据查询 Feign 接口
 */
@FeignClient(value = HzinfoServiceConstant.DATA_SEARCH_NAME, contextId = "realDataSearchClient")
public interface IRealDataSearchClient {

	String API_PREFIX = "/feign/real/data";
	String GET_REAL_DATA_BY_ANALYZE_CODE = API_PREFIX + "/getRealDataByAnalyzeCode";
	String GET_REAL_DATA_BY_REAL_IDS = API_PREFIX + "/getRealDataByRealIds";

	/**
	 * 查询分析对象信号牌的实时数据
	 *
	 * @param po 设备编码及信号牌
	 * @return 实时数据
	 */
	@PostMapping(GET_REAL_DATA_BY_ANALYZE_CODE)
	R<List<FieldsData>> getRealDataByAnalyzeCode(@RequestBody RealDataSearchPO po);

	/**
	 * 查询测点的实时数据
	 *
	 * @param realIds 测点id
	 * @return 实时数据
	 */
	@PostMapping(GET_REAL_DATA_BY_REAL_IDS)
	R<List<PointData>> getRealDataByRealIds(@RequestBody List<String> realIds);

}
