/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient, not served by
 * any registry: Feign client of the platform's analysis-data search (signage/point mapping, real-time values,
 * history and statistics series of analysis objects). Served under HzinfoServiceConstant.DATA_SEARCH_NAME.
 */
package com.galladex.hzinfo.datasearch.analyse;

import com.galladex.hzinfo.HzinfoServiceConstant;
import com.galladex.hzinfo.datasearch.analyse.domain.AnalyzeDataCondition;
import com.galladex.hzinfo.datasearch.analyse.domain.AnalyzeDataList;
import com.galladex.hzinfo.datasearch.analyse.domain.FieldsData;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyseCodeByAnalyseDataPO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeCodeBySignagesVO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeDataConditionVO;
import com.galladex.hzinfo.datasearch.real.po.RealDataSearchPO;
import com.galladex.hzinfo.sdk.analyse.po.MultiAnalyzeCodePO;
import org.springblade.core.mp.support.BladePage;
import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import java.util.List;

/**
 * 分析数据查询 Feign 接口
 */
@FeignClient(value = HzinfoServiceConstant.DATA_SEARCH_NAME, contextId = "analyseDataSearchClient")
public interface IAnalyseDataSearchClient {

	String API_PREFIX = "/feign/analyse/data";
	String GET_ANALYZE_CODE_BY_SIGNAGES = API_PREFIX + "/getAnalyzeCodeBySignages";
	String GET_ANALYZE_CODE_BY_DEVICE_CODE = API_PREFIX + "/getAnalyzeCodeByDeviceCode";
	String GET_ANALYZE_DATA_BY_ANALYZE_CODE = API_PREFIX + "/getAnalyzeDataByAnalyzeCode";
	String GET_ANALYZE_DATA_BY_ANALYZE_CODE_AND_SIGNAGES = API_PREFIX + "/getAnalyzeDataByAnalyzeCodeAndSignages";
	String GET_REAL_DATA_BY_ANALYZE_CODE = API_PREFIX + "/getRealDataByAnalyzeCode";

	/**
	 * 根据设备编码与信号牌查询对应测点
	 *
	 * @param multiAnalyzeCodePOList 设备编码及其信号牌
	 * @return 信号牌与测点对应列表
	 */
	@PostMapping(GET_ANALYZE_CODE_BY_SIGNAGES)
	R<List<AnalyzeCodeBySignagesVO>> getAnalyzeCodeBySignages(@RequestBody List<MultiAnalyzeCodePO> multiAnalyzeCodePOList);

	/**
	 * 查询设备全部信号牌对应的测点
	 *
	 * @param deviceCode 设备编码
	 * @return 信号牌与测点对应列表
	 */
	@GetMapping(GET_ANALYZE_CODE_BY_DEVICE_CODE)
	R<List<AnalyzeCodeBySignagesVO>> getAnalyzeCodeBySignages(@RequestParam("deviceCode") String deviceCode);

	/**
	 * 分页查询分析对象历史数据
	 *
	 * @param condition 查询条件
	 * @return 历史数据分页
	 */
	@PostMapping(GET_ANALYZE_DATA_BY_ANALYZE_CODE)
	R<BladePage<AnalyzeDataList>> getAnalyzeDataByAnalyzeCode(@RequestBody AnalyzeDataCondition condition);

	/**
	 * 按信号牌查询分析对象的统计数据
	 *
	 * @param po 设备编码及各信号牌查询条件
	 * @return 各信号牌统计数据
	 */
	@PostMapping(GET_ANALYZE_DATA_BY_ANALYZE_CODE_AND_SIGNAGES)
	R<List<AnalyzeDataConditionVO>> getAnalyzeDataByAnalyzeCodeAndSignages(@RequestBody AnalyseCodeByAnalyseDataPO po);

	/**
	 * 查询分析对象信号牌的实时数据
	 *
	 * @param po 设备编码及信号牌
	 * @return 实时数据
	 */
	@PostMapping(GET_REAL_DATA_BY_ANALYZE_CODE)
	R<List<FieldsData>> getRealDataByAnalyzeCode(@RequestBody RealDataSearchPO po);

}
