/*
 * Bundles a defect summary: the total and then the unhandled, in-progress and handled defects,
 * each as a count plus a list. Total and handled lists hold OperDefectEntity records, while
 * unhandled and in-progress lists hold OperPhenomenonEntity records. Counts are primitive ints
 * that default to 0, and nothing here keeps them equal to their lists' sizes.
 */
package com.galladex.hzims.operational.defect.dto;

import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class OperMainDefectDTO {

    @ApiModelProperty(value = "缺陷总数")
    private int totalDefectNum;

    @ApiModelProperty(value = "缺陷总列表")
    private List<OperDefectEntity> totalDefectList;

    @ApiModelProperty(value = "未处理缺陷数")
    private int unHandleDefectNum;

    @ApiModelProperty(value = "未处理缺陷列表")
    private List<OperPhenomenonEntity> unHandleDefectList;

    @ApiModelProperty(value = "处理中缺陷数")
    private int handleDefectNum;

    @ApiModelProperty(value = "处理中缺陷列表")
    private List<OperPhenomenonEntity> handleDefectList;

    @ApiModelProperty(value = "已处理缺陷数")
    private int handledDefectNum;

    @ApiModelProperty(value = "已处理缺陷列表")
    private List<OperDefectEntity> handledDefectList;

}
