/*
 * Pairs an organisation id and area name with an Integer count for area-level ticket totals.
 */
package com.galladex.hzims.operational.census.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 区域两票数量
 */
@Data
public class TicketGroupVo {

    @ApiModelProperty(value = "机构ID")
    private Long deptId;

    @ApiModelProperty(value = "区域名称")
    private String areaName;

    @ApiModelProperty(value = "数量")
    private Integer count;
}
