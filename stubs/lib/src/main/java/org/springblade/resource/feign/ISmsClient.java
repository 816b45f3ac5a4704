/*
 * Stand-in for BladeX org.springblade.resource.feign.ISmsClient (blade-resource API, not served by any registry):
 * Feign client of the BladeX resource service for SMS.
 */
package org.springblade.resource.feign;

import org.springblade.core.launch.constant.AppConstant;
import org.springblade.core.sms.model.SmsResponse;
import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign接口类：短信服务
 */
@FeignClient(value = AppConstant.APPLICATION_RESOURCE_NAME, contextId = "smsClient")
public interface ISmsClient {

	String API_PREFIX = "/client";
	String SEND_MESSAGE = API_PREFIX + "/send-message";
	String SEND_TENANT_MESSAGE = API_PREFIX + "/send-tenant-message";

	/**
	 * 以默认短信配置发送短信
	 *
	 * @param code   短信模板编号
	 * @param params 模板参数（json）
	 * @param phones 手机号，多个以逗号分隔
	 * @return SmsResponse
	 */
	@PostMapping(SEND_MESSAGE)
	R<SmsResponse> sendMessage(@RequestParam("code") String code, @RequestParam("params") String params,
							   @RequestParam("phones") String phones);

	/**
	 * 以租户的短信配置发送短信
	 *
	 * @param tenantId 租户ID
	 * @param code     短信模板编号
	 * @param params   模板参数（json）
	 * @param phones   手机号，多个以逗号分隔
	 * @return SmsResponse
	 */
	@PostMapping(SEND_TENANT_MESSAGE)
	R<SmsResponse> sendMessage(@RequestParam("tenantId") String tenantId, @RequestParam("code") String code,
							   @RequestParam("params") String params, @RequestParam("phones") String phones);

}
