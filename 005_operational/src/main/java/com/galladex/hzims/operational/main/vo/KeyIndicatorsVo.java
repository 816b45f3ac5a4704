/*
 * Groups station summaries by type into three lists (hydro, wind and photovoltaic), each holding
 * PowerStationTotalVo entries.
 */
package com.galladex.hzims.operational.main.vo;

import java.io.Serializable;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel("水电站对象")
@Data
public class KeyIndicatorsVo implements Serializable {
    @ApiModelProperty(value = "水电站点集合")
    List<PowerStationTotalVo> powerStationTotalVoList;
    @ApiModelProperty(value = "风电站点集合")
    List<PowerStationTotalVo> windPowerVoList;
    @ApiModelProperty(value = "光伏站点集合")
    List<PowerStationTotalVo> photovoltaicVoList;
}
