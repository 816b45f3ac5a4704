/*
 * Bundles defect statistics as two lists, one analysed by defect level and one by defect source,
 * returned together in one view.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @Description 缺陷统计分析视图类
 */
@Data
public class DefectAnalyseStatisticsVO {

    @ApiModelProperty(value = "缺陷等级分析")
    private List<DefectLevelAnalyseVO> defectLevelAnalyseVOList;

    @ApiModelProperty(value = "缺陷来源分析")
    private List<DefectSourceAnalyseVO> defectSourceAnalyseVOList;
}
