/*
 * Carries history data for one FDP monitor point as pushed to FDP: its ID, name and position, plus
 * a map keyed by fault ID whose values are left untyped as Object.
 */
package com.galladex.hzims.fdp.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

/**
 * 推送给FDP的监测点历史数据
 */
@Data
@ApiModel(value = "推送给FDP的监测点历史数据")
public class FdpHisDataVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "FDP监测点ID")
    private String id;
    @ApiModelProperty(value = "监测点名称")
    private String name;
    @ApiModelProperty(value = "监测点位置")
    private String ord;
    @ApiModelProperty(value = "历史数据，按故障ID分组")
    private Map<String, Object> data;

}
