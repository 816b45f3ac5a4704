/*
 * One row of a grouped station count: the domain code and station type code, with the number of
 * stations that share them.
 */
package com.galladex.hzims.operational.station.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 领域/站点类型统计
 */
@Data
public class RefDomainOrStationVo {

    @ApiModelProperty(value = "所属领域")
    private Integer refDomain;

    @ApiModelProperty(value = "站点类型")
    private Integer type;

    @ApiModelProperty(value = "站点数量")
    private Integer count;
}
