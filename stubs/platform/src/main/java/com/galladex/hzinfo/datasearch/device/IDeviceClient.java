/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.device.IDeviceClient, not served by any registry:
 * Feign client of the platform's device configuration (groups/stations, devices of an instance, points of devices).
 * Served under HzinfoServiceConstant.DATA_SEARCH_NAME.
 */
package com.galladex.hzinfo.datasearch.device;

import com.galladex.hzinfo.HzinfoServiceConstant;
import com.galladex.hzinfo.dataconfig.entity.Device;
import com.galladex.hzinfo.dataconfig.entity.DeviceField;
import com.galladex.hzinfo.dataconfig.entity.DeviceGroup;
import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import java.util.List;

/**
 * 设备配置 Feign 接口
 */
@FeignClient(value = HzinfoServiceConstant.DATA_SEARCH_NAME, contextId = "dataSearchDeviceClient")
public interface IDeviceClient {

	String API_PREFIX = "/feign/device";
	String GET_DEVICE_ID_BY_POINT = API_PREFIX + "/getDeviceIdByPoint";
	String GET_ID_BY_GROUPS = API_PREFIX + "/getIdByGroups";
	String GET_PID_BY_INSTANCE = API_PREFIX + "/getPidByinstance";

	/**
	 * 查询设备关联的点位
	 *
	 * @param deviceIds 设备id
	 * @return 设备点位列表
	 */
	@PostMapping(GET_DEVICE_ID_BY_POINT)
	R<List<DeviceField>> getDeviceIdByPoint(@RequestBody List<String> deviceIds);

	/**
	 * 根据id查询分组（站点）
	 *
	 * @param ids 分组id
	 * @return 分组列表
	 */
	@PostMapping(GET_ID_BY_GROUPS)
	R<List<DeviceGroup>> getIdByGroups(@RequestBody List<String> ids);

	/**
	 * 查询所属实例下的设备
	 *
	 * @param pid 所属实例id
	 * @return 设备列表
	 */
	@GetMapping(GET_PID_BY_INSTANCE)
	R<List<Device>> getPidByinstance(@RequestParam("pid") String pid);

}
