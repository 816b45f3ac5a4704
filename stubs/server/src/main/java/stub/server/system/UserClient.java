/*
 * Stand-in for the BladeX user service (blade-user IUserClient), answered from the stand-in's tables blade_user,
 * blade_role and blade_dept. A user's dept_id and role_id are comma-separated id lists, as in BladeX.
 */
package stub.server.system;

import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.system.entity.Dept;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.web.bind.annotation.RestController;
import stub.server.support.Db;

import java.util.*;
import java.util.stream.Collectors;

@RestController
public class UserClient implements IUserClient {

	private static final String USER = "SELECT * FROM blade_user WHERE is_deleted = 0";

	private final Db db;
	private final SystemClients system;

	public UserClient(Db db, SystemClients system) {
		this.db = db;
		this.system = system;
	}

	@Override
	public R<User> userInfoById(Long userId) {
		User user = db.one(User.class, USER + " AND id = ?", userId);
		return user == null ? R.fail("用户不存在：" + userId) : R.data(user);
	}

	@Override
	public R<User> userByAccount(String tenantId, String account) {
		User user = db.one(User.class, USER + " AND tenant_id = ? AND account = ?", tenantId, account);
		return user == null ? R.fail("用户不存在：" + account) : R.data(user);
	}

	@Override
	public R<List<User>> getAllUserList(String tenantId) {
		return R.data(db.list(User.class, USER + " AND tenant_id = ? ORDER BY id", tenantId));
	}

	@Override
	public R<List<User>> userList(String tenantId, Long deptId) {
		if (deptId == null) {
			return getAllUserList(tenantId);
		}
		return R.data(db.list(User.class, USER + " AND tenant_id = ? AND FIND_IN_SET(?, dept_id) > 0 ORDER BY id",
			tenantId, String.valueOf(deptId)));
	}

	@Override
	public R<List<User>> userListByDeptId(Long deptId) {
		return R.data(db.list(User.class, USER + " AND FIND_IN_SET(?, dept_id) > 0 ORDER BY id", String.valueOf(deptId)));
	}

	@Override
	public R<List<User>> userListByDeptAndChildrenWithAuth(Long deptId) {
		Set<String> depts = system.descendants(deptId, true).stream().map(d -> String.valueOf(d.getId()))
			.collect(Collectors.toSet());
		BladeUser current = AuthUtil.getUser();
		return R.data(db.list(User.class, USER + " ORDER BY id").stream()
			.filter(u -> current == null || Objects.equals(current.getTenantId(), u.getTenantId()))
			.filter(u -> Db.ids(u.getDeptId()).stream().anyMatch(depts::contains))
			.collect(Collectors.toList()));
	}

	@Override
	public R<List<User>> userListByRoleAlias(String tenantId, String roleAlias) {
		Set<String> roles = roleIds(tenantId, roleAlias);
		return R.data(db.list(User.class, USER + " AND tenant_id = ? ORDER BY id", tenantId).stream()
			.filter(u -> Db.ids(u.getRoleId()).stream().anyMatch(roles::contains))
			.collect(Collectors.toList()));
	}

	@Override
	public R<List<User>> relationUserListByRoleAlias(String tenantId, Long deptId, String roleAlias) {
		// the dept and its parent depts, nearest first
		Set<String> depts = new LinkedHashSet<>();
		Long id = deptId;
		while (id != null && id != 0 && depts.add(String.valueOf(id))) {
			Dept dept = db.one(Dept.class, "SELECT * FROM blade_dept WHERE id = ?", id);
			id = dept == null ? null : dept.getParentId();
		}
		Set<String> roles = roleIds(tenantId, roleAlias);
		return R.data(db.list(User.class, USER + " AND tenant_id = ? ORDER BY id", tenantId).stream()
			.filter(u -> Db.ids(u.getRoleId()).stream().anyMatch(roles::contains))
			.filter(u -> Db.ids(u.getDeptId()).stream().anyMatch(depts::contains))
			.collect(Collectors.toList()));
	}

	private Set<String> roleIds(String tenantId, String roleAlias) {
		return db.rows("SELECT id FROM blade_role WHERE is_deleted = 0 AND tenant_id = ? AND role_alias = ?", tenantId, roleAlias)
			.stream().map(r -> String.valueOf(r.get("id"))).collect(Collectors.toSet());
	}

}
