/*
 * Extends the review entity with a list of review standard entities, so a review and its standards
 * can travel as one object through the API.
 */
package com.galladex.hzims.safeproduct.dto;

import com.galladex.hzims.safeproduct.entity.ReviewEntity;
import com.galladex.hzims.safeproduct.entity.ReviewStandardEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ReviewDto extends ReviewEntity implements Serializable {


    @ApiModelProperty(value = "评审标准列表")
    private List<ReviewStandardEntity> reviewStandardEntityList;

}
