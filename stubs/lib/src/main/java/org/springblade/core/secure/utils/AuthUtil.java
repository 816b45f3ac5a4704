/*
 * Stand-in for the BladeX variant of org.springblade.core.secure.utils.AuthUtil: adds getDeptId() and fills the
 * BladeX user fields deptIds and dataScopeType from the token, which the open SpringBlade 3.5.0 class lacks.
 * Replaces the class of that name in blade-core-secure.
 */
package org.springblade.core.secure.utils;

import io.jsonwebtoken.Claims;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.WebUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * Auth工具类
 */
public class AuthUtil extends SecureUtil {

	/**
	 * 获取用户信息（含所属机构集合与数据权限类型）
	 *
	 * @return BladeUser
	 */
	public static BladeUser getUser() {
		return getUser(WebUtil.getRequest());
	}

	/**
	 * 获取用户信息（含所属机构集合与数据权限类型）
	 *
	 * @param request request
	 * @return BladeUser
	 */
	public static BladeUser getUser(HttpServletRequest request) {
		if (request == null) {
			return null;
		}
		BladeUser user = SecureUtil.getUser(request);
		Claims claims = user == null ? null : getClaims(request);
		if (claims != null) {
			user.setDeptIds(Func.toStr(claims.get("dept_ids"), null));
			user.setDataScopeType(Func.toStr(claims.get("data_scope_type"), null));
		}
		return user;
	}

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
		BladeUser user = request == null ? null : SecureUtil.getUser(request);
		return user == null ? null : user.getDeptId();
	}

}
