/*
 * Lombok's @Data adds getters, setters, equals, hashCode and toString to this monthly row of
 * pump-station water levels on both sides and power use, which Swagger documents.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 年水位曲线/年用电量
 *
 */

@Data
@ApiModel("年水位曲线/年用电量")
public class WaterLevelPowerYearVo {

    @ApiModelProperty("月份")
    private Integer mon;

    /**
     * The month is held twice, as mon and as strMon text; nothing here keeps the two values
     * consistent.
     */
    @ApiModelProperty("字符类型月份")
    private String strMon;

    @ApiModelProperty("泵站前水位")
    private Double frontWaterLevel;

    @ApiModelProperty("泵站后水位")
    private Double backWaterLevel;
    
    @ApiModelProperty("用电量")
    private Float usePower;


}
