/*
 * Serves two GET endpoints that forward work to other services. One looks up real-time data for an
 * equipment code through the real-data search client, and the other runs automatic diagnosis
 * through the monitor service. Lombok's constructor injects both collaborators.
 */
package com.galladex.hzims.monitor.feign;

import com.galladex.hzims.fdp.service.IFdpMonitorService;
import com.galladex.hzinfo.datasearch.analyse.domain.FieldsData;
import com.galladex.hzinfo.datasearch.real.IRealDataSearchClient;
import com.galladex.hzinfo.datasearch.real.po.RealDataSearchPO;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 监测点服务远程调用实现
 *
 */
@RestController
@AllArgsConstructor
public class MonitorClient implements IMonitorClient {

	private final IRealDataSearchClient realDataSearchClient;
	private final IFdpMonitorService fdpMonitorService;

	@Override
	@GetMapping("/ims_monitor/realTimeData")
	public R<List<FieldsData>> getRealTimeData(String emCode){
		RealDataSearchPO po = new RealDataSearchPO();
		// The equipment code is sent as the analyze code, and no other search field is filled in.
		po.setAnalyzeCode(emCode);

		try {
			return realDataSearchClient.getRealDataByAnalyzeCode(po);
		}catch (Exception e){
			// Any exception from the remote call is rethrown unchecked and carries only its
			// message.
			throw new RuntimeException(e.getMessage());
		}

	}

	@Override
	@GetMapping("/ims_monitor/alertAutoDiagnosis")
	public R alertAutoDiagnosis(String realId,String stationId) {

		// The service's result goes back to the caller unchanged.
		return fdpMonitorService.diagnosisByMonitorIdAndStation(realId,stationId);
	}
}
