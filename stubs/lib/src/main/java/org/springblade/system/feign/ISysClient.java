/*
 * Stand-in for BladeX org.springblade.system.feign.ISysClient (blade-system API, not served by any registry):
 * Feign client of the BladeX system service for depts and regions.
 */
package org.springblade.system.feign;

import org.springblade.core.launch.constant.AppConstant;
import org.springblade.core.tool.api.R;
import org.springblade.system.entity.Dept;
import org.springblade.system.entity.Region;
import org.springblade.system.vo.DeptVO;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

import java.util.List;

/**
 * Feign接口类：系统服务（机构、行政区划）
 */
@FeignClient(value = AppConstant.APPLICATION_SYSTEM_NAME, contextId = "sysClient")
public interface ISysClient {

	String API_PREFIX = "/client";
	String GET_DEPT = API_PREFIX + "/get-dept";
	String GET_DEPT_NAME = API_PREFIX + "/get-dept-name";
	String GET_DEPT_LIST = API_PREFIX + "/get-dept-list";
	String GET_DEPT_CHILD = API_PREFIX + "/get-dept-child";
	String GET_DEPT_BY_CURRENT_USER = API_PREFIX + "/get-dept-by-current-user";
	String GET_DEPT_BY_TYPE = API_PREFIX + "/get-dept-by-type";
	String GET_DEPT_BY_STATION = API_PREFIX + "/get-dept-by-station";
	String GET_DEPT_TREE = API_PREFIX + "/get-dept-tree";
	String GET_REGION = API_PREFIX + "/get-region";

	/**
	 * 获取机构
	 *
	 * @param id 主键
	 * @return Dept
	 */
	@GetMapping(GET_DEPT)
	R<Dept> getDept(@RequestParam("id") Long id);

	/**
	 * 获取机构名
	 *
	 * @param id 主键
	 * @return 机构名
	 */
	@GetMapping(GET_DEPT_NAME)
	R<String> getDeptName(@RequestParam("id") Long id);

	/**
	 * 获取全部机构
	 *
	 * @return 机构列表
	 */
	@GetMapping(GET_DEPT_LIST)
	R<List<Dept>> getDeptList();

	/**
	 * 获取机构及其全部下级机构
	 *
	 * @param deptId 机构id
	 * @return 机构列表
	 */
	@GetMapping(GET_DEPT_CHILD)
	R<List<Dept>> getDeptChild(@RequestParam("deptId") Long deptId);

	/**
	 * 获取当前用户有权限的机构（当前用户取自请求头中的令牌）
	 *
	 * @return 机构列表
	 */
	@GetMapping(GET_DEPT_BY_CURRENT_USER)
	R<List<Dept>> getDeptByCurrentUser();

	/**
	 * 按机构类型获取租户的机构，条件为空时不限
	 *
	 * @param tenantId     租户ID
	 * @param deptCategory 机构类型
	 * @param parentId     上级机构id
	 * @return 机构列表
	 */
	@GetMapping(GET_DEPT_BY_TYPE)
	R<List<Dept>> getDeptByType(@RequestParam("tenantId") String tenantId,
								@RequestParam(value = "deptCategory", required = false) Integer deptCategory,
								@RequestParam(value = "parentId", required = false) Long parentId);

	/**
	 * 获取站点对应的机构
	 *
	 * @param stationId 站点编码
	 * @param tenantId  租户ID
	 * @return Dept
	 */
	@GetMapping(GET_DEPT_BY_STATION)
	R<Dept> getDeptByStation(@RequestParam("stationId") String stationId, @RequestParam("tenantId") String tenantId);

	/**
	 * 获取租户的机构树
	 *
	 * @param tenantId 租户ID
	 * @return 机构树
	 */
	@GetMapping(GET_DEPT_TREE)
	R<List<DeptVO>> getDeptTree(@RequestParam("tenantId") String tenantId);

	/**
	 * 获取行政区划
	 *
	 * @param code 区划编号
	 * @return Region
	 */
	@GetMapping(GET_REGION)
	R<Region> getRegion(@RequestParam("code") String code);

}
