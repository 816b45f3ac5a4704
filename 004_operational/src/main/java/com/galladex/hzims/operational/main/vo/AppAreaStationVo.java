/*
 * Holds one region for the app view: the region organisation's ID and name, plus the station
 * entries under it, with getters and setters generated by Lombok.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * APP 区域站点列表对象
 */
@Data
@ApiModel(value = "APP区域站点列表对象")
public class AppAreaStationVo {

    @ApiModelProperty(value = "区域机构ID")
    private Long deptId;

    @ApiModelProperty(value = "区域机构名称")
    private String deptName;

    @ApiModelProperty(value = "区域下站点列表")
    private List<AppStationListVo> list;
}
