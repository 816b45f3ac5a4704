/*
 * Groups defect-form, daily-maintenance and repair records, each as a list paired with a separate
 * int count, in a Lombok @Data bean with generated accessors.
 */
package com.galladex.hzims.operational.main.dto;

import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.duty.vo.MainOperPhenomenonVo;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

@Data
public class BusinessFileDto {

    @ApiModelProperty(value = "消缺单统计")
    private int operPhenomenonEntityCount;

    @ApiModelProperty(value = "日常维护统计")
    private int operMaintenanceTaskEntityCount;

    @ApiModelProperty(value = "检修统计")
    private int operAccessTaskEntityCount;

    /**
     * Unlike the other two lists, defect entries are MainOperPhenomenonVo view objects rather than
     * entities; an unset list is null, not empty.
     */
    @ApiModelProperty(value = "消缺单")
    private List<MainOperPhenomenonVo> operPhenomenonEntityList;

    @ApiModelProperty(value = "日常维护")
    private List<OperMaintenanceTaskEntity> operMaintenanceTaskEntityList;

    @ApiModelProperty(value = "检修")
    private List<OperAccessTaskEntity> operAccessTaskEntityList;
}
