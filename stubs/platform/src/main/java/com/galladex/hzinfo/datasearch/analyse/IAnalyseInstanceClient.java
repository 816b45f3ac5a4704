/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.analyse.IAnalyseInstanceClient, not served by
 * any registry: Feign client of the platform's analysis models and instances (released models, instances of a model,
 * instance attributes, video configuration). Served under HzinfoServiceConstant.DATA_SEARCH_NAME.
 */
package com.galladex.hzinfo.datasearch.analyse;

import com.galladex.hzinfo.HzinfoServiceConstant;
import com.galladex.hzinfo.dataconfig.entity.AnalyzeInstance;
import com.galladex.hzinfo.dataconfig.entity.AnalyzeModel;
import com.galladex.hzinfo.datasearch.analyse.domain.VideoConfig;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeInstanceFieldVO;
import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import java.util.List;

/**
 * 分析实例 Feign 接口
 */
@FeignClient(value = HzinfoServiceConstant.DATA_SEARCH_NAME, contextId = "analyseInstanceClient")
public interface IAnalyseInstanceClient {

	String API_PREFIX = "/feign/analyse/instance";
	String CREATE = API_PREFIX + "/create";
	String GET_ANALYSE_INSTANCE_BY_MODEL_ID = API_PREFIX + "/getAnalyseInstanceByModelId";
	String GET_DEVICE_FIELD_BY_ANALYSE_CODE = API_PREFIX + "/getDeviceFieldByAnalyseCode";
	String GET_INSTANCE_FIELD_BY_ANALYSE_CODE = API_PREFIX + "/getInstanceFieldByAnalyseCode";
	String GET_LIST_ANALYSE_CODE = API_PREFIX + "/getListAnalyseCode";
	String GET_RELEASED_MODEL = API_PREFIX + "/getReleasedModel";
	String GET_VIDEO_CONFIG_BY_ANALYSE_CODE = API_PREFIX + "/getVideoConfigByAnalyseCode";

	/**
	 * 创建分析实例
	 *
	 * @param instance 分析实例
	 * @return 结果
	 */
	@PostMapping(CREATE)
	R create(@RequestBody AnalyzeInstance instance);

	/**
	 * 根据模型id查询分析实例
	 *
	 * @param modelId 模型id
	 * @return 分析实例列表
	 */
	@GetMapping(GET_ANALYSE_INSTANCE_BY_MODEL_ID)
	R<List<AnalyzeInstance>> getAnalyseInstanceByModelId(@RequestParam("modelId") String modelId);

	/**
	 * 查询分析实例的属性及其绑定的设备字段
	 *
	 * @param analyseCode 分析对象编码（设备编码）
	 * @param fieldName   设备字段名称，模糊匹配，可空
	 * @return 实例属性列表
	 */
	@GetMapping(GET_DEVICE_FIELD_BY_ANALYSE_CODE)
	R<List<AnalyzeInstanceFieldVO>> getDeviceFieldByAnalyseCode(@RequestParam("analyseCode") String analyseCode,
																@RequestParam(value = "fieldName", required = false) String fieldName);

	/**
	 * 查询分析实例的属性
	 *
	 * @param analyseCode 分析对象编码（设备编码）
	 * @param type        属性类型
	 * @param signage     信号牌，可空
	 * @return 实例属性列表
	 */
	@GetMapping(GET_INSTANCE_FIELD_BY_ANALYSE_CODE)
	R<List<AnalyzeInstanceFieldVO>> getInstanceFieldByAnalyseCode(@RequestParam("analyseCode") String analyseCode,
																  @RequestParam("type") Integer type,
																  @RequestParam(value = "signage", required = false) String signage);

	/**
	 * 从给定的设备编码中筛出已建分析实例的编码
	 *
	 * @param analyseCodes 设备编码
	 * @return 已建实例的设备编码
	 */
	@PostMapping(GET_LIST_ANALYSE_CODE)
	R<List<String>> getListAnalyseCode(@RequestBody List<String> analyseCodes);

	/**
	 * 查询已发布的分析模型
	 *
	 * @param keyword 模型名称，模糊匹配，可空
	 * @return 模型列表
	 */
	@GetMapping(GET_RELEASED_MODEL)
	R<List<AnalyzeModel>> getReleasedModel(@RequestParam(value = "keyword", required = false) String keyword);

	/**
	 * 查询分析对象的视频配置
	 *
	 * @param analyseCodes 分析对象编码（设备编码）
	 * @return 视频配置列表
	 */
	@PostMapping(GET_VIDEO_CONFIG_BY_ANALYSE_CODE)
	R<List<VideoConfig>> getVideoConfigByAnalyseCode(@RequestBody List<String> analyseCodes);

}
