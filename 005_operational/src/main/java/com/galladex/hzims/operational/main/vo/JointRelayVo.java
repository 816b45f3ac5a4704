/*
 * Holds a station's start-up and shutdown counts with its total unit count, plus a string
 * identifier for each state.
 */
package com.galladex.hzims.operational.main.vo;

import java.io.Serializable;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class JointRelayVo implements Serializable {
    /**
     * These are primitive ints, so an unset count serializes as 0, not null.
     */
    @ApiModelProperty(value = "开机统计")
    private int startingUpCount;

    @ApiModelProperty(value = "关机统计")
    private int shutdownCount;

    @ApiModelProperty(value = "站点总机组数量")
    private int unitSum;

    private String shutdownRealId;

    private String startingUpRealId;
}
