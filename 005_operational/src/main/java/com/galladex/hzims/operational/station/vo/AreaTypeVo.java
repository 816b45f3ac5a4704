/*
 * Holds a department ID and name. Lombok supplies a no-arg constructor and an all-args constructor
 * whose parameters follow field order, deptId then deptName.
 */
package com.galladex.hzims.operational.station.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 区域对象
 */
@NoArgsConstructor
@AllArgsConstructor
@Data
public class AreaTypeVo {

    @ApiModelProperty(value = "区域ID")
    private Long deptId;

    @ApiModelProperty(value = "区域名称")
    private String deptName;
}
