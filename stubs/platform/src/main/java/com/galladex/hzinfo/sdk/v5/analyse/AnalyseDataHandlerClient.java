/*
 * Stand-in for the data platform SDK's com.galladex.hzinfo.sdk.v5.analyse.AnalyseDataHandlerClient, not served by
 * any registry: Feign client that saves analysis-data handlers. Served under HzinfoServiceConstant.SDK_NAME.
 */
package com.galladex.hzinfo.sdk.v5.analyse;

import com.galladex.hzinfo.HzinfoServiceConstant;
import com.galladex.hzinfo.sdk.core.response.Result;
import com.galladex.hzinfo.sdk.v5.analyse.dto.AnalyseDataHandlerDTO;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 分析数据处理 Feign 接口
 */
@FeignClient(value = HzinfoServiceConstant.SDK_NAME, contextId = "analyseDataHandlerClient")
public interface AnalyseDataHandlerClient {

	String API_PREFIX = "/sdk/v5/analyse/handler";
	String SAVE = API_PREFIX + "/save";

	/**
	 * 保存分析数据处理
	 *
	 * @param dto 分析数据处理
	 * @return 结果
	 */
	@PostMapping(SAVE)
	Result save(@RequestBody AnalyseDataHandlerDTO dto);

}
