/*
 * Holds one station's real-time photovoltaic figures for the app home page, with one nested entry
 * for each building. Lombok generates its accessors, equals, hashCode and toString.
 */
package com.galladex.hzims.operational.main.vo.pv;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
@ApiModel("光伏-站点App首页实时数据")
public class DeptRealDataVO implements Serializable {
    /**
     * Lombok derives the accessors from the capitalised field name as written, giving getDeptId
     * and setDeptId.
     */
    @ApiModelProperty("机构ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long DeptId;
    @ApiModelProperty("机构名称")
    private String deptName;
    @ApiModelProperty("站点名称")
    private String stationName;
    @ApiModelProperty("总发电负荷")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double generationCapacity;
    /**
     * The capacity numbers carry no unit of their own, so clients must pair each value with its
     * unit string.
     */
    @ApiModelProperty("总发电负荷单位")
    private String gcUnit;
    @ApiModelProperty("总装机容量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double installedCapacity;
    @ApiModelProperty("总装机容量单位")
    private String icUnit;
    @ApiModelProperty("当前出力")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double capacityRate;
    @ApiModelProperty("安全运行")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer runDays;

    /**
     * The temperatures are kept as strings, not numbers, and have no null serializer.
     */
    @ApiModelProperty("最低温度")
    private String tempMin;
    @ApiModelProperty("最高温度")
    private String tempMax;
    /**
     * Each element holds one building's real-time data under this station.
     */
    @ApiModelProperty("厂房数据")
    private List<WsRealDataVO> wsRealDataVOList;

}
