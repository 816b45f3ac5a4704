/*
 * Holds one station's row in a ranking of generation amount and run count.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class RunDataRankingVo {


    @ApiModelProperty("站点ID")
    private String stationId;

    @ApiModelProperty("站点名称")
    private String stationName;

    @ApiModelProperty("发电量统计")
    private Float gererationCount;

    /**
     * As a primitive int it defaults to 0, while the Float above stays null until set.
     */
    @ApiModelProperty("开机运行统计")
    private int runCount;

}
