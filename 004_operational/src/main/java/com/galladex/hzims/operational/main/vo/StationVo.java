/*
 * Aggregates station totals, normal and abnormal counts, and the per-station StationBodyVo list,
 * with accessors from Lombok @Data.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class StationVo {
    @ApiModelProperty(value = "总站点数")
    private int stationSumCount;

    /**
     * Nothing here ties these counts to the size of the list.
     */
    @ApiModelProperty(value = "站点正常统计")
    private int stationNormalCount;

    @ApiModelProperty(value = "站点异常统计")
    private int stationAnomalyCount;

    @ApiModelProperty(value = "站点集合")
    private List<StationBodyVo> stationBodyVoList;

}
