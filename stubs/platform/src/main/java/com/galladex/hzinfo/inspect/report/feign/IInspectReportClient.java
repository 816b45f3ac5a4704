/*
 * Stand-in for the inspection platform's com.galladex.hzinfo.inspect.report.feign.IInspectReportClient, not served
 * by any registry: Feign client of the inspection alarm report. Served under HzinfoServiceConstant.INSPECT_NAME.
 */
package com.galladex.hzinfo.inspect.report.feign;

import com.galladex.hzinfo.HzinfoServiceConstant;
import com.galladex.hzinfo.inspect.report.vo.AlarmRoutReportVO;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

import java.util.List;
import java.util.Map;

/**
 * 巡检报表 Feign 接口
 */
@FeignClient(value = HzinfoServiceConstant.INSPECT_NAME, contextId = "inspectReportClient")
public interface IInspectReportClient {

	String API_PREFIX = "/feign/inspect/report";
	String GET_ALARM_REPORT = API_PREFIX + "/getAlarmReport";

	/**
	 * 各机构某天的过检、漏检统计
	 *
	 * @param deptIds 机构id
	 * @param date    日期，yyyy-MM-dd
	 * @return 机构id -> 统计
	 */
	@GetMapping(GET_ALARM_REPORT)
	Map<Long, AlarmRoutReportVO> getAlarmReport(@RequestParam("deptIds") List<Long> deptIds, @RequestParam("date") String date);

}
