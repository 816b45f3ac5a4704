/*
 * Summarises one station for an app station list: owning department, annual planned generation and
 * its completion rate, device totals and live load; Lombok @Data generates accessors, equals,
 * hashCode and toString.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class AppStationListVo {
    @ApiModelProperty(value = "归属机构")
    private Long deptId;

    @ApiModelProperty(value = "归属机构")
    private String deptName;

    @ApiModelProperty(value="年计划发电量")
    private Float planPowerYear;

    @ApiModelProperty(value="年发电完成率")
    private Double powerRate;

    @ApiModelProperty(value="设备总数")
    private Integer deviceSum;

    @ApiModelProperty(value="设备开机总数")
    private Integer deviceRunSum;

    /**
     * The load value carries no unit itself; realPowerUnit names it, so the two fields must be set
     * and read together.
     */
    @ApiModelProperty(value="站点设备实时总负荷")
    private Float realPowerSum;

    @ApiModelProperty(value="站点设备实时总负荷单位")
    private String realPowerUnit;
}
