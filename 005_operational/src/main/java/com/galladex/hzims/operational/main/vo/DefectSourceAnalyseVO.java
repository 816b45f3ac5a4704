/*
 * One row of defect-source analysis: a source's code, name and how many defects came from it.
 */
package com.galladex.hzims.operational.main.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 缺陷来源分析
 */
@Data
public class DefectSourceAnalyseVO {

    @ApiModelProperty(value = "来源编码")
    private String sourceCode;

    @ApiModelProperty(value = "来源名称")
    private String sourceName;

    /**
     * NullSerializer writes a missing amount as JSON null rather than leaving it to the mapper's
     * default.
     */
    @ApiModelProperty(value = "来源数量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer amount;
}
