/*
 * Declares a Feign client that calls the equipment application's monitor endpoints over HTTP GET.
 * One endpoint fetches a device's real-time field data by its data-platform code. The other
 * requests an automatic diagnosis triggered by an alert on a real-time data point of a station.
 * Both paths are built on API_PREFIX.
 */
package com.galladex.hzims.monitor.feign;

import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzinfo.datasearch.analyse.domain.FieldsData;

import java.util.List;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 监测点服务
 */
@FeignClient(value = EquipmentConstants.APP_NAME)
public interface IMonitorClient {

	String API_PREFIX = "/ims_monitor";
	String REAL_TIME_DATA = API_PREFIX + "/realTimeData";
	String ALERT_AUTO_DIAGNOSIS = API_PREFIX + "/alertAutoDiagnosis";

	/**
	 * 设备的实时数据
	 *
	 * @param emCode 设备编码（数据平台分析对象编码）
	 */
	@GetMapping(REAL_TIME_DATA)
	R<List<FieldsData>> getRealTimeData(@RequestParam("emCode") String emCode);

	/**
	 * 告警触发的自动诊断
	 *
	 * @param realId    告警的实时数据ID
	 * @param stationId 站点编码
	 */
	@GetMapping(ALERT_AUTO_DIAGNOSIS)
	R alertAutoDiagnosis(@RequestParam("realId") String realId, @RequestParam("stationId") String stationId);

}
