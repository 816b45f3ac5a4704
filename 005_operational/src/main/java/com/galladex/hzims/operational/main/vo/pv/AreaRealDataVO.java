/*
 * Holds one region's real-time photovoltaic figures for the app home page, alongside the station
 * entities they cover. Lombok generates its accessors, equals, hashCode and toString.
 */
package com.galladex.hzims.operational.main.vo.pv;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import com.galladex.hzims.operational.station.entity.StationEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
@ApiModel("光伏-区域App首页实时数据")
public class AreaRealDataVO implements Serializable {
    /**
     * When this field is null and the mapper includes it, Jackson writes it through NullSerializer
     * as a JSON null. The other numeric fields follow the same rule.
     */
    @ApiModelProperty("区域ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long deptId;
    @ApiModelProperty("区域名称")
    private String deptName;
    @ApiModelProperty("站点数量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer stationNum;
    @ApiModelProperty("计划发电量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double planGeneCapacity;
    @ApiModelProperty("完成比率")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double geneCapaRate;
    @ApiModelProperty("总发电负荷")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double generationCapacity;
    @ApiModelProperty("总装机容量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double installedCapacity;
    /**
     * The name and this list have no null serializer, so a null here follows the mapper's default
     * null handling.
     */
    @ApiModelProperty("站点列表")
    private List<StationEntity> stationEntityList;
}
