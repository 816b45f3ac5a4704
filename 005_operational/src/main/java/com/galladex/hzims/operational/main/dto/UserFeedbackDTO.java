/*
 * Feedback entity reused as a query object, adding a start and end time as strings for range
 * filtering.
 */
package com.galladex.hzims.operational.main.dto;

import com.galladex.hzims.operational.main.entity.UserFeedbackEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用户反馈查询对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserFeedbackDTO extends UserFeedbackEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "开始时间")
    private String startTime;

    @ApiModelProperty(value = "结束时间")
    private String endTime;
}
