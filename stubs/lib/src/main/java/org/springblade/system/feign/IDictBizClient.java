/*
 * Stand-in for BladeX org.springblade.system.feign.IDictBizClient (blade-system API, not served by any registry):
 * Feign client of the BladeX system service for business dictionaries.
 */
package org.springblade.system.feign;

import org.springblade.core.launch.constant.AppConstant;
import org.springblade.core.tool.api.R;
import org.springblade.system.entity.DictBiz;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

import java.util.List;

/**
 * Feign接口类：业务字典
 */
@FeignClient(value = AppConstant.APPLICATION_SYSTEM_NAME, contextId = "dictBizClient")
public interface IDictBizClient {

	String API_PREFIX = "/client";
	String GET_LIST = API_PREFIX + "/dict-biz/get-list";

	/**
	 * 获取当前租户字典码下的全部业务字典项
	 *
	 * @param code 字典码
	 * @return 字典项列表
	 */
	@GetMapping(GET_LIST)
	R<List<DictBiz>> getList(@RequestParam("code") String code);

}
