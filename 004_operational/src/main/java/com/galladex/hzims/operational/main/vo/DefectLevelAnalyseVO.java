/*
 * Lombok-generated holder for one defect level in a breakdown, with its code, name, count and the
 * statistics rows behind it.
 */
package com.galladex.hzims.operational.main.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import com.galladex.hzims.operational.defect.entity.OperDefectStatisticsEntity;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * @Description 缺陷等级分析
 */
@Data
public class DefectLevelAnalyseVO {

    @ApiModelProperty("等级编码")
    private String levelCode;

    @ApiModelProperty("等级名称")
    private String levelName;

    /**
     * A null amount is written as JSON null through NullSerializer. Nothing here ties amount to
     * the size of the list, so each is set separately.
     */
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @ApiModelProperty("等级数量")
    private Integer amount;

    @ApiModelProperty("等级集合")
    private List<OperDefectStatisticsEntity> operDefectStatisticsEntityList;

}
