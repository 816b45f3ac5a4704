/*
 * Groups cloud service key totals: unit count, total load, installed capacity and number of
 * running units.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 云服务关键指标对象
 */
@Data
@ApiModel("云服务关键指标对象")
public class CloudKeyIndexVo {
    @ApiModelProperty("总机组数")
    private int unitCount;

    /**
     * Total load is the only fractional field, and every primitive field here reads as zero when
     * unset.
     */
    @ApiModelProperty("总负荷")
    private float loadCount;

    @ApiModelProperty("总装机容量")
    private int installedCapacityCount;

    @ApiModelProperty("机组运行数量")
    private int runCount;
}
