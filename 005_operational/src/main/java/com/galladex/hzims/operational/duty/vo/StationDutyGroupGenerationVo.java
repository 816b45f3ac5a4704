/*
 * Carries one station's monthly generation figures for display: planned and achieved output, a
 * completion rate, the owning organisation and station name, and a per-team breakdown held as a
 * list of GroupGenerationVo; Lombok generates the accessors.
 */
package com.galladex.hzims.operational.duty.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class StationDutyGroupGenerationVo {

    @ApiModelProperty("月计划发电量")
    private double monthPlanGenerationCount;

    @ApiModelProperty("月已发电量")
    private double monthGeneration;

    @ApiModelProperty("完成率")
    private double percentageComplete;

    @ApiModelProperty("机构")
    private Long dept;

    @ApiModelProperty("班组发电量集合")
    private List<GroupGenerationVo> groupGenerationVoList;

    @ApiModelProperty("机构ID")
    private Long deptId;

    @ApiModelProperty("站点名称")
    private String stationName;
}
