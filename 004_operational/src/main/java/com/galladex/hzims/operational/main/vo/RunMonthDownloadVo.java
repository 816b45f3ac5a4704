/*
 * Holds the parameters for a monthly run-data download: a year-month date plus station IDs and
 * names.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiParam;
import lombok.Data;

@Data
public class RunMonthDownloadVo {
    @ApiParam(value = "日期-年月", required = true)
    private String date;

    /**
     * Both station fields keep their comma-separated values as single strings; nothing here splits
     * them.
     */
    @ApiModelProperty(value = "站点ID 多个以逗号隔开", required = true)
    private String stationIds;

    @ApiModelProperty(value = "站点名称 多个以逗号隔开", required = true)
    private String stationNames;
}
