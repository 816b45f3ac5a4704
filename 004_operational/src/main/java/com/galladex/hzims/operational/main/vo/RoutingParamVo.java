/*
 * Carries request filters for industry, station type, institution IDs, a required terminal and an
 * optional cycle.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class RoutingParamVo {


    @ApiModelProperty("行业类型")
    private String businessType;

    @ApiModelProperty("站点类型")
    private String stationType;

    @ApiModelProperty("机构ID")
    private String deptIds;

    @ApiModelProperty(value = "所属终端", required = true)
    private String refTerminal;

    /**
     * Integer rather than int, so it stays null when no cycle is sent.
     */
    @ApiModelProperty(value = "cycle", required = false)
    private Integer cycle;

}
