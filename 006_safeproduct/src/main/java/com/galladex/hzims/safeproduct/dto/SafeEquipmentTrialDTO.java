/*
 * Statistics query filter holding a list of department IDs and a start and end time. The times are
 * plain strings, so any date parsing happens wherever the filter is consumed.
 */
package com.galladex.hzims.safeproduct.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 特检监管 统计查询对象
 */
@Data
public class SafeEquipmentTrialDTO implements Serializable {

    @ApiModelProperty(value = "机构ID列表")
    private List<Long> deptList;

    @ApiModelProperty(value = "开始时间")
    private String startTime;

    @ApiModelProperty(value = "结束时间")
    private String endTime;

}
