/*
 * Stand-in for the data platform SDK's com.galladex.hzinfo.sdk.v5.project.ProjectClient, not served by any
 * registry: Feign client that registers projects (stations) on the data platform. Served under
 * HzinfoServiceConstant.SDK_NAME.
 */
package com.galladex.hzinfo.sdk.v5.project;

import com.galladex.hzinfo.HzinfoServiceConstant;
import com.galladex.hzinfo.sdk.core.response.Result;
import com.galladex.hzinfo.sdk.v5.project.dto.ProjectDTO;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * SDK 项目 Feign 接口
 */
@FeignClient(value = HzinfoServiceConstant.SDK_NAME, contextId = "sdkProjectClient")
public interface ProjectClient {

	String API_PREFIX = "/sdk/v5/project";
	String SAVE_OR_UPDATE = API_PREFIX + "/saveOrUpdate";

	/**
	 * 新增或修改项目
	 *
	 * @param dto 项目
	 * @return 结果
	 */
	@PostMapping(SAVE_OR_UPDATE)
	Result saveOrUpdate(@RequestBody ProjectDTO dto);

}
