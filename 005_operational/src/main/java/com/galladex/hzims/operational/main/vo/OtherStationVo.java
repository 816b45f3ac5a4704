/*
 * Bundles summaries for three kinds of non-generation sites: water affairs, distribution network
 * and charging piles, each as its own nested view object.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @description: OtherStationVo 其他站点
 */
@Data
@ApiModel(value = "其他站点")
public class OtherStationVo {

    /**
     * The three parts are independent, and each stays null until it is set.
     */
    @ApiModelProperty(value = "水务")
    private WaterAffairsVo waterAffairsVo;

    @ApiModelProperty(value = "配电网")
    private DistributionNetworkVo distributionNetworkVo;

    @ApiModelProperty(value = "充电桩")
    private ChargeVo chargeVo;
}
