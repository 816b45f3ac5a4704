/*
 * Pairs an hour number with an active-power reading, exposed as a Swagger-documented model.
 */
package com.galladex.hzims.operational.main.vo;

import java.io.Serializable;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@ApiModel("当日机组有功功率")
@Data
public class ActivePowerVo implements Serializable {
    @ApiModelProperty("小时")
    private Integer hour;

    /**
     * Held as a String, so any parsing or numeric formatting happens outside this class.
     */
    @ApiModelProperty("有功功率")
    private String activePower;
}
