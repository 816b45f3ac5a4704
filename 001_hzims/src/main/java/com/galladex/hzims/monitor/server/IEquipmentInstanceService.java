package com.galladex.hzims.monitor.server;

import com.galladex.hzims.fdp.request.SubmitAnswerReq;
import com.galladex.hzinfo.sdk.v5.device.vo.DeviceInstanceAttrVO;

import java.util.List;

/**
 * Creates virtual device instances from submitted answers and lists their online telemetry
 * attributes.
 */
public interface IEquipmentInstanceService {
	/**
	 * 虚拟设备实例化
	 *
	 * @param submitAnswerReq 答案对象
	 * @return 布尔值
	 */
	boolean instance(SubmitAnswerReq submitAnswerReq);

	/**
	 * 获取虚拟设备实例的可用测点（在线遥测点）
	 *
	 * @param emCode 虚拟设备编码
	 * @return 在线遥测点列表
	 */
	List<DeviceInstanceAttrVO> getOnlineAttr(String emCode);


}
