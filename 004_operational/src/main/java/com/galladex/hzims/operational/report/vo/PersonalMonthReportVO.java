/*
 * Groups one person's monthly report for a station: the month's duty summary, lists of this
 * month's task execution and next month's generated tasks, and a free-text personal conclusion.
 */
package com.galladex.hzims.operational.report.vo;

import com.galladex.hzims.operational.main.vo.DutyPersonalReportVO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class PersonalMonthReportVO implements Serializable {

    private static final long serialVersionUID = -8627112556437356456L;

    @ApiModelProperty(value = "电站名称")
    private String stationName;

    @ApiModelProperty(value = "当月值班情况")
    private DutyPersonalReportVO dutyPersonalReportVO;

    /**
     * Both lists use PersonalMonthsReportVO, so only the field that holds a list tells
     * current-month rows from next-month rows.
     */
    @ApiModelProperty(value = "当月任务执行情况")
    private List<PersonalMonthsReportVO> currentMonthReport;

    @ApiModelProperty(value = "下月任务生成情况")
    private List<PersonalMonthsReportVO> nextMonthReport;

    @ApiModelProperty(value = "个人月度总结")
    private String personConclusion;

}
