/*
 * Carries one FDP monitor point's real-time snapshot as pushed to FDP. It holds the point ID, name
 * and position, the sample time, an untyped data map and the faults linked to the point.
 */
package com.galladex.hzims.fdp.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 推送给FDP的监测点实时数据
 */
@Data
@ApiModel(value = "推送给FDP的监测点实时数据")
public class FdpRealTimeDataVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "FDP监测点ID")
    private String id;
    @ApiModelProperty(value = "监测点名称")
    private String name;
    @ApiModelProperty(value = "监测点位置")
    private String ord;
    @ApiModelProperty(value = "时间")
    private String time;
    @ApiModelProperty(value = "实时数据")
    private Map<String, Object> data;
    /**
     * Each linked fault is a map, not a plain ID string, so every entry can carry more than the
     * fault ID.
     */
    @ApiModelProperty(value = "关联的故障")
    private List<Map<String, Object>> faultIds;

}
