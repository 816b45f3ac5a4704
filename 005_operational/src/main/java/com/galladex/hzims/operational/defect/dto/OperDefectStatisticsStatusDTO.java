/*
 * Holds the number of defects for one pairing of defect level, keyed by the defectLevel
 * dictionary, and handling status. Lombok @Data supplies the accessors.
 */
package com.galladex.hzims.operational.defect.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class OperDefectStatisticsStatusDTO {

    @ApiModelProperty(value = "缺陷等级, 字段key: defectLevel")
    private String defectLevel;

    @ApiModelProperty(value = "处理状态")
    private String handleStatus;

    @ApiModelProperty(value = "defectNum")
    private Integer defectNum;
}
