/*
 * Creates virtual device instances and reads their online points through the device SDK client.
 * instance first resolves a model signage from the answer's device type, then saves the virtual
 * device remotely, and only on success records the answers through the question service. Both
 * public methods turn a failed remote result into a ServiceException that carries the remote
 * message. The two signage values come from configuration and are fixed for the bean's lifetime.
 */
package com.galladex.hzims.monitor.server.impl;

import com.galladex.hzims.equipment.service.IEmInfoService;
import com.galladex.hzims.fdp.request.SubmitAnswerReq;
import com.galladex.hzims.fdp.service.IFdpQuestionService;
import com.galladex.hzims.monitor.server.IEquipmentInstanceService;
import com.galladex.hzinfo.sdk.v5.device.client.DeviceClient;
import com.galladex.hzinfo.sdk.v5.device.vo.DeviceInstanceAttrVO;
import com.galladex.hzinfo.sdk.v5.device.vo.VirtualDeviceDTO;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Slf4j
@Service
@RequiredArgsConstructor
public class EquipmentInstanceServiceImpl implements IEquipmentInstanceService {

	private final DeviceClient deviceClient;
	private final IFdpQuestionService fdpQuestionService;
	private final IEmInfoService emInfoService;

	/**
	 * Signage used for device type "1". It is read from configuration at startup, and the key has
	 * no default.
	 */
	@Value("${hzinfo.model.commonSignage}")
	private String commonSignage;

	/**
	 * Signage used for device type "2".
	 */
	@Value("${hzinfo.model.deviceSignage}")
	private String deviceSignage;

	/**
	 * 虚拟设备实例化
	 *
	 * @param submitAnswerReq 答案对象
	 * @return 布尔值
	 */
	@Override
	public boolean instance(SubmitAnswerReq submitAnswerReq) {
		//鸿图虚拟设备实例化
		VirtualDeviceDTO virtualDeviceDTO = new VirtualDeviceDTO();
		virtualDeviceDTO.setProjectId(submitAnswerReq.getStationId());
		virtualDeviceDTO.setDeviceCode(submitAnswerReq.getEmCode());
		virtualDeviceDTO.setDeviceName(submitAnswerReq.getEmName());
		// The signage is resolved before any remote call, so a bad device type throws before
		// anything is saved.
		virtualDeviceDTO.setModelSignage(getModelSignageByAnswer(submitAnswerReq));

		R saveResult = deviceClient.saveVirtualDevice(virtualDeviceDTO);

		//远程调用异常处理
		Assert.isTrue(saveResult.isSuccess(), () -> {
			// The lambda runs only when the save reports failure. It throws ServiceException with
			// the remote message itself, so Assert's own IllegalArgumentException never surfaces.
			throw new ServiceException(saveResult.getMsg());
		});

		//映射字段赋值
		submitAnswerReq.setInstanceId(submitAnswerReq.getEmCode());
		// This runs only after a successful save. The instance id is set to the equipment code, so
		// the recorded answers point at the device that was just created.
		boolean result = fdpQuestionService.submitDeviceAnswer(submitAnswerReq);
		return result;
	}

	@Override
	public List<DeviceInstanceAttrVO> getOnlineAttr(String emCode) {
		R<List<DeviceInstanceAttrVO>> attrListResult = deviceClient.getOnlineAttr(emCode);

		//远程调用异常处理
		Assert.isTrue(attrListResult.isSuccess(), () -> {
			// Same failure pattern as in instance: a failed result becomes a ServiceException with
			// the remote message.
			throw new ServiceException(attrListResult.getMsg());
		});

		return attrListResult.getData();
	}

	private String getModelSignageByAnswer(SubmitAnswerReq submitAnswerReq) {
		// Device type "1" maps to commonSignage and "2" to deviceSignage. Any other value,
		// including null, throws ServiceException.
		if ("1".equals(submitAnswerReq.getDeviceType())) {
			return commonSignage;
		} else if ("2".equals(submitAnswerReq.getDeviceType())) {
			return deviceSignage;
		} else {
			throw new ServiceException("设备类型传参错误");
		}
	}
}
