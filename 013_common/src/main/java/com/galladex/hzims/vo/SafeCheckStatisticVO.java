/*
 * Totals for one inspection project in a statistics response. total, qualified and qualifiedRate
 * start at zero, so a project with no records reads as 0 rather than null. qualifiedRate is a
 * percentage, not a fraction.
 */
package com.galladex.hzims.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 安全检查统计对象：一个检查项目（工作票、操作票、缺陷、定期维护、定期检修等）的合格情况
 */
@ApiModel(value = "安全检查统计对象")
@NoArgsConstructor
@Data
public class SafeCheckStatisticVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 检查项目类型
     */
    @ApiModelProperty(value = "检查项目类型")
    private String projectType;

    /**
     * 检查项目名称
     */
    @ApiModelProperty(value = "检查项目名称")
    private String projectTypeName;

    /**
     * 总数
     */
    @ApiModelProperty(value = "总数")
    private Integer total = 0;

    /**
     * 合格数
     */
    @ApiModelProperty(value = "合格数")
    private Integer qualified = 0;

    /**
     * 合格率（%）
     */
    @ApiModelProperty(value = "合格率（%）")
    private Double qualifiedRate = 0.0;

}
