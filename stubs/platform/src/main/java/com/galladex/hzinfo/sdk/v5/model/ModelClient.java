/*
 * Stand-in for the data platform SDK's com.galladex.hzinfo.sdk.v5.model.ModelClient, not served by any registry:
 * Feign client of the SDK's models (models of a group, attributes of a model). Served under
 * HzinfoServiceConstant.SDK_NAME.
 */
package com.galladex.hzinfo.sdk.v5.model;

import com.galladex.hzinfo.HzinfoServiceConstant;
import com.galladex.hzinfo.sdk.v5.model.vo.ModelAttrVO;
import com.galladex.hzinfo.sdk.v5.model.vo.ModelVO;
import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

import java.util.List;

/**
 * SDK 模型 Feign 接口
 */
@FeignClient(value = HzinfoServiceConstant.SDK_NAME, contextId = "sdkModelClient")
public interface ModelClient {

	String API_PREFIX = "/sdk/v5/model";
	String GET_ATTR = API_PREFIX + "/getAttr";
	String M_GROUP_BY_MODEL = API_PREFIX + "/mGroupByModel";

	/**
	 * 根据模型标识获取物模型属性
	 *
	 * @param modelSignage 模型标识
	 * @return 属性列表
	 */
	@GetMapping(GET_ATTR)
	R<List<ModelAttrVO>> getAttr(@RequestParam("modelSignage") String modelSignage);

	/**
	 * 根据模型分组id获取模型列表
	 *
	 * @param modelGroupId 模型分组id
	 * @return 模型列表
	 */
	@GetMapping(M_GROUP_BY_MODEL)
	R<List<ModelVO>> mGroupByModel(@RequestParam("modelGroupId") Long modelGroupId);

}
