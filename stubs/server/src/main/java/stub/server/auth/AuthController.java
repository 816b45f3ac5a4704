/*
 * Stand-in for the BladeX auth server (blade-auth): password sign-in against the stand-in's own blade_user table,
 * answering with a Blade-Auth JWT made by SecureUtil.createJWT (same default sign key as the services).
 * POST /blade-auth/oauth/token (also /oauth/token) with tenantId, username, password as request parameters.
 */
package stub.server.auth;

import org.springblade.core.launch.constant.TokenConstant;
import org.springblade.core.secure.TokenInfo;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.utils.DigestUtil;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.*;
import stub.server.support.Db;

import java.util.*;
import java.util.stream.Collectors;

@RestController
public class AuthController {

	private final Db db;

	public AuthController(Db db) {
		this.db = db;
	}

	/**
	 * grant_type is not read, so every request is a password sign-in; blade-auth also grants by
	 * refresh token.
	 */
	@PostMapping({"/blade-auth/oauth/token", "/oauth/token"})
	public ResponseEntity<Map<String, Object>> token(@RequestParam(value = "tenantId", defaultValue = "000000") String tenantId,
													 @RequestParam("username") String username,
													 @RequestParam("password") String password) {
		List<Map<String, Object>> users = db.rows(
			"SELECT * FROM blade_user WHERE tenant_id = ? AND account = ? AND is_deleted = 0", tenantId, username);
		if (users.isEmpty() || !matches(str(users.get(0).get("password")), password)) {
			Map<String, Object> error = new LinkedHashMap<>();
			error.put("error_code", 400);
			error.put("error_description", "用户名或密码不正确");
			return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(error);
		}
		Map<String, Object> user = users.get(0);
		String roleIds = str(user.get("role_id"));
		String roleNames = roleIds.isEmpty() ? "" : db.rows("SELECT role_alias FROM blade_role WHERE FIND_IN_SET(id, ?) > 0", roleIds)
			.stream().map(r -> str(r.get("role_alias"))).collect(Collectors.joining(","));
		String deptId = str(user.get("dept_id"));

		Map<String, String> claims = new LinkedHashMap<>();
		claims.put(TokenConstant.TENANT_ID, tenantId);
		claims.put(TokenConstant.USER_ID, str(user.get("id")));
		claims.put(TokenConstant.DEPT_ID, deptId);
		claims.put(TokenConstant.ROLE_ID, roleIds);
		claims.put(TokenConstant.ROLE_NAME, roleNames);
		claims.put(TokenConstant.ACCOUNT, username);
		claims.put(TokenConstant.USER_NAME, str(user.get("name")));
		if (!str(user.get("dept_ids")).isEmpty()) {
			claims.put("dept_ids", str(user.get("dept_ids")));
		}
		if (!str(user.get("data_scope_type")).isEmpty()) {
			claims.put("data_scope_type", str(user.get("data_scope_type")));
		}
		TokenInfo access = SecureUtil.createJWT(claims, "audience", "issuser", TokenConstant.ACCESS_TOKEN);
		TokenInfo refresh = SecureUtil.createJWT(claims, "audience", "issuser", TokenConstant.REFRESH_TOKEN);

		Map<String, Object> body = new LinkedHashMap<>();
		body.put(TokenConstant.ACCESS_TOKEN, access.getToken());
		body.put(TokenConstant.TOKEN_TYPE, TokenConstant.BEARER);
		body.put(TokenConstant.REFRESH_TOKEN, refresh.getToken());
		body.put(TokenConstant.EXPIRES_IN, access.getExpire());
		body.put(TokenConstant.USER_ID, str(user.get("id")));
		body.put(TokenConstant.ACCOUNT, username);
		body.put(TokenConstant.USER_NAME, str(user.get("name")));
		body.put("real_name", str(user.get("real_name")));
		body.put(TokenConstant.TENANT_ID, tenantId);
		body.put(TokenConstant.DEPT_ID, deptId);
		body.put(TokenConstant.ROLE_ID, roleIds);
		body.put(TokenConstant.ROLE_NAME, roleNames);
		body.put(TokenConstant.LICENSE, TokenConstant.LICENSE_NAME);
		return ResponseEntity.ok(body);
	}

	/** Stored password is a sha1 hex of the password, or the plain password. */
	private static boolean matches(String stored, String given) {
		return !stored.isEmpty() && (stored.equalsIgnoreCase(DigestUtil.sha1(given)) || stored.equals(given));
	}

	static String str(Object o) {
		return o == null ? "" : String.valueOf(o);
	}

}
