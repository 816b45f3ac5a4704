/*
 * Holds one dated point of generation output; it is Serializable, and Lombok generates its
 * accessors, equals, hashCode and toString.
 */
package com.galladex.hzims.operational.main.vo;

import java.io.Serializable;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("当日机组有功功率")
public class GenerationPowerVo implements Serializable {

    @ApiModelProperty("日期")
    private String date;

    @ApiModelProperty("发电量")
    private Float generationPower;

}
