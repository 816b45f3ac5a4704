/*
 * Stand-in for the data platform SDK's com.galladex.hzinfo.sdk.v5.device.client.DeviceClient, not served by any
 * registry: Feign client of the SDK's device instances (virtual device instantiation, code check, online model
 * attributes). Served under HzinfoServiceConstant.SDK_NAME.
 */
package com.galladex.hzinfo.sdk.v5.device.client;

import com.galladex.hzinfo.HzinfoServiceConstant;
import com.galladex.hzinfo.sdk.v5.device.vo.DeviceInstanceAttrVO;
import com.galladex.hzinfo.sdk.v5.device.vo.VirtualDeviceDTO;
import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import java.util.List;

/**
 * SDK 设备实例 Feign 接口
 */
@FeignClient(value = HzinfoServiceConstant.SDK_NAME, contextId = "sdkDeviceClient")
public interface DeviceClient {

	String API_PREFIX = "/sdk/v5/device";
	String GET_ONLINE_ATTR = API_PREFIX + "/getOnlineAttr";
	String IS_DEVICE_CODE_EXIST = API_PREFIX + "/isDeviceCodeExist";
	String SAVE_VIRTUAL_DEVICE = API_PREFIX + "/saveVirtualDevice";

	/**
	 * 根据设备编码获取设备实例物模型属性
	 *
	 * @param deviceCode 设备编码
	 * @return 属性列表
	 */
	@GetMapping(GET_ONLINE_ATTR)
	R<List<DeviceInstanceAttrVO>> getOnlineAttr(@RequestParam("deviceCode") String deviceCode);

	/**
	 * 设备编码是否已有设备实例
	 *
	 * @param deviceCode 设备编码
	 * @return 是否存在
	 */
	@GetMapping(IS_DEVICE_CODE_EXIST)
	R<Boolean> isDeviceCodeExist(@RequestParam("deviceCode") String deviceCode);

	/**
	 * 虚拟设备实例化
	 *
	 * @param dto 虚拟设备
	 * @return 结果
	 */
	@PostMapping(SAVE_VIRTUAL_DEVICE)
	R saveVirtualDevice(@RequestBody VirtualDeviceDTO dto);

}
