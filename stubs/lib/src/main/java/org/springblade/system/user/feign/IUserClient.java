/*
 * Stand-in for BladeX org.springblade.system.user.feign.IUserClient (blade-user API, not served by any registry):
 * Feign client of the BladeX user service.
 */
package org.springblade.system.user.feign;

import org.springblade.core.launch.constant.AppConstant;
import org.springblade.core.tool.api.R;
import org.springblade.system.user.entity.User;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

import java.util.List;

/**
 * Feign接口类：用户服务
 */
@FeignClient(value = AppConstant.APPLICATION_USER_NAME, contextId = "userClient")
public interface IUserClient {

	String API_PREFIX = "/client";
	String USER_INFO_BY_ID = API_PREFIX + "/user-info-by-id";
	String USER_BY_ACCOUNT = API_PREFIX + "/user-by-account";
	String ALL_USER_LIST = API_PREFIX + "/all-user-list";
	String USER_LIST = API_PREFIX + "/user-list";
	String USER_LIST_BY_DEPT_ID = API_PREFIX + "/user-list-by-dept-id";
	String USER_LIST_BY_DEPT_AND_CHILDREN_WITH_AUTH = API_PREFIX + "/user-list-by-dept-and-children-with-auth";
	String USER_LIST_BY_ROLE_ALIAS = API_PREFIX + "/user-list-by-role-alias";
	String RELATION_USER_LIST_BY_ROLE_ALIAS = API_PREFIX + "/relation-user-list-by-role-alias";

	/**
	 * 获取用户
	 *
	 * @param userId 用户id
	 * @return User
	 */
	@GetMapping(USER_INFO_BY_ID)
	R<User> userInfoById(@RequestParam("userId") Long userId);

	/**
	 * 按账号获取用户
	 *
	 * @param tenantId 租户ID
	 * @param account  账号
	 * @return User
	 */
	@GetMapping(USER_BY_ACCOUNT)
	R<User> userByAccount(@RequestParam("tenantId") String tenantId, @RequestParam("account") String account);

	/**
	 * 获取租户的全部用户
	 *
	 * @param tenantId 租户ID
	 * @return 用户列表
	 */
	@GetMapping(ALL_USER_LIST)
	R<List<User>> getAllUserList(@RequestParam("tenantId") String tenantId);

	/**
	 * 获取租户的用户，给出机构时只取该机构的用户
	 *
	 * @param tenantId 租户ID
	 * @param deptId   机构id
	 * @return 用户列表
	 */
	@GetMapping(USER_LIST)
	R<List<User>> userList(@RequestParam("tenantId") String tenantId, @RequestParam(value = "deptId", required = false) Long deptId);

	/**
	 * 获取机构的用户
	 *
	 * @param deptId 机构id
	 * @return 用户列表
	 */
	@GetMapping(USER_LIST_BY_DEPT_ID)
	R<List<User>> userListByDeptId(@RequestParam("deptId") Long deptId);

	/**
	 * 获取机构及其下级机构中当前用户有权限看到的用户
	 *
	 * @param deptId 机构id
	 * @return 用户列表
	 */
	@GetMapping(USER_LIST_BY_DEPT_AND_CHILDREN_WITH_AUTH)
	R<List<User>> userListByDeptAndChildrenWithAuth(@RequestParam("deptId") Long deptId);

	/**
	 * 获取租户内拥有该角色的用户
	 *
	 * @param tenantId  租户ID
	 * @param roleAlias 角色别名
	 * @return 用户列表
	 */
	@GetMapping(USER_LIST_BY_ROLE_ALIAS)
	R<List<User>> userListByRoleAlias(@RequestParam("tenantId") String tenantId, @RequestParam("roleAlias") String roleAlias);

	/**
	 * 获取机构（及其上级机构）中拥有该角色的用户
	 *
	 * @param tenantId  租户ID
	 * @param deptId    机构id
	 * @param roleAlias 角色别名
	 * @return 用户列表
	 */
	@GetMapping(RELATION_USER_LIST_BY_ROLE_ALIAS)
	R<List<User>> relationUserListByRoleAlias(@RequestParam("tenantId") String tenantId, @RequestParam("deptId") Long deptId,
											  @RequestParam("roleAlias") String roleAlias);

}
