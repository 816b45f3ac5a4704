/*
 * Stand-in for hzims-safeproduct (a service not in this tree): its Feign interfaces IDangerSourceClient,
 * ISafeCheckClient, ISafeEquipmentTrialClient and IImsMonCameraInfoClient, answered from the stand-in's tables
 * hzims_safe_danger_source, hzims_safe_check, hzims_safe_equipment_trial and hz_ims_mon_camera_info.
 */
package stub.server.safeproduct;

import com.galladex.hzims.safeproduct.dto.SafeEquipmentDTO;
import com.galladex.hzims.safeproduct.dto.SafeEquipmentTrialDTO;
import com.galladex.hzims.safeproduct.entity.DangerSourceEntity;
import com.galladex.hzims.safeproduct.entity.ImsMonCameraInfoEntity;
import com.galladex.hzims.safeproduct.entity.SafeEquipmentTrialEntity;
import com.galladex.hzims.safeproduct.feign.IDangerSourceClient;
import com.galladex.hzims.safeproduct.feign.IImsMonCameraInfoClient;
import com.galladex.hzims.safeproduct.feign.ISafeCheckClient;
import com.galladex.hzims.safeproduct.feign.ISafeEquipmentTrialClient;
import com.galladex.hzims.safeproduct.vo.SourceVO;
import org.springblade.core.tool.api.R;
import org.springblade.system.vo.CreateTableVO;
import org.springframework.web.bind.annotation.RestController;
import stub.server.support.Db;

import java.util.*;

@RestController
public class SafeproductClients implements IDangerSourceClient, ISafeCheckClient, ISafeEquipmentTrialClient, IImsMonCameraInfoClient {

	/** check_type values of hzims_safe_check and the count keys the callers read */
	private static final String[][] CHECK_TYPES = {
		{"safetyMeeting", "safetyMeetingNum"}, {"monthCheck", "monthCheckNum"},
		{"skillsTraining", "skillsTrainingNum"}, {"bigCheck", "bigCheckNum"}};

	private final Db db;

	public SafeproductClients(Db db) {
		this.db = db;
	}

	@Override
	public List<DangerSourceEntity> details(String[] ids) {
		if (ids == null || ids.length == 0) {
			return new ArrayList<>();
		}
		List<String> list = new ArrayList<>(Db.ids(Arrays.asList(ids)));
		if (list.isEmpty()) {
			return new ArrayList<>();
		}
		return db.listNamed(DangerSourceEntity.class,
			"SELECT * FROM hzims_safe_danger_source WHERE is_deleted = 0 AND id IN (:ids) ORDER BY id", Collections.singletonMap("ids", list));
	}

	@Override
	public List<SourceVO> listByTenantId(String tenantId) {
		return db.list(SourceVO.class, "SELECT * FROM hzims_safe_danger_source WHERE is_deleted = 0 AND tenant_id = ? ORDER BY id", tenantId);
	}

	@Override
	public List<CreateTableVO> getSafeCreateTable(List<String> list) {
		List<CreateTableVO> out = new ArrayList<>();
		for (String table : list == null ? Collections.<String>emptyList() : list) {
			if (db.columns(table).isEmpty()) {
				continue;
			}
			Map<String, Object> row = db.jdbc.queryForMap("SHOW CREATE TABLE " + table);
			CreateTableVO vo = new CreateTableVO();
			vo.setTableName(String.valueOf(row.get("Table")));
			vo.setCreateSql(String.valueOf(row.get("Create Table")));
			out.add(vo);
		}
		return out;
	}

	@Override
	public R<Map<String, Object>> getCount(Map<String, Object> map) {
		StringBuilder sql = new StringBuilder("SELECT check_type, COUNT(*) AS n FROM hzims_safe_check WHERE 1=1");
		List<Object> args = new ArrayList<>();
		if (map.get("startDate") != null) {
			sql.append(" AND check_time >= ?");
			args.add(String.valueOf(map.get("startDate")));
		}
		if (map.get("endDate") != null) {
			sql.append(" AND check_time <= ?");
			args.add(String.valueOf(map.get("endDate")));
		}
		if (map.get("deptList") != null) {
			Set<String> depts = Db.ids(map.get("deptList") instanceof Collection ? map.get("deptList")
				: String.valueOf(map.get("deptList")).replaceAll("[\\[\\] ]", ""));
			if (depts.isEmpty()) {
				sql.append(" AND 1=0");
			} else {
				sql.append(" AND create_dept IN (").append(String.join(",", Collections.nCopies(depts.size(), "?"))).append(')');
				args.addAll(depts);
			}
		}
		Map<String, Integer> counts = new HashMap<>();
		db.rows(sql + " GROUP BY check_type", args.toArray())
			.forEach(r -> counts.put(String.valueOf(r.get("check_type")), ((Number) r.get("n")).intValue()));
		Map<String, Object> out = new LinkedHashMap<>();
		for (String[] t : CHECK_TYPES) {
			out.put(t[1], counts.getOrDefault(t[0], 0));
		}
		return R.data(out);
	}

	@Override
	public R<List<SafeEquipmentTrialEntity>> getList(SafeEquipmentDTO safeEquipment) {
		return R.data(db.list(SafeEquipmentTrialEntity.class,
			"SELECT * FROM hzims_safe_equipment_trial WHERE is_deleted = 0 ORDER BY create_time DESC"));
	}

	@Override
	public R<Integer> getCount(SafeEquipmentTrialDTO dto) {
		StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM hzims_safe_equipment_trial WHERE is_deleted = 0");
		List<Object> args = new ArrayList<>();
		if (dto.getStartTime() != null) {
			sql.append(" AND create_time >= ?");
			args.add(dto.getStartTime());
		}
		if (dto.getEndTime() != null) {
			sql.append(" AND create_time <= ?");
			args.add(dto.getEndTime());
		}
		if (dto.getDeptList() != null) {
			if (dto.getDeptList().isEmpty()) {
				return R.data(0);
			}
			sql.append(" AND create_dept IN (").append(String.join(",", Collections.nCopies(dto.getDeptList().size(), "?"))).append(')');
			args.addAll(dto.getDeptList());
		}
		return R.data(db.jdbc.queryForObject(sql.toString(), Integer.class, args.toArray()));
	}

	@Override
	public R<ImsMonCameraInfoEntity> detail(ImsMonCameraInfoEntity entity) {
		if (entity == null || entity.getId() == null) {
			return R.fail("摄像机id为空");
		}
		ImsMonCameraInfoEntity camera = db.one(ImsMonCameraInfoEntity.class,
			"SELECT * FROM hz_ims_mon_camera_info WHERE is_deleted = 0 AND id = ?", entity.getId());
		return camera == null ? R.fail("摄像机不存在：" + entity.getId()) : R.data(camera);
	}

}
