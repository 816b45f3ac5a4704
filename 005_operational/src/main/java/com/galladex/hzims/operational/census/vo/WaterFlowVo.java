/*
 * Holds the query conditions for water-level or flow data: a list of station codes, a data type,
 * an Integer time-type code and String date bounds.
 */
package com.galladex.hzims.operational.census.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 水位/流量查询条件
 */
@Data
public class WaterFlowVo {

    /**
     * May be null or empty; no checks happen here.
     */
    @ApiModelProperty(value = "站点编码集合")
    private List<String> stations;

    @ApiModelProperty(value = "数据标识")
    private String type;

    @ApiModelProperty(value = "时间类型")
    private Integer timeType;

    @ApiModelProperty(value = "开始日期")
    private String startDate;

    @ApiModelProperty(value = "结束日期")
    private String endDate;
}
