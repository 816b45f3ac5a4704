/*
 * Monthly record, with Lombok accessors, pairing a year and month with power use and rainfall,
 * both held as Float.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 水利月数据
 *
 */

@Data
@ApiModel("水利月数据")
public class WaterMonDataVo {

    @ApiModelProperty("年份")
    private Integer year;

    @ApiModelProperty("月份")
    private Integer month;

    /**
     * This copies month as text; the class never derives one field from the other.
     */
    @ApiModelProperty("字符串格式月份")
    private String strMonth;

    @ApiModelProperty("用电量")
    private Float use;

    @ApiModelProperty("降雨量")
    private Float rainfall;

}
