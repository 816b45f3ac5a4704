/*
 * Stand-in for the data platform's device search (hzinfo-data-search IDeviceClient): devices (hz_device),
 * device groups / stations (hz_device_group) and device points (hz_point).
 */
package stub.server.platform;

import com.galladex.hzinfo.dataconfig.entity.Device;
import com.galladex.hzinfo.dataconfig.entity.DeviceField;
import com.galladex.hzinfo.dataconfig.entity.DeviceGroup;
import com.galladex.hzinfo.datasearch.device.IDeviceClient;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.RestController;
import stub.server.support.Db;

import java.util.*;

@RestController
public class DataSearchDeviceClient implements IDeviceClient {

	private final Db db;

	public DataSearchDeviceClient(Db db) {
		this.db = db;
	}

	@Override
	public R<List<DeviceField>> getDeviceIdByPoint(List<String> deviceIds) {
		if (deviceIds == null || deviceIds.isEmpty()) {
			return R.data(new ArrayList<>());
		}
		return R.data(db.listNamed(DeviceField.class,
			"SELECT real_id AS id, device_code AS device_id, name FROM hz_point WHERE device_code IN (:ids) ORDER BY device_code, signage",
			Collections.singletonMap("ids", deviceIds)));
	}

	@Override
	public R<List<DeviceGroup>> getIdByGroups(List<String> ids) {
		if (ids == null || ids.isEmpty()) {
			return R.data(new ArrayList<>());
		}
		return R.data(db.listNamed(DeviceGroup.class, "SELECT id, name FROM hz_device_group WHERE id IN (:ids) ORDER BY id",
			Collections.singletonMap("ids", ids)));
	}

	@Override
	public R<List<Device>> getPidByinstance(String pid) {
		return R.data(db.list(Device.class, "SELECT id, pid, name FROM hz_device WHERE pid = ? ORDER BY id", pid));
	}

}
