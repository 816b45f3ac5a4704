/*
 * Stand-in for BladeX org.springblade.resource.feign.IPushClient (blade-resource API, not served by any registry):
 * Feign client of the BladeX resource service for app pushes.
 */
package org.springblade.resource.feign;

import org.springblade.core.launch.constant.AppConstant;
import org.springblade.core.tool.api.R;
import org.springblade.resource.vo.PushInfoVO;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Feign接口类：推送服务
 */
@FeignClient(value = AppConstant.APPLICATION_RESOURCE_NAME, contextId = "pushClient")
public interface IPushClient {

	String API_PREFIX = "/client";
	String TENANT_PUSH = API_PREFIX + "/tenant-push";

	/**
	 * 以租户的推送配置推送消息
	 *
	 * @param pushInfoVO 租户与推送内容
	 * @return R
	 */
	@PostMapping(TENANT_PUSH)
	R tenantPush(@RequestBody PushInfoVO pushInfoVO);

}
