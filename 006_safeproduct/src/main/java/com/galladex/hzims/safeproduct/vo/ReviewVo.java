/*
 * Extends the review entity with reviewer and submitter names and a list of review standard
 * entities. Lombok equals and hashCode here compare only these three added fields, not the
 * inherited review fields.
 */
package com.galladex.hzims.safeproduct.vo;

import com.galladex.hzims.safeproduct.entity.ReviewEntity;
import com.galladex.hzims.safeproduct.entity.ReviewStandardEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @ClassName ReviewVo
 */
@Data
public class ReviewVo extends ReviewEntity implements Serializable {

    @ApiModelProperty(value = "评审人名称")
    private String reviewerName;

    @ApiModelProperty(value = "提交人名称")
    private String submitterName;

    @ApiModelProperty(value = "评审标准列表")
    private List<ReviewStandardEntity> reviewStandardEntityList;
}
