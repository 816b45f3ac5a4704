/*
 * Declares the Feign client for FDP fault-status statistics. getStatisticStatus posts a
 * StatisticStatusDTO as JSON and gets back, inside R, a map from station code to a list of
 * StatisticStatusVO.
 */
package com.galladex.hzims.fdp.feign;

import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.fdp.dto.StatisticStatusDTO;
import com.galladex.hzims.fdp.vo.StatisticStatusVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 智能诊断服务
 */
@FeignClient(value = EquipmentConstants.APP_NAME)
public interface IFdpDiagnoseClient {

	String API_PREFIX = "/feign/fdp/diagnose";
	String GET_STATISTIC_STATUS = API_PREFIX + "/getStatisticStatus";

	/**
	 * 按站点统计时间段内的故障状态
	 *
	 * @return 站点编码 -> 故障状态统计
	 */
	@PostMapping(GET_STATISTIC_STATUS)
	R<Map<String, List<StatisticStatusVO>>> getStatisticStatus(@RequestBody StatisticStatusDTO req);

}
