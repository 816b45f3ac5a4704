/*
 * Stand-in for the data platform SDK v5 (hzinfo-sdk): models and model groups (hz_model, hz_model_attr,
 * hz_model_group), device instances (hz_device; virtual devices get one point per model attribute), projects
 * (hz_project) and analyse data handlers (recorded in hz_analyse_handler).
 */
package stub.server.platform;

import com.galladex.hzinfo.sdk.core.response.Result;
import com.galladex.hzinfo.sdk.v5.analyse.AnalyseDataHandlerClient;
import com.galladex.hzinfo.sdk.v5.analyse.dto.AnalyseDataHandlerDTO;
import com.galladex.hzinfo.sdk.v5.device.client.DeviceClient;
import com.galladex.hzinfo.sdk.v5.device.vo.DeviceInstanceAttrVO;
import com.galladex.hzinfo.sdk.v5.device.vo.VirtualDeviceDTO;
import com.galladex.hzinfo.sdk.v5.model.ModelClient;
import com.galladex.hzinfo.sdk.v5.model.ModelGroupClient;
import com.galladex.hzinfo.sdk.v5.model.vo.ModelAttrVO;
import com.galladex.hzinfo.sdk.v5.model.vo.ModelGroupVO;
import com.galladex.hzinfo.sdk.v5.model.vo.ModelVO;
import com.galladex.hzinfo.sdk.v5.project.ProjectClient;
import com.galladex.hzinfo.sdk.v5.project.dto.ProjectDTO;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.RestController;
import stub.server.support.Db;

import java.util.*;

@RestController
public class SdkClients implements ModelClient, ModelGroupClient, DeviceClient, ProjectClient, AnalyseDataHandlerClient {

	private final Db db;

	public SdkClients(Db db) {
		this.db = db;
	}

	@Override
	public R<List<ModelAttrVO>> getAttr(String modelSignage) {
		return R.data(db.list(ModelAttrVO.class, "SELECT * FROM hz_model_attr WHERE model_signage = ? ORDER BY signage", modelSignage));
	}

	@Override
	public R<List<ModelVO>> mGroupByModel(Long modelGroupId) {
		return R.data(db.list(ModelVO.class, "SELECT group_id, signage, name FROM hz_model WHERE group_id = ? ORDER BY signage", modelGroupId));
	}

	@Override
	public R<List<ModelGroupVO>> getAllModelGroup() {
		List<ModelGroupVO> all = db.list(ModelGroupVO.class, "SELECT id, parent_id, name FROM hz_model_group ORDER BY id");
		Map<Long, ModelGroupVO> byId = new LinkedHashMap<>();
		all.forEach(g -> {
			g.setChildren(new ArrayList<>());
			byId.put(g.getId(), g);
		});
		List<ModelGroupVO> roots = new ArrayList<>();
		for (ModelGroupVO g : all) {
			ModelGroupVO parent = g.getParentId() == null ? null : byId.get(g.getParentId());
			if (parent == null) {
				roots.add(g);
			} else {
				parent.getChildren().add(g);
			}
		}
		return R.data(roots);
	}

	@Override
	public R<List<DeviceInstanceAttrVO>> getOnlineAttr(String deviceCode) {
		List<DeviceInstanceAttrVO> attrs = db.list(DeviceInstanceAttrVO.class,
			"SELECT a.signage, a.name FROM hz_device d JOIN hz_model_attr a ON a.model_signage = d.model_signage WHERE d.id = ? ORDER BY a.signage",
			deviceCode);
		if (attrs.isEmpty()) {
			attrs = db.list(DeviceInstanceAttrVO.class, "SELECT signage, name FROM hz_point WHERE device_code = ? ORDER BY signage", deviceCode);
		}
		return R.data(attrs);
	}

	@Override
	public R<Boolean> isDeviceCodeExist(String deviceCode) {
		Integer n = db.jdbc.queryForObject("SELECT (SELECT COUNT(*) FROM hz_device WHERE id = ?) + (SELECT COUNT(*) FROM hz_analyse_instance WHERE code = ?)"
			+ " + (SELECT COUNT(*) FROM hz_point WHERE device_code = ?)", Integer.class, deviceCode, deviceCode, deviceCode);
		return R.data(n != null && n > 0);
	}

	@Override
	public R saveVirtualDevice(VirtualDeviceDTO dto) {
		if (dto.getDeviceCode() == null || dto.getDeviceCode().isEmpty()) {
			return R.fail("设备编码为空");
		}
		if (dto.getModelSignage() != null && db.rows("SELECT 1 FROM hz_model WHERE signage = ?", dto.getModelSignage()).isEmpty()) {
			return R.fail("物模型不存在：" + dto.getModelSignage());
		}
		Map<String, Object> device = new HashMap<>();
		device.put("id", dto.getDeviceCode());
		device.put("name", dto.getDeviceName());
		device.put("projectId", dto.getProjectId());
		device.put("modelSignage", dto.getModelSignage());
		device.put("isVirtual", 1);
		db.upsert("hz_device", device);
		db.update("INSERT IGNORE INTO hz_analyse_instance (code, name) VALUES (?, ?)", dto.getDeviceCode(), dto.getDeviceName());
		db.update("INSERT IGNORE INTO hz_point (real_id, station, device_code, signage, name, type) "
				+ "SELECT CONCAT(?, '_', signage), ?, ?, signage, name, type FROM hz_model_attr WHERE model_signage = ?",
			dto.getDeviceCode(), dto.getProjectId(), dto.getDeviceCode(), dto.getModelSignage());
		return R.success("虚拟设备已保存");
	}

	@Override
	public Result saveOrUpdate(ProjectDTO dto) {
		if (dto.getId() == null || dto.getId().isEmpty()) {
			return Result.fail("项目id为空");
		}
		Map<String, Object> row = Db.toMap(dto);
		row.put("updateTime", new Date());
		db.upsert("hz_project", row);
		return Result.success(dto.getId());
	}

	@Override
	public Result save(AnalyseDataHandlerDTO dto) {
		if (dto.getDeviceCode() == null || dto.getDeviceCode().isEmpty()) {
			return Result.fail("设备编码为空");
		}
		db.update("INSERT INTO hz_analyse_handler (device_code, signage) VALUES (?, ?)", dto.getDeviceCode(), dto.getSignage());
		return Result.success(dto.getDeviceCode());
	}

}
