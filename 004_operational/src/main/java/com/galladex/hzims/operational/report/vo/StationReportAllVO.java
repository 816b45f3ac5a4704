/*
 * Gathers one station's monthly report into a single object: the month and station name, one list
 * per report section (generation, duty, maintenance, inspection, repairs, defects, tickets),
 * diagnosis statuses grouped under string keys, and free-text conclusions and suggestions. Lombok
 * @Data supplies accessors, equals, hashCode and toString.
 */
package com.galladex.hzims.operational.report.vo;

import com.galladex.hzims.fdp.vo.StatisticStatusVO;
import com.galladex.hzims.ticket.allTicket.vo.TicketInfoStatisticVO;
import com.galladex.hzinfo.inspect.task.vo.TaskReportVO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Data
public class StationReportAllVO implements Serializable {

	/**
	 * Java serialization of this object succeeds only if the element types of every list and map
	 * below are Serializable as well.
	 */
	private static final long serialVersionUID = -3173423342834166988L;

	@ApiModelProperty(value = "月报统计月份")
	private String yearMonth;

	@ApiModelProperty(value = "电站名称")
	private String stationName;

	@ApiModelProperty(value = "电站发电情况")
	private List<StationReportVO> stationReportVOList;

	@ApiModelProperty(value = "值班")
	private List<DutyReportVO> dutyReportVOList;

	@ApiModelProperty(value = "日常维护")
	private List<MaintenanceReportVO> maintenanceReportVOList;

	@ApiModelProperty(value = "巡检")
	private List<TaskReportVO> inspectReportVOList;

	@ApiModelProperty(value = "检修")
	private List<AccessReportVO> accessReportVOList;

	@ApiModelProperty(value = "缺陷")
	private List<DefectReportsVO> defectReportsVOList;

	@ApiModelProperty(value = "两票")
	private List<TicketInfoStatisticVO> ticketInfoStatisticVOList;

	/**
	 * Despite its name this is a map; each string key groups a list of status entries.
	 */
	@ApiModelProperty(value = "智能诊断")
	private Map<String, List<StatisticStatusVO>> statisticStatusVOList;

	@ApiModelProperty(value = "智能诊断小结")
	private String diagnoseConclusion;

	@ApiModelProperty(value = "电站对内小结")
	private String stationInsideConclusion;

	@ApiModelProperty(value = "电站对外小结")
	private String stationOutsideConclusion;

	@ApiModelProperty(value = "建议")
	private String suggestion;
}
