/*
 * Stand-in for BladeX org.springblade.system.feign.IDeptClient (blade-system API, not served by any registry):
 * Feign client of the BladeX system service for writing depts.
 */
package org.springblade.system.feign;

import org.springblade.core.launch.constant.AppConstant;
import org.springblade.core.tool.api.R;
import org.springblade.system.entity.Dept;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Feign接口类：机构维护
 */
@FeignClient(value = AppConstant.APPLICATION_SYSTEM_NAME, contextId = "deptClient")
public interface IDeptClient {

	String API_PREFIX = "/client";
	String CREATE_OR_UPDATE_DEPT = API_PREFIX + "/create-or-update-dept";

	/**
	 * 新增或修改机构：有主键时修改，否则新增
	 *
	 * @param dept 机构
	 * @return R
	 */
	@PostMapping(CREATE_OR_UPDATE_DEPT)
	R<Void> createOrUpdateDept(@RequestBody Dept dept);

}
