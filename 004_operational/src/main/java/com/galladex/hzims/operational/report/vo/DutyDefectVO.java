/*
 * Summarises defects as a total count, a defect count and the IDs behind the total joined into one
 * comma-separated string.
 */
package com.galladex.hzims.operational.report.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DutyDefectVO {

    @ApiModelProperty(value = "缺陷总数")
    private Integer defectSum;
    @ApiModelProperty(value = "缺陷数")
    private Integer defect;
    @ApiModelProperty(value = "缺陷总数ID 按逗号分隔")
    private String totalIds;

}
