/*
 * Stand-in for the BladeX variant of org.springblade.core.secure.utils.AuthUtil: adds getDeptId(), which the
 * open SpringBlade 3.5.0 class lacks. Replaces the class of that name in blade-core-secure.
 */
package org.springblade.core.secure.utils;

import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.utils.WebUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * Auth工具类
 */
public class AuthUtil extends SecureUtil {

	/**
	 * 获取部门id
	 *
	 * @return deptId
	 */
	public static String getDeptId() {
		return getDeptId(WebUtil.getRequest());
	}

	/**
	 * 获取部门id
	 *
	 * @param request request
	 * @return deptId
	 */
	public static String getDeptId(HttpServletRequest request) {
		BladeUser user = request == null ? null : getUser(request);
		return user == null ? null : user.getDeptId();
	}

}
