/*
 * Serializable holder, with Lombok accessors, for one station's water levels before and after the
 * gate and the curve data for each side.
 */
package com.galladex.hzims.operational.main.vo;

import java.io.Serializable;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Map;

/**
 * 水利站点水位数据
 *
 */

@Data
@ApiModel("水利站点水位数据")
public class WaterLevelVo implements Serializable {

    @ApiModelProperty("站Code")
    private String stationCode;

    @ApiModelProperty("闸前水位")
    private Double frontWaterLevel;

    @ApiModelProperty("闸后水位")
    private Double rearWaterLevel;

    /**
     * The curve maps use Integer keys and String values; this class fixes neither the key's
     * meaning nor any alignment between the front and rear maps.
     */
    @ApiModelProperty("前水位曲线数据")
    private Map<Integer, String> frontCurveMap;

    @ApiModelProperty("后水位曲线数据")
    private Map<Integer, String> rearCurveMap;

}
