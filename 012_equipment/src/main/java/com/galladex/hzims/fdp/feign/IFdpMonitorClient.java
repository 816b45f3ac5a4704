/*
 * Declares the Feign client for FDP monitoring points on the equipment service: the monitors, the
 * real-time data IDs they are bound to, and the fault list. The fault list comes back as raw JSON
 * text, not a typed object.
 */
package com.galladex.hzims.fdp.feign;

import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.fdp.entity.FdpMonitorEntity;

import java.util.List;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * 智能诊断监测点服务
 */
@FeignClient(value = EquipmentConstants.APP_NAME)
public interface IFdpMonitorClient {

	String API_PREFIX = "/feign/fdp/monitor";
	String GET_ALL = API_PREFIX + "/getAll";
	String GET_REAL_IDS = API_PREFIX + "/getRealIds";
	String GET_FAULT_LIST = API_PREFIX + "/getFaultList";

	/**
	 * Sends no filter and gets the monitors back as a list inside R.
	 */
	@GetMapping(GET_ALL)
	R<List<FdpMonitorEntity>> getAll();

	/**
	 * 已绑定监测点的实时数据ID
	 */
	@GetMapping(GET_REAL_IDS)
	R<List<String>> getRealIds();

	/**
	 * 故障列表（JSON）
	 */
	@GetMapping(GET_FAULT_LIST)
	String getFaultList();

}
