package com.galladex.hzims.operational.station.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 远控授权传参实体
 *
 **/
@Data
public class RemoteControlObject {


    /**
     * 获得站点id
     */
    @ApiModelProperty(value = "站点ID")
    private String stationId;

    /**
     * 获得人员列表
     */
    @ApiModelProperty(value = "人员ID列表")
    private List<String> userIdList;


}
