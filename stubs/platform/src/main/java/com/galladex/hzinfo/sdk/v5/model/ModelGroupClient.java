/*
 * Stand-in for the data platform SDK's com.galladex.hzinfo.sdk.v5.model.ModelGroupClient, not served by any
 * registry: Feign client of the SDK's model group tree. Served under HzinfoServiceConstant.SDK_NAME.
 */
package com.galladex.hzinfo.sdk.v5.model;

import com.galladex.hzinfo.HzinfoServiceConstant;
import com.galladex.hzinfo.sdk.v5.model.vo.ModelGroupVO;
import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

import java.util.List;

/**
 * SDK 模型分组 Feign 接口
 */
@FeignClient(value = HzinfoServiceConstant.SDK_NAME, contextId = "sdkModelGroupClient")
public interface ModelGroupClient {

	String API_PREFIX = "/sdk/v5/model/group";
	String GET_ALL_MODEL_GROUP = API_PREFIX + "/getAllModelGroup";

	/**
	 * 获取所有模型分组（树）
	 *
	 * @return 模型分组树
	 */
	@GetMapping(GET_ALL_MODEL_GROUP)
	R<List<ModelGroupVO>> getAllModelGroup();

}
