/*
 * Stand-in for the BladeX system service (blade-system): ISysClient (depts, regions), IDeptClient,
 * IDictClient, answered from the stand-in's tables blade_dept, blade_region, blade_dict.
 * The current user (getDeptByCurrentUser) is read from the Blade-Auth header.
 */
package stub.server.system;

import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.system.entity.Dept;
import org.springblade.system.entity.Dict;
import org.springblade.system.entity.Region;
import org.springblade.system.feign.IDeptClient;
import org.springblade.system.feign.IDictClient;
import org.springblade.system.feign.ISysClient;
import org.springblade.system.vo.DeptVO;
import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.RestController;
import stub.server.support.Db;

import java.util.*;
import java.util.stream.Collectors;

@RestController
public class SystemClients implements ISysClient, IDeptClient, IDictClient {

	private static final String DEPT = "SELECT * FROM blade_dept WHERE is_deleted = 0";

	private final Db db;

	public SystemClients(Db db) {
		this.db = db;
	}

	@Override
	public R<Dept> getDept(Long id) {
		Dept dept = db.one(Dept.class, DEPT + " AND id = ?", id);
		// When no live dept has this id, the stub answers with a failed R and a message, while the
		// BladeX service returns a successful R with null data.
		return dept == null ? R.fail("机构不存在：" + id) : R.data(dept);
	}

	@Override
	public R<String> getDeptName(Long id) {
		Dept dept = db.one(Dept.class, DEPT + " AND id = ?", id);
		return dept == null ? R.fail("机构不存在：" + id) : R.data(dept.getDeptName());
	}

	@Override
	public R<List<Dept>> getDeptList() {
		return R.data(db.list(Dept.class, DEPT + " ORDER BY sort, id"));
	}

	@Override
	public R<List<Dept>> getDeptChild(Long deptId) {
		return R.data(descendants(deptId, true));
	}

	@Override
	public R<List<Dept>> getDeptByCurrentUser() {
		BladeUser user = AuthUtil.getUser();
		if (user == null) {
			return R.fail("缺少令牌，无法确定当前用户");
		}
		// the user's depts and all their child depts
		Map<Long, Dept> result = new LinkedHashMap<>();
		for (String id : Db.ids(user.getDeptId())) {
			descendants(Long.valueOf(id), true).forEach(d -> result.put(d.getId(), d));
		}
		return R.data(new ArrayList<>(result.values()));
	}

	@Override
	public R<List<Dept>> getDeptByType(String tenantId, Integer deptCategory, Long parentId) {
		StringBuilder sql = new StringBuilder(DEPT + " AND tenant_id = ?");
		List<Object> args = new ArrayList<>(Collections.singletonList(tenantId));
		if (deptCategory != null) {
			sql.append(" AND dept_category = ?");
			args.add(deptCategory);
		}
		if (parentId != null) {
			sql.append(" AND parent_id = ?");
			args.add(parentId);
		}
		return R.data(db.list(Dept.class, sql + " ORDER BY sort, id", args.toArray()));
	}

	@Override
	public R<Dept> getDeptByStation(String stationId, String tenantId) {
		Dept dept = db.one(Dept.class, DEPT + " AND station_id = ? AND tenant_id = ?", stationId, tenantId);
		return dept == null ? R.fail("站点无对应机构：" + stationId) : R.data(dept);
	}

	@Override
	public R<List<DeptVO>> getDeptTree(String tenantId) {
		List<Dept> depts = db.list(Dept.class, DEPT + " AND tenant_id = ? ORDER BY sort, id", tenantId);
		Map<Long, DeptVO> byId = new LinkedHashMap<>();
		for (Dept d : depts) {
			DeptVO vo = new DeptVO();
			BeanUtils.copyProperties(d, vo);
			byId.put(d.getId(), vo);
		}
		List<DeptVO> roots = new ArrayList<>();
		for (DeptVO vo : byId.values()) {
			DeptVO parent = vo.getParentId() == null ? null : byId.get(vo.getParentId());
			if (parent == null) {
				roots.add(vo);
			} else {
				parent.getChildren().add(vo);
			}
		}
		return R.data(roots);
	}

	@Override
	public R<Region> getRegion(String code) {
		// Only code and name are read, so every other Region field stays null here, while BladeX
		// returns the whole row. A missing code gives a failed R, where BladeX gives a successful
		// R with null data.
		Region region = db.one(Region.class, "SELECT code, name FROM blade_region WHERE code = ?", code);
		return region == null ? R.fail("行政区划不存在：" + code) : R.data(region);
	}

	@Override
	public R<Void> createOrUpdateDept(Dept dept) {
		if (dept.getId() == null) {
			dept.setId(com.baomidou.mybatisplus.core.toolkit.IdWorker.getId());
		}
		if (dept.getTenantId() == null) {
			dept.setTenantId("000000");
		}
		if (dept.getParentId() == null) {
			dept.setParentId(0L);
		}
		db.upsert("blade_dept", Db.toMap(dept));
		return R.success("操作成功");
	}

	@Override
	public R<List<Dict>> getList(String code) {
		return R.data(db.list(Dict.class,
			"SELECT * FROM blade_dict WHERE code = ? AND is_deleted = 0 AND dict_key IS NOT NULL ORDER BY sort, id", code));
	}

	/** A dept and all depts below it (breadth first). */
	List<Dept> descendants(Long deptId, boolean withSelf) {
		List<Dept> all = db.list(Dept.class, DEPT);
		Map<Long, List<Dept>> children = all.stream().filter(d -> d.getParentId() != null)
			.collect(Collectors.groupingBy(Dept::getParentId));
		List<Dept> out = new ArrayList<>();
		if (withSelf) {
			all.stream().filter(d -> d.getId().equals(deptId)).findFirst().ifPresent(out::add);
		}
		Deque<Long> queue = new ArrayDeque<>(Collections.singletonList(deptId));
		Set<Long> seen = new HashSet<>();
		while (!queue.isEmpty()) {
			Long id = queue.poll();
			if (!seen.add(id)) {
				continue;
			}
			for (Dept c : children.getOrDefault(id, Collections.emptyList())) {
				out.add(c);
				queue.add(c.getId());
			}
		}
		return out;
	}

}
