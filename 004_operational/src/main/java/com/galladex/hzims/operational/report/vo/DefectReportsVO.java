/*
 * Carries one defect row for a report: its name, severity, who found and handled it and when, how
 * it was handled, the finder and handler IDs, and a list of phenomena. Lombok generates accessors,
 * a builder and both constructors.
 */
package com.galladex.hzims.operational.report.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DefectReportsVO implements Serializable {
    private static final long serialVersionUID = 4172942990070215282L;

    private Integer index;

    @ApiModelProperty(value = "缺陷名称")
    private String faultName;
    @ApiModelProperty(value = "严重情况")
    private String seriousSituation;
    /**
     * Finder and time share one display string, as do handler and time below.
     */
    @ApiModelProperty(value = "发现人员、发现时间")
    private String finderAndTime;
    @ApiModelProperty(value = "处理人、处理时间")
    private String handlerAndTime;
    @ApiModelProperty(value = "处理情况")
    private String handleSituation;
    @ApiModelProperty(value = "发现人ID")
    private String finders;
    @ApiModelProperty(value = "处理人ID")
    private String handlers;

    @ApiModelProperty(value = "现象列表")
    private List data;

}
