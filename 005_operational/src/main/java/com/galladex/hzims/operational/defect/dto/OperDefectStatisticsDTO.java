/*
 * Carries one row of defect statistics per problem source and device: the source's dictionary code
 * and display name, the device code and name, the defect count and the total time spent. Lombok
 * @Data generates the accessors, equals/hashCode and toString.
 */
package com.galladex.hzims.operational.defect.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class OperDefectStatisticsDTO {

    private static final long serialVersionUID = 5401029639984081006L;


    @ApiModelProperty(value = "问题来源: 数据字典：defectSource")
    private String sourceCode;

    @ApiModelProperty(value = "问题来源名称")
    private String sourceCodeName;

    @ApiModelProperty(value = "设备编号")
    private String emCode;

    @ApiModelProperty(value = "设备名称")
    private String name;

    /**
     * A null count or null total time is written through Jackson's NullSerializer, which outputs
     * JSON null.
     */
    @ApiModelProperty(value = "缺陷数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer num;

    @ApiModelProperty(value = "缺陷总耗时")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer checkHours;

}
