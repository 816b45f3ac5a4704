/*
 * Carries one organization's scale figures for display: its ID and name, a seven-day weather list
 * and current temperature, annual planned and actual generation, and several ratios. Lombok @Data
 * supplies the accessors, and nothing is computed here, so every ratio holds whatever value the
 * caller sets.
 */
package com.galladex.hzims.operational.main.vo;

import com.galladex.hzims.hzimsweather.response.weather.Daily;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 区域规模
 */
@Data
public class AreaScaleVo {

    @ApiModelProperty("机构ID")
    private Long deptId;

    @ApiModelProperty("机构名称")
    private String deptName;

    @ApiModelProperty("七日内天气")
    private List<Daily> weather;

    @ApiModelProperty("站点实时温度")
    private String temp;

    /**
     * Both annual generation fields are primitive floats, so an unset value reads as 0 rather than
     * null.
     */
    @ApiModelProperty("年计划发电量")
    private float planPowerYear;

    @ApiModelProperty("年发电量")
    private float powerYear;

    @ApiModelProperty("发电完成率")
    private double generationPercentageComplete;

    @ApiModelProperty("区域/集团发电占比")
    private double areaMakeUp;

    @ApiModelProperty("电站利用率")
    private double stationUse;

    @ApiModelProperty("容量利用率")
    private double capacityUse;

    @ApiModelProperty("发电量统计")
    private double generationCount;

    /**
     * Unlike the numeric fields above, sort is a boxed Integer and stays null until it is set.
     */
    @ApiModelProperty("排序")
    private Integer sort;
}
